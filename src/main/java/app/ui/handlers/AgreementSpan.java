/*
 * Makes a span of text clickable so that a tap opens the in-app web page for the privacy terms
 * (mode 0) or the service agreement (any other mode). The click picks a Chinese or English URL
 * from the locale the helper reports for the activity. It passes that URL as the "url" extra and a
 * localized title as the "title" extra of an intent for the web activity. The draw override does
 * not call the superclass, so the span shows no underline and keeps the text's own colour.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.SignRegisterActivity;
import app.locale.LocaleHelper;

import java.util.Locale;

/**
 * 注册
 */
public final class AgreementSpan extends ClickableSpan {

    /**
     * Selects the page: 0 opens the privacy terms and every other value opens the service
     * agreement.
     */
    public final int mode;
    public final SignRegisterActivity activity;
    public AgreementSpan(SignRegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View widget) {switch (this.mode) {
        case 0: Intent intent = new Intent(activity, AppWebActivity.class);
            Locale locale = LocaleHelper.getLocale(activity);
            // Only the language part of the locale is compared, so any Chinese locale such as
            // zh-TW gets the zh page and every other language gets the en page.
            String url = Locale.CHINESE.getLanguage().equals(locale.getLanguage())
                    ? "http://app.vendor.example/index.php/home/web/privacy?lang=zh"
                    : "http://app.vendor.example/index.php/home/web/privacy?lang=en";
            intent.putExtra("title", activity.getString(R.string.terms_policy));
            intent.putExtra("url", url);
            activity.startActivity(intent);break;
        default: Intent intent1 = new Intent(activity, AppWebActivity.class);
            Locale locale1 = LocaleHelper.getLocale(activity);
            String url1 = Locale.CHINESE.getLanguage().equals(locale1.getLanguage())
                    ? "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh"
                    : "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en";
            intent1.putExtra("title", activity.getString(R.string.terms_agreement));
            intent1.putExtra("url", url1);
            activity.startActivity(intent1);
            break;
    }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (this.mode){
            case 0:
                ds.setUnderlineText(false);break;
            default: ds.setUnderlineText(false);break;
        }
    }
}
