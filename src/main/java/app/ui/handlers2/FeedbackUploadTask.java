package app.ui.handlers2;

import com.selviro.ai.ui.FeedbackActivity;

/**
 * Kind 0: the background part of a feedback submit. Today's logs are zipped and uploaded first;
 * the submit action runs once that is done (see LogUploadTask).
 */
public final class FeedbackUploadTask implements Runnable {

    public final FeedbackActivity activity;
    public final Object submitAction;
    public final int kind;

    public FeedbackUploadTask(FeedbackActivity activity, Object submitAction, int kind) {
        this.activity = activity;
        this.submitAction = submitAction;
        this.kind = kind;
    }

    @Override
    public void run() {
        new LogUploadTask(activity, submitAction, 0).run();
    }
}
