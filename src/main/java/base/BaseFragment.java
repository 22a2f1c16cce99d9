package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the home screen's tabs: the tab builds its view binding in onCreateView(inflater,
 * container), then sets up its views, its view model and its listeners, in that order.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public abstract ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    @SuppressWarnings("unchecked")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (T) onCreateView(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initViewModel();
        bindListeners();
    }

    public void initViews() {
    }

    public void initViewModel() {
    }

    public void bindListeners() {
    }
}
