/*
 * Receives a configuration object. When it is present, it is logged and passed to
 * LocaleHelper.send with code 201, ConfigHandler.INSTANCE and the owner's context; a null config
 * is only logged.
 */
package app.core2;

import android.content.Context;

import app.analytics.AnalyticsConfig;
import app.analytics.ConfigHandler;
import app.analytics.LocaleHelper;
import app.util2.AppUtils;

import org.json.JSONObject;

public final class ConfigListener {

    /**
     * Supplies the context passed along with each config.
     */
    public final AppContextHolder owner;


    public ConfigListener(AppContextHolder appContextHolder) {
        this.owner = appContextHolder;
    }


    public final void onConfigReady(JSONObject config) {
        if (config != null) {
            AppUtils.logInfo("MobclickRT", "onConfigReady:" + config.toString());
            Context context = owner.context;
            String str = AnalyticsConfig.channel;
            LocaleHelper.send(context, 201, ConfigHandler.INSTANCE, config);
        } else {
            AppUtils.logInfo("MobclickRT", "onConfigReady: empty config!");
        }
    }

}
