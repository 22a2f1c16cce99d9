/*
 * Serves the user-info screen both as an upload-result listener and as an edit-dialog callback. A
 * failure report signs the user out locally and moves to the login screen. Text entered in the
 * edit dialog is checked as a nickname and sent to the server, and its result is routed through a
 * UserActionCallback.
 */
package app.ui.handlers2;

import android.content.Intent;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;

import app.bridge.CallbackAdapter;
import app.login.LoginManager;
import app.dispatch2.MultiRoleHolder;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.util.StringUtils;
import app.viewmodel.UploadResultListener;
import app.voiceassistant.EditCallback;

public final class UserInfoCallback2 implements UploadResultListener, EditCallback {

    public final UserInfoActivity activity;

    public UserInfoCallback2(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailure() {
        UserInfoActivity activity = this.activity;
        // The logout request is only enqueued. The login state, session and stored user token are
        // cleared right away without waiting for its reply.
        activity.viewModel.api.logout().enqueue(new LoginManager(11));
        s_2 loginState = GlideManagerHolder.loginState;
        loginState.b = false;
        loginState.c = "";
        UserInfoHolder.userInfo.setSession("", "");
        CallbackAdapter.getInstance().putString2("user_token", "");
        Intent intent = new Intent(activity, LoginActivity.class);
        // The is_auto_jump_ai value is passed on to the login screen, and finish removes this
        // screen so back does not return to it.
        intent.putExtra("is_auto_jump_ai", activity.autoJumpToAi);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String data) {
        // A nickname must be 1 to 19 non-whitespace characters. For example, "Tom" passes and "Tom
        // Lee" does not; anything rejected gets a tip dialog instead of a request.
        if (StringUtils.matches(data, "^\\S{1,19}$")) {
            UserActionCallback callback = new UserActionCallback(this, data);
            if (!StringUtils.isEmpty(data) && data.length() <= 20) {
                // The update result reaches the UserActionCallback that holds the entered
                // nickname, through a MultiRoleHolder in mode 8.
                activity.viewModel.api.updateNickname(data).enqueue(new MultiRoleHolder(8, data, callback, false));
            } else {
                callback.onFailure();
            }
            return;
        }
        UserInfoActivity activity = this.activity;
        activity.showTipDialog(activity.getString(R.string.ysai_please_input_correct_nickname), null);
    }

}
