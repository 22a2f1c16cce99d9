/*
 * Packs a kind code and three untyped arguments into one Runnable, so many unrelated deferred jobs
 * can share a single class. run() casts the arguments back to the types each branch expects and
 * does that branch's work on whatever thread executes the task. The branches cover
 * worker-completion bookkeeping, emoji config loading, view-transition cleanup, forwarding device
 * and file-browse callbacks, analytics events, downloading an image, camera focus, zoom and
 * preview-surface handling, compressing a picked image, API callback delivery, and a database
 * insert. The fields are final and set only in the constructor, so a task's behavior is fixed once
 * it is built. The creator must pass arguments whose runtime types match the chosen kind, or the
 * casts throw ClassCastException.
 */
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.net.Uri;
import android.util.ArrayMap;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.app.w_2;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import analytics.EventCollector;

import app.bindings.ItemDeviceAuthBinding;

import call.HttpCall;

import app.net.CallbackDispatcher;
import app.net.MultiCallback;

import camera2.CameraControls;
import camera2.FocusMeteringController;
import camera2.FocusResultListener;
import camera2.FocusTimeoutTask;
import camera2.NoOpCaptureCallback;
import camera2.ZoomController;

import cameracore.CaptureRequestData;
import cameracore.FocusMeteringAction;
import app.logging.LogUtil;
import cameracore.SurfaceRequest;

import camera.CameraCallback;
import cameraimpl.CaptureConfigBuilder;
import cameraimpl.MutableOptions;
import cameraimpl.OptionsBundle;

import capture.CaptureController;
import camerastate.CaptureState;

import collect.ArraySeq;
import collect.ImmutableSeq;
import collect.SeqBuilder;

import com.galvozo.devicemanager.DeviceCommManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.ble.BleCharacteristic;
import com.jieli.bluetooth.bean.data.SendDataInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.BluetoothBle;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.tool.DataHandler;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.handler.RcspDataHandler;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.bean.SDCardBean;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import compat.SessionCompat;
import compat.SessionStateCallback;

import async.ResultFuture;

import app.fragment.ConnectionView;

import cameracompat.CameraException;
import core.CollectorTask;
import core.ListenerEvent;
import app.player.PlayerWrapper;
import core.RecordTaskState;

import dao.InterpDao;
import device.ItemAiChatImageBinding;

import fenveto.OtaViewModel;

import app.dispatch3.TaggedHandler;

import emoji.EmojiConfigFactory;

import entity.InterpInsertAdapter;

import executor.CameraExecutor;

import app.ui.handlers.FeedbackUploadCallback;

import async.ParamHolder;

import api.ApiClient;

import interop.CaptureOptions;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.Logger2;

import app.device2.QcSppOtaModel;

import app.core.AppContext;
import platform.WorkLogger;

import playback.PlaybackSource;

import preview.CallbackRegistry;
import preview.PreviewSurfaceImpl;
import preview.SurfacePreview;

import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.bridge.ApiCall;

import app.device.DispatchRunnable;

import source.LoadData;
import source.PeriodEvent;
import source.PeriodId;
import source.SourceEventListener;

import app.speech.TranscriptRepository;

import app.util.StringUtils;


import app.dispatch2.MultiRoleHolder;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.WorkGenerationalId;

import od.SdkInfo;

import app.view.ViewUtils;

