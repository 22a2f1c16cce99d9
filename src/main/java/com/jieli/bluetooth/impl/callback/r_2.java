package com.jieli.bluetooth.impl.callback;

import android.text.TextUtils;
import api.ApiClient;
import app.ui.handlers2.ActivityCallback;
import com.selviro.ai.ui.FeedbackActivity;

/**
 * App actions merged under one name (R8): kind picks the action, a, b and c hold its inputs.
 * Kind 6 submits the AI feedback form (a = FeedbackActivity, b = content, c = contact) once the
 * log archive has been uploaded. Kinds 1 to 3 are camera-surface notices with nothing to do.
 */
public class r_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public r_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** Submits the feedback with the uploaded file URLs joined by ';'. */
    public void a() {
        if (kind != 6) return;
        FeedbackActivity activity = (FeedbackActivity) a;
        String images = TextUtils.join(";", activity.imageList);
        ApiClient.getInstance().postFeedback((String) b, (String) c, images, String.valueOf(1)).enqueue(new ActivityCallback(5, activity));
    }

    /** Kind 1: the preview-stream step that waits for the camera's first frame; nothing to wait on here. */
    @Override
    public void run() {
    }

    /** The camera released the surface. */
    public void b() {
    }
}
