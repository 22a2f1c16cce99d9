/*
 * Holds the app's shared settings and session state as public mutable fields, read and written
 * directly through the ConfigHolder singleton. Besides plain flags it keeps three caches, a
 * pending list and a location object created once per instance. Its only logic picks the server
 * side: applyServerType combines the logged-in user's accountType with a requested default, sets
 * serverType and domesticServer, and stores serverType under "server_type" through
 * CallbackAdapter.
 */
package app.speech;

import android.os.LocaleList;

import com.selviro.ai.data.SimpleLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.bridge.CallbackAdapter;
import config.Constants;
import core.UserInfo2;

public final class AppConfig {
    public String userId;
    public int loginCount;
    public boolean micEnabled;
    public boolean networkAvailable;
    public String appVersion;
    public String appKey;
    public String deviceId;
    public String accessToken;
    public String clientSecret;
    public String channelName;
    /**
     * Both wake word fields start with the same value.
     */
    public String wakeWordPrimary = "\u5c0f\u661f\u5c0f\u661f";
    public String wakeWordAlternate = "\u5c0f\u661f\u5c0f\u661f";
    public boolean autoPlay = true;
    public final HashMap routeCache = new HashMap();
    public final HashMap settingsCache = new HashMap();
    public final HashMap tagMap = new HashMap();
    public boolean offlineMode = false;
    public boolean silentMode = false;
    public boolean vibrateEnabled = true;
    public boolean notifyEnabled = true;
    public int speakerMode;
    public boolean audioRouteEnabled = false;
    public final SimpleLocation location = new SimpleLocation();
    public boolean logEnabled = true;
    public boolean recording = false;
    public boolean paused = false;
    public boolean scoActive = false;
    public boolean connected = false;
    public int serverType;
    public boolean domesticServer;
    public boolean serverTypeReady;
    public boolean debugMode = false;
    /**
     * Takes four %s arguments, in the order the query names them: userId, time, sign, lang.
     */
    public String serverUrlTemplate = "https://ai.app-host.example/h6/#/?channel=original&userId=%s&time=%s&sign=%s&lang=%s";
    public boolean ttsEnabled = true;
    public boolean wifiOnly = true;
    public boolean cacheEnabled = true;
    public List pendingList = new ArrayList();
    public boolean autoRetry = false;
    public boolean keepScreenOn = false;
    public boolean darkMode = false;
    public int volume = 0;
    public boolean enabled = true;
    public int retries = 0;
    public boolean sending = false;
    public boolean ready = true;
    /** Settings FeatureAi restores from the preferences and its setters. */
    public int ttsVoiceSpeed = 50;
    public int broadcastPreference;
    public boolean autoBroadcast = true;
    public boolean voiceAssistantShow;
    public boolean themeSelectEnabled;
    public List authCodeLimits;
    /** Pay/trial client info and the record list's import switch (no setter: empty/false by default). */
    public String trialChannel, clientId, clientVersion, clientChannel;
    public boolean hideImport;

    public void setServerType(int type) {
        applyServerType(type);
    }

    /**
     * Reruns the selection with the current serverType as the default. A logged-out state keeps
     * it, and a complex account keeps its side while domesticServer is recomputed.
     */
    public void reapplyServerType() {
        applyServerType(serverType);
    }

    /**
     * Synchronized so concurrent callers cannot interleave the serverType and domesticServer
     * writes. Until serverTypeReady is true, every call is ignored and nothing is stored.
     */
    public synchronized void applyServerType(int default_side) {
        if (!serverTypeReady) {
            return;
        }
        UserInfo2 userInfo = UserInfoHolder.userInfo;
        // Logged out: the requested side is taken as is and domesticServer is left untouched.
        if (!userInfo.isLoggedIn()) {
            serverType = default_side;
            CallbackAdapter.getInstance().putInt(serverType, "server_type");
            return;
        }
        // Logged in: accountType 0 forces the foreign side, AUTH_TYPE_DOMESTIC forces the domestic
        // side, and AUTH_TYPE_COMPLEX keeps the requested side. Any other type leaves serverType
        // unchanged but still stores it below.
        int i = userInfo.accountType;
        if (i == 0) {
            domesticServer = false;
            serverType = Constants.SERVER_TYPE_FOREIGN;
        } else if (i == Constants.AUTH_TYPE_DOMESTIC) {
            domesticServer = true;
            serverType = Constants.SERVER_TYPE_DOMESTIC;
        } else {
            if (i == Constants.AUTH_TYPE_COMPLEX) {
                serverType = default_side;
                // A requested side of 0 keeps serverType at 0, and domesticServer then follows
                // whether the first system locale's language matches simplified Chinese. A side
                // matching neither constant leaves domesticServer as it was.
                if (default_side == 0) {

                    Locale system = LocaleList.getDefault().get(0);

                    if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(system.getLanguage())) {
                        domesticServer = false;
                    } else {
                        domesticServer = true;
                    }
                } else if (default_side == Constants.SERVER_TYPE_FOREIGN) {
                    domesticServer = false;
                } else if (default_side == Constants.SERVER_TYPE_DOMESTIC) {
                    domesticServer = true;
                }
            }
        }
        CallbackAdapter.getInstance().putInt(serverType, "server_type");
    }

}
