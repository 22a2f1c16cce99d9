/*
 * Opens the web pages linked from the other-settings menu, or closes the screen, according to the
 * action number from the constructor. Each page case starts AppWebActivity with a title and a url
 * extra, choosing the Chinese or English page from the locale LocaleHelper returns for the
 * activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.UserOtherActivity;
import app.locale.LocaleHelper;

import java.util.Locale;

public final class UserOtherClickListener implements View.OnClickListener {

    /**
     * 0 closes the screen, 1 opens the privacy page, 2 the service agreement, and any other value
     * the about page.
     */
    public final int action;
    public final UserOtherActivity activity;

    public UserOtherClickListener(UserOtherActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    // Dispatches other-menu actions such as back navigation, privacy, about, and service agreement.
    public final void onClick(View v) {
        // Assigned in each page case before it is put into the intent.
        String url;
        switch (action) {
            case 0: {
                // Back navigation closes the screen.
                int defaultValue = UserOtherActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 1: {
                int i = UserOtherActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, AppWebActivity.class);
                Locale locale = LocaleHelper.getAppLocale(activity);
                // Only the language part of the locale is compared, so any Chinese variant such as
                // zh-CN or zh-TW selects the lang=zh page and every other language the lang=en
                // one.
                url = Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? "http://app.vendor.example/index.php/home/web/privacy?lang=zh" : "http://app.vendor.example/index.php/home/web/privacy?lang=en";
                // The page title and address travel under the extra keys title and url.
                intent.putExtra("title", activity.getString(R.string.user_other_privacy));
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                int i = UserOtherActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, AppWebActivity.class);
                Locale locale = LocaleHelper.getAppLocale(activity);
                url = Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh" : "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en";
                intent.putExtra("title", activity.getString(R.string.user_other_agreement));
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }
            default: {
                int i = UserOtherActivity.DEFAULT_VALUE;
                // Every action value other than 0, 1 and 2 lands here.
                Intent intent = new Intent(activity, AppWebActivity.class);
                Locale locale = LocaleHelper.getAppLocale(activity);
                url = Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? "https://app.vendor.example/index.php/home/web/about?lang=zh" : "https://app.vendor.example/index.php/home/web/about?lang=en";
                intent.putExtra("title", activity.getString(R.string.user_other_about));
                intent.putExtra("url", url);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
