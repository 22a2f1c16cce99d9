/*
 * Every instance carries an int type tag and two untyped slots, payload and extra, whose contents
 * are fixed by the constructor that built it; each method casts those slots to the types it
 * expects. A method called on an instance built for another purpose throws ClassCastException. The
 * handlers cover several separate jobs: polynomial arithmetic over a Galois field, walks over a
 * BitMatrix, a keyed lock map with pooled entries, program-table parsing for a transport stream,
 * subtitle cue lookup by time, HTTP callback adaptation and a multi-domain upload, API response
 * routing for summary, avatar and license flows, and a Room query and insert for eq_info. The
 * callback methods onFailure, onResponse, onSuccess, getRoot and toString switch on type to pick
 * the branch for the flow that built the instance.
 */
package ec;

import a6.PacketListener;
import a6.Playable;
import a6.ProgramTableReader;
import a6.SectionReader;
import a6.TsDemuxer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.camera2.CameraDevice;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.v3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.WhiteRectangleDetector;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.core.MultiEntityDeleteUpdateAdapter;
import app.device.AppState;
import app.device.DeviceListener;
import app.dispatch2.TaskDispatcher;
import app.events.EventRouter;
import app.ui.handlers2.SuccessCallback2;
import call.HttpCallback;
import fenveto.RcspCallbackViewModel;
import androidx.work.impl.model.WorkSpec;

import com.airbnb.lottie.h0_2;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzx.starrysky.SongInfo;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.talvelia.audio.database.AppDatabase_Impl;
import com.talvelia.audio.database.entity.EqInfoEntity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r_2;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.log.Logger;

import app.viewmodel.SummaryViewModel3;
import app.viewmodel.ProcessState;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;

import app.device.DispatchRunnable;
import app.device.QcConnection;
import app.device.RepositoryHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallUtils;
import app.bridge.CallbackAdapter;
import app.bridge.HttpApiCall;


import app.dialog.CommonDialogListener;

import ld.ConfigCallback;

import lf.FlowCollector;

import org.apache.http.conn.ssl.SSLSocketFactory;

import async.ParamHolder;

import app.dispatch4.Feature;

import app.voice.ActivityCallback;

import s8.Vector2;

import vc.UploadDomains;

import app.speech.SdkInitHolder;

import app.core.AppContext;
import z2.FrameEvent;
import z2.MediaEvent;
import z2.Operation;

/**
 * Multi-purpose handler; which callbacks and helpers apply depends on {@link #type}.
 */
public class TaggedHandler implements Operation, Playable, futures.ConnectionCallback, ah, FlowCollector, androidx.viewbinding.ViewBinding, ApiCallback, OnRcspActionCallback, ui.callback.ResultCallback, HttpCallback, CommonDialogListener, p6.Subtitle, app.speech.PlayerListener {
    /**
     * Shared by all instances for the whole process: the first upload that opens a connection
     * while this is false installs the strict hostname verifier and a fresh TLS socket factory,
     * then sets it true, so later connections skip that setup.
     */
    public static boolean mAppInitSuccess;
    /**
     * Set after an imprint upload registers the "iscfg" and "cfgfd" callbacks, so that
     * registration runs at most once per process.
     */
    public static boolean imprintListenerRegistered;
    /**
     * Set after a non-imprint upload registers its own "cfgfd" callback; it is independent of
     * imprintListenerRegistered, so each kind of upload registers once.
     */
    public static boolean configListenerRegistered;
    /**
     * Fixed by the constructor and read by the switch methods to choose a branch; for example 27
     * marks a polynomial, 10 a lock map, 2 a demuxer helper.
     */
    public final int type;
    /**
     * First untyped slot; for example a GaloisField for type 27, a BitMatrix for type 4, a HashMap
     * of lock entries for type 10 or a MutableLiveData for the default event type.
     */
    public Object payload;
    /**
     * Second untyped slot; for example the coefficient array for type 27, the TsDemuxer for type
     * 2, or the sorted event times for subtitle lookups.
     */
    public Object extra;

