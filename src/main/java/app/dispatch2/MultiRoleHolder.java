/*
 * Bundles many unrelated roles into one class: the int kind set by each constructor picks the
 * role, and the two Object slots first and second hold that role's state, which each method casts
 * to the type it expects. The roles include per-FragmentManager lifecycle dispatchers kept in a
 * static WeakHashMap, polynomials over a GaloisField stored as trimmed coefficient arrays, a
 * synchronized head/tail queue of PendingPost, a seek search over program-stream pack headers,
 * view bindings, a preference-backed property delegate, and network, permission, dialog and
 * camera-surface callbacks. Calling a method on an instance built for another role fails with a
 * ClassCastException or NullPointerException.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.session.j_2;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import app.actions.ActionRunnable;
import app.barcode.GaloisField;
import androidx.viewbinding.ViewBinding;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.bridge.DispatchHandler;
import session.PendingRequest;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import app.camera.ImageReaderHolder;
import app.camera.RequestCancelledException;
import app.camera.SurfaceResult;
import app.common.AppChecks;
import futures.ConnectionCallback;
import app.core.AppContext;
import app.core.DatabaseDelegate;
import app.db.DbQueries;
import app.device.dispatch.ParsableBuffer;
import app.device.dispatch.PesConstants;
import app.device.dispatch.TimestampConverter;
import app.dialog.CommonDialogListener;
import app.dispatch3.TaggedHandler;
import eventbus.PendingPost;
import app.function.ResultConsumer;
import app.image.DecoderProvider;
import app.image.TrackBuffer;
import app.image.pool.BitmapSink;
import app.image.stream.ErrorHolder;
import app.locale.LocaleHelper;
import util.Logger2;
import app.login.PermissionResultCallback;
import app.media.ps.PesTimestamp;
import app.media.ps.PsStartCode;
import app.media.seek.Extractor;
import app.media.seek.ExtractorInput;
import app.media.seek.SeekResult;
import app.network.Api;
import app.network.ServiceLocator;
import app.permission.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import callback.DismissCallback;
import config.SelectorState;
import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech.PlayerListener;
import app.speech.RepositoryHolder;
import app.speech.SdkInitHolder;
import app.speech.TaskRunner;
import app.speech.TranscriptRepository;
import app.speech.UserInfoHolder;
import model.ChatDrawTask;
import app.task.Task;
import app.toast.ToastUtil;
import app.model.FileHeader;
import app.ui.attrs.AuthFragment;
import app.ui.attrs.PermissionHost;
import app.ui.handlers2.CardSummaryHelper;
import app.ui.handlers2.SuccessCallback3;
import app.ui.handlers2.UserActionCallback;
import app.format.FileNames;
import app.util2.AppUtils;
import app.viewmodel.AudioRecordCallback;
import app.viewmodel.CardRecordSummaryState;
import app.viewmodel.CardRecordSummaryViewModel;
import app.viewmodel.RecordSaveViewModel;
import app.voice.HttpResponse;
import actions.IndexedAction;
import app.voice.PlaybackListener;
import okhttp3.ResponseBody;
import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.PermissionDialog;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.internal.LazilyParsedNumber;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.WebActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import ui.callback.SelectionListener;

/* Shared holder whose meaning of first and second depends on kind. */
public final class MultiRoleHolder implements Extractor, PlaybackListener, ViewBinding, ApiCallback, PermissionResultCallback, CommonDialogListener, call.HttpCallback, DecoderProvider, ConnectionCallback, ConfirmCallback, PlayerListener {
    /**
     * Selects the role; the switches in onFailure, onResponse, onConfirm, onSuccess, toString and
     * getRoot branch on it. Constructors fix it, for example 13 for polynomials, 3 for fragment
     * dispatchers, 1 for the stream seeker and 16 for the selector.
     */
    public final int kind;
    /**
     * Role-dependent payload, cast afresh by each method: the GaloisField of a polynomial, the
     * head of the PendingPost queue, the holder list of a dispatcher, the root layout of a
     * binding.
     */
    public Object first;
    /**
     * Second payload: the coefficient array, the queue tail, a WeakReference to the
     * FragmentManager, a ParsableBuffer and so on, depending on kind.
     */
    public Object second;

