package app.legal;

import android.app.Activity;
import android.content.Intent;

import com.selviro.ai.ui.WebActivity;
import com.talvelia.audio.R;

import java.util.Map;

import app.speech.ConfigHolder;

/**
 * Opens the user agreement or the privacy policy in the web screen. The pages are the ones the host
 * app registered with FeatureAi.addAgreementUrl / addPolicyUrl, chosen by the app language.
 */
public final class AgreementPages {

    private AgreementPages() {
    }

    public static void openUserAgreement(Activity activity) {
        open(activity, ConfigHolder.config.settingsCache, R.string.ysai_user_agreement);
    }

    public static void openPrivacyPolicy(Activity activity) {
        open(activity, ConfigHolder.config.routeCache, R.string.ysai_privacy_policy);
    }

    private static void open(Activity activity, Map<?, ?> urls, int titleRes) {
        Object url = urls.get(com.bumptech.glide.d_2.l().getLanguage());
        if (url == null && !urls.isEmpty()) {
            url = urls.values().iterator().next();
        }
        if (url == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url.toString());
        intent.putExtra("title", activity.getString(titleRes));
        activity.startActivity(intent);
    }
}
