/*
 * Gives one final class many unrelated roles, chosen by the int type fixed at construction, with
 * two untyped slots, primary and secondary, that each role casts to what it needs. Five methods
 * (onFailure, onResponse, onConfirm, getRoot, toString) switch on type. The others assume their
 * role and fail at the cast or the first member access when called on an instance built for
 * another. Roles include HTTP result handling, SharedPreferences writes through the type 5
 * singleton, Camera2 capture-result reading, sorted time lookups, use-case bookkeeping, caption
 * track setup, escaped option strings and permission request checks. Shared state is the static
 * appContext and instance, plus the two slots.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.exoplayer2.Format;
import com.hjq.shape.view.ShapeTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzx.starrysky.SongInfo;
import com.talvelia.audio.App;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.UserInfoActivity;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.SettingsActivity;

import binding.UserInfoBinding;
import app.dispatch3.TaggedHandler;
import app.crash.CrashReporter;
import app.device.DeviceInfo;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.LoadingDialog;
import app.dispatch.DispatchTask;
import app.dispatch4.LoginTypeUtil;
import app.dispatch4.StopCallback;
import app.encode.UaEncoder;
import app.format.FileNames;
import app.fragment.ConnectionView;
import app.fragment.DeviceListFragment;
import app.license.AuthManager;
import app.dialog.CommonDialogListener;
import app.log.LogUtils;
import util.Logger2;
import api.ApiClient;
import app.sdk.SdkHolder;
import app.speech.AuthProvider;
import app.speech.ConfigHolder;
import app.speech.DeviceConfig;
import app.speech.DeviceHolder;
import app.speech.PlayerListener;
import app.speech.SdkInitHolder;
import app.speech.UserInfoHolder;
import app.text.BuilderUtil;
import app.toast.ToastUtil;
import app.ui.handlers.EditAccountCallback;
import app.ui.handlers2.ActivationCallback;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.SettingsCallback;
import app.ui.handlers2.ActivityCallback;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import app.events.c1_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.RoomDatabase;
import com.google.android.material.internal.ViewUtils;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import kotlin.Triple;

import z.d1_2;
import z.e1_2;
import z.y0_2;
import z.z0_2;

// Multi-purpose adapter: "type" selects which role an instance plays.
public final class CallbackAdapter implements OnApplyWindowInsetsListener, androidx.viewbinding.ViewBinding, ApiCallback, OnCallbackListener, CommonDialogListener, z.m_2, p6.e_2, ConfirmCallback, PlayerListener {
    /**
     * Holds the first non-null application context passed to initAppContext; parseUserAgent hands
     * it to the device-version lookup and to CrashReporter.
     */
    public static Context appContext;
    /**
     * Created on the first getInstance call with type 5; onResponse case 8 writes the summary task
     * id through it with putString2.
     */
    public static CallbackAdapter instance;
    /**
     * Role selector; final, so an instance keeps one role for its whole life.
     */
    public final int type;

    /**
     * Meaning depends on type: a listener or callback for the HTTP roles, a LocalMedia for onCall,
     * the camera id for type 25, the Format list for type 1.
     */
    public Object primary;
    /**
     * Meaning depends on type: a SharedPreferences.Editor for the put helpers, a CaptureResult for
     * the z.m_2 methods, a sorted ArrayList of Long for the p6.e_2 methods, a LinkedHashMap for
     * type 25.
     */
    public Object secondary;

    /**
     * Leaves both slots null; parseUserAgent is one method that fills them afterwards.
     */
    public CallbackAdapter(int type) {
        this.type = type;
    }

    /**
     * Stores the first object argument in secondary and the second in primary, the reverse of the
     * order the three-argument constructor below uses.
     */
    public CallbackAdapter(int type, Object primary, Object secondary, boolean serializeNulls) {
        this.type = type;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Argument order is primary, type, secondary; ofEscapedStrings builds its type 23 result
     * through it.
     */
    public CallbackAdapter(Object primary, int type, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Type 14 keeps the App in primary and leaves secondary null.
     */
    public CallbackAdapter(App app) {
        this.type = 14;
        this.primary = app;
    }

    /**
     * Type 3 keeps the database in primary and pairs it with an empty set in secondary.
     */
    public CallbackAdapter(RoomDatabase database) {
        type = 3;
        this.primary = database;
        // An IdentityHashMap-backed set compares members with == rather than equals, so two equal
        // but distinct objects are both kept.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        secondary = set;
    }

    /**
     * Type 6 view binding; getRoot hands back the ConstraintLayout stored in primary.
     */
    public CallbackAdapter(ConstraintLayout root, ShapeTextView view, ShapeTextView view1, TextView view2, OptionWheelLayout wheel) {
        this.type = 6;
        this.primary = root;
        this.secondary = wheel;
    }

    private void unusedA() {}

    /**
     * Type 10 starts with two separate Rect objects, so writing one never changes the other.
     */
    public CallbackAdapter() {
        type = 10;
        primary = new Rect();
        secondary = new Rect();
    }

    /**
     * Type 1 keeps the Format list in primary and an output array of the same length in secondary;
     * fillTrackFormats fills index i from list item i, and an empty list gives a zero-length
     * array.
     */
    public CallbackAdapter(List list) {
        type = 1;
        this.primary = list;
        secondary = new r5.v[list.size()];
    }

    private void unusedB() {}

    /**
     * Type 20 keeps d in secondary and leaves primary null.
     */
    public CallbackAdapter(q0.d_2 d) {
        type = 20;
        this.secondary = d;
    }

    private void unusedC() {}

    /**
     * Type 25 keeps the camera id in primary, which getActiveUseCases logs, and a use-case map in
     * secondary.
     */
    public CallbackAdapter(String app) {
        type = 25;
        // Insertion order is kept, and re-putting an existing key does not move it, so the
        // active-use-case lists come out in the order names were first added.
        secondary = new LinkedHashMap<>();
        this.primary = app;
    }

    /**
     * Type 24 registers the new y1.i as a text watcher on the EditText, keeps both in the slots,
     * then sets one shared Editable.Factory on the field.
     */
    public CallbackAdapter(EditText editText) {
        type = 24;
        primary = editText;
        y1.i watcher = new y1.i(editText);
        secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation: the outer test skips the lock once the factory exists, and the
        // inner test inside the lock keeps two threads from each creating one.
        if (y1.a_2.b == null) {
            Object lock;
            lock = y1.a_2.a;
            synchronized (lock) {
                if (y1.a_2.b == null) {
                    y1.a_2 factory = new y1.a_2();
                    try {
                        // Passing false loads the class without running its static initializers;
                        // any failure is swallowed, so the factory is still published with
                        // y1.a_2.c left as it was.
                        y1.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, y1.a_2.class.getClassLoader());
                    } catch (Throwable e1) {}
                    // Published only after c has been tried, so a thread that sees a non-null b
                    // also finds c already set or already given up on.
                    y1.a_2.b = factory;
                }
            }
        }
        // Every EditText built through this constructor gets the same factory object.
        editText.setEditableFactory(y1.a_2.b);
    }

    /**
     * Only the first non-null context is kept, and later calls never replace it; a null context
     * leaves appContext as it was.
     */
    public static void initAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        // Reading a static field initializes SdkHolder if that has not happened yet; the value
        // itself is thrown away.
        CallbackAdapter unused = SdkHolder.instance;
    }

    /**
     * Created without any lock, so two threads calling at the same moment can each see null.
     */
    public static CallbackAdapter getInstance() {
        if (instance == null) {
            instance = new CallbackAdapter(5);
        }
        return instance;
    }

    public static CallbackAdapter ofEscapedStrings(String... strings) {
        try {
            okio.ByteString[] escaped = new okio.ByteString[strings.length];
            okio.Buffer buffer = new okio.Buffer();
            for (int i = 0; i < strings.length; i++) {
                String s = strings[i];
                // Table indexed by character code for codes below 128; a null entry means that
                // character is copied unchanged.
                String[] escapes = x3.a_2.e;
                // 34 is the ASCII double quote.
                buffer.writeByte(34);
                int length = s.length();
                int start = 0;
                for (int pos = 0; pos < length; pos++) {
                    int code = s.charAt(pos);
                    String replacement;
                    // Codes 128 and up are copied unchanged, except U+2028 and U+2029, which get
                    // six-character escapes.
                    if (code < 128) {
                        replacement = escapes[code];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (code == 8232) {
                        replacement = "\\u2028";
                    } else if (code == 8233) {
                        replacement = "\\u2029";
                    } else {
                        continue;
                    }

                    // Flushes the run of plain characters since the last escape before writing the
                    // replacement, so output order matches input order.
                    if (start < pos) {
                        buffer.writeUtf8(s, start, pos);
                    }
                    buffer.writeUtf8(replacement);
                    // The next plain run starts after the escaped character; a string with nothing
                    // to escape leaves start at 0 and is copied whole below.
                    start = pos + 1;
                }

                if (start < length) {
                    buffer.writeUtf8(s, start, length);
                }
                buffer.writeByte(34);
                // Drops the opening quote written at the start, so each option byte string begins
                // with the first character of the input.
                buffer.readByte();
                // Reading the full size empties the buffer, so the next string starts from an
                // empty buffer.
                escaped[i] = buffer.readByteString(buffer.size());
            }
            // The array is cloned, so later writes to the caller's array do not change the strings
            // stored in primary.
            return new CallbackAdapter(strings.clone(), 23, okio.Options.of(escaped));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * primary is the SongInfo and secondary a RetryCallback; a null song makes this a no-op.
     */
    public void updateSongCover(Bitmap tagBitmap) {
        SongInfo songInfo = (SongInfo) primary;
        if (songInfo == null) return;

        callbacks.RetryCallback retry = (callbacks.RetryCallback) secondary;
        // Sets the bitmap first, then stores the song in the payload map under its song id,
        // replacing any earlier entry for that id at the same position.
        songInfo.setCoverBitmap(tagBitmap);
        ((LinkedHashMap) ((ec.TaggedHandler) retry.source).payload).put(songInfo.getSongId(), songInfo);
    }

    /**
     * The wrapped ActionMode.Callback is told first; only then is the delegate's pending
     * decor-view callback removed, the c1_2 held in y replaced, u cleared and I() called.
     */
    public void dismissActionMode(j.a_2 mode) {
        i3.d_2 wrapper = (i3.d_2) primary;
        ((ActionMode.Callback) wrapper.b).onDestroyActionMode(wrapper.l(mode));
        androidx.appcompat.app.a0_2 delegate = (androidx.appcompat.app.a0_2) secondary;
        if (delegate.w != null) {
            delegate.l.getDecorView().removeCallbacks(delegate.x_3);
        }
        if (delegate.v_2 != null) {
            c1_2 running = delegate.y;
            // Calls b() on the c1_2 already held in y before building a new one, and the new one
            // is stored back in y so a later call can reach it the same way.
            if (running != null) {
                running.b();
            }

            c1_2 animator = m1.u0_2.a(delegate.v_2);
            animator.a(0.0F);
            delegate.y = animator;
            animator.d(new androidx.appcompat.app.p_2(2, this));
        }

        delegate.u = null;
        ViewGroup group = delegate.B;
        WeakHashMap unused = m1.u0_2.a;
        m1.g0_2.c(group);
        delegate.I();
    }

    /**
     * Calls m1.g0_2.c on the delegate's view group B first, then asks the wrapped callback with a
     * wrapped mode and a wrapped menu.
     */
    public boolean prepareActionMode(j.a_2 mode, Menu menu) {
        ViewGroup group = ((androidx.appcompat.app.a0_2) secondary).B;
        WeakHashMap unused = m1.u0_2.a;
        m1.g0_2.c(group);
        i3.d_2 wrapper = (i3.d_2) primary;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.b;
        j.f_2 modeWrapper = wrapper.l(mode);
        o0.l_2 menus = (o0.l_2) wrapper.e;
        // Each framework menu gets one k.z_2 wrapper, made on first use and cached in wrapper.e,
        // so later calls pass the callback the same Menu object.
        Menu wrappedMenu = (Menu) menus.getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new k.z_2((Context) wrapper.c, (k.j_2) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(modeWrapper, wrappedMenu);
    }

    /**
     * apply() updates the in-memory preferences at once, writes to disk in the background and
     * reports no result; each helper applies its own single change.
     */
    public void putBoolean2(String key, boolean value) {
        ((SharedPreferences.Editor) secondary).putBoolean(key, value);
        ((SharedPreferences.Editor) secondary).apply();
    }


    /**
     * Each case undoes or reports the request that its role started; case 13 only moves the call
     * onto another executor.
     */
    @Override
    public void onFailure(ApiCall call, Throwable error) {
        switch (type) {
            case 8: {
                ActivityCallback callback = (ActivityCallback) primary;
                SummaryViewModel2 summaryViewModel = (SummaryViewModel2) secondary;
                // Posts FAILED, which LiveData allows from a background thread, then puts the
                // fixed failure text in the title.
                FileNames.logFailure(error, new StringBuilder("textSummary onFailure "), "RecordSummaryViewModel");
                summaryViewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                callback.applyTitle("textSummary onFailure");
                return;
            }
            case 9: {
                ((CallbackRouter) primary).onFailure();
                return;
            }
            case 12: {
                app.ui.handlers.UserInfoEditListener listener = (app.ui.handlers.UserInfoEditListener) secondary;
                UserInfoActivity activity = listener.activity;
                String message = error.getMessage();
                // The error message can be null, and it is passed as it is.
                activity.runAfterLoading(R.drawable.icon_pop_fail, 1500, message, false);
                return;
            }
            // Re-dispatches onto the executor held in jg.l_2.a; 20 here and 19 in onResponse tell
            // DispatchTask which outcome to forward to the wrapped callback.
            case 13: {
                Executor executor = ((jg.l_2) secondary).a;
                ApiCallback callback = (ApiCallback) primary;
                executor.execute(new DispatchTask(this, callback, error, 20));
                return;
            }
            default: {
                // Logs first, then hands the same call and error to the wrapped
                // EditAccountCallback.
                LogUtils.e("UserViewModel", "editAccount.fail = " + error.getMessage());
                ((EditAccountCallback) secondary).onFailure(call, error);
            }
        }
    }

    /**
     * Takes the value before the key, the reverse of putString2 and putBoolean2.
     */
    public void putInt2(int val, String key) {
        ((SharedPreferences.Editor) secondary).putInt(key, val);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * Same argument order as putInt2, which it calls.
     */
    public void putInt(int val, String key) {
        putInt2(val, key);
    }

    public void putString2(String key, String val) {
        ((SharedPreferences.Editor) secondary).putString(key, val);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * apply() runs once per removal, so removing several keys writes several times.
     */
    public void removeKey(String key) {
        ((SharedPreferences.Editor) secondary).remove(key);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * Only names already in the map are updated; an unknown name is a no-op. The new entry takes c
     * and d from the old one, so the flag that isUseCaseAttached and the active lists read stays
     * as it was.
     */
    public void updateUseCase(String name, z0_2 useCase, z.g1_2 stateChange) {
        LinkedHashMap map = (LinkedHashMap) secondary;
        if (!map.containsKey(name)) return;

        e1_2 v = new e1_2(useCase, stateChange);
        e1_2 existing = (e1_2) map.get(name);
        v.c = existing.c;
        v.d = existing.d;
        // The key already exists, so the LinkedHashMap keeps its original position.
        map.put(name, v);
    }

    /**
     * response carries the HttpResponse in primary and the parsed body, possibly null, in
     * secondary.
     */
    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        switch (type) {
            case 8: {
                ActivityCallback callback = (ActivityCallback) primary;
                SummaryViewModel2 viewModel = (SummaryViewModel2) secondary;
                // Success needs both HTTP success and a body with data. Otherwise FAILED is posted
                // and a fixed or string-resource title is set, and polling never starts.
                if (((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    IflySummaryResponse commonResponse = (IflySummaryResponse) response.secondary;
                    if (commonResponse == null || commonResponse.getData() == null) {
                        Logger2.e("RecordSummaryViewModel", "textSummary commonResponse error");
                        // Only body code 20003 picks the record-too-short string resource; a null
                        // body or any other code gets the fixed error text.
                        if (commonResponse == null || 20003 != commonResponse.getCode()) {
                            viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                            callback.applyTitle("textSummary commonResponse error");
                            return;
                        } else {
                            viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                            callback.applyTitle(app.core.AppContext.context.getString(R.string.ysai_record_too_short));
                            return;
                        }
                    }

                    Logger2.i("RecordSummaryViewModel", "textSummary response " + commonResponse);
                    String data = (String) commonResponse.getData();
                    if (data == null) {
                        Logger2.e("RecordSummaryViewModel", "textSummary taskId error");
                        viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                        callback.applyTitle("textSummary taskId error");
                        return;
                    }

                    viewModel.transContent = data;
                    // The task id is kept under a key built from lastUpdate, for example
                    // lastUpdate 42 gives "summary_task_id_42". It is written through the type 5
                    // singleton, whose secondary must hold an Editor.
                    getInstance().putString2("summary_task_id_" + viewModel.lastUpdate, data);
                    // PROCESSING is posted and the toast shown before startPPolling runs.
                    viewModel.getTransStateData().postValue(RecordSummaryState.PROCESSING);
                    RecordSummaryActivity activity = (RecordSummaryActivity) callback.target;
                    ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                    viewModel.startPPolling();
                    return;
                }

                Logger2.e("RecordSummaryViewModel", "textSummary response error");
                viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);
                callback.applyTitle("textSummary response error");
                return;
            }
            // primary is the router and secondary the new icon URL, which is saved only when the
            // body's error code is 0.
            case 9: {
                CallbackRouter router = (CallbackRouter) primary;
                Logger2.i("UserViewModel", "editAvatar " + response);
                CommonResponse commonResp = (CommonResponse) response.secondary;
                if (commonResp == null) {
                    router.onFailure();
                    return;
                }

                Logger2.i("UserViewModel", "editAvatar response " + response);
                if (commonResp.getErrorCode() == 0) {
                    app.speech.GlideManagerHolder.userState.getUserInfo().setIconUrl((String) secondary);
                    router.onSuccess(Boolean.TRUE);
                } else {
                    router.onFailure();
                }
                return;
            }
            // A failed edit shows the body's mapped error string, or the HTTP message when there
            // is no body; success also puts primary, the new nickname, into the nickname view.
            case 12: {
                app.ui.handlers.UserInfoEditListener listener = (app.ui.handlers.UserInfoEditListener) secondary;
                CustomResponse answer = (CustomResponse) response.secondary;
                if (((app.voice.HttpResponse) response.primary).isSuccessful() && answer != null && answer.getErrorCode() == 0) {
                    UserInfoActivity activity = listener.activity;
                    String msg = activity.getString(R.string.userinfo_edit_success);
                    activity.runAfterLoading(R.drawable.icon_pop_success, 1500, msg, false);
                    ((UserInfoBinding) listener.activity.binding).tvNickname.setText((String) primary);
                    return;
                }
                UserInfoActivity act = listener.activity;
                String errMsg = answer != null ? ResponseCode.getCodeString(act, answer.getErrorCode()) : ((app.voice.HttpResponse) response.primary).message;
                act.runAfterLoading(R.drawable.icon_pop_fail, 1500, errMsg, false);
                return;
            }
            // Runs DispatchTask with code 19 on the executor instead of handling the response on
            // the calling thread.
            case 13: {
                Executor executor = ((jg.l_2) secondary).a;
                ApiCallback callback = (ApiCallback) primary;
                executor.execute(new DispatchTask(this, callback, response, 19));
                return;
            }
            default: {
                // primary is the new account value; the stored user info changes only on HTTP
                // success with error code 0.
                String name = (String) primary;
                LogUtils.i("UserViewModel", "editAccount.response = " + response);
                if (((app.voice.HttpResponse) response.primary).isSuccessful()) {
                    com.talvelia.audio.data.response.CustomResponse commonResp = (com.talvelia.audio.data.response.CustomResponse) response.secondary;
                    if (commonResp != null && commonResp.getErrorCode() == 0) {
                        com.bumptech.glide.manager.s_2 store = app.device.QcCommand.lock;
                        // The new value replaces the email when it is one (yf.l_2.f), else the
                        // phone number. The wrapped callback gets the response either way.
                        if (yf.l_2.f(name)) {
                            store.l().setEmail(name);
                        } else {
                            store.l().setTel(name);
                        }
                    }
                }

                EditAccountCallback callback = (EditAccountCallback) secondary;
                callback.onResponse(call, response);
            }
        }
    }

    /**
     * The z.m_2 methods read a Camera2 CaptureResult held in secondary, apart from a(), which
     * returns primary.
     */
    @Override // z.m_2
    public d1_2 a() {
        return (d1_2) primary;
    }

    @Override // z.m_2
    public long b() {
        // A result without a sensor timestamp reports -1 instead of null.
        Long sensorTimestamp = ((CaptureResult) secondary).get(CaptureResult.SENSOR_TIMESTAMP);
        return sensorTimestamp == null ? -1L : sensorTimestamp;
    }

    /**
     * The Camera2 AWB values 0 to 3 map one-to-one; a missing key returns UNKNOWN quietly, while
     * any other value is logged and also returns UNKNOWN.
     */
    @Override // z.m_2
    public z.l_2 c() {
        Integer awbState = ((CaptureResult) secondary).get(CaptureResult.CONTROL_AWB_STATE);
        z.l_2 unknown = z.l_2.UNKNOWN;
        if (awbState == null) return unknown;

        switch (awbState) {
            case 0: return z.l_2.INACTIVE;
            case 1: return z.l_2.METERING;
            case 2: return z.l_2.CONVERGED;
            case 3: return z.l_2.LOCKED;
            default:
                z2.w_2.c("C2CameraCaptureResult", "Undefined awb state: " + awbState);
                return unknown;
        }
    }

    /**
     * Hides the loading dialog, then stops with a toast when no user is logged in; otherwise it
     * opens AuthPayActivity with the current device's name, MAC, bid and pid as extras.
     */
    @Override
    public void onStart() {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) secondary;
        activity.hideLoadingDialog();
        if (!UserInfoHolder.userInfo.isLoggedIn()) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_please_log_in));
            return;
        }

        Intent intent = new Intent(activity, AuthPayActivity.class);
        DeviceConfig cfg = DeviceHolder.current;
        intent.putExtra("device_name", cfg.deviceName);
        intent.putExtra("device_mac", (String) AuthProvider.authManager.deviceMac);
        intent.putExtra("device_bid", cfg.bid);
        intent.putExtra("device_pid", cfg.pid);
        activity.startActivity(intent);
    }

    /**
     * Returns the index of the first entry strictly greater than val, or -1 when there is none;
     * the list must be sorted ascending for binarySearch to work.
     */
    @Override // p6.e_2
    public int e(long val) {
        ArrayList list = (ArrayList) secondary;
        int result = c7.e0_2.a;
        result = Collections.binarySearch(list, val);
        // Not found: binarySearch gave -(insertion point) - 1, and xor with -1 turns that back
        // into the insertion point. Example: [10, 20, 20, 30] with val 25 gives -4, then 3.
        if (result < 0) {
            result ^= -1;
        } else {
            int size = list.size();
            // Found: steps past every entry equal to val. Example: val 20 in [10, 20, 20, 30] ends
            // at 3, and val 30 ends at 4, which equals the size and gives -1.
            while (++result < size && ((Comparable) list.get(result)).compareTo(val) == 0) {
            }
        }
        return result < list.size() ? result : -1;
    }

    /**
     * Returns the Long at index after passing c7.b_2.e the checks index >= 0 and index < size.
     */
    @Override // p6.e_2
    public long f(int index) {
        ArrayList list = (ArrayList) secondary;
        c7.b_2.e(index >= 0);
        c7.b_2.e(index < list.size());
        return ((Long) list.get(index));
    }

    /**
     * Returns the list from primary at the index of the last entry not above val, choosing the
     * first of equal entries; primary must run parallel to secondary.
     */
    @Override // p6.e_2
    public List g(long val) {
        ArrayList list = (ArrayList) secondary;
        int result = c7.e0_2.a;
        result = Collections.binarySearch(list, val);
        if (result >= 0) {
            // step back to the first entry equal to val
            while (true) {
                int previous = result - 1;
                if (previous < 0 || ((Comparable) list.get(previous)).compareTo(val) != 0) {
                    break;
                }
                result = previous;
            }
        } else {
            // Not found: -(insertion point) - 1 plus 2, negated, is the insertion point minus 1.
            // Example: [10, 20, 30] with val 25 gives -3, then -1, then 1. With val 5 it gives -1
            // and the empty list.
            result += 2;
            result = -result;
        }
        return result == -1 ? Collections.EMPTY_LIST : (List) ((ArrayList) primary).get(result);
    }

    @Override
    public View getRoot() {
        // Both branches return primary cast to ConstraintLayout, so every type gets the same root.
        switch (type) {
            case 6:
                return (ConstraintLayout) primary;
            default:
                return (ConstraintLayout) primary;
        }
    }

    @Override // PictureSelector OnCallbackListener: the media's size was read
    public void onCall(Object obj) {
        MediaExtraInfo result = (MediaExtraInfo) obj;
        LocalMedia media = (LocalMedia) primary;
        int width = result.getWidth();
        // Only positive values overwrite the width and height. Zero or negative values keep the
        // old ones.
        if (width > 0) media.setWidth(width);
        int height = result.getHeight();
        if (height > 0) media.setHeight(height);

        // The next listener gets the size after the update. Example: media 100 x 200 with a result
        // of 0 x 300 passes {100, 300}.
        OnCallbackListener next = (OnCallbackListener) secondary;
        if (next != null) {
            next.onCall(new int[]{media.getWidth(), media.getHeight()});
        }
    }

    /**
     * Hides the loading dialog before the static helper shows the error code and message.
     */
    @Override
    public void onError2(int errCode, String msg) {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) secondary;
        activity.hideLoadingDialog();
        AIImageUnderstandingActivity.showAuthResult(activity, errCode, msg);
    }

    /**
     * Type 16 checks and requests runtime permissions, type 26 shows loading and checks a licence,
     * and every other type starts activation from the settings screen.
     */
    @Override
    public void onConfirm() {
        switch (type) {
            case 16: {
                // The context comes from the DeviceListFragment held in the TaggedHandler in
                // secondary, so that fragment must still be attached.
                Context context = ((DeviceListFragment) ((TaggedHandler) this.secondary).target).requireContext();
                ArrayList permissions = new ArrayList();
                // Starts from p9.s_2.b applied to the String array in primary, adding each entry
                // only while p9.s_2.d(permissions, perm) is false.
                ArrayList allPermissions = p9.s_2.b((String[]) primary);
                if (!allPermissions.isEmpty()) {
                    for (Object obj : allPermissions) {
                        String perm = (String) obj;
                        if (!p9.s_2.d(permissions, perm)) {
                            permissions.add(perm);
                        }
                    }
                }

                // Receives the outcome: f(true) directly when nothing needs requesting, or through
                // p9.r_2.a after a request.
                ConnectionView callback = new ConnectionView(0, this);

                // Created once and reused by every later request.
                if (p9.g_2.b == null) {
                    p9.g_2.b = new ya.a_2(21);
                }
                ya.a_2 helper = p9.g_2.b;
                ArrayList permCopy = new ArrayList(permissions);
                // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; the answer is computed once
                // and cached in p9.g_2.c for the life of the process.
                if (p9.g_2.c == null) {
                    Handler h = p9.s_2.a;
                    p9.g_2.c = (context.getApplicationInfo().flags & 2) != 0;
                }
                boolean isDebug = p9.g_2.c;
                Handler handler = p9.s_2.a;
                Context ctx = context;
                Activity activity;
                // unwrap the context until an Activity is found
                while (true) {
                    if (ctx instanceof Activity) {
                        activity = (Activity) ctx;
                        break;
                    } else if (ctx instanceof ContextWrapper) {
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                        if (ctx != null) continue;
                    }
                    activity = null;
                    break;
                }
                // In a non-debuggable app each of these four states returns with no request and no
                // callback; a debuggable app throws instead.
                if (activity == null) {
                    if (isDebug) throw new IllegalArgumentException("The instance of the context must be an activity object");
                } else if (activity.isFinishing()) {
                    if (isDebug) throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
                } else if (activity.isDestroyed()) {
                    if (isDebug) throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
                } else if (permCopy.isEmpty()) {
                    if (isDebug) throw new IllegalArgumentException("The requested permission cannot be empty");
                } else {
                    // Only on SDK 33 or lower in a debuggable app: every static String field of
                    // p9.g_2 is read by reflection, and a requested name missing from that set
                    // throws.
                    if (Build.VERSION.SDK_INT <= 33 && isDebug) {
                        ArrayList allPerms = new ArrayList();
                        Field[] declaredFields = p9.g_2.class.getDeclaredFields();
                        if (declaredFields.length != 0) {
                            for (Field field : declaredFields) {
                                if (String.class.equals(field.getType())) {
                                    try {
                                        allPerms.add((String) field.get(null));
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            for (Object obj : permCopy) {
                                String perm = (String) obj;
                                if (!p9.s_2.d(allPerms, perm)) {
                                    throw new IllegalArgumentException(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.k("The ", perm, " is not a dangerous permission or special permission, please do not request dynamically"));
                                }
                            }
                        }
                    }

                    // Everything in this block runs only in debuggable apps and throws on the
                    // first rule broken; a release build skips straight to the additions below.
                    if (isDebug) {
                        // Many checks below are skipped when p9.s_2.f returns null.
                        f2.c_2 manifest = p9.s_2.f(context);
                        // With ACCESS_MEDIA_LOCATION, only media and storage permissions may be
                        // requested alongside it, and one read permission must come with it:
                        // READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE from targetSdkVersion 33,
                        // else READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE.
                        if (p9.s_2.d(permCopy, "android.permission.ACCESS_MEDIA_LOCATION")) {
                            for (Object obj : permCopy) {
                                String perm = (String) obj;
                                if (!p9.s_2.e(perm, "android.permission.ACCESS_MEDIA_LOCATION") &&
                                    !p9.s_2.e(perm, "android.permission.READ_MEDIA_IMAGES") &&
                                    !p9.s_2.e(perm, "android.permission.READ_EXTERNAL_STORAGE") &&
                                    !p9.s_2.e(perm, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                                    !p9.s_2.e(perm, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                                }
                            }

                            if (context.getApplicationInfo().targetSdkVersion >= 33) {
                                if (!p9.s_2.d(permCopy, "android.permission.READ_MEDIA_IMAGES") &&
                                    !p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                                }
                            } else if (!p9.s_2.d(permCopy, "android.permission.READ_EXTERNAL_STORAGE") &&
                                       !p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                            }
                        }

                        if (p9.s_2.d(permCopy, "android.permission.READ_MEDIA_IMAGES") ||
                            p9.s_2.d(permCopy, "android.permission.READ_MEDIA_VIDEO") ||
                            p9.s_2.d(permCopy, "android.permission.READ_MEDIA_AUDIO") ||
                            p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
                            p9.s_2.d(permCopy, "android.permission.READ_EXTERNAL_STORAGE") ||
                            p9.s_2.d(permCopy, "android.permission.WRITE_EXTERNAL_STORAGE")) {

                            if (context.getApplicationInfo().targetSdkVersion >= 33 &&
                                p9.s_2.d(permCopy, "android.permission.READ_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                            }

                            // Runs only when storage is requested without any READ_MEDIA or
                            // media-location permission and the manifest data is available.
                            if (!p9.s_2.d(permCopy, "android.permission.READ_MEDIA_IMAGES") &&
                                !p9.s_2.d(permCopy, "android.permission.READ_MEDIA_VIDEO") &&
                                !p9.s_2.d(permCopy, "android.permission.READ_MEDIA_AUDIO") &&
                                !p9.s_2.d(permCopy, "android.permission.ACCESS_MEDIA_LOCATION") &&
                                manifest != null) {
                                c7.d_2 application = (c7.d_2) manifest.d;
                                if (application != null) {
                                    boolean scopedStorage = false;
                                    try {
                                        // 128 is PackageManager.GET_META_DATA; without that flag
                                        // metaData would not be filled. If the package isn't
                                        // found, scopedStorage stays false.
                                        BaseBundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                                        if (meta != null && meta.containsKey("ScopedStorage")) {
                                            scopedStorage = meta.getBoolean("ScopedStorage");
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }

                                    int targetVersion = context.getApplicationInfo().targetSdkVersion;
                                    boolean hasRequestLegacy = application.a;
                                    // Example: targetSdkVersion 30, application.a true and no
                                    // ScopedStorage meta-data skips this check but fails the next.
                                    // With ScopedStorage true and no MANAGE_EXTERNAL_STORAGE, both
                                    // checks pass.
                                    if (targetVersion >= 29 && !hasRequestLegacy &&
                                        (p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                                        throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                    }
                                    if (targetVersion >= 30 && !p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                                        throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                                    }
                                }
                            }
                        }

                        if (p9.s_2.d(permCopy, "android.permission.BODY_SENSORS_BACKGROUND")) {
                            if (p9.s_2.d(permCopy, "android.permission.BODY_SENSORS_BACKGROUND") && !p9.s_2.d(permCopy, "android.permission.BODY_SENSORS")) {
                                throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                            }
                            for (Object obj : permCopy) {
                                String perm = (String) obj;
                                if (p9.s_2.e(perm, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                                }
                                if (p9.s_2.e(perm, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                    throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                                }
                            }
                        }

                        // The FINE check fires only when COARSE is requested without FINE; then
                        // any permission outside the three location ones throws.
                        if (p9.s_2.d(permCopy, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                            if (p9.s_2.d(permCopy, "android.permission.ACCESS_COARSE_LOCATION") &&
                                !p9.s_2.d(permCopy, "android.permission.ACCESS_FINE_LOCATION")) {
                                throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                            }
                            for (Object obj : permCopy) {
                                String perm = (String) obj;
                                if (!p9.s_2.e(perm, "android.permission.ACCESS_FINE_LOCATION") &&
                                    !p9.s_2.e(perm, "android.permission.ACCESS_COARSE_LOCATION") &&
                                    !p9.s_2.e(perm, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                                }
                            }
                        }

                        if (p9.s_2.d(permCopy, "android.permission.PICTURE_IN_PICTURE") && manifest != null) {
                            ArrayList activities = (ArrayList) manifest.e;
                            boolean found = false;
                            for (int i = 0; i < activities.size(); i++) {
                                if (((p9.a_2) activities.get(i)).a) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                // The hint removes the package name from the activity's class
                                // name, so app.demo.ui.Main in package app.demo prints as
                                // .ui.Main.
                                throw new IllegalArgumentException(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.k("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"", activity.getClass().getName().replace(activity.getPackageName(), ""), "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml"));
                            }
                        }

                        if (p9.s_2.d(permCopy, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifest != null) {
                            ArrayList services = (ArrayList) manifest.f;
                            boolean found = false;
                            for (int i = 0; i < services.size(); i++) {
                                if (TextUtils.equals(((p9.c_2) services.get(i)).b, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                            }
                        }

                        // Runs only without ACCESS_FINE_LOCATION; it throws for the first manifest
                        // entry for either permission whose bits from perm.c masked by p9.b_2.d
                        // are zero.
                        if ((p9.s_2.d(permCopy, "android.permission.BLUETOOTH_SCAN") || p9.s_2.d(permCopy, "android.permission.NEARBY_WIFI_DEVICES")) &&
                            !p9.s_2.d(permCopy, "android.permission.ACCESS_FINE_LOCATION") && manifest != null) {
                            ArrayList specialPerms = (ArrayList) manifest.b;
                            for (Object obj : specialPerms) {
                                p9.b_2 perm = (p9.b_2) obj;
                                if ((p9.s_2.e(perm.a, "android.permission.BLUETOOTH_SCAN") || p9.s_2.e(perm.a, "android.permission.NEARBY_WIFI_DEVICES")) &&
                                    (perm.c & p9.b_2.d) == 0) {
                                    String maxSdkStr = "";
                                    // The maxSdkVersion text is added to the hint only when perm.b
                                    // is not Integer.MAX_VALUE.
                                    if (perm.b != Integer.MAX_VALUE) {
                                        maxSdkStr = LoginTypeUtil.appendInt(new StringBuilder("android:maxSdkVersion=\""), perm.b, "\" ");
                                    }
                                    StringBuilder sb = new StringBuilder("If your app doesn't use ");
                                    sb.append(perm.a);
                                    sb.append(" to get physical location, please change the <uses-permission android:name=\"");
                                    BuilderUtil.appendAll(sb, perm.a, "\" ", maxSdkStr, "/> node in the manifest file to <uses-permission android:name=\"");
                                    BuilderUtil.appendAll(sb, perm.a, "\" android:usesPermissionFlags=\"neverForLocation\" ", maxSdkStr, "/> node, if your app need use ");
                                    throw new IllegalArgumentException(FileNames.appendAndBuild(sb, perm.a, " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions"));
                                }
                            }
                        }

                        if (p9.s_2.d(permCopy, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") &&
                            !p9.s_2.d(permCopy, "android.permission.READ_MEDIA_IMAGES") &&
                            !p9.s_2.d(permCopy, "android.permission.READ_MEDIA_VIDEO")) {
                            throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
                        }

                        // The target SDK that each permission needs is 33 for
                        // READ_MEDIA_VISUAL_USER_SELECTED and p9.g_2.e(perm) for any other; a
                        // lower targetSdkVersion throws.
                        for (Object obj : permCopy) {
                            String perm = (String) obj;
                            int requiredTarget = p9.s_2.e(perm, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") ? 33 : p9.g_2.e(perm);
                            if (context.getApplicationInfo().targetSdkVersion < requiredTarget) {
                                throw new IllegalStateException("Request " + perm + " permission, The targetSdkVersion SDK must be " + requiredTarget + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission");
                            }
                        }

                        // An empty manifest permission list throws. Then each requested name goes
                        // to p9.g_2.a with Integer.MAX_VALUE, except the four service-style names
                        // skipped below, and some also send related names with the max SDK shown.
                        if (manifest != null) {
                            ArrayList perms = (ArrayList) manifest.b;
                            if (perms.isEmpty()) {
                                throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                            }
                            int minSdk = context.getApplicationInfo().minSdkVersion;
                            for (Object obj : permCopy) {
                                String perm = (String) obj;
                                if (p9.s_2.e(perm, "android.permission.NOTIFICATION_SERVICE") ||
                                    p9.s_2.e(perm, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") ||
                                    p9.s_2.e(perm, "android.permission.BIND_VPN_SERVICE") ||
                                    p9.s_2.e(perm, "android.permission.PICTURE_IN_PICTURE")) {
                                    continue;
                                }

                                p9.g_2.a(perms, perm, Integer.MAX_VALUE);

                                if (p9.s_2.e(perm, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                    p9.g_2.a(perms, "android.permission.BODY_SENSORS", Integer.MAX_VALUE);
                                } else if (p9.s_2.e(perm, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    if (context.getApplicationInfo().targetSdkVersion >= 31) {
                                        p9.g_2.a(perms, "android.permission.ACCESS_FINE_LOCATION", 30);
                                        p9.g_2.a(perms, "android.permission.ACCESS_COARSE_LOCATION", Integer.MAX_VALUE);
                                    } else {
                                        p9.g_2.a(perms, "android.permission.ACCESS_FINE_LOCATION", Integer.MAX_VALUE);
                                    }
                                } else if (p9.s_2.e(perm, "com.android.permission.GET_INSTALLED_APPS")) {
                                    p9.g_2.a(perms, "android.permission.QUERY_ALL_PACKAGES", Integer.MAX_VALUE);
                                } else if (minSdk >= p9.g_2.e(perm)) {
                                    continue;
                                } else if (p9.s_2.e(perm, "android.permission.READ_MEDIA_IMAGES") ||
                                           p9.s_2.e(perm, "android.permission.READ_MEDIA_VIDEO") ||
                                           p9.s_2.e(perm, "android.permission.READ_MEDIA_AUDIO")) {
                                    p9.g_2.a(perms, "android.permission.READ_EXTERNAL_STORAGE", 32);
                                } else if (p9.s_2.e(perm, "android.permission.NEARBY_WIFI_DEVICES")) {
                                    p9.g_2.a(perms, "android.permission.ACCESS_FINE_LOCATION", 32);
                                } else if (p9.s_2.e(perm, "android.permission.BLUETOOTH_SCAN")) {
                                    p9.g_2.a(perms, "android.permission.BLUETOOTH_ADMIN", 30);
                                    p9.g_2.a(perms, "android.permission.ACCESS_FINE_LOCATION", 30);
                                } else if (p9.s_2.e(perm, "android.permission.BLUETOOTH_CONNECT")) {
                                    p9.g_2.a(perms, "android.permission.BLUETOOTH", 30);
                                } else if (p9.s_2.e(perm, "android.permission.BLUETOOTH_ADVERTISE")) {
                                    p9.g_2.a(perms, "android.permission.BLUETOOTH_ADMIN", 30);
                                } else if (p9.s_2.e(perm, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                    p9.g_2.a(perms, "android.permission.READ_EXTERNAL_STORAGE", 29);
                                    p9.g_2.a(perms, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                                } else if (p9.s_2.e(perm, "android.permission.READ_PHONE_NUMBERS")) {
                                    p9.g_2.a(perms, "android.permission.READ_PHONE_STATE", 25);
                                }
                            }
                        }
                    }

                    // These additions run in every build and come after the debug checks, so those
                    // checks only ever saw the caller's list.
                    if (!p9.g_2.k()) {
                        if (p9.s_2.d(permCopy, "android.permission.POST_NOTIFICATIONS") &&
                            !p9.s_2.d(permCopy, "android.permission.NOTIFICATION_SERVICE")) {
                            permCopy.add("android.permission.NOTIFICATION_SERVICE");
                        }
                        if (p9.s_2.d(permCopy, "android.permission.NEARBY_WIFI_DEVICES") &&
                            !p9.s_2.d(permCopy, "android.permission.ACCESS_FINE_LOCATION")) {
                            permCopy.add("android.permission.ACCESS_FINE_LOCATION");
                        }
                        if ((p9.s_2.d(permCopy, "android.permission.READ_MEDIA_IMAGES") ||
                             p9.s_2.d(permCopy, "android.permission.READ_MEDIA_VIDEO") ||
                             p9.s_2.d(permCopy, "android.permission.READ_MEDIA_AUDIO")) &&
                            !p9.s_2.d(permCopy, "android.permission.READ_EXTERNAL_STORAGE")) {
                            permCopy.add("android.permission.READ_EXTERNAL_STORAGE");
                        }
                    }

                    if (Build.VERSION.SDK_INT < 31 &&
                        p9.s_2.d(permCopy, "android.permission.BLUETOOTH_SCAN") &&
                        !p9.s_2.d(permCopy, "android.permission.ACCESS_FINE_LOCATION")) {
                        permCopy.add("android.permission.ACCESS_FINE_LOCATION");
                    }

                    // This rejection runs in every build, not just debuggable ones, and only the
                    // caller's own READ or WRITE entries can trigger it, since the additions come
                    // after.
                    if (p9.s_2.d(permCopy, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        if (p9.s_2.d(permCopy, "android.permission.READ_EXTERNAL_STORAGE") ||
                            p9.s_2.d(permCopy, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                        }
                        if (!p9.g_2.j()) {
                            permCopy.add("android.permission.READ_EXTERNAL_STORAGE");
                            permCopy.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }

                    if (!p9.g_2.i() &&
                        p9.s_2.d(permCopy, "android.permission.ACTIVITY_RECOGNITION") &&
                        !p9.s_2.d(permCopy, "android.permission.BODY_SENSORS")) {
                        permCopy.add("android.permission.BODY_SENSORS");
                    }

                    if (Build.VERSION.SDK_INT < 26 &&
                        p9.s_2.d(permCopy, "android.permission.READ_PHONE_NUMBERS") &&
                        !p9.s_2.d(permCopy, "android.permission.READ_PHONE_STATE")) {
                        permCopy.add("android.permission.READ_PHONE_STATE");
                    }

                    // When p9.h.b is true for the final list, the callback fires at once and no
                    // request is shown.
                    if (p9.h.b(context, permCopy)) {
                        callback.f(true);
                    } else {
                        p9.r_2.a(activity, permCopy, helper, callback);
                    }
                }
                return;
            }
            case 26: {
                // secondary is the AIHomeActivity; the loading dialog is shown only when not
                // already added, and cannot be cancelled.
                AIHomeActivity activity2 = (AIHomeActivity) secondary;
                String tag = activity2.tag;
                LoadingDialog dialog = activity2.loadingDialog;
                if (!dialog.isAdded()) {
                    dialog.setCancelable(false);
                    try {
                        dialog.show(activity2.getSupportFragmentManager(), tag);
                    } catch (IllegalStateException e) {
                        Logger2.e(tag, "showLoadingDialog error");
                    }
                }
                // Checks the licence string in primary, with ActivityCallback code 13 wrapping
                // this adapter for the result.
                AuthProvider.authManager.checkLicense((String) primary, new app.voice.ActivityCallback(13, this));
                return;
            }
            default: {
                String email = (String) primary;
                SettingsActivity settingsActivity = (SettingsActivity) secondary;
                // Loading is shown before either activation path starts.
                settingsActivity.showLoading();

                // Activation type 1 switches the licence through the API; any other type checks
                // the string in primary directly.
                if (settingsActivity.activationType == 1) {
                    AuthManager authManager = AuthProvider.authManager;
                    SettingsCallback settingsCallback = new SettingsCallback(settingsActivity);
                    // A null result stops here with nothing enqueued.
                    Triple<String[], String, String> license = AuthManager.parseLicense(email, settingsCallback);
                    if (license != null) {
                        String first = license.getSecond();
                        String second = license.getThird();
                        // The names differ from the Triple's parts: first holds its second, second
                        // its third, and third the element at index 2 of its array, which must
                        // therefore have at least three entries.
                        String third = license.getFirst()[2];
                        String mac = (String) authManager.deviceMac;
                        Logger2.d("AuthManager",
                                LoginTypeUtil.concat("switchLicense ", first, " ", second, " ").append(third).append(" ").append(mac)
                                .toString());
                        // All four values, MAC included, must pass the ff.e_2.A test before the
                        // request is sent; if any fails, onFail(1, ...) reports the parameters
                        // through describeParams.
                        if (!ff.e_2.A(first) && !ff.e_2.A(second) && !ff.e_2.A(third) && !ff.e_2.A((String) authManager.deviceMac)) {
                            DeviceConfig cfg = DeviceHolder.current;
                            // The device type sent is the configured volume value as a string.
                            String deviceType = String.valueOf(ConfigHolder.config.volume);
                            String deviceBid = cfg.bid;
                            String devicePid = cfg.pid;
                            // The answer is a licence answer like checkLicense's: saved and applied.
                            ApiClient.getInstance().switchLicense(third, first, second, (String) authManager.deviceMac, deviceType, deviceBid, devicePid)
                                    .enqueue(new ec.TaggedHandler(AuthManager.LICENSE_ANSWER, authManager, settingsCallback, false));
                        } else {
                            settingsCallback.onFail(1,
                                    "\u6fc0\u6d3b\u53c2\u6570\u5b58\u5728\u7a7a\u503c\n"
                                    + AuthManager.describeParams(first, second, (String) authManager.deviceMac, third));
                        }
                    }
                } else {
                    AuthProvider.authManager.checkLicense(email, new ActivationCallback(settingsActivity));
                }
                return;
            }
        }
    }

    /**
     * Runs only when the message dialog is not already added; that same guard keeps startScan from
     * starting a second time while the dialog is up.
     */
    @Override
    public void onReady() {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) secondary;
        activity.hideLoadingDialog();
        CommonDialog dialog = activity.messageDialog;
        if (!dialog.isAdded()) {
            // No icon, no cancel button and no back-dismiss, so the confirm button, wired to
            // ActivityCallback code 15, is the only way out.
            dialog.iconRes = 0;
            dialog.setCancelable(false);
            dialog.showCancel = false;
            dialog.title = activity.getString(R.string.ysai_tip);
            dialog.message = activity.getString(R.string.ysai_auth_tip);
            dialog.confirmText = activity.getString(R.string.ysai_scanning);
            dialog.callback = new app.voice.ActivityCallback(15, activity);
            dialog.show(activity.getSupportFragmentManager(), activity.tag);
            app.speech.AiSession.manager.startScan();
        }
    }

    /**
     * Number of time entries in the sorted list.
     */
    @Override // p6.e_2
    public int l() {
        return ((ArrayList) secondary).size();
    }

    /**
     * Refreshes the current device config first, then queues a StopCallback that wraps the
     * Runnable in primary, to run once the SDK is ready.
     */
    @Override
    public void onFinish() {
        AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) secondary;
        Runnable router = (Runnable) primary;
        DeviceConfig cfg = DeviceHolder.current;
        cfg.refresh();
        StopCallback callback = new StopCallback(activity, 20, router);
        SdkInitHolder.instance.runWhenReady(callback);
    }

    @Override // z.m_2
    public z.j_2 n() {
        // Camera2 AE value 5 is PRECAPTURE and is reported as SEARCHING, like value 1; a missing
        // key returns UNKNOWN without logging.
        Integer aeState = ((CaptureResult) secondary).get(CaptureResult.CONTROL_AE_STATE);
        z.j_2 unknown = z.j_2.UNKNOWN;
        if (aeState == null) return unknown;

        switch (aeState) {
            case 0: return z.j_2.INACTIVE;
            case 1: return z.j_2.SEARCHING;
            case 2: return z.j_2.CONVERGED;
            case 3: return z.j_2.LOCKED;
            case 4: return z.j_2.FLASH_REQUIRED;
            case 5: return z.j_2.SEARCHING;
            default:
                z2.w_2.c("C2CameraCaptureResult", "Undefined ae state: " + aeState);
                return unknown;
        }
    }

    @Override // z.m_2
    public CaptureResult o() {
        return (CaptureResult) secondary;
    }

    @Override
    public void onCancel() {
    }

    @Override // z.m_2
    public z.k_2 p() {
        // Camera2 AF values 1 and 3 are passive and active scan, both reported as SCANNING; a
        // missing key returns UNKNOWN without logging.
        Integer afState = ((CaptureResult) secondary).get(CaptureResult.CONTROL_AF_STATE);
        z.k_2 unknown = z.k_2.UNKNOWN;
        if (afState == null) return unknown;

        switch (afState) {
            case 0: return z.k_2.INACTIVE;
            case 1:
            case 3: return z.k_2.SCANNING;
            case 2: return z.k_2.PASSIVE_FOCUSED;
            case 4: return z.k_2.LOCKED_FOCUSED;
            case 5: return z.k_2.LOCKED_NOT_FOCUSED;
            case 6: return z.k_2.PASSIVE_NOT_FOCUSED;
            default:
                z2.w_2.c("C2CameraCaptureResult", "Undefined af state: " + afState);
                return unknown;
        }
    }

    @Override // material's doOnApplyWindowInsets listener (primary) with the view's initial padding
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ViewUtils.OnApplyWindowInsetsListener cb = (ViewUtils.OnApplyWindowInsetsListener) primary;
        // A new RelativePadding object built from the stored one goes out on each call, so the
        // stored object itself never reaches the listener.
        return cb.onApplyWindowInsets(view, insets, new ViewUtils.RelativePadding((ViewUtils.RelativePadding) secondary));
    }

    /**
     * For each caption Format in primary, opens a track of type 3, the ExoPlayer text track type,
     * under the id trackIndex.d, gives it a format and stores it in the same index of secondary.
     */
    public void fillTrackFormats(r5.l_2 rawTextTrackOutput, a6.g0_2 trackIndex) {
        r5.v[] rawTextOutputs = (r5.v[]) secondary;
        for (int i = 0; i < rawTextOutputs.length; i++) {
            // a() and b() run before the track id is read, so each format gets the id that
            // trackIndex holds after them.
            trackIndex.a();
            trackIndex.b();
            r5.v output = rawTextTrackOutput.track(trackIndex.d, 3);
            Format format = (Format) ((List) primary).get(i);
            String sampleMimeType = format.sampleMimeType;
            // Only CEA-608 and CEA-708 MIME types count; the result and message go to c7.b_2.d.
            boolean isTextTrack = "application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType);
            String msg = String.valueOf(sampleMimeType);
            // String.valueOf turns a null MIME type into "null", so the concat branch runs for
            // null; only an empty string takes the other branch.
            String msg2 = msg.length() != 0 ? "Invalid closed caption mime type provided: ".concat(msg) : new String("Invalid closed caption mime type provided: ");
            c7.b_2.d(msg2, isTextTrack);

            String containerMimeType = format.id;
            // A format without an id takes trackIndex.e, read after calling b() once more.
            if (containerMimeType == null) {
                trackIndex.b();
                containerMimeType = trackIndex.e;
            }

            // Copies only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data into the new format.
            output.d(new Format.Builder().setId(containerMimeType).setSampleMimeType(sampleMimeType).setSelectionFlags(format.selectionFlags)
                    .setLanguage(format.language).setAccessibilityChannel(format.accessibilityChannel)
                    .setInitializationData(format.initializationData).build());
            rawTextOutputs[i] = output;
        }
    }

    /**
     * Keeps the text before the first underscore, ASCII 95. With no underscore, indexOf gives -1
     * and substring throws outside both try blocks.
     */
    public void parseUserAgent(String userAgent) {
        String ua = userAgent.substring(0, userAgent.indexOf(95));
        try {
            // Only the part before the first "&&" builds secondary. Example:
            // "App==1.2&=Kit==3.4&&x_..." gives parts "App==1.2" and "Kit==3.4", so secondary is
            // "ut/ApKi".
            String scheme = ua.split("&&")[0];
            if (!TextUtils.isEmpty(scheme)) {
                String[] legacies = scheme.split("&=");
                StringBuilder sb = new StringBuilder();
                sb.append("ut/");

                for (int i = 0; i < legacies.length; i++) {
                    String part = legacies[i];
                    if (!TextUtils.isEmpty(part)) {
                        // Takes two characters and drops an "=" among them, so "a=b" adds "a". A
                        // one-character part throws here, and the catch leaves secondary
                        // unchanged.
                        String prefix = part.substring(0, 2);
                        if (prefix.endsWith("=")) {
                            prefix = prefix.replace("=", "");
                        }
                        sb.append(prefix);
                    }
                }
                secondary = sb.toString();
            }
        } catch (Throwable e1) {
            CrashReporter.report(appContext, e1);
        }

        // Runs separately from the block above, so a failure there still lets primary be set.
        try {
            // The same example becomes "App/1.2 Kit/3.4 x/Android " followed by the encoded
            // version.
            primary = ua.replaceAll("&=", " ").replaceAll("&&", " ").replaceAll("==", "/") + "/Android " + UaEncoder.encode(DeviceInfo.getVersion(appContext));
        } catch (Throwable e2) {
            CrashReporter.report(appContext, e2);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (type) {
            // Type 0 holds an HttpResponse in primary and shows its own string.
            case 0:
                return ((app.voice.HttpResponse) primary).toString();
            case 20: {
                q0.e_2 row = (q0.e_2) primary;
                String msg = "[ ";
                if (row != null) {
                    // Reads indices 0 to 8 of row.h, so a non-null row needs at least nine entries
                    // there.
                    for (int i = 0; i < 9; i++) {
                        msg = com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.m(msg).append(row.h[i]).append(" ").toString();
                    }
                }
                return com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.n(msg, "] ").append(row).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Walks entries in insertion order and adds each whose c is set to the result; the log lists
     * the map keys, while getActiveUseCaseNames returns each value's b instead.
     */
    public y0_2 getActiveUseCases() {
        y0_2 result = new y0_2();
        ArrayList names = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
            e1_2 state = (e1_2) entry.getValue();
            if (state.c) {
                result.a(state.a);
                names.add((String) entry.getKey());
            }
        }
        z2.w_2.b("UseCaseAttachState", "All use case: " + names + " for camera: " + (String) primary);
        return result;
    }

    public Collection getActiveUseCaseValues() {
        ArrayList values = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
            if (((e1_2) entry.getValue()).c) {
                values.add(((e1_2) entry.getValue()).a);
            }
        }
        // A fresh list is wrapped in an unmodifiable view, so callers can't change it and later
        // map changes don't show up in it.
        return Collections.unmodifiableCollection(values);
    }

    public Collection getActiveUseCaseNames() {
        ArrayList names = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
            if (((e1_2) entry.getValue()).c) {
                names.add(((e1_2) entry.getValue()).b);
            }
        }
        return Collections.unmodifiableCollection(names);
    }

    /**
     * Unknown names return false instead of failing.
     */
    public boolean isUseCaseAttached(String name) {
        LinkedHashMap map = (LinkedHashMap) secondary;
        if (!map.containsKey(name)) return false;

        return ((e1_2) map.get(name)).c;
    }
}