    /**
     * Stores the three objects as given; the boolean argument is not read.
     */
    public TaggedHandler(int type, Object extra, Object payload, boolean flag) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
    }

    /** Moves the point one unit further away from the given centre on both axes. */
    public static Vector2 moveAway(Vector2 point, float centerX, float centerY) {
        // A coordinate equal to the centre counts as not less and moves up. Example: point (3, 5)
        // with centre (4, 4) gives (2, 6), since 3 < 4 moves x down and 5 ≥ 4 moves y up.
        float x = point.x;
        float y = point.y;
        float newX = x < centerX ? x - 1.0f : x + 1.0f;
        float newY = y < centerY ? y - 1.0f : y + 1.0f;
        return new Vector2(newX, newY);
    }

    /**
     * The body is empty, so any error passed in is dropped.
     */
    private final void ignoreError(Throwable error) {
    }

    /** Returns the point one step of (steps + 1) along the way from {@code from} to {@code to}. */
    public static Vector2 stepToward(Vector2 from, Vector2 to, int steps) {
        // Divides the gap by steps + 1 in float arithmetic. Example: from (0, 0) to (10, 20) with
        // steps 4 gives a divisor of 5 and the point (2, 4). With steps -1 the divisor is 0 and
        // the result holds infinities or NaN rather than throwing.
        float toX = to.x;
        float fromX = from.x;
        float divisor = steps + 1;
        float toY = to.y;
        float fromY = from.y;
        return new Vector2(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor);
    }

    /**
     * Overwrites the one FrameInfo kept in payload with all seven arguments before building the
     * result, so the same object is reused and holds only the latest frame's values.
     */
    public Object getValueForFrame(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        z3.FrameInfo frameInfo = (z3.FrameInfo) this.payload;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearProgress = linearProgress;
        frameInfo.interpolatedProgress = interpolatedProgress;
        frameInfo.overallProgress = overallProgress;
        return createResult(frameInfo);
    }

    /**
     * Accepts x in [0, width - 1] and y in (0, height - 1]; y must be strictly positive while x
     * may be zero. Example on a 10 by 10 grid: (0, 5) and (9, 9) pass, (0, 0) fails on y and (-1,
     * 5) fails on x before the grid is read.
     */
    public boolean isValid(Vector2 point) {
        float downX = point.x;
        float downY = point.y;
        if (downX < 0.0f) {
            return false;
        }
        BitMatrix grid = (BitMatrix) this.payload;
        if (downX <= grid.getWidth() - 1 && downY > 0.0f && downY <= grid.getHeight() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Reads only the leading coefficient. This is enough because the polynomial constructor strips
     * leading zeros, so an all-zero polynomial is stored as {0} and any other has a nonzero first
     * entry.
     */
    public boolean isZero() {
        return ((int[]) this.extra)[0] == 0;
    }

    /**
     * Only type 3 acts, completing its ParamHolder with the throwable; every other type ignores
     * the failure.
     */
    @Override // futures.ConnectionCallback
    public void onFailure(Throwable throwable) {
        switch (this.type) {
            case 3:
                ParamHolder holder = (ParamHolder) this.payload;
                holder.setException(throwable);
                return;
            default:
                return;
        }
    }

    /**
     * Every state is posted to the LiveData in payload, which delivers it on the main thread
     * later. Only a FrameEvent completes the future in extra with a value and only a MediaEvent
     * completes it with that event's throwable; any other state, such as the IN_PROGRESS posted by
     * the constructor, leaves the future pending.
     */
    public void dispatchEvent(Operation.State event) {
        ParamHolder future = (ParamHolder) this.extra;
        MutableLiveData liveData = (MutableLiveData) this.payload;
        liveData.postValue(event);
        if (event instanceof FrameEvent) {
            future.set((FrameEvent) event);
        } else if (event instanceof MediaEvent) {
            future.setException(((MediaEvent) event).throwable);
        }
    }

    /**
     * Multiplies each coefficient by the argument using the field's multiply; 0 returns the
     * field's zero polynomial and 1 returns this same instance without a copy. Example:
     * coefficients {3, 5} with argument 2 give {multiply(3, 2), multiply(5, 2)}, and the new
     * polynomial goes through the trimming constructor.
     */
    public TaggedHandler alphaPow(int degree) {
        int[] pow = (int[]) this.extra;
        app.barcode.GaloisField field = (app.barcode.GaloisField) this.payload;
        if (degree == 0) {
            return (TaggedHandler) field.zero;
        }
        if (degree == 1) {
            return this;
        }
        int size = pow.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(pow[i], degree);
        }
        return new TaggedHandler(field, product);
    }

    /**
     * Picks the failure reaction by type: 8 and 9 mark their view model's state FAILED and notify
     * their UI callback, 13 shows the failure popup with the throwable's message, 19 logs and
     * forwards to the handler it wraps, and any other type reports a license request failure.
     */
    @Override // app.bridge.ApiCallback
    public void onFailure(ApiCall call, final Throwable tr) {
        switch (this.type) {
            case 8:
                StringBuilder sb = new StringBuilder();
                sb.append("textSummary onFailure ");
                app.format.FileNames.logFailure(tr, sb, "CallTransSummaryViewModel");
                SummaryViewModel3 viewModel = (SummaryViewModel3) this.extra;
                // The FAILED state is posted before the callback runs, so the state is already
                // FAILED when the message reaches the callback.
                viewModel.getSummaryState().postValue(ProcessState.FAILED);
                EventRouter callback = (EventRouter) this.payload;
                callback.showSummary("textSummary onFailure");
                return;
            case 9:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("mindMapSummary onFailure ");
                app.format.FileNames.logFailure(tr, sb2, "RecordSummaryViewModel");
                SummaryViewModel2 viewModel2 = (SummaryViewModel2) this.extra;
                viewModel2.getSummaryStateData().postValue(RecordSummaryState.FAILED);
                ActivityCallback activityCallback = (ActivityCallback) this.payload;
                activityCallback.onError("mindMapSummary onFailure");
                return;
            case 13:
                final UserInfoActivity userInfoActivity = (UserInfoActivity) this.extra;
                userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, tr.getMessage(), false);
                return;
            case 19:
                util.Logger2.error("UserViewModel", "editAvatar.fail = " + tr.getMessage());
                ((TaggedHandler) this.extra).onFailure(call, tr);
                return;
            default:
                Logger.info("AuthManager", "Auth onFailure result " + tr.getMessage());
                app.speech.AuthCallback authCallback = (app.speech.AuthCallback) this.payload;
                // Transport failures always use code 1; in onResponse, server-side rejections pass
                // the server's own error code instead.
                authCallback.onFail(1, "请求异常 " + tr.getMessage());
                return;
        }
    }

    /**
     * Decrements the interest count of the key's entry under this handler's monitor; when it
     * reaches zero the entry leaves the map and is offered to the pool queue. Example: two threads
     * hold "k", so interestedThreads is 2; the first release leaves 1 and keeps the entry, the
     * second leaves 0, removes it and pools it. The entry's own lock is unlocked only after the
     * monitor is left, and the local reference stays valid even after pooling.
     */
    public void release(String str) {
        g4.LockEntry entry;
        synchronized (this) {
            entry = (g4.LockEntry) ((HashMap) this.payload).get(str);
            // A key with no entry fails here, so releasing a key that was never acquired throws
            // instead of continuing.
            x4.Preconditions.checkNotNull(entry, "Argument must not be null");
            if (entry.interestedThreads >= 1) {
                int remaining = entry.interestedThreads - 1;
                entry.interestedThreads = remaining;
                if (remaining == 0) {
                    g4.LockEntry remove = (g4.LockEntry) ((HashMap) this.payload).remove(str);
                    // The remove must return the same entry just decremented; anything else means
                    // the map was changed outside this monitor, and the method throws.
                    if (!remove.equals(entry)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + remove + ", safeKey: " + str);
                    }
                    callback.DismissCallback dismissCallback = (callback.DismissCallback) this.extra;
                    synchronized ((ArrayDeque) dismissCallback.queue) {
                        // The pool holds at most 10 entries; further removed entries are not kept.
                        if (((ArrayDeque) dismissCallback.queue).size() < 10) {
                            ((ArrayDeque) dismissCallback.queue).offer(remove);
                        }
                    }
                }
            } else {
                // A count below 1 means more releases than acquisitions for this key, which is
                // rejected.
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            }
        }
        entry.lock.unlock();
    }

    /**
     * Math.round turns 10.5 into 11 and 10.4 into 10. The shared params object is passed back
     * through setLayoutParams, which also requests a new layout; changing the field alone would
     * not.
     */
    public void setHeight(float height) {
        ((ViewGroup.MarginLayoutParams) this.payload).height = Math.round(height);
        FrameLayout frameLayout = (FrameLayout) this.extra;
        frameLayout.setLayoutParams((ViewGroup.MarginLayoutParams) this.payload);
    }

    /**
     * Same as setHeight, applied to the width.
     */
    public void setWidth(float width) {
        ((ViewGroup.MarginLayoutParams) this.payload).width = Math.round(width);
        FrameLayout frameLayout = (FrameLayout) this.extra;
        frameLayout.setLayoutParams((ViewGroup.MarginLayoutParams) this.payload);
    }

    /** Counts black/white transitions along the line between two points. */
    public int countTransitions(Vector2 from, Vector2 to) {
        // Walks the pixels between the points with a Bresenham line and counts how often
        // consecutive pixels change colour. Float coordinates are truncated by the int casts, and
        // only the end y is clamped to the grid height. Example: from (0, 0) to (4, 0) with pixels
        // x = 0..3 black, white, white, black, the changes at x = 1 and x = 3 give 2; the end
        // pixel x = 4 is never read.
        int x0 = (int) from.x;
        int y0 = (int) from.y;
        int x1 = (int) to.x;
        int y1 = (int) to.y;
        BitMatrix grid = (BitMatrix) this.payload;
        // Keeps the last row index in range; the x values and the start y are not clamped, so
        // out-of-range values reach grid.get.
        int y12 = Math.min(grid.getHeight() - 1, y1);
        boolean steep = Math.abs(y12 - y0) > Math.abs(x1 - x0);
        // For steep lines the axes are swapped so the loop always steps along the longer axis, and
        // each grid read swaps them back.
        if (steep) {
            int temp = x0;
            x0 = y0;
            y0 = temp;
            int temp2 = x1;
            x1 = y12;
            y12 = temp2;
        }
        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y12 - y0);
        // Starting the error at minus half of dx makes y step at the midpoint, which keeps the
        // walk closest to the ideal line.
        int error = (-dx) / 2;
        int ystep = y0 < y12 ? 1 : -1;
        int xstep = x0 < x1 ? 1 : -1;
        int state = 0;
        boolean lastValue = grid.get(steep ? y0 : x0, steep ? x0 : y0);
        int x = x0;
        int y = y0;
        while (x != x1) {
            boolean inBounds = grid.get(steep ? y : x, steep ? x : y);
            if (inBounds != lastValue) {
                state++;
                lastValue = inBounds;
            }
            error += dy;
            if (error > 0) {
                // Stops once y has reached its end, so the walk never runs past the target row.
                if (y == y12) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
            x += xstep;
        }
        return state;
    }

    @Override // app.bridge.ApiCallback
    public void onResponse(ApiCall call, CallbackAdapter response) {
        switch (this.type) {
            case 7:
            case 8: {
                // 8: the summary task, 7: the mind map task of a call record.
                boolean mindMap = this.type == 7;
                // A failed HTTP result, a missing body or data, and a null task id each post
                // FAILED and report a message; only a valid task id goes on to the saved key, the
                // toast and polling.
                EventRouter callback = (EventRouter) this.payload;
                SummaryViewModel3 viewModel = (SummaryViewModel3) this.extra;
                boolean successful = ((app.voice.HttpResponse) response.primary).isSuccessful();
                ProcessState failed = ProcessState.FAILED;
                if (!successful) {
                    Logger.error("CallTransSummaryViewModel", "textSummary response error");
                    (mindMap ? viewModel.getSummaryState() : viewModel.getMindMapState()).postValue(failed);
                    callback.showSummary("textSummary response error");
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.secondary;
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        Logger.info("CallTransSummaryViewModel", "textSummary response " + summaryResponse);
                        String taskId = (String) summaryResponse.getData();
                        if (taskId == null) {
                            Logger.error("CallTransSummaryViewModel", "textSummary taskId error");
                            (mindMap ? viewModel.getSummaryState() : viewModel.getMindMapState()).postValue(failed);
                            callback.showSummary("textSummary taskId error");
                        } else {
                            // The id is stored per record under "summary_task_id_" (or
                            // "mind_map_task_id_") + recordId. The poller starts only after the
                            // state is PROCESSING.
                            CallbackAdapter.getInstance().putString2((mindMap ? "mind_map_task_id_" : "summary_task_id_") + viewModel.lastTime, taskId);
                            CallTransSummaryActivity activity = (CallTransSummaryActivity) callback.target;
                            app.toast.ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                            if (mindMap) {
                                viewModel.mindMapText = taskId;
                                // PROCESSING is posted before polling starts, so the state is
                                // already set when the first poll runs.
                                viewModel.getSummaryState().postValue(ProcessState.PROCESSING);
                                viewModel.startMindMapPolling();
                            } else {
                                viewModel.summaryText = taskId;
                                viewModel.getMindMapState().postValue(ProcessState.PROCESSING);
                                viewModel.startSummaryPolling();
                            }
                        }
                    } else {
                        Logger.error("CallTransSummaryViewModel", "textSummary commonResponse error");
                        // Code 20003 is the one server code with its own text, the
                        // ysai_record_too_short string resource; every other body error reports
                        // the fixed text.
                        if (summaryResponse != null && 20003 == summaryResponse.getCode()) {
                            (mindMap ? viewModel.getSummaryState() : viewModel.getMindMapState()).postValue(failed);
                            callback.showSummary(AppContext.context.getString(R.string.ysai_record_too_short));
                        } else {
                            (mindMap ? viewModel.getSummaryState() : viewModel.getMindMapState()).postValue(failed);
                            callback.showSummary("textSummary commonResponse error");
                        }
                    }
                }
                return;
            }
            // Same flow for the record view model, except that the error paths only call onError
            // and post no FAILED state; the task id is saved under "mind_map_task_id_" plus
            // viewModel.lastUpdate before PROCESSING is posted and polling starts.
            case 9: {
                SummaryViewModel2 viewModel = (SummaryViewModel2) this.extra;
                ActivityCallback activityCallback = (ActivityCallback) this.payload;
                if (!((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    Logger.error("RecordSummaryViewModel", "mindMapSummary response error");
                    activityCallback.onError("mindMapSummary response error");
                } else {
                    IflySummaryResponse summaryResponse = (IflySummaryResponse) response.secondary;
                    if (summaryResponse != null && summaryResponse.getData() != null) {
                        Logger.info("RecordSummaryViewModel", "mindMapSummary response " + summaryResponse);
                        String taskId = (String) summaryResponse.getData();
                        if (taskId == null) {
                            Logger.error("RecordSummaryViewModel", "mindMapSummary taskId error");
                            activityCallback.onError("mindMapSummary taskId error");
                        } else {
                            viewModel.summaryContent = taskId;
                            CallbackAdapter.getInstance().putString2("mind_map_task_id_" + viewModel.lastUpdate, taskId);
                            viewModel.getSummaryStateData().postValue(RecordSummaryState.PROCESSING);
                            RecordSummaryActivity activity = (RecordSummaryActivity) activityCallback.target;
                            app.toast.ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                            viewModel.startQPolling();
                        }
                    } else if (summaryResponse != null && 20003 == summaryResponse.getCode()) {
                        Logger.error("RecordSummaryViewModel", "mindMapSummary commonResponse error");
                        activityCallback.onError(AppContext.context.getString(R.string.ysai_record_too_short));
                    } else {
                        Logger.error("RecordSummaryViewModel", "mindMapSummary commonResponse error");
                        activityCallback.onError("mindMapSummary commonResponse error");
                    }
                }
                return;
            }
            // On success, shows the success popup and loads the image URL held in payload into the
            // avatar view; on failure, shows the HTTP response's own message.
            case 13: {
                UserInfoActivity userInfoActivity = (UserInfoActivity) this.extra;
                if (((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    String message = userInfoActivity.getString(R.string.userinfo_edit_success);
                    userInfoActivity.runAfterLoading(R.drawable.icon_pop_success, 1500, message, false);
                    com.bumptech.glide.Glide.with(userInfoActivity).load((String) this.payload).into(((binding.UserInfoBinding) userInfoActivity.binding).ivAvatar);
                } else {
                    String message = ((app.voice.HttpResponse) response.primary).message;
                    userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, message, false);
                }
                return;
            }
            // The new icon URL is stored only when HTTP succeeded and the body's error code is 0,
            // but the wrapped handler in extra is called in every case, success or not.
            case 19:
                util.Logger2.info("UserViewModel", "editAvatar.response = " + response);
                if (((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    com.talvelia.audio.data.response.CustomResponse commonResponse = (com.talvelia.audio.data.response.CustomResponse) response.secondary;
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        app.device.QcCommand.lock.l().setIconUrl((String) this.payload);
                    }
                }
                ((TaggedHandler) this.extra).onResponse(call, response);
                return;
            // A successful license response needs error code 0 and non-empty data. An empty
            // license type or translation flag defaults to "0" before parsing, so "" gives 0 and
            // "2" gives 2. Non-numeric text makes Integer.parseInt throw out of this method.
            default: {
                app.license.AuthManager authManager = (app.license.AuthManager) this.extra;
                app.speech.AuthCallback authCallback = (app.speech.AuthCallback) this.payload;
                if (!((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    authCallback.onFail(1, "\u8bf7\u6c42\u5931\u8d25");
                } else {
                    LicenseResponse licenseResponse = (LicenseResponse) response.secondary;
                    if (licenseResponse == null) {
                        authCallback.onFail(1, "\u54cd\u5e94\u4f53\u4e3a\u7a7a");
                    } else {
                        Logger.info("AuthManager", "Auth result " + licenseResponse);
                        int errorCode = licenseResponse.getErrorCode();
                        String data = licenseResponse.getData();
                        if (errorCode == 0 && !ff.TextUtil.isEmpty(data)) {
                            String licenseType = licenseResponse.getLicenseType();
                            String isTranslation = licenseResponse.getIsTranslation();
                            if (ff.TextUtil.isEmpty(licenseType)) {
                                licenseType = String.valueOf(0);
                            }
                            int licenseTypeValue = Integer.parseInt(licenseType);
                            if (ff.TextUtil.isEmpty(isTranslation)) {
                                isTranslation = String.valueOf(0);
                            }
                            int translationValue = Integer.parseInt(isTranslation);
                            // The save time is in whole seconds; for example 12,345 ms gives 12.
                            app.license.AuthManager.saveLicense(authManager, (String) authManager.deviceId, data, licenseTypeValue, translationValue, System.currentTimeMillis() / 1000L);
                            app.speech.DeviceHolder.current.refresh();
                            authManager.applyLicense(licenseTypeValue, (String) authManager.deviceId, data);
                            authCallback.onComplete();
                        } else {
                            String deviceId = (String) authManager.deviceId;
                            // On rejection the stored license for the device is overwritten with
                            // empty data and zeros before the failure is reported with the
                            // server's code.
                            app.license.AuthManager.saveLicense(authManager, deviceId, "", 0, 0, 0L);
                            authCallback.onFail(errorCode, app.license.AuthManager.buildErrorMessage((String) authManager.deviceBid, (String) authManager.devicePid, (String) authManager.deviceId, data));
                        }
                    }
                }
                return;
            }
        }
    }

    @Override // com.tencent.bugly.proguard.ah
    public void a(boolean success, String str) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long uploadTs = System.currentTimeMillis();
            for (UserInfoBean item : (List<UserInfoBean>) this.payload) {
                item.f = uploadTs;
                r_2.a((r_2) this.extra, item, true);
            }
        }
    }

    /**
     * Joins the ids with commas and drops the trailing one; for example {"a", "b"} becomes "a,b"
     * or "b,a", since HashSet order is not fixed. An empty set writes nothing, so an earlier saved
     * value stays. commit writes synchronously while this monitor is held.
     */
    public synchronized void saveInvalidIds() {
        if (!((HashSet) this.extra).isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String id : (HashSet<String>) this.extra) {
                builder.append(id);
                builder.append(',');
            }
            builder.deleteCharAt(builder.length() - 1);
            app.prefs.Prefs.get((Context) this.payload).edit().putString("invld_id", builder.toString()).commit();
        }
    }

    @Override // a6.Playable
    public void consume(app.device.dispatch.ByteParser data) {
        TsDemuxer demuxer = (TsDemuxer) this.extra;
        SparseArray readers = demuxer.readers;
        app.device.dispatch.BitParser bits = (app.device.dispatch.BitParser) this.payload;
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                // The 4-byte buffer is refilled and rewound for each entry. Example: bytes 00 01
                // E1 00 give program 1, skip the bits 111 and read PID 0x100, which is 256.
                data.readBytes(0, 4, bits.data);
                bits.setPosition(0);
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 does not name a program, so its PID bits are skipped and no
                // reader is made for it.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader is left alone, so a repeated section neither
                    // replaces readers nor increments remainingPrograms again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReader(new ProgramTableReader(demuxer, pid)));
                        demuxer.remainingPrograms++;
                    }
                }
            }
            // Unless the demuxer's mode is 2, the reader for PID 0 is dropped, so this table is
            // parsed only once.
            if (demuxer.mode != 2) {
                readers.remove(0);
            }
        }
    }

    @Override // app.speech.PlayerListener
    public void onStart() {
        AIHomeActivity mainActivity = (AIHomeActivity) this.extra;
        mainActivity.hideLoadingDialog();
        if (!UserInfoHolder.userInfo.isLoggedIn()) {
            app.toast.ToastUtil.show(mainActivity, mainActivity.getString(R.string.ysai_please_log_in));
            return;
        }
        Intent intent = new Intent(mainActivity, AuthPayActivity.class);
        app.speech.DeviceConfig config = app.speech.DeviceHolder.current;
        intent.putExtra("device_name", config.deviceName);
        intent.putExtra("device_mac", UserInfoHolder.userInfo.deviceAddress);
        intent.putExtra("device_bid", config.bid);
        intent.putExtra("device_pid", config.pid);
        mainActivity.startActivity(intent);
    }

    @Override // p6.Subtitle
    public int indexOfTime(long j) {
        long[] times = (long[]) this.extra;
        int index = app.device.dispatch.ArrayUtil.binarySearchCeil(times, j, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override // p6.Subtitle
    public long getTimeAt(int i) {
        long[] times = (long[]) this.extra;
        // Both checks run before the read, so an index outside [0, length) fails in the check
        // rather than at the array access.
        app.device.dispatch.Checks.checkArgument(i >= 0);
        app.device.dispatch.Checks.checkArgument(i < times.length);
        return times[i];
    }

    @Override // p6.Subtitle
    public List findCueAt(long j) {
        int binarySearchFloor = app.device.dispatch.ArrayUtil.binarySearchFloor((long[]) this.extra, j, false);
        return binarySearchFloor == -1 ? Collections.emptyList() : ((p6.Cue[]) this.payload)[binarySearchFloor] == p6.Cue.EMPTY ? Collections.emptyList() : Collections.singletonList(((p6.Cue[]) this.payload)[binarySearchFloor]);
    }

    @Override // x2.ViewBinding
    public View getRoot() {
        switch (this.type) {
            case 7:
                return (ConstraintLayout) this.payload;
            default:
                return (LinearLayout) this.payload;
        }
    }

    @Override // ui.callback.ResultCallback
    public void onComplete(Object obj) {
        sa.MediaSize size = (sa.MediaSize) obj;
        LocalMedia localMedia = (LocalMedia) this.payload;
        int width = size.width;
        if (width > 0) {
            localMedia.setWidth(width);
        }
        int height = size.height;
        if (height > 0) {
            localMedia.setHeight(height);
        }
        ui.callback.ResultCallback callback = (ui.callback.ResultCallback) this.extra;
        if (callback != null) {
            callback.onComplete(new int[]{localMedia.getWidth(), localMedia.getHeight()});
        }
    }

    @Override // app.speech.PlayerListener
    public void onError2(int code, String str) {
        AIHomeActivity aIHomeActivity = (AIHomeActivity) this.extra;
        aIHomeActivity.hideLoadingDialog();
        AIHomeActivity.showAuthResult(aIHomeActivity, code, str);
    }

    @Override // app.dialog.CommonDialogListener
    public void onConfirm() {
        RcspCallbackViewModel viewModel = ((app.fragment.DeviceListFragment) this.extra).viewModel;
        String mac = ((DeviceListItem) this.payload).getMac();
        v3_2 manager = viewModel.helper;
        AppState repository = RepositoryHolder.repository;
        DeviceInfo info = AppState.findDevice(mac);
        boolean isGaiaDevice;
        if (info != null) {
            product.ProductType productType = product.ProductType.fromProductId(info.getProductId());
            // An unknown product id yields a null product type, which counts as not protocol 2.
            isGaiaDevice = productType != null && productType.getProtocol() == 2;
            if (isGaiaDevice) {
                QcConnection connection = app.device.QcConnectionHolder.instance;
                // release runs while holding the connection's monitor.
                synchronized (connection) {
                    connection.release();
                }
                app.device.GestureRepository gestures = app.device.GestureRepositoryHolder.instance;
                // Listener keys are removed by the predicate built with this MAC; a null MAC skips
                // the step.
                if (mac != null) {
                    ((AbstractMap) gestures.listeners).keySet()
                            .removeIf(new com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.a_2(1, mac));
                }
            }
        } else {
            isGaiaDevice = false;
        }
        // Only a MAC that passes isValidMac changes the saved device list and posts the runnable;
        // the listener is still told about the current list afterwards.
        if (vc.MacUtil.isValidMac(mac)) {
            AppState.devices.remove(mac);
            AppState.saveDevices(AppState.getDevices());
            repository.handler.post(new DispatchRunnable(repository, 0, mac));
        }
        DeviceListener listener = (DeviceListener) manager.b;
        manager.b = listener;
        if (listener != null) {
            listener.onDeviceListChanged(AppState.getDevices());
        }
        if (!isGaiaDevice) {
            ((RCSPController) manager.a).disconnectDevice(vc.MacUtil.toBluetoothDevice(mac));
            DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(mac);
        }
        // Each key is FileNames.concat of the MAC and one of the "[customEq1Name]" to
        // "[customEq3Name]" suffixes; apply writes in the background without waiting.
        TaskDispatcher store1 = TaskDispatcher.getInstance();
        String key1 = app.format.FileNames.concat(mac, "[customEq1Name]");
        SharedPreferences.Editor editor1 = (SharedPreferences.Editor) store1.secondary;
        editor1.remove(key1);
        editor1.apply();
        TaskDispatcher store2 = TaskDispatcher.getInstance();
        String key2 = app.format.FileNames.concat(mac, "[customEq2Name]");
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) store2.secondary;
        editor2.remove(key2);
        editor2.apply();
        TaskDispatcher store3 = TaskDispatcher.getInstance();
        String key3 = app.format.FileNames.concat(mac, "[customEq3Name]");
        SharedPreferences.Editor editor3 = (SharedPreferences.Editor) store3.secondary;
        editor3.remove(key3);
        editor3.apply();
    }

    @Override // app.speech.PlayerListener
    public void onReady() {
        AIHomeActivity activity = (AIHomeActivity) this.extra;
        activity.hideLoadingDialog();
        app.voiceassistant.CommonDialog dialog = activity.tipDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = 0;
        dialog.setCancelable(false);
        dialog.showCancel = true;
        dialog.title = activity.getString(R.string.ysai_tip);
        dialog.message = activity.getString(R.string.ysai_auth_tip);
        dialog.confirmText = activity.getString(R.string.ysai_scanning);
        dialog.callback = new na.TaggedCallback(13, activity);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
        app.speech.AiSession.manager.startScan();
    }

    @Override // p6.Subtitle
    public int eventTimeCount() {
        return ((long[]) this.extra).length;
    }

    @Override // app.speech.PlayerListener
    public void onFinish() {
        AIHomeActivity activity = (AIHomeActivity) this.extra;
        SuccessCallback2 authPayload = (SuccessCallback2) this.payload;
        app.speech.DeviceHolder.current.refresh();
        app.speech.TaskRunner.instance.execute(new app.dispatch4.TaggedRunnable(activity, 13, authPayload));
    }

    @Override // lf.FlowCollector
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        app.coroutine.ConstraintState state = (app.coroutine.ConstraintState) value;
        ((app.coroutine.ConstraintListener) this.payload).onConstraintChanged((WorkSpec) this.extra, state);
        return kotlin.Unit.INSTANCE;
    }

    @Override // call.HttpCallback
    public void onHttpResponse(app.voice.HttpResponse event) {
        ApiCallback callback = (ApiCallback) this.payload;
        HttpApiCall call = (HttpApiCall) this.extra;
        CallbackAdapter response;
        try {
            response = call.parseResponse(event);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            try {
                callback.onFailure(call.call, th);
            } catch (Throwable th2) {
                CallUtils.throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(call.call, response);
        } catch (Throwable th3) {
            CallUtils.throwIfFatal(th3);
            th3.printStackTrace();
        }
    }

    @Override // app.dialog.CommonDialogListener
    public void onCancel() {
        ((app.fragment.DeviceListFragment) this.extra).popupDialog.dismiss();
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        ((androidx.camera.lifecycle.d_2) this.payload).e(Boolean.FALSE);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object result) {
        util.Logger2.info("DeviceModelImpl", "configDeviceName onSuccess = " + (Integer) result);
        ((androidx.camera.lifecycle.d_2) this.payload).e(Boolean.TRUE);
        AppState repository = RepositoryHolder.repository;
        DeviceInfo info = repository.getCurrentDevice();
        if (info != null) {
            repository.setDeviceName(info.getMac(), (String) this.extra);
        }
    }

    @Override // call.HttpCallback
    public void onIoError(IOException error) {
        try {
            ((ApiCallback) this.payload).onFailure(((HttpApiCall) this.extra).call, error);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * Posts the envelope to each configured upload domain in turn and returns the first
     * thrift response body, or null when every domain failed.
     */
    public byte[] upload(String path, boolean markLastSuccess, boolean isImprint, byte[] body) {
        // Primary and secondary start from the current oversea values. Each of the four stored
        // domains, when non-empty, is decoded and replaces its field. The list to try is the
        // oversea pair unless the operator code rule picks the primary pair.
        UploadDomains.primary = UploadDomains.overseaPrimary;
        UploadDomains.secondary = UploadDomains.overseaSecondary;
        Context context = (Context) this.payload;
        String primary = dd.PrefUtil.getString(context, "domain_p", "");
        String secondary = dd.PrefUtil.getString(context, "domain_s", "");
        if (!TextUtils.isEmpty(primary)) {
            UploadDomains.primary = jd.Codec.decode(primary);
        }
        if (!TextUtils.isEmpty(secondary)) {
            UploadDomains.secondary = jd.Codec.decode(secondary);
        }
        String overseaPrimary = dd.PrefUtil.getString(context, "oversea_domain_p", "");
        String overseaSecondary = dd.PrefUtil.getString(context, "oversea_domain_s", "");
        if (!TextUtils.isEmpty(overseaPrimary)) {
            UploadDomains.overseaPrimary = jd.Codec.decode(overseaPrimary);
        }
        if (!TextUtils.isEmpty(overseaSecondary)) {
            UploadDomains.overseaSecondary = jd.Codec.decode(overseaSecondary);
        }
        id.UploadConfig.urls = new String[]{UploadDomains.overseaPrimary, UploadDomains.overseaSecondary};
        // Operator codes starting with 460 or 461 use the primary domains
        if (!TextUtils.isEmpty(id.DeviceState.operatorCode)
                && (id.DeviceState.operatorCode.startsWith("460") || id.DeviceState.operatorCode.startsWith("461"))) {
            id.UploadConfig.urls = new String[]{UploadDomains.primary, UploadDomains.secondary};
        }
        // Tries each domain in order and returns the first valid body. Example: a 500 from the
        // first domain adds one failure and moves on; a 200 with an application/thrift body from
        // the second adds one success and returns it. Any exception on a domain counts as a
        // failure for that domain.
        for (int index = 0; index < id.UploadConfig.urls.length; index++) {
            String baseUrl = id.UploadConfig.urls[index];
            if (isImprint) {
                if (!imprintListenerRegistered) {
                    app.util2.MobLog.info("MobclickRT",
                            "--->>> \u6ce8\u518c\u96f6\u53f7\u62a5\u6587 imprint \u5e94\u7b54\u5904\u7406\u56de\u8c03\u3002");
                    kd.CallbackRegistry.getInstance(context);
                    ld.ImprintCallback imprintCallback = new ld.ImprintCallback(this);
                    kd.CallbackRegistry.registerImprint("iscfg", imprintCallback);
                    kd.CallbackRegistry.getInstance(context);
                    ConfigCallback configCallback = new ConfigCallback(this, 1);
                    kd.CallbackRegistry.registerConfig("cfgfd", configCallback);
                    imprintListenerRegistered = true;
                }
            } else if (!configListenerRegistered) {
                kd.CallbackRegistry.getInstance(context);
                ConfigCallback configCallback = new ConfigCallback(this, 0);
                kd.CallbackRegistry.registerConfig("cfgfd", configCallback);
                configListenerRegistered = true;
            }
            String url = app.format.FileNames.join(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.m(baseUrl), File.separator, path);
            app.util2.MobLog.debug("MobclickRT", "[\u6709\u72b6\u6001] \u4e0a\u62a5url: " + url);
            byte[] result = null;
            HttpsURLConnection connection = null;
            OutputStream outputStream = null;
            try {
                ld.RequestStats stats = (ld.RequestStats) this.extra;
                if (stats != null) {
                    stats.requestStartTime = System.currentTimeMillis();
                }
                // Connect and read timeouts are 30 seconds each, so one slow domain can delay the
                // next try by about a minute.
                connection = (HttpsURLConnection) new URL(url).openConnection();
                // Only a connection opened while the flag is false gets this hostname verifier and
                // socket factory; the flag is then set, so later connections skip this block.
                if (!mAppInitSuccess) {
                    connection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, new SecureRandom());
                    connection.setSSLSocketFactory(sslContext.getSocketFactory());
                    mAppInitSuccess = true;
                }
                connection.setRequestProperty("X-Umeng-UTC", String.valueOf(System.currentTimeMillis()));
                CallbackAdapter.initAppContext(context);
                CallbackAdapter headers = ld.HeaderHolder.headers;
                connection.setRequestProperty("X-Umeng-Sdk", (String) headers.primary);
                CallbackAdapter.initAppContext(context);
                connection.setRequestProperty("Content-Type", (String) headers.secondary);
                connection.setRequestProperty("Msg-Type", "envelope/json");
                connection.setRequestProperty("X-Umeng-Pro-Ver", "1.0.0");
                connection.setRequestProperty("SM-IMP", "1");
                connection.setRequestProperty("User-Agent", jd.Codec.userAgent());
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                // Getting the output stream already opens the connection, so the body is written
                // before the explicit connect call.
                outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.flush();
                connection.connect();
                // The duration covers opening the connection and writing the body, but not waiting
                // for the response code, which is read afterwards.
                ld.RequestStats timing = (ld.RequestStats) this.extra;
                if (timing != null) {
                    timing.lastDuration = (int) (System.currentTimeMillis() - timing.requestStartTime);
                }
                int responseCode = connection.getResponseCode();
                String contentType = connection.getHeaderField("Content-Type");
                boolean isThrift = !TextUtils.isEmpty(contentType) && contentType.equalsIgnoreCase("application/thrift");
                // Both a 200 status and a thrift content type are needed; a 200 with any other
                // type leaves the result null and counts as a failure.
                if (responseCode == 200 && isThrift) {
                    InputStream inputStream = connection.getInputStream();
                    try {
                        result = jd.StreamUtil.readAll(inputStream);
                    } finally {
                        jd.StreamUtil.closeQuietly(inputStream);
                    }
                }
            } catch (Throwable e) {
                result = null;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        app.crash.ErrorReporter.report(context, e);
                    }
                }
                if (connection != null) {
                    try {
                        // Closes the response stream so the connection can be released; for an
                        // error status getInputStream throws, which is ignored here.
                        connection.getInputStream().close();
                    } catch (IOException e) {
                        // ignored
                    }
                    connection.disconnect();
                }
            }
            ld.RequestStats stats = (ld.RequestStats) this.extra;
            if (result != null) {
                if (stats != null) {
                    stats.successCount++;
                    // lastSuccessTime takes the request's start time, not its end, and only when
                    // the caller asked for it.
                    if (markLastSuccess) {
                        stats.lastSuccessTime = stats.requestStartTime;
                    }
                }
                return result;
            }
            if (stats != null) {
                stats.failCount++;
            }
        }
        return null;
    }

    /**
     * endTransaction in finally commits only if setTransactionSuccessful was reached, so a failing
     * insert rolls back. The suspending-transaction check runs before the transaction opens.
     */
    public void insertEqInfo(EqInfoEntity entity) {
        RoomDatabase db = (AppDatabase_Impl) this.payload;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EqInfoInsertAdapter) this.extra).insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds two polynomials over the same field, where addition is XOR. Arrays store the highest
     * degree first, so the shorter one is aligned at the low end. Example: {1, 0, 3} plus {5, 6}
     * gives {1, 0^5, 3^6} = {1, 5, 5}. Equal leading terms cancel and are trimmed: {3, 1} plus {3,
     * 2} gives {0, 3}, stored as {3}. Polynomials from different fields throw.
     */
    public TaggedHandler addPoly(TaggedHandler other) {
        app.barcode.GaloisField field = (app.barcode.GaloisField) this.payload;
        if (field.equals((app.barcode.GaloisField) other.payload)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] a = (int[]) this.extra;
            int[] b = (int[]) other.extra;
            // Swaps so that a is the longer array; with equal lengths they swap too, which gives
            // the same sum.
            if (a.length <= b.length) {
                int[] temp = a;
                a = b;
                b = temp;
            }
            int lengthDiff = a.length - b.length;
            int[] sumDiff = new int[a.length];
            System.arraycopy(a, 0, sumDiff, 0, lengthDiff);
            for (int i2 = lengthDiff; i2 < a.length; i2++) {
                sumDiff[i2] = b[i2 - lengthDiff] ^ a[i2];
            }
            return new TaggedHandler(field, sumDiff);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    /**
     * Zero gives the constant term. One gives the XOR of all coefficients, since every power of 1
     * is 1 and addition is XOR. Any other value uses Horner's rule with field multiplication; for
     * {1, 2, 3} at x this is ((1·x) ^ 2)·x ^ 3.
     */
    public int evalAt(int a) {
        int[] coefficients = (int[]) this.extra;
        if (a == 0) {
            return coefficientAt(0);
        }
        int length = coefficients.length;
        if (a == 1) {
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        int result2 = coefficients[0];
        for (int i = 1; i < length; i++) {
            result2 = ((app.barcode.GaloisField) this.payload).multiply(a, result2) ^ coefficients[i];
        }
        return result2;
    }

    @Override // java.lang.Object
    public String toString() {
        // Type 27 prints terms from the highest degree down and skips zero coefficients; each
        // coefficient is shown as a power of the field generator through logTable. Example: {1, 0,
        // 2} with logTable[2] equal to 1 prints "x^2 + a", because a coefficient of 1 is not
        // printed beside a power of x.
        switch (this.type) {
            case 27:
                if (isZero()) {
                    return "0";
                }
                StringBuilder sb = new StringBuilder(degree() * 8);
                for (int degree = degree(); degree >= 0; degree--) {
                    int coefficient = coefficientAt(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            if (degree == degree()) {
                                sb.append("-");
                            } else {
                                sb.append(" - ");
                            }
                            coefficient = -coefficient;
                        } else if (sb.length() > 0) {
                            sb.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            app.barcode.GaloisField field = (app.barcode.GaloisField) this.payload;
                            if (coefficient == 0) {
                                throw new IllegalArgumentException();
                            }
                            int alphaPower = field.logTable[coefficient];
                            if (alphaPower == 0) {
                                sb.append('1');
                            } else if (alphaPower == 1) {
                                sb.append('a');
                            } else {
                                sb.append("a^");
                                sb.append(alphaPower);
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                sb.append('x');
                            } else {
                                sb.append("x^");
                                sb.append(degree);
                            }
                        }
                    }
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The index is the degree, and since the array holds the highest degree first, degree d sits
     * at length - 1 - d. For {1, 0, 2}, coefficientAt(0) is 2 and coefficientAt(2) is 1; a degree
     * above degree() throws ArrayIndexOutOfBoundsException.
     */
    public int coefficientAt(int index) {
        int[] coefficients = (int[]) this.extra;
        return coefficients[coefficients.length - 1 - index];
    }

    /**
     * Relies on the trimmed form, so the zero polynomial {0} has degree 0 and any other degree
     * matches its nonzero leading term.
     */
    public int degree() {
        return ((int[]) this.extra).length - 1;
    }

    /**
     * Returns the first row matching both the device tag and the custom index, or null when none
     * match. A null tag is bound as SQL NULL, and an equals comparison with NULL never matches in
     * SQL, so a null tag always returns null.
     */
    public EqInfoEntity findEqInfo(int customIndex, String deviceTag) {
        RoomDatabase db = (AppDatabase_Impl) this.payload;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM eq_info WHERE device_tag = ? and custom_index = ?", 2);
        if (deviceTag == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceTag);
        }
        query.bindLong(2, customIndex);
        db.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both released in finally, even when reading a column
        // throws.
        Cursor cursor = app.database.DbUtil.query(db, query);
        EqInfoEntity entity;
        try {
            int tagIndex = util.CursorUtil.columnIndex(cursor, "device_tag");
            int nameIndex = util.CursorUtil.columnIndex(cursor, "name");
            int isCustomIndex = util.CursorUtil.columnIndex(cursor, "is_custom");
            int customIndexIndex = util.CursorUtil.columnIndex(cursor, "custom_index");
            int freqIndex = util.CursorUtil.columnIndex(cursor, "freq");
            int gainIndex = util.CursorUtil.columnIndex(cursor, "gain");
            entity = null;
            if (cursor.moveToFirst()) {
                entity = new EqInfoEntity();
                // Columns map to differently named fields: device_tag to title, name to
                // description, is_custom to enabled (any nonzero is true) and custom_index to
                // index; freq and gain text go through the converters.
                entity.title = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                entity.description = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                entity.enabled = cursor.getInt(isCustomIndex) != 0;
                entity.index = cursor.getInt(customIndexIndex);
                entity.frequencies = dc.Converters.stringToFreq(cursor.isNull(freqIndex) ? null : cursor.getString(freqIndex));
                entity.gains = dc.Converters.stringToGain(cursor.isNull(gainIndex) ? null : cursor.getString(gainIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    /**
     * An empty id returns -1 without a lookup. A found song is looked up by equals in the playlist
     * in extra when inPlaylist is true, otherwise in a fresh list of the map's values; a song
     * missing from that list also gives -1.
     */
    public int indexOfSong(String songId, boolean inPlaylist) {
        int length = songId.length();
        Object song = null;
        if (length != 0) {
            Object found = ((LinkedHashMap) this.payload).get(songId);
            if (found != null) {
                song = found;
            }
            song = (SongInfo) song;
        }
        if (song != null) {
            if (inPlaylist) {
                return ((ArrayList) this.extra).indexOf(song);
            }
            if (inPlaylist) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            return getSongList().indexOf(song);
        }
        return -1;
    }

    public ArrayList songList() {
        return getSongList();
    }

    /**
     * Builds a new list on each call, in the map's insertion order; changing the returned list
     * does not change the map.
     */
    public ArrayList getSongList() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.payload).entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * The frame info argument is not read; the result is always the composition held in extra,
     * which is null for a handler built by the int constructor with type 28.
     */
    public Object createResult(z3.FrameInfo frameInfo) {
        return (h0_2) this.extra;
    }

    /**
     * payload and extra stay null; the boolean argument is not read.
     */
    public TaggedHandler(int type, boolean flag) {
        this.type = type;
    }

    /**
     * The argument order differs from the four-argument constructor: payload comes first, then the
     * type, then extra.
     */
    public TaggedHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.payload = obj;
        this.extra = obj2;
    }

    /**
     * Keeps the frame's current params object, so setWidth and setHeight edit that same object.
     * The cast throws if the params are not MarginLayoutParams. Inside a LinearLayout the gravity
     * becomes 8388611, which is Gravity.START.
     */
    public TaggedHandler(FrameLayout frameLayout) {
        this.type = 26;
        this.extra = frameLayout;
        this.payload = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.payload;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = 8388611;
        }
    }

    @Override // a6.Playable
    public void init(app.device.dispatch.TimestampAdjuster timestampAdjuster, r5.ExtractorOutput output, PacketListener idGenerator) {
    }

    @Override // futures.ConnectionCallback
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        switch (this.type) {
            case 3:
                ParamHolder holder = (ParamHolder) this.payload;
                holder.set((x.CaptureResult) this.extra);
                return;
            default:
                app.dispatch4.CameraController controller = (app.dispatch4.CameraController) this.extra;
                controller.closingSessions.remove((Feature) this.payload);
                int state = app.dispatch4.StateUtil.ordinal(controller.state);
                if ((state == 5 || (state != 6 ? state == 7 : controller.openCount != 0)) && controller.canClose()) {
                    CameraDevice cameraDevice = controller.cameraDevice;
                    if (cameraDevice != null) {
                        r.CameraCompat.close(cameraDevice);
                        // Clearing the field after close means a later success callback finds no
                        // device and does not close it twice.
                        controller.cameraDevice = null;
                    }
                }
                return;
        }
    }

    /**
     * Builds the eq_info handler: the insert adapter used by insertEqInfo goes in extra, and the
     * delete/update adapter is constructed but not kept.
     */
    public TaggedHandler(AppDatabase_Impl roomDatabase) {
        this.type = 0;
        this.payload = roomDatabase;
        this.extra = new EqInfoInsertAdapter(roomDatabase, 1, false);
        new MultiEntityDeleteUpdateAdapter(roomDatabase, 1);
    }

    /**
     * A NotFoundException from the detector's constructor propagates, so no handler is built for
     * that image.
     */
    public TaggedHandler(BitMatrix image) throws NotFoundException {
        this.type = 4;
        this.payload = image;
        this.extra = new WhiteRectangleDetector(image);
    }

    /**
     * Fills the slots by type: 10 gets a lock map and a pool, 21 two lists, 22 an AtomicReference
     * and a holder, 28 a FrameInfo with no composition. Any other type gets LiveData and a future
     * and posts IN_PROGRESS at once, so the future stays pending until a FrameEvent or MediaEvent
     * arrives.
     */
    public TaggedHandler(int type) {
        this.type = type;
        int kind = this.type;
        if (kind != 10) {
            if (kind == 21) {
                this.payload = new ArrayList();
                this.extra = new ArrayList();
            } else if (kind == 22) {
                this.payload = new AtomicReference();
                this.extra = new o0.RefHolder();
            } else if (kind != 28) {
                this.payload = new MutableLiveData();
                this.extra = new ParamHolder();
                dispatchEvent(Operation.IN_PROGRESS);
            } else {
                this.payload = new z3.FrameInfo();
                h0_2 composition = null;
                this.extra = composition;
            }
        } else {
            this.payload = new HashMap();
            this.extra = new callback.DismissCallback(15);
        }
    }

    /**
     * Only the root and the input are kept; the two shape text views and the title view are not
     * stored.
     */
    public TaggedHandler(ConstraintLayout root, ShapeEditText input, ShapeTextView cancelView, ShapeTextView confirmView, TextView titleView) {
        this.type = 7;
        this.payload = root;
        this.extra = input;
    }

    /**
     * The composition given here is what createResult returns for every frame.
     */
    public TaggedHandler(h0_2 composition) {
        this.type = 28;
        this.payload = new z3.FrameInfo();
        this.extra = composition;
    }

    /**
     * Empty input throws. Leading zeros are stripped so the first entry is nonzero, and all zeros
     * collapse to {0}. Examples: {0, 0, 3, 1} becomes {3, 1}, {0, 0} becomes {0}, and {0} stays
     * {0}. When nothing is stripped, the caller's array itself is stored, so later writes to it
     * change the polynomial.
     */
    public TaggedHandler(app.barcode.GaloisField field, int[] coefficients) {
        this.type = 27;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.payload = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            this.extra = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.extra = new int[]{0};
            return;
        }
        int[] trimmed = new int[(coefficientsLength - firstNonZero)];
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
        this.extra = trimmed;
    }

    /**
     * The 4-byte bit parser matches one program entry, and consume refills and reuses it for each
     * entry.
     */
    public TaggedHandler(TsDemuxer tsDemuxer) {
        this.type = 2;
        this.extra = tsDemuxer;
        this.payload = new app.device.dispatch.BitParser(4, new byte[4]);
    }
}
