/*
 * Bridges many callback interfaces to app receivers. Each method casts the final target field to
 * the type it needs, and the network callbacks onResponse and onFailure also switch on kind. Those
 * two carry the main flows: polling a mind-map summary task for two view models (kinds 10 and 11),
 * recording a login (12), reporting registration (21) and profile-update (22) results, and
 * otherwise completing a CompletableFuture. The other methods adapt Glide asset loading and cache
 * keys, window insets, media selection results, Bluetooth device queries and dialog buttons. The
 * one-argument constructor creates the target itself, so an instance built that way supports only
 * the methods that expect that type.
 */
package eventbus;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ViewUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultCallback;
import androidx.viewbinding.ViewBinding;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.DeviceOtaActivity;
import com.talvelia.audio.ui.SignRegisterActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.SummaryTaskData;

import app.ui.handlers2.ActivityCallback;

import audio.SignalListener;


import app.net.CallbackDispatcher;

import async.ParamHolder;

import app.fragment.ConnectionView;

import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;



import app.dialog.CommonDialogListener;

import app.device.DispatchRunnable;

import futures.ConnectionCallback;

import app.dispatch2.MultiRoleHolder;
import app.dispatch2.TaskDispatcher2;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import java.util.concurrent.CompletableFuture;

import insets.EventSink;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.format.FileNames;


import app.voice.HttpResponse;

import renderer.RendererHost;

import ui.callback.ResultCallback;

import selector.AttrHelper;
import selector.MediaHolder;

import selectorbase.MediaSelectorBase;

import app.camera.SessionHolder;

import tasks.TaskRunnable;

import app.util.StringUtils;

import tracing.AudioLogger;


import util.JsonUtils;
import util.Logger2;

import app.viewmodel.SummaryViewModel3;
import app.viewmodel.ProcessState;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;


/**
 * One callback type serving many listeners; {@code kind} selects the behaviour and {@code target} holds the receiver.
 */
