/*
 * Sends a registration request for the given phone and password through the view model's uploader
 * and queues it asynchronously. The reply goes to a UserRequestCallback that wraps an
 * ActivityCallback built from the activity and the email flag.
 */
package app.ui.handlers;

import com.talvelia.audio.ui.SignRegisterActivity;
import fenveto.UserRequestCallback;
import app.device.dispatch.ActivityCallback;

public final class SignRegisterTask implements Runnable {
    public final SignRegisterActivity activity;
    public final String phone;
    public final String password;
    /**
     * The request itself does not use this flag; it is only handed to the callback that handles
     * the reply.
     */
    public final boolean isEmailMode;

    public SignRegisterTask(SignRegisterActivity activity, String phone, String password, boolean isEmailMode) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.isEmailMode = isEmailMode;
    }

    @Override
    public void run() {
        activity.viewModel.uploader.register(phone, password)
                .enqueue(new UserRequestCallback(new ActivityCallback(activity, isEmailMode), 1));
    }
}
