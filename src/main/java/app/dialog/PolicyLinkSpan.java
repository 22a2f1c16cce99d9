/*
 * Opens one of two web pages from a link in the policy dialog's tips text: action 0 shows the
 * privacy policy and any other value shows the service agreement. Each click builds an intent for
 * AppWebActivity carrying a "title" from a string resource and a "url". The Chinese page is chosen
 * only when the app locale's language matches Locale.CHINESE, and the English page is used for
 * every other language.
 */
package app.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppWebActivity;

import java.util.Locale;

import app.locale.LocaleHelper;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int action;
    public final PolicyDialogFragment dialog;
    public PolicyLinkSpan(PolicyDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                PolicyDialogFragment policyDialogFragment = this.dialog;
                Intent privacyIntent = new Intent(policyDialogFragment.getContext(), AppWebActivity.class);
                Locale privacyPolicyLocale = LocaleHelper.getAppLocale(policyDialogFragment.getContext());
                // Only the language code is compared, so both zh-CN and zh-TW get the zh page,
                // while fr gets the en page.
                String privacyPolicyUrl = Locale.CHINESE.getLanguage().equals(privacyPolicyLocale.getLanguage()) ? "http://app.vendor.example/index.php/home/web/privacy?lang=zh" : "http://app.vendor.example/index.php/home/web/privacy?lang=en";
                String privacyPolicyTitle = policyDialogFragment.getString(R.string.terms_policy);
                privacyIntent.putExtra("title", privacyPolicyTitle);
                privacyIntent.putExtra("url", privacyPolicyUrl);
                // getContext, getString and startActivity all go through the fragment, so it must
                // still be attached when the link is tapped.
                policyDialogFragment.startActivity(privacyIntent);
                return;
            default:
                PolicyDialogFragment policyDialogFragment2 = this.dialog;
                Intent agreementIntent = new Intent(policyDialogFragment2.getContext(), AppWebActivity.class);
                Locale agreementLocale = LocaleHelper.getAppLocale(policyDialogFragment2.getContext());
                String agreementUrl = Locale.CHINESE.getLanguage().equals(agreementLocale.getLanguage()) ? "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh" : "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en";
                String agreementTitle = policyDialogFragment2.getString(R.string.terms_agreement);
                agreementIntent.putExtra("title", agreementTitle);
                agreementIntent.putExtra("url", agreementUrl);
                policyDialogFragment2.startActivity(agreementIntent);
                return;
        }
    }
    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.action) {
            case 0:
                ds.setUnderlineText(false);
                return;
            default:
                ds.setUnderlineText(false);
                return;
        }
    }
}
