/*
 * Acts as one callback object for many unrelated frameworks: the int kind fixed at construction
 * chooses which behaviour a shared method runs, and target holds the object that behaviour works
 * on. Each method casts target to the type it expects, so a kind must be paired with a matching
 * target, or the first call throws ClassCastException. Some constructors build target themselves:
 * a migration map for addMigrations, or an empty list that parseCaptionTracks falls back on. The
 * other methods are driven by their callers: camera preview surface requests, HTTP responses,
 * Bluetooth command replies, dialog confirm and cancel, and transport stream reader selection.
 */
package app.dispatch2;

import a6.b0_2;
import a6.v;

import android.bluetooth.BluetoothDevice;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.w0_2;
import app.camera.PreviewView;
import androidx.work.impl.WorkDatabase_Impl;

import app.callback.CallbackAdapter;
import app.device.DeviceRegistry;
import app.device.DispatchRunnable;
import app.device.RingPlayer;
import app.device2.DeviceFindListener;
import app.dialog.CommonDialogListener;
import app.fragment.ConnectionView;
import app.magical.IndexListener;
import app.net.MultiCallback;
import app.picker.adapter.GridAdapter;
import app.speech.DbResultCallback;
import app.speech.DispatchTask;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech2.AsrDataListener;
import app.speech2.GenericResultCallback;
import app.ui.handlers2.AuthPayRunnable;
import app.ui.handlers2.DeleteAccountCallback;

import binding.SettingsFragmentBinding;

import com.google.android.exoplayer2.Format;
import com.google.gson.internal.n_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.callback.r_2;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceFindInfo;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.talvelia.audio.ui.DeviceScanActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.SummaryTaskData;

import util.JsonUtils;
import util.Logger2;
import app.core.MainThread;

import connect.DoubleConnectHolder;

import fenveto.FenveToViewModel;
import fenveto.ScanViewModel;

import eventbus.DelegatingCallback;
import eventbus.LookupState;

import model.DeviceFindRequest;
import app.constant.DeviceSide2;

import app.format.FileNames;

import i4.s_2;
import i4.t_2;
import i4.z_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.n0;
import app.bridge.u_2;

import k0.q_2;

import k8.d0_2;
import k8.q0_2;

import app.voice.HttpResponse;

import ui.callback.ChangeCallback;

import app.util.StringUtils;

import app.viewmodel.AIChatViewModel;
import app.viewmodel.CardRecordSummaryViewModel;
import app.viewmodel.OrderInfoTimer;
import app.viewmodel.AuthPayViewModel;
import app.viewmodel.CardRecordViewModel;
import app.viewmodel.CardRecordSummaryState;

import x.v0_2;

import app.camera.ValueCallback;

import z2.w_2;

