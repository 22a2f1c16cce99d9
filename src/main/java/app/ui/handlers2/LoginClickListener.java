/*
 * Turns each login-screen tap into its action by kind. The navigation kinds and the country-code
 * picker return before any check, while both logins must first pass the agreement box. The WeChat
 * login hands over to the WeChat app and ends there. The account login first checks the account's
 * form, and only then sends the request.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.view.View;

import api.UploadService;

import app.net.CallbackDispatcher;
import app.speech.WxLoginHolder;
import app.speech.WxLoginManager;
import app.toast.ToastUtil;
import app.util.StringUtils;

import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.talvelia.audio.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import display.DisplayUtils;

/**
 * Login screen: 0 opens password recovery, 1 the registration, 2 logs in with the account and
 * password, 3 picks the country code, 4 logs in through WeChat. Both logins need the agreement
 * ticked; their answer stores the session (CallbackDispatcher 14) and then goes on as the WeChat
 * login does (app.voice.ActivityCallback 25).
 */
public final class LoginClickListener implements View.OnClickListener {
    /** Salt of the password digest, as the password change sends it. */
    static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0, 1 and 3 need no agreement, so they end inside the switch; kinds 2 and 4 fall
        // through to the checks below.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, RetrievePasswordActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                return;
            case 3:
                // The isAdded test keeps a second tap from showing the same dialog fragment again,
                // which the fragment manager would reject with an exception.
                if (!activity.loadingHelper.isAdded()) {
                    activity.loadingHelper.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            default:
        }
        if (!activity.binding.cbUserAgreeCheck.isChecked()) {
            DisplayUtils.shake(activity.binding.cbUserAgreeCheck);
            ToastUtil.show(activity, activity.getString(R.string.ysai_agreement_warn));
            return;
        }
        if (kind == 4) {
            WxLoginManager manager = WxLoginHolder.wxManager;
            // A missing API object and a missing WeChat app get the same toast, and no request is
            // sent in either case.
            if (manager.wxApi == null || !manager.wxApi.isWXAppInstalled()) {
                ToastUtil.show(activity, activity.getString(R.string.ysai_wechat_not_install));
                return;
            }
            SendAuth.Req request = new SendAuth.Req();
            // The user-info scope is requested, and the state value "login" travels back with the
            // authorisation answer.
            request.scope = "snsapi_userinfo";
            request.state = "login";
            manager.wxApi.sendReq(request);
            return;
        }
        String account = activity.binding.tvUserId.getText().toString();
        String password = activity.binding.tvPassword.getText().toString();
        // An account passes if it looks like an email or is exactly eleven digits. For example,
        // 13800000000 passes, while 12345 fails and a@b fails because its domain has no dot part.
        if (!StringUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                && !StringUtils.matches(account, "^\\d{11}$")) {
            // The message depends only on isPhoneLogin, not on which pattern failed.
            activity.showTipDialog(activity.getString(activity.isPhoneLogin
                    ? R.string.ysai_phone_or_email_format_error : R.string.ysai_email_format_error));
            return;
        }
        // The password is not sent as typed: it goes through r_2.d together with PASSWORD_SALT, so
        // registration must use the same salt for a password to match here.
        UploadService.getInstance().login(account, androidx.appcompat.app.r_2.d(password, PASSWORD_SALT))
                .enqueue(new CallbackDispatcher(14, new app.voice.ActivityCallback(25, activity)));
    }
}
