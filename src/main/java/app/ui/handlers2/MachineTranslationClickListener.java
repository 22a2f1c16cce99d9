/*
 * Handles the clicks of the text translation screen, with the action code choosing the control.
 * Code 0 closes the screen, 1 clears input and output, 2 translates the input, 3 copies the
 * output, and 4 swaps the languages along with the two texts. Code 5 opens the source-language
 * popup and any other code opens the target-language popup. To translate, it maps the activity's
 * stored language codes to LanguageListItem entries and calls the domestic or overseas method of
 * the view model's TranslateModel, chosen by its type. The swap saves both codes to preferences so
 * later reads see the new order.
 */
package app.ui.handlers2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.ui.MachineTranslationActivity;

import analytics.Analytics;
import app.bridge.CallbackAdapter;
import app.speech.GlideManagerHolder;
import app.speech2.TranslateModel;
import app.viewmodel.ServiceViewModel;
import app.language.LanguageRepository;
import app.binding.MachineTranslationBinding;
import app.toast.ToastUtil;
import app.util.StringUtils;

import java.util.HashMap;

public final class MachineTranslationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener instance serves one control.
     */
    public final int action;
    public final MachineTranslationActivity activity;

    public MachineTranslationClickListener(MachineTranslationActivity machineTranslationActivity, int i) {
        this.action = i;
        this.activity = machineTranslationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MachineTranslationActivity machineTranslationActivity = this.activity;
        TranslateModel translateModel;
        ServiceViewModel serviceViewModel;
        String str;
        LanguageListItem sourceItem;
        LanguageListItem targetItem;
        switch (i) {
            case 0:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                machineTranslationActivity.finish();
                return;
            case 1:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.setText("");
                ((MachineTranslationBinding) machineTranslationActivity.binding).tvOutput.setText("");
                return;
            case 2:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.clearFocus();
                String obj = ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.getText().toString();
                // Empty input shows a toast and skips both the request and the usage event.
                if (StringUtils.isEmpty(obj)) {
                    ToastUtil.showToast(machineTranslationActivity, machineTranslationActivity.getString(R.string.ysai_please_input_text_tip));
                } else {
                    serviceViewModel = machineTranslationActivity.translationViewModel;
                    // The activity tag is passed as the first argument of the translate call.
                    str = machineTranslationActivity.tag;
                    String str2 = machineTranslationActivity.sourceLanguage;
                    String str3 = machineTranslationActivity.targetLanguage;
                    translateModel = serviceViewModel.worker;
                    // Type 0 calls translate; every other type calls translateOversea with the
                    // same arguments.
                    switch (translateModel.type) {
                        case 0:
                            // Each code is looked up in the full language list. If either lookup
                            // returns null, no request is sent, but the usage event below is still
                            // logged when networkMonitor.b is true.
                            sourceItem = LanguageRepository.findLanguage(LanguageRepository.getLanguageList(), str2);
                            targetItem = LanguageRepository.findLanguage(LanguageRepository.getLanguageList(), str3);
                            if (!(sourceItem == null || targetItem == null)) {
                                // The request carries each item's getItsLang value rather than the
                                // stored code, and the final argument is null.
                                translateModel.translate(str, sourceItem.getItsLang(), targetItem.getItsLang(), obj, null);
                            }
                            break;

                        default:
                            sourceItem = LanguageRepository.findLanguage(LanguageRepository.getLanguageList(), str2);
                            targetItem = LanguageRepository.findLanguage(LanguageRepository.getLanguageList(), str3);
                            if (!(sourceItem == null || targetItem == null)) {
                                translateModel.translateOversea(str, sourceItem.getItsLang(), targetItem.getItsLang(), obj, null);
                            }
                            break;
                    }
                    // The usage event for text translation is sent only when networkMonitor.b is
                    // true, with networkMonitor.d as its context.
                    com.bumptech.glide.manager.s_2 networkMonitor = GlideManagerHolder.networkMonitor;
                    if (networkMonitor.b) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("count", Integer.valueOf(1));
                        Analytics.onEvent((Context) networkMonitor.d, "text_translation_use", hashMap);
                    }
                }
                return;
            case 3:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                CharSequence text = ((MachineTranslationBinding) machineTranslationActivity.binding).tvOutput.getText();
                // Empty output shows a toast instead of touching the clipboard.
                if (StringUtils.isEmpty(text.toString())) {
                    ToastUtil.showToast(machineTranslationActivity, machineTranslationActivity.getString(R.string.ysai_please_input_text));
                } else {
                    ClipboardManager clipboardManager = (ClipboardManager) machineTranslationActivity.getSystemService("clipboard");
                    String str4 = "";
                    // The clip has an empty label and holds the output text exactly as shown.
                    ClipData newPlainText = ClipData.newPlainText(str4, text);
                    clipboardManager.setPrimaryClip(newPlainText);
                    ToastUtil.showToast(machineTranslationActivity, machineTranslationActivity.getString(R.string.ysai_text_copy_tip));
                }
                return;
            case 4:
                // str briefly holds the old source code while the two fields swap, and is then
                // reused for the input text.
                str = machineTranslationActivity.sourceLanguage;
                machineTranslationActivity.sourceLanguage = machineTranslationActivity.targetLanguage;
                machineTranslationActivity.targetLanguage = str;
                ((MachineTranslationBinding) machineTranslationActivity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(machineTranslationActivity, machineTranslationActivity.sourceLanguage));
                ((MachineTranslationBinding) machineTranslationActivity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(machineTranslationActivity, machineTranslationActivity.targetLanguage));
                // The texts swap as well. Example: after translating "hola" to "hello", a swap
                // leaves "hello" in the input and "hola" in the output, with the language pair
                // reversed.
                str = ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.getText().toString();
                CharSequence obj3 = ((MachineTranslationBinding) machineTranslationActivity.binding).tvOutput.getText().toString();
                ((MachineTranslationBinding) machineTranslationActivity.binding).etInputText.setText(obj3);
                ((MachineTranslationBinding) machineTranslationActivity.binding).tvOutput.setText(str);
                // Both preferences are written after the swap, so mt_lang_in and mt_lang_out hold
                // the new order.
                CallbackAdapter.getInstance().putString2("mt_lang_in", machineTranslationActivity.sourceLanguage);
                CallbackAdapter.getInstance().putString2("mt_lang_out", machineTranslationActivity.targetLanguage);
                return;
            case 5:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                // The second argument tells the popup which side to edit: 1 here, and 2 in the
                // default case.
                machineTranslationActivity.showLanguagePopup(view, 1);
                return;
            default:
                i = MachineTranslationActivity.DEFAULT_FLAG;
                machineTranslationActivity.showLanguagePopup(view, 2);
        }
    }
}
