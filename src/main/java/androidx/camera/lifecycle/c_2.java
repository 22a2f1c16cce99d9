/*
 * One callback type that captures two objects and a kind number, and serves as a completer-attach
 * action, a cancel listener, a Bluetooth listener-notification callback and a plugin error
 * handler. attach and onCallback switch on the kind to decide how to cast and use the two objects,
 * while onCancel and run always treat them as an animator with an operation, or a vendor with a
 * plugin. Objects of other types than a use expects fail with ClassCastException at the cast. The
 * constructor takes the first object, the kind, then the second object.
 */
package androidx.camera.lifecycle;

import android.animation.Animator;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;
import android.view.Surface;


import app.core.AppContext;

import androidx.core.os.CancellationSignal;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.pc_slave.PCSlavePlayStatusInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFAudioSourceInfo;
import com.jieli.bluetooth.bean.device.spdif.SPDIFPlayStatusInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.callback.BaseCbManager;
import com.jieli.bluetooth.impl.callback.OnBtBleListenerHelper;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtBleListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.PluginStarter;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.V3QTILPlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.vendors.QTILV3Vendor;

import app.util.StringUtils;

import async.ParamHolder;
import completion.TorchCommandAction;

import app.voiceassistant.LoadingDialog;
import core.RendererConfig;

import futures.ChainListener;
import futures.ChainedFuture;
import futures.CompletedFuture;
import futures.FutureOps;

import ec.TaggedHandler;

import events.EventMessage;

import processing.RenderThread;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.DispatchTask;

import textureview.SurfaceResultCallback;
import textureview.TextureViewHolder;

public final class c_2 implements TorchCommandAction, CancellationSignal.OnCancelListener, BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler, PluginStarter.OnErrorRunnable {
    /**
     * First captured object, depending on use: provider, render thread, texture view holder,
     * Bluetooth device or GATT, animator, or vendor.
     */
    public final Object b;

    /**
     * Second captured object, depending on use: loading dialog, renderer config, surface,
     * Bluetooth event data, fragment operation, or plugin.
     */
    public final Object c;

    /**
     * Read only by attach and onCallback; onCancel and run ignore it.
     */
    public final int a;

