/*
 * Routes a click to one of many behaviours, picked by the kind number fixed when the listener is
 * built. The target and payload objects are cast to whatever types that kind's branch expects, so
 * a mismatched kind and payload fails with a ClassCastException at click time. Most branches first
 * reach a callback or host screen through a field of the target adapter or dialog, and do nothing
 * at all when that field is null. They then do one of four things: start another screen with
 * extras taken from the clicked item, update a selection, store a setting, or forward a picked
 * value. Setting changes go both to ConfigHolder.config and to the keyed store of
 * CallbackAdapter.getInstance(), and some of them recreate every activity in
 * NetworkHolder.client.activities.
 */
package app.chat.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.CallbackAdapter;
import ec.TaggedHandler;
import app.device.DispatchRunnable;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;
import app.dialog.OnConfirmListener;
import app.dialog.OptionPickerDialog;
import app.dialog.ResultListener;
import app.dialog.TimePickerDialogFragment;
import app.dialog.VolumeDialogFragment;
import app.dispatch2.BindCallback;
import app.dispatch2.MultiRoleHolder;
import app.dispatch2.TaskDispatcher;
import picker.PickerDialogBinding;
import app.fragment.DeviceListFragment;
import app.fragment.ProductItemCallback;
import app.net.CallbackDispatcher;
import app.picker.adapter.GridAdapter;
import app.picker.adapter.PickerAdapter;
import app.ui.handlers.DualpairObserver;
import app.ui.handlers.DeviceScanListObserver;
import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.AuthDeviceObserver;
import app.ui.handlers2.DeviceAuthResultCallback;
import app.ui.handlers2.SettingsRunnable;
import app.ui.handlers2.SimulListObserver;
import app.ui.list.HomeBannerAdapter;
import app.view.ViewUtils;
import app.voiceassistant.CountryCodeDialogFragment;
import app.voiceassistant.DeviceSelectDialog;
import app.voiceassistant.DeviceSelectListener;
import app.voiceassistant.EditCallback;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LanguageSelectDialog;
import app.voiceassistant.OnPhoneCodeSelectedListener;
import app.voiceassistant.WheelPickerDialog;

import product.ProductType;
import cn.jzvd.JzvdStd;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.shape.view.ShapeEditText;
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.BannerData;
import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.QuestionData;
import com.talvelia.audio.data.response.VideoData;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceMoreActivity;
import com.talvelia.audio.ui.DeviceScanActivity;
import com.talvelia.audio.ui.DeviceScanSelectActivity;
import com.talvelia.audio.ui.ProductGuideListActivity;
import com.talvelia.audio.ui.ProductVideoDetailsActivity;
import com.talvelia.audio.ui.ProductVideoListActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.talvelia.audio.data.CountryCodeAndPhoneCode;
import com.talvelia.audio.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import eventbus.DelegatingCallback;
import app.task.DelayedAction;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.toast.ToastUtil;
import config.Constants;
import app.language.LanguageRepository;
import databinding.AiActivityCallTranslationBinding;
import app.databinding.ConvTranslationBinding;
import app.binding.MachineTranslationBinding;
import databinding.SettingsBinding;
import app.databinding.SimulInterpBinding;
import app.databinding.VoiceTranslationBinding;
import app.speech.ConfigHolder;
import app.speech.NetworkHolder;
import app.speech.AppConfig;

