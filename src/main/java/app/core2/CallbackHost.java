/*
 * Bundles many unrelated callback roles into one class, where the int kind fixes what type the
 * opaque host object must be and which branch each switching method takes. A caller builds an
 * instance with the kind and host that match the interface it will be used as. For example, kinds
 * 8 and 9 take a summary view model for polling results, kind 7 a payment handler, kind 23 an
 * 8-byte buffer for cache-key hashing, and kind 14 serves URI loading with a ContentResolver host.
 * Methods that don't switch on kind assume a single host type and throw ClassCastException for any
 * other. getInstance keeps a process-wide instance whose host is an AppContextHolder, which
 * Detacher reads back.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.d2_2;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import app.device.QcCommand;
import androidx.appcompat.widget.v3_2;

import app.voiceassistant.LoadingDialog;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.AllListData;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.AppWebActivity;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceMoreActivity;
import com.talvelia.audio.ui.SignRecoverActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.PayData;
import com.selviro.ai.data.response.PayDataInfo;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.ui.AuthPayActivity;

import util.JsonUtils;
import util.Logger2;
import app.core.MainThread;

import app.viewmodel.ProcessState;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;
import app.viewmodel.SummaryViewModel3;


import eventbus.DelegatingCallback;

import app.task.DelayedAction;


import stream.CachedUrlLoader;

import app.ui.attrs.MediaPickerFragment;
import app.ui.attrs.SelectionFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;

import app.callback.RegisterCallback;

import menu.CascadePopup;
import menu.ShownMenu;

import app.dialog.OnConfirmListener;

import app.voice.HttpResponse;

import app.speech.DbResultCallback;
import app.speech.HandlerHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import app.events.EventRouter;

import app.dispatch2.ObjectPool;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskDispatcher2;

import app.dispatch3.TaggedHandler;

import app.fragment.ConnectionView;
import app.fragment.ProductFragment;

import app.config.ConfigProvider;

import app.ui.handlers2.AuthPayResultListener;

import app.net.CallbackDispatcher;

import app.player.DispatcherOwner;

import app.format.FileNames;

import app.logging.LogUtil;


import app.util.StringUtils;

import fenveto.DeviceInfoViewModel;

import async.ResultFuture;

import engine.EngineTask;
import engine.JobListener;

import concurrent.TaskExecutor;

import function.Mapper;

import futures.AsyncTransform;
import app.futures.FutureUtils;


import picker.BaseSelectorFragment;

import metrics.VersionUtils;

import p3.InstanceFactory;

import app.task.DeferredTask;


import ui.callback.ResultCallback;

import wheel.ItemTextFormatter;

/**
 * One instance serves only the roles that match its kind; calling a method meant for another kind
 * fails when host is cast.
 */
public final class CallbackHost implements MenuPresenter.Callback, MenuItemHoverListener, AsyncTransform, InstanceFactory, ApiCallback, Option.CacheKeyUpdater, OnRcspActionCallback, ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, ResultCallback, ActivityResultCallback, OnConfirmListener, d2_2, ItemTextFormatter {

    /**
     * Shared instance created lazily by getInstance; it stays null until the first call.
     */
    public static CallbackHost instance;

    /**
     * Chooses the branch in onFailure, onResponse, build and toString, and records which host type
     * the instance was made for.
     */
    public final int kind;
    /**
     * Per-kind target whose runtime type must match the casts used for this kind; it is null after
     * the (kind, boolean) constructor until assigned.
     */
    public Object host;


