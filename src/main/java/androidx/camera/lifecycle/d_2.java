/*
 * One callback type that captures one object and a kind number. It is used as a future transform,
 * completer-attach action, decoder scorer, discovery and packet-timeout listener, rotation
 * observer, navigation and activity-result handler, accessibility command, event callback and
 * LiveData observer. Every method casts b to the type its use needs; onActivityResult, attach and
 * onVolumeChanged also branch on the kind, and the rest ignore it, so a mismatched b fails with
 * ClassCastException.
 */
package androidx.camera.lifecycle;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.z0_2;
import androidx.lifecycle.Observer;

import async.AsyncResult;

import androidx.core.os.CancellationSignal;

import analytics.EventCollector;
import collect.EventRecord;

import com.google.android.exoplayer2.Format;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.navigation.NavigationBarView;
import com.jieli.bluetooth.impl.RcspAuth;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.ConnectedDevicesFetcher;
import com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.PairedDevicesFetcher;
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.Plugin;
import com.qualcomm.qti.gaiaclient.core.gaia.core.sending.PacketTimeOutManager;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.GetConnectedDevicesRequest;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.GetPairedDevicesRequest;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppHomeActivity;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;

import app.util.StringUtils;

import async.ParamHolder;
import completion.TorchCommandAction;

import app.voiceassistant.LoadingDialog;
import util.Logger2;
import core.RotationObserver;
import core.RotationUpdate;

import binding.ListItemBinding;

import decoder.DecoderInfo;
import decoder.DecoderQueryException;
import decoder.FormatScorer;

import app.core2.CallbackHost;

import app.fragment.DeviceListFragment;

import app.net.CallbackDispatcher;

import app.extras.ExtrasBase;

import app.ui.handlers.FeedbackUploadCallback;

import futures.AsyncTransform;
import futures.FutureOps;

import geometry.Rects;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.device.dispatch.EventCallback;
import app.device.dispatch.SparseKeySet;

import processing.OutputConfig;
import processing.RotationTarget;
import processing.SettableResult;
import processing.SurfaceOutputHolder;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.DispatchTask;

import textureview.TextureViewHolder;

public final class d_2 implements AsyncTransform, CancellationSignal.OnCancelListener, TorchCommandAction, FormatScorer, RcspAuth.IRcspAuthOp, PacketTimeOutManager.TimeOutListener, ConnectedDevicesFetcher.ConnectedDevicesFetcherListener, PairedDevicesFetcher.PairedDevicesFetcherListener, RotationObserver, NavigationBarView.OnItemSelectedListener, ActivityResultCallback, EventCallback, AccessibilityViewCommand, Observer {
    /**
     * The one captured object; its type follows from the method the instance is used through.
     */
    public final Object b;

    /**
     * Read only by onActivityResult, onVolumeChanged and attach.
     */
    public final int a;

