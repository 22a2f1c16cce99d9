/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds an integer
 * kind and a target object; onClick switches on kind, casts target to the type that branch expects
 * and runs a short action on it. Most branches close an activity, dismiss a dialog or stop a
 * service. A few flip a selection, toggle a password field, stop chat playback or gate the
 * device-scan screen behind Bluetooth, GPS and permission checks. The caller must pair each kind
 * with a target of exactly the class its branch casts to, or onClick throws ClassCastException.
 */
package app.click;

import app.model.EqPresets;

import app.bridge.DispatchHandler;
import app.bridge.MultiArgHandler;
import app.chat.adapter.ChatAdapter;
import app.chat.adapter.ChatListAdapter;
import app.chat.adapter.MultiTypeAdapter;
import app.dialog.CommonDialog;
import app.dialog.EditTextDialog;
import app.dialog.OptionPickerDialog;
import app.dialog.TimePickerDialogFragment;
import app.dialog.VolumeDialogFragment;
import app.dispatch3.TaggedHandler;
import app.fragment.DeviceListFragment;
import app.ui.handlers2.ImageListObserver;
import app.net.MultiCallback;
import app.permission.PermissionRequest;
import app.permission.PermissionUtils;
import app.viewmodel.RecordingViewModel;
import app.voiceassistant.CountryCodeDialogFragment;
import app.voiceassistant.EditCallback;
import app.voiceassistant.EditDialog;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.w_2;
import com.google.android.material.textfield.t_2;
import com.king.camera.scan.BaseCameraScanActivity;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppVersionActivity;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.DeviceFindActivity;
import com.talvelia.audio.ui.DeviceMoreActivity;
import com.talvelia.audio.ui.DeviceScanSelectActivity;
import com.talvelia.audio.ui.ProductGuideListActivity;
import com.talvelia.audio.ui.ProductVideoListActivity;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.LogFileActivity;

