/*
 * Drives WeChat sign-in after authorisation. fetchUserInfo requests the user profile for an access
 * token and openId, and the notify methods pass the outcome to every registered
 * LoginActivityHolder. On success each login screen closes its loading dialog and sends the
 * profile to the thirdLogin call. On failure each gets a UI task posted 500 ms later.
 */
package app.speech;

import androidx.appcompat.widget.u_2;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.HashSet;

import device.ItemAiChatImageBinding;
import callback.ResponseObserver;
import call.HttpCall;
import app.voiceassistant.LoadingDialog;
import app.dispatch4.LoginTypeUtil;
import app.ui.handlers2.LoginActivityHolder;
import app.ui.handlers2.UiTask;
import app.voice.ActivityCallback;
import api.ApiClient;
import app.bindings.ItemDeviceAuthBinding;
import util.Logger2;
import app.core.MainThread;
import app.viewmodel.SendCodeViewModel;

/**
 * 微信登录管理器。
 *
 */
public final class WxLoginManager {
    public boolean loggedIn;
    public IWXAPI wxApi;
    public String accessToken;
    public String openId;
    /**
     * Both notify methods cast its entries to LoginActivityHolder and iterate it, so changing it
     * during a loop throws ConcurrentModificationException.
     */
    public HashSet callbacks;

    public final void notifyLoginFail(String desc) {
        for (LoginActivityHolder loginActivityHolder : (HashSet<LoginActivityHolder>) callbacks) {
            BaseActivity activity = loginActivityHolder.activity;
            Logger2.d(activity.tag, "thirdLoginCallback onFail WECHAT " + desc);
            MainThread.instance.postDelayed(new UiTask(loginActivityHolder, 1, desc), 500L);
        }
    }

    public final void notifyLoginSuccess(ItemAiChatImageBinding wxAuthInfo) {
        for (LoginActivityHolder loginActivityHolder : (HashSet<LoginActivityHolder>) callbacks) {
            LoginActivity activity = loginActivityHolder.activity;
            Logger2.d(activity.tag, "thirdLoginCallback onSuccess WECHAT " + wxAuthInfo);
            // The check does not depend on the holder, so either every holder is skipped or none
            // is.
            if (LoginTypeUtil.ordinalOf(1) != 0) {
                continue;
            }
            LoadingDialog dialog = activity.voiceRecorder;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            String str = (String) wxAuthInfo.openId;
            // Sends openId, platform "1", the nickname and the avatar URL. The response goes to an
            // ActivityCallback bound to the screen.
            String platform = String.valueOf(1);
            String nickname = (String) wxAuthInfo.nickname;
            String unionId = (String) wxAuthInfo.avatarUrl;
            SendCodeViewModel sendCodeViewModel = activity.viewModel;
            ActivityCallback activityCallback = new ActivityCallback(25, activity);
            sendCodeViewModel.api.thirdLogin(str, platform, nickname, unionId).enqueue(new ResponseObserver(14, activityCallback));
        }
    }

    public static void fetchUserInfo(WxLoginManager wxLoginManager, String accessToken, String openId) {
        // Only the word "received" is logged, not the token.
        Logger2.d("accessToken", "received");
        String net = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        ApiClient apiClient = new ApiClient();

        ItemDeviceAuthBinding builder = new ItemDeviceAuthBinding(8);
        // The token and openId go into the query string. The request is sent asynchronously, and
        // the result reaches this manager through ActivityCallback kind 6.
        builder.url(net);
        u_2 build = builder.build();

        new HttpCall(apiClient, build).enqueue(new ActivityCallback(6, wxLoginManager));
    }
}
