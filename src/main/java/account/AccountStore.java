package account;

import android.content.Context;
import android.content.SharedPreferences;

import com.selviro.ai.data.response.UserInfo;

import app.bridge.CallbackAdapter;
import util.JsonUtils;

/** The AI module's signed-in account as the app keeps it. */
public final class AccountStore {
    private AccountStore() {
    }

    /** The uid of the stored AI user ("user_info"), or "" when nobody is signed in. */
    public static String getUserId(Context context) {
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("user_info", "");
        UserInfo info = json == null || json.isEmpty() ? null : JsonUtils.instance.fromJson(json, UserInfo.class);
        return info == null || info.getUid() == null ? "" : info.getUid();
    }
}