import binding.SettingsBinding;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared click listener: {@code kind} selects which action runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch number read by onClick. Values 0 to 28 have their own branches; any other value,
     * including negatives, falls to the default branch, which treats target as a LogFileActivity.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. It is never checked for null, and every branch
     * dereferences it, so a null target throws NullPointerException on click.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Constructor for list adapters: the holder becomes the target, and kind selects the branch
     * just as in the two-argument constructor.
     */
    public ClickDispatcher(androidx.recyclerview.widget.ListAdapter holder, Object payload, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public final void onClick(View v) {
        // Both fields are final, so the switch always sees the values fixed at construction.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Inverts the flag from D.a() and pushes the new value to both D.e.b() and C, so
                // repeated clicks alternate; for example, a() returning true sends false to both.
                // The e update happens only when e is non-null and e.a().i() holds, while C is
                // updated whenever it is non-null.
                BaseCameraScanActivity activity = (BaseCameraScanActivity) target;
                DeviceModel deviceModel = activity.D;
                if (deviceModel != null) {
                    boolean isSelectAll = deviceModel.a();
                    boolean newSelectAll = !isSelectAll;
                    if (activity.D.e != null && activity.D.e.a().i()) {
                        activity.D.e.b().f(newSelectAll);
                    }
                    if (activity.C != null) {
                        activity.C.setSelected(newSelectAll);
                    }
                }
                break;
            }
            case 1: {
                // The listener is kept in the adapter's extra field. When none is attached the
                // click does nothing; otherwise the activity's chat session stops playback with a
                // null argument.
                ImageListObserver itemListener = (ImageListObserver) ((ChatListAdapter) target).extra;
                if (itemListener != null) {
                    itemListener.activity.chatSession.stopPlayback(null);
                }
                break;
            }
            case 2: {
                ChatListAdapter adapter = (ChatListAdapter) target;
                // Works like branch 1, but the listener's target is an AIChatActivity, whose view
                // model stops playback.
                app.callback.CallbackAdapter chatListener = (app.callback.CallbackAdapter) adapter.extra;
                if (chatListener != null) {
                    ((AIChatActivity) chatListener.target).viewModel.stopPlayback(null);
                }
                break;
            }
            case 3: {
                ((ChatAdapter) target).getClass();
                break;
            }
            case 4: {
                ((ChatAdapter) target).getClass();
                break;
            }
            case 5: {
                ((ChatAdapter) target).getClass();
                break;
            }
            case 6: {
                ((CountryCodeDialogFragment) target).dismiss();
                break;
            }
            case 7: {
                // Clears the cancelled flag and dismisses the dialog before notifying the
                // callback, so onCancel runs after the dialog has been asked to close. Without a
                // callback, only the dismissal happens.
                EditDialog dialog = (EditDialog) target;
                dialog.cancelled = false;
                dialog.dismiss();
                EditCallback cb = dialog.callback;
                if (cb != null) {
                    cb.onCancel();
                }
                break;
            }
            case 8: {
                w_2 picker = (w_2) target;
                // v1's enabled state is taken from d0().j() and t1 is toggled. Then i1 flips: 1
                // becomes 0 and any other value becomes 1, so 0 gives 1 and an unexpected 2 also
                // gives 1. Finally h0 and g0 run with the updated state.
                picker.v1.setEnabled(picker.d0().j());
                picker.t1.toggle();
                int i = picker.i1;
                picker.i1 = i == 1 ? 0 : 1;
                picker.h0(picker.t1);
                picker.g0();
                break;
            }
            case 9: {
                com.google.android.material.textfield.c_2 cl = (com.google.android.material.textfield.c_2) target;
                // Clears the existing Editable in place and calls o() only when the EditText
                // exists. A null Editable skips the clear, but o() still runs.
                EditText ph = cl.i;
                if (ph != null) {
                    Editable text = ph.getText();
                    if (text != null) {
                        text.clear();
                    }
                    cl.o();
                }
                break;
            }
            case 10: {
                ((com.google.android.material.textfield.j_2) target).s();
                break;
            }
            case 11: {
                t_2 ll = (t_2) target;
                TextView tv = ll.f;
                if (tv != null) {
                    // Saves the selection end before swapping the transformation method and
                    // restores it afterwards, so switching between masked and plain text keeps the
                    // caret in place. getSelectionEnd returns -1 when there is no selection, and
                    // the cs >= 0 check skips that case. Masked text becomes plain; anything else,
                    // including no method at all, becomes masked.
                    int cs = tv.getSelectionEnd();
                    TextView textView = ll.f;
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        ll.f.setTransformationMethod(null);
                    } else {
                        ll.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cs >= 0) {
                        ll.f.setSelection(cs);
                    }
                    ll.o();
                }
                break;
            }
            case 12: {
                // Branches 12 to 17, 24, 25, 27, 28 and the default each close their activity with
                // finish() and do nothing else.
                AppVersionActivity activity = (AppVersionActivity) target;
                activity.finish();
                break;
            }
            case 13: {
                AppWebActivity activity = (AppWebActivity) target;
                activity.finish();
                break;
            }
            case 14: {
                DeviceFindActivity activity = (DeviceFindActivity) target;
                activity.finish();
                break;
            }
            case 15: {
                DeviceScanSelectActivity activity = (DeviceScanSelectActivity) target;
                activity.finish();
                break;
            }
            case 16: {
                ProductGuideListActivity activity = (ProductGuideListActivity) target;
                activity.finish();
                break;
            }
            case 17: {
                ProductVideoListActivity activity = (ProductVideoListActivity) target;
                activity.finish();
                break;
            }
            case 18: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                // The handler sits in the adapter's payload; without it the click does nothing.
                // With it, the checks run in order and the first failure stops the flow: Bluetooth
                // off or absent, then the GPS provider off, then any missing permission. Only when
                // all three pass does DeviceScanSelectActivity start.
                TaggedHandler gh = (TaggedHandler) adapter.payload;
                if (gh != null) {
                    DeviceListFragment fragment = (DeviceListFragment) gh.target;
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // getDefaultAdapter returns null on hardware without Bluetooth, and that case
                    // is handled the same as an adapter that is switched off.
                    boolean bluetoothDisabled = bluetoothAdapter == null ? true : !bluetoothAdapter.isEnabled();
                    if (bluetoothDisabled) {
                        fragment.showBluetoothDialog();
                    } else {
                        Context context = fragment.requireContext();
                        CommonDialog dialog = fragment.popupDialog;
                        // "location" is the value of Context.LOCATION_SERVICE. Only the GPS
                        // provider is tested, so a device with network location but GPS off still
                        // gets the location dialog.
                        boolean locationModuleUnavailable = !((LocationManager) context.getSystemService("location")).isProviderEnabled("gps");
                        if (locationModuleUnavailable) {
                            // The fragment reuses a single popupDialog instance. The isAdded guard
                            // keeps a second click from showing it again while it is already
                            // attached.
                            if (!dialog.isAdded()) {
                                dialog.title = fragment.getString(R.string.device_list_pop_location_title);
                                dialog.message = fragment.getString(R.string.device_list_pop_location_tips);
                                dialog.listener = new DispatchHandler(5, fragment);
                                dialog.show(fragment.getChildFragmentManager(), "DeviceListFragment");
                            }
                        } else {
                            String[] permissions;
                            Set<String> deniedPermissions = new HashSet<>();
                            // SDK_INT above 30 means API level 31 or later; those levels read
                            // EqPresets.a, and older levels read EqPresets.b.
                            if (Build.VERSION.SDK_INT > 30) {
                                permissions = EqPresets.a;
                            } else {
                                permissions = EqPresets.b;
                            }
                            // Collect every required permission that is not granted yet
                            for (String permission : permissions) {
                                // Each permission is checked on its own. Collecting them into a
                                // HashSet drops duplicates, so a permission listed twice appears
                                // once in denyArray, and the order of denyArray need not match the
                                // source array.
                                boolean isGrant = PermissionUtils.b(fragment.requireContext(), PermissionRequest.b(new String[]{permission}));
                                if (!isGrant) {
                                    deniedPermissions.add(permission);
                                }
                            }
                            String[] denyArray = deniedPermissions.toArray(new String[0]);
                            if (denyArray.length > 0) {
                                String message = fragment.getString(R.string.device_list_pop_permission_tips);
                                // The names denied on this click are handed to the listener, so it
                                // gets the permissions found missing now rather than the full
                                // required list.
                                MultiArgHandler listener = new MultiArgHandler(16, gh, denyArray, false);
                                // Title, message and listener are assigned only when dialog.isAdded() is
                                // false, so the dialog's current contents are left alone
                                // otherwise.
                                if (!dialog.isAdded()) {
                                    dialog.title = fragment.getString(R.string.device_list_pop_common_title);
                                    dialog.message = message;
                                    dialog.listener = listener;
                                    dialog.show(fragment.getChildFragmentManager(), "DeviceListFragment");
                                }
                            } else {
                                // Reached only when denyArray is empty, meaning every listed
                                // permission is already granted.
                                Intent intent = new Intent(fragment.requireActivity(), DeviceScanSelectActivity.class);
                                fragment.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            }
            case 19: {
                ((OptionPickerDialog) target).dismiss();
                break;
            }
            case 20: {
                ((EditTextDialog) target).dismiss();
                break;
            }
            case 21: {
                ((VolumeDialogFragment) target).dismiss();
                break;
            }
            case 22: {
                TimePickerDialogFragment dialog = (TimePickerDialogFragment) target;
                dialog.dismiss();
                // dismiss() runs even when no callback is set.
                MultiCallback callback = dialog.callback;
                if (callback != null) {
                    DeviceMoreActivity activity = (DeviceMoreActivity) callback.target;
                    // The value read from getBatteryLevel() is named delaySeconds here. Null or 0
                    // unchecks switchTime; for example, 0 turns the switch off while 30 leaves it
                    // as it is.
                    Integer delaySeconds = (Integer) activity.viewModel.getBatteryLevel().getValue();
                    if (delaySeconds == null || delaySeconds.intValue() == 0) {
                        SettingsBinding binding = (SettingsBinding) activity.binding;
                        binding.switchTime.setChecked(false);
                    }
                }
                break;
            }
            case 23: {
                CallTransFloatWindowService s = (CallTransFloatWindowService) target;
                // stopSelf asks the system to stop this started service from inside its own click
                // handler.
                s.stopSelf();
                break;
            }
            case 24: {
                AuthDeviceListActivity activity = (AuthDeviceListActivity) target;
                activity.finish();
                break;
            }
            case 25: {
                CallTransInfoListActivity activity = (CallTransInfoListActivity) target;
                activity.finish();
                break;
            }
            case 26: {
                CardRecordActivity activity = (CardRecordActivity) target;
                RecordingViewModel vm = activity.viewModel;
                // Shows the tip dialog only when a view model exists, reports available and is not
                // recording. Every other combination finishes the activity; for example, an active
                // recording or a null view model leads straight to finish().
                if (vm != null && vm.isAvailable() && !activity.viewModel.isRecording()) {
                    activity.showTipDialog();
                } else {
                    activity.finish();
                }
                break;
            }
            case 27: {
                CardRecordListActivity activity = (CardRecordListActivity) target;
                activity.finish();
                break;
            }
            case 28: {
                FeedbackActivity activity = (FeedbackActivity) target;
                activity.finish();
                break;
            }
            default: {
                LogFileActivity activity = (LogFileActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
