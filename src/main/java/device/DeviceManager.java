/*
 * Holds three untyped slots, payload, helper and extra, that each method casts to the role it
 * serves, so one object can act as a frame buffer, a work-request builder, a codec wrapper, a Room
 * insert helper, an image header reader, a picker result collector or a device-change notifier.
 * Which methods may be called depends on what was stored: the Class constructor prepares the state
 * read by buildRequest, while the three-argument constructor fills the slots directly for the
 * other roles. Bluetooth earphone state flows from getConnectedDevices through refreshDevice into
 * notifyConnectionChanged and notifyDeviceChanged, which update views of registered home
 * activities. A method called on a slot holding another type fails with ClassCastException.
 */
package device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkSpec;

import binding.RootViewProvider;

import ui.callback.PathCallback;

import camera2.Camera2FrameResult;

import camerastate.AeState;
import camerastate.AfState;
import camerastate.AwbState;
import camerastate.CaptureState;

import capture.ImageSink;

import collections.CollectionSizes;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.data.DeviceInfo;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;

import command.CommandCallback;

import app.util2.AppUtils;

import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech.UserInfoHolder;

import content.DeviceModel2;

import account.AccountStore;
import core.FrameResult;
import app.request.RequestState;

import dao.CallTransInsertAdapter;

import databinding.AIHomeBinding;
import databinding.ActivityHomeAiCardRecordBinding;

import home.ActivityWeakHolder;


import util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import picker.DeviceModel;

import platform.DeviceSdk;


import stream.CommandFrame;

import core.UserInfo2;

import app.device.EarphoneUtil;
import app.util.StringUtils;

import app.core.AppContext;
import work.Constraints;
import work.Data;
import work.WorkRequestImpl;

public final class DeviceManager implements CommandFrame, PathCallback, DeviceModel2, RootViewProvider {
    public static DeviceManager instance;

    /**
     * First slot: a frame deque, a work id, a MediaCodec, a RoomDatabase, an InputStreamRewinder,
     * a LinearLayout, a Uri, a result list or the current DeviceInfo, depending on the role.
     */
    public Object payload;

    /**
     * Second slot: the lock for the frame deque, the WorkSpec, a CallTransInsertAdapter, a Glide
     * ArrayPool, a ClipDescription, the pending-media map or the set of registered activity
     * holders.
     */
    public Object helper;

    /**
     * Third slot: the ImageSink, the tag set, the codec's output buffers on old SDKs, the header
     * parser list, a second Uri or the DeviceModel listener.
     */
    public Object extra;

    public DeviceManager(Object payload, Object helper, Object extra) {
        this.payload = payload;
        this.helper = helper;
        this.extra = extra;
    }

    /**
     * Starts a work request for the given worker class: a random UUID id in payload, a WorkSpec
     * keyed by that id and the class name in helper, and a tag set holding the class name in
     * extra, all later read by buildRequest.
     */
    public DeviceManager(Class workerClass) {
        UUID uuid = UUID.randomUUID();
        this.payload = uuid;
        String id = ((UUID) this.payload).toString();
        String name = workerClass.getName();
        this.helper = new WorkSpec(id, 0, name, null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0,
                8388602);
        String[] names = {workerClass.getName()};
        int capacity = CollectionSizes.capacityFor(1);
        Collection collection = new LinkedHashSet<>(capacity);
        collection.add(names[0]);
        this.extra = collection;
    }

    public DeviceManager() {
    }

    /**
     * Removes the tail of the deque, which is the oldest frame because onImageAvailable adds new
     * frames at the head; it locks on helper like onImageAvailable, and throws
     * NoSuchElementException when the deque is empty.
     */
    public final Object removeLastFrame() {
        Object frame;
        synchronized (this.helper) {
            frame = ((ArrayDeque) this.payload).removeLast();
        }
        return frame;
    }

