package h0;

import android.app.Activity;
import app.core2.CallbackHost;
import app.dispatch2.TaskDispatcher2;
import com.talvelia.audio.ui.UserInfoActivity;
import eventbus.DelegatingCallback;

/**
 * Delayed screen steps: kind 17 closes the feedback screen once the success popup has shown;
 * kind 21 sends the sign-out of the user screen (CallbackHost 27 ends the session, DelegatingCallback
 * 22 closes the screen).
 */
public class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object screen = ((TaskDispatcher2) target).target;
        if (kind == 21) {
            ((UserInfoActivity) screen).viewModel.uploader.logout().enqueue(new CallbackHost(27, new DelegatingCallback(22, target)));
            return;
        }
        if (screen instanceof Activity && !((Activity) screen).isFinishing()) ((Activity) screen).finish();
    }
}
