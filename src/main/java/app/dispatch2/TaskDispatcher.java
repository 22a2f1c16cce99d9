/*
 * Holds two untyped slots, primary and secondary, plus an integer kind, so one class can play many
 * small roles. Each constructor fills the slots for one role, and the methods for that role cast
 * the slots back to the types they need. Roles shown here include a grouped LRU map built on a
 * sentinel node and a HashMap, and a tile array searched around a position. Others are a
 * SharedPreferences wrapper, a camera manager wrapper, a Room preference DAO, a reference-counted
 * SQLite handle and several network or UI callbacks. Methods shared by several roles, such as
 * onFailure, onResponse and toString, switch on kind to choose the branch.
 */
package app.dispatch2;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.m2_2;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import app.audiofocus.Player;
import app.audiofocus.PlayerImpl;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.bridge.DispatchHandler;
import app.core.PreferenceDao;
import app.speech2.CachedRecordingLookup;
import app.speech2.PlaybackController;
import app.dispatch.CameraInfo;
import app.dispatch.TaskProcessor;
import app.dispatch3.BitmapLoadTask;
import app.dispatch3.TaggedHandler;
import app.dispatch4.AvailabilityListener;
import app.dispatch4.StopCallback;
import app.login.PermissionResultCallback;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.text.AppCallbacks;
import app.ui.attrs.ThemeAttrs;
import app.util2.AppUtils;
import app.util2.SerialExecutor;
import app.viewmodel.AudioSaveCallback;
import app.viewmodel.CardRecordSummaryState;
import app.viewmodel.CardRecordSummaryViewModel;
import app.voice.ActivityCallback;
import app.voice.HttpResponse;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.PermissionDialog;

import async.CancelableTask;
import async.ParamHolder;
import app.core.AppContext;
import app.core.DatabaseFactory;
import base.DatabaseProvider;
import bitmap.BitmapResource;
import bitmap.ImageEncoder;
import cache.CacheStore;
import app.dispatch.CallbackTask;
import cameracompat.CameraException;
import cameracompat.CameraRegistry;
import cameracompat.CameraStateCallback;
import cameracore.CancelledException;
import cameracore.ValueHolder;
import app.device.dispatch.CommandFrame;
import database.DatabaseHelper;
import encoding.EncodeOptions;
import encoding.ResourceTranscoder;
import events.EventMessage;
import futures.ConnectionCallback;
import images.ImageLoaderHolder;
import kotlin.jvm.internal.Intrinsics;
import listener.ListenerCallback;
import core.ListenerEvent;
import util.Logger2;
import app.format.FileNames;
import app.permission.PermissionRequest;
import player.PlayerManager;
import app.image.pool.BitmapSink;
import pool.CacheKey;
import pool.LruNode;
import ranges.IntRange;
import resource.ResourceReference;
import callbacks.RetryCallback;
import tiles.TileIndex;
import app.toast.ToastUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lzx.starrysky.SongInfo;
import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements many callback and resource interfaces at once; an interface method only works on an
 * instance whose constructor put the types that method casts to into primary and secondary,
 * otherwise the cast throws ClassCastException.
 */
public class TaskDispatcher implements ViewBinding, ApiCallback, PermissionResultCallback, ResourceTranscoder, ListenerCallback, ConnectionCallback, PlaybackController, ConfirmCallback{
    /**
     * Set by init from the first non-null context it receives, as the application context, and
     * never reset afterwards.
     */
    public static Context appContext;
    /**
     * Copied from DatabaseFactory.helper during init; getDatabase opens the writable database
     * through it, so init must run before the first getDatabase call.
     */
    public static DatabaseHelper database;
    /**
     * Role-specific slot whose runtime type is decided by the constructor that built this
     * instance, for example the sentinel LruNode, the CameraManager or the Room database.
     */
    public Object primary;
    /**
     * Second role-specific slot, for example the key-to-node HashMap, the SharedPreferences
     * editor, the tile array or the callback registry.
     */
    public Object secondary;
    // Selects which of the merged behaviours this instance performs
    public int kind;

    @Override
    public void release() {
    }

    /**
     * Lazily created kind 10 instance, backed by the app_shared_preferences file.
     */
    public static TaskDispatcher instance;

    private void resetState() {
    }


