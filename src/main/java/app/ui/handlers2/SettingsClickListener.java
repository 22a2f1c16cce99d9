/*
 * Dispatches the settings screen's clicks by the action code fixed at construction. Four codes
 * open the activity's one shared WheelPickerDialog, each time with a different option list, a
 * preselected row derived from the current setting, and a DeviceAuthResultCallback with code 2, 3,
 * 1 or 4. The other codes open legal pages, email, feedback, the store page or a server-switch
 * confirmation, request audio permission with a follow-up callback, or finish the screen. Because
 * one picker serves every list, each picker action returns at once while the picker is already
 * open.
 */
package app.ui.handlers2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.SettingsActivity;

import java.util.List;
import java.util.Locale;

import util.Logger2;
import app.core.AppContext;
import app.legal.AgreementPages;
import app.speech.ConfigHolder;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.WheelPickerDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i2) {
        this.action = i2;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i2 starts at 2 because the language case below leaves it untouched for simplified
        // Chinese; i11 starts at 0, the fallback row for the speed and theme pickers.
        int i2 = 2;
        SettingsActivity settingsActivity = this.activity;
        int i11 = 0;
        switch (this.action) {
            case 0:
                WheelPickerDialog wheelPickerDialog = settingsActivity.permissionDialog;
                if (wheelPickerDialog.isShowing()) {
                    return;
                }
                // When speedOptions is null, the picker keeps the options it was last given, which
                // may belong to another picker.
                List list = settingsActivity.speedOptions;
                if (list != null) {
                    wheelPickerDialog.options = list;
                }
                wheelPickerDialog.resultCallback = new DeviceAuthResultCallback(settingsActivity, 2);
                // Maps the stored speed to a row: 30 gives 0, 50 gives 1, 70 gives 2, and any
                // other value, such as 40, falls back to 0.
                int i14 = ConfigHolder.config.ttsVoiceSpeed;
                if (i14 == 50) {
                    i11 = 1;
                } else if (i14 != 30) {
                    i11 = i14 == 70 ? 2 : 0;
                }
                wheelPickerDialog.defaultPosition = i11;
                wheelPickerDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            case 1:
                WheelPickerDialog wheelPickerDialog2 = settingsActivity.permissionDialog;
                if (wheelPickerDialog2.isShowing()) {
                    return;
                }
                List list2 = settingsActivity.audioOutputOptions;
                if (list2 != null) {
                    wheelPickerDialog2.options = list2;
                }
                wheelPickerDialog2.resultCallback = new DeviceAuthResultCallback(settingsActivity, 3);
                // speakerMode is used directly as the row index, with no range check here.
                wheelPickerDialog2.defaultPosition = ConfigHolder.config.speakerMode;
                wheelPickerDialog2.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            case 2:
                int i15 = SettingsActivity.REQUEST_CODE;
                settingsActivity.getClass();
                AgreementPages.openUserAgreement(settingsActivity);
                return;
            case 3:
                int i16 = SettingsActivity.REQUEST_CODE;
                settingsActivity.getClass();
                AgreementPages.openPrivacyPolicy(settingsActivity);
                return;
            case 4:
                int i17 = SettingsActivity.REQUEST_CODE;
                settingsActivity.getClass();
                Uri parse = Uri.parse("mailto:service@vendor.example");
                Intent intent = new Intent("android.intent.action.SENDTO", parse);
                // Without an app for mailto links, the ActivityNotFoundException is caught and
                // only logged; the user gets no message.
                try {
                    settingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e3) {
                    Logger2.logError(settingsActivity.tag, "No email client installed.");
                    return;
                }
            case 5:
                int i18 = SettingsActivity.REQUEST_CODE;
                settingsActivity.getClass();
                AppContext.openActivity(settingsActivity, FeedbackActivity.class);
                return;
            case 6:
                int i19 = SettingsActivity.REQUEST_CODE;
                // The package name of the running app forms the store link, so the page opened is
                // this app's own.
                String packageName = settingsActivity.getPackageName();
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                // The store app is tried first. If no activity handles the market scheme, the same
                // package page is opened over https instead.
                intent2.addFlags(1208483840);
                try {
                    settingsActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e6) {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 7:
                CommonDialog commonDialog = settingsActivity.tipDialog;
                // The tipDialog is checked first, so a second tap while it is open does not
                // replace its message or callback.
                if (commonDialog.isShowing()) {
                    return;
                }
                commonDialog.title = settingsActivity.getString(R.string.ysai_tip);
                commonDialog.message = settingsActivity.getString(R.string.ysai_server_switch_tip);
                commonDialog.callback = new CacheClearCallback(1, settingsActivity);
                commonDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            case 8:
                WheelPickerDialog wheelPickerDialog3 = settingsActivity.permissionDialog;
                // The language and theme pickers also stay closed while the screen is not active.
                if (wheelPickerDialog3.isShowing() || !settingsActivity.isActive) {
                    return;
                }
                List list3 = settingsActivity.languageOptions;
                if (list3 != null) {
                    wheelPickerDialog3.options = list3;
                }
                wheelPickerDialog3.resultCallback = new DeviceAuthResultCallback(settingsActivity, 1);
                // Preselects the row for the current locale. English and the listed languages
                // match on language alone, while the two Chinese rows also need the country. zh-CN
                // keeps the initial 2. zh-TW shares its language with simplified Chinese but not
                // its country, so it enters the chain and gets 3. zh-HK matches neither country
                // and ends at 0, as does any unlisted language such as pt.
                Locale locale = com.bumptech.glide.d_2.l();
                if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                    i2 = 1;
                } else if (!locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) || !locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
                    if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
                        i2 = 3;
                    } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
                        i2 = 4;
                    } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                        i2 = 5;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ru").getLanguage())) {
                        i2 = 6;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("vi").getLanguage())) {
                        i2 = 7;
                    } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
                        i2 = 8;
                    } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
                        i2 = 9;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
                        i2 = 10;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("uk").getLanguage())) {
                        i2 = 11;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("th").getLanguage())) {
                        i2 = 12;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ko").getLanguage())) {
                        i2 = 13;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("id").getLanguage())) {
                        i2 = 14;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("cs").getLanguage())) {
                        i2 = 15;
                    } else if (locale.getLanguage().equals(Locale.forLanguageTag("ar").getLanguage())) {
                        i2 = 16;
                    } else {
                        i2 = locale.getLanguage().equals(Locale.forLanguageTag("pl").getLanguage()) ? 17 : 0;
                    }
                }
                // These positions are indexes into the picker's options, so they stay correct only
                // while languageOptions lists the languages in this order.
                wheelPickerDialog3.defaultPosition = i2;
                wheelPickerDialog3.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            case 9:
                WheelPickerDialog wheelPickerDialog4 = settingsActivity.permissionDialog;
                if (wheelPickerDialog4.isShowing() || !settingsActivity.isActive) {
                    return;
                }
                List list4 = settingsActivity.themeOptions;
                if (list4 != null) {
                    wheelPickerDialog4.options = list4;
                }
                wheelPickerDialog4.resultCallback = new DeviceAuthResultCallback(settingsActivity, 4);
                // retries maps 1 to row 1 and 2 to row 2; 0 and any other value use row 0.
                int i20 = ConfigHolder.config.retries;
                if (i20 == 1) {
                    i11 = 1;
                } else if (i20 == 2) {
                    i11 = 2;
                }
                wheelPickerDialog4.defaultPosition = i11;
                wheelPickerDialog4.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                return;
            case 10:
                int i21 = SettingsActivity.REQUEST_CODE;
                // Both audio actions go through requestAudioPermissions; the follow-up is given by
                // the callback passed, EarphoneCallback code 9 here and CallbackRouter code 5
                // below.
                settingsActivity.requestAudioPermissions(new EarphoneCallback(9, settingsActivity));
                return;
            case 11:
                int i23 = SettingsActivity.REQUEST_CODE;
                settingsActivity.requestAudioPermissions(new CallbackRouter(5, settingsActivity));
                return;
            default:
                int i22 = SettingsActivity.REQUEST_CODE;
                settingsActivity.finish();
                return;
        }
    }
}
