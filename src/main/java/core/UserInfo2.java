package core;

import android.content.Intent;
import android.text.TextUtils;

import app.bridge.CallbackAdapter;
import app.core.AppContext;
import app.core.MainThread;
import app.speech.AuthCallback;
import app.speech.AuthProvider;
import app.speech.PlayerListener;
import command.CommandCallback;
import com.selviro.ai.ui.LoginActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user and the AI device's licence state (UserInfoHolder.userInfo). type is the
 * device auth type (0 earphone app, 1 device auth info, 2 paid licence); licence holds the stored
 * licence data and is set by the licence manager when a licence is applied.
 */
public final class UserInfo2 {
    public String token;
    public int accountType;
    public int loginType;
    public String userId;
    public String nickname;
    public String avatar;
    public String userName;
    public String account;
    public String deviceAddress;
    public String deviceName;
    public String deviceId;
    public Set<String> deviceSet;
    public int type;
    public int state;
    public String appKey;
    public String key;
    public String licence;
    public final HashSet<Object> listeners = new HashSet<>();

    /** The AI login's session: set at login, restored at start, emptied at logout (the uid is kept as "user_id"). */
    public void setSession(String token, String userId) {
        this.token = token;
        this.userId = userId;
        CallbackAdapter.getInstance().putString2("user_id", userId);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    public boolean isActivated() {
        return !TextUtils.isEmpty(licence);
    }

    public boolean isDeviceConnected() {
        return !TextUtils.isEmpty(deviceAddress) && deviceSet != null && deviceSet.contains(deviceAddress);
    }

    public String getIconUrl() {
        return avatar;
    }

    public void setDeviceAddress(String address) {
        this.deviceAddress = address;
    }

    public void setDeviceMac(String mac) {
        setDeviceAddress(mac);
    }

    /**
     * The earphone auth command (code, type, data): with the MAC used as licence, the data (the MAC)
     * is asked of the licence server as the device's activation code; its answer goes to the callback.
     */
    public void sendCommand(String code, String type, String data, CommandCallback callback) {
        AuthProvider.authManager.checkLicense(data, new AuthCallback() {
            @Override
            public void onComplete() {
                callback.onResult(true, code);
            }

            @Override
            public void onFail(int errorCode, String error) {
                callback.onResult(false, error + " (" + errorCode + ")");
            }
        });
    }

    /**
     * The licence check, answered on the main thread: a device with a stored licence goes on
     * (onFinish); otherwise the licence server is asked for the device's licence. Granted: onFinish;
     * not activated (109): a paid device to payment (onStart), any other to activation by scanning
     * (onReady); any other refusal shows its code (onError2).
     */
    public void post(PlayerListener listener) {
        if (isActivated()) {
            MainThread.INSTANCE.post(listener::onFinish);
            return;
        }
        AuthProvider.authManager.checkLicense("", new AuthCallback() {
            @Override
            public void onComplete() {
                listener.onFinish();
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (errorCode != 109) {
                    listener.onError2(errorCode, error);
                } else if (type == 2) {
                    listener.onStart();
                } else {
                    listener.onReady();
                }
            }
        });
    }

    public void submit(PlayerListener listener) {
        post(listener);
    }

    /** Activates the device with a licence code through the licence manager. */
    public void request(String code, AuthCallback callback) {
        AuthProvider.authManager.checkLicense(code, callback);
    }

    /** Asks again for a licence after the server reported the device not activated (109). */
    public void refreshToken(String code, AuthCallback callback) {
        request(code, callback);
    }

    /** Opens the login screen; the caller's action runs again once the user is signed in. */
    public void requestLogin(Object afterLogin) {
        Intent intent = new Intent(AppContext.context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.context.startActivity(intent);
    }
}