    /**
     * Stores obj in secondary and obj2 in primary, the reverse of the (Object, int, Object)
     * constructor, and ignores the boolean.
     */
    public TaskDispatcher(int chooserNum, Object obj, Object obj2, boolean z) {
        this.kind = chooserNum;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Inflates the chat item layout without attaching it and requires three child views. The
     * result is a kind 24 binding with the root layout in primary, which getRoot returns, and the
     * source TextView in secondary; the ImageView and LinearLayout are only checked, not kept.
     */
    public static TaskDispatcher inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
        // Holds the id of the view currently being checked, so that the exception below names the
        // first view that was not found.
        int i = R.id.iv_role;
        ImageView findViewById = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_role);
        if (findViewById != null) {
            i = R.id.ll_content;
            LinearLayout findViewById2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_content);
            if (findViewById2 != null) {
                i = R.id.tv_src;
                TextView findViewById3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_src);
                if (findViewById3 != null) {
                    return new TaskDispatcher((ConstraintLayout) inflate, 24, findViewById3);
                }
            }
        }
        // For example, if the image view is found but ll_content is not, i still holds
        // R.id.ll_content and its resource name goes into the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the first call with a non-null context does any setup; later calls and calls with null
     * skip straight to the return.
     */
    public static TaskDispatcher init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            // Leaves an already set helper context in place instead of overwriting it.
            if (DatabaseHelper.context == null) {
                DatabaseHelper.context = appContext.getApplicationContext();
            }
            database = DatabaseFactory.helper;
        }
        // Returns the shared provider instance whether or not setup happened on this call.
        return DatabaseProvider.instance;
    }

    /**
     * Creates the kind 10 instance on first use; every later call returns that same object.
     */
    public static TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher(10);
        }
        return instance;
    }

    /**
     * Needs a kind 0 instance, where primary is the Room database and secondary is its
     * PreferenceDao. The insert runs in a transaction that is marked successful only after insert
     * returns, so an exception from insert makes endTransaction roll back.
     */
    public void insertPreference(Preference preference) {
        RoomDatabase workDatabase = (RoomDatabase) this.primary;
        // Room check that throws if this runs inside a suspending transaction, before the blocking
        // transaction is opened.
        workDatabase.assertNotSuspendingTransaction();
        workDatabase.beginTransaction();
        try {
            PreferenceDao preferenceDao = (PreferenceDao) this.secondary;
            preferenceDao.insert(preference);
            workDatabase.setTransactionSuccessful();
        } finally {
            // Runs on both paths, so a transaction opened above is always ended, committed or
            // rolled back.
            workDatabase.endTransaction();
        }
    }

    /**
     * Builds the DAO over the same database so that insertPreference and getLongValue share one
     * connection pool and transaction scope.
     */
    public TaskDispatcher(WorkDatabase workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        this.secondary = new PreferenceDao(workDatabase, 3);
    }

    /**
     * Paired with onSuccess to complete a ParamHolder. For kind 25, a cancellation cancels the
     * task in secondary without interrupting it, and any other error completes the holder with
     * null; both results are passed to AppUtils.checkState. In every other kind the holder
     * receives an empty unmodifiable list and the ScheduledFuture in secondary is cancelled.
     */
    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 25:
                if (throwable instanceof CancelledException) {
                    AppUtils.checkState(null, ((CancelableTask) this.secondary).cancel(false));
                    return;
                } else {
                    AppUtils.checkState(null, ((ParamHolder) this.primary).set(null));
                    return;
                }
            default:
                ((ParamHolder) this.primary).set(Collections.unmodifiableList(Collections.emptyList()));
                ((ScheduledFuture) this.secondary).cancel(true);
                return;
        }
    }

    /**
     * Needs primary to be a PlayerManager. Throws IllegalStateException when songInfo is null or
     * its id or URL is empty. Otherwise it starts loading a missing cover image and then passes
     * the song to the current player session.
     */
    public void loadSongCover(SongInfo songInfo) {
        PlayerManager playerManager = (PlayerManager) this.primary;
        if (songInfo != null) {
            if (!(songInfo.getSongId().length() == 0)) {
                if (!(songInfo.getSongUrl().length() == 0)) {
                    // getClass is called only so that a null playlist callback fails here with
                    // NullPointerException.
                    RetryCallback retryCallback = (RetryCallback) playerManager.playlist;
                    retryCallback.getClass();
                    String songCover = songInfo.getSongCover();
                    // A null cover URL is treated as empty, which skips image loading but still
                    // updates the session.
                    if (songCover == null) {
                        songCover = "";
                    }
                    // A cover is fetched only when there is a URL and the song does not already
                    // carry a bitmap.
                    if (songCover.length() > 0 && songInfo.getCoverBitmap() == null) {
                        CallbackAdapter imageLoader = ImageLoaderHolder.loader;
                        if (imageLoader != null) {
                            CallbackAdapter callbackAdapter = new CallbackAdapter(songInfo, 17, retryCallback);
                            imageLoader.getClass();
                            Intrinsics.checkNotNullParameter(songCover, "url");
                            // Creates the handler and its cache on first use, so the first cover
                            // request pays for setting it up.
                            if (((TaggedHandler) imageLoader.secondary) == null) {
                                imageLoader.secondary = new TaggedHandler(0);
                            }
                            // Without a context on the loader the cover request is dropped
                            // silently; the session update below still happens.
                            if (((Context) imageLoader.primary) != null) {
                                TaggedHandler taggedHandler = (TaggedHandler) imageLoader.secondary;
                                if (taggedHandler != null) {
                                    CacheStore cacheStore = (i2_2) taggedHandler.target;
                                    if (songCover.length() != 0) {
                                        // The cache maps a URL to a Bitmap array and only its
                                        // first element is used. A hit updates the cover
                                        // synchronously; a miss starts a BitmapLoadTask on
                                        // AsyncTask's shared thread pool, which fills the cache
                                        // and calls back later.
                                        Bitmap[] bitmapArr = (Bitmap[]) cacheStore.get(songCover);
                                        if (bitmapArr != null) {
                                            callbackAdapter.updateSongCover(bitmapArr[0]);
                                        } else {
                                            new BitmapLoadTask(songCover, callbackAdapter, cacheStore).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs whether or not a cover was found, so on a cache miss the session first
                    // gets the song without a cover and the cover arrives through the callback.
                    Player playerSession = playerManager.getSession();
                    if (playerSession != null) {
                        ((PlayerImpl) playerSession).updateSong(songInfo);
                        return;
                    }
                    return;
                }
            }
        }
        throw new IllegalStateException("songId 或 songUrl 不能为空");
    }

    /**
     * Needs a kind 21 instance. The state callback is wrapped together with the executor, and the
     * wrapper is passed to the platform on the registry's handler thread. Null executor or
     * callback fails at once through getClass, and CameraAccessException is rethrown as
     * CameraException.
     */
    public void openCamera2(String cameraId, SerialExecutor executor, CameraDevice.StateCallback callback) throws CameraException {
        executor.getClass();
        callback.getClass();
        CameraStateCallback cameraStateCallback = new CameraStateCallback(executor, callback);
        CameraRegistry cameraRegistry = (CameraRegistry) this.secondary;
        try {
            ((CameraManager) this.primary).openCamera(cameraId, cameraStateCallback, cameraRegistry.handler);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /**
     * Kind 8 handles a failed summary request by moving the view model to FAILED and reporting an
     * error to the activity callback. Every other kind treats it as a failed email edit and calls
     * onFailure on the callback in primary.
     */
    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        switch (this.kind) {
            case 8:
                FileNames.logThrowable(th, new StringBuilder("textSummary onFailure "), "CardRecordSummaryViewModel");
                ((CardRecordSummaryViewModel) this.secondary).getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);
                ((ActivityCallback) this.primary).onError("textSummary onFailure");
                return;
            default:
                Logger2.info("UserViewModel", "editEmail " + th);
                ((ActivityCallback) this.primary).onFailure();
                return;
        }
    }

    /**
     * Grouped LRU map for kind 6. primary is a sentinel node of a circular doubly linked list, and
     * secondary maps each key to its node; each node keeps a list of values for that key. A new
     * key gets a node spliced in right after the sentinel, and an existing node stays where it is.
     * The value is then appended to the node's list.
     */
    public void addEntry(CacheKey cacheKey, Object obj) {
        HashMap hashMap = (HashMap) this.secondary;
        LruNode lruNode = (LruNode) hashMap.get(cacheKey);
        if (lruNode == null) {
            LruNode lruNode2 = new LruNode(cacheKey);
            lruNode2.next = lruNode2;
            LruNode lruNode3 = (LruNode) this.primary;
            // Splicing after sentinel H whose next is A gives H, N, A: N.next = A, N.prev = H,
            // H.next = N, A.prev = N.
            lruNode2.next = lruNode3.next;
            lruNode2.prev = lruNode3;
            lruNode3.next = lruNode2;
            lruNode2.next.prev = lruNode2;
            hashMap.put(cacheKey, lruNode2);
            lruNode = lruNode2;
        } else {
            // The map already holds an equal key, so the duplicate passed in is released instead
            // of being stored.
            cacheKey.release();
        }
        if (lruNode.values == null) {
            lruNode.values = new ArrayList();
        }
        lruNode.values.add(obj);
    }

    /**
     * Uses the single editor made when the kind 10 instance was built; apply writes to disk
     * asynchronously, so a read through the same SharedPreferences sees the value at once.
     */
    public void putString(String str, String str2) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.secondary;
        editor.putString(str, str2);
        editor.apply();
    }

    /**
     * Forwards the event to each listener in the secondary array in order; an exception from one
     * listener stops delivery to the ones after it.
     */
    @Override
    public void notifyListeners(ListenerEvent listenerEvent) {
        for (Object listener : (Object[]) this.secondary) {
            ((ListenerCallback) listener).notifyListeners(listenerEvent);
        }
    }

    /**
     * Keeps one CallbackTask per listener under the registry lock, so registering the same
     * listener twice reuses the same wrapper. The platform registration happens outside the lock,
     * on the registry's handler.
     */
    public void registerAvailability(SerialExecutor executor, AvailabilityListener availabilityListener) {
        CameraRegistry cameraRegistry = (CameraRegistry) this.secondary;
        CallbackTask callbackTask;
        synchronized (cameraRegistry.callbacks) {
            callbackTask = (CallbackTask) cameraRegistry.callbacks.get(availabilityListener);
            if (callbackTask == null) {
                callbackTask = new CallbackTask(executor, availabilityListener);
                cameraRegistry.callbacks.put(availabilityListener, callbackTask);
            }
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(callbackTask, cameraRegistry.handler);
    }

    /**
     * Takes a value from the group nearest the sentinel's next side, which is the least recently
     * polled end. Each node is emptied from the back of its list before the walk moves on. A node
     * found empty is unlinked, dropped from the map and its key released, then the walk continues
     * with the following node. Example: nodes A with no values and B holding x then y: A is
     * removed and y is returned.
     */
    public Object removeLast() {
        LruNode lruNode = (LruNode) this.primary;
        LruNode lruNode2 = lruNode.next;
        while (true) {
            // Getting back to the sentinel means no group holds a value, so null is returned.
            boolean equals = lruNode2.equals(lruNode);
            Object obj = lruNode2.key;
            if (equals) {
                return null;
            }
            ArrayList arrayList = lruNode2.values;
            int size = arrayList != null ? arrayList.size() : 0;
            Object remove = size > 0 ? lruNode2.values.remove(size - 1) : null;
            if (remove != null) {
                return remove;
            }
            LruNode lruNode3 = lruNode2.next;
            lruNode3.prev = lruNode2.prev;
            lruNode2.prev.next = lruNode3;
            ((HashMap) this.secondary).remove(obj);
            ((CacheKey) obj).release();
            // The unlinked node still points to its old successor, so the walk continues from
            // there.
            lruNode2 = lruNode2.next;
        }
    }

    /**
     * Needs a kind 1 instance and rejects a null id. It builds a task holding the processor from
     * primary, the id, false and the reason, and hands that task to the executor in secondary, so
     * the stop runs off the calling thread.
     */
    public void stopWork(CameraInfo workSpecId, int reason) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        ((ChipBinding) this.secondary).executeTask(new com.google.android.material.bottomappbar.e_2((TaskProcessor) this.primary, workSpecId, false, reason));
    }

    /**
     * Removes the wrapper registered for this callback under the registry lock, then sets its
     * cancelled flag under the wrapper's own lock. The wrapper is then unregistered from the
     * CameraManager. A null callback, or one that was never registered, leaves the wrapper null,
     * and that null is what gets passed on.
     */
    public void unregisterAvailability(CameraManager.AvailabilityCallback availabilityCallback) {
        CallbackTask callbackTask;
        if (availabilityCallback != null) {
            CameraRegistry cameraRegistry = (CameraRegistry) this.secondary;
            synchronized (cameraRegistry.callbacks) {
                callbackTask = (CallbackTask) cameraRegistry.callbacks.remove(availabilityCallback);
            }
        } else {
            callbackTask = null;
        }
        if (callbackTask != null) {
            synchronized (callbackTask.lock) {
                callbackTask.cancelled = true;
            }
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(callbackTask);
    }

    /**
     * Shuts down the scheduled executor and clears it, so a second stop skips it. The plain
     * executor is shut down but kept, so that start sees isShutdown and does nothing. shutdown
     * lets tasks already queued finish.
     */
    @Override
    public void stop() {
        ExecutorService executorService = (ExecutorService) this.primary;
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.secondary;
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            ((ScheduledExecutorService) this.secondary).shutdown();
            this.secondary = null;
        }
        if (executorService == null || executorService.isShutdown()) {
            return;
        }
        executorService.shutdown();
    }

    @Override
    public boolean isActive() {
        // Always reports inactive, whatever the kind.
        return false;
    }

    @Override
    public long getPosition() {
        return 0L;
    }

    public void reset() {
    }

    /**
     * Kind 8 handles a text summary request. A failed HTTP status, a missing body or data, or a
     * null task id each set FAILED and report an error; code 20003 reports the
     * ysai_record_too_short string instead. On success the task id is saved under summary_task_id_
     * plus the record id, for example summary_task_id_42, the state becomes PROCESSING and content
     * polling starts.
     */
    @Override
    public void onResponse(ApiCall apiCall, CallbackAdapter callbackAdapter) {
        switch (this.kind) {
            case 8:
                ActivityCallback activityCallback = (ActivityCallback) this.primary;
                CardRecordSummaryViewModel cardRecordSummaryViewModel = (CardRecordSummaryViewModel) this.secondary;
                boolean e = ((HttpResponse) callbackAdapter.primary).isSuccessful();
                CardRecordSummaryState cardRecordSummaryState = CardRecordSummaryState.FAILED;
                if (!e) {
                    Logger2.error("CardRecordSummaryViewModel", "textSummary response error");
                    cardRecordSummaryViewModel.getPlayStateLiveData().postValue(cardRecordSummaryState);
                    activityCallback.onError("textSummary response error");
                    return;
                }
                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) callbackAdapter.secondary;
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    Logger2.error("CardRecordSummaryViewModel", "textSummary commonResponse error");
                    if (iflySummaryResponse == null || 20003 != iflySummaryResponse.getCode()) {
                        cardRecordSummaryViewModel.getPlayStateLiveData().postValue(cardRecordSummaryState);
                        activityCallback.onError("textSummary commonResponse error");
                        return;
                    } else {
                        cardRecordSummaryViewModel.getPlayStateLiveData().postValue(cardRecordSummaryState);
                        activityCallback.onError(AppContext.context.getString(R.string.ysai_record_too_short));
                        return;
                    }
                }
                Logger2.info("CardRecordSummaryViewModel", "textSummary response " + iflySummaryResponse);
                String str = (String) iflySummaryResponse.getData();
                if (str == null) {
                    Logger2.error("CardRecordSummaryViewModel", "textSummary taskId error");
                    cardRecordSummaryViewModel.getPlayStateLiveData().postValue(cardRecordSummaryState);
                    activityCallback.onError("textSummary taskId error");
                    return;
                }
                cardRecordSummaryViewModel.questionText = str;
                CallbackAdapter.getInstance().putString2("summary_task_id_" + cardRecordSummaryViewModel.recordId, str);
                cardRecordSummaryViewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.PROCESSING);
                CardRecordSummaryActivity cardRecordSummaryActivity = (CardRecordSummaryActivity) activityCallback.target;
                ToastUtil.show(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_task_wait_tip));
                // Polling is started both on the activity's view model and on the view model held
                // in secondary.
                cardRecordSummaryActivity.viewModel.startContentPolling();
                cardRecordSummaryViewModel.startContentPolling();
                return;
            // Email edit result: a null body calls onFailure. Otherwise onSuccess is called first,
            // even when the error code is non-zero, and only code 0 writes the new email, held in
            // secondary, into the stored user info.
            default:
                ActivityCallback activityCallback2 = (ActivityCallback) this.primary;
                Logger2.info("UserViewModel", "editEmail " + callbackAdapter);
                CommonResponse commonResponse = (CommonResponse) callbackAdapter.secondary;
                if (commonResponse == null) {
                    activityCallback2.onFailure();
                    return;
                }
                activityCallback2.onSuccess(commonResponse);
                if (commonResponse.getErrorCode() == 0) {
                    Logger2.info("UserViewModel", "editEmail SUCCESS " + commonResponse.getMessage());
                    GlideManagerHolder.lifecycleMonitor.getUserInfo().setEmail((String) this.secondary);
                    return;
                }
                Logger2.error("UserViewModel", "editEmail error " + commonResponse.getMessage());
                return;
        }
    }

    /**
     * Drops both slot references; any method that casts a slot afterwards gets a
     * NullPointerException.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Grouped LRU lookup for kind 6. The key's node is found or created, then moved to just before
     * the sentinel, the most recently used end, which removeLast reaches last. It returns the last
     * value in the node's list, or null when the list is empty. Example: polling A and then B
     * leaves the order A, B after the sentinel, so removeLast drains A first.
     */
    public Object pollEntry(CacheKey cacheKey) {
        HashMap hashMap = (HashMap) this.secondary;
        LruNode lruNode = (LruNode) hashMap.get(cacheKey);
        if (lruNode == null) {
            lruNode = new LruNode(cacheKey);
            hashMap.put(cacheKey, lruNode);
        } else {
            // The map keeps the key it already has, so the lookup key is released.
            cacheKey.release();
        }
        // Unlinks the node from its current neighbours before re-inserting it between the
        // sentinel's old prev and the sentinel.
        LruNode lruNode2 = lruNode.next;
        lruNode2.prev = lruNode.prev;
        lruNode.prev.next = lruNode2;
        LruNode lruNode3 = (LruNode) this.primary;
        lruNode.next = lruNode3;
        LruNode lruNode4 = lruNode3.prev;
        lruNode.prev = lruNode4;
        lruNode4.next = lruNode;
        lruNode.next.prev = lruNode;
        Object obj = null;
        ArrayList arrayList = lruNode.values;
        int size = arrayList != null ? arrayList.size() : 0;
        if (size > 0) {
            ArrayList arrayList2 = lruNode.values;
            obj = arrayList2.remove(size - 1);
        }
        return obj;
    }

    /**
     * Reads the characteristics through the CameraManager in primary and rethrows
     * CameraAccessException as CameraException.
     */
    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /**
     * Valid for instances whose primary is a String, such as kinds 4 and 18.
     */
    public String getTag() {
        return (String) this.primary;
    }

    @Override
    public boolean isReady() {
        return false;
    }


    @Override
    public String toString() {
        // Kind 6 prints groups from the sentinel's prev backwards, so the most recently polled
        // group comes first, with each key and its value count, for example GroupedLinkedMap(
        // {k1:2}, {k2:0} ). Kind 13 prints one row per tile slot. Kind 16 prints the two slots as
        // lower and upper bounds.
        switch (this.kind) {
            case 6:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LruNode lruNode = (LruNode) this.primary;
                LruNode lruNode2 = lruNode.prev;
                boolean z = false;
                while (!lruNode2.equals(lruNode)) {
                    sb.append('{');
                    sb.append(lruNode2.key);
                    sb.append(':');
                    ArrayList arrayList = lruNode2.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    lruNode2 = lruNode2.prev;
                    z = true;
                }
                // Removes the trailing comma and space left after the last group; with no groups
                // nothing was appended and nothing is removed.
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 13:
                Formatter formatter = new Formatter();
                try {
                    m2_2[] tileEntryArr = (m2_2[]) this.secondary;
                    int length = tileEntryArr.length;
                    int i = 0;
                    for (int i2 = 0; i2 < length; i2++) {
                        m2_2 tileEntry = tileEntryArr[i2];
                        // An empty slot prints its index and blank columns, for example 0 followed
                        // by an empty pair, so the row count always equals the array length.
                        if (tileEntry == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(i));
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(i), Integer.valueOf(tileEntry.f), Integer.valueOf(tileEntry.e));
                        }
                        i++;
                    }
                    String formatter2 = formatter.toString();
                    formatter.close();
                    return formatter2;
                } catch (Throwable th) {
                    try {
                        formatter.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            case 16:
                Object obj = this.primary;
                Object obj2 = this.secondary;
                StringBuilder sb2 = new StringBuilder("Bounds{lower=");
                sb2.append(obj);
                sb2.append(" upper=");
                sb2.append(obj2);
                sb2.append("}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    public Set getEmptySet() throws CameraException {
        // Returns the shared immutable empty set; adding to it throws
        // UnsupportedOperationException.
        return Collections.emptySet();
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 25 completes the ParamHolder with null and passes the result to
        // AppUtils.checkState. Every other kind copies the list into a new ArrayList before
        // completing the holder, so later changes to the caller's list do not reach it, and then
        // cancels the pending ScheduledFuture.
        switch (this.kind) {
            case 25:
                AppUtils.checkState(null, ((ParamHolder) this.primary).set(null));
                return;
            default:
                ArrayList arrayList = new ArrayList((List) obj);
                ((ParamHolder) this.primary).set(arrayList);
                ((ScheduledFuture) this.secondary).cancel(true);
                return;
        }
    }

    /**
     * Reference counted through the AtomicInteger in primary. Only the first acquire, when the
     * count goes from 0 to 1, opens the writable database through the static helper, and later
     * callers share it. Example: two callers raise the count to 2, and each must call
     * closeDatabase once before the database is closed.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (((AtomicInteger) this.primary).incrementAndGet() == 1) {
            this.secondary = database.getWritableDatabase();
        }
        return (SQLiteDatabase) this.secondary;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Closes the shared database only when the count drops to 0; any error from close is
     * swallowed.
     */
    public synchronized void closeDatabase() {
        try {
            if (((AtomicInteger) this.primary).decrementAndGet() == 0) {
                ((SQLiteDatabase) this.secondary).close();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Maps an absolute position to an array slot relative to the first index; with first 100,
     * position 103 gives slot 3.
     */
    public int indexOf(int i) {
        return i - ((TileIndex) this.primary).first;
    }

    /**
     * Delegates to the two-argument String and Object array constructor, giving a kind 18 query
     * with no bind arguments.
     */
    public TaskDispatcher(String str) {
        this(str, null);
    }

    /**
     * Copies the index so later changes to the caller's range do not resize this view. The slot
     * count is inclusive: first 10 and last 14 give 5 slots.
     */
    public TaskDispatcher(TileIndex tileIndex) {
        this.kind = 13;
        this.primary = new TileIndex(tileIndex);
        this.secondary = new m2_2[(tileIndex.last - tileIndex.first) + 1];
    }

    @Override
    public View getRoot() {
        // Both branches return primary, which for the kind 7 and kind 24 bindings is the root
        // layout.
        switch (this.kind) {
            case 7:
                return (ConstraintLayout) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

    /**
     * The position must lie inside the index range, or the first array access throws. If the exact
     * slot is empty it searches outward up to 4 slots, checking the lower side before the higher
     * at each distance. With first 100 and position 103 the order is slots 2, 4, 1, 5, 0, 6 and 7,
     * and slot -1 is skipped. It returns null when none of them holds a tile.
     */
    public m2_2 getNearestTile(int position) {
        m2_2[] tileEntryArr = (m2_2[]) this.secondary;
        m2_2 tileEntry = tileEntryArr[indexOf(position)];
        if (tileEntry != null) {
            return tileEntry;
        }
        for (int i = 1; i < 5; i++) {
            int indexOf = indexOf(position) - i;
            if (indexOf >= 0 && (tileEntry = tileEntryArr[indexOf]) != null) {
                return tileEntry;
            }
            int indexOf2 = indexOf(position) + i;
            if (indexOf2 < tileEntryArr.length && (tileEntry = tileEntryArr[indexOf2]) != null) {
                return tileEntry;
            }
        }
        return null;
    }



    /**
     * Posts the lookup to the executor in primary; for a kind 26 instance that executor has one
     * thread, so lookups run one at a time in the order they were posted.
     */
    @Override
    public void setCallback(AudioSaveCallback audioSaveCallback) {
        ((ExecutorService) this.primary).execute(new CachedRecordingLookup(this, audioSaveCallback, 0));
    }

    @Override
    public int getPriority(EncodeOptions encodeOptions) {
        // Fixed value for every input.
        return 2;
    }

    @Override
    public void onConfirm() {
        // Kind 28 shows the permission explanation dialog unless it is already added, then asks
        // for write storage permission. The chat item from primary travels in the result callback.
        // Every other kind shows a non-cancelable loading dialog and requests user info for the
        // string in primary, with this instance passed to the response handler.
        switch (this.kind) {
            case 28:
                app.callback.CallbackAdapter drawCallback = (app.callback.CallbackAdapter) this.secondary;
                AIDrawActivity aIDrawActivity = (AIDrawActivity) drawCallback.target;
                String string = aIDrawActivity.getString(R.string.ysai_storage_permission_write_prompt);
                PermissionDialog permissionDialog = aIDrawActivity.stateHolder;
                if (!permissionDialog.isAdded()) {
                    permissionDialog.title = aIDrawActivity.getString(R.string.ysai_permission_hint);
                    permissionDialog.message = string;
                    permissionDialog.show(aIDrawActivity.getSupportFragmentManager(), aIDrawActivity.tag);
                }
                PermissionRequest permissionRequest = AppUtils.createHolder((AIDrawActivity) drawCallback.target).permission("android.permission.WRITE_EXTERNAL_STORAGE");
                AIChatListItem aIChatListItem = (AIChatListItem) this.primary;
                permissionRequest.request(new StopCallback(this, 11, aIChatListItem));
                return;
            default:
                AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.secondary;
                int i = AIHomeRecordCardActivity.DEFAULT_CODE;
                String str = aIHomeRecordCardActivity.tag;
                LoadingDialog loadingDialog = aIHomeRecordCardActivity.loadingDialog;
                if (!loadingDialog.isAdded()) {
                    loadingDialog.setCancelable(false);
                    try {
                        loadingDialog.show(aIHomeRecordCardActivity.getSupportFragmentManager(), str);
                    } catch (IllegalStateException e) {
                        Logger2.error(str, "showLoadingDialog error");
                    }
                }
                UserInfoHolder.userInfo.request((String) this.primary, new DispatchHandler(27, this));
                return;
        }
    }

    @Override
    public void setListener(AppCallbacks appCallbacks) {
    }

    @Override
    public void start() {
        // Posts an event task only while the executor exists and has not been shut down, so
        // calling start after stop does nothing.
        ExecutorService executorService = (ExecutorService) this.primary;
        if (executorService == null || executorService.isShutdown()) {
            return;
        }
        executorService.execute(new EventMessage(4));
    }

    /**
     * Kind 17: the first range's minimum must not exceed the second's; AppUtils.checkArgument is
     * given false otherwise.
     */
    public TaskDispatcher(IntRange intRange, IntRange intRange2) {
        this.kind = 17;
        AppUtils.checkArgument(intRange.min <= intRange2.min);
        this.primary = intRange;
        this.secondary = intRange2;
    }

    /**
     * Kind 4 stores the string and the array; the last argument is not kept.
     */
    public TaskDispatcher(String str, String[] strArr, String str2) {
        this.kind = 4;
        this.primary = str;
        this.secondary = strArr;
    }

    public TaskDispatcher(int i) {
        this.kind = i;
        // Kind 6 builds the sentinel node and key map for the grouped LRU map. Kind 10 opens the
        // private preferences file, mode 0, and creates one editor for putString to reuse. Kind 26
        // creates a single-thread executor and leaves secondary null. Every other kind gets an
        // empty HashMap in primary, which getUnmodifiableMap snapshots.
        switch (i) {
            case 6:
                this.primary = new LruNode(null);
                this.secondary = new HashMap();
                return;
            case 10:
                Context context = AppContext.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("app_shared_preferences", 0);
                this.primary = sharedPreferences;
                this.secondary = sharedPreferences.edit();
                return;
            case 26:
                this.primary = Executors.newSingleThreadExecutor();
                return;
            default:
                this.primary = new HashMap();
                return;
        }
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    public TaskDispatcher(int i, boolean z) {
        this.kind = i;
    }

    @Override
    public void onDenied() {
        ((ThemeAttrs) this.secondary).onPermissionDenied((String[]) this.primary);
    }

    @Override
    public void onGranted() {
        ((ThemeAttrs) this.secondary).onPermissionGranted();
    }

    public TaskDispatcher(Context context, CameraRegistry cameraRegistry) {
        this.kind = 21;
        // Kind 21: primary is the platform camera service, looked up by its service name.
        this.primary = (CameraManager) context.getSystemService("camera");
        this.secondary = cameraRegistry;
    }

    /**
     * Returns null both when no row matches the key and when the stored value is SQL NULL. The
     * cursor is closed and the pooled query released in finally, so neither leaks when reading
     * throws.
     */
    public Long getLongValue(String key) {
        RoomDatabase workDatabase = (RoomDatabase) this.primary;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        workDatabase.assertNotSuspendingTransaction();
        Cursor cursor = AppContext.query(workDatabase, query);
        try {
            Long l = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    l = Long.valueOf(cursor.getLong(0));
                }
            }
            return l;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions encodeOptions) {
        // Takes the bitmap out of the drawable behind the reference, wraps it with the sink in
        // primary, and lets the encoder in secondary write it to the file.
        ResourceReference resourceReference = (ResourceReference) obj;
        return ((ImageEncoder) this.secondary).encode(new BitmapResource(((BitmapDrawable) resourceReference.get()).getBitmap(), (BitmapSink) this.primary), file, encodeOptions);
    }

    /**
     * Makes the read-only copy on the first call and returns that same copy afterwards, so entries
     * added to the primary map later are not seen.
     */
    public synchronized Map getUnmodifiableMap() {
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * Kind 3 holding an Animator in secondary; primary stays null, which tells it apart from the
     * Animation form.
     */
    public TaskDispatcher(Animator animator) {
        this.kind = 3;
        this.primary = null;
        this.secondary = animator;
    }

    /**
     * Kind 3 holding an Animation in primary, with secondary null.
     */
    public TaskDispatcher(Animation animation) {
        this.kind = 3;
        this.primary = animation;
        this.secondary = null;
    }


    /**
     * Kind 20: postValue delivers its value on the main thread later, so reading the LiveData
     * right after construction may still return null.
     */
    public TaskDispatcher(CommandFrame commandFrame) {
        this.kind = 20;
        this.primary = commandFrame;
        MutableLiveData liveData = new MutableLiveData();
        this.secondary = liveData;
        liveData.postValue(new ValueHolder(5, null));
    }

    /**
     * Kind 18: rejects a null query; bindArgs may be null, as the one-string constructor passes.
     */
    public TaskDispatcher(String query, Object[] bindArgs) {
        this.kind = 18;
        Intrinsics.checkNotNullParameter(query, "query");
        this.primary = query;
        this.secondary = bindArgs;
    }

    /**
     * General form: the first object goes to primary and the second to secondary, the reverse of
     * the four-argument constructor.
     */
    public TaskDispatcher(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 7 binding that keeps only the root layout and the wheel layout; the other views are not
     * stored.
     */
    public TaskDispatcher(ConstraintLayout constraintLayout, ShapeTextView shapeTextView, ShapeTextView shapeTextView2, TimeWheelLayout timeWheelLayout, TextView textView) {
        this.kind = 7;
        this.primary = constraintLayout;
        this.secondary = timeWheelLayout;
    }

    /**
     * Kind 1: both arguments must be non-null, and the executor in secondary runs the stop tasks
     * built by stopWork.
     */
    public TaskDispatcher(TaskProcessor taskProcessor, ChipBinding chipBinding) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(taskProcessor, "processor");
        Intrinsics.checkNotNullParameter(chipBinding, "workTaskExecutor");
        this.primary = taskProcessor;
        this.secondary = chipBinding;
    }
}