public class TaskDispatcher2 implements f1_2,
        w0_2,
        p0.i,
        n_2,
        AsrDataListener,
        app.bridge.ApiCallback,
        GenericResultCallback,
        c0.c_2,
        DeviceFindListener,
        RcspCommandCallback,
        t_2,
        i4.a_2,
        ChangeCallback,
        IndexListener,
        androidx.activity.result.ActivityResultCallback,
        CommonDialogListener,
        jg.e_2,
        v0_2{

    // Selects which of the behaviours below this instance provides.
    public final int kind;
    /**
     * Untyped on purpose; its meaning depends on kind and on which constructor or bindView set it
     * last.
     */
    public Object target;

    /**
     * Stores both as given, for behaviours whose target is built elsewhere.
     */
    public TaskDispatcher2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds target from kind alone. Kind 4 gets the LinkedHashMap that addMigrations fills. Kind
     * 17 leaves target null. Kind 20 gets an i4.p_2 built with 500L. Every other kind gets the
     * shared empty q0_2 list, which parseCaptionTracks returns when no caption descriptor is
     * present.
     */
    public TaskDispatcher2(int i) {
        this.kind = i;
        switch (kind) {
            case 4:
                target = new LinkedHashMap<>();
                return;
            case 17:
                return;
            case 20:
                target = new i4.p_2(500L);
                return;
            default:
                d0_2 emptyListFactory = k8.f0.b;
                q0_2 emptyList = q0_2.e;
                target = emptyList;
                return;
        }
    }

    /**
     * Kind 0 keeps the database itself as target.
     */
    public TaskDispatcher2(WorkDatabase_Impl database) {
        kind = 0;
        target = database;
        new ec.a_2(database, 5, false);
    }

    /**
     * Kind 6 copies builder.a into a new HashMap and wraps it unmodifiable, so later changes to
     * the builder's map are not seen here.
     */
    public TaskDispatcher2(com.bumptech.glide.g_2 builder) {
        kind = 6;
        target = Collections.unmodifiableMap(new HashMap<>(builder.a));
    }

    @Override
    public void D(Throwable th) {
        // Failure path only logs; no state here changes.
        w_2.y("SurfaceProcessorNode", "Downstream node failed to provide Surface.", th);
    }

    /**
     * Handles a preview surface request for the PreviewView held in target. It picks or keeps a
     * rendering implementation, publishes a new stream observer, swaps the observer registered on
     * the session, and then hands the request to the implementation.
     */
    @Override
    public void e(x.f1_2 request) {
        // When this check fails, the same request is re-posted through DispatchRunnable to the
        // view's main executor and this call returns. The rest of the method therefore runs only
        // where the check passes.
        if (!android.support.v4.media.session.j_2.p()) {
            androidx.core.content.ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()).execute(new DispatchRunnable(this, 18, request));
            return;
        }
        w_2.b("PreviewView", "Surface requested by Preview.");

        z.s_2 session = request.c;
        ((PreviewView) this.target).h_2 = session.m();

        // Registers the first r_2 callback (tag 2) on the main executor, with the session and
        // request, before any implementation is chosen.
        request.b(androidx.core.content.ContextCompat.getMainExecutor(((PreviewView) this.target).getContext()), new r_2(this, session, request, 2));
        PreviewView previewView = (PreviewView) this.target;
        k0.j_2 implementation = previewView.b;
        k0.g_2 mode = previewView.a;

        // The current implementation is kept only when it is already a q_2 and
        // PreviewView.b(request, mode) is false. Otherwise a replacement is built. When b is true
        // the replacement is a k0.s_2 with i_2 cleared and a fresh AtomicReference in k; when b is
        // false it is a q_2.
        if (!(implementation instanceof q_2) || PreviewView.b(request, mode)) {
            PreviewView previewView2 = (PreviewView) this.target;
            k0.j_2 newImplementation;
            if (PreviewView.b(request, previewView2.a)) {
                PreviewView owner = (PreviewView) this.target;
                k0.s_2 textureImplementation = new k0.s_2(owner, owner.c);
                newImplementation = textureImplementation;
                textureImplementation.i_2 = false;
                textureImplementation.k = new AtomicReference<>();
            } else {
                PreviewView owner = (PreviewView) this.target;
                newImplementation = new q_2(owner, owner.c);
            }
            previewView2.b = newImplementation;
        }

        // The observer is built from the implementation chosen above, so it must come after the
        // replacement step. Storing it in f lets the r_2 callback given at the end refer to the
        // same instance.
        PreviewView previewView3 = (PreviewView) this.target;
        LookupState streamObserver = new LookupState(session.m(), previewView3.e, previewView3.b);
        ((PreviewView) this.target).f.set(streamObserver);

        MultiRoleHolder multiRoleHolder = session.d();
        Executor mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(((PreviewView) this.target).getContext());
        // Locking the shared HashMap makes the lookup, the deactivation and the replacement one
        // step, so two requests cannot both register observers for the same key.
        synchronized ((HashMap) multiRoleHolder.second) {
            ValueCallback previous = (ValueCallback) ((HashMap) multiRoleHolder.second).get(streamObserver);
            if (previous != null) {
                // The earlier observer for this key has its active flag cleared before the new one
                // takes its place in the map.
                previous.active.set(false);
            }

            ValueCallback observer = new ValueCallback(mainExecutor, streamObserver);
            ((HashMap) multiRoleHolder.second).put(streamObserver, observer);
            // DispatchTask with tag 8 receives both the old observer, which may be null, and the
            // new one, and runs on the direct executor while the lock is still held.
            StringUtils.directExecutor().execute(new DispatchTask(multiRoleHolder, previous, observer, 8));
        }

        ((PreviewView) this.target).b.e(request, new r_2(this, streamObserver, session, 3));
    }

    /**
     * Only meaningful when target was constructed as a Type; any other target throws
     * ClassCastException here.
     */
    @Override
    public Type f() {
        return (Type) target;
    }

    @Override
    public void onChanged(int value) {
    }

    /**
     * Routes an HTTP result by kind: 12 checks order payment, 13 reads a mind-map summary, 15
     * handles account deletion, and every other kind reports feedback submission.
     */
    @Override
    public void onResponse(app.bridge.ApiCall call, app.bridge.CallbackAdapter response) {
        switch (kind) {
            case 12:
                DelegatingCallback delegatingCallback = (DelegatingCallback) target;
                // Kind 12 treats a failed HTTP status, a missing body, missing data, or a null
                // order the same way, through logOrderPayError.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    delegatingCallback.logOrderPayError();
                    return;
                }

                CommonResponse commonResponse = (CommonResponse) response.secondary;
                if (commonResponse == null || commonResponse.getData() == null) {
                    Logger2.error("AuthPayViewModel", "getOrderInfo error");
                    delegatingCallback.logOrderPayError();
                    return;
                }

                OrderInfo orderInfo = (OrderInfo) commonResponse.getData();
                Logger2.info("AuthPayViewModel", "getOrderInfo" + orderInfo);
                if (orderInfo == null) {
                    Logger2.error("AuthPayViewModel", "getOrderInfo error");
                    delegatingCallback.logOrderPayError();
                    return;
                }

                delegatingCallback.getClass();
                OrderInfoTimer orderTimer = (OrderInfoTimer) delegatingCallback.target;
                AuthPayViewModel payState = orderTimer.owner;

                // Only status "1" ends the payment wait. It marks the view model finished, posts
                // AuthPayRunnable 500 ms later, and cancels the timer. Any other status leaves the
                // timer running and changes nothing.
                if ("1".equals(orderInfo.getStatus())) {
                    payState.finished = true;
                    CallbackAdapter payCallback = orderTimer.callback;
                    payCallback.getClass();
                    MainThread.INSTANCE.postDelayed(new AuthPayRunnable(payCallback, 1), 500L);
                    payState.timer.cancel();
                }
                break;
            case 13:
                CardRecordSummaryViewModel summaryViewModel = (CardRecordSummaryViewModel) target;
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    Logger2.error("CardRecordSummaryViewModel", "queryMindMapResult response error");
                    return;
                }

                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response.secondary;
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    Logger2.error("CardRecordSummaryViewModel", "queryMindMapResult iflySummaryResponse error");
                    return;
                }

                // The data field is itself a JSON string, which is parsed again into
                // SummaryTaskData below. Null or blank data stops here.
                String str = (String) iflySummaryResponse.getData();
                if (str == null || StringUtils.isBlank(str)) {
                    Logger2.error("CardRecordSummaryViewModel", "queryMindMapResult data error");
                    return;
                }

                Logger2.info("CardRecordSummaryViewModel", "queryMindMapResult response " + iflySummaryResponse);
                SummaryTaskData summaryTaskData = (SummaryTaskData) JsonUtils.INSTANCE.fromJson(str, SummaryTaskData.class);
                // A parsed task missing either its result or its info is dropped silently, with no
                // status posted.
                if (summaryTaskData == null || summaryTaskData.getTaskResult() == null || summaryTaskData.getTaskInfo() == null) {
                    return;
                }

                // Code 0 with a non-blank mind map is success: the content is posted, stored
                // against the record through queryRecordInfo, and polling stops. Code 0 with a
                // blank mind map returns with no change.
                if (iflySummaryResponse.getCode() == 0) {
                    String mindMap = summaryTaskData.getTaskResult().getMindMap();
                    if (!StringUtils.isBlank(mindMap)) {
                        summaryViewModel.hasSummary = true;
                        summaryViewModel.getContentLiveData().postValue(mindMap);
                        ExecutorService executorService = TranscriptRepository.executor;

                        TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                        long recordId = summaryViewModel.recordId;
                        transcriptRepository.getClass();
                        transcriptRepository.queryRecordInfo(recordId, new DbResultCallback(transcriptRepository, mindMap, 0));

                        // The key is built per record; for example, recordId 42 gives
                        // "mind_map_task_id_42". The same key is used on the failure path below.
                        n0.x().K("mind_map_task_id_" + summaryViewModel.recordId);
                        summaryViewModel.getStatusLiveData().postValue(CardRecordSummaryState.SUCCESS);
                        summaryViewModel.stopSummaryPolling();
                    }
                    return;
                } else {
                    // Code 9 is the only other handled code: it posts FAILED, calls K on the same
                    // per-record key, and stops polling. Any other code returns with nothing
                    // changed.
                    if (9 == iflySummaryResponse.getCode()) {
                        summaryViewModel.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
                        n0.x().K("mind_map_task_id_" + summaryViewModel.recordId);
                        summaryViewModel.stopSummaryPolling();
                        return;
                    }
                }

                return;
            case 15:
                DeleteAccountCallback deleteAccountCallback = (DeleteAccountCallback) target;
                Logger2.info("UserViewModel", "deleteUser " + response);
                // Kind 15 does not check the HTTP status. A null body and a nonzero errorCode both
                // report failure.
                CommonResponse commonResponse2 = (CommonResponse) response.secondary;
                if (commonResponse2 == null) {
                    deleteAccountCallback.onFailure();
                    return;
                }

                Logger2.info("UserViewModel", "deleteUser response " + commonResponse2);
                // On errorCode 0 the session flag and value, the user info session, and the stored
                // "user_token" are all cleared to empty before onSuccess(TRUE) is reported.
                if (commonResponse2.getErrorCode() == 0) {
                    com.bumptech.glide.manager.s_2 session = GlideManagerHolder.lifecycleMonitor;
                    session.b = false;
                    session.c = "";
                    UserInfoHolder.userInfo.setSession("", "");

                    n0.x().J("user_token", "");
                    deleteAccountCallback.onSuccess(Boolean.TRUE);
                    return;
                }

                deleteAccountCallback.onFailure();
                return;
            default:
                UserFeedbackActivity userFeedbackActivity = (UserFeedbackActivity) target;
                String string;
                // A failed status shows the HTTP message in a 1500 ms failure popup and posts
                // nothing further.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    string = ((HttpResponse) response.primary).message;
                    int i2 = UserFeedbackActivity.DEFAULT_VALUE;
                    userFeedbackActivity.showPopup(R.drawable.icon_pop_fail, 1500, string, false);
                    return;
                }

                string = userFeedbackActivity.getString(R.string.feedback_submit_ok);
                int i3 = UserFeedbackActivity.DEFAULT_VALUE;
                userFeedbackActivity.showPopup(R.drawable.icon_pop_success, 1500, string, false);
                // The follow-up is posted after 1500 ms, the same length as the success popup
                // above.
                new Handler(Looper.getMainLooper()).postDelayed(new h0.l_2(17, this), 1500L);
                break;
        }
    }

    /**
     * Behaves as a NORMAL find request with no callback, which stops the ring if a device is
     * connected, then releases the RingPlayer even when no device is connected.
     */
    @Override
    public void onLeftSide() {
        DeviceSide2 side = DeviceSide2.LEFT;
        onDeviceFound(DeviceFindRequest.NORMAL, null);
        RingPlayer.INSTANCE.release();
    }

    /**
     * Does nothing unless a current device exists. A RINGING request starts the ring and any other
     * request stops it.
     */
    @Override
    public void onDeviceFound(DeviceFindRequest deviceFindRequest, MultiCallback multiCallback) {
        LinkedHashMap devices = DeviceRegistry.devices;
        if (app.device.RepositoryHolder.repository.getCurrentDevice() != null) {
            if (deviceFindRequest == DeviceFindRequest.RINGING) {
                RingPlayer.INSTANCE.startRing();
            } else {
                RingPlayer.INSTANCE.stopRing();
            }

            if (multiCallback != null) {
                ((ScanViewModel) multiCallback.target).repository.getDeviceFindInfo();
            }

            ConnectionView connectionView = (ConnectionView) target;
            if (connectionView != null) {
                // The cast keeps only the low 8 bits, and the value is sent twice. For example,
                // alertStatus 1 posts DeviceFindInfo of {1, 1}, and 257 would also give {1, 1}.
                byte alertStatus = (byte) deviceFindRequest.alertStatus;
                ((ScanViewModel) connectionView.viewModel).state.postValue(new DeviceFindInfo(new byte[]{alertStatus, alertStatus}));
            }
        }
    }

    /**
     * Receives a picked Uri. A null result goes to p0, and so does a media item for which Y(media,
     * false) returns nonzero; only a zero result reaches a0.
     */
    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        na.e_2 picker = (ia.n_2) target;
        if (uri == null) {
            picker.p0();
            return;
        }

        LocalMedia media = picker.W(uri.toString());
        // Depending on yf.l_2.g(), the path is either left as is or replaced with the real path
        // before Y checks the item.
        media.setPath(yf.l_2.g() ? media.getPath() : media.getRealPath());

        if (picker.Y(media, false) == 0) {
            picker.a0();
        } else {
            picker.p0();
        }
    }

    @Override
    public void onAsrData(ASRData aSRData) {
        ((AIChatViewModel) target).loadingLiveData.postValue(aSRData);
    }

    /**
     * The DelegatingCallback (kind 24) is registered on the call before the future is returned, so
     * a response arriving right away still reaches the future.
     */
    @Override
    public Object c(u_2 call) {
        jg.h future = new jg.h(call);
        call.n0(new DelegatingCallback(24, future));
        return future;
    }

    /**
     * Gives the completer to the ListFuture in target. A second call on the same target fails
     * checkState with "The result can only set once!" rather than replacing the first completer.
     */
    @Override
    public Object o(p0.h completer) {
        c0.i listFuture = (c0.i) target;
        androidx.core.util.Preconditions.checkState(listFuture.f == null, "The result can only set once!");
        listFuture.f = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void getDeviceFindInfo() {
    }

    @Override
    public void onScanStart() {
    }

    /**
     * If the flag e on the surface in target is already set, the output is closed at once.
     * Otherwise it is passed to surface.b together with a DispatchRunnable and an a1.a_2 that both
     * hold it.
     */
    @Override
    public void onSuccess(Object obj) {
        h0.o_2 output = (h0.o_2) obj;
        output.getClass();

        h0.f_2 surface = (h0.f_2) ((ud.b_2) target).b;
        if (surface.e.get()) {
            output.close();
        } else {
            surface.b(
                    new DispatchRunnable(surface, 1, output),
                    new a1.a_2(28, output));
        }
    }

    /**
     * A nonzero status ends the call with no reply sent. On status 0 the same CustomCmd is reused
     * as the reply: its parameter is replaced by an empty byte array, its status is set to 0, and
     * it is sent back to the same device through the controller.
     */
    @Override
    public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        if (commandBase.getStatus() != 0) {
            new BaseError(12296, "Device response an bad status : " + commandBase.getStatus()).setOpCode(255);
            return;
        }

        CustomCmd customCmd = (CustomCmd) commandBase;
        customCmd.setParam(new CustomParam(new byte[0]));
        customCmd.setStatus(0);
        ((RCSPController) ((DoubleConnectHolder) target).controller).sendRcspResponse(bluetoothDevice, customCmd);
    }

    @Override
    public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
    }

    /**
     * Mirrors the kinds in onResponse. Kind 12 logs and reports the payment error, kind 13 only
     * logs, kind 15 reports failure, and the default shows the throwable's message, which may be
     * null, in a 1500 ms failure popup.
     */
    @Override
    public void onFailure(app.bridge.ApiCall call, Throwable th) {
        switch (kind) {
            case 12:
                Logger2.error("AuthPayViewModel", "getOrderInfo error" + th);
                ((DelegatingCallback) target).logOrderPayError();
                return;
            case 13:
                FileNames.logFailure(th, new StringBuilder("queryMindMapResult onFailure "), "CardRecordSummaryViewModel");
                return;
            case 15:
                Logger2.info("UserViewModel", "deleteUser " + th);
                ((DeleteAccountCallback) target).onFailure();
                return;
            default:
                UserFeedbackActivity userFeedbackActivity = (UserFeedbackActivity) target;
                String message = th.getMessage();
                int i2 = UserFeedbackActivity.DEFAULT_VALUE;
                userFeedbackActivity.showPopup(R.drawable.icon_pop_fail, 1500, message, false);
                return;
        }
    }

    /**
     * Builds an i4.b_2 over the AssetManager in target and passes this, which also implements k
     * below, into it.
     */
    @Override
    public s_2 R(z_2 multiFactory) {
        return new i4.b_2((AssetManager) target, 0, this);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher k(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, str);
    }

    /**
     * Replaces whatever target held, so an instance used by onDeviceFound must be bound to its
     * view first.
     */
    @Override
    public void bindView(ConnectionView connectionView) {
        this.target = connectionView;
    }

    /**
     * Creates an instance for Gson. Kind 7 allocates the class in target through UnsafeAllocator
     * without running any constructor. Other kinds invoke the Constructor held in target.
     */
    @Override
    public Object z0() {
        switch (kind) {
            case 7:
                Class type = (Class) target;
                try {
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array is accepted by Constructor.newInstance as zero
                    // arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + p8.c_2.b(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The wrapped cause is unwrapped, so the constructor's own exception becomes
                    // the cause instead of the reflection wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + p8.c_2.b(constructor) + "' with no args", e3.getCause());
                } catch (IllegalAccessException e4) {
                    w_2 accessor = p8.c_2.a;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
                }
        }
    }

    /**
     * Needs the LinkedHashMap target made by the kind-4 constructor. It fills a two-level map:
     * start version to a TreeMap of end version to migration. For example, 1→2 and 1→3 give {1:
     * {2: m12, 3: m13}}, with end versions kept sorted. A repeated start and end pair logs a
     * warning, and the later migration wins.
     */
    public void addMigrations(androidx.room.migration.Migration... migrations) {
        af.i.e(migrations, "migrations");
        for (androidx.room.migration.Migration migration : migrations) {
            int i = migration.startVersion;
            int i2 = migration.endVersion;
            LinkedHashMap map = (LinkedHashMap) target;
            Object obj = map.get(Integer.valueOf(i));
            if (obj == null) {
                obj = new TreeMap();
                map.put(Integer.valueOf(i), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            if (treeMap.containsKey(Integer.valueOf(i2))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i2), migration);
        }
    }

    // Picks the payload reader for a transport stream type; unknown types give null.
    public a6.h0_2 createExtractor(int i, StreamInfo streamInfo) {
        // The language string is shared by every reader below that takes one.
        String language = (String) streamInfo.language;

        // Stream types 2, 16, 27 and 36 get the caption formats from parseCaptionTracks. Types 134
        // and 257 get a b0_2 with a fixed MIME string instead of a v wrapper. Type 130 and every
        // unlisted type get null.
        switch (i) {
            case 2:
                return new v(new a6.j_2(new BindCallback(parseCaptionTracks(streamInfo))));
            case 3:
            case 4:
                return new v(new a6.t_2(language));
            case 15:
                return new v(new a6.e_2(false, language));
            case 16:
                return new v(new a6.m_2(new BindCallback(parseCaptionTracks(streamInfo))));
            case 17:
                return new v(new a6.s_2(language));
            case 21:
                return new v(new a6.g_2());
            case 27:
                return new v(new a6.p_2(new n0(parseCaptionTracks(streamInfo)), false, false));
            case 36:
                return new v(new a6.r_2(new n0(parseCaptionTracks(streamInfo))));
            case 89:
                return new v(new a6.g_2((List) streamInfo.subtitleInfos));
            case 129:
            case 135:
                return new v(new a6.b_2(language, 0));
            case 130:
                return null;
            case 134:
                return new b0_2(new ec.c_2("application/x-scte35"));
            case 138:
                return new v(new a6.f_2(language));
            case 172:
                return new v(new a6.b_2(language, 1));
            case 257:
                return new b0_2(new ec.c_2("application/vnd.dvb.ait"));
            default:
                return null;
        }
    }

    @Override
    public void onConfirm() {
        // Kind 24 deletes the selected history devices, kind 25 dismisses the scan dialog, and
        // every other kind shows a loading popup on the user info screen.
        switch (kind) {
            case 24:
                DeviceDualpairActivity dualpairActivity = (DeviceDualpairActivity) target;
                ArrayList selected = dualpairActivity.selectedDevices;
                // With a selection, each selected device's address is removed from the view
                // model's history, the view model is refreshed, and the same items are removed
                // from the shown list before the adapter is rebound.
                if (selected.size() > 0) {
                    FenveToViewModel viewModel = dualpairActivity.viewModel;
                    viewModel.getClass();
                    int size = selected.size();
                    int index = 0;
                    while (index < size) {
                        Object item = selected.get(index);
                        index++;
                        DeviceBtInfo info = (DeviceBtInfo) item;
                        viewModel.getAddressHistory().remove(info.getAddress());
                    }
                    viewModel.refresh();
                    dualpairActivity.historyList.removeAll(selected);
                    GridAdapter adapter = dualpairActivity.historyAdapter;
                    adapter.items = dualpairActivity.historyList;
                    adapter.notifyDataSetChanged();
                    selected.clear();
                    ((SettingsFragmentBinding) dualpairActivity.binding).containerLayout.setVisibility(dualpairActivity.historyList.size() > 0 && ((SettingsFragmentBinding) dualpairActivity.binding).enableSwitch.isChecked() ? 0 : 8);
                    ((SettingsFragmentBinding) dualpairActivity.binding).secondList.setVisibility(dualpairActivity.historyList.size() > 0 && ((SettingsFragmentBinding) dualpairActivity.binding).enableSwitch.isChecked() ? 0 : 8);
                }

                // Selection mode is left whether or not anything was selected: the adapter's
                // selection display is turned off, the save button is hidden, and the logo is
                // shown.
                GridAdapter historyAdapter = dualpairActivity.historyAdapter;
                historyAdapter.showCamera = false;
                historyAdapter.notifyDataSetChanged();
                ((SettingsFragmentBinding) dualpairActivity.binding).saveButton.setVisibility(8);
                ((SettingsFragmentBinding) dualpairActivity.binding).logoImage.setVisibility(0);
                return;
            case 25:
                DeviceScanActivity scanActivity = (DeviceScanActivity) target;
                // Dismisses only while the activity is not finishing, not destroyed, and has not
                // saved its fragment state.
                if (!scanActivity.isFinishing() && !scanActivity.isDestroyed() && !scanActivity.getSupportFragmentManager().isStateSaved()) {
                    scanActivity.scanCallback.dismiss();
                }
                return;
            default:
                UserInfoActivity userInfoActivity = (UserInfoActivity) target;
                String string = userInfoActivity.getString(R.string.pop_loading);
                int i1 = UserInfoActivity.DEFAULT_VALUE;
                // A duration of -1 is passed for the loading popup, and the follow-up is posted
                // 1200 ms later.
                userInfoActivity.showPopup(R.drawable.icon_pop_loading, -1, string, true);
                new Handler(Looper.getMainLooper()).postDelayed(new h0.l_2(21, this), 1200L);
                return;
        }
    }

    @Override
    public void onCancel() {
        // Kind 24 drops any selection and leaves selection mode, kind 25 dismisses and finishes
        // the scan screen, and other kinds dismiss the popup.
        switch (kind) {
            case 24:
                DeviceDualpairActivity deviceDualpairActivity = (DeviceDualpairActivity) target;
                // Both branches end in the same reset of the adapter, save button and logo; a
                // non-empty selection is also cleared first.
                if (!deviceDualpairActivity.selectedDevices.isEmpty()) {
                    deviceDualpairActivity.selectedDevices.clear();
                    GridAdapter gridAdapter = deviceDualpairActivity.historyAdapter;
                    gridAdapter.showCamera = false;
                    gridAdapter.notifyDataSetChanged();

                    ((SettingsFragmentBinding) deviceDualpairActivity.binding).saveButton.setVisibility(8);
                    ((SettingsFragmentBinding) deviceDualpairActivity.binding).logoImage.setVisibility(0);
                    return;
                }

                GridAdapter gridAdapter2 = deviceDualpairActivity.historyAdapter;
                gridAdapter2.showCamera = false;
                gridAdapter2.notifyDataSetChanged();
                ((SettingsFragmentBinding) deviceDualpairActivity.binding).saveButton.setVisibility(8);
                ((SettingsFragmentBinding) deviceDualpairActivity.binding).logoImage.setVisibility(0);
                return;
            case 25:
                DeviceScanActivity deviceScanActivity = (DeviceScanActivity) target;
                // Uses the same guard as onConfirm; when it fails, the activity is neither
                // dismissed nor finished.
                if (!deviceScanActivity.isFinishing() && !deviceScanActivity.isDestroyed() && !deviceScanActivity.getSupportFragmentManager().isStateSaved()) {
                    deviceScanActivity.scanCallback.dismiss();
                    deviceScanActivity.finish();
                    return;
                }

                return;
            default:
                ((UserInfoActivity) target).popupHelper.dismiss();
                return;
        }
    }

    @Override
    public void onIndexChanged(int index) {
    }

    /**
     * Only results with data state 2 are kept. Each one is added to items, and its parsed text, if
     * not blank, becomes a pending list entry carrying the sid and the recognizer's elapsed time.
     */
    @Override
    public void onResult(Object obj) {
        RTASRData rTASRData = (RTASRData) obj;
        CardRecordViewModel recordViewModel = (CardRecordViewModel) target;
        ArrayList arrayList = recordViewModel.pendingItems;
        if (rTASRData.getDataState() == 2) {
            recordViewModel.items.add(rTASRData);

            String text = StringUtils.parseText(rTASRData.getData());
            if (!StringUtils.isBlank(text)) {
                arrayList.add(new RecordPartListItem(rTASRData.getSid(), text, recordViewModel.recognizer.getElapsedTime()));
                // A copy is posted, so later additions to pendingItems do not change a list
                // observers already hold.
                recordViewModel.getCardLiveData().postValue(new ArrayList(arrayList));
            }
        }
    }

    /**
     * Reads descriptors from streamInfo.descriptorBytes and returns caption Formats. If no
     * descriptor has tag 134, the q0_2 list in target is returned, so target must be set by the
     * default-kind constructor.
     */
    public List parseCaptionTracks(StreamInfo streamInfo) {
        List list = (q0_2) target;
        com.google.android.exoplayer2.util.ParsableByteArray reader = new com.google.android.exoplayer2.util.ParsableByteArray((byte[]) streamInfo.descriptorBytes);

        while (reader.bytesLeft() > 0) {
            int descriptorTag = reader.readUnsignedByte();
            int descriptorLength = reader.readUnsignedByte();
            // Each descriptor is a tag byte, a length byte, then the body. Jumping to nextPosition
            // after each one skips unknown tags and any unread bytes inside a tag-134 body.
            int nextPosition = reader.getPosition() + descriptorLength;

            if (descriptorTag == 134) {
                // Each tag-134 descriptor starts a fresh list, so only the last one in the bytes
                // is returned.
                list = new ArrayList<>();

                // Only the low 5 bits give the entry count; for example, 0xE2 gives 2. Each entry
                // then reads 6 bytes: 3 for language, flags, extra flags, and 1 skipped byte.
                int count = reader.readUnsignedByte() & 31;
                String str = null;
                for (int i2 = 0; i2 < count; i2++) {
                    String language = reader.readString(3, java.nio.charset.StandardCharsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    // With bit 7 of flags set, the entry is CEA-708 and the channel is the low 6
                    // bits; for example, flags 0x85 give channel 5. Otherwise the entry is CEA-608
                    // on channel 1.
                    boolean isCea708 = (flags & 128) != 0;

                    int channel;
                    if (isCea708) {
                        str = "application/cea-708";
                        channel = flags & 63;
                    } else {
                        str = "application/cea-608";
                        channel = 1;
                    }

                    byte extraFlags = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);

                    // Only CEA-708 entries carry initialization data: {1} when bit 6 of the extra
                    // flags is set, {0} otherwise. CEA-608 entries get null.
                    List singletonList = isCea708 ? Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    Format format = new Format.Builder().setSampleMimeType(str).setLanguage(language)
                            .setAccessibilityChannel(channel).setInitializationData(singletonList).build();

                    list.add(format);
                }
            }

            reader.setPosition(nextPosition);
        }

        return list;
    }
}