    /**
     * Gives the kind a default host: kind 20 gets the TaskDispatcher2 that the default build
     * branch casts, kind 23 gets the buffer that update writes into, and any other kind gets a
     * main-looper handler.
     */
    public CallbackHost(int kind) {
        this.kind = kind;
        switch(kind) {
            case 20: this.host = new TaskDispatcher2(20); break;
            // Eight bytes hold exactly one long, which is all that update writes per call.
            case 23: this.host = ByteBuffer.allocate(8); break;
            default: this.host = StringUtils.createHandler(Looper.getMainLooper()); break;
        }
    }
    /**
     * Used when the caller already owns the host, so no default is created.
     */
    public CallbackHost(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
    /**
     * Leaves host null, so it must be assigned afterwards, as getInstance does, or filled lazily
     * through getHelper.
     */
    public CallbackHost(int kind, boolean flag) {
        this.kind = kind;
    }


    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return it
     * and ignore the context they pass.
     */
    public static synchronized CallbackHost getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            CallbackHost callbackHost = new CallbackHost(0, false);
            AppContextHolder holder = new AppContextHolder();
            // A null application context leaves the holder's context null, which Detacher checks
            // before it uses it.
            if (appContext != null) { holder.context = appContext.getApplicationContext(); }
            callbackHost.host = holder;
            instance = callbackHost;
        }
        return instance;
    }


    private void onFailureIgnored(ApiCall call, Throwable t) {}

    private void onFailureSkipped(ApiCall call, Throwable t) {}


    /**
     * Reacts to a failed call according to kind; kinds 25 and 18 ignore it, and any kind not
     * listed logs it as a feedback failure.
     */
    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        switch(kind) {
            // Kinds 8 and 9 only log the failure and leave the view model's polling state
            // untouched, so polling keeps going.
            case 8: { FileNames.logError(t, new StringBuilder("queryTaskResult onFailure "), "CallTransSummaryViewModel"); return; }
            case 9: { FileNames.logError(t, new StringBuilder("queryTaskResult onFailure "), "RecordSummaryViewModel"); return; }
            // After forwarding to the delegate, control falls through into the kind 25 branch,
            // which returns.
            case 27: { LogUtil.warn("UserViewModel", "logout.fail = " + t.getMessage()); ((DelegatingCallback) this.host).onFailure(call, t); }
            case 25: return;
            case 10: ((RegisterCallback)this.host).onRegisterFailed(call, t); return;
            case 7: {
                Logger2.error("AuthPayViewModel", "getPayData error" + t);
                ((TaggedHandler)this.host).showPaymentError();
                return;
            }
            case 18: return;
            case 19: {
                SignRecoverActivity activity = (SignRecoverActivity)this.host;
                // Shows the failure icon for 1500 ms, with the exception message as its text.
                activity.showPopup(R.drawable.icon_pop_fail, 1500, t.getMessage(), false);
                return;
            }
            default: { LogUtil.warn("UserViewModel", "feedback.fail = " + t.getMessage()); return; }
        }
    }

    /**
     * Handles a finished call according to kind; wrapper.primary holds the HTTP response and
     * wrapper.secondary the parsed body, which can be null.
     */
    @Override
    public final void onResponse(ApiCall call, CallbackAdapter wrapper) {
        switch(kind) {
            case 8: {
                // Ends summary polling once a final result arrives. Code 0 with a non-empty
                // summary marks success, stores the summary and stops the poll. Code 9 marks
                // failure and stops it. Any other code, an empty summary or a missing field leaves
                // polling running for the next query.
                SummaryViewModel3 viewModel = (SummaryViewModel3)this.host;
                if (!((HttpResponse) wrapper.primary).isSuccessful()) { Logger2.error("CallTransSummaryViewModel", "queryTaskResult response error"); }
                else {
                    IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) wrapper.secondary;
                    if (iflySummaryResponse != null && iflySummaryResponse.getData() != null) {
                        String data = (String) iflySummaryResponse.getData();
                        if (data != null && !StringUtils.isEmpty(data)) {
                            Logger2.info("CallTransSummaryViewModel", "queryTaskResult response " + iflySummaryResponse);
                            // The data field is itself a JSON string, so it is parsed a second
                            // time into SummaryTaskData.
                            SummaryTaskData taskData = (SummaryTaskData) JsonUtils.instance.fromJson(data, SummaryTaskData.class);
                            if (taskData != null && taskData.getTaskResult() != null && taskData.getTaskInfo() != null) {
                                if (iflySummaryResponse.getCode() == 0) {
                                    String summaryResult = taskData.getTaskResult().getFullTextSummary();
                                    if (!StringUtils.isEmpty(summaryResult)) {
                                        viewModel.hasResult = true;
                                        viewModel.getContentLive().postValue(summaryResult);
                                        ExecutorService executorService = TranscriptRepository.executor;
                                        TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                                        long lastTime = viewModel.lastTime;
                                        // Saves the summary against the record found by lastTime;
                                        // the same lastTime also keys the stored task id, which is
                                        // removed next.
                                        transcriptRepository.queryCallTransInfo(lastTime, new DbResultCallback(transcriptRepository, summaryResult, 3));
                                        CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.lastTime);
                                        viewModel.getMindMapState().postValue(ProcessState.SUCCESS);
                                        viewModel.summaryPolling = false;
                                        // Cancels the scheduled poll so no more queries run;
                                        // setting it to null records that no poll is scheduled.
                                        if (viewModel.summaryTask != null) { viewModel.summaryTask.cancel(true); viewModel.summaryTask = null; }
                                    }
                                } else if (9 == iflySummaryResponse.getCode()) {
                                    viewModel.getMindMapState().postValue(ProcessState.FAILED);
                                    CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.lastTime);
                                    viewModel.summaryPolling = false;
                                    if (viewModel.summaryTask != null) { viewModel.summaryTask.cancel(true); viewModel.summaryTask = null; }
                                }
                            }
                        } else { Logger2.error("CallTransSummaryViewModel", "queryTaskResult data error"); }
                    } else { Logger2.error("CallTransSummaryViewModel", "queryTaskResult iflySummaryResponse error"); }
                }
                return;
            }
            case 9: {
                // Same flow as kind 8 for recordings: lastUpdate keys the record and the task id,
                // and transPolling with transPollFuture control the poll.
                SummaryViewModel2 viewModel = (SummaryViewModel2)this.host;
                if (!((HttpResponse) wrapper.primary).isSuccessful()) { Logger2.error("RecordSummaryViewModel", "queryTaskResult response error"); }
                else {
                    IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) wrapper.secondary;
                    if (iflySummaryResponse != null && iflySummaryResponse.getData() != null) {
                        String data = (String) iflySummaryResponse.getData();
                        if (data != null && !StringUtils.isEmpty(data)) {
                            Logger2.info("RecordSummaryViewModel", "queryTaskResult response " + iflySummaryResponse);
                            SummaryTaskData taskData = (SummaryTaskData) JsonUtils.instance.fromJson(data, SummaryTaskData.class);
                            if (taskData != null && taskData.getTaskResult() != null && taskData.getTaskInfo() != null) {
                                if (iflySummaryResponse.getCode() == 0) {
                                    String summaryResult = taskData.getTaskResult().getFullTextSummary();
                                    if (!StringUtils.isEmpty(summaryResult)) {
                                        viewModel.summaryFinished = true;
                                        viewModel.getResultData().postValue(summaryResult);
                                        ExecutorService executorService = TranscriptRepository.executor;
                                        TranscriptRepository transcriptRepository = RepositoryHolder.repository;
                                        long lastTime = viewModel.lastUpdate;
                                        // Saved through queryRecordInfo with callback argument 5,
                                        // where kind 8 uses queryCallTransInfo with 3.
                                        transcriptRepository.queryRecordInfo(lastTime, new DbResultCallback(transcriptRepository, summaryResult, 5));
                                        CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.lastUpdate);
                                        viewModel.getTransStateData().postValue(RecordSummaryState.SUCCESS);
                                        viewModel.transPolling = false;
                                        if (viewModel.transPollFuture != null) { viewModel.transPollFuture.cancel(true); viewModel.transPollFuture = null; }
                                    }
                                } else if (9 == iflySummaryResponse.getCode()) {
                                    viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                                    CallbackAdapter.getInstance().removeKey("summary_task_id_" + viewModel.lastUpdate);
                                    viewModel.transPolling = false;
                                    if (viewModel.transPollFuture != null) { viewModel.transPollFuture.cancel(true); viewModel.transPollFuture = null; }
                                }
                            }
                        } else { Logger2.error("RecordSummaryViewModel", "queryTaskResult data error"); }
                    } else { Logger2.error("RecordSummaryViewModel", "queryTaskResult iflySummaryResponse error"); }
                }
                return;
            }
            // Clears the local login state only on HTTP success, but forwards the response to the
            // delegate in every case.
            case 27: {
                LogUtil.debug("UserViewModel", "logout.response = " + wrapper);
                if (((HttpResponse) wrapper.primary).isSuccessful()) {
                    com.bumptech.glide.manager.s_2 userState = QcCommand.lock;
                    userState.b = false;
                    userState.c = "";
                    // Stores an empty token string rather than removing the key.
                    TaskDispatcher.getInstance().putString("USER_TOKEN", "");
                }
                ((DelegatingCallback) this.host).onResponse(call, wrapper);
                return;
            }
            case 25: {
                if (((HttpResponse) wrapper.primary).isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) wrapper.secondary;
                    // Replaces the banner adapter's items only when the body's error code is 0;
                    // any other response keeps the current items.
                    if (customResponse != null && customResponse.getErrorCode() == 0) { List dataList = ((AllListData) customResponse.getData()).getAllData(); ((ProductFragment)this.host).videoBannerAdapter.setDatas(dataList); }
                }
                return;
            }
            // Any kind not listed logs the response as feedback and passes it on to an EventRouter
            // host.
            default: { LogUtil.debug("UserViewModel", "feedback.response = " + wrapper); ((EventRouter) this.host).onResponse(call, wrapper); return; }
            case 10: { Logger2.info("UserViewModel", "registerUser response = " + wrapper); ((RegisterCallback)this.host).onRegisterResult(call, wrapper); return; }
            case 7: {
                TaggedHandler handler = (TaggedHandler)this.host;
                HttpResponse httpResponse = (HttpResponse) wrapper.primary;
                // A failed HTTP call, a missing body and missing pay data all end in the same
                // payment error.
                if (!httpResponse.isSuccessful()) { handler.showPaymentError(); return; }
                CommonResponse commonResponse = (CommonResponse) wrapper.secondary;
                if (commonResponse == null || commonResponse.getData() == null) { Logger2.error("AuthPayViewModel", "getPayData error"); handler.showPaymentError(); }
                else {
                    PayDataInfo payDataInfo = (PayDataInfo) commonResponse.getData();
                    Logger2.info("AuthPayViewModel", "payDataInfo" + payDataInfo);
                    if (payDataInfo.getPayData() == null) { Logger2.error("AuthPayViewModel", "getPayData error"); handler.showPaymentError(); }
                    else {
                        AuthPayActivity activity = (AuthPayActivity)handler.target;
                        // Locks the activity so that registering the listener, sending the request
                        // and updating the timeout state happen as one step.
                        synchronized (activity) {
                            String orderId = payDataInfo.getOrderId();
                            PayData payData = payDataInfo.getPayData();
                            if (!StringUtils.isEmpty(orderId) && payData != null) {
                                EventRouter router = HandlerHolder.handler;
                                String pageTag = activity.tag;
                                AuthPayResultListener resultListener = new AuthPayResultListener(activity, orderId);
                                ((ConcurrentHashMap) router.target).put(pageTag, resultListener);
                                PayReq payReq = new PayReq();
                                payReq.appId = payData.getAppId();
                                payReq.partnerId = payData.getPartnerId();
                                payReq.prepayId = payData.getPrepayId();
                                payReq.packageValue = payData.getPackageValue();
                                payReq.nonceStr = payData.getNonceStr();
                                payReq.timeStamp = payData.getTimeStamp();
                                payReq.sign = payData.getSign();
                                // The waiting state is entered only when sendReq returns true.
                                if (activity.wxApi.sendReq(payReq)) {
                                    LoadingDialog loadingDialog = activity.loadingDialog;
                                    // The dialog is shown only if it isn't already added, so a
                                    // repeated attempt doesn't show it twice, and it can't be
                                    // cancelled by the user.
                                    if (!loadingDialog.isAdded()) { loadingDialog.setCancelable(false); loadingDialog.show(activity.getSupportFragmentManager(), activity.tag); }
                                    DelegatingCallback delegatingCallback = MainThread.poster;
                                    // The timeout task is removed before being posted again with a
                                    // 60000 ms (60 s) delay, so a repeated attempt restarts the
                                    // window rather than adding a second one.
                                    delegatingCallback.removeCallback(activity.payTimeoutTask);
                                    delegatingCallback.postCallback(activity.payTimeoutTask, 60000L);
                                    activity.paying = true;
                                    activity.paymentStartTime = java.lang.System.currentTimeMillis();
                                } else {
                                    // When the hand-off fails, the paying flag and the timeout are
                                    // cleared before the failure tip appears.
                                    activity.paying = false;
                                    MainThread.poster.removeCallback(activity.payTimeoutTask);
                                    activity.showTipDialog(activity.getString(R.string.ysai_payment_failed), null);
                                }
                            } else { activity.showTipDialog(activity.getString(R.string.ysai_payment_failed), null); }
                        }
                    }
                }
                return;
            }
            case 18: {
                // Opens the product's instructions page in AppWebActivity, with the product name
                // as its title; a failed call or a non-zero error code does nothing.
                Context context = (DeviceMoreActivity)this.host;
                HttpResponse httpResponse = (HttpResponse) wrapper.primary;
                if (httpResponse.isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) wrapper.secondary;
                    if (customResponse != null && customResponse.getErrorCode() == 0) { ProductInfo productInfo = (ProductInfo) customResponse.getData(); Intent intent = new Intent(context, AppWebActivity.class); intent.putExtra("title", productInfo.getName()); intent.putExtra("url", productInfo.getInstructionsPage()); context.startActivity(intent); }
                }
                return;
            }
            case 19: {
                SignRecoverActivity activity = (SignRecoverActivity)this.host;
                HttpResponse httpResponse = (HttpResponse) wrapper.primary;
                if (httpResponse.isSuccessful()) {
                    CustomResponse commonResponse = (CustomResponse) wrapper.secondary;
                    // The follow-up action is delayed 1500 ms, the same length as the success
                    // popup, so it runs after the popup's full display time.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) { activity.showPopup(R.drawable.icon_pop_success, 1500, activity.getString(R.string.pop_success_password_reset), false); (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(14, this), 1500L); }
                    else { String msg = commonResponse != null ? ResponseCode.getCodeString(activity, commonResponse.getErrorCode()) : httpResponse.message; activity.showPopup(R.drawable.icon_pop_fail, 1500, msg, false); }
                } else { String msg = httpResponse.message; activity.showPopup(R.drawable.icon_pop_fail, 1500, msg, false); }
                return;
            }
        }
    }


    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 14 returns a UriLoader that uses this instance as its fetcher factory, so
        // build(Uri) creates the fetchers and host must be a ContentResolver. Every other kind
        // needs a TaskDispatcher2 host, as the kind 20 constructor makes.
        switch(kind) {
            case 14: return new UriLoader(this);
            default: return new CachedUrlLoader((TaskDispatcher2)this.host);
        }
    }

    @Override
    public final void teardown() {
    }


    /**
     * A null Uri means nothing was picked, so the selection is cancelled. Otherwise the item is
     * added, and the result is dispatched only when addMedia returns 0; any other return cancels.
     */
    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        BaseSelectorFragment fragment = (MediaPickerFragment)this.host;
        if (uri == null) {
            fragment.cancelSelection();
            return;
        }
        LocalMedia media = fragment.buildLocalMedia(uri.toString());
        // On older SDKs, the path takes the value of the real path.
        media.setPath(VersionUtils.isNewSdk() ? media.getPath() : media.getRealPath());
        if (fragment.addMedia(media, false) == 0) {
            fragment.dispatchResult();
            return;
        }
        fragment.cancelSelection();
    }
    /**
     * The mapper runs on the calling thread before the future is built, so the work is done
     * synchronously.
     */
    @Override
    public final ResultFuture apply(Object object) {
        return FutureUtils.immediate(((Mapper)this.host).apply(object)); }
    @Override
    public final void onComplete(Object array) {
        SelectionFragment.applySelection((SelectionFragment)this.host, (int[])array); }
    /**
     * Feeds the key bytes into the digest, then the long value as eight big-endian bytes; for
     * example, value 1 adds seven zero bytes followed by 0x01.
     */
    @Override
    public final void update(byte[] key, Object value, MessageDigest digest) {
        Long longValue = (Long)value;
        digest.update(key);
        // Every call on this instance shares the one buffer, so writing and reading it happen
        // under its lock.
        synchronized ((ByteBuffer)host) {
            ((Buffer)(ByteBuffer)host).position(0);
            digest.update(((ByteBuffer)host).putLong(longValue.longValue()).array());
        }
    }
    /**
     * When no dispatcher is set, the result is dropped.
     */
    @Override
    public final void onResult() {
        CallbackDispatcher dispatcher = ((DispatcherOwner)this.host).dispatcher;
        if (dispatcher != null) {
            dispatcher.toggleBars();
        }
    }
    /**
     * Returns false when the menu is the host's own c. Otherwise it records the submenu item's id
     * on the host and lets the host's callback decide, returning false when there is no callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        androidx.appcompat.widget.m_2 presenter = (androidx.appcompat.widget.m_2)this.host;
        if (menu == presenter.c) { return false; }
        presenter.y = ((SubMenuBuilder)menu).getItem().getItemId();
        MenuPresenter.Callback callback = presenter.e;
        if (callback != null) { return callback.onOpenSubMenu(menu); }
        return false;
    }
    /**
     * When k() returns true, the hour is mapped to 12-hour form: 0 becomes 24 and then 12, 13
     * becomes 1, and 12 stays 12. A "0" prefix is passed for values below 10, so hour 7 goes out
     * with "0".
     */
    @Override
    public final String formatHour(Object hourObj) { DelegatingCallback callback = (DelegatingCallback) this.host; int hour = (Integer) hourObj; if (((TimeWheelLayout) callback.target).k()) { if(hour == 0) hour = 24; if(hour > 12) hour -= 12; } return com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(hour, hour < 10 ? "0" : ""); }
    /**
     * Hands the confirmed text to the device repository's setDeviceName, with a callback built
     * around this instance.
     */
    @Override
    public final void onConfirm(String param) { DeviceInfoViewModel viewModel = ((DeviceDetailsActivity)this.host).viewModel; androidx.camera.lifecycle.d_2 callback = new androidx.camera.lifecycle.d_2(18, this); viewModel.repository.setDeviceName(param, callback); }
    /**
     * Closing a submenu first closes its root menu with false; then the host's callback is told,
     * if one is set.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) { if (menu instanceof SubMenuBuilder) { ((SubMenuBuilder)menu).getRootMenu().close(false); } MenuPresenter.Callback callback = ((androidx.appcompat.widget.m_2)this.host).e; if (callback != null) callback.onCloseMenu(menu, allMenusAreClosing); }
    /** TypefaceFontCallback's name for applyTypeface. */
    public final void setTypeface(Typeface typeface) { applyTypeface(typeface); }
    public final void applyTypeface(Typeface typeface) { com.google.android.material.internal.c_2 callback = (com.google.android.material.internal.c_2)this.host; if (callback.j(typeface)) { callback.h(false); } }
    /**
     * Clears every pending hover action, then looks for the hovered menu among the shown menus and
     * ignores a menu that isn't shown. The menu after it, or null when it is the last, goes to a
     * DeferredTask posted 200 ms ahead with the menu as token. With three shown menus, hovering in
     * index 1 passes index 2, and hovering in index 2 passes null.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) { CascadePopup helper = (CascadePopup)this.host; Handler handler = helper.hoverHandler; handler.removeCallbacksAndMessages(null); ArrayList itemList = helper.shownMenus; int itemCount = itemList.size(); int currentIndex = -1; int i = 0; for (; i < itemCount; i++) { if (menu == ((ShownMenu)itemList.get(i)).menu) { currentIndex = i; break; } } if (currentIndex == -1) return; ShownMenu nextMenu = null; int nextIndex = currentIndex + 1; if (nextIndex < itemList.size()) { nextMenu = (ShownMenu)itemList.get(nextIndex); } Runnable runnable = new DeferredTask(this, nextMenu, item, menu, 1); handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L); }
    /**
     * Each fetcher reads its Uri through the host ContentResolver; the kind 14 UriLoader calls
     * this factory.
     */
    @Override
    public final DataFetcher build(Uri uri) { return new FileDescriptorLocalUriFetcher((ContentResolver)this.host, uri); }
    /**
     * Cancels only the actions posted with this menu as token, as i does.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) { ((CascadePopup)this.host).hoverHandler.removeCallbacksAndMessages(menu); }
    /**
     * Error and success both call the host's i(), and differ only in the boolean they pass.
     */
    @Override
    public final void onError(BluetoothDevice device, BaseError error) { ((ConnectionView)this.host).i(false); }
    @Override
    public final void onSuccess(BluetoothDevice device, Object result) { ((ConnectionView)this.host).i(true); }


    /**
     * Creates a ConfigProvider on first use when host is null, as after the (kind, boolean)
     * constructor, then returns the same one; a non-null host of another type throws
     * ClassCastException.
     */
    public final ConfigProvider getHelper() {
        if (((ConfigProvider)this.host) == null) {
            this.host = new ConfigProvider(1);
        }
        return ((ConfigProvider)this.host);
    }
    /**
     * Builds a new EngineTask on every call from seven host values, cast in a fixed order to four
     * executors, two listeners and a pool.
     */
    @Override
    public final Object create() {
        v3_2 factory = (v3_2)this.host;
        return new EngineTask((TaskExecutor)factory.a, (TaskExecutor)factory.b, (TaskExecutor)factory.c, (TaskExecutor)factory.d, (JobListener)factory.e, (JobListener)factory.f, (ObjectPool)factory.g);
    }


    /**
     * Kind 26 holds a String host and prints it inside angle brackets, so "abc" gives "<abc>";
     * every other kind uses Object's default.
     */
    @Override
    public String toString() {
        return kind == 26 ? "<" + (String) this.host + ">" : super.toString();
    }

}
