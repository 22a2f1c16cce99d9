/*
 * Makes a clickable span on the sign-in screen that opens a legal page in the app's web activity.
 * Action 0 opens the privacy page and any other value opens the service agreement. Both pick a
 * Chinese or English address by the activity's current locale and pass a title and address as
 * extras. Drawing turns off the underline in both cases.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.SignLoginActivity;

import java.util.Locale;

import app.locale.LocaleHelper;

public final class LegalLinkSpan extends ClickableSpan {

    public final int action;
    public final SignLoginActivity activity;

    public LegalLinkSpan(SignLoginActivity signLoginActivity, int i) {
        this.action = i;
        this.activity = signLoginActivity;
    }

    @Override
    public void onClick(View view) {
        int action2 = this.action;
        if (action2 == 0) {
            int action3 = SignLoginActivity.DEFAULT_FLAG;
            final SignLoginActivity signLoginActivity = this.activity;
            Intent intent = new Intent(signLoginActivity, AppWebActivity.class);
            String url = "http://app.brand.example/index.php/home/web/privacy?lang=zh";
            // Any language other than Chinese, as reported by LocaleHelper, gets the English page;
            // for example, a French locale gets lang=en.
            if (!Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(signLoginActivity).getLanguage())) {
                url = "http://app.brand.example/index.php/home/web/privacy?lang=en";
            }
            // The extras keyed "title" and "url" carry the heading and address to the web
            // activity.
            intent.putExtra("title", signLoginActivity.getString(R.string.terms_policy));
            intent.putExtra("url", url);
            signLoginActivity.startActivity(intent);
        } else {
            int action4 = SignLoginActivity.DEFAULT_FLAG;
            final SignLoginActivity signLoginActivity2 = this.activity;
            Intent intent2 = new Intent(signLoginActivity2, AppWebActivity.class);
            String url2 = "http://app.brand.example/index.php/home/web/serviceAgree?lang=zh";
            // The same locale rule applies here: only a Chinese locale keeps lang=zh.
            if (!Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(signLoginActivity2).getLanguage())) {
                url2 = "http://app.brand.example/index.php/home/web/serviceAgree?lang=en";
            }
            intent2.putExtra("title", signLoginActivity2.getString(R.string.terms_agreement));
            intent2.putExtra("url", url2);
            signLoginActivity2.startActivity(intent2);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Both branches drop the underline, and super is not called, so ClickableSpan's default
        // link colour is not applied either.
        int action2 = this.action;
        if (action2 == 0) {
            textPaint.setUnderlineText(false);
        } else {
            textPaint.setUnderlineText(false);
        }
    }
}
