/*
 * Runs one of twenty-nine numbered actions, or a default one, picked by the integer kind. Target
 * and argument are cast to the types that kind expects, so whoever builds the runnable must pair
 * them correctly or run() throws ClassCastException. The actions cover device row deletion,
 * surface and texture setup for a renderer, device version queries, device connection through
 * RCSPController or SPP, feedback and avatar image handling, work-future chaining, player state
 * updates and analytics events. Kind 14 posts kind 15 or 16 back with runOnUiThread. Several
 * connection kinds write connectingMac on the shared AppState from RepositoryHolder.
 */
package app.device;

import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;

import androidx.appcompat.widget.v3_2;
import app.camera.PreviewView;
import androidx.room.RoomDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.jieli.bluetooth.impl.callback.r_2;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.bluetooth.bean.base.BaseError;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.service.MusicService;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceListItem;
import com.talvelia.audio.database.entity.DeviceInfoEntity;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceScanActivity;
import com.talvelia.audio.ui.ProductGuideListActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;

import actions.ListFragmentAction;

import analytics.AnalyticsEventLambda;
import analytics.EventCollector;
import analytics.EventTime;

import app.ui.AddressValidator;
import eventbus.DelegatingCallback;
import app.core.DeviceInfoDao;
import app.device2.DeviceInfo2;
import app.device2.DeviceScanModelImpl;
import app.device2.QcSppOtaModel;
import app.dialog.ToastDialogFragment;
import app.dispatch.DispatchTask;
import product.ProductType;
import app.tasks.PlayerCallback;
import app.tasks.PreviewCallback;
import app.dispatch2.TaskDispatcher;
import app.net.CallbackDispatcher;
import app.fragment.DeviceListFragment;
import app.fragment.ProductFragment;
import app.ui.handlers.DeviceScanHelper;
import app.ui.handlers.FeedbackUploadCallback;
import app.ui.handlers.UserInfoUploadListener;
import app.util.StringUtils;
import fenveto.ControllerViewModel;
import fenveto.RcspCallbackViewModel;

import async.AsyncResult;

import camera.CameraCallback;

import app.checks.NullChecks;

import util.Logger2;
import common.SizeRequest;
import common.SurfaceEvent;

import app.util2.SerialExecutor;

import function.EventConsumer;

import futures.CancelledState;
import async.ResultFuture;

import player.MediaTimeline;
import player.PeriodInfo;
import player.PlaybackInfoUpdate;
import player.PlaybackState;
import player.PlayerCore;
import player.PlayerEventLambda;
import player.PlayerListenerBridge;
import player.PlaylistTimeline;
import player.SourceHolder;

import preview.ListenerRegistry;
import preview.PreviewSurfaceHolder;
import preview.SurfaceProvider;

import app.task.DelayedAction;
import render.Renderer;
import render.SurfaceEntry;
import render.SurfaceTryAcquirer;
import render.TextureCallback;

import result.RetryResult;

import seek.SeekIndex;
import seek.UnseekableIndex;

import session.CameraSession;

import source.PeriodId;
import source.ProgressiveSource;

import surface.SurfaceConfigHelper;

import app.device.dispatch.Checks;
import app.device.dispatch.Platform;

import work.WorkRunner;