    public d_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DeviceListFragment deviceListFragment = (DeviceListFragment) this.b;
        List list = (List) obj;
        if (list != null) {
            if (!list.isEmpty()) {
                deviceListFragment.deviceAdapter.setItems(list);
                ((ListItemBinding) deviceListFragment.binding).recyclerView.scrollToPosition(0);
                return;
            }
        }
        deviceListFragment.deviceAdapter.setItems(null);
    }

    @Override // decoder.FormatScorer
    public final int score(Object obj) {
        Format format = (Format) this.b;
        DecoderInfo decoderInfo = (DecoderInfo) obj;
        try {
            return decoderInfo.supports(format) ? 1 : 0;
        } catch (DecoderQueryException unused) {
            return -1;
        }
    }

    @Override // futures.AsyncTransform
    public final AsyncResult apply(Object obj) {
        LoadingDialog loadingDialog = (LoadingDialog) this.b;
        Void unused = (Void) obj;
        return loadingDialog.readyFuture;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (a) {
            // Kind 22: logs the Uri with the current image slot, then runs a DispatchTask of
            // variant 17 on a new thread with the activity, the Uri and a FeedbackUploadCallback.
            // The slot index is read now, so a later change to selectedImageIndex does not move
            // this result.
            case 22:
                UserFeedbackActivity userFeedbackActivity = (UserFeedbackActivity) this.b;
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    if (uri != null) {
                        Logger2.log("UserFeedbackActivity", "selected image uri: " + uri + ", index: " + userFeedbackActivity.selectedImageIndex);
                        new Thread(new DispatchTask(userFeedbackActivity, uri, new FeedbackUploadCallback(userFeedbackActivity, userFeedbackActivity.selectedImageIndex), 17)).start();
                        return;
                    }
                    return;
                }
                return;
            // Any other kind: the user info screen, which runs a DispatchTask of variant 18 with a
            // CallbackDispatcher of kind 28 on a new thread.
            default:
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.b;
                ActivityResult activityResult2 = (ActivityResult) obj;
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent intent2 = activityResult2.getData();
                if (intent2 == null) {
                    return;
                }
                Uri data = intent2.getData();
                if (data == null) {
                    return;
                }
                Logger2.log("UserInfoActivity", "selected image uri: " + data);
                new Thread(new DispatchTask(userInfoActivity, data, new CallbackDispatcher(28, userInfoActivity), 18)).start();
                return;
        }
    }

    @Override // core.RotationObserver
    public final void onRotationUpdate(RotationUpdate update) {
        Iterator it = ((Map) this.b).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int degrees = update.rotationDegrees;
            int outputDegrees = ((OutputConfig) entry.getKey()).rotationDegrees;
            int rotation = degrees - outputDegrees;
            if (((OutputConfig) entry.getKey()).mirroring) {
                rotation = -rotation;
            }
            RectF defaultRect = Rects.DEFAULT_RECT;
            ((RotationTarget) entry.getValue()).setRotation(((rotation % 360) + 360) % 360, -1);
        }
    }

    /**
     * Kind 17: the home screen's bottom bar switches its pages without animation; the item shows
     * as selected.
     */
    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        AppHomeActivity activity = (AppHomeActivity) this.b;
        // An unknown item id leaves the page as it is but still returns true.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_homepage) {
            activity.binding.viewPager.setCurrentItem(0, false);
        } else if (itemId == R.id.menu_product) {
            activity.binding.viewPager.setCurrentItem(1, false);
        } else if (itemId == R.id.menu_mine) {
            activity.binding.viewPager.setCurrentItem(2, false);
        }
        return true;
    }

    /** Kinds 15 (DeviceModelImpl) and 16 (DeviceModelQCImpl): the phone's media volume changed, in percent. */
    public final void onVolumeChanged(int volume) {
        // Any kind other than 15 is read as the QC model, so only kinds 15 and 16 may call this;
        // with no listener set, the value is dropped.
        fenveto.LiveDataDispatcher listener = this.a == 15 ? ((app.device2.DeviceModelImpl) this.b).volumeListener : ((app.device2.DeviceModelQCImpl) this.b).volumeListener;
        if (listener != null) {
            listener.dispatch(volume);
        }
    }

    /**
     * Reports a rename result on the details screen. b is a CallbackHost whose host must be a
     * DeviceDetailsActivity, and success or failure picks the icon and message handed to
     * dismissThenPost; a null Boolean throws NullPointerException when unboxed.
     */
    public final void e(Boolean success) {
        DeviceDetailsActivity deviceDetailsActivity = (DeviceDetailsActivity) ((CallbackHost) this.b).host;
        if (success) {
            DeviceDetailsActivity.dismissThenPost(deviceDetailsActivity, R.drawable.icon_pop_success, deviceDetailsActivity.getString(R.string.device_details_pop_rename_success));
        } else {
            DeviceDetailsActivity.dismissThenPost(deviceDetailsActivity, R.drawable.icon_pop_fail, deviceDetailsActivity.getString(R.string.device_details_pop_rename_fail));
        }
    }

    @Override // completion.TorchCommandAction
    public final Object attach(ParamHolder holder) {
        switch (a) {
            // Kind 2: hands the future and the holder to FutureOps.propagate with false, on the
            // executor.
            case 2:
                AsyncResult future = (AsyncResult) this.b;
                FutureOps.propagate(false, future, holder, StringUtils.executor());
                return "nonCancellationPropagating[" + future + "]";
            // Kind 12: keeps the holder on the result so it can be completed later; the label
            // shows the result's hash code.
            case 12:
                SettableResult settableResult = (SettableResult) this.b;
                settableResult.completer = holder;
                return "SettableFuture hashCode: " + settableResult.hashCode();
            case 13:
                SurfaceOutputHolder surfaceOutput = (SurfaceOutputHolder) this.b;
                surfaceOutput.closeCompleter = holder;
                return "SurfaceOutputImpl close future complete";
            // Any other kind: the texture view's next-frame completer is set to the holder.
            default:
                TextureViewHolder textureViewHolder = (TextureViewHolder) this.b;
                textureViewHolder.nextFrameCompleter.set(holder);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void onCancel() {
        z0_2 operation = (z0_2) this.b;
        Intrinsics.checkNotNullParameter(operation, "this$0");
        operation.a();
    }

    @Override // com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.ConnectedDevicesFetcher.ConnectedDevicesFetcherListener
    public final void onGetConnectedDevices(List list) {
        GetConnectedDevicesRequest.d((GetConnectedDevicesRequest) this.b, list);
    }

    @Override // com.qualcomm.qti.gaiaclient.core.bluetooth.discovery.PairedDevicesFetcher.PairedDevicesFetcherListener
    public final void onGetPairedDevices(List list) {
        GetPairedDevicesRequest.d((GetPairedDevicesRequest) this.b, list);
    }

    @Override // app.device.dispatch.EventCallback
    public final void onEvent(Object obj, SparseKeySet sparseKeySet) {
        SparseBooleanArray keys = sparseKeySet.keys;
        EventCollector eventCollector = (EventCollector) this.b;
        if (obj == null) {
            SparseArray records = eventCollector.records;
            SparseArray selected = new SparseArray(keys.size());
            for (int index = 0; index < keys.size(); index++) {
                int keyAt = sparseKeySet.keyAt(index);
                EventRecord eventRecord = (EventRecord) records.get(keyAt);
                Objects.requireNonNull(eventRecord);
                selected.append(keyAt, eventRecord);
            }
            throw null;
        }
        throw new ClassCastException();
    }

    @Override // com.qualcomm.qti.gaiaclient.core.gaia.core.sending.PacketTimeOutManager.TimeOutListener
    public final void onTimeOut(GaiaPacket gaiaPacket) {
        Plugin.b((Plugin) this.b, gaiaPacket);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.b;
        if (!bottomSheetDragHandleView.f) {
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.d;
        boolean skipHalfExpanded = bottomSheetBehavior.isFitToContents();
        int target = 6;
        int alternative = 3;
        int currentState = bottomSheetBehavior.getState();
        if (currentState == 4) {
            if (!skipHalfExpanded) {
                alternative = 6;
            }
            bottomSheetBehavior.setState(alternative);
        } else if (currentState == 3) {
            if (skipHalfExpanded) {
                target = 4;
            }
            bottomSheetBehavior.setState(target);
        } else {
            if (!bottomSheetDragHandleView.g) {
                alternative = 4;
            }
            bottomSheetBehavior.setState(alternative);
        }
        return true;
    }

    @Override // com.jieli.bluetooth.impl.RcspAuth.IRcspAuthOp
    public final boolean sendAuthDataToDevice(BluetoothDevice bluetoothDevice, byte[] data) {
        return ((RcspOpImpl) this.b).sendDataToDevice(bluetoothDevice, data);
    }

    /**
     * Always kind 27, holding the collector that onEvent reads.
     */
    public d_2(EventCollector eventCollector, ExtrasBase extras) {
        a = 27;
        this.b = eventCollector;
    }
}
