package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.selviro.ai.ui.SimulInterpListActivity;

import java.util.List;

/**
 * Interpretation list screen: shows the saved sessions when the list arrives. The adapter also
 * holds it, and a row click (ActionClickListener 9) opens the session through its activity.
 */
public final class SimulListObserver implements Observer {
    public final SimulInterpListActivity activity;

    public SimulListObserver(SimulInterpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.adapter.submitList((List) value);
    }
}