public final class DelegatingCallback implements EventSink, MenuBuilder.Callback, ConnectionCallback, ViewBinding, ApiCallback,
        SignalListener, OnRcspActionCallback, ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, ResultCallback,
        ActivityResultCallback, CommonDialogListener, OnApplyWindowInsetsListener, Option.CacheKeyUpdater {
    /**
     * Chooses the branch in onResponse and onFailure (10, 11, 12, 21, 22, or the default) and in
     * the one-argument constructor (27 or the default). Every other method ignores it.
     */
    public final int kind;
    /**
     * Cast again on each call to the type the invoked method needs. A wrong pairing of target and
     * method fails with ClassCastException at that call, not when the object is constructed.
     */
    public final Object target;

    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Counterpart of onSuccess below: the failure goes to the same ParamHolder target.
     */
    @Override
    public void onFailure(Throwable t) {
        ((ParamHolder) this.target).setException(t);
    }

    /**
     * Mirrors the kinds of onResponse. Kinds 10 and 11 only log, 12 forwards to the wrapped
     * ActivityCallback, 21 and 22 show a failure popup with the exception message, and any other
     * kind fails the CompletableFuture target.
     */
    @Override
    public void onFailure(ApiCall call, Throwable t) {
        int kindValue = this.kind;
        Object target = this.target;
        switch (kindValue) {
            case 10:
                FileNames.logFailure(t, new StringBuilder("queryMindMapTaskResult onFailure "), "CallTransSummaryViewModel");
                return;
            case 11:
                FileNames.logFailure(t, new StringBuilder("queryMindMapResult onFailure "), "RecordSummaryViewModel");
                return;
            case 12:
                ((ActivityCallback) target).onFailure(call, t);
                return;
            case 21:
                SignRegisterActivity signRegisterActivity = (SignRegisterActivity) target;
                String message = t.getMessage();
                signRegisterActivity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
                return;
            case 22:
                // For kind 22 the target is a TaskDispatcher2, and the activity is read from that
                // holder's own target field. The same unwrapping happens in onResponse.
                UserInfoActivity userInfoActivity = (UserInfoActivity) ((TaskDispatcher2) target).target;
                userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, t.getMessage(), false);
                return;
            default:
                ((CompletableFuture) target).completeExceptionally(t);
                return;
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // The target must be an AssetManager. This object also serves as the fetcher factory, so
        // the loader gets its stream fetchers from buildFetcher below.
        return new AssetUriLoader((AssetManager) this.target, this);
    }

    /**
     * Nothing to release, since the factory keeps only kind and target.
     */
    @Override
    public void teardown() {
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        // Kinds 10 and 11 each handle one poll result of a mind-map task. Kind 12 records a login
        // and then forwards it. Kinds 21 and 22 report registration and profile-update outcomes.
        // Any other kind completes the future with the whole response adapter.
        int kindValue = this.kind;
        Object target = this.target;
        switch (kindValue) {
            case 10:
                SummaryViewModel3 callTransViewModel = (SummaryViewModel3) target;
                // A failed HTTP status only logs. Polling is not stopped on this path and no state
                // is posted.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    Logger2.error("CallTransSummaryViewModel", "queryMindMapTaskResult response error");
                    return;
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.secondary;
                    // The body's data is a JSON string that is parsed into SummaryTaskData. A
                    // missing body, missing data or blank string ends the handling with a log
                    // only.
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        String data = (String) summaryResponse.getData();
                        if (data == null || StringUtils.isBlank(data)) {
                            Logger2.error("CallTransSummaryViewModel", "queryMindMapTaskResult data error");
                            return;
                        }
                        Logger2.info("CallTransSummaryViewModel", "queryMindMapTaskResult response " + summaryResponse);
                        SummaryTaskData summaryTaskData = (SummaryTaskData) JsonUtils.instance.fromJson(data, SummaryTaskData.class);
                        // Result and info must both be present. If either is missing, the response
                        // is dropped without a log.
                        if (summaryTaskData != null && summaryTaskData.getTaskResult() != null && summaryTaskData.getTaskInfo() != null) {
                            // Code 0 with a non-blank mind map finishes the task. Code 0 with a
                            // blank map returns with nothing changed, and polling is not stopped.
                            if (summaryResponse.getCode() == 0) {
                                String mindMap = summaryTaskData.getTaskResult().getMindMap();
                                if (!StringUtils.isBlank(mindMap)) {
                                    // Success order: mark the summary ready, publish the map,
                                    // store it against the call record found by lastTime, drop the
                                    // saved task id, post SUCCESS, and stop polling last.
                                    callTransViewModel.summaryReady = true;
                                    callTransViewModel.getSummaryLive().postValue(mindMap);
                                    TranscriptRepository repository = RepositoryHolder.repository;
                                    long id = callTransViewModel.lastTime;
                                    // The lookup id is lastTime, the same value that forms the
                                    // saved task-id key removed on the next line.
                                    repository.queryCallTransInfo(id, new DbResultCallback(repository, mindMap, 4));
                                    // The key has to match the one the task id was saved under.
                                    // For example, lastTime 1700 gives the key
                                    // mind_map_task_id_1700.
                                    CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + callTransViewModel.lastTime);
                                    callTransViewModel.getSummaryState().postValue(ProcessState.SUCCESS);
                                    callTransViewModel.stopMindMapPolling();
                                    return;
                                }
                                return;
                            }
                            // Code 9 ends the task as FAILED, removes its saved id and stops
                            // polling. Any other non-zero code returns with nothing changed.
                            if (9 == summaryResponse.getCode()) {
                                callTransViewModel.getSummaryState().postValue(ProcessState.FAILED);
                                CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + callTransViewModel.lastTime);
                                callTransViewModel.stopMindMapPolling();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Logger2.error("CallTransSummaryViewModel", "queryMindMapTaskResult iflySummaryResponse error");
                    return;
                }
            case 11:
                // Same flow as kind 10, but for the record view model. It is keyed by lastUpdate,
                // stores through queryRecordInfo, posts RecordSummaryState and stops with
                // stopQPolling.
                SummaryViewModel2 recordViewModel = (SummaryViewModel2) target;
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    Logger2.error("RecordSummaryViewModel", "queryMindMapResult response error");
                    return;
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.secondary;
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        String data = (String) summaryResponse.getData();
                        if (data == null || StringUtils.isBlank(data)) {
                            Logger2.error("RecordSummaryViewModel", "queryMindMapResult data error");
                            return;
                        }
                        Logger2.info("RecordSummaryViewModel", "queryMindMapResult response " + summaryResponse);
                        SummaryTaskData summaryTaskData = (SummaryTaskData) JsonUtils.instance.fromJson(data, SummaryTaskData.class);
                        if (summaryTaskData != null && summaryTaskData.getTaskResult() != null && summaryTaskData.getTaskInfo() != null) {
                            if (summaryResponse.getCode() == 0) {
                                String mindMap = summaryTaskData.getTaskResult().getMindMap();
                                if (!StringUtils.isBlank(mindMap)) {
                                    recordViewModel.translationFinished = true;
                                    recordViewModel.getSummaryData().postValue(mindMap);
                                    TranscriptRepository repository = RepositoryHolder.repository;
                                    long id = recordViewModel.lastUpdate;
                                    repository.queryRecordInfo(id, new DbResultCallback(repository, mindMap, 0));
                                    CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + recordViewModel.lastUpdate);
                                    recordViewModel.getSummaryStateData().postValue(RecordSummaryState.SUCCESS);
                                    recordViewModel.stopQPolling();
                                    return;
                                }
                                return;
                            }
                            if (9 == summaryResponse.getCode()) {
                                recordViewModel.getSummaryStateData().postValue(RecordSummaryState.FAILED);
                                CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + recordViewModel.lastUpdate);
                                recordViewModel.stopQPolling();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Logger2.error("RecordSummaryViewModel", "queryMindMapResult iflySummaryResponse error");
                    return;
                }
            case 12:
                Logger2.info("UserViewModel", "login = " + response);
                // Login side effects run only for a successful HTTP status with error code 0. The
                // ActivityCallback receives the response afterwards on every path.
                if (((HttpResponse) response.primary).isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.secondary;
                    Logger2.info("UserViewModel", "login data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        com.bumptech.glide.manager.s_2 userState = GlideManagerHolder.lifecycleMonitor;
                        userState.b = true;
                        String token = loginResponse.getData().getToken();
                        // A null token leaves the previously stored token in place, and setSession
                        // below then uses that earlier value.
                        if (token != null) {
                            userState.c = token;
                            CallbackAdapter.getInstance().putString2("user_token", token);
                        }
                        userState.x(loginResponse.getData().getUserInfo());
                        UserInfoHolder.userInfo.setSession((String) userState.c, loginResponse.getData().getUserInfo().getUid());
                    }
                }
                ((ActivityCallback) target).onResponse(call, response);
                return;
            case 21:
                SignRegisterActivity signRegisterActivity = (SignRegisterActivity) target;
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) response.secondary;
                    // Success needs both a successful HTTP status and a body with error code 0. A
                    // successful status with a non-zero code still shows the failure popup.
                    if (customResponse != null && customResponse.getErrorCode() == 0) {
                        String string = signRegisterActivity.getString(R.string.pop_success_register);
                        signRegisterActivity.showPopup(R.drawable.icon_pop_success, 1500, string, false);
                        // After the success popup, a TaskRunnable of kind 15 holding this callback
                        // runs 1500 ms later on the main looper.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(15, this), 1500L);
                    } else {
                        // If there is no body, the HTTP message is shown. Otherwise the error code
                        // is turned into display text through ResponseCode.
                        String codeString = customResponse != null ? ResponseCode.getCodeString(signRegisterActivity, customResponse.getErrorCode()) : ((HttpResponse) response.primary).message;
                        signRegisterActivity.showPopup(R.drawable.icon_pop_fail, 1500, codeString, false);
                    }
                } else {
                    String message = ((HttpResponse) response.primary).message;
                    signRegisterActivity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
                }
                return;
            case 22:
                UserInfoActivity userInfoActivity = (UserInfoActivity) ((TaskDispatcher2) target).target;
                if (((HttpResponse) response.primary).isSuccessful()) {
                    // Loading is hidden at once, and a TaskRunnable of kind 22 is posted to the
                    // main looper 200 ms later. A failed status shows the popup through
                    // runAfterLoading instead.
                    userInfoActivity.hideLoading();
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(22, this), 200L);
                } else {
                    String message = ((HttpResponse) response.primary).message;
                    userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, message, false);
                }
                return;
            default:
                ((CompletableFuture) target).complete(response);
                return;
        }
    }

    @Override
    public void onEvent() {
        CallbackDispatcher dispatcher = ((SessionHolder) this.target).dispatcher;
        // Does nothing while the session holder has no dispatcher.
        if (dispatcher != null) {
            dispatcher.toggleBars();
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Expects a list of Uris. A null or empty list closes the selector and delivers nothing.
        List list = (List) result;
        MediaSelectorBase mediaHolder = (MediaHolder) this.target;
        if (list == null || list.size() == 0) {
            mediaHolder.closeSelector();
            return;
        }
        for (int index = 0; index < list.size(); index++) {
            // Each element has to be a Uri. Its string form is turned into a LocalMedia by the
            // holder.
            LocalMedia localMedia = mediaHolder.createMedia(((Uri) list.get(index)).toString());
            // Below Android Q, the path is replaced by the real path.
            localMedia.setPath(SdkVersionUtils.isQ() ? localMedia.getPath() : localMedia.getRealPath());
            // Items are appended to any selection already in the config, and the results are
            // delivered once, after the loop.
            mediaHolder.config.selectedMedia.add(localMedia);
        }
        mediaHolder.deliverResult();
    }

    /**
     * Logs the error, then hands it to the event dispatcher's handler as a DispatchRunnable of
     * kind 24. With no handler, the error is only logged.
     */
    public void onAudioSinkError(Exception error) {
        AudioLogger.error("MediaCodecAudioRenderer", "Audio sink error", error);
        MultiRoleHolder multiRoleHolder = ((RendererHost) this.target).eventDispatcher;
        Handler handler = (Handler) multiRoleHolder.first;
        if (handler != null) {
            handler.post(new DispatchRunnable(multiRoleHolder, 24, error));
        }
    }

    public void logOrderPayError() {
        Logger2.error("AuthPayViewModel", "checkOrderPayState error");
    }

    @Override
    public void update(byte[] bytes, Object data, MessageDigest messageDigest) {
        // A null option value adds nothing to the digest. Otherwise the key bytes go in first,
        // then the integer as four big-endian bytes, so value 1 adds 00 00 00 01.
        Integer num = (Integer) data;
        if (num == null) {
            return;
        }
        messageDigest.update(bytes);
        // The four-byte buffer from the kind-27 constructor is shared, so the rewind and write
        // happen under its lock. Without the position reset, a second putInt would run past the
        // buffer's capacity of 4.
        synchronized (((ByteBuffer) this.target)) {
            ((Buffer) ((ByteBuffer) this.target)).position(0);
            messageDigest.update(((ByteBuffer) this.target).putInt(num.intValue()).array());
        }
    }

    /**
     * ActionMenuView's (kind 3) and NavigationBarView's (other kinds) own menu-builder callback,
     * which R8 merged in here. Those views deliver clicks to their public listeners themselves
     * (the home bottom bar's is androidx.camera.lifecycle.d_2 kind 17), so nothing is handled here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public View getRoot() {
        // The binding root is the target itself, which must be a ConstraintLayout.
        return (ConstraintLayout) this.target;
    }

    @Override
    public void onComplete(Object result) {
        // The result has to be an int array. It is applied to the AttrHelper target.
        int[] values = (int[]) result;
        AttrHelper.applyResult((AttrHelper) this.target, values);
    }

    /**
     * ActionMenuView's own menu-mode callback (kind 3), merged in here by R8; the view forwards the
     * change itself.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public void onConfirm() {
        ((DeviceOtaActivity) this.target).finish();
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        // Uses neither kind nor target. It opens the named asset as a stream through the given
        // manager.
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    /**
     * This method and postCallback both need a Handler target. The default branch of the
     * one-argument constructor supplies one on the main looper.
     */
    public void removeCallback(Runnable runnable) {
        ((Handler) this.target).removeCallbacks(runnable);
    }

    public void postCallback(Runnable runnable, long delayMillis) {
        ((Handler) this.target).postDelayed(runnable, delayMillis);
    }

    @Override
    public void onCancel() {
        ((DeviceOtaActivity) this.target).finish();
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        ((ConnectionView) this.target).updateDevices(new ArrayList<>());
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        ConnectedBtInfo connectedBtInfo = (ConnectedBtInfo) result;
        ConnectionView connectionView = (ConnectionView) this.target;
        // A null result leaves the shown list unchanged, but it is still logged below.
        if (connectedBtInfo != null) {
            connectionView.updateDevices(connectedBtInfo.getDeviceBtInfoList());
        }
        Logger2.log("FenveToModelImpl", "getConnectedPhoneBtInfo: " + connectedBtInfo);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat result;
        boolean layoutChanged;
        // Kept so that the insets are rebuilt below only if newTop changes.
        int originalTop = insets.getSystemWindowInsetTop();
        androidx.appcompat.app.a0_2 delegate = (androidx.appcompat.app.a0_2) this.target;
        Context context = delegate.k;
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = delegate.v_2;
        int hasStatusGuard = 0;
        // Only a view with margin layout params is adjusted. Without one, hasStatusGuard stays 0
        // and any guard is hidden.
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.v_2.getLayoutParams();
            if (delegate.v_2.isShown()) {
                // The two scratch Rects are created on the first shown pass and reused afterwards.
                if (delegate.M0 == null) {
                    delegate.M0 = new Rect();
                    delegate.N0 = new Rect();
                }
                Rect rect = delegate.M0;
                Rect rect2 = delegate.N0;
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = delegate.B;
                // Fills rect2 from rect. If that fails, rect keeps the raw insets and those are
                // used as margins.
                ViewUtils.computeFitSystemWindows(viewGroup, rect, rect2);
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(viewGroup);
                int guardLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int guardRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // layoutChanged records whether any margin differed, so setLayoutParams and the
                // relayout it triggers happen only when something changed.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                } else {
                    layoutChanged = false;
                }
                // A guard is created only on a pass with a positive top and no existing guard. It
                // starts GONE, is MATCH_PARENT wide, is as tall as the top margin, and has side
                // margins taken from the root insets.
                if (top > 0 && delegate.D == null) {
                    delegate.D = new View(context);
                    delegate.D.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = guardLeft;
                    layoutParams.rightMargin = guardRight;
                    delegate.B.addView(delegate.D, -1, layoutParams);
                } else {
                    View statusGuard = delegate.D;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        // An existing guard is resized only when its height or side margins differ
                        // from the values just computed.
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            delegate.D.setLayoutParams(guardParams);
                        }
                    }
                }
                View statusGuard = delegate.D;
                if (statusGuard != null) {
                    hasStatusGuard = 1;
                }
                // A guard that is not VISIBLE gets the light guard colour when the light status
                // bar flag (8192) is set, and the normal guard colour otherwise.
                if (hasStatusGuard != 0 && statusGuard.getVisibility() != 0) {
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & 8192) != 0 ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light) : ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // When the flag is false and a guard exists, the top inset is consumed: newTop
                // becomes 0, so v's insets no longer include it.
                if (!delegate.I && hasStatusGuard != 0) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                layoutChanged = true;
            } else {
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.v_2.setLayoutParams(marginLayoutParams);
            }
        } else {
            hasStatusGuard = 0;
        }
        View statusGuard = delegate.D;
        if (statusGuard != null) {
            // The guard is VISIBLE only when this pass found it with the view shown. Every other
            // path sets it GONE.
            statusGuard.setVisibility(hasStatusGuard == 0 ? 8 : 0);
        }
        // Insets are rebuilt only when the top changed, and only the system window insets are
        // replaced.
        if (originalTop != newTop) {
            int insetLeft = insets.getSystemWindowInsetLeft();
            int insetRight = insets.getSystemWindowInsetRight();
            int insetBottom = insets.getSystemWindowInsetBottom();
            // Only the top value changes. For example, insets (0, 63, 0, 126) with newTop 0 become
            // (0, 0, 0, 126).
            result = new WindowInsetsCompat.Builder(insets).setSystemWindowInsets(Insets.of(insetLeft, newTop, insetRight, insetBottom)).build();
        } else {
            result = insets;
        }
        // The possibly changed insets go to v's own handling, and its result is returned.
        return ViewCompat.dispatchApplyWindowInsets(v, result);
    }

    public DelegatingCallback(int kind) {
        // Here the target is built internally. Kind 27 gets the four-byte buffer used by update.
        // Any other kind gets a main-looper Handler, used by postCallback and removeCallback.
        this.kind = kind;
        switch (kind) {
            case 27:
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new Handler(Looper.getMainLooper());
                HandlerThread handlerThread = new HandlerThread("handlerThread");
                handlerThread.start();
                new Handler(handlerThread.getLooper());
                handlerThread.quit();
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        ParamHolder paramHolder = (ParamHolder) this.target;
        // If set throws, the error is reported through setException on the same holder instead of
        // reaching the caller.
        try {
            paramHolder.set(result);
        } catch (Throwable th) {
            paramHolder.setException(th);
        }
    }
}