import worklog.WorkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the given target with the given argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The object the action runs on; its required type depends on kind, e.g. AppState for 0 and
     * PlayerCore for 20.
     */
    public final Object target;
    /**
     * The action's input, cast per kind; e.g. a MAC string for 0 and 5, a File for 10, 12 and 15.
     */
    public final Object argument;
    /**
     * Selects the case in run(); values 0 to 28 have their own case and every other value falls to
     * the default.
     */
    public final int kind;

    /**
     * Argument order is target, kind, argument, unlike the field order; nothing is checked here,
     * so a wrong pairing shows up only when run() casts.
     */
    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppState pendingMacHelper = (AppState) this.target;
                String mac = (String) this.argument;
                // getClass() acts as a null check: a null target throws NullPointerException here,
                // before any database work.
                pendingMacHelper.getClass();
                DeviceInfoEntity entity = new DeviceInfoEntity();
                entity.mac = mac;
                DeviceInfoDao deviceInfoDao = pendingMacHelper.database.getDeviceInfoDao();
                RoomDatabase database = deviceInfoDao.database;
                // Room transaction pattern: begin, delete, mark successful, and end in finally; if
                // handle throws, endTransaction runs without the success mark and the delete is
                // rolled back.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    deviceInfoDao.deletionAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                }
            case 1:
                SurfaceTryAcquirer model = (SurfaceTryAcquirer) this.target;
                SurfaceEntry entry = (SurfaceEntry) this.argument;
                SerialExecutor executor = model.config;
                SurfaceConfigHelper info = new SurfaceConfigHelper(model, 1, entry);
                boolean ready;
                // Executor and listener are stored and ready is read under entry.lock as one step;
                // notifyReady is called only after the lock is released.
                synchronized (entry.lock) {
                    entry.config = executor;
                    entry.listener = info;
                    ready = entry.ready;
                }
                if (ready) {
                    entry.notifyReady();
                }
                Surface surface = entry.surface;
                Renderer renderer = model.renderer;
                // The renderer is enabled and prepared before its surfaces map is touched.
                renderer.setEnabled(true);
                renderer.prepare();
                HashMap surfaceTextureMap = renderer.surfaces;
                // The empty state is added only for a Surface not yet present, so an existing
                // entry for the same Surface keeps its state.
                if (!surfaceTextureMap.containsKey(surface)) {
                    surfaceTextureMap.put(surface, Renderer.EMPTY_STATE);
                }
                // Records which Surface belongs to this entry.
                model.surfaceMap.put(entry, surface);
                return;
            case 2:
                SurfaceTryAcquirer surfaceAcquirer = (SurfaceTryAcquirer) this.target;
                SizeRequest request = (SizeRequest) this.argument;
                // Counts each surface request this acquirer has served.
                surfaceAcquirer.frameCount++;
                Renderer textureRenderer = surfaceAcquirer.renderer;
                textureRenderer.setEnabled(true);
                textureRenderer.prepare();
                // textureId is read after prepare(), and the new SurfaceTexture is bound to that
                // texture.
                int textureId = textureRenderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                Size resolution = request.resolution;
                // Buffer size follows the requested resolution, e.g. a 1280x720 request yields
                // 1280x720 buffers.
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
                Surface outputSurface = new Surface(surfaceTexture);
                // The Surface goes to the requester with the acquirer's executor and a
                // TextureCallback holding both the texture and the surface.
                request.provideSurface(outputSurface, surfaceAcquirer.config, new TextureCallback(surfaceAcquirer, surfaceTexture, outputSurface));
                // Frame callbacks go to the acquirer and are delivered through listenerThread;
                // this is registered only after provideSurface.
                surfaceTexture.setOnFrameAvailableListener(surfaceAcquirer, surfaceAcquirer.listenerThread);
                return;
            case 3:
                // The consumer is read from the AtomicReference when this runs, not when the
                // runnable was built, and receives an event wrapping the entry.
                SurfaceEntry surfaceEntry = (SurfaceEntry) this.target;
                ((EventConsumer) ((AtomicReference) this.argument).get()).accept(new SurfaceEvent(surfaceEntry));
                return;
            case 4:
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.target;
                SongInfo songInfo = (SongInfo) this.argument;
                taskDispatcher.loadSongCover(songInfo);
                return;
            case 5:
                QcSppOtaModel qcSppOtaModel = (QcSppOtaModel) this.target;
                String sppMac = (String) this.argument;
                // version stays null unless a query yields one; null is still posted below.
                String version = null;
                try {
                    // The SPP version is asked first; the device info query is tried only when
                    // that is empty, the model is neither released nor upgrading, and openChannel
                    // succeeds.
                    version = qcSppOtaModel.querySppVersion();
                    if (StringUtils.isEmpty(version) && !qcSppOtaModel.released && !qcSppOtaModel.upgrading && qcSppOtaModel.openChannel()) {
                        DeviceInfo2 deviceInfo = qcSppOtaModel.queryDeviceInfo();
                        // A version string is built only when major or minor is positive, e.g.
                        // major 2, minor 0 gives "2.0"; 0.0 leaves version null.
                        if (deviceInfo != null && (deviceInfo.majorVersion > 0 || deviceInfo.minorVersion > 0)) {
                            version = deviceInfo.majorVersion + "." + deviceInfo.minorVersion;
                            Logger2.info("OtaModelQcSppImpl", "device info, version = " + version + ", otaVersion = " + ((int) deviceInfo.otaVersion) + ", mtu = " + deviceInfo.mtu + ", vid = " + deviceInfo.vendorId + ", pid = " + deviceInfo.productId + ", battery = " + ((int) deviceInfo.protocolType) + ", tws = " + deviceInfo.hasSecurity + ", dualOta = " + deviceInfo.compressed);
                        }
                    }
                } catch (Throwable th) {
                    // Any Throwable from the queries is logged and swallowed, so a result is still
                    // posted.
                    Logger2.info("OtaModelQcSppImpl", "query device version fail = " + th);
                } finally {
                    // versionQuerying is cleared whatever the outcome, before the result is
                    // posted.
                    qcSppOtaModel.versionQuerying = false;
                }
                // The version (possibly null) and the MAC go to the main handler as DispatchTask
                // kind 16.
                qcSppOtaModel.mainHandler.post(new DispatchTask(qcSppOtaModel, version, sppMac, 16));
                return;
            // Forwards the BaseError argument to the upgrade callback's onError.
            case 6:
                ((IUpgradeCallback) this.target).onError((BaseError) this.argument);
                return;
            case 7:
                DelegatingCallback delegatingCallback = (DelegatingCallback) this.target;
                DeviceBtInfo deviceBtInfo = (DeviceBtInfo) this.argument;
                // The callback's target must be a DeviceDualpairActivity; its view model gets the
                // device address together with true.
                DeviceDualpairActivity deviceDualpairActivity = (DeviceDualpairActivity) delegatingCallback.target;
                deviceDualpairActivity.viewModel.updateDevice(deviceBtInfo.getAddress(), true);
                return;
            case 8:
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) this.target;
                DeviceListItem deviceListItem = (DeviceListItem) this.argument;
                int scanActivityFlag = DeviceScanActivity.DEFAULT_FLAG;
                // Nothing runs when the activity is finishing, destroyed or has saved its state,
                // so no connect attempt or failure UI is started for it.
                if (!deviceScanActivity.isFinishing() && !deviceScanActivity.isDestroyed() && !deviceScanActivity.getSupportFragmentManager().isStateSaved()) {
                    String bleMac = deviceListItem.getMac();
                    ControllerViewModel controllerViewModel = deviceScanActivity.viewModel;
                    DeviceScanHelper helper = new DeviceScanHelper(deviceScanActivity);
                    DeviceScanModelImpl deviceScanModelImpl = controllerViewModel.controller;
                    HashMap devicesByBleMac = deviceScanModelImpl.devicesByBleMac;
                    // Each failure exit below calls showConnectFailure and returns without
                    // connecting.
                    if (!AddressValidator.isValidMac(bleMac)) {
                        helper.showConnectFailure();
                        return;
                    }
                    // The device is looked up in devicesByMac by the list item's MAC.
                    DeviceInfo deviceInfoItem = (DeviceInfo) deviceScanModelImpl.devicesByMac.get(bleMac);
                    if (deviceInfoItem == null) {
                        Logger2.info("DeviceScanModelImpl", "connectDevice fail, deviceInfo is null mac = " + bleMac);
                        helper.showConnectFailure();
                        return;
                    }
                    // An unknown product id yields null and ends the attempt.
                    ProductType productType = ProductType.fromId(deviceInfoItem.getProductId());
                    if (productType == null) {
                        Logger2.info("DeviceScanModelImpl", "connectDevice fail, product is null");
                        helper.showConnectFailure();
                        return;
                    }
                    // Scanning stops before either connection path starts.
                    deviceScanModelImpl.scanSettings.stopLeScan();
                    // Product type 2 takes the SPP path below; every other type connects through
                    // RCSPController.
                    if (productType.getType() != 2) {
                        RCSPController rcspController = RCSPController.getInstance();
                        BluetoothDevice usingDevice = rcspController.getUsingDevice();
                        // A different device currently in use is disconnected first; the same
                        // address is left connected.
                        if (usingDevice != null && !usingDevice.getAddress().equals(bleMac)) {
                            rcspController.disconnectDevice(usingDevice);
                        }
                        devicesByBleMac.put(bleMac, helper);
                        LinkedHashMap deviceMap = AppState.deviceMap;
                        AppState sdkHelper = RepositoryHolder.repository;
                        sdkHelper.getClass();
                        // connectingMac is set only for a valid MAC, which bleMac already is after
                        // the check above.
                        if (AddressValidator.isValidMac(bleMac)) {
                            sdkHelper.connectingMac = bleMac;
                        }
                        RCSPController.getInstance().connectDevice(AddressValidator.getRemoteDevice(bleMac));
                        return;
                    }
                    // The SPP path uses the MAC stored in DeviceInfo rather than the list item's,
                    // and validates it separately.
                    String edrMac = deviceInfoItem.getMac();
                    if (!AddressValidator.isValidMac(edrMac)) {
                        Logger2.info("DeviceScanModelImpl", "connectSppDevice fail, invalid edrMac = " + edrMac);
                        helper.showConnectFailure();
                        return;
                    }
                    // Here the helper is keyed by the EDR MAC in the same map, and removed again
                    // if connect returns false.
                    devicesByBleMac.put(edrMac, helper);
                    LinkedHashMap deviceMap2 = AppState.deviceMap;
                    AppState appState = RepositoryHolder.repository;
                    appState.getClass();
                    if (AddressValidator.isValidMac(edrMac)) {
                        appState.connectingMac = edrMac;
                    }
                    UUID sppUuid = SppSocketConfig.SPP_UUID;
                    boolean connect = SppConnector.INSTANCE.connect(edrMac);
                    if (!connect) {
                        devicesByBleMac.remove(edrMac);
                        helper.showConnectFailure();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ProductGuideListActivity productGuideListActivity = (ProductGuideListActivity) this.target;
                String state = (String) this.argument;
                ToastDialogFragment toastDialogFragment = productGuideListActivity.loadingHelper;
                // Reconfigures the shared loading dialog as a failure message: fail icon, the
                // state text, spinner off, duration -1, then shows it tagged with the activity
                // name.
                toastDialogFragment.iconRes = R.drawable.icon_pop_fail;
                toastDialogFragment.message = state;
                toastDialogFragment.spinning = false;
                toastDialogFragment.durationMillis = -1;
                toastDialogFragment.show(productGuideListActivity.getSupportFragmentManager(), "ProductGuideListActivity");
                return;
            case 10:
                FeedbackUploadCallback feedbackUploadCallback = (FeedbackUploadCallback) this.target;
                File file = (File) this.argument;
                int feedbackFlag = UserFeedbackActivity.DEFAULT_VALUE;
                String absolutePath = file.getAbsolutePath();
                UserFeedbackActivity userFeedbackActivity = feedbackUploadCallback.activity;
                int index = feedbackUploadCallback.position;
                final ArrayList list = userFeedbackActivity.imagePaths;
                // Positions -1 and 3 or more append the path; 0 to 2 replace that slot, e.g.
                // position 1 overwrites the second image. set() needs that slot to exist already.
                if (index == -1 || index >= 3) {
                    list.add(absolutePath);
                } else {
                    list.set(index, absolutePath);
                }
                userFeedbackActivity.refreshImagePreviews();
                return;
            case 11:
                FeedbackUploadCallback feedbackUploadCallback2 = (FeedbackUploadCallback) this.target;
                IOException feedbackError = (IOException) this.argument;
                int feedbackFlag2 = UserFeedbackActivity.DEFAULT_VALUE;
                // Shows the fixed prefix followed by the IOException message.
                feedbackUploadCallback2.showError("\u538b\u7f29\u5931\u8d25: " + feedbackError.getMessage());
                return;
            case 12:
                // For kinds 12 and 13 the target is a CallbackDispatcher whose target field holds
                // the UserInfoActivity.
                UserInfoActivity userInfoActivity = (UserInfoActivity) ((CallbackDispatcher) this.target).target;
                File compressedFile = (File) this.argument;
                int userInfoFlag = UserInfoActivity.DEFAULT_VALUE;
                String avatarPath = compressedFile.getAbsolutePath();
                // Loading is hidden before the upload starts; the result goes to a
                // UserInfoUploadListener bound to the activity.
                userInfoActivity.hideLoading();
                userInfoActivity.viewModel.uploadImage(avatarPath, new UserInfoUploadListener(userInfoActivity));
                return;
            case 13:
                UserInfoActivity userInfoActivity2 = (UserInfoActivity) ((CallbackDispatcher) this.target).target;
                IOException avatarError = (IOException) this.argument;
                int userInfoFlag2 = UserInfoActivity.DEFAULT_VALUE;
                userInfoActivity2.hideLoading();
                // Same failure handling as kind 16: hide loading, then runAfterLoading with the
                // fail icon, 1500, the prefixed message and false.
                userInfoActivity2.runAfterLoading(R.drawable.icon_pop_fail, 1500, "压缩失败: " + avatarError.getMessage(), false);
                return;
            // Decodes, downsamples and compresses the image, then reports through runOnUiThread:
            // kind 15 with the file or kind 16 with the IOException.
            case 14:
                UserInfoActivity userInfoActivity3 = (UserInfoActivity) this.target;
                String imagePath = (String) this.argument;
                int userInfoFlag3 = UserInfoActivity.DEFAULT_VALUE;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First pass decodes only the bounds, filling outWidth and outHeight without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    int sampleSize = 1;
                    // Doubles the sample size until both sides fit within 1920, e.g. 4000x3000: 2
                    // gives 2000 wide, still too big, 4 gives 1000x750, so 4. If bounds decoding
                    // failed, outWidth and outHeight are -1 and the size stays 1.
                    while (width / sampleSize > 1920 || height / sampleSize > 1920) {
                        sampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    // RGB_565 stores 2 bytes per pixel instead of the default 4, with no alpha.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                    // A null bitmap posts DelayedAction 18 to the UI thread and writes no file.
                    if (bitmap == null) {
                        userInfoActivity3.runOnUiThread(new DelayedAction(18, userInfoActivity3));
                        return;
                    }
                    // A timestamped name in the cache directory gives each compression its own
                    // file.
                    File outputFile = new File(userInfoActivity3.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                    try {
                        // JPEG at quality 80; the bitmap is recycled and the stream closed in
                        // finally even if compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        bitmap.recycle();
                        fileOutputStream.close();
                    }
                    Logger2.info("UserInfoActivity", "compressed image: " + outputFile.getAbsolutePath() + ", size: " + outputFile.length());
                    userInfoActivity3.runOnUiThread(new DispatchRunnable(userInfoActivity3, 15, (Object) outputFile));
                    return;
                } catch (IOException e) {
                    Logger2.error("UserInfoActivity", "compress image failed: " + e.getMessage());
                    userInfoActivity3.runOnUiThread(new DispatchRunnable(userInfoActivity3, 16, (Object) e));
                    return;
                }
            case 15:
                UserInfoActivity userInfoActivity4 = (UserInfoActivity) this.target;
                File compressedFile2 = (File) this.argument;
                int userInfoFlag4 = UserInfoActivity.DEFAULT_VALUE;
                // Loading is hidden before the upload; same flow as kind 12, but with the activity
                // itself as target.
                userInfoActivity4.hideLoading();
                String compressedPath = compressedFile2.getAbsolutePath();
                userInfoActivity4.viewModel.uploadImage(compressedPath, new UserInfoUploadListener(userInfoActivity4));
                return;
            case 16:
                UserInfoActivity userInfoActivity5 = (UserInfoActivity) this.target;
                IOException compressError = (IOException) this.argument;
                int userInfoFlag5 = UserInfoActivity.DEFAULT_VALUE;
                userInfoActivity5.hideLoading();
                userInfoActivity5.runAfterLoading(R.drawable.icon_pop_fail, 1500, "压缩失败: " + compressError.getMessage(), false);
                return;
            case 17:
                WorkRunner workRunner = (WorkRunner) this.target;
                ResultFuture resultFuture = (ResultFuture) this.argument;
                // Cancellation is checked when this runs: if the runner's own future was
                // cancelled, the worker is not started and the given future is cancelled with
                // interruption; otherwise it follows the future from start().
                if (!(workRunner.resultFuture.value instanceof CancelledState)) {
                    resultFuture.setFuture(workRunner.worker.start());
                } else {
                    resultFuture.cancel(true);
                }
                return;
            case 18:
                // Hands the size request to the SurfaceProvider held by the owning PreviewView.
                PreviewCallback previewCallback = (PreviewCallback) this.target;
                SizeRequest sizeRequest = (SizeRequest) this.argument;
                ((SurfaceProvider) ((PreviewView) previewCallback.owner).k).onSurfaceRequested(sizeRequest);
                return;
            case 19:
                PreviewSurfaceHolder surfaceHolder = (PreviewSurfaceHolder) this.target;
                SizeRequest finished = (SizeRequest) this.argument;
                SizeRequest pending = surfaceHolder.pending;
                // Reference comparison: pending and current are cleared only if the finished
                // request is the one still pending, so an older request finishing does not drop a
                // newer one.
                if (pending != null && pending == finished) {
                    surfaceHolder.pending = null;
                    surfaceHolder.current = null;
                }
                r_2 callback = surfaceHolder.callback;
                // The callback runs once and is then cleared, so a later finish does not run it
                // again.
                if (callback != null) {
                    callback.b();
                    surfaceHolder.callback = null;
                    return;
                }
                return;
            case 20:
                PlayerCore player = (PlayerCore) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.argument;
                // Acks from this update are subtracted first, and the timeline work below runs
                // only when none remain, e.g. 3 pending minus 2 leaves 1 and nothing is applied
                // until a later update brings it to 0.
                int pendingAcks = player.pendingAcks -= update.operationAcks;
                // Discontinuity info and the play-when-ready reason are recorded even while acks
                // remain, so they carry into the update that reaches zero.
                if (update.positionDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.playWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (pendingAcks == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // Going from a non-empty to an empty timeline resets the masking window index
                    // to -1 and its position to 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Each source holder receives the child timeline at its own index;
                        // checkState requires both counts to match.
                        Checks.checkState(asList.size() == player.mediaSourceHolders.size());
                        for (int holderIndex = 0; holderIndex < asList.size(); holderIndex++) {
                            ((SourceHolder) player.mediaSourceHolders.get(holderIndex)).timeline = (MediaTimeline) asList.get(holderIndex);
                        }
                    }
                    // Defaults: a discontinuity is reported at -9223372036854775807 unless the
                    // checks below change it.
                    boolean positionDiscontinuity = true;
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.hasPendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // requested content position equals the current position, e.g. same period
                        // and 5,000,000 on both sides.
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) && update.playbackInfo.requestedContentPositionUs == player.playbackInfo.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the period's offset in
                            // its window is added, e.g. requested 5,000,000 plus 2,000,000 gives
                            // 7,000,000; otherwise the requested position is used as is.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackState playbackState = update.playbackInfo;
                                PeriodId periodId = playbackState.periodId;
                                long requestedPositionUs = playbackState.requestedContentPositionUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPositionUs = update.playbackInfo.requestedContentPositionUs;
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // The pending flag is cleared before updatePlaybackInfo, so only this update
                    // consumes it.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.playWhenReadyChangeReason, false, positionDiscontinuity, player.discontinuityReason, discontinuityPositionUs, -1);
                }
                return;
            case 21:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                AsyncResult innerFuture = (AsyncResult) this.argument;
                // While holding f: if g is true, h is checked for null and set to a new
                // RetryResult; otherwise h is made to follow innerFuture.
                Object lock = constraintTrackingWorker.f;
                synchronized (lock) {
                    if (constraintTrackingWorker.g) {
                        ResultFuture future = constraintTrackingWorker.h;
                        NullChecks.checkNotNull(future, "future");
                        String tag = WorkLog.TAG;
                        future.set(new RetryResult());
                    } else {
                        constraintTrackingWorker.h.setFuture(innerFuture);
                    }
                }
                return;
            case 22:
                // Kinds 22 to 24 each send one event through the player's EventCollector, stamped
                // with a fresh EventTime, under ids 1013, 1037 and 1018.
                PlayerListenerBridge listenerBridge = (PlayerListenerBridge) ((PlayerCallback) this.target).bridge;
                int sdkInt = Platform.SDK_INT;
                EventCollector collector = listenerBridge.player.eventCollector;
                collector.sendEvent(collector.createEventTime(), 1013, new PlayerEventLambda(16));
                return;
            case 23:
                PlayerCallback playerCallback = (PlayerCallback) this.target;
                IllegalStateException illegalStateException = (IllegalStateException) this.argument;
                PlayerListenerBridge listenerBridge2 = (PlayerListenerBridge) playerCallback.bridge;
                int sdkInt2 = Platform.SDK_INT;
                EventCollector collector2 = listenerBridge2.player.eventCollector;
                // The same EventTime is both the send time and part of the payload carrying the
                // exception.
                EventTime eventTime = collector2.createEventTime();
                collector2.sendEvent(eventTime, 1037, new AnalyticsEventLambda(eventTime, illegalStateException));
                return;
            case 24:
                PlayerListenerBridge listenerBridge3 = (PlayerListenerBridge) ((PlayerCallback) this.target).bridge;
                int sdkInt3 = Platform.SDK_INT;
                EventCollector collector3 = listenerBridge3.player.eventCollector;
                collector3.sendEvent(collector3.createEventTime(), 1018, new AnalyticsEventLambda(10));
                return;
            case 25:
                DeviceListFragment fragment = (DeviceListFragment) this.target;
                DeviceListItem listItem = (DeviceListItem) this.argument;
                RcspCallbackViewModel rcspViewModel = fragment.viewModel;
                // rcspModel.c is set to a ListFragmentAction for this fragment before any outcome
                // below is reported.
                ListFragmentAction action = new ListFragmentAction(1, fragment);
                v3_2 rcspModel = rcspViewModel.helper;
                rcspModel.c = action;
                LinkedHashMap deviceMap3 = AppState.deviceMap;
                AppState sdkHelper2 = RepositoryHolder.repository;
                String listMac = listItem.getMac();
                sdkHelper2.getClass();
                // connectingMac is updated before the device lookup, so it is set even when the
                // lookup fails.
                if (AddressValidator.isValidMac(listMac)) {
                    sdkHelper2.connectingMac = listMac;
                }
                // The device comes from AppState.findDevice by the item's MAC; a null result or an
                // unknown product id ends with onConnectFailed.
                DeviceInfo device = AppState.findDevice(listItem.getMac());
                if (device == null) {
                    Logger2.info("DeviceListModelImpl", "connectDevice fail, deviceInfo is null mac = " + listItem.getMac());
                    rcspModel.onConnectFailed();
                    return;
                }
                ProductType deviceProduct = ProductType.fromId(device.getProductId());
                if (deviceProduct == null) {
                    rcspModel.onConnectFailed();
                    return;
                }
                // Type 2 uses the SPP path below; any other type goes through RCSPController.
                if (deviceProduct.getType() != 2) {
                    RCSPController rcspController2 = RCSPController.getInstance();
                    boolean deviceConnected = rcspController2.isDeviceConnected(AddressValidator.getRemoteDevice(listItem.getMac()));
                    boolean inUse = rcspController2.isUsingDevice(AddressValidator.getRemoteDevice(listItem.getMac()));
                    // Already connected and in use: reports onConnected without reconnecting.
                    if (deviceConnected && inUse) {
                        rcspModel.onConnected();
                        return;
                    }
                    BluetoothDevice current = rcspController2.getUsingDevice();
                    // Any other device in use is disconnected before this one is connected.
                    if (current != null && !current.getAddress().equals(listItem.getMac())) {
                        rcspController2.disconnectDevice(current);
                    }
                    Logger2.info("DeviceListModelImpl", "mac = " + listItem.getMac());
                    Logger2.info("DeviceListModelImpl", "bleMac = " + device.getBleMac());
                    BluetoothDevice connectingDevice = AddressValidator.getRemoteDevice(sdkHelper2.connectingMac);
                    if (connectingDevice != null && sdkHelper2.deviceStates.get(connectingDevice.getAddress()) != null) {
                        throw new ClassCastException();
                    }
                    rcspController2.connectDevice(AddressValidator.getRemoteDevice(listItem.getMac()));
                    return;
                }
                String edrAddress = device.getMac();
                if (!AddressValidator.isValidMac(edrAddress)) {
                    Logger2.info("DeviceListModelImpl", "connectSppDevice fail, invalid edrMac = " + edrAddress);
                    rcspModel.onConnectFailed();
                    return;
                }
                // d holds the EDR address during the SPP attempt and is set back to null when
                // connect returns false.
                rcspModel.d = edrAddress;
                UUID sppUuid2 = SppSocketConfig.SPP_UUID;
                boolean sppConnected = SppConnector.INSTANCE.connect(edrAddress);
                if (!sppConnected) {
                    rcspModel.d = null;
                    rcspModel.onConnectFailed();
                    return;
                }
                return;
            case 26:
                ProductFragment productFragment = (ProductFragment) this.target;
                String message = (String) this.argument;
                // Same failure dialog setup as kind 9, shown through the parent fragment manager
                // with the fragment's tag.
                ToastDialogFragment failureDialog = productFragment.loadingDialog;
                failureDialog.iconRes = R.drawable.icon_pop_fail;
                failureDialog.message = message;
                failureDialog.spinning = false;
                failureDialog.durationMillis = -1;
                failureDialog.show(productFragment.getParentFragmentManager(), "ProductFragment");
                return;
            case 27:
                ProgressiveSource progressiveSource = (ProgressiveSource) this.target;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                // With headers present, the given index is replaced by an UnseekableIndex, yet the
                // duration and seekability passed on still come from the given index.
                progressiveSource.seekIndex = progressiveSource.headers == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                progressiveSource.durationUs = seekIndex.getDurationUs();
                // Live only when length is -1 and the index's duration equals
                // -9223372036854775807; live sets dataType 7, otherwise 1.
                progressiveSource.isLive = progressiveSource.length == -1L && seekIndex.getDurationUs() == -9223372036854775807L;
                progressiveSource.dataType = progressiveSource.isLive ? 7 : 1;
                progressiveSource.listener.onSourceInfoRefreshed(progressiveSource.durationUs, seekIndex.isSeekable(), progressiveSource.isLive);
                // Loading starts only if the source was not already prepared.
                if (!progressiveSource.prepared) {
                    progressiveSource.startLoading();
                    return;
                }
                return;
            case 28:
                MusicService musicService = (MusicService) this.target;
                Notification notification = (Notification) this.argument;
                int serviceFlag = MusicService.g;
                try {
                    // Any exception from startForeground with id 10000 is printed and swallowed,
                    // so the runnable returns normally.
                    musicService.startForeground(10000, notification);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Every kind not matched above, including negative values, lands here and treats the
            // target as a CameraSession.
            default:
                CameraSession cameraSession = (CameraSession) this.target;
                CameraCallback token = (CameraCallback) this.argument;
                // The token is removed from both the listener set and the executor map, so neither
                // keeps it.
                ListenerRegistry connectionState = cameraSession.registry;
                ((HashSet) connectionState.listeners).remove(token);
                ((ArrayMap) connectionState.executors).remove(token);
                return;
        }
    }
}
