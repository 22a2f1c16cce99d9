/*
 * Routes switch and checkbox changes from several screens through one listener, with the mode
 * fixing both the type target is cast to and the action. Mode 0 turns dual connection on or off on
 * the device in use. Mode 1 sends a RINGING or NORMAL find request, 2 and 4 show or mask a
 * password field, and 3 copies the state onto a Chip. Any other mode toggles the voice-assistant
 * settings. Modes 0, 1, 4 and the settings mode act only when the button is pressed, so changes
 * made in code through setChecked do nothing there.
 */
package app.ui.handlers;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import databinding.DelayedTask;
import databinding.SettingsBinding;
import binding.FormBinding;
import app.bridge.CallbackAdapter;
import com.google.android.material.chip.Chip;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceFindActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import connect.DoubleConnectHolder;
import app.core2.CallbackHost;
import fenveto.FenveToViewModel;
import fenveto.ScanViewModel;
import app.device2.DeviceFindListener;
import app.fragment.ConnectionView;
import model.DeviceFindRequest;
import app.constant.DeviceSide2;
import app.net.MultiCallback;
import app.speech.AppConfig;
import app.speech.ConfigHolder;

import java.util.Objects;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as KeyEvent.Callback, which both activities and views implement, so one field can hold
     * an activity or a Chip; each case casts it to the type its mode expects.
     */
    public final KeyEvent.Callback target;
    public final int mode;
    public SwitchCheckedListener(KeyEvent.Callback device, int mode) {
        this.mode = mode;
        this.target = device;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                final DeviceDualpairActivity activity = (DeviceDualpairActivity) target;
                if (buttonView.isPressed()) {//手动开关
                    FenveToViewModel device=activity.viewModel;
                    DoubleConnectHolder device1 = device.getController();
                    final androidx.lifecycle.MutableLiveData device2 = device.getConnectionState();
                    Objects.requireNonNull(device2);
                    final ConnectionView interceptor = new ConnectionView(6, device2);
                    RCSPController rcspController = (RCSPController) device1.rcspController;
                    final BluetoothDevice usingDevice = rcspController.getUsingDevice();
                    // Reads the dual-connection state from the device info of the device in use; a
                    // null device info here would throw.
                    DoubleConnectionState doubleConnectionState = rcspController.getDeviceInfo(usingDevice).getDoubleConnectionState();
                    // When a state exists, its on flag is changed and written back, with the
                    // outcome routed through CallbackHost to the ConnectionView that wraps the
                    // view model's connection-state LiveData; when none exists, that view gets
                    // FALSE at once.
                    if (doubleConnectionState != null) {
                        doubleConnectionState.setOn(isChecked);
                        rcspController.setDoubleConnectionState(usingDevice, doubleConnectionState, new CallbackHost(13, interceptor));
                    } else {
                        interceptor.setResult(Boolean.FALSE);
                    }
                    // The views are refreshed from the switch state straight away, not from the
                    // device's reply.
                    activity.refreshViews(isChecked);
                }
                break;
            case 1:
                final DeviceFindActivity activity2 = (DeviceFindActivity) target;
                if (buttonView.isPressed()) {//手动开关
                    ScanViewModel scanviewmodel = activity2.viewModel;
                    // Checked asks for RINGING and unchecked for NORMAL; the request and a
                    // MultiCallback tied to the view model go to the repository.
                    final DeviceFindRequest deviceFindRequest = isChecked ? DeviceFindRequest.RINGING : DeviceFindRequest.NORMAL;
                    DeviceFindListener findController = scanviewmodel.repository;
                    final DeviceSide2 side = DeviceSide2.LEFT;
                    final MultiCallback baseCallback = new MultiCallback(29, scanviewmodel);
                    findController.onDeviceFound(deviceFindRequest,baseCallback);
                }
                break;
            case 2:
                SignLoginActivity activity1 = (SignLoginActivity) target;
                // Same visible or masked toggle and cursor reset as the registration listener, but
                // with no isPressed guard, so programmatic changes also apply.
                if (isChecked) {
                    ((FormBinding) activity1.binding).passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ((FormBinding) activity1.binding).passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                ((FormBinding) activity1.binding).passwordInput.setSelection(((FormBinding) activity1.binding).passwordInput.getText().length());
                break;
            case 3:
                // The equality check skips setChecked when the chip already has the requested
                // state.
                Chip chip = (Chip) target;
                // Chip.setChecked tells the chip's group listener when the state actually changes.
                if (chip.isChecked() != isChecked) {
                    chip.setChecked(isChecked);
                }
                break;
            case 4:
                LoginActivity activity3 = (LoginActivity) target;
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        ((DelayedTask) activity3.binding).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        ((DelayedTask) activity3.binding).tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    ((DelayedTask) activity3.binding).tvPassword.setSelection(((DelayedTask) activity3.binding).tvPassword.getText().length());
                }
                break;
            default:
                SettingsActivity activity4 = (SettingsActivity) target;
                if (buttonView.isPressed()) {
                    // Updates the shared in-memory config and writes the same value under
                    // voice_assistant_show so the two agree.
                    AppConfig configHolder = ConfigHolder.config;
                    configHolder.voiceAssistantShow = isChecked;
                    CallbackAdapter.getInstance().putBoolean2("voice_assistant_show", isChecked);
                    // Turning the assistant off also forces wake-up off, both in config and under
                    // voice_wake_up; turning it on reloads networkAvailable from the stored
                    // voice_wake_up value.
                    if (!isChecked) {
                        configHolder.networkAvailable = false;
                        CallbackAdapter.getInstance().putBoolean2("voice_wake_up", false);
                    } else {
                        configHolder.networkAvailable = ((SharedPreferences) CallbackAdapter.getInstance().primary).getBoolean("voice_wake_up", com.bumptech.glide.d_2.o());
                    }
                    ((SettingsBinding) activity4.binding).llVoiceWakeup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // The wake-up row is hidden and its switch is cleared when the assistant is
                    // off, matching the false value already written.
                    if (!isChecked) {
                        ((SettingsBinding) activity4.binding).swVoiceWakeUp.setChecked(false);
                    }
                }
                break;
        }
    }
}
