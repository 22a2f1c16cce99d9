/*
 * Turns clicks on the device details screen into actions. One listener class serves every button,
 * and the action code given to the constructor picks the branch. Codes 6 and 7 and any unlisted
 * code open the EQ, key-set and more-settings screens, and 0 closes the screen. Code 1 opens a
 * rename dialog filled from the view model's device name. Codes 2 to 4 request a work mode change
 * only when it differs from the mode the view model holds, and code 5 gathers user and device data
 * before it opens the AI home screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.core2.CallbackHost;
import app.device.AppState;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.dialog.EditTextDialog;
import app.locale.LocaleHelper;
import util.Logger2;
import settings.DeviceMode;
import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;
import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.response.UserInfoData;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceEqActivity;
import com.talvelia.audio.ui.DeviceKeysetActivity;
import com.talvelia.audio.ui.DeviceMoreActivity;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.response.UserInfo;
import fenveto.DeviceInfoViewModel;
import fenveto.LiveDataDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

public final class DeviceDetailsClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 7 have their own cases, and any other value opens
     * the more-settings screen.
     */
    public final int action;

    /**
     * Every branch works through this screen: it supplies the view model, the rename dialog and
     * the context used to start other screens.
     */
    public final DeviceDetailsActivity activity;

    public DeviceDetailsClickListener(DeviceDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DeviceDetailsActivity activity = this.activity;
        switch (action) {
            default:
                int i = DeviceDetailsActivity.INIT_MARKER;
                activity.getClass();
                activity.startActivity(new Intent(activity, DeviceMoreActivity.class));
                return;
            case 0:
                int i4 = DeviceDetailsActivity.INIT_MARKER;
                activity.finish();
                return;
            case 1:
                // The same dialog instance is used for every tap, so the isAdded check keeps a
                // second tap from showing it again while it is already added.
                EditTextDialog editTextDialog = activity.editTextDialog;
                if (!editTextDialog.isAdded()) {
                    editTextDialog.title = activity.getString(R.string.device_details_pop_rename_title);
                    editTextDialog.hint = activity.getString(R.string.device_details_pop_rename_hint);
                    DeviceInfoViewModel deviceInfoViewModel = activity.viewModel;
                    // The device name LiveData is created and fed lazily on first use
                    if (deviceInfoViewModel.deviceNameLive == null) {
                        deviceInfoViewModel.deviceNameLive = new MutableLiveData();
                        deviceInfoViewModel.repository.setOnDeviceNameListener(new LiveDataDispatcher(deviceInfoViewModel, 2));
                    }
                    // On first use the LiveData can still hold no value, and the dialog then gets
                    // a null text instead of the current name.
                    editTextDialog.text = (String) deviceInfoViewModel.deviceNameLive.getValue();
                    // The dialog's result goes to a callback host bound to this activity, set
                    // before show so the listener is in place when the dialog appears.
                    editTextDialog.listener = new CallbackHost(17, activity);
                    editTextDialog.show(activity.getSupportFragmentManager(), "DeviceDetailsActivity");
                    return;
                }
                return;
            case 2:
                DeviceMode deviceMode = DeviceMode.MUSIC;
                // Tapping the mode that is already active sends nothing. Otherwise the controls
                // are disabled first and then the repository is asked to switch; cases 3 and 4 do
                // the same for GAME and ZONE.
                if (activity.viewModel.getFeatureInfo().getValue() != deviceMode) {
                    activity.disableControlsTemporarily();
                    activity.viewModel.repository.setWorkMode(deviceMode);
                    return;
                }
                return;
            case 3:
                DeviceMode deviceMode2 = DeviceMode.GAME;
                if (activity.viewModel.getFeatureInfo().getValue() != deviceMode2) {
                    activity.disableControlsTemporarily();
                    activity.viewModel.repository.setWorkMode(deviceMode2);
                    return;
                }
                return;
            case 4:
                DeviceMode deviceMode3 = DeviceMode.ZONE;
                if (activity.viewModel.getFeatureInfo().getValue() != deviceMode3) {
                    activity.disableControlsTemporarily();
                    activity.viewModel.repository.setWorkMode(deviceMode3);
                    return;
                }
                return;
            case 5:
                int i11 = DeviceDetailsActivity.INIT_MARKER;
                s_2 userInfoState = QcCommand.lock;
                boolean z = userInfoState.b;
                UserInfoData userInfo = userInfoState.l();
                UserInfo aIUserInfo = new UserInfo();
                // When field b of the shared state is true, name and email are copied from the
                // stored user data, if there is any. Otherwise only a name read through Logger2 is
                // used.
                if (z) {
                    // If b is true but no user data is stored, the AI user info is passed on with
                    // no name or email.
                    if (userInfo != null) {
                        String userName = userInfo.getUserName();
                        aIUserInfo.setUserName(userName);
                        aIUserInfo.setEmail(userInfo.getEmail());
                    }
                } else {
                    String userName2 = Logger2.getUserName(activity);
                    aIUserInfo.setUserName(userName2);
                }
                s_2 instance = GlideManagerHolder.lifecycleMonitor;
                instance.b = true;
                instance.x(aIUserInfo);
                LinkedHashMap deviceCache = AppState.sessionCache;
                DeviceInfo deviceInfo = RepositoryHolder.repository.getDeviceInfo();
                // The repository may have no device info yet, so the MAC read is null-guarded and
                // stays null in that case.
                String deviceMac = deviceInfo == null ? null : deviceInfo.getMac();
                if (deviceInfo != null) {
                    deviceInfo.getLicense();
                }
                AppConfig instance2 = ConfigHolder.config;
                Locale current = LocaleHelper.getCurrentLocale();
                instance2.getClass();
                com.bumptech.glide.d_2.u(current);
                // The product id goes to the licence requests, so without device info the AI home
                // is not opened.
                if (deviceInfo == null) return;
                int ordinal = deviceInfo.getProductId();
                // The MAC read above becomes the device id, and auth type 0 is set on the same
                // shared FeatureAi instance that the calls below go on configuring.
                FeatureAi featureAi = FeatureAi.getInstance().setDeviceId(deviceMac).setAuthType(0);
                // Only one trailing slash is removed: a base URL ending in "x/api/" becomes
                // "x/api", and one ending in "x//" becomes "x/".
                featureAi.setDeepSeekParam(api.ApiClient.baseUrl().replaceFirst("/$", ""), "original").setShowDeepSeek(true);
                AuthCodeLimit[] limits = {new AuthCodeLimit("39", "40")};
                // The single limit is copied into a list of capacity 1 and wrapped as
                // unmodifiable, so the feature cannot change the list it is given.
                ArrayList<AuthCodeLimit> list = new ArrayList<>(1);
                AuthCodeLimit limit = limits[0];
                Objects.requireNonNull(limit);
                list.add(limit);
                // The product id becomes a string through concatenation, so 12 becomes "12".
                // startAIHome is called last, after every setting above is already on the
                // instance.
                featureAi.setAuthCodeLimitList(Collections.unmodifiableList(list)).setDeviceModel("8993", "1", ordinal + "").startAIHome();
                return;
            case 6:
                int i12 = DeviceDetailsActivity.INIT_MARKER;
                activity.getClass();
                activity.startActivity(new Intent(activity, DeviceEqActivity.class));
                return;
            case 7:
                int i13 = DeviceDetailsActivity.INIT_MARKER;
                activity.getClass();
                activity.startActivity(new Intent(activity, DeviceKeysetActivity.class));
                return;
        }
    }
}