    /**
     * Lists bonded Bluetooth devices that are earphones and currently connected; the list is empty
     * when BLUETOOTH_CONNECT is denied on API 31 and above.
     */
    public static ArrayList<DeviceInfo> getConnectedDevices() {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        // Below API 31 no runtime permission is needed; a checkSelfPermission result of 0 means
        // granted.
        if (Build.VERSION.SDK_INT <= 30 || AppUtils.checkSelfPermission(AppContext.context, "android.permission.BLUETOOTH_CONNECT") == 0) {
            Set<BluetoothDevice> emptySet = new HashSet<>();
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter gives an empty set, so the loop runs zero times.
            for (BluetoothDevice bondedDevice : defaultAdapter != null ? defaultAdapter.getBondedDevices() : emptySet) {
                String address = bondedDevice.getAddress();
                boolean connected = false;
                // Non-earphone addresses skip the reflective checks and stay not connected.
                if (EarphoneUtil.isEarphone(address)) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Connection state is read through hidden Bluetooth APIs.
                    try {
                        Method getConnectionState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
                        getConnectionState.setAccessible(true);
                        // Only an adapter-wide state of 2 (BluetoothAdapter.STATE_CONNECTED) leads
                        // to the per-device isConnected check; any other state leaves connected
                        // false.
                        if (((Integer) getConnectionState.invoke(adapter, null)).intValue() == 2) {
                            BluetoothDevice remoteDevice;
                            BluetoothAdapter remoteAdapter;
                            if (EarphoneUtil.isEarphone(address) && (remoteAdapter = BluetoothAdapter.getDefaultAdapter()) != null) {
                                remoteDevice = remoteAdapter.getRemoteDevice(address);
                            } else {
                                remoteDevice = null;
                            }
                            if (remoteDevice != null) {
                                Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                                getConnectionState.setAccessible(true);
                                connected = (Boolean) isConnected.invoke(remoteDevice, null);
                            }
                        }
                    } catch (Exception e) {
                        // Any reflection failure is printed and the device is counted as not
                        // connected.
                        e.printStackTrace();
                    }
                }
                // The entry copies the bonded device's address and name and is always marked
                // connected.
                if (connected) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setMac(bondedDevice.getAddress());
                    deviceInfo.setDeviceName(bondedDevice.getName());
                    deviceInfo.setConnected(true);
                    devices.add(deviceInfo);
                }
            }
        }
        return devices;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object getTag() {
        return null;
    }

    /**
     * Collects picker results: payload is the result list, helper maps each pending title to its
     * LocalMedia, and extra is the DeviceModel told when the list is ready.
     */
    @Override
    public final void onPathResolved(String title, String url) {
        ArrayList list = (ArrayList) this.payload;
        DeviceModel deviceModel = (DeviceModel) this.extra;
        ConcurrentHashMap pending = (ConcurrentHashMap) this.helper;
        // An empty title reports the list at once without touching the pending map.
        if (TextUtils.isEmpty(title)) {
            deviceModel.onResultEvent(list);
            return;
        }
        LocalMedia localMedia = (LocalMedia) pending.get(title);
        if (localMedia != null) {
            // With scoped storage the url is kept only if it lies in an app-specific directory,
            // and it is then also set as the sandbox path; any other url leaves the media
            // unchanged, though the title still leaves the pending map.
            if (StringUtils.isScopedStorage()) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("Android/data/") || url.contains("data/user/")) {
                        localMedia.setCompressPath(url);
                        localMedia.setCompressed(!TextUtils.isEmpty(url));
                        localMedia.setSandboxPath(localMedia.getCompressPath());
                    }
                }
            } else {
                // Without scoped storage the url is always stored, and an empty url marks the
                // media as not compressed.
                localMedia.setCompressPath(url);
                localMedia.setCompressed(!TextUtils.isEmpty(url));
            }
            pending.remove(title);
        }
        // Example: with two pending titles, the first callback leaves one entry and sends nothing;
        // the second empties the map and sends the list. An unknown title changes nothing, so it
        // sends only if the map is already empty.
        if (pending.size() == 0) {
            deviceModel.onResultEvent(list);
        }
    }

    /**
     * Valid only when payload holds a LinearLayout.
     */
    @Override
    public View getRoot() {
        return (LinearLayout) this.payload;
    }

    /**
     * Returns the image orientation the Glide parsers read from the stream header, trying parsers
     * in list order and taking buffers from the array pool in helper.
     */
    @Override
    public int loadSize() throws IOException {
        List parsers = (List) this.extra;
        // The stream is rewound before each read so every parser starts from the beginning.
        InputStream stream = ((InputStreamRewinder) this.payload).rewindAndGet();
        return ImageHeaderParserUtils.getOrientation(parsers, stream, (ArrayPool) this.helper);
    }

    /**
     * Same stream handling as loadSize, but returns the detected image type.
     */
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        List parsers = (List) this.extra;
        InputStream stream = ((InputStreamRewinder) this.payload).rewindAndGet();
        return ImageHeaderParserUtils.getType(parsers, stream, (ArrayPool) this.helper);
    }

    /**
     * These three getters hand back the slots as a content Uri, its ClipDescription and a second
     * Uri.
     */
    @Override
    public Uri getUri() {
        return (Uri) this.payload;
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) this.helper;
    }

    @Override
    public Uri getSecondUri() {
        return (Uri) this.extra;
    }

    /**
     * Decodes from the start of the rewound stream; BitmapFactory returns null when decoding fails
     * or when the options ask only for bounds.
     */
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        return BitmapFactory.decodeStream(((InputStreamRewinder) this.payload).rewindAndGet(), null, options);
    }

    @Override
    public void rewind() {
        ((InputStreamRewinder) this.payload).fixMarkLimits();
    }

    /**
     * Inserts one call record inside a Room transaction and returns the row id from the insert
     * adapter.
     */
    public final long insertCallRecord(CallTransInfoEntity record) {
        RoomDatabase roomDatabase = (RoomDatabase) this.payload;
        // Room rejects this blocking transaction when it is started inside a coroutine-based one.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long jInsertAndReturnId = ((CallTransInsertAdapter) this.helper).insertAndReturnId(record);
            roomDatabase.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            // Runs on success and on failure; if insertAndReturnId threw, setTransactionSuccessful
            // was skipped and the insert is rolled back.
            roomDatabase.endTransaction();
        }
    }

    /**
     * Builds the request from the current id, spec and tags, checks the expedited limits, then
     * swaps in a new id and spec so later changes through this object do not reach the returned
     * request.
     */
    public final WorkRequestImpl buildRequest() {
        WorkRequestImpl workRequest = new WorkRequestImpl((UUID) this.payload, (WorkSpec) this.helper, (LinkedHashSet) this.extra);
        Constraints constraints = (Constraints) ((WorkSpec) this.helper).j;
        // True when the constraints use content URI triggers, battery-not-low, charging or device
        // idle; network and storage constraints are not checked here.
        boolean hasDisallowedConstraint = (constraints.contentUriTriggers.isEmpty() ^ true) || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
        WorkSpec workSpec = (WorkSpec) this.helper;
        // These checks run only when the spec's q_3 flag is set; a positive g is then rejected as
        // a delay.
        if (workSpec.q_3) {
            if (hasDisallowedConstraint) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            if (workSpec.g > 0L) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed");
            }
        }
        // A fresh id and spec let the same builder be used again.
        UUID id = UUID.randomUUID();
        this.payload = id;
        String string = id.toString();
        WorkSpec other = (WorkSpec) this.helper;
        // The copy gets new Data and Constraints objects built from the old ones and carries over
        // the other listed fields of the previous spec.
        this.helper = new WorkSpec(string, other.b, other.c, other.d, new Data(other.e), new Data(other.f), other.g, other.h, other.i_2, new Constraints(other.j), other.k, other.l, other.m, other.n, other.o, other.p, other.q_3, other.r, other.s, other.u, other.v, other.w, 524288);
        return workRequest;
    }

    /**
     * Stores the device's MAC on the shared user info, records the device as current and relabels
     * the device name on each registered home screen while recording is on. deviceInfo must not be
     * null, since getMac runs before the null checks below.
     */
    public final void notifyDeviceChanged(DeviceInfo deviceInfo) {
        UserInfo2 userInfo = UserInfoHolder.userInfo;
        userInfo.setDeviceMac(deviceInfo.getMac());
        String mac = deviceInfo.getMac();
        if (ConfigHolder.config.scoActive) {
            // Example: a MAC of AA:BB:CC:DD:EE:FF is sent as aabbccddeeff, only while the SCO flag
            // is active.
            userInfo.sendCommand("39", "1", mac.replace(":", "").toLowerCase(Locale.ROOT), new CommandCallback(28));
        }
        this.payload = deviceInfo;
        Logger2.logDebug("DeviceManager", "notifyCurrentDeviceChange = " + deviceInfo);
        for (app.ui.handlers2.ActivityModeHolder activityWeakHolder : (HashSet<app.ui.handlers2.ActivityModeHolder>) this.helper) {
            // Mode 0 holders are cast to AIHomeActivity; any other mode is cast to the record-card
            // activity, so a holder with a mismatched activity throws ClassCastException.
            switch (activityWeakHolder.mode) {
                case 0:
                    if (ConfigHolder.config.recording && deviceInfo != null) {
                        AIHomeActivity homeActivity = (AIHomeActivity) activityWeakHolder.activity;
                        ((AIHomeBinding) homeActivity.binding).tvDeviceName.setText(deviceInfo.getDeviceName());
                    }
                    break;
                default:
                    if (ConfigHolder.config.recording && deviceInfo != null) {
                        AIHomeRecordCardActivity cardActivity = (AIHomeRecordCardActivity) activityWeakHolder.activity;
                        ((ActivityHomeAiCardRecordBinding) cardActivity.binding).tvDeviceName.setText(deviceInfo.getDeviceName());
                    }
                    break;
            }
        }
    }

    /**
     * Shows the voice assistant tip on each registered screen when a device is connected and hides
     * it otherwise, but only while recording is on and the user is either not logged in or differs
     * from the stored account id.
     */
    public final void notifyConnectionChanged(boolean connected) {
        Logger2.logDebug("DeviceManager", "notifyHaveDeviceConnected = " + connected);
        for (app.ui.handlers2.ActivityModeHolder activityWeakHolder : (HashSet<app.ui.handlers2.ActivityModeHolder>) this.helper) {
            switch (activityWeakHolder.mode) {
                case 0:
                    if (ConfigHolder.config.recording) {
                        UserInfo2 userInfo = UserInfoHolder.userInfo;
                        if (!((String) userInfo.userId).equals(AccountStore.getUserId(AppContext.context)) || !userInfo.isLoggedIn()) {
                            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a hidden tip
                            // takes no layout space.
                            AIHomeActivity homeActivity = (AIHomeActivity) activityWeakHolder.activity;
                            ((AIHomeBinding) homeActivity.binding).llVoiceAssistantTip.setVisibility(connected ? 0 : 8);
                            break;
                        }
                    }
                    // Screens that fail these checks keep their current tip visibility.
                    break;
                default:
                    if (ConfigHolder.config.recording) {
                        UserInfo2 userInfo = UserInfoHolder.userInfo;
                        if (!((String) userInfo.userId).equals(AccountStore.getUserId(AppContext.context)) || !userInfo.isLoggedIn()) {
                            AIHomeRecordCardActivity cardActivity = (AIHomeRecordCardActivity) activityWeakHolder.activity;
                            ((ActivityHomeAiCardRecordBinding) cardActivity.binding).llVoiceAssistantTip.setVisibility(connected ? 0 : 8);
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Re-scans earphones while recording is on: no connection hides the tips and clears the
     * current device; a connection shows them and, for a user who is not logged in, makes the
     * first connected device current.
     */
    public final void refreshDevice() {
        AppConfig appConfig = ConfigHolder.config;
        if (appConfig.recording) {
            if (Build.VERSION.SDK_INT <= 30 || AppUtils.checkSelfPermission(AppContext.context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                if (getConnectedDevices().isEmpty()) {
                    notifyConnectionChanged(false);
                    this.payload = null;
                } else {
                    notifyConnectionChanged(true);
                    if (appConfig.recording) {
                        UserInfo2 userInfo = UserInfoHolder.userInfo;
                        // The condition is true whenever isLoggedIn is true, so a logged-in user
                        // keeps the current device unchanged.
                        if ((((String) userInfo.userId).equals(AccountStore.getUserId(AppContext.context)) && userInfo.isLoggedIn()) || userInfo.isLoggedIn()) {
                            return;
                        }
                        // The second scan may differ from the first, so its result is checked
                        // again before element 0 is taken.
                        ArrayList<DeviceInfo> connectedDevices = getConnectedDevices();
                        if (!connectedDevices.isEmpty()) {
                            DeviceInfo deviceInfo = connectedDevices.get(0);
                            Logger2.logInfo("DeviceManager", "updateDeviceInfo deviceInfo = " + deviceInfo);
                            notifyDeviceChanged(deviceInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls for an output buffer without waiting and returns its index or another MediaCodec info
     * code, skipping any number of -3 (INFO_OUTPUT_BUFFERS_CHANGED) results.
     */
    public final int dequeueOutput(MediaCodec.BufferInfo bufferInfo) {
        MediaCodec mediaCodec = (MediaCodec) this.payload;
        int index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
        while (index == -3) {
            // When DeviceSdk.sdkInt is below 21, output buffers come as an array that must be
            // fetched again after a change; it is kept in extra.
            if (DeviceSdk.sdkInt < 21) {
                this.extra = mediaCodec.getOutputBuffers();
            }
            index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
        }
        return index;
    }

    /**
     * The offset is always 0, and presentationTimeUs is in microseconds.
     */
    public final void queueInput(int index, long presentationTimeUs, int size, int flags) {
        ((MediaCodec) this.payload).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * With render true the buffer is sent to the codec's output surface; with false it is simply
     * returned to the codec.
     */
    public final void releaseOutput(int index, boolean render) {
        ((MediaCodec) this.payload).releaseOutputBuffer(index, render);
    }

    /**
     * Takes a MediaCodec scaling-mode constant, which applies to output rendered to a surface.
     */
    public final void setScalingMode(int mode) {
        ((MediaCodec) this.payload).setVideoScalingMode(mode);
    }

    /**
     * Bundle keys are MediaCodec parameter names applied to the running codec.
     */
    public final void setCodecParameters(Bundle bundle) {
        ((MediaCodec) this.payload).setParameters(bundle);
    }

    /**
     * Buffers a frame only when the Camera2 result shows focus locked or passively focused and
     * both exposure and white balance converged; any other frame, including a non-Camera2 result,
     * is closed at once.
     */
    public final void onImageAvailable(RequestState requestState) throws Exception {
        FrameResult frameResult = requestState.getFrameResult();
        CaptureState captureState = frameResult instanceof Camera2FrameResult ? ((Camera2FrameResult) frameResult).captureState : null;
        if (captureState != null && (captureState.getAfState() == AfState.LOCKED_FOCUSED || captureState.getAfState() == AfState.PASSIVE_FOCUSED) && captureState.getAeState() == AeState.CONVERGED && captureState.getAwbState() == AwbState.CONVERGED) {
            Object removed;
            // Keeps at most three frames; the oldest one is dropped.
            synchronized (this.helper) {
                // removeLastFrame takes the same lock again, which Java monitors allow. The size
                // check runs before addFirst, so a fourth frame evicts one and the count stays
                // three.
                removed = ((ArrayDeque) this.payload).size() >= 3 ? removeLastFrame() : null;
                ((ArrayDeque) this.payload).addFirst(requestState);
            }
            // The evicted frame is closed only when a sink is set.
            if (((ImageSink) this.extra) != null && removed != null) {
                ((RequestState) removed).close();
                return;
            }
            return;
        }
        ((ImageSink) this.extra).getClass();
        // The sink is dereferenced first, so extra must be non-null before a rejected frame gets
        // closed.
        requestState.close();
    }
}
