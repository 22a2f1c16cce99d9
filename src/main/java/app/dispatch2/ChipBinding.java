package app.dispatch2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.talvelia.audio.R;

/**
 * A binding of a root and three views. Kind 3 (inflate): a product card (image, item layout, name);
 * kind 5: a product video row (image, item layout, name); kind 11: the country-code sheet (first
 * the back button, second the list, third the search box). It also runs background work in order
 * (executeTask), as the work scheduler's task executor.
 */
public final class ChipBinding implements ViewBinding {

    public final View root;
    public final Object image;
    public final Object itemLayout;
    public final Object text;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public ChipBinding(View root, Object first, Object second, Object third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.image = first;
        this.itemLayout = second;
        this.text = third;
        this.kind = kind;
    }

    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_card, parent, false);
        return new ChipBinding(view, view.findViewById(R.id.iv_image), view.findViewById(R.id.scl_item),
                view.findViewById(R.id.tv_name), 3);
    }

    public void executeTask(Runnable task) {
        WORKER.execute(task);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
