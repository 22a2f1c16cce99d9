package events;

import com.talvelia.audio.ui.DeviceDualpairActivity;

import app.dispatch2.TaskDispatcher2;

/** The dual-pair delete dialog's answer under the name its caller uses: TaskDispatcher2 of that kind (24). */
public final class IndexedHandler extends TaskDispatcher2 {
    public IndexedHandler(int kind, DeviceDualpairActivity activity) {
        super(kind, activity);
    }
}