    @Override // completion.TorchCommandAction
    public final Object attach(ParamHolder holder) {
        switch (a) {
            // Kind 0: inside the provider's lock, builds a future that starts from an already
            // completed null result and continues, through d_2 kind 0, into the dialog's ready
            // future, then adds a listener carrying that future, the holder and the dialog. Both
            // steps run on the same executor.
            case 0: {
                e_2 provider = (e_2) this.b;
                LoadingDialog loadingDialog = (LoadingDialog) this.c;
                synchronized (provider.a) {
                    ChainedFuture future = FutureOps.transformAsync(ChainedFuture.of(CompletedFuture.NULL_RESULT), new d_2(0, loadingDialog), StringUtils.executor());
                    future.addListener(new ChainListener(future, 0, new TaggedHandler(holder, 3, loadingDialog)), StringUtils.executor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            // Kind 28: posts a DispatchTask of variant 14, holding the render thread, the config
            // and the holder, onto the render thread together with an EventMessage built from code
            // 3.
            case 28: {
                RenderThread renderThread = (RenderThread) this.b;
                RendererConfig rendererConfig = (RendererConfig) this.c;
                renderThread.post(new DispatchTask(renderThread, rendererConfig, holder, 14), new EventMessage(3));
                return "Init GlRenderer";
            }
            // Any other kind: logs, then offers the surface to the holder's pending surface
            // request on the executor, with a result callback wrapping the holder, and returns a
            // label naming the request and the surface.
            default: {
                TextureViewHolder textureViewHolder = (TextureViewHolder) this.b;
                Surface surface = (Surface) this.c;
                AppContext.debug("TextureViewImpl", "Surface set on Preview.");
                textureViewHolder.surfaceRequest.provideSurface(surface, StringUtils.executor(), new SurfaceResultCallback(1, holder));
                StringBuilder sb = new StringBuilder("provideSurface[request=");
                sb.append(textureViewHolder.surfaceRequest);
                sb.append(" surface=");
                sb.append(surface);
                sb.append("]");
                return sb.toString();
            }
        }
    }

    @Override // com.jieli.bluetooth.impl.callback.BaseCbManager.CallbackImpl
    public final void onCallback(Object obj) {
        switch (this.a) {
            // Kind 2: a GATT characteristic event for a BLE listener.
            case 2:
                OnBtBleListenerHelper.a((BluetoothGatt) this.b, (BluetoothGattCharacteristic) this.c, (OnBtBleListener) obj);
                return;
            // Kinds 3 to 25 all go to RcspEventListenerManager.a, each with a different data type
            // for c.
            case 3:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (ConnectedBtInfo) this.c, (IRcspEventListener) obj);
                return;
            case 4:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (DevStorageInfo) this.c, (IRcspEventListener) obj);
                return;
            case 5:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (BatteryInfo) this.c, (IRcspEventListener) obj);
                return;
            case 6:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (LightControlInfo) this.c, (IRcspEventListener) obj);
                return;
            case 7:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (PlayModeInfo) this.c, (IRcspEventListener) obj);
                return;
            case 8:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (ReverberationParam) this.c, (IRcspEventListener) obj);
                return;
            case 9:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (ID3MusicInfo) this.c, (IRcspEventListener) obj);
                return;
            case 10:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (HearingAssistInfo) this.c, (IRcspEventListener) obj);
                return;
            case 11:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (MusicStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 12:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (VoiceMode) this.c, (IRcspEventListener) obj);
                return;
            case 13:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (DynamicLimiterParam) this.c, (IRcspEventListener) obj);
                return;
            case 14:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (VoiceFunc) this.c, (IRcspEventListener) obj);
                return;
            case 15:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (EqPresetInfo) this.c, (IRcspEventListener) obj);
                return;
            // Kind 16 carries a plain String as its data.
            case 16:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (String) this.c, (IRcspEventListener) obj);
                return;
            case 17:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (VolumeInfo) this.c, (IRcspEventListener) obj);
                return;
            case 18:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (SPDIFPlayStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 19:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (MusicNameInfo) this.c, (IRcspEventListener) obj);
                return;
            case 20:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (HearingChannelsStatus) this.c, (IRcspEventListener) obj);
                return;
            case 21:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (PCSlavePlayStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 22:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (SPDIFAudioSourceInfo) this.c, (IRcspEventListener) obj);
                return;
            case 23:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (FmStatusInfo) this.c, (IRcspEventListener) obj);
                return;
            case 24:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (AlarmListInfo) this.c, (IRcspEventListener) obj);
                return;
            case 25:
                RcspEventListenerManager.a((BluetoothDevice) this.b, (DoubleConnectionState) this.c, (IRcspEventListener) obj);
                return;
            // Every kind not listed above ends here, as a TWS broadcast message.
            default:
                TwsEventListenerHelper.a((BluetoothDevice) this.b, (DevBroadcastMsg) this.c, (ITwsEventListener) obj);
                return;
        }
    }

    @Override
    public final void onCancel() {
        Animator animator = (Animator) this.b;
        Object operation = this.c;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        animator.end();
        // The verbose message is only written when FragmentManager logging is on at VERBOSE.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override // com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.PluginStarter.OnErrorRunnable
    public final void run(Reason reason) {
        QTILV3Vendor.a((QTILV3Vendor) this.b, (V3QTILPlugin) this.c, reason);
    }

    /**
     * The two objects sit on either side of the kind; swapping them still compiles but breaks the
     * casts in every method.
     */
    public c_2(Object first, int kind, Object second) {
        a = kind;
        b = first;
        c = second;
    }
}