/**
 * One immutable listener is built for each bound item or view; all three fields are final and are
 * only read inside onClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 through 28 each have their own branch, and any other
     * value falls into the default branch that resets the floating window position.
     */
    public final int kind;
    /**
     * The object the click belongs to, such as a list adapter, a dialog, a video player or the
     * floating window service; each branch casts it to the one type it expects.
     */
    public final Object target;
    /**
     * Per-click data, such as the clicked list item, a binding or holder wrapping the dialog's
     * widgets, a view holder, or window layout parameters, depending on kind.
     */
    public final Object payload;

    /**
     * Argument order is target, kind, payload, which differs from the field order; callers must
     * pass the kind number matching the concrete types of target and payload.
     */
    public ActionClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kindValue = kind;
        // Starts at 0 and does double duty: the two recreate loops in the settings branch use it
        // as their counter, and the Bluetooth check in kind 14 uses it as the "disabled" fallback
        // when no adapter exists. It is safe to share only because one click runs exactly one
        // branch.
        int index = 0;
        Object payloadValue = payload;
        Object targetValue = target;
        // kind selects which list or dialog this click belongs to
        switch (kindValue) {
            case 0:
                {
                    // Chat message click: the adapter's extra field holds the callback whose
                    // target is the chat screen, and the message's sid is handed to startPlayTts
                    // so that message is played as speech.
                    ChatListAdapter chat = (ChatListAdapter) targetValue;
                    AIChatListItem item = (AIChatListItem) payloadValue;
                    app.callback.CallbackAdapter callback = (app.callback.CallbackAdapter) chat.extra;
                    // With no callback registered the click is ignored silently; the same null
                    // guard appears in nearly every branch below.
                    if (callback != null) {
                        AIChatActivity activity = (AIChatActivity) callback.target;
                        String sid = item.getSid();
                        int defaultIndex = AIChatActivity.DEFAULT_INDEX;
                        activity.startPlayTts(sid);
                    }
                    return;
                }
            case 1:
                {
                    // Recording list click: opens the recording summary screen, passing the record
                    // id as a long under "id", so the receiving screen must read it as a long
                    // extra.
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    AudioRecordListItem item = (AudioRecordListItem) payloadValue;
                    ActivityCallback callback = (ActivityCallback) adapter.payload;
                    if (callback != null) {
                        Context context = (RecordListActivity) callback.target;
                        long id = item.getId();
                        int defaultFlag = RecordListActivity.DEFAULT_FLAG;
                        Intent intent = new Intent(context, RecordSummaryActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                    return;
                }
            case 2:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    AuthDeviceInfoListItem item = (AuthDeviceInfoListItem) payloadValue;
                    // Authorised-device list click, reaching the host activity through the
                    // observer held in the adapter's payload.
                    AuthDeviceObserver observer = (AuthDeviceObserver) adapter.payload;
                    if (observer != null) {
                        Context activity = observer.activity;
                        int defaultIndex = AuthDeviceListActivity.DEFAULT_INDEX;
                        activity.getClass();
                        // Permanently activated devices only get a toast; every other device opens
                        // the payment screen with name, mac, bid and pid extras so that payment is
                        // tied to that exact device.
                        if (item.isPermanent()) {
                            ToastUtil.show(activity, activity.getString(R.string.ysai_device_permanent_activation));
                        } else {
                            Intent intent = new Intent(activity, AuthPayActivity.class);
                            intent.putExtra("device_name", item.getName());
                            intent.putExtra("device_mac", item.getMac());
                            intent.putExtra("device_bid", item.getBid());
                            intent.putExtra("device_pid", item.getPid());
                            activity.startActivity(intent);
                        }
                    }
                    return;
                }
            case 3:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    CallTransInfoListItem item = (CallTransInfoListItem) payloadValue;
                    app.callback.CallbackAdapter callback = (app.callback.CallbackAdapter) adapter.payload;
                    if (callback != null) {
                        // Call-translation history click: opens the summary screen for that
                        // record, again with the id as a long under "id".
                        Context context = (CallTransInfoListActivity) callback.target;
                        long id = item.getId();
                        int requestCode = CallTransInfoListActivity.REQUEST_CODE;
                        context.getClass();
                        Intent intent = new Intent(context, CallTransSummaryActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                    return;
                }
            case 4:
                {
                    CountryCodeAdapter countryAdapter = (CountryCodeAdapter) targetValue;
                    CountryCodeAndPhoneCode code = (CountryCodeAndPhoneCode) payloadValue;
                    // Country code picker: the adapter's item callback carries the dialog, which
                    // is dismissed before the listener runs. If the dialog has no listener, the
                    // tap only closes it and the chosen phone code is dropped.
                    androidx.camera.lifecycle.d_2 callback = countryAdapter.itemCallback;
                    if (callback != null) {
                        CountryCodeDialogFragment dialog = (CountryCodeDialogFragment) callback.b;
                        dialog.dismiss();
                        OnPhoneCodeSelectedListener listener = dialog.listener;
                        if (listener != null) {
                            listener.onPhoneCodeSelected(code.getPhoneCode());
                        }
                    }
                    return;
                }
            case 5:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    DeviceListItem item = (DeviceListItem) payloadValue;
                    // Device picker dialog: the same dismiss-then-notify order as kind 4, but with
                    // the whole DeviceListItem handed to the dialog's listener.
                    androidx.camera.lifecycle.d_2 callback = (androidx.camera.lifecycle.d_2) adapter.payload;
                    if (callback != null) {
                        DeviceSelectDialog dialog = (DeviceSelectDialog) callback.b;
                        dialog.dismiss();
                        DeviceSelectListener listener = dialog.deviceAdapter;
                        if (listener != null) {
                            listener.onDeviceSelected(item);
                        }
                    }
                    return;
                }
            case 6:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    LanguageListItem item = (LanguageListItem) payloadValue;
                    androidx.camera.lifecycle.d_2 callback = (androidx.camera.lifecycle.d_2) adapter.payload;
                    if (callback != null) {
                        // Language list inside a selection dialog. Nothing changes unless the
                        // dialog has a listener; the tapped item is then stored as the dialog's
                        // selected value even if the list turns out to be null or empty.
                        LanguageSelectDialog dialog = (LanguageSelectDialog) callback.b;
                        if (dialog.listener != null) {
                            dialog.selected = item;
                            List list = dialog.items;
                            // A null or empty list leaves the adapter untouched, so the rows keep
                            // their old selection marks.
                            if (list != null && !list.isEmpty()) {
                                // mark only the tapped language as selected
                                ArrayList list1 = new ArrayList<>(dialog.items);
                                // The new ArrayList is a shallow copy, so setIsSelect changes the
                                // same item objects that dialog.items holds. Only the list object
                                // passed to setData is new. Matching is by getLang equality, so
                                // two rows sharing a language code would both be marked. Example:
                                // for rows en, fr and de with fr tapped, the loop leaves en false,
                                // fr true and de false.
                                int size = list1.size();
                                int listIndex = 0;
                                while (listIndex < size) {
                                    Object o = list1.get(listIndex);
                                    listIndex++;
                                    LanguageListItem item1 = (LanguageListItem) o;
                                    if (item1.getLang().equals(item.getLang())) {
                                        item1.setIsSelect(true);
                                        continue;
                                    }
                                    item1.setIsSelect(false);
                                }
                                dialog.adapter.setData(list1);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    LanguageListItem item = (LanguageListItem) payloadValue;
                    // Language popup on one of the translation screens. The callback's a value
                    // picks the screen: 4 is call translation, 5 conversation, 6 free talk, 7
                    // machine translation and 8 simultaneous interpretation, and any other value
                    // is handled as voice translation.
                    com.jieli.bluetooth.impl.callback.m_2 jieliCallback = (com.jieli.bluetooth.impl.callback.m_2) adapter.payload;
                    if (jieliCallback != null) {
                        switch (jieliCallback.a) {
                            case 4:
                                {
                                    CallTranslationActivity activity = (CallTranslationActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = CallTranslationActivity.DEFAULT_FLAG;
                                    // The popup is closed before any state changes, so a failure
                                    // later in the branch still leaves it dismissed.
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    // A side value of 1 means the input language; any other value
                                    // updates the output language.
                                    if (position == 1) {
                                        activity.languageIn = lang;
                                        ((AiActivityCallTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                    } else {
                                        activity.languageOut = lang;
                                        ((AiActivityCallTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                    }
                                    // Both keys are rewritten on every pick, so the stored pair
                                    // always equals the screen's current pair even when only one
                                    // side changed; the same holds for the prefixed key pairs in
                                    // the other screens' branches.
                                    CallbackAdapter.getInstance().putString2("cat_lang_in", activity.languageIn);
                                    CallbackAdapter.getInstance().putString2("cat_lang_out", activity.languageOut);
                                    break;
                                }
                            case 5:
                                {
                                    ConvTranslationActivity activity = (ConvTranslationActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = ConvTranslationActivity.DEFAULT_VALUE;
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    if (position == 1) {
                                        activity.langIn = lang;
                                        ((ConvTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                        ((ConvTranslationBinding) activity.binding).tvLanguageA.setText(LanguageRepository.getLanguageName(activity, activity.langIn));
                                    } else {
                                        activity.langOut = lang;
                                        ((ConvTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                        ((ConvTranslationBinding) activity.binding).tvLanguageB.setText(LanguageRepository.getLanguageName(activity, activity.langOut));
                                    }
                                    String inLang = activity.langIn;
                                    String outLang = activity.langOut;
                                    // srcLang and dstLang are copied from langIn and langOut after
                                    // either side changes, so they stay equal to the chosen pair.
                                    activity.srcLang = inLang;
                                    activity.dstLang = outLang;
                                    CallbackAdapter.getInstance().putString2("ct_lang_in", activity.langIn);
                                    CallbackAdapter.getInstance().putString2("ct_lang_out", activity.langOut);
                                    break;
                                }
                            case 6:
                                {
                                    FreeTalkActivity activity = (FreeTalkActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = FreeTalkActivity.INITIAL_VALUE;
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    if (position == 1) {
                                        activity.languageIn = lang;
                                        activity.binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                    } else {
                                        activity.languageOut = lang;
                                        activity.binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                    }
                                    CallbackAdapter.getInstance().putString2("ft_lang_in", activity.languageIn);
                                    CallbackAdapter.getInstance().putString2("ft_lang_out", activity.languageOut);
                                    break;
                                }
                            case 7:
                                {
                                    MachineTranslationActivity activity = (MachineTranslationActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = MachineTranslationActivity.DEFAULT_FLAG;
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    if (position == 1) {
                                        activity.sourceLanguage = lang;
                                        ((MachineTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                        ((MachineTranslationBinding) activity.binding).etInputText.setText("");
                                        ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                                    } else {
                                        activity.targetLanguage = lang;
                                        ((MachineTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                        ((MachineTranslationBinding) activity.binding).tvOutput.setText("");
                                    }
                                    CallbackAdapter.getInstance().putString2("mt_lang_in", activity.sourceLanguage);
                                    CallbackAdapter.getInstance().putString2("mt_lang_out", activity.targetLanguage);
                                    break;
                                }
                            case 8:
                                {
                                    SimulInterpActivity activity = (SimulInterpActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = SimulInterpActivity.DEFAULT_VALUE;
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    if (position == 1) {
                                        activity.langIn = lang;
                                        ((SimulInterpBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                    } else {
                                        activity.langOut = lang;
                                        ((SimulInterpBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                    }
                                    // Keys use the si_ prefix here; each screen keeps its own
                                    // prefixed pair, so the choices on one screen never affect
                                    // another.
                                    CallbackAdapter.getInstance().putString2("si_lang_in", activity.langIn);
                                    CallbackAdapter.getInstance().putString2("si_lang_out", activity.langOut);
                                    break;
                                }
                            default:
                                {
                                    // Fallback screen for any a value not handled above, using the
                                    // vt_ keys.
                                    VoiceTranslationActivity activity = (VoiceTranslationActivity) jieliCallback.c;
                                    PopupWindow popup = (PopupWindow) jieliCallback.d;
                                    int position = jieliCallback.b;
                                    int flag = VoiceTranslationActivity.DEFAULT_MODE;
                                    popup.dismiss();
                                    String lang = item.getLang();
                                    if (position == 1) {
                                        activity.langIn = lang;
                                        ((VoiceTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, lang));
                                    } else {
                                        activity.langOut = lang;
                                        ((VoiceTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, lang));
                                    }
                                    CallbackAdapter.getInstance().putString2("vt_lang_in", activity.langIn);
                                    CallbackAdapter.getInstance().putString2("vt_lang_out", activity.langOut);
                                    break;
                                }
                        }
                    }
                    return;
                }
            case 8:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    // Log file list click: shares the file through the system chooser instead of
                    // opening it inside the app.
                    File file = (File) payloadValue;
                    app.callback.CallbackAdapter callback = (app.callback.CallbackAdapter) adapter.payload;
                    if (callback != null) {
                        Context context = (LogFileActivity) callback.target;
                        String absolutePath = file.getAbsolutePath();
                        int defaultValue = LogFileActivity.INITIAL_VALUE;
                        context.getClass();
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The content URI is built with FileProvider using the authority
                        // packageName + ".provider". That authority must match a provider declared
                        // by the app, or getUriForFile throws IllegalArgumentException. The file
                        // must also lie under one of that provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(absolutePath));
                        // The file is offered as text/plain with the URI in the standard stream
                        // extra.
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // new task plus read and write URI grants
                        intent.setFlags(268435459);
                        // Every app that can handle this send intent is granted access to the URI
                        // before the chooser opens, so whichever one the user picks can read the
                        // file.
                        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 65536)) {
                            context.grantUriPermission(info.activityInfo.packageName, uri, 3);
                        }
                        // The chooser is given an empty title.
                        context.startActivity(Intent.createChooser(intent, ""));
                    }
                    return;
                }
            case 9:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    SimulInterpInfoListItem item = (SimulInterpInfoListItem) payloadValue;
                    // Simultaneous interpretation history click: opens the display screen for the
                    // record with its id under "id".
                    SimulListObserver observer = (SimulListObserver) adapter.payload;
                    if (observer != null) {
                        Context activity = observer.activity;
                        int defaultFlag = SimulInterpListActivity.DEFAULT_FLAG;
                        activity.getClass();
                        Intent intent = new Intent(activity, SimulInterpShowActivity.class);
                        intent.putExtra("id", item.getId());
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 10:
                {
                    EditDialog dialog = (EditDialog) targetValue;
                    MultiRoleHolder holder = (MultiRoleHolder) payloadValue;
                    // The cancelled flag is set before dismissing, and only then is the text read
                    // from the EditText held in the holder's second slot and passed to the
                    // callback.
                    dialog.cancelled = true;
                    dialog.dismiss();
                    EditCallback callback = dialog.callback;
                    if (callback != null) {
                        callback.onInput(((EditText) holder.second).getText().toString());
                    }
                    return;
                }
            case 11:
                {
                    // Settings wheel picker. The dialog is always dismissed, and the result
                    // callback's action value picks the setting: 1 app language, 2 speech speed, 3
                    // playback route, 4 theme, and anything else server type.
                    WheelPickerDialog dialog = (WheelPickerDialog) targetValue;
                    PickerDialogBinding provider = (PickerDialogBinding) payloadValue;
                    OptionWheelLayout wheelLayout = provider.wheelOption;
                    dialog.dismiss();
                    DeviceAuthResultCallback result = dialog.resultCallback;
                    if (result != null) {
                        wheelLayout.getWheelView().getCurrentPosition();
                        // The selected item is compared with localized string resources, so the
                        // wheel must have been filled from those same strings in the current
                        // locale. An item that matches no label changes nothing in the value
                        // checks, though the recreate loops and the server thread still run.
                        String currentItem = (String) wheelLayout.getWheelView().getCurrentItem();
                        int action = result.action;
                        SettingsActivity activity = result.activity;
                        switch (action) {
                            case 1:
                                {
                                    int defaultValue = SettingsActivity.DEFAULT_VALUE;
                                    // Each matching label passes the language and country of a
                                    // fixed locale. For example, Locale.ENGLISH gives "en" with an
                                    // empty country, and Locale.SIMPLIFIED_CHINESE gives "zh" and
                                    // "CN".
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_english))) {
                                        Locale locale = Locale.ENGLISH;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_chinese_simplified))) {
                                        Locale locale = Locale.SIMPLIFIED_CHINESE;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_chinese_traditional))) {
                                        Locale locale = Locale.TRADITIONAL_CHINESE;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_french))) {
                                        Locale locale = Locale.FRENCH;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_german))) {
                                        Locale locale = Locale.GERMAN;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_russian))) {
                                        // Languages with no Locale constant are built from a bare
                                        // tag, so forLanguageTag("ru") yields language "ru" and an
                                        // empty country.
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("ru").getLanguage(),
                                                Locale.forLanguageTag("ru").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_vietnamese))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("vi").getLanguage(),
                                                Locale.forLanguageTag("vi").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_japanese))) {
                                        Locale locale = Locale.JAPANESE;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_italian))) {
                                        Locale locale = Locale.ITALIAN;
                                        com.bumptech.glide.d_2.d(activity, locale.getLanguage(), locale.getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_spanish))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("es").getLanguage(),
                                                Locale.forLanguageTag("es").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_ukrainian))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("uk").getLanguage(),
                                                Locale.forLanguageTag("uk").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_thai))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("th").getLanguage(),
                                                Locale.forLanguageTag("th").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_korean))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("ko").getLanguage(),
                                                Locale.forLanguageTag("ko").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_indonesian))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("id").getLanguage(),
                                                Locale.forLanguageTag("id").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_czech))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("cs").getLanguage(),
                                                Locale.forLanguageTag("cs").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_arabic))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("ar").getLanguage(),
                                                Locale.forLanguageTag("ar").getCountry());
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_language_select_polish))) {
                                        com.bumptech.glide.d_2.d(activity, Locale.forLanguageTag("pl").getLanguage(),
                                                Locale.forLanguageTag("pl").getCountry());
                                    }
                                    // The follow-system choice passes empty strings for both
                                    // language and country.
                                    if (currentItem.equals(activity.getString(R.string.ysai_follow_system))) {
                                        com.bumptech.glide.d_2.d(activity, "", "");
                                    }
                                    // recreate every open activity so the new locale takes effect
                                    ArrayList activities = NetworkHolder.client.activities;
                                    int size = activities.size();
                                    // Every tracked activity is recreated, not just this one, so
                                    // screens further down the back stack also pick up the new
                                    // language.
                                    while (index < size) {
                                        Object o = activities.get(index);
                                        index++;
                                        ((Activity) o).recreate();
                                    }
                                    break;
                                }
                            case 2:
                                {
                                    int defaultValue = SettingsActivity.DEFAULT_VALUE;
                                    // Speech speed is stored as 30, 50 or 70 for slow, normal and
                                    // fast, both in the shared config and under "tts_voice_speed".
                                    // putInt2 takes the value first and the key second, and each
                                    // match breaks out at once.
                                    if (currentItem.equals(activity.getString(R.string.ysai_slow))) {
                                        ConfigHolder.config.ttsVoiceSpeed = 30;
                                        CallbackAdapter.getInstance().putInt2(30, "tts_voice_speed");
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.ysai_slow));
                                        break;
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_normal))) {
                                        ConfigHolder.config.ttsVoiceSpeed = 50;
                                        CallbackAdapter.getInstance().putInt2(50, "tts_voice_speed");
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.ysai_normal));
                                        break;
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_fast))) {
                                        ConfigHolder.config.ttsVoiceSpeed = 70;
                                        CallbackAdapter.getInstance().putInt2(70, "tts_voice_speed");
                                        ((SettingsBinding) activity.binding).tvTtsSpeed.setText(activity.getString(R.string.ysai_fast));
                                    }
                                    break;
                                }
                            case 3:
                                {
                                    int defaultValue = SettingsActivity.DEFAULT_VALUE;
                                    // Playback route is stored as 0 for follow system, 1 for
                                    // speaker and 2 for earphone, in config.speakerMode and under
                                    // "broadcast_preference".
                                    if (currentItem.equals(activity.getString(R.string.ysai_follow_system))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.ysai_follow_system);
                                        ConfigHolder.config.speakerMode = 0;
                                        CallbackAdapter.getInstance().putInt2(0, "broadcast_preference");
                                        break;
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_speaker))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.ysai_speaker);
                                        ConfigHolder.config.speakerMode = 1;
                                        CallbackAdapter.getInstance().putInt2(1, "broadcast_preference");
                                        break;
                                    }
                                    if (currentItem.equals(activity.getString(R.string.ysai_earphone))) {
                                        ((SettingsBinding) activity.binding).tvBroadcastPreference.setText(R.string.ysai_earphone);
                                        ConfigHolder.config.speakerMode = 2;
                                        CallbackAdapter.getInstance().putInt2(2, "broadcast_preference");
                                    }
                                    break;
                                }
                            case 4:
                                {
                                    int defaultValue = SettingsActivity.DEFAULT_VALUE;
                                    // Theme choice is stored as 0, 1 or 2 in config.retries and
                                    // under "theme_mode". Follow system goes straight to
                                    // AppCompatDelegate, while light and dark go through
                                    // ViewUtils.setNightMode with the same number.
                                    if (currentItem.equals(activity.getString(R.string.ysai_theme_mode_follow_system))) {
                                        ConfigHolder.config.retries = 0;
                                        CallbackAdapter.getInstance().putInt2(0, "theme_mode");
                                        ((SettingsBinding) activity.binding).tvThemeMode.setText(R.string.ysai_theme_mode_follow_system);
                                        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
                                    } else if (currentItem.equals(activity.getString(R.string.ysai_theme_mode_light))) {
                                        ConfigHolder.config.retries = 1;
                                        CallbackAdapter.getInstance().putInt2(1, "theme_mode");
                                        ((SettingsBinding) activity.binding).tvThemeMode.setText(R.string.ysai_theme_mode_light);
                                        ViewUtils.setNightMode(1);
                                    } else if (currentItem.equals(activity.getString(R.string.ysai_theme_mode_dark))) {
                                        ConfigHolder.config.retries = 2;
                                        CallbackAdapter.getInstance().putInt2(2, "theme_mode");
                                        ((SettingsBinding) activity.binding).tvThemeMode.setText(R.string.ysai_theme_mode_dark);
                                        ViewUtils.setNightMode(2);
                                    }
                                    // All tracked activities are recreated after any theme pick,
                                    // even when no label matched.
                                    ArrayList activities = NetworkHolder.client.activities;
                                    int size = activities.size();
                                    while (index < size) {
                                        Object o = activities.get(index);
                                        index++;
                                        ((Activity) o).recreate();
                                    }
                                    break;
                                }
                            default:
                                {
                                    int defaultValue = SettingsActivity.DEFAULT_VALUE;
                                    // Server type: auto applies 0, while the China and other
                                    // choices apply their values from Constants. The label is set
                                    // before the value is applied.
                                    if (currentItem.equals(activity.getString(R.string.ysai_auto))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.ysai_auto);
                                        AppConfig config = ConfigHolder.config;
                                        String autoValue = Constants.autoServerType;
                                        config.applyServerType(0);
                                    } else if (currentItem.equals(activity.getString(R.string.ysai_server_type_china))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.ysai_server_type_china);
                                        ConfigHolder.config.applyServerType(Constants.chinaServerType);
                                    } else if (currentItem.equals(activity.getString(R.string.ysai_server_type_other))) {
                                        ((SettingsBinding) activity.binding).tvServerType.setText(R.string.ysai_server_type_other);
                                        ConfigHolder.config.applyServerType(Constants.otherServerType);
                                    }
                                    // A new background thread running SettingsRunnable is started
                                    // after every server-type pick, whether or not a label
                                    // matched, so repeated picks start repeated threads.
                                    new Thread(new SettingsRunnable(activity, 1)).start();
                                    break;
                                }
                        }
                    }
                    return;
                }
            case 12:
                {
                    // A clarity entry of the player's clarity list: switch to that url at the
                    // current position.
                    JzvdStd jzvd = (JzvdStd) targetValue;
                    // The clicked clarity row must carry its Integer url index as its view tag. A
                    // missing or non-Integer tag fails here, before any state changes.
                    jzvd.jzDataSource.currentUrlIndex = (Integer) view.getTag();
                    // Playback switches to the newly selected url but resumes from the current
                    // position instead of restarting.
                    jzvd.changeUrl(jzvd.jzDataSource, jzvd.getCurrentPositionWhenPlaying());
                    // The clarity label shows the key of the new current entry, and the popup is
                    // closed last.
                    jzvd.clarity.setText(jzvd.jzDataSource.getCurrentKey().toString());
                    jzvd.clarityPopWindow.dismiss();
                    return;
                }
            case 13:
                // A banner page click: the holder view's click listener, which the banner's adapter
                // sets to report the page to its OnBannerListener.
                ((RecyclerView.ViewHolder) payloadValue).itemView.callOnClick();
                return;
            case 14:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    com.talvelia.audio.data.DeviceListItem item = (com.talvelia.audio.data.DeviceListItem) payloadValue;
                    app.dispatch3.TaggedHandler handler = (app.dispatch3.TaggedHandler) adapter.payload;
                    if (handler != null) {
                        // Device list in the fragment. If the device has no Bluetooth adapter, the
                        // fallback value is index, still 0 here, so a missing adapter is handled
                        // exactly like a disabled one.
                        DeviceListFragment fragment = (DeviceListFragment) handler.target;
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if ((defaultAdapter != null ? defaultAdapter.isEnabled() ? 1 : 0 : index) == 0) {
                            fragment.onBluetoothDisabled();
                        } else {
                            // The loading popup appears at once, and the connect work is posted to
                            // the main looper one second later as a DispatchRunnable with code 25
                            // and the tapped item.
                            fragment.showLoading(R.drawable.icon_pop_loading, -1, fragment.getString(R.string.device_list_connect_ing), true);
                            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(fragment, 25, item), 1000L);
                        }
                    }
                    return;
                }
            case 15:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    com.talvelia.audio.data.DeviceListItem item = (com.talvelia.audio.data.DeviceListItem) payloadValue;
                    DeviceScanListObserver observer = (DeviceScanListObserver) adapter.payload;
                    if (observer != null) {
                        // Scan result click: the same show-loading-then-post pattern as kind 14,
                        // but without a Bluetooth check, with code 8 and a 1200 ms delay.
                        DeviceScanActivity activity = observer.activity;
                        int defaultFlag = DeviceScanActivity.DEFAULT_FLAG;
                        activity.showLoading(R.drawable.icon_pop_loading, -1, activity.getString(R.string.device_list_connect_ing), true);
                        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, 8, item), 1200L);
                    }
                    return;
                }
            case 16:
                {
                    PickerAdapter adapter = (PickerAdapter) targetValue;
                    DeviceBtInfo info = (DeviceBtInfo) payloadValue;
                    // Dual-connection device list, reached through the adapter's previewHolders
                    // field, which here holds the observer.
                    DualpairObserver observer = (DualpairObserver) adapter.previewHolders;
                    if (observer != null) {
                        DeviceDualpairActivity activity = observer.activity;
                        int defaultIndex = DeviceDualpairActivity.DEFAULT_INDEX;
                        String address = info.getAddress();
                        CommonDialog dialog = activity.failDialog;
                        // The screen's single failDialog is reused. It is filled in and shown only
                        // when not already added, so fast repeated taps cannot show it twice.
                        if (!dialog.isAdded()) {
                            dialog.title = activity.getString(R.string.device_dualpair_disconnect_title);
                            dialog.message = activity.getString(R.string.device_dualpair_disconnect_content);
                            dialog.confirmText = activity.getString(R.string.device_dualpair_disconnect_confirm);
                            dialog.cancelText = activity.getString(R.string.device_dualpair_disconnect_cancel);
                            // The confirm listener captures the screen and the tapped device's
                            // address, so confirming acts on that device.
                            dialog.listener = new MultiRoleHolder(11, activity, address, false);
                            dialog.show(activity.getSupportFragmentManager(), "DeviceDualpairActivity");
                        }
                    }
                    return;
                }
            case 17:
                {
                    GridAdapter adapter = (GridAdapter) targetValue;
                    DeviceBtInfo info = (DeviceBtInfo) payloadValue;
                    DelegatingCallback callback = (DelegatingCallback) adapter.provider;
                    if (callback != null) {
                        // The tapped address is recorded on the screen first, so it is in place
                        // before either delayed task runs.
                        DeviceDualpairActivity activity = (DeviceDualpairActivity) callback.target;
                        activity.pendingAddress = info.getAddress();
                        activity.delayedConnect(R.drawable.icon_pop_loading, -1, activity.getString(R.string.device_dualpair_connecting), true);
                        // Two tasks are queued. The connect runs after 1 second on the looper of
                        // the thread handling the click, and a DelayedAction with code 9 runs
                        // after 10 seconds on the main looper. Both are always queued, and nothing
                        // in this branch cancels the later one.
                        new Handler().postDelayed(new DispatchRunnable(callback, 7, info), 1000L);
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(9, callback), 10000L);
                    }
                    return;
                }
            case 18:
                {
                    ChatListAdapter chat = (ChatListAdapter) targetValue;
                    ProductInfo info = (ProductInfo) payloadValue;
                    ProductItemCallback callback = (ProductItemCallback) chat.extra;
                    if (callback != null) {
                        // Product item click from a fragment: opens the web screen titled with the
                        // product name at its instructions page.
                        androidx.fragment.app.Fragment fragment = callback.fragment;
                        Intent intent = new Intent(fragment.getContext(), AppWebActivity.class);
                        intent.putExtra("title", info.getName());
                        intent.putExtra("url", info.getInstructionsPage());
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 19:
                {
                    ChatListAdapter chat = (ChatListAdapter) targetValue;
                    ProductInfo info = (ProductInfo) payloadValue;
                    androidx.camera.lifecycle.d_2 callback = (androidx.camera.lifecycle.d_2) chat.extra;
                    if (callback != null) {
                        // The same web screen as kind 18, but launched from the product guide list
                        // activity instead of a fragment.
                        Context context = (ProductGuideListActivity) callback.b;
                        int defaultFlag = ProductGuideListActivity.DEFAULT_FLAG;
                        context.getClass();
                        Intent intent = new Intent(context, AppWebActivity.class);
                        intent.putExtra("title", info.getName());
                        intent.putExtra("url", info.getInstructionsPage());
                        context.startActivity(intent);
                    }
                    return;
                }
            case 20:
                {
                    ChatListAdapter chat = (ChatListAdapter) targetValue;
                    ProductType productType = (ProductType) payloadValue;
                    androidx.camera.lifecycle.d_2 callback = (androidx.camera.lifecycle.d_2) chat.extra;
                    if (callback != null) {
                        // Product type pick: opens the scanner filtered to that pid, then finishes
                        // the picker so back navigation skips it.
                        DeviceScanSelectActivity activity = (DeviceScanSelectActivity) callback.b;
                        int defaultFlag = DeviceScanSelectActivity.DEFAULT_FLAG;
                        Intent intent = new Intent(activity, DeviceScanActivity.class);
                        intent.putExtra("filter_pid", productType.getPid());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    return;
                }
            case 21:
                {
                    MultiTypeAdapter adapter = (MultiTypeAdapter) targetValue;
                    QuestionData data = (QuestionData) payloadValue;
                    ProductItemCallback callback = (ProductItemCallback) adapter.payload;
                    if (callback != null) {
                        // Question click: the web screen gets the fixed product-problem title
                        // rather than the question's own text, with the question page as its url.
                        androidx.fragment.app.Fragment fragment = callback.fragment;
                        Intent intent = new Intent(fragment.getContext(), AppWebActivity.class);
                        intent.putExtra("title", fragment.getString(R.string.product_problem));
                        intent.putExtra("url", data.getQuestionPage());
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 22:
                {
                    HomeBannerAdapter banner = (HomeBannerAdapter) targetValue;
                    BannerData data = (BannerData) payloadValue;
                    // Home banner click: the banner adapter's tag holds the fragment callback, and
                    // the banner's own name and url go to the web screen.
                    ProductItemCallback callback = (ProductItemCallback) banner.tag;
                    if (callback != null) {
                        androidx.fragment.app.Fragment fragment = callback.fragment;
                        Intent intent = new Intent(fragment.getContext(), AppWebActivity.class);
                        intent.putExtra("title", data.getName());
                        intent.putExtra("url", data.getUrl());
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 23:
                {
                    HomeBannerAdapter banner = (HomeBannerAdapter) targetValue;
                    VideoData data = (VideoData) payloadValue;
                    ProductItemCallback callback = (ProductItemCallback) banner.tag;
                    if (callback != null) {
                        androidx.fragment.app.Fragment fragment = callback.fragment;
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, unlike the getContext calls in kinds 18, 21 and 22.
                        Intent intent = new Intent(fragment.requireContext(), ProductVideoDetailsActivity.class);
                        intent.putExtra("video_title", data.getName());
                        intent.putExtra("video_url", data.getFilePath());
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 24:
                {
                    ChatListAdapter chat = (ChatListAdapter) targetValue;
                    VideoData data = (VideoData) payloadValue;
                    androidx.camera.lifecycle.d_2 callback = (androidx.camera.lifecycle.d_2) chat.extra;
                    if (callback != null) {
                        // Video list click from an activity: opens the video details screen with
                        // the same title and url extras as kind 23.
                        Context context = (ProductVideoListActivity) callback.b;
                        int defaultFlag = ProductVideoListActivity.DEFAULT_FLAG;
                        context.getClass();
                        Intent intent = new Intent(context, ProductVideoDetailsActivity.class);
                        intent.putExtra("video_title", data.getName());
                        intent.putExtra("video_url", data.getFilePath());
                        context.startActivity(intent);
                    }
                    return;
                }
            case 25:
                {
                    OptionPickerDialog dialog = (OptionPickerDialog) targetValue;
                    // The wheel comes from the payload's secondary field. After dismissing, the
                    // listener gets both the current position and the current item text.
                    OptionWheelLayout wheelLayout = (OptionWheelLayout) ((CallbackAdapter) payloadValue).secondary;
                    dialog.dismiss();
                    ResultListener listener = dialog.listener;
                    if (listener != null) {
                        listener.onOptionSelected(wheelLayout.getWheelView().getCurrentPosition(), (String) wheelLayout.getWheelView().getCurrentItem());
                    }
                    return;
                }
            case 26:
                {
                    EditTextDialog dialog = (EditTextDialog) targetValue;
                    TaggedHandler handler = (TaggedHandler) payloadValue;
                    dialog.dismiss();
                    OnConfirmListener listener = dialog.listener;
                    if (listener != null) {
                        // The confirmed text is read from the ShapeEditText kept in the handler's
                        // extra field, after the dialog has been dismissed.
                        listener.onConfirm(((ShapeEditText) handler.extra).getText().toString());
                    }
                    return;
                }
            case 27:
                {
                    VolumeDialogFragment dialog = (VolumeDialogFragment) targetValue;
                    BindCallback callback = (BindCallback) payloadValue;
                    dialog.dismiss();
                    CallbackDispatcher dispatcher = dialog.callback;
                    if (dispatcher != null) {
                        // The seek bar's current progress is sent as the prompt volume to the
                        // device settings repository of the screen behind the dialog.
                        int progress = ((SeekBar) callback.view).getProgress();
                        ((DeviceMoreActivity) dispatcher.target).viewModel.repository.setPromptVol(progress);
                    }
                    return;
                }
            case 28:
                {
                    TimePickerDialogFragment dialog = (TimePickerDialogFragment) targetValue;
                    TimeWheelLayout wheelLayout = (TimeWheelLayout) ((TaskDispatcher) payloadValue).secondary;
                    dialog.dismiss();
                    if (dialog.callback != null) {
                        int selectedHour = wheelLayout.getSelectedHour();
                        // Example: 22 hours and 30 minutes gives 22 * 60 + 30 = 1350.
                        int selectedMinute = wheelLayout.getSelectedMinute();
                        // the time is passed on as minutes since midnight
                        ((DeviceMoreActivity) dialog.callback.target).viewModel.repository.setShutdownMinute(selectedHour * 60 + selectedMinute);
                    }
                    return;
                }
            default:
                {
                    // Default branch, taken for any kind outside 0 to 28: moves the floating
                    // window to the top-left origin of its gravity frame.
                    CallTransFloatWindowService service = (CallTransFloatWindowService) targetValue;
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) payloadValue;
                    CallTransFloatWindowService instance = CallTransFloatWindowService.instance;
                    service.getClass();
                    // Both coordinates are zeroed in the shared params object and applied to the
                    // service's floating view through updateViewLayout, so the view must still be
                    // attached to the window manager.
                    params.x = 0;
                    params.y = 0;
                    service.windowManager.updateViewLayout(service.floatView, params);
                    return;
                }
        }
    }
}
