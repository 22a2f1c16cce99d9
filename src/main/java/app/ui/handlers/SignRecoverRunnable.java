/*
 * Sends one of two account requests for the sign-recover screen when run. With usePassword set, it
 * passes account and credential to sendCode and hands the reply to a SendCodeCallback that carries
 * keepSignedIn. Otherwise it encrypts the new password and the verification code, sends a password
 * reset, and passes the reply to a callback host bound to the screen.
 */
package app.ui.handlers;

import app.bridge.CallbackAdapter;
import app.bridge.DispatchHandler;
import app.core2.CallbackHost;
import app.device.EarphoneUtil;
import com.talvelia.audio.ui.SignRecoverActivity;
import fenveto.ImageUploadViewModel;

public final class SignRecoverRunnable implements Runnable {
    
    public final SignRecoverActivity activity;
    public final String account;
    public final String credential;
    public final String password;
    public final String verifyCode;
    /**
     * Chooses the request. password and verifyCode are used only when this is false, and
     * keepSignedIn only when it is true.
     */
    public final boolean usePassword;
    public final boolean keepSignedIn;

    public SignRecoverRunnable(SignRecoverActivity activity, boolean usePassword, String account, String credential, boolean keepSignedIn, String password, String verifyCode) {
        this.activity = activity;
        this.usePassword = usePassword;
        this.account = account;
        this.credential = credential;
        this.keepSignedIn = keepSignedIn;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void run() {
        SignRecoverActivity activity = this.activity;
        boolean usePassword = this.usePassword;
        String account = this.account;
        String credential = this.credential;
        if (usePassword) {
            ImageUploadViewModel viewModel = activity.viewModel;
            SendCodeCallback sendCodeCallback = new SendCodeCallback(activity, keepSignedIn, 0);
            viewModel.uploader.sendCode(account, credential).enqueue(new CallbackAdapter(account, 18, sendCodeCallback));
            return;
        }
        ImageUploadViewModel defaultBaseViewModel = activity.viewModel;
        CallbackHost callbackHost = new CallbackHost(19, activity);
        defaultBaseViewModel.getClass();
        // Only the password and the code go through EarphoneUtil.encrypt; account and credential
        // are sent unchanged.
        String encryptedPassword = EarphoneUtil.encrypt(password);
        String encryptedCode = EarphoneUtil.encrypt(verifyCode);
        defaultBaseViewModel.uploader.resetPassword(account, credential, encryptedPassword, encryptedCode).enqueue(new DispatchHandler(8, callbackHost));
    }
}
