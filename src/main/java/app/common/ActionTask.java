package app.common;

import android.view.View;

/** A screen action that runs when its view is clicked, or when it is posted as a Runnable. */
public abstract class ActionTask implements View.OnClickListener, Runnable {

    public abstract void execute();

    @Override
    public void onClick(View view) {
        execute();
    }

    @Override
    public void run() {
        execute();
    }
}