    /**
     * The parameter order puts second before first, the reverse of the (first, kind, second)
     * constructor, so callers must pass them in that order.
     */
    public MultiRoleHolder(int kind, Object second, Object first, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds the banner item binding as kind 6, with the root layout in first and the image view
     * in second.
     */
    public static MultiRoleHolder inflateBannerItem(LayoutInflater inflater, ViewGroup viewParent) {
        // Passing false for attachToRoot lets the parent supply LayoutParams without adding the
        // view, which is left to the adapter or caller.
        View inflate = inflater.inflate(R.layout.item_banner, viewParent, false);
        ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.iv_image);
        // A layout without the iv_image child fails fast here, and the message carries the
        // resource name rather than the raw id.
        if (shapeableImageView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.iv_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Uses the (first, kind, second) constructor, so getRoot later returns this
        // ConstraintLayout.
        return new MultiRoleHolder((ConstraintLayout) inflate, 6, shapeableImageView);
    }

    /**
     * Same pattern as inflateBannerItem for the chat message row, giving kind 22 with the tv_msg
     * TextView in second.
     */
    public static MultiRoleHolder inflateAiChatMsgItem(LayoutInflater inflater, ViewGroup viewParent) {
        View inflate = inflater.inflate(R.layout.item_ai_chat_msg, viewParent, false);
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_msg);
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tv_msg);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
        return new MultiRoleHolder((ConstraintLayout) inflate, 22, textView);
    }

    private final void clearPendingA() {}

    private final void clearPendingB() {}

    private final void clearPendingC() {}

    private final void clearPendingD() {}

    /**
     * Writes only the low 32 bits of value, as four bytes with the most significant first; any
     * higher bits are dropped.
     */
    public static void writeLongBigEndian(DataOutputStream dataOutputStream, long value) throws IOException {
        // Each shift moves one byte into the low position and the mask keeps it; for value 258 the
        // bytes written are 0, 0, 1, 2.
        dataOutputStream.writeByte(((int) (value >>> 24)) & 255);
        dataOutputStream.writeByte(((int) (value >>> 16)) & 255);
        dataOutputStream.writeByte(((int) (value >>> 8)) & 255);
        dataOutputStream.writeByte(((int) value) & 255);
    }

    /**
     * Dispatcher role (kind 3): forwards a fragment-started event to every registered holder of
     * this dispatcher's manager.
     */
    public void dispatchStart(Fragment fragment, boolean onlyRecursive) {
        // The manager is read through a WeakReference, so it is null once the FragmentManager has
        // been collected, and that null is what the callbacks receive.
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchStart(fragment, true);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so holders added or removed inside a
        // callback do not disturb this loop.
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            // With onlyRecursive true no callback fires; each holder is only dereferenced, which
            // throws NullPointerException for a null entry.
            if (onlyRecursive) {
                holder.getClass();
            } else {
                // Each holder's a receives the manager of this dispatcher, not the manager the
                // fragment belongs to.
                holder.a.onFragmentStarted(fragmentManager, fragment);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentStopped.
     */
    public void dispatchStop(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchStop(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentStopped(fragmentManager, fragment);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, passing the created view and saved-state Bundle through to
     * onFragmentViewCreated.
     */
    public void dispatchViewCreated(Fragment fragment, View view, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchViewCreated(fragment, view, bundle, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentViewCreated(fragmentManager, fragment, view, bundle);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 19 is a future that must only complete successfully; other kinds report a camera
        // surface outcome.
        switch (this.kind) {
            case 19:
                // Any failure here is a programming error, so it is rethrown with the cause
                // attached rather than reported.
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", throwable);
            default:
                // Only a RequestCancelledException counts as an expected failure; checkState
                // receives the message and that flag.
                boolean cancelled = throwable instanceof RequestCancelledException;
                AppChecks.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                        + throwable, cancelled);
                ResultConsumer consumer = (ResultConsumer) this.first;
                Surface surface = (Surface) this.second;
                // Result code 1 reports the surface back to the consumer; onSuccess uses code 0
                // for the same surface.
                consumer.accept(new SurfaceResult(1, surface));
                return;
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentViewDestroyed.
     */
    public void dispatchViewDestroyed(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchViewDestroyed(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentViewDestroyed(fragmentManager, fragment);
            }
        }
    }

    /**
     * Appends to a singly linked queue whose head is first and tail is second; both are null or
     * both are set, and the monitor guards every read and write.
     */
    public synchronized void enqueueTail(PendingPost pendingPost) {
        PendingPost tail = (PendingPost) this.second;
        // With a tail present the new post is linked after it and becomes the tail; the head is
        // left alone.
        if (tail != null) {
            tail.next = pendingPost;
            this.second = pendingPost;
        } else {
            // An empty tail with a non-null head breaks the queue invariant, so it throws instead
            // of losing the old entries.
            if (((PendingPost) this.first) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.second = pendingPost;
            this.first = pendingPost;
        }
        // Wakes any thread waiting on this monitor for a post to arrive.
        notifyAll();
    }

    /**
     * Evaluates the polynomial at point in field arithmetic; coefficients are stored highest
     * degree first.
     */
    public int evaluateAt(int point) {
        GaloisField field = (GaloisField) this.first;
        int[] coefficients = (int[]) this.second;
        // At 0 only the constant term survives, so the lowest-order coefficient is returned
        // directly.
        if (point == 0) {
            return coefficientAt(0);
        }
        // At 1 every power is 1, so the value is the field sum of all coefficients, skipping the
        // multiplications.
        if (point == 1) {
            int length = coefficients.length;
            int sum = 0;
            for (int index = 0; index < length; index++) {
                sum = field.add(sum, coefficients[index]);
            }
            return sum;
        }
        // Horner's scheme: for coefficients {a, b, c} and point p the loop computes
        // add(multiply(p, add(multiply(p, a), b)), c).
        int result = coefficients[0];
        int length = coefficients.length;
        for (int index = 1; index < length; index++) {
            result = field.add(field.multiply(point, result), coefficients[index]);
        }
        return result;
    }

    /**
     * Kind 7 handles a failed mind-map summary request; the default handles a failed nickname
     * edit.
     */
    @Override
    public void onFailure(ApiCall apiCall, Throwable throwable) {
        switch (this.kind) {
            case 7:
                // Marks the summary as FAILED through LiveData so observers on any thread see it,
                // then shows the failure text through the helper.
                FileNames.logFailure(throwable, new StringBuilder("mindMapSummary onFailure "), "CardRecordSummaryViewModel");
                ((CardRecordSummaryViewModel) this.second).getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
                ((CardSummaryHelper) this.first).showSummary("mindMapSummary onFailure");
                return;
            default:
                // The nickname path only logs and tells the callback; no state is changed.
                Logger2.info("UserViewModel", "editNickname " + throwable);
                ((UserActionCallback) this.first).onFailure();
                return;
        }
    }

    /**
     * Starts the AuthFragment flow unless LocaleHelper reports it blocked, in which case nothing
     * happens at all.
     */
    public void showAuthFragment(SelectionListener listener) {
        if (!LocaleHelper.isBlocked()) {
            // The activity is held through a SoftReference and may have been cleared, which is
            // reported as a NullPointerException.
            Activity activity = (Activity) ((SoftReference) ((DispatchHandler) this.second).activityRef).get();
            if (activity == null) {
                throw new NullPointerException("Activity cannot be null");
            }
            SelectorState state = (SelectorState) this.first;
            // The selector state records that the flow started and who to notify before the
            // fragment is added, so the fragment can find the listener.
            state.started = true;
            state.listener = listener;
            FragmentManager fragmentManager;
            // Only a FragmentActivity has a support FragmentManager; any other activity leads to
            // the NullPointerException below.
            if (activity instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            } else {
                fragmentManager = null;
            }
            if (fragmentManager == null) {
                throw new NullPointerException("FragmentManager cannot be null");
            }
            // Drop any fragment left over from an earlier launch before adding a new one.
            Fragment existing = fragmentManager.findFragmentByTag("a");
            if (existing != null) {
                fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss();
            }
            AuthFragment authFragment = new AuthFragment();
            // The fragment covers android.R.id.content under tag "a" and joins the back stack so
            // Back removes it; commitAllowingStateLoss lets this run even after state has been
            // saved.
            fragmentManager.beginTransaction().add(android.R.id.content, authFragment, "a").addToBackStack("a").commitAllowingStateLoss();
        }
    }

    /**
     * Remaining image slots: with getMaxImages() 4 and acquiredCount 3 the result is 1.
     */
    public int getCapacity() {
        j_2.d();
        AppChecks.checkState("The ImageReader is not initialized.", (ImageReaderHolder) this.first != null);
        ImageReaderHolder holder = (ImageReaderHolder) this.first;
        // Reading both values under the holder's lock keeps them consistent with concurrent
        // acquire and close.
        synchronized (holder.lock) {
            return holder.reader.getMaxImages() - holder.acquiredCount;
        }
    }

    /**
     * Maps a degree to an array index counted from the end: for {3, 0, 2}, degree 0 gives 2 and
     * degree 2 gives 3.
     */
    public int coefficientAt(int degree) {
        int[] coefficients = (int[]) this.second;
        return coefficients[(coefficients.length - 1) - degree];
    }

    /**
     * Degree is one less than the coefficient count, so the single-element zero polynomial has
     * degree 0.
     */
    public int getDegree() {
        return ((int[]) this.second).length - 1;
    }

    /**
     * Returns the distinct tags of one work spec from the worktag table, in cursor order.
     */
    public ArrayList findTagsByWorkSpecId(String workSpecId) {
        RoomDatabase database = (WorkDatabase_Impl) this.first;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // The query has one placeholder; a null id is bound as SQL NULL rather than as a string.
        if (workSpecId == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, workSpecId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DbQueries.query(database, roomSQLiteQuery);
        try {
            // Sizing the list from getCount avoids regrowth; an empty cursor gives an empty list,
            // never null.
            ArrayList tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL tag column becomes a null list element.
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            cursor.close();
            roomSQLiteQuery.release();
            return tags;
        } catch (Throwable thrown) {
            // The cursor and the pooled query are released on the failure path too before the
            // throwable is rethrown.
            cursor.close();
            roomSQLiteQuery.release();
            throw thrown;
        }
    }

    /**
     * Raises the buffer's mark limit to its full length while holding the buffer's own lock, so
     * other users of that buffer see the change atomically.
     */
    @Override
    public void reset() {
        TrackBuffer trackBuffer = (TrackBuffer) this.first;
        synchronized (trackBuffer) {
            trackBuffer.markLimit = trackBuffer.buf.length;
        }
    }

    /**
     * Property delegate getter: the preference key is the Kotlin property's name and the default
     * value comes from second.
     */
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Both references are checked non-null first, so a missing receiver fails before any
        // preference read.
        return app.extras.ExtrasBase.getPreferences((app.callback.PreferenceStore) this.first).getString(property.getName(), (String) this.second);
    }

    /**
     * The GaloisField constructor strips leading zeros, so a leading 0 occurs only in the
     * single-element {0}.
     */
    public boolean isZero() {
        return ((int[]) this.second)[0] == 0;
    }

    /**
     * Multiplies every coefficient by scalar in field arithmetic.
     */
    public MultiRoleHolder multiplyByScalar(int scalar) {
        int[] coefficients = (int[]) this.second;
        GaloisField field = (GaloisField) this.first;
        // Multiplying by 0 returns the field's shared zero polynomial instead of a new all-zero
        // array.
        if (scalar == 0) {
            return (MultiRoleHolder) field.zero;
        }
        // Multiplying by 1 returns this same instance, not a copy, so callers share the
        // coefficient array.
        if (scalar == 1) {
            return this;
        }
        int length = coefficients.length;
        int[] product = new int[length];
        for (int index = 0; index < length; index++) {
            product[index] = field.multiply(coefficients[index], scalar);
        }
        return new MultiRoleHolder(field, product);
    }

    /**
     * Kind 7 handles the mind-map summary reply; the default handles a nickname edit reply.
     */
    @Override
    public void onResponse(ApiCall apiCall, CallbackAdapter response) {
        switch (this.kind) {
            case 7: {
                CardRecordSummaryViewModel cardRecordSummaryViewModel = (CardRecordSummaryViewModel) this.second;
                CardSummaryHelper helper = (CardSummaryHelper) this.first;
                // An unsuccessful HTTP status ends here and only the helper is told.
                if (!((HttpResponse) response.primary).isSuccessful()) {
                    Logger2.error("CardRecordSummaryViewModel", "mindMapSummary response error");
                    helper.showSummary("mindMapSummary response error");
                } else {
                    IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) response.secondary;
                    // Data present means a task was created; a null body or null data falls
                    // through to the error-code checks.
                    if (iflySummaryResponse != null && iflySummaryResponse.getData() != null) {
                        Logger2.info("CardRecordSummaryViewModel", "mindMapSummary response " + iflySummaryResponse);
                        String data = (String) iflySummaryResponse.getData();
                        // The data is read as a string task id, and a null id is reported as an
                        // error.
                        if (data == null) {
                            Logger2.error("CardRecordSummaryViewModel", "mindMapSummary taskId error");
                            helper.showSummary("mindMapSummary taskId error");
                        } else {
                            // The task id is kept on the view model and persisted under
                            // mind_map_task_id_ plus the record id, so polling can resume by
                            // record.
                            cardRecordSummaryViewModel.sourceText = data;
                            // The key depends on recordId, so each record keeps its own task id
                            // and a new task overwrites the old one.
                            CallbackAdapter.getInstance().putString2("mind_map_task_id_" + cardRecordSummaryViewModel.recordId, data);
                            cardRecordSummaryViewModel.getStatusLiveData().postValue(CardRecordSummaryState.PROCESSING);
                            CardRecordSummaryActivity activity = helper.activity;
                            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                            activity.viewModel.startSummaryPolling();
                            cardRecordSummaryViewModel.startSummaryPolling();
                        }
                    } else if (iflySummaryResponse != null && 20003 == iflySummaryResponse.getCode()) {
                        Logger2.error("CardRecordSummaryViewModel", "mindMapSummary commonResponse error");
                        helper.showSummary(AppContext.context.getString(R.string.ysai_record_too_short));
                    } else {
                        Logger2.error("CardRecordSummaryViewModel", "mindMapSummary commonResponse error");
                        helper.showSummary("mindMapSummary commonResponse error");
                    }
                }
                return;
            }
            // Nickname edit: second holds the new nickname to store on success.
            default: {
                UserActionCallback callback = (UserActionCallback) this.first;
                Logger2.info("UserViewModel", "editNickname " + response);
                CommonResponse commonResponse = (CommonResponse) response.secondary;
                // A missing body counts as failure, the same as a non-zero error code.
                if (commonResponse == null) {
                    callback.onFailure();
                } else if (commonResponse.getErrorCode() == 0) {
                    Logger2.info("UserViewModel", "editNickname SUCCESS " + commonResponse.getMessage());
                    app.speech.GlideManagerHolder.lifecycleMonitor.getUserInfo().setNickName((String) this.second);
                    callback.onSuccess(Boolean.TRUE);
                } else {
                    Logger2.error("UserViewModel", "editNickname error " + commonResponse.getMessage());
                    callback.onFailure();
                }
                return;
            }
        }
    }

    /**
     * Polynomial product in field arithmetic; both operands must share the same field.
     */
    public MultiRoleHolder multiply(MultiRoleHolder other) {
        GaloisField field = (GaloisField) this.first;
        if (!field.equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // A zero operand short-circuits to the field's zero polynomial.
        if (isZero() || other.isZero()) {
            return (MultiRoleHolder) field.zero;
        }
        int[] coefficients = (int[]) this.second;
        int length = coefficients.length;
        int[] otherCoefficients = (int[]) other.second;
        int otherLength = otherCoefficients.length;
        // Lengths m and n give m + n - 1 coefficients; for {1, 2} times {1, 3} that is 3 slots.
        int[] product = new int[(length + otherLength) - 1];
        for (int i = 0; i < length; i++) {
            int coefficient = coefficients[i];
            for (int j = 0; j < otherLength; j++) {
                // Each pair of terms adds into slot i + j: with {1, 2} and {1, 3}, slot 1 receives
                // multiply(1, 3) plus multiply(2, 1).
                product[i + j] = field.add(product[i + j], field.multiply(coefficient, otherCoefficients[j]));
            }
        }
        return new MultiRoleHolder(field, product);
    }

    public void acquireImage() {
        j_2.d();
        AppChecks.checkState("Too many acquire images. Close image to be able to process next.", getCapacity() > 0);
        throw null;
    }

    // Scans forward through pack headers (start code 442) to find the pack closest to the target time.
    @Override
    public SeekResult seekTo(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
        // The search starts at the input's current position and peeks, so the input's read
        // position does not move.
        long position = extractorInput.getPosition();
        // At most 20000 bytes are examined: at position 1000 of a 5000-byte input the window is
        // 4000 bytes.
        int bytesToSearch = (int) Math.min(20000L, extractorInput.getLength() - position);
        ParsableBuffer parsableBuffer = (ParsableBuffer) this.second;
        // The buffer is refilled with the window, and every offset below is relative to position.
        parsableBuffer.resetLimit(bytesToSearch);
        extractorInput.peek(0, bytesToSearch, parsableBuffer.data);
        // Track the end of the last fully skipped pack and the start of the last pack whose time
        // was below the target.
        int lastPackEnd = -1;
        int lastPackStart = -1;
        // This value is the sentinel for no timestamp yet; PesTimestamp.readTimestamp returns it
        // when none could be read, and it is tested the same way throughout.
        long lastTimestamp = -9223372036854775807L;
        // Four bytes are needed to peek a start code, so a shorter tail ends the scan.
        while (parsableBuffer.bytesLeft() >= 4) {
            byte[] data = parsableBuffer.data;
            // Not at a pack header: advance one byte and keep searching, which resynchronises
            // after garbage.
            if (PsStartCode.peek(parsableBuffer.position, data) != 442) {
                parsableBuffer.skipBytes(1);
                continue;
            }
            // Skips the start code so the timestamp read begins at the pack header body.
            parsableBuffer.skipBytes(4);
            // A pack whose clock reference cannot be read is not used for the decision but is
            // still skipped.
            long scr = PesTimestamp.readTimestamp(parsableBuffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampConverter) this.first).adjust(scr);
                // The first pack past the target decides the result: if it is the first timestamp
                // seen, the target lies before the window.
                if (timestamp > targetTimestamp) {
                    // A result of type -1 carries that timestamp and the window start, so the
                    // caller can search earlier.
                    if (lastTimestamp == -9223372036854775807L) {
                        return new SeekResult(-1, timestamp, position);
                    }
                    // Otherwise type 0 points at the start of the last pack that was still below
                    // the target.
                    return new SeekResult(0, -9223372036854775807L, position + lastPackStart);
                }
                // A pack within 100000 of the target is close enough: target 500000 with a pack at
                // 450000 returns here, while a pack at 300000 is recorded and the scan goes on.
                if (timestamp + 100000L > targetTimestamp) {
                    long offset = position + parsableBuffer.position;
                    return new SeekResult(0, -9223372036854775807L, offset);
                }
                // lastPackStart is the buffer position after the clock reference, not the start
                // code's offset.
                lastPackStart = parsableBuffer.position;
                lastTimestamp = timestamp;
            }
            // Any truncated structure below jumps to the limit, which also ends the outer loop.
            int limit = parsableBuffer.limit;
            skipPack: {
                // A pack header needs 10 more bytes: 9 skipped, then the byte whose low 3 bits
                // give the stuffing length.
                if (parsableBuffer.bytesLeft() < 10) {
                    parsableBuffer.setPosition(limit);
                } else {
                    parsableBuffer.skipBytes(9);
                    // The mask limits stuffing to 0..7 bytes.
                    int stuffingLength = parsableBuffer.readUnsignedByte() & 7;
                    if (parsableBuffer.bytesLeft() < stuffingLength) {
                        parsableBuffer.setPosition(limit);
                    } else {
                        parsableBuffer.skipBytes(stuffingLength);
                        if (parsableBuffer.bytesLeft() >= 4) {
                            byte[] headerData = parsableBuffer.data;
                            // 443 is the system header start code.
                            if (PsStartCode.peek(parsableBuffer.position, headerData) == 443) {
                                parsableBuffer.skipBytes(4);
                                // The system header carries a two-byte length of the bytes that
                                // follow it.
                                int headerLength = parsableBuffer.readUnsignedShort();
                                if (parsableBuffer.bytesLeft() < headerLength) {
                                    parsableBuffer.setPosition(limit);
                                    break skipPack;
                                }
                                parsableBuffer.skipBytes(headerLength);
                            }
                            // Skip PES packets until the next pack header or program end code (441).
                            while (parsableBuffer.bytesLeft() >= 4) {
                                byte[] packetData = parsableBuffer.data;
                                int startCode = PsStartCode.peek(parsableBuffer.position, packetData);
                                // PES packet skipping stops at the next pack header, at the end
                                // code, or at anything without the 00 00 01 prefix, which the
                                // shift tests.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                parsableBuffer.skipBytes(4);
                                // A packet needs its two-byte length after the start code or the
                                // scan ends.
                                if (parsableBuffer.bytesLeft() < 2) {
                                    parsableBuffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = parsableBuffer.readUnsignedShort();
                                // The jump is clamped to the limit so a length that overruns the
                                // window ends the scan instead of passing the buffer's end.
                                parsableBuffer.setPosition(Math.min(parsableBuffer.limit, parsableBuffer.position + packetLength));
                            }
                        } else {
                            parsableBuffer.setPosition(limit);
                        }
                    }
                }
            }
            // Records where this pack ended, used when no pack passes the target.
            lastPackEnd = parsableBuffer.position;
        }
        // All packs were below the target: type -2 returns the last timestamp and the end of the
        // last pack, so the caller can search later.
        if (lastTimestamp != -9223372036854775807L) {
            return new SeekResult(-2, lastTimestamp, position + lastPackEnd);
        }
        // No readable pack in the window.
        return SeekResult.NO_RESULT;
    }

    /**
     * Removes and returns the head, or null when empty; clearing the tail with the last entry
     * keeps the head/tail invariant for enqueueTail.
     */
    public synchronized PendingPost pollHead() {
        PendingPost pendingPost = (PendingPost) this.first;
        // The assignment advances the head; if that leaves it null the queue is empty and the tail
        // must be dropped too.
        if (pendingPost != null && (this.first = pendingPost.next) == null) {
            this.second = null;
        }
        return pendingPost;
    }

    /**
     * Permission granted: the host continues with the action it was waiting to perform.
     */
    @Override
    public void onGranted() {
        ((PermissionHost) this.second).proceed();
    }

    /**
     * Builds a pooled Message and sends it to the Messenger in first; RemoteException comes from
     * the remote side being gone.
     */
    public void sendMessage(int what, Bundle data, Messenger replyTo) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        // arg1 is always 1 for messages sent this way.
        message.arg1 = 1;
        message.setData(data);
        message.replyTo = replyTo;
        ((Messenger) this.first).send(message);
    }

    /**
     * With no executor in second the request is returned unchanged; otherwise it is wrapped with
     * that executor.
     */
    @Override
    public Object wrapRequest(Request request) {
        Executor executor = (Executor) this.second;
        if (executor == null) {
            return request;
        }
        return new PendingRequest(executor, request);
    }

    /**
     * Property delegate setter, writing under the same key used by getValue.
     */
    public void setValue(Object thisRef, KProperty property, Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The value is stored as a string; a null value is passed through to putString.
        SharedPreferences.Editor editor = app.extras.ExtrasBase.getPreferences((app.callback.PreferenceStore) this.first).edit().putString(property.getName(), text);
        Intrinsics.checkNotNullExpressionValue(editor, "preferences.edit().putString(property.name, value)");
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getValue right after sees the new value.
        editor.apply();
    }

    /**
     * Called when activation starts: the loading dialog closes first whatever the login state.
     */
    @Override
    public void onStart() {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) this.second;
        int requestCode = AIHomeRecordCardActivity.DEFAULT_CODE;
        activity.hideLoadingDialog();
        // A logged-out user only sees a toast; the payment screen is not opened.
        if (!UserInfoHolder.userInfo.isLoggedIn()) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_please_log_in));
            return;
        }
        // The device's name, MAC, bid and pid travel as extras read from the current device config
        // and the auth manager.
        Intent intent = new Intent(activity, AuthPayActivity.class);
        app.speech.DeviceConfig config = app.speech.DeviceHolder.current;
        intent.putExtra("device_name", config.deviceName);
        intent.putExtra("device_mac", (String) app.speech.AuthProvider.authManager.deviceMac);
        intent.putExtra("device_bid", config.bid);
        intent.putExtra("device_pid", config.pid);
        activity.startActivity(intent);
    }

    /**
     * Subtracts by adding the negation of other; both operands must share the field.
     */
    public MultiRoleHolder subtract(MultiRoleHolder other) {
        if (!((GaloisField) this.first).equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Subtracting zero returns this same instance.
        if (other.isZero()) {
            return this;
        }
        GaloisField field = (GaloisField) other.first;
        int[] coefficients = (int[]) other.second;
        int length = coefficients.length;
        int[] negated = new int[length];
        for (int index = 0; index < length; index++) {
            int coefficient = coefficients[index];
            field.getClass();
            // Negation modulo 929: coefficient 5 becomes 924, and 0 stays 0 because 929 % 929 is
            // 0.
            negated[index] = (929 - coefficient) % 929;
        }
        // The negated array goes through the trimming constructor before add2, so leading zeros
        // are removed.
        return add2(new MultiRoleHolder(field, negated));
    }

    /**
     * Permission denied: the host is asked again for the permission names held in first.
     */
    @Override
    public void onDenied() {
        ((PermissionHost) this.second).request((String[]) this.first);
    }

    /**
     * Returns the reflective Type stored in first, as given at construction.
     */
    @Override
    public Type getType() {
        return (Type) this.first;
    }

    /**
     * Refills the stream buffer with PesConstants.DEFAULT_DATA, sized to its full length.
     */
    @Override
    public void writeDefaultHeader() {
        ParsableBuffer parsableBuffer = (ParsableBuffer) this.second;
        byte[] defaultData = PesConstants.DEFAULT_DATA;
        // Dereferencing the buffer first makes a null buffer fail with NullPointerException before
        // resetData.
        parsableBuffer.getClass();
        parsableBuffer.resetData(defaultData.length, defaultData);
    }

    /**
     * Every kind returns first, so each binding constructor must put the root ConstraintLayout
     * there.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 6:
                return (ConstraintLayout) this.first;
            case 21:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    /**
     * Field addition of two polynomials, aligning their constant terms.
     */
    public MultiRoleHolder add2(MultiRoleHolder other) {
        GaloisField field = (GaloisField) this.first;
        if (!field.equals((GaloisField) other.first)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Adding to zero returns the other operand itself; no copy is made.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = (int[]) this.second;
        int[] smaller = (int[]) other.second;
        // The longer array is used as larger; on equal lengths the swap still happens, which does
        // not change the sum.
        if (larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
        }
        int[] sum = new int[larger.length];
        // The extra high-order terms of the longer operand have nothing to add to: lengths 4 and 2
        // copy slots 0 and 1 unchanged.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int index = lengthDiff; index < larger.length; index++) {
            // Remaining slots pair from the constant end, so with lengths 4 and 2 slot 2 adds
            // smaller[0] and slot 3 adds smaller[1].
            sum[index] = field.add(smaller[index - lengthDiff], larger[index]);
        }
        return new MultiRoleHolder(field, sum);
    }

    /**
     * Activation failed: the loading dialog closes and the code and message are shown through
     * showActivationResult.
     */
    @Override
    public void onError2(int code, String message) {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) this.second;
        int requestCode = AIHomeRecordCardActivity.DEFAULT_CODE;
        activity.hideLoadingDialog();
        AIHomeRecordCardActivity.showActivationResult(activity, code, message);
    }

    /**
     * Kind 11 connects with the string in first. Kind 26 requests CAMERA, kind 28 queries by the
     * record id, and the default requests WRITE_EXTERNAL_STORAGE. The explanation dialog is shown
     * only when dialog.isAdded() is false, but the permission request runs either way.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 11:
                ((DeviceDualpairActivity) this.second).viewModel.sendAddressCommand((String) this.first, false);
                return;
            case 26: {
                AIHomeActivity activity = (AIHomeActivity) this.second;
                String prompt = activity.getString(R.string.ysai_camera_permission_prompt);
                PermissionDialog dialog = activity.promptDialog;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.ysai_permission_hint);
                    dialog.message = prompt;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                PermissionRequest request = AppUtils.createHolder(activity).permission("android.permission.CAMERA");
                // The intent from first is handed to the action that runs once the permission
                // request starts.
                Intent intent = (Intent) this.first;
                request.start(new ActionRunnable(this, 14, intent));
                return;
            }
            case 28: {
                RecordSaveViewModel viewModel = ((RecordListActivity) this.second).recordListViewModel;
                long id = ((AudioRecordListItem) this.first).getId();
                viewModel.getClass();
                ExecutorService executor = TranscriptRepository.executor;
                // Record info is fetched asynchronously by id, and AudioRecordCallback delivers
                // the result to the list view model.
                RepositoryHolder.instance.queryRecordInfo(id, new AudioRecordCallback(viewModel, 2));
                return;
            }
            default: {
                WebActivity activity = (WebActivity) this.second;
                String prompt = activity.getString(R.string.ysai_storage_permission_write_prompt);
                PermissionDialog dialog = activity.jsBridge;
                if (!dialog.isAdded()) {
                    dialog.title = activity.getString(R.string.ysai_permission_hint);
                    dialog.message = prompt;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                PermissionRequest request = AppUtils.createHolder(activity).permission("android.permission.WRITE_EXTERNAL_STORAGE");
                String url = (String) this.first;
                request.start(new ActionRunnable(this, 25, url));
                return;
            }
        }
    }

    /**
     * Scanning is started only when the connect dialog is not already showing, so a repeated
     * onReady does not start a second scan.
     */
    @Override
    public void onReady() {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) this.second;
        int requestCode = AIHomeRecordCardActivity.DEFAULT_CODE;
        activity.hideLoadingDialog();
        CommonDialog dialog = activity.connectDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = 0;
        // The dialog cannot be dismissed by Back or an outside tap and has no cancel button; its
        // confirm action is the IndexedAction built below.
        dialog.setCancelable(false);
        dialog.showCancel = false;
        dialog.title = activity.getString(R.string.ysai_tip);
        dialog.message = activity.getString(R.string.ysai_auth_tip);
        dialog.confirmText = activity.getString(R.string.ysai_scanning);
        dialog.callback = new IndexedAction(14, activity);
        dialog.show(activity.getSupportFragmentManager(), activity.tag);
        // The scan begins after the dialog is shown, so the user sees the scanning state first.
        app.speech.AiSession.manager.startScan();
    }

    /**
     * Surfaces a decoding error recorded in the ErrorHolder; with no error this does nothing.
     */
    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapSink bitmapSink) {
        try {
            IOException exception = ((ErrorHolder) this.second).exception;
            if (exception != null) {
                if (bitmap != null) {
                    // The decoded bitmap goes back to the sink before the throw so it is not lost
                    // with the failed decode.
                    bitmapSink.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            // The IOException leaves through sneakyThrow because this callback cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Refreshes the current device config, then runs the follow-up action with the success
     * callback on TaskRunner.
     */
    @Override
    public void onFinish() {
        AIHomeRecordCardActivity activity = (AIHomeRecordCardActivity) this.second;
        SuccessCallback3 callback = (SuccessCallback3) this.first;
        int requestCode = AIHomeRecordCardActivity.DEFAULT_CODE;
        app.speech.DeviceHolder.current.refresh();
        TaskRunner.instance.execute(new ActionRunnable(activity, 17, callback));
    }

    public void postHeader(FileHeader header) {
        // Takes the header's monitor once so its state is visible before it is posted.
        synchronized (header) {}
        // A null handler means nothing is posted and the header is dropped.
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new Task(this, header, 1));
        }
    }

    /**
     * Downloads the response body into the file in second and notifies the TaggedHandler in first
     * when done.
     */
    @Override
    public void onHttpResponse(HttpResponse httpResponse) {
        try {
            File file = (File) this.second;
            TaggedHandler handler = (TaggedHandler) this.first;
            ChatDrawTask speechTask = (ChatDrawTask) handler.target;
            boolean successful = httpResponse.isSuccessful();
            ResponseBody responseBody = httpResponse.body;
            // On a failed status the body is closed, the draw task's cleaner is marked not busy so
            // a new task can start, and nothing is written.
            if (!successful) {
                if (responseBody != null) {
                    responseBody.close();
                }
                Logger2.error("DownloadUtil", "Unexpected code " + httpResponse);
                Logger2.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
                speechTask.cleaner.busy = false;
                return;
            }
            // contentLength is -1 when the size is unknown.
            long contentLength = responseBody.contentLength();
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                inputStream = responseBody.source().inputStream();
                outputStream = new FileOutputStream(file);
                // Copies in 1024-byte chunks, logging progress as a percentage after each chunk.
                byte[] chunk = new byte[1024];
                long totalRead = 0L;
                int read;
                while ((read = inputStream.read(chunk)) != -1) {
                    outputStream.write(chunk, 0, read);
                    totalRead += (long) read;
                    // Progress is 100 times bytes read divided by length: with 2048 bytes
                    // expected, the first chunk gives 50 and the second gives 100.
                    long scaled = 100L * totalRead;
                    String progress = "ChatDraw onProgress result " + (int) (scaled / contentLength);
                    Logger2.info("AIDrawModelImplGpt", progress);
                    // Reaching 100 percent reports the finished file from inside the loop, before
                    // the streams are closed.
                    if ((int) (scaled / contentLength) == 100) {
                        handler.onDrawFinished(file);
                    }
                }
                // Without a known length the progress never reaches 100, so finish here.
                if (contentLength == -1L) {
                    handler.onDrawFinished(file);
                }
            } catch (IOException e) {
                // A read or write failure is logged and frees the task like a failed status; the
                // streams are still closed below.
                Logger2.error("DownloadUtil", "saveNetworkFile error = " + e.getMessage());
                Logger2.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
                speechTask.cleaner.busy = false;
            } finally {
                // Both streams are closed whether or not the copy succeeded, and a close failure
                // is only logged.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger2.error("DownloadUtil", "os.close error = " + e.getMessage());
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger2.error("DownloadUtil", "is.close error = " + e.getMessage());
                    }
                }
            }
            // The final size is logged for failed copies too, since only the unsuccessful-status
            // path returns early.
            Logger2.info("DownloadUtil", "download file size = " + file.length());
        } catch (Throwable thrown) {
            // Any other throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCancel() {
        int kind = this.kind;
    }

    /**
     * Kind 19 releases the Surface and its SurfaceTexture once the future completes; other kinds
     * report the surface as a success.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 19:
                ((Surface) this.first).release();
                ((SurfaceTexture) this.second).release();
                return;
            default:
                ResultConsumer consumer = (ResultConsumer) this.first;
                Surface surface = (Surface) this.second;
                // Result code 0 marks success; onFailure sends code 1 for the same surface.
                consumer.accept(new SurfaceResult(0, surface));
                return;
        }
    }

    /**
     * Network I/O failure for the download: logs it and frees the draw task's cleaner, as the
     * other failure paths do.
     */
    @Override
    public void onIoError(IOException exception) {
        Logger2.error("DownloadUtil", "saveNetworkFile error = " + exception.getMessage());
        TaggedHandler handler = (TaggedHandler) this.first;
        Logger2.error("AIDrawModelImplGpt", "ChatDraw onFailure result ");
        ((ChatDrawTask) handler.target).cleaner.busy = false;
    }

    /**
     * Same pattern as dispatchStart, passing the Bundle to onFragmentActivityCreated.
     */
    public void dispatchActivityCreated(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchActivityCreated(fragment, bundle, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentActivityCreated(fragmentManager, fragment, bundle);
            }
        }
    }

    /**
     * Same pattern as dispatchStart for onFragmentAttached, also passing the fragment's host
     * activity.
     */
    public void dispatchAttach(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        // The activity is read before any dispatch, so every holder receives the same value.
        FragmentActivity fragmentActivity = fragment.getActivity();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchAttach(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentAttached(fragmentManager, fragment, fragmentActivity);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentCreated with the saved state.
     */
    public void dispatchCreate(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchCreate(fragment, bundle, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentCreated(fragmentManager, fragment, bundle);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentDestroyed.
     */
    public void dispatchDestroy(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchDestroy(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentDestroyed(fragmentManager, fragment);
            }
        }
    }

    /**
     * Kind 13 prints the polynomial from highest degree down; other kinds use Object's default
     * text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                // Eight characters per degree is only an initial capacity hint.
                StringBuilder builder = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = coefficientAt(degree);
                    if (coefficient != 0) {
                        // Negative coefficients print with a minus sign and their absolute value;
                        // zero terms are skipped entirely.
                        if (coefficient < 0) {
                            builder.append(" - ");
                            coefficient = -coefficient;
                        } else if (builder.length() > 0) {
                            builder.append(" + ");
                        }
                        // A coefficient of 1 is left out except for the constant term: {1, 0, 5}
                        // prints as x^2 + 5.
                        if (degree == 0 || coefficient != 1) {
                            builder.append(coefficient);
                        }
                        // Degree 1 prints as x and higher degrees as x^n.
                        if (degree != 0) {
                            if (degree == 1) {
                                builder.append('x');
                            } else {
                                builder.append("x^");
                                builder.append(degree);
                            }
                        }
                    }
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentDetached.
     */
    public void dispatchDetach(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchDetach(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentDetached(fragmentManager, fragment);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentPaused.
     */
    public void dispatchPause(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchPause(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentPaused(fragmentManager, fragment);
            }
        }
    }

    /**
     * Same pattern as dispatchAttach, delivering onFragmentPreAttached with the host activity.
     */
    public void dispatchPreAttach(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        FragmentActivity fragmentActivity = fragment.getActivity();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchPreAttach(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentPreAttached(fragmentManager, fragment, fragmentActivity);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentPreCreated with the saved state.
     */
    public void dispatchPreCreate(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchPreCreate(fragment, bundle, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentPreCreated(fragmentManager, fragment, bundle);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, delivering onFragmentResumed.
     */
    public void dispatchResume(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchResume(fragment, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentResumed(fragmentManager, fragment);
            }
        }
    }

    /**
     * Same pattern as dispatchStart, passing the outgoing Bundle to onFragmentSaveInstanceState.
     */
    public void dispatchSaveInstanceState(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        FragmentManager fragmentManager = manager();
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {
            dispatcherOf(parent.getParentFragmentManager()).dispatchSaveInstanceState(fragment, bundle, true);
        }
        for (c0_2 holder : (CopyOnWriteArrayList<c0_2>) this.first) {
            if (onlyRecursive) {
                holder.getClass();
            } else {
                holder.a.onFragmentSaveInstanceState(fragmentManager, fragment, bundle);
            }
        }
    }

    /**
     * Leaves first and second null; they must be assigned before any method that casts them.
     */
    public MultiRoleHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * General constructor used by the binding factories: first, then kind, then second.
     */
    public MultiRoleHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Polynomial constructor (kind 13); an empty array is rejected because even zero is stored as
     * {0}.
     */
    public MultiRoleHolder(GaloisField galoisField, int[] coefficients) {
        this.kind = 13;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.first = galoisField;
        int length = coefficients.length;
        int firstNonZero = 1;
        // Arrays of length 1 or with a non-zero leading coefficient are kept as given, not copied,
        // so the caller must not change them afterwards.
        if (length <= 1 || coefficients[0] != 0) {
            this.second = coefficients;
            return;
        }
        // Strip leading zero coefficients.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        // All coefficients zero collapse to {0}, the form isZero and getDegree rely on.
        if (firstNonZero == length) {
            this.second = new int[]{0};
            return;
        }
        // {0, 0, 5, 1} stops at index 2 and keeps {5, 1}, a degree-1 polynomial.
        int[] trimmed = new int[length - firstNonZero];
        this.second = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    /**
     * Kind 0 wraps the work database, whose tag queries use first; second holds a DatabaseDelegate
     * built on the same database.
     */
    public MultiRoleHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        this.second = new DatabaseDelegate(database, 8, false);
        new HistoryDeviceAdapter(database, 19);
    }

    /**
     * Kind 25 holds a MutableLiveData and a HashMap; the default holds a 512-byte
     * ByteArrayOutputStream in first with a DataOutputStream over it in second.
     */
    public MultiRoleHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                new HashSet<>();
                return;
            case 25:
                this.first = new MutableLiveData();
                this.second = new HashMap<>();
                return;
            default:
                // Bytes written through the DataOutputStream in second land in the stream in
                // first, which grows beyond 512 as needed.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.first = stream;
                this.second = new DataOutputStream(stream);
                return;
        }
    }

    /**
     * Kind 21 binding: only the root layout and the EditText are kept; the other views are not
     * stored.
     */
    public MultiRoleHolder(ConstraintLayout constraintLayout, TextView textView, EditText editText, TextView textView2, TextView textView3) {
        this.kind = 21;
        this.first = constraintLayout;
        this.second = editText;
    }

    /**
     * Kind 20 holds an Api instance from the ServiceLocator and the value wrapped as a
     * LazilyParsedNumber, which parses the string only when a numeric value is requested.
     */
    public MultiRoleHolder(String value) {
        this.kind = 20;
        this.first = (Api) ServiceLocator.instance.create(Api.class);
        this.second = new LazilyParsedNumber(value);
    }

    /**
     * Creates a kind-3 dispatcher and registers it for the manager, so dispatcherOf finds it
     * afterwards.
     */
    public MultiRoleHolder(FragmentManager fragmentManager) {
        this.kind = 3;
        this.first = new CopyOnWriteArrayList<>();
        // Holding the manager weakly means the dispatcher, which is the WeakHashMap value, does
        // not keep its own key alive.
        this.second = new WeakReference<>(fragmentManager);
        DISPATCHERS.put(fragmentManager, this);
    }

    /**
     * Returns this dispatcher's manager, or null once it has been garbage-collected.
     */
    @SuppressWarnings("unchecked")
    private FragmentManager manager() {
        return ((WeakReference<FragmentManager>) this.second).get();
    }

    /** The lifecycle-callback dispatchers by fragment manager (one is made on first use). */
    public static final java.util.WeakHashMap<FragmentManager, MultiRoleHolder> DISPATCHERS = new java.util.WeakHashMap<>();

    public static MultiRoleHolder dispatcherOf(FragmentManager fragmentManager) {
        MultiRoleHolder dispatcher = DISPATCHERS.get(fragmentManager);
        // A miss creates a new dispatcher, whose constructor adds it to DISPATCHERS, so later
        // calls for the same manager get the same instance.
        return dispatcher != null ? dispatcher : new MultiRoleHolder(fragmentManager);
    }

    /**
     * Selector role (kind 16): the new state is registered with DismissCallback before its fields
     * are set, and showAuthFragment later marks it started.
     */
    public MultiRoleHolder(DispatchHandler dispatchHandler) {
        this.kind = 16;
        this.second = dispatchHandler;
        SelectorState selectorState = new SelectorState();
        this.first = selectorState;
        ((LinkedList) DismissCallback.getInstance().states).add(selectorState);
        // Defaults: mode 1, selection enabled, and preview, crop and compress all off until
        // changed.
        selectorState.mode = 1;
        selectorState.enabled = true;
        selectorState.previewEnabled = false;
        selectorState.cropEnabled = false;
        selectorState.compressEnabled = false;
    }

    /**
     * Stream seeker (kind 1): the converter adjusts clock references in seekTo, and the fresh
     * buffer receives each peeked window.
     */
    public MultiRoleHolder(TimestampConverter timestampConverter) {
        this.kind = 1;
        this.first = timestampConverter;
        this.second = new ParsableBuffer();
    }

    /**
     * Kind 17 pairs the CryptoInfo with a pattern of 0 encrypted and 0 skipped blocks.
     */
    public MultiRoleHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 17;
        this.first = cryptoInfo;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    // Lets checked exceptions pass through callbacks whose signatures do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any throwable leaves as is; callers write
        // throw sneakyThrow(...) only to satisfy the compiler, since this method never returns.
        throw (T) thrown;
    }
}