import zoom.ZoomValue;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on up to three captured arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Kinds 0 through 28 have their own cases, and every other value,
     * negative ones included, runs the default database-insert branch.
     */
    public final int kind;
    /**
     * The meaning and required type of firstArg, secondArg and thirdArg depend entirely on kind.
     * For kind 0 they must be a WorkProcessor, a ResultFuture and a WorkerWrapper, in that order.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * kind comes last in the parameter list even though it is declared first among the fields, so
     * callers must pass the three arguments before the selector.
     */
    public DispatchTask(Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void run() {
        // Each case ends in break or return, so exactly one branch runs per call. Exceptions that
        // a branch does not catch reach the thread that runs this task.
        switch (kind) {
            // Finishes one unit of work. It waits for the worker's future, unregisters the worker
            // and reports the outcome to every execution listener.
            case 0: {
                WorkProcessor processor = (WorkProcessor) firstArg;
                Future future = (ResultFuture) secondArg;
                WorkerWrapper wrapper = (WorkerWrapper) thirdArg;
                // Starts at true so that an interrupted wait or a failed computation is reported
                // as needing a reschedule rather than as done.
                boolean reschedule = true;
                try {
                    // get() blocks this thread until the future completes. This branch should
                    // therefore run on a background executor, not on the UI thread.
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException e) {
                    // outcome unknown: keep reschedule = true
                }
                // The removal and the listener notifications happen under the processor's lock, so
                // other code holding the same lock sees the worker's removal and its notifications
                // as one step.
                synchronized (processor.lock) {
                    WorkGenerationalId id = ViewUtils.generationalId(wrapper.workSpec);
                    String workSpecId = id.workSpecId;
                    // The entry is removed only when this exact wrapper instance is still
                    // registered, so a newer wrapper for the same work id is left in place.
                    if (processor.getWorker(workSpecId) == wrapper) {
                        processor.removeWorker(workSpecId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG,
                            WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners are read by index while the lock is held. Each receives the
                    // generational id and the reschedule flag worked out above.
                    ArrayList listeners = processor.executionListeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((ExecutionListener) listeners.get(i)).onExecuted(id, reschedule);
                    }
                }
                break;
            }
            // Builds the emoji config from the loader's value, wires the given executor into its
            // metadata loader, and registers a callback that pairs loaderCallback with that
            // executor.
            case 1: {
                androidx.emoji2.text.m_2 loader = (androidx.emoji2.text.m_2) firstArg;
                EmojiConfigFactory.LoadCallback loaderCallback = (EmojiConfigFactory.LoadCallback) secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) thirdArg;
                try {
                    androidx.emoji2.text.q_2 config = EmojiConfigFactory.create(loader.a);
                    // A null config is turned into an exception on purpose, so it takes the same
                    // failure path as any other error below.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.p_2 metadataLoader = (androidx.emoji2.text.p_2) config.a;
                    // The executor is assigned while holding the metadata loader's lock object d,
                    // so readers synchronized on d see the new executor.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = executor;
                    }
                    config.a.c(new androidx.emoji2.text.l_2(loaderCallback, executor));
                } catch (Throwable t) {
                    loaderCallback.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            case 2: {
                androidx.fragment.app.h effect = (androidx.fragment.app.h) firstArg;
                View view = (View) secondArg;
                w_2 animationInfo = (androidx.fragment.app.d_2) thirdArg;
                // The view transition for the view is ended first, then d() is called on the
                // animation info object.
                effect.a.endViewTransition(view);
                animationInfo.d();
                break;
            }
            // Kinds 3 through 10 only forward the arguments to one device-communication, Bluetooth
            // or file-browse method. In the instance-call forms, firstArg is the receiver; in the
            // static forms, all three are parameters. Kind 3 passes thirdArg through without a
            // cast.
            case 3:
                DeviceCommManager.a((DeviceCommManager.RequestCallback) firstArg, (Request) secondArg, thirdArg);
                break;
            case 4:
                ((DeviceCommManager) firstArg).a((Request) secondArg, (DeviceCommManager.RequestCallback) thirdArg);
                break;
            case 5:
                ((BluetoothBle) firstArg).a((BluetoothDevice) secondArg, (BleCharacteristic) thirdArg);
                break;
            case 6:
                RcspOpImpl.a((RcspCommandCallback) firstArg, (BluetoothDevice) secondArg, (BaseError) thirdArg);
                break;
            case 7:
                ((DataHandler) firstArg).b((SendDataInfo) secondArg, (BaseError) thirdArg);
                break;
            case 8:
                ((DeviceReConnectManager) firstArg).a((HistoryBluetoothDevice) secondArg, (BaseError) thirdArg);
                break;
            case 9:
                RcspDataHandler.notifyCommandResponse((CommandCallback) firstArg, (SendDataInfo) secondArg, (RcspCommandCallback) thirdArg);
                break;
            case 10:
                ((FileBrowseManager) firstArg).a((PathData) secondArg, (SDCardBean) thirdArg);
                break;
            // Gets the player through the dispatcher's secondary slot and records analytics event
            // id 1022, with a ListenerEvent built from 28, stamped with the collector's current
            // event time.
            case 11: {
                PlayerWrapper playerWrapper = (PlayerWrapper) ((TaskDispatcher) firstArg).secondary;
                int sdkVersion = SdkInfo.version;
                EventCollector airPlay = playerWrapper.player.analytics;
                airPlay.sendEvent(airPlay.currentEventTime(), 1022, new ListenerEvent(28));
                break;
            }
            // Downloads url into the app's private files directory under images/ai, named by key.
            // For example, key "a.png" is saved as filesDir/images/ai/a.png.
            case 12: {
                String key = (String) firstArg;
                TaggedHandler request = (TaggedHandler) secondArg;
                String url = (String) thirdArg;
                Logger2.info("DownloadUtil", "saveNetworkFile name = " + key);
                String path = AppContext.context.getFilesDir() + "/images/ai/";
                Logger2.debug("DownloadUtil", "Save Path=" + path);
                File temp = new File(path);
                // mkdirs() is attempted only when the folder is missing. If it cannot be created,
                // the branch logs and skips the download, so the request handler is never called
                // in that case.
                if (!temp.exists() && !temp.mkdirs()) {
                    Logger2.debug("DownloadUtil", "TargetPath isn't exist");
                } else {
                    File tmpFile = new File(path, key);
                    Logger2.info("AIDrawModelImplGpt", "ChatDraw onStart result ");
                    ApiClient client = new ApiClient();
                    // The request builder gets only the URL before build(). The resulting call is
                    // wrapped in an HttpCall on a fresh ApiClient.
                    ItemDeviceAuthBinding builder = new ItemDeviceAuthBinding(8);
                    builder.setUrl(url);
                    androidx.appcompat.widget.u_2 call = builder.build();
                    HttpCall dispatchCall = new HttpCall(client, call);
                    // enqueue() returns at once. The download result goes to the MultiRoleHolder,
                    // built with role 4, the request handler and the target file, not back to this
                    // branch.
                    dispatchCall.enqueue(new MultiRoleHolder(request, 4, tmpFile));
                }
                break;
            }
            // Checks the controller's active flag when the task runs, not when it was created.
            // Exactly one of the two runnables runs.
            case 13: {
                CaptureController focusController = (CaptureController) firstArg;
                Runnable afSuccess = (Runnable) secondArg;
                Runnable afFail = (Runnable) thirdArg;
                if (focusController.active) {
                    afSuccess.run();
                } else {
                    afFail.run();
                }
                break;
            }
            // Submits the capture request and settles the completer: null on success, or the
            // thrown RuntimeException, which is stored on the completer instead of reaching the
            // executing thread.
            case 14: {
                CaptureController focusController = (CaptureController) firstArg;
                CaptureRequestData request = (CaptureRequestData) secondArg;
                ParamHolder completer = (ParamHolder) thirdArg;
                try {
                    focusController.control.submit(request);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 15:
                ((ItemAiChatImageBinding) firstArg).notifyEntry((CaptureState) secondArg, (Map.Entry) thirdArg);
                break;
            // Records a newly read firmware version. It is skipped when the model is cancelled or
            // the version string is empty.
            case 16: {
                QcSppOtaModel otaRepo = (QcSppOtaModel) firstArg;
                String targetDeviceId = (String) secondArg;
                String eventDeviceId = (String) thirdArg;
                if (!otaRepo.cancelled && !StringUtils.isEmpty(targetDeviceId)) {
                    // The version is cached on the model and also persisted. The key is the event
                    // device id followed by "[qcFirmwareVersion]", so device "D1" is stored under
                    // "D1[qcFirmwareVersion]".
                    otaRepo.cachedVersion = targetDeviceId;
                    TaskDispatcher.getInstance().putString(eventDeviceId + "[qcFirmwareVersion]", targetDeviceId);
                    ConnectionView onResult = otaRepo.otaRequest;
                    if (onResult != null) {
                        String currentVersion = otaRepo.displayVersion;
                        // A null display version becomes an empty string, so the progress LiveData
                        // never receives null from this branch.
                        if (currentVersion == null) {
                            currentVersion = "";
                        }
                        OtaViewModel owner = (OtaViewModel) onResult.viewModel;
                        MutableLiveData progress = owner.progressLive;
                        if (progress != null) {
                            // postValue() is used because this may run off the main thread.
                            // LiveData delivers the value to observers on the main thread. The
                            // progress stream gets the display version, and the result stream gets
                            // the repository's name.
                            progress.postValue(currentVersion);
                        }
                        MutableLiveData result = owner.resultLive;
                        if (result != null) {
                            result.postValue(owner.otaRepository.getName());
                        }
                    }
                }
                break;
            }
            // Shrinks a picked feedback image to fit within 1920 by 1920 and writes it as a JPEG
            // at quality 80 into the cache directory. The file, or an IOException, is then handed
            // to the callback on the UI thread.
            case 17: {
                UserFeedbackActivity activity = (UserFeedbackActivity) firstArg;
                Uri imageUri = (Uri) secondArg;
                FeedbackUploadCallback callback = (FeedbackUploadCallback) thirdArg;
                int defaultValue = UserFeedbackActivity.DEFAULT_VALUE;
                int MAX_WIDTH = 1920;
                int MAX_HEIGHT = 1920;
                int QUALITY = 80;
                try {
                    InputStream inputStream = activity.getContentResolver().openInputStream(imageUri);
                    if (inputStream != null) {
                        File cacheDir = activity.getCacheDir();
                        // The name carries the current time in milliseconds, so successive
                        // compressions get distinct files unless they start in the same
                        // millisecond.
                        File compressedFile = new File(cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg");
                        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                        // The first pass decodes only the bounds. Because that pass consumes the
                        // stream, it is closed and the URI reopened for the real decode.
                        options.inJustDecodeBounds = true;
                        android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        inputStream = activity.getContentResolver().openInputStream(imageUri);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        // inSampleSize doubles until both scaled sides fit. For 4000 by 3000: at
                        // 1, 4000 is over 1920; at 2, 2000 still is; at 4, 1000 and 750 fit, so 4
                        // is used. If the bounds decode failed, BitmapFactory reports -1 sizes and
                        // the loop leaves 1.
                        int inSampleSize = 1;
                        while (width / inSampleSize > MAX_WIDTH || height / inSampleSize > MAX_HEIGHT) {
                            inSampleSize *= 2;
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = inSampleSize;
                        // RGB_565 uses two bytes per pixel instead of the default four, halving
                        // the decoded bitmap's memory. It has no alpha channel, which JPEG output
                        // cannot keep anyway.
                        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        // A null bitmap means the data could not be decoded. The error is shown
                        // through the callback, and return leaves run() at once without writing
                        // the file.
                        if (bitmap == null) {
                            LogUtil.error("UserFeedbackActivity", "decode bitmap failed");
                            callback.showError("图片解码失败");
                            return;
                        }
                        java.io.FileOutputStream outputStream = new java.io.FileOutputStream(compressedFile);
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, QUALITY, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        // The bitmap is recycled only after the JPEG has been written and flushed,
                        // which frees its pixel memory before the UI callback is posted.
                        bitmap.recycle();
                        LogUtil.info("UserFeedbackActivity", "compressed image: " + compressedFile.getAbsolutePath() + ", size: " + compressedFile.length());
                        // Success is posted to the UI thread as a DispatchRunnable of kind 10
                        // carrying the compressed file.
                        activity.runOnUiThread(new DispatchRunnable(callback, 10, compressedFile));
                    } else {
                        LogUtil.error("UserFeedbackActivity", "cannot open input stream");
                        callback.showError("无法读取图片");
                    }
                } catch (java.io.IOException e) {
                    LogUtil.error("UserFeedbackActivity", "compress image failed: " + e.getMessage());
                    int checkCount = 11;
                    activity.runOnUiThread(new DispatchRunnable(callback, checkCount, e));
                }
                break;
            }
            // Follows the same two-pass shrink-and-compress steps as kind 17, but for a profile
            // image. Failures are shown through the activity held in the callback's target, and
            // results go out as DispatchRunnable kinds 12 and 13.
            case 18: {
                UserInfoActivity activity = (UserInfoActivity) firstArg;
                Uri imageUri = (Uri) secondArg;
                CallbackDispatcher callback = (CallbackDispatcher) thirdArg;
                // loadingContext comes from the callback's target, not from firstArg, so the
                // loading UI is driven on whichever activity the callback was built with.
                UserInfoActivity loadingContext = (UserInfoActivity) callback.target;
                int defaultValue = UserInfoActivity.DEFAULT_VALUE;
                int MAX_WIDTH = 1920;
                int MAX_HEIGHT = 1920;
                int QUALITY = 80;
                try {
                    InputStream inputStream = activity.getContentResolver().openInputStream(imageUri);
                    if (inputStream != null) {
                        File cacheDir = activity.getCacheDir();
                        File compressedFile = new File(cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg");
                        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        inputStream = activity.getContentResolver().openInputStream(imageUri);
                        int width = options.outWidth;
                        int height = options.outHeight;
                        int inSampleSize = 1;
                        while (width / inSampleSize > MAX_WIDTH || height / inSampleSize > MAX_HEIGHT) {
                            inSampleSize *= 2;
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = inSampleSize;
                        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        // On a decode failure, the loading indicator is hidden first, then a
                        // failure popup is shown with the fail icon, the value 1500 and a message,
                        // before run() returns.
                        if (bitmap == null) {
                            LogUtil.error("UserInfoActivity", "decode bitmap failed");
                            loadingContext.hideLoading();
                            String failMessage = "图片解码失败";
                            loadingContext.runAfterLoading(R.drawable.icon_pop_fail, 1500, failMessage, false);
                            return;
                        }
                        java.io.FileOutputStream outputStream = new java.io.FileOutputStream(compressedFile);
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, QUALITY, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        bitmap.recycle();
                        LogUtil.info("UserInfoActivity", "compressed image: " + compressedFile.getAbsolutePath() + ", size: " + compressedFile.length());
                        activity.runOnUiThread(new DispatchRunnable(callback, 12, compressedFile));
                    } else {
                        LogUtil.error("UserInfoActivity", "cannot open input stream");
                        loadingContext.hideLoading();
                        String readFailMessage = "无法读取图片";
                        loadingContext.runAfterLoading(R.drawable.icon_pop_fail, 1500, readFailMessage, false);
                    }
                } catch (java.io.IOException e) {
                    LogUtil.error("UserInfoActivity", "compress image failed: " + e.getMessage());
                    int checkCount = 13;
                    activity.runOnUiThread(new DispatchRunnable(callback, checkCount, e));
                }
                break;
            }
            // Delivers a finished API response, unless the call was cancelled by the time this
            // runs. A cancelled call gets onFailure with an IOException whose message is
            // "Canceled", even if a response had arrived.
            case 19: {
                CallbackAdapter callbackAdapterTarget = (CallbackAdapter) firstArg;
                ApiCallback apiCallback = (ApiCallback) secondArg;
                CallbackAdapter callbackAdapterResult = (CallbackAdapter) thirdArg;
                ApiCall call = (ApiCall) callbackAdapterTarget.secondary;
                if (call.isCanceled()) {
                    apiCallback.onFailure(call, new java.io.IOException("Canceled"));
                } else {
                    apiCallback.onResponse(call, callbackAdapterResult);
                }
                break;
            }
            // Forwards a failure to the callback with the same call object, taken from the
            // adapter's secondary slot, and the original cause.
            case 20: {
                CallbackAdapter apiFailTarget = (CallbackAdapter) firstArg;
                ApiCallback apiFailCallback = (ApiCallback) secondArg;
                Throwable cause = (Throwable) thirdArg;
                apiFailCallback.onFailure((ApiCall) apiFailTarget.secondary, cause);
                break;
            }
            // Handles a new preview surface request. The current surface is always closed first,
            // then the request is either declined or stored for completion.
            case 21: {
                SurfacePreview surfaceTarget = (SurfacePreview) firstArg;
                SurfaceRequest surfaceRequest = (SurfaceRequest) secondArg;
                com.jieli.bluetooth.impl.callback.r_2 surfaceCompleter = (com.jieli.bluetooth.impl.callback.r_2) thirdArg;
                PreviewSurfaceImpl previewImplementation = surfaceTarget.implementation;
                previewImplementation.closeSurface();
                // When the surface was marked invalid, the flag is cleared and the request is
                // declined. Its cancellation completer is set so that waiters on cancellation
                // finish.
                if (previewImplementation.surfaceInvalidated) {
                    previewImplementation.surfaceInvalidated = false;
                    surfaceRequest.willNotProvideSurface();
                    surfaceRequest.cancellationCompleter.set(null);
                } else {
                    // The request, its completer and its resolution are stored, and surfaceSet is
                    // reset, before tryToComplete() runs, so a later completion attempt works from
                    // this request's state.
                    previewImplementation.surfaceRequest = surfaceRequest;
                    previewImplementation.completer = surfaceCompleter;
                    Size dimensions = surfaceRequest.resolution;
                    previewImplementation.resolution = dimensions;
                    previewImplementation.surfaceSet = false;
                    // If the surface cannot be completed yet, the SurfaceView holder is given the
                    // requested size, for example 1920 by 1080. A surface of that size is then
                    // created, and the log notes the branch is waiting for it.
                    if (!previewImplementation.tryToComplete()) {
                        AppContext.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        previewImplementation.owner.surfaceView.getHolder().setFixedSize(dimensions.getWidth(), dimensions.getHeight());
                    }
                }
                break;
            }
            // Turns the builder's contents into an immutable list, stores a copy on the
            // collector's queue tracker, and refreshes the tracker's timelines from the playback
            // source.
            case 22: {
                CollectorTask callTransTarget = (CollectorTask) firstArg;
                SeqBuilder wrapper = (SeqBuilder) secondArg;
                PeriodId onResult = (PeriodId) thirdArg;
                EventCollector builderAirPlayCamera = callTransTarget.collector;
                // forceCopy is set on the builder before its backing array is wrapped by
                // ImmutableSeq.ofArray.
                wrapper.forceCopy = true;
                ArraySeq intentArray = ImmutableSeq.ofArray(wrapper.contents, wrapper.size);
                androidx.appcompat.widget.u_2 builderObj = builderAirPlayCamera.queueTracker;
                PlaybackSource builderAirPlayAudio = builderAirPlayCamera.playbackSource;
                // These getClass() calls are used only as null checks. They throw
                // NullPointerException right away if the playback source or tracker is missing.
                builderAirPlayAudio.getClass();
                ArraySeq readList = intentArray;
                builderObj.getClass();
                // The copy is assigned to c. Only for a non-empty list does f get element 0 and g
                // get onResult, so an empty list leaves f and g unchanged.
                ImmutableSeq audioIntentList = ImmutableSeq.copyOf(readList);
                builderObj.c = audioIntentList;
                if (!readList.isEmpty()) {
                    builderObj.f = (PeriodId) readList.get(0);
                    onResult.getClass();
                    builderObj.g = onResult;
                }
                // e is computed only while it is still null, from the playback source, the stored
                // list, f and b. An existing value is kept.
                if (((PeriodId) builderObj.e) == null) {
                    builderObj.e = EventCollector.findCurrentPeriod(builderAirPlayAudio, (ImmutableSeq) builderObj.c,
                            (PeriodId) builderObj.f, (RecordTaskState) builderObj.b);
                }
                // The timelines are updated last, after the list and periods above are set, using
                // the source's current timeline.
                EventCollector.updateTimelines(builderObj, builderAirPlayAudio.currentTimeline());
                break;
            }
            case 23: {
                // Gets the player from the holder's second slot and records analytics event id
                // 1010, with a ListenerEvent built from 15, at the collector's current event time.
                PlayerWrapper hubPlayer = (PlayerWrapper) ((MultiRoleHolder) firstArg).second;
                int hubSdkVersion = SdkInfo.version;
                EventCollector airPlay_Hub = hubPlayer.player.analytics;
                airPlay_Hub.sendEvent(airPlay_Hub.currentEventTime(), 1010, new ListenerEvent(15));
                break;
            }
            case 24: {
                PeriodEvent compressorInput = (PeriodEvent) firstArg;
                SourceEventListener audioConverterTarget = (SourceEventListener) secondArg;
                LoadData audioConverterResult = (LoadData) thirdArg;
                // Unpacks the window index and period id from the event and passes them, with the
                // load data, to the listener.
                audioConverterTarget.deliver(compressorInput.windowIndex, compressorInput.periodId, audioConverterResult);
                break;
            }
            case 25: {
                CameraControls cameraControllerTarget = (CameraControls) firstArg;
                Executor availabilityExecutor = (Executor) secondArg;
                CameraCallback availabilityCallback = (CameraCallback) thirdArg;
                // Registers an availability callback with the executor it must run on. The HashSet
                // ignores a repeated callback, and the ArrayMap put replaces that callback's
                // earlier executor.
                CallbackRegistry cameraAvailabilityLock = cameraControllerTarget.cameraCallbacks;
                ((HashSet) cameraAvailabilityLock.callbacks).add(availabilityCallback);
                ((ArrayMap) cameraAvailabilityLock.executors).put(availabilityCallback, availabilityExecutor);
                break;
            }
            // Starts a focus and metering action. It fails at once if the camera is inactive, or
            // if no AF, AE or AWB point maps to a supported region. Otherwise it replaces any
            // running action and schedules its timeouts.
            case 26: {
                FocusMeteringController focusControllerTarget = (FocusMeteringController) firstArg;
                ParamHolder focusCompleter = (ParamHolder) secondArg;
                FocusMeteringAction focusAction = (FocusMeteringAction) thirdArg;
                if (!focusControllerTarget.active) {
                    focusCompleter.setException(new CameraException("Camera is not active."));
                } else {
                    Rect activeRegion = focusControllerTarget.camera.cropControl.cropRegion.getRect();
                    Rational meteringRatio;
                    // Points are mapped with the preview aspect ratio when one is set. Otherwise
                    // the crop region's own shape is used: a 4000 by 3000 crop gives the ratio
                    // 4000/3000.
                    if (focusControllerTarget.previewAspectRatio != null) {
                        meteringRatio = focusControllerTarget.previewAspectRatio;
                    } else {
                        Rect previewRegion = focusControllerTarget.camera.cropControl.cropRegion.getRect();
                        meteringRatio = new Rational(previewRegion.width(), previewRegion.height());
                    }
                    List afPoints = focusAction.afPoints;
                    // The camera's maximum region count for each of AF, AE and AWB bounds how many
                    // rectangles are made. A missing characteristic counts as 0. The last
                    // argument, 1, 2 or 4, tells meteringRectangles which of the three it is
                    // building.
                    Integer afLimit = (Integer) focusControllerTarget.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    int afMaxLimit = afLimit == null ? 0 : afLimit.intValue();
                    List afMeteringRects = focusControllerTarget.meteringRectangles(afPoints, afMaxLimit, meteringRatio, activeRegion, 1);
                    List aePoints = focusAction.aePoints;
                    Integer aeLimit = (Integer) focusControllerTarget.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    int aeMaxLimit = aeLimit == null ? 0 : aeLimit.intValue();
                    List aeMeteringRects = focusControllerTarget.meteringRectangles(aePoints, aeMaxLimit, meteringRatio, activeRegion, 2);
                    List awbPoints = focusAction.awbPoints;
                    Integer awbLimit = (Integer) focusControllerTarget.camera.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
                    int awbMaxLimit = awbLimit == null ? 0 : awbLimit.intValue();
                    List awbMeteringRects = focusControllerTarget.meteringRectangles(awbPoints, awbMaxLimit, meteringRatio, activeRegion, 4);
                    // The request fails only when all three lists are empty. One supported kind of
                    // region is enough to go ahead.
                    if (afMeteringRects.isEmpty() && aeMeteringRects.isEmpty() && awbMeteringRects.isEmpty()) {
                        focusCompleter.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                    } else {
                        CameraControls cameraInternalTarget = focusControllerTarget.camera;
                        // The old result listener is removed, and any unfinished earlier request's
                        // completer is failed, so a caller waiting on a replaced action gets an
                        // error instead of waiting forever.
                        FocusResultListener previousListener = focusControllerTarget.sessionListener;
                        ((HashSet) cameraInternalTarget.captureResultListener.listeners).remove(previousListener);
                        ParamHolder previousCompleter = focusControllerTarget.runningCompleter;
                        if (previousCompleter != null) {
                            previousCompleter.setException(new CameraException("Cancelled by another startFocusAndMetering()"));
                            focusControllerTarget.runningCompleter = null;
                        }
                        ((HashSet) focusControllerTarget.camera.captureResultListener.listeners).remove(null);
                        // A pending auto-cancel from the earlier action is cancelled so it cannot
                        // act on the new one.
                        Future<?> previousResume = focusControllerTarget.autoCancelFuture;
                        if (previousResume != null) {
                            previousResume.cancel(true);
                            focusControllerTarget.autoCancelFuture = null;
                        }
                        // The new completer is stored before any capture request is sent, so the
                        // result listener and the timeout tasks created below find it.
                        focusControllerTarget.runningCompleter = focusCompleter;
                        MeteringRectangle[] meteringRectArray = FocusMeteringController.EMPTY_RECTANGLES;
                        // Each list becomes a MeteringRectangle array by way of toArray with the
                        // shared template, so the arrays have the right runtime type for the
                        // camera keys.
                        MeteringRectangle[] afRegionsArray = (MeteringRectangle[]) afMeteringRects.toArray(meteringRectArray);
                        MeteringRectangle[] aeRegionsArray = (MeteringRectangle[]) aeMeteringRects.toArray(meteringRectArray);
                        MeteringRectangle[] awbRegionsArray = (MeteringRectangle[]) awbMeteringRects.toArray(meteringRectArray);
                        CameraExecutor scheduledExecutorTarget = focusControllerTarget.executor;
                        CameraControls cameraInternalTarget_3 = focusControllerTarget.camera;
                        // Before the new regions are installed, the old listener is removed again,
                        // and both the auto-cancel and the timeout futures are cancelled, so no
                        // earlier timer runs against the new regions.
                        FocusResultListener previousListener_4 = focusControllerTarget.sessionListener;
                        ((HashSet) cameraInternalTarget_3.captureResultListener.listeners).remove(previousListener_4);
                        Future<?> previousFuture_5 = focusControllerTarget.autoCancelFuture;
                        if (previousFuture_5 != null) {
                            previousFuture_5.cancel(true);
                            focusControllerTarget.autoCancelFuture = null;
                        }
                        Future<?> previousAutoCancel = focusControllerTarget.timeoutFuture;
                        if (previousAutoCancel != null) {
                            previousAutoCancel.cancel(true);
                            focusControllerTarget.timeoutFuture = null;
                        }
                        focusControllerTarget.afRects = afRegionsArray;
                        focusControllerTarget.aeRects = aeRegionsArray;
                        focusControllerTarget.awbRects = awbRegionsArray;
                        long timestamp;
                        // With AF regions, the controller starts waiting for focus and the session
                        // config is updated. The timestamp it returns becomes the listener's
                        // starting point.
                        if (afRegionsArray.length > 0) {
                            focusControllerTarget.waitingForFocus = true;
                            focusControllerTarget.focusCompleted = false;
                            timestamp = cameraInternalTarget_3.updateSessionConfig();
                            // The one-shot trigger is sent only if the camera is still active
                            // after the config update. The request reuses the repeating surface.
                            if (focusControllerTarget.active) {
                                CaptureConfigBuilder focusBuilder = new CaptureConfigBuilder();
                                focusBuilder.templateType = focusControllerTarget.template;
                                focusBuilder.useRepeatingSurface = true;
                                MutableOptions focusOptions = MutableOptions.create();
                                CaptureRequest.Key<Integer> CONTROL_AF_TRIGGER = CaptureRequest.CONTROL_AF_TRIGGER;
                                // In Camera2, value 1 for CONTROL_AF_TRIGGER is the start trigger.
                                // The AE mode sent with it comes from supportedAeMode(1).
                                Integer triggerStart = 1;
                                focusOptions.insertOption(CaptureOptions.createKey(CONTROL_AF_TRIGGER), triggerStart);
                                CaptureRequest.Key<Integer> CONTROL_AE_MODE = CaptureRequest.CONTROL_AE_MODE;
                                Integer aeModeLock = focusControllerTarget.camera.supportedAeMode(1);
                                focusOptions.insertOption(CaptureOptions.createKey(CONTROL_AE_MODE), aeModeLock);
                                CaptureOptions focusRequestConfig = new CaptureOptions(6, OptionsBundle.from(focusOptions));
                                focusBuilder.addImplementationOptions(focusRequestConfig);
                                focusBuilder.addCameraCaptureCallback(new NoOpCaptureCallback());
                                focusControllerTarget.camera.submitCaptureRequests(Collections.singletonList(focusBuilder.build()));
                            }
                        } else {
                            // With no AF regions, focus counts as already complete, so only AE and
                            // AWB regions take effect through the session config update.
                            focusControllerTarget.waitingForFocus = false;
                            focusControllerTarget.focusCompleted = true;
                            timestamp = cameraInternalTarget_3.updateSessionConfig();
                        }
                        // The previous focus result is cleared before the new listener is
                        // attached.
                        focusControllerTarget.focusResult = 0;
                        int afModeState = cameraInternalTarget_3.supportedAfMode(1);
                        // waitForResult is true only when supportedAfMode(1) returns 1. The
                        // listener receives this flag together with the controller and the
                        // timestamp.
                        boolean waitForResult = afModeState == 1;
                        FocusResultListener focusListener = new FocusResultListener(focusControllerTarget, waitForResult, timestamp);
                        focusControllerTarget.sessionListener = focusListener;
                        cameraInternalTarget_3.addCaptureResultListener(focusListener);
                        // focusId is bumped, for example from 7 to 8, and both timeout tasks carry
                        // the new id. Tasks created for an earlier action therefore hold a smaller
                        // id than the current one.
                        long previousId = focusControllerTarget.focusId;
                        long newId = previousId + 1;
                        focusControllerTarget.focusId = newId;
                        FocusTimeoutTask timeoutRunnable = new FocusTimeoutTask(focusControllerTarget, newId, 0);
                        TimeUnit millItSeconds = TimeUnit.MILLISECONDS;
                        // A 5000 ms timeout task, type 0, is always scheduled. The action's own
                        // auto-cancel, type 1, is scheduled only when its duration is positive, so
                        // 0 or a negative value turns it off.
                        long autoCancelDuration = 5000;
                        Future<?> autoCancelFuture = scheduledExecutorTarget.schedule(timeoutRunnable, autoCancelDuration, millItSeconds);
                        focusControllerTarget.timeoutFuture = autoCancelFuture;
                        long afAutocancelDuration = focusAction.autoCancelDuration;
                        if (afAutocancelDuration > 0) {
                            FocusTimeoutTask afCancelRunnable = new FocusTimeoutTask(focusControllerTarget, newId, 1);
                            Future<?> afAutoCancelFuture = scheduledExecutorTarget.schedule(afCancelRunnable, afAutocancelDuration, millItSeconds);
                            focusControllerTarget.autoCancelFuture = afAutoCancelFuture;
                        }
                    }
                }
                break;
            }
            // Applies a requested zoom. On an inactive camera, it resets the ratio to 1.0,
            // publishes that state, and fails the completer.
            case 27: {
                ZoomController zoomControllerTarget = (ZoomController) firstArg;
                ParamHolder zoomCompleter = (ParamHolder) secondArg;
                ZoomValue zoomState = (ZoomValue) thirdArg;
                if (!zoomControllerTarget.active) {
                    ZoomValue zoomStateSnapshot;
                    float defaultZoomRatio = 1.0f;
                    // The ratio is set and the snapshot taken under one lock on the zoom state, so
                    // the published snapshot cannot mix in a concurrent change.
                    synchronized (zoomControllerTarget.zoomState) {
                        zoomControllerTarget.zoomState.setZoomRatio(defaultZoomRatio);
                        zoomStateSnapshot = ZoomValue.snapshot(zoomControllerTarget.zoomState);
                    }
                    zoomControllerTarget.updateLiveData(zoomStateSnapshot);
                    zoomCompleter.setException(new CameraException("Camera is not active."));
                } else {
                    // The ratio and completer go to the zoom implementation first. Only then is
                    // the session config updated, and the completer is left for that
                    // implementation to settle.
                    zoomControllerTarget.zoomImpl.setZoomRatio(zoomState.ratio, zoomCompleter);
                    zoomControllerTarget.camera.updateSessionConfig();
                }
                break;
            }
            case 28: {
                SessionStateCallback cameraSessionTarget = (SessionStateCallback) firstArg;
                CameraCaptureSession cameraSession = (CameraCaptureSession) secondArg;
                Surface cameraSurface = (Surface) thirdArg;
                // Passes the session and the prepared surface through to the wrapped state
                // callback.
                SessionCompat.onSurfacePrepared(cameraSessionTarget.callback, cameraSession, cameraSurface);
                break;
            }
            // Reached for every kind not listed above. It inserts the interpretation record in a
            // Room transaction and returns the new row id through the callback.
            default: {
                TranscriptRepository repository = (TranscriptRepository) firstArg;
                MultiCallback callback = (MultiCallback) secondArg;
                SimulInterpInfoEntity entity = (SimulInterpInfoEntity) thirdArg;
                InterpDao dao = new InterpDao(repository.database);
                RoomDatabase db = (RoomDatabase) dao.db;
                // Room throws here if this thread is inside a suspending transaction, where a
                // blocking transaction must not start.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                long id;
                try {
                    id = ((InterpInsertAdapter) dao.insertAdapter).insertAndReturnId(entity);
                    // The transaction is marked successful only after the insert returns.
                    // endTransaction in finally commits it, or rolls it back if the insert threw.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                Long wrappedId = Long.valueOf(id);
                // The callback runs only after the commit. If the insert throws, the exception
                // leaves run() and the callback is never called.
                callback.onResult(wrappedId);
                break;
            }
        }
    }

}
