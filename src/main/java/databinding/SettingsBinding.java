/*
 * Holds the views of its layout as final fields, each set once by the constructor, plus four alias
 * fields that reuse objects already passed in under other names. Fourteen rows are
 * ShapeLinearLayout, three are Switch and nine are TextView, so which view a field gets depends
 * only on argument order. getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of layout ai_activity_settings: the views its screen looks up, by id. */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    /**
     * llAiModelInfo is a plain LinearLayout, unlike the fourteen ShapeLinearLayout fields after
     * it.
     */
    public final LinearLayout llAiModelInfo;
    public final ShapeLinearLayout llBroadcastPreference;
    public final ShapeLinearLayout llContactUs;
    public final ShapeLinearLayout llFeedback;
    public final ShapeLinearLayout llLanguageSelect;
    public final ShapeLinearLayout llPrivacyPolicy;
    public final ShapeLinearLayout llServerType;
    public final ShapeLinearLayout llStartAuth;
    public final ShapeLinearLayout llSwitchLicense;
    public final ShapeLinearLayout llThemeSelect;
    public final ShapeLinearLayout llUserAgreement;
    public final ShapeLinearLayout llVersion;
    public final ShapeLinearLayout llVoiceAssistant;
    public final ShapeLinearLayout llVoiceSpeed;
    public final ShapeLinearLayout llVoiceWakeup;
    /**
     * The three Switch fields are distinct objects. The class does not tie any switch to the row
     * with a similar name.
     */
    public final Switch swAutomaticBroadcast;
    public final Switch swVoiceAssistant;
    public final Switch swVoiceWakeUp;
    public final TextView tvAiLicense;
    public final TextView tvBroadcastPreference;
    public final TextView tvLanguage;
    public final TextView tvServerType;
    public final TextView tvTheme;
    /** The theme row's text (tvTheme), as the theme picker's result sets it. */
    public final TextView tvThemeMode;
    public final TextView tvTitle;
    public final TextView tvTtsSpeed;
    public final TextView tvVersionName;
    public final TextView tvWakeUpTip;
    /** The licence rows as the activation callbacks show them: switch-licence (shown for a member
     * after a licence check) and start-authorisation (hidden once it has run). */
    public final ShapeLinearLayout accountTypeView;
    public final ShapeLinearLayout progressView;
    /** The text under the AI model info (tvAiLicense), where a long press shows the user name. */
    public final TextView infoText;

    /**
     * Takes 29 parameters and stores each unchanged, with no null checks. The alias fields get no
     * parameters of their own.
     */
    public SettingsBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llAiModelInfo, ShapeLinearLayout llBroadcastPreference, ShapeLinearLayout llContactUs, ShapeLinearLayout llFeedback, ShapeLinearLayout llLanguageSelect, ShapeLinearLayout llPrivacyPolicy, ShapeLinearLayout llServerType, ShapeLinearLayout llStartAuth, ShapeLinearLayout llSwitchLicense, ShapeLinearLayout llThemeSelect, ShapeLinearLayout llUserAgreement, ShapeLinearLayout llVersion, ShapeLinearLayout llVoiceAssistant, ShapeLinearLayout llVoiceSpeed, ShapeLinearLayout llVoiceWakeup, Switch swAutomaticBroadcast, Switch swVoiceAssistant, Switch swVoiceWakeUp, TextView tvAiLicense, TextView tvBroadcastPreference, TextView tvLanguage, TextView tvServerType, TextView tvTheme, TextView tvTitle, TextView tvTtsSpeed, TextView tvVersionName, TextView tvWakeUpTip) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAiModelInfo = llAiModelInfo;
        this.llBroadcastPreference = llBroadcastPreference;
        this.llContactUs = llContactUs;
        this.llFeedback = llFeedback;
        this.llLanguageSelect = llLanguageSelect;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llServerType = llServerType;
        this.llStartAuth = llStartAuth;
        this.llSwitchLicense = llSwitchLicense;
        this.llThemeSelect = llThemeSelect;
        this.llUserAgreement = llUserAgreement;
        this.llVersion = llVersion;
        this.llVoiceAssistant = llVoiceAssistant;
        this.llVoiceSpeed = llVoiceSpeed;
        this.llVoiceWakeup = llVoiceWakeup;
        this.swAutomaticBroadcast = swAutomaticBroadcast;
        this.swVoiceAssistant = swVoiceAssistant;
        this.swVoiceWakeUp = swVoiceWakeUp;
        this.tvAiLicense = tvAiLicense;
        this.tvBroadcastPreference = tvBroadcastPreference;
        this.tvLanguage = tvLanguage;
        this.tvServerType = tvServerType;
        this.tvTheme = tvTheme;
        // Each alias is assigned from the parameter rather than from its partner field, so both
        // names hold the same object. Text or visibility set through either name shows through the
        // other.
        this.tvThemeMode = tvTheme;
        this.tvTitle = tvTitle;
        this.tvTtsSpeed = tvTtsSpeed;
        this.tvVersionName = tvVersionName;
        this.tvWakeUpTip = tvWakeUpTip;
        // The aliases add no constructor parameters. When parameters are added or reordered, these
        // assignments must still point at llSwitchLicense, llStartAuth and tvAiLicense.
        this.accountTypeView = llSwitchLicense;
        this.progressView = llStartAuth;
        this.infoText = tvAiLicense;
    }

    /**
     * Returns rootView, narrowed to ConstraintLayout from ViewBinding's View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
