/*
 * Routes clicks on DeviceMoreActivity's buttons, with the mode fixed at construction choosing the
 * action, so one class serves several buttons. Most modes act directly: they open the shutdown
 * picker, start the find, OTA or dual-pair activity, close the screen, or query the uploader with
 * the current product type id. Modes 3 and 4 fill in and show dialogs that the activity holds.
 * First they make sure the view model's LiveData holder exists and the matching repository
 * listener is registered. Then they preset the dialog from the last value received.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.core2.CallbackHost;
import app.device.AppState;
import app.device.RepositoryHolder;
import app.dialog.OptionPickerDialog;
import app.dialog.VolumeDialogFragment;
import app.dispatch3.TaggedHandler;
import settings.EffectType;
import app.net.CallbackDispatcher;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceFindActivity;
import com.talvelia.audio.ui.DeviceMoreActivity;
import com.talvelia.audio.ui.DeviceOtaActivity;
import fenveto.DeviceInfoViewModel;
import fenveto.LiveDataDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Each instance handles one button, and any mode outside 0 to 6 falls through to opening the
 * dual-pair activity.
 */
public final class DeviceMoreClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceMoreActivity activity;
    public DeviceMoreClickListener(DeviceMoreActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int i;
        switch (mode) {
            case 0:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.showShutdownPicker();
                break;

            case 1:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                LinkedHashMap map = AppState.devices;
                // The numeric product type id becomes its decimal string form, so id 12 is sent as
                // "12".
                String productId = "" + RepositoryHolder.repository.getProductType().getId();
                // The query is enqueued rather than executed, so onClick returns at once and the
                // result reaches the activity later through the wrapped callback.
                activity.settingsViewModel.uploader.query(productId).enqueue(new TaggedHandler(7, new CallbackHost(18, activity)));
                break;

            case 2:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, DeviceFindActivity.class));
                break;

            case 3:
                VolumeDialogFragment volumeDialog = activity.promptPickerDialog;
                // Skips all setup when the dialog is already attached, so a second tap while it is
                // open neither reassigns its fields nor calls show on a fragment that is already
                // added, which would fail.
                if (!volumeDialog.isAdded()) {
                    volumeDialog.title = activity.getString(R.string.device_prompt_vol_title);
                    volumeDialog.callback = new CallbackDispatcher(25, activity);
                    DeviceInfoViewModel model = activity.viewModel;
                    // The LiveData holder and the repository's prompt-volume listener are created
                    // together on first use, so later taps reuse the same holder and do not
                    // register the listener again.
                    if (null == model.volume) {
                        // Ensure the holder exists before subscribing to device volume updates.
                        model.volume = new androidx.lifecycle.MutableLiveData();
                        final LiveDataDispatcher listener1 = new LiveDataDispatcher(model, 3);
                        model.repository.setOnPromptVolListener(listener1);
                    }
                    // Apply latest volume value to the picker when available.
                    Integer currentVolume = (Integer) model.volume.getValue();
                    // Until the first update arrives the value is null, and the dialog keeps
                    // whatever volume it already had.
                    if (null != currentVolume) {
                        volumeDialog.volume = currentVolume;
                    }
                    volumeDialog.show(activity.getSupportFragmentManager(), "DeviceMoreActivity");
                }
                break;

            case 4:
                OptionPickerDialog languageDialog = activity.timePickerDialog;
                if (!languageDialog.isAdded()) {
                    // Build the language options.
                    Object[] options = {activity.getString(R.string.device_prompt_lan_en),
                            activity.getString(R.string.device_prompt_lan_zh)};
                    ArrayList optionList = new ArrayList<>(2);
                    // Copies the two labels into a list and rejects a null entry with a
                    // NullPointerException, then wraps the list so the dialog cannot change it.
                    for (int index = 0; index < 2; index++) {
                        Object option = options[index];
                        Objects.requireNonNull(option);
                        optionList.add(option);
                    }
                    List unmodifiableOptions = Collections.unmodifiableList(optionList);
                    languageDialog.title = activity.getString(R.string.device_prompt_lan_title);
                    if (null != unmodifiableOptions) {
                        languageDialog.options = unmodifiableOptions;
                    }
                    languageDialog.listener = new DeviceMoreObserver(activity, 1);
                    DeviceInfoViewModel model = activity.viewModel;
                    // This uses the same lazy setup as the volume branch: the holder and the
                    // prompt-language listener are created together only once.
                    if (null == model.deviceInfo) {
                        model.deviceInfo = new androidx.lifecycle.MutableLiveData();
                        final LiveDataDispatcher listener1 = new LiveDataDispatcher(model, 0);
                        model.repository.setOnPromptLangListener(listener1);
                    }
                    // Apply latest language selection to the picker.
                    EffectType language = (EffectType) model.deviceInfo.getValue();
                    if (null != language) {
                        // Only English maps to position 0, the first option; any other language
                        // value selects position 1.
                        languageDialog.defaultPosition = language != EffectType.EN ? 1 : 0;
                    }
                    languageDialog.show(activity.getSupportFragmentManager(), "DeviceMoreActivity");
                }
                break;

            case 5:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.finish();
                break;

            case 6:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, DeviceOtaActivity.class));
                break;

            default:
                i = DeviceMoreActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, DeviceDualpairActivity.class));
                break;
        }
    }
}
