/*
 * Wraps one small action in a Runnable so it can be posted to an executor or handler and run
 * later. The constructor stores an integer selector and two untyped objects, and run() casts both
 * objects to the types that selector expects and performs one action. The actions register camera
 * listeners, prune capture schedulers, release surfaces, read three Room tables newest-first into
 * lists, stop speech playback, and convert a cached PCM recording into an MP3. They also track
 * session states to start or cancel a stream setup chain, and forward calls to Bluetooth,
 * publisher and file-reading helpers. A caller must pair each selector with objects of matching
 * types, because a mismatch only fails with ClassCastException when run() executes.
 */
package app.dispatch4;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.jl_bt_ota.thread.ReadFileThread;
import com.qualcomm.qti.gaiaclient.core.bluetooth.connection.ConnectionThread;
import com.qualcomm.qti.gaiaclient.core.bluetooth.uuids.UuidFetcher;
import com.qualcomm.qti.gaiaclient.core.publications.core.Publisher;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.ui.CallTransSummaryActivity;

import app.viewmodel.CallTransInfoListCallback;
import app.viewmodel.RecordSaver;
import app.viewmodel.ResultDispatcher;

import app.speech.ResultCallback;
import app.speech.SdkInitManager;
import app.speech.TranscriptRepository;
import app.speech.TtsManager;
import app.speech.UserInfoHolder;

import app.speech2.AstSpeechModel;
import app.speech2.RtasrModelImpl;

import app.dispatch2.MultiRoleHolder;
import app.dispatch2.ViewModelProvider;

import app.util.AppUtils;

import app.ui.handlers.WebPageClient;

import app.bindings.ItemDeviceAuthBinding;
import app.callbacks.CallbackRunnable;
import app.camera.DeferrableSurface;
import app.camera.ListenerHub;
import app.camera.ProgressCallback;
import app.camera.ResultListener;
import app.camera.SessionHolder;
import app.camera.SessionState;
import app.camera.StateEvent;
import app.camera.UseCase;
import app.camera.ValueCallback;
import app.camerastate.StateListener;
import app.capture.Dispatcher;
import app.capture.Disposable;
import app.capture.Event;
import app.capture.ProgressSource;
import app.util.StringUtils;
import async.ParamHolder;
import app.core.AppContext;
import util.CursorUtil;
import app.database.DbUtil;
import app.device.EarphoneUtil;
import app.format.FileNames;
import app.functions.IndexedFunction;
import futures.ChainedFuture;
import app.futures.ConfigItem;
import app.futures.FutureChain;
import app.futures.FutureUtils;
import app.futures.ListenerTask;
import util.Logger2;
import app.storage.StoragePaths;
import app.stream.StateCallback;
import app.stream.StreamState;

import device.CallTransDao;
import device.DeviceManager;
import device.ItemAiChatImageBinding;

import eventbus.LookupState;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * Runs one of several deferred tasks, chosen by {@code taskType}, on {@code target} with {@code argument}.
 */
public final  class TaskDispatcher implements Runnable {
    /**
     * Chooses the branch run() takes. Values 0 to 28 have explicit cases, and any other value
     * falls through to the default branch, which treats target as a web page client.
     */
    public final  int taskType;
    /**
     * The object the chosen action works on. Its runtime type must match what the selected case
     * casts it to; nothing is checked at construction.
     */
    public final  Object target;
    /**
     * Second input for the action, often a callback or holder that receives the result. Cases 14
     * and 16 check it for null; the other cases use it without a check.
     */
    public final  Object argument;

    /**
     * Stores the three values as given. Note the parameter order: target first, then the selector,
     * then the argument, which differs from the field order.
     */
    public TaskDispatcher(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each call executes exactly one branch, so running the same instance twice repeats its
     * action, for example registering a listener twice or querying a table twice.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Every case casts target and argument to its own types and then returns. A wrong pairing
        // surfaces here as ClassCastException, on whatever thread runs the task.
        switch (this.taskType) {
            case 0:
                DeviceScanModel deviceScanModel = (DeviceScanModel) this.target;
                ParamHolder paramHolder = (ParamHolder) this.argument;
                // The task takes the scan model's timestamp at the moment this case runs, not when
                // the asynchronous job later starts.
                DeviceTask deviceTask = new DeviceTask(deviceScanModel, deviceScanModel.getTimestamp());
                // The callable built from the task runs on the I/O executor, and its outcome is
                // routed to paramHolder; this case returns without waiting for it.
                FutureUtils.runAsync(true, EarphoneUtil.toCallable(deviceTask), paramHolder, StringUtils.getIoExecutor());
                return;
            case 1:
                ((ListenerHub) this.target).addResultListener((ResultListener) this.argument);
                return;
            case 2:
                ((ListenerHub) this.target).addStateListener((StateListener) this.argument);
                return;
            case 3:
                // The schedulers collection is treated as a HashSet, so matches are tested in no
                // particular order.
                SchedulerHolder schedulerHolder = (SchedulerHolder) this.target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                // Matches are gathered into a separate set first because removing from schedulers
                // while iterating it with this iterator would throw
                // ConcurrentModificationException.
                HashSet hashSet = new HashSet();
                Iterator it = ((HashSet) schedulerHolder.schedulers).iterator();
                while (it.hasNext()) {
                    Scheduler scheduler = (Scheduler) it.next();
                    // Each scheduler whose test accepts this capture result is collected. For
                    // example, with three schedulers of which two match, both matching ones are
                    // removed and one stays registered.
                    if (scheduler.matches(totalCaptureResult)) {
                        hashSet.add(scheduler);
                    }
                }
                // Removal is attempted only when something matched. Both paths then return the
                // same way, so an empty match simply leaves the set untouched.
                if (!hashSet.isEmpty()) {
                    ((HashSet) schedulerHolder.schedulers).removeAll(hashSet);
                    return;
                }
                return;
            case 4:
                LoadingDialog loadingDialog = (LoadingDialog) this.target;
                ParamHolder paramHolder2 = (ParamHolder) this.argument;
                // A null binding means there is no view to read from, so the holder is completed
                // with FALSE instead of a parsed value.
                ItemDeviceAuthBinding itemDeviceAuthBinding = loadingDialog.binding;
                if (itemDeviceAuthBinding != null) {
                    String readText = LoadingDialog.readText(itemDeviceAuthBinding);
                    // The text read from the binding is parsed by the dialog's helper, and
                    // whatever the parse returns completes the holder.
                    paramHolder2.setResult(loadingDialog.helper.parse(readText));
                    return;
                }
                paramHolder2.setResult(Boolean.FALSE);
                return;
            case 5:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                return;
            case 6:
                LoadingDialog loadingDialog2 = (LoadingDialog) this.target;
                String str = (String) this.argument;
                // Logs the use case name going inactive before the use case map is read or
                // changed.
                loadingDialog2.log("Use case " + str + " INACTIVE", (Throwable) null);
                LinkedHashMap<String, UseCase> linkedHashMap = (LinkedHashMap<String, UseCase>) loadingDialog2.helper.useCases;
                // An unknown name leaves the map unchanged, but updateState still runs below.
                if (linkedHashMap.containsKey(str)) {
                    UseCase useCase = linkedHashMap.get(str);
                    useCase.active = false;
                    // A pinned use case stays in the map marked inactive; only unpinned ones are
                    // removed. For example, an unpinned entry named X disappears, while a pinned X
                    // remains with active set to false.
                    if (!useCase.pinned) {
                        linkedHashMap.remove(str);
                    }
                }
                // State is recomputed after every run of this case, whether or not the map
                // changed.
                loadingDialog2.updateState();
                return;
            case 7:
                // Cases 7, 8 and 9 only hand target and argument to static methods on the
                // connection thread, the UUID fetcher and the publisher classes.
                ConnectionThread.a((ConnectionThread) this.target, (BluetoothSocket) this.argument);
                return;
            case 8:
                UuidFetcher.a((UuidFetcher) this.target, (Context) this.argument);
                return;
            case 9:
                Publisher.b((Consumer) this.target, (Subscriber) this.argument);
                return;
            case 10:
                TranscriptRepository transcriptRepository = (TranscriptRepository) this.target;
                ResultCallback resultCallback = (ResultCallback) this.argument;
                // Gets the record DAO from the repository's database and runs a raw query on the
                // DAO's database object directly, rather than through a DAO method.
                ItemAiChatImageBinding recordInfoDao = transcriptRepository.database.getRecordDao();
                // The query has zero bound arguments and orders rows by id descending, so index 0
                // of the resulting list is the record with the highest id.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
                RoomDatabase roomDatabase = (RoomDatabase) recordInfoDao.database;
                // This is Room's check that the blocking read is not made from inside a suspending
                // transaction; the whole query runs synchronously on the current thread.
                roomDatabase.assertNotSuspendingTransaction();
                Cursor query = DbUtil.query(roomDatabase, acquire);
                ArrayList arrayList;
                try {
                    // Column indexes are looked up once by name before the loop, so the loop does
                    // not depend on the order of columns in the table.
                    int columnIndex = CursorUtil.getColumnIndex(query, "id");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "title");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "record_type");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "start_time");
                    int columnIndex5 = CursorUtil.getColumnIndex(query, "end_time");
                    int columnIndex6 = CursorUtil.getColumnIndex(query, "add_time");
                    int columnIndex7 = CursorUtil.getColumnIndex(query, "duration");
                    int columnIndex8 = CursorUtil.getColumnIndex(query, "tag");
                    int columnIndex9 = CursorUtil.getColumnIndex(query, "file_path");
                    int columnIndex10 = CursorUtil.getColumnIndex(query, "list_data");
                    int columnIndex11 = CursorUtil.getColumnIndex(query, "text_data");
                    int columnIndex12 = CursorUtil.getColumnIndex(query, "summary_data");
                    int columnIndex13 = CursorUtil.getColumnIndex(query, "mind_map_data");
                    int columnIndex14 = CursorUtil.getColumnIndex(query, "lang");
                    // The list is sized to the row count. An empty table yields an empty list,
                    // which is still passed to the callback.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
                        recordInfoEntity.id = query.getLong(columnIndex);
                        // Text columns turn SQL NULL into a null field. The numeric columns id,
                        // record_type, times and duration are read with getLong or getInt without
                        // a null check.
                        recordInfoEntity.title = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        recordInfoEntity.recordType = query.getInt(columnIndex3);
                        recordInfoEntity.startTime = query.getLong(columnIndex4);
                        recordInfoEntity.endTime = query.getLong(columnIndex5);
                        recordInfoEntity.addTime = query.getLong(columnIndex6);
                        recordInfoEntity.duration = query.getLong(columnIndex7);
                        recordInfoEntity.tag = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                        recordInfoEntity.filePath = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                        recordInfoEntity.listData = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                        recordInfoEntity.textData = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                        recordInfoEntity.summaryData = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                        recordInfoEntity.mindMapData = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                        recordInfoEntity.lang = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                        arrayList.add(recordInfoEntity);
                    }
                } catch (Throwable th) {
                    query.close();
                    acquire.release();
                    throw th;
                }
                query.close();
                acquire.release();
                // The callback receives the list on the thread running this task, after the cursor
                // and query have been released.
                resultCallback.onResult(arrayList);
                return;
            case 11:
                TranscriptRepository transcriptRepository2 = (TranscriptRepository) this.target;
                CallTransInfoListCallback callTransInfoListCallback = (CallTransInfoListCallback) this.argument;
                // Same pattern as case 10, but against the call translation table through its
                // DAO's payload, which is treated as the Room database.
                CallTransDao callTransDao = transcriptRepository2.database.getCallTransDao();
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT * FROM call_trans_info ORDER BY id DESC", 0);
                RoomDatabase roomDatabase2 = (RoomDatabase) callTransDao.payload;
                roomDatabase2.assertNotSuspendingTransaction();
                Cursor query2 = DbUtil.query(roomDatabase2, acquire2);
                ArrayList arrayList2;
                try {
                    int columnIndex15 = CursorUtil.getColumnIndex(query2, "id");
                    int columnIndex16 = CursorUtil.getColumnIndex(query2, "title");
                    int columnIndex17 = CursorUtil.getColumnIndex(query2, "record_type");
                    int columnIndex18 = CursorUtil.getColumnIndex(query2, "start_time");
                    int columnIndex19 = CursorUtil.getColumnIndex(query2, "end_time");
                    int columnIndex20 = CursorUtil.getColumnIndex(query2, "add_time");
                    int columnIndex21 = CursorUtil.getColumnIndex(query2, "duration");
                    int columnIndex22 = CursorUtil.getColumnIndex(query2, "tag");
                    int columnIndex23 = CursorUtil.getColumnIndex(query2, "file_path");
                    int columnIndex24 = CursorUtil.getColumnIndex(query2, "list_data");
                    int columnIndex25 = CursorUtil.getColumnIndex(query2, "text_data");
                    int columnIndex26 = CursorUtil.getColumnIndex(query2, "summary_data");
                    int columnIndex27 = CursorUtil.getColumnIndex(query2, "mind_map_data");
                    // This table has two language columns, lang_our and lang_other, in place of
                    // the single lang column of record_info.
                    int columnIndex28 = CursorUtil.getColumnIndex(query2, "lang_our");
                    int columnIndex29 = CursorUtil.getColumnIndex(query2, "lang_other");
                    arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        CallTransInfoEntity callTransInfoEntity = new CallTransInfoEntity();
                        // The id column is stored in callId on this entity, not in a field named
                        // id.
                        callTransInfoEntity.callId = query2.getLong(columnIndex15);
                        callTransInfoEntity.title = query2.isNull(columnIndex16) ? null : query2.getString(columnIndex16);
                        callTransInfoEntity.recordType = query2.getInt(columnIndex17);
                        callTransInfoEntity.startTime = query2.getLong(columnIndex18);
                        callTransInfoEntity.endTime = query2.getLong(columnIndex19);
                        callTransInfoEntity.addTime = query2.getLong(columnIndex20);
                        callTransInfoEntity.duration = query2.getLong(columnIndex21);
                        callTransInfoEntity.tag = query2.isNull(columnIndex22) ? null : query2.getString(columnIndex22);
                        callTransInfoEntity.filePath = query2.isNull(columnIndex23) ? null : query2.getString(columnIndex23);
                        callTransInfoEntity.listData = query2.isNull(columnIndex24) ? null : query2.getString(columnIndex24);
                        callTransInfoEntity.textData = query2.isNull(columnIndex25) ? null : query2.getString(columnIndex25);
                        callTransInfoEntity.summaryData = query2.isNull(columnIndex26) ? null : query2.getString(columnIndex26);
                        callTransInfoEntity.mindMapData = query2.isNull(columnIndex27) ? null : query2.getString(columnIndex27);
                        callTransInfoEntity.langOur = query2.isNull(columnIndex28) ? null : query2.getString(columnIndex28);
                        callTransInfoEntity.langOther = query2.isNull(columnIndex29) ? null : query2.getString(columnIndex29);
                        arrayList2.add(callTransInfoEntity);
                    }
                } catch (Throwable th2) {
                    query2.close();
                    acquire2.release();
                    throw th2;
                }
                query2.close();
                acquire2.release();
                // The callback gets rows newest id first, or an empty list if the table has no
                // rows.
                callTransInfoListCallback.onResult(arrayList2);
                return;
            case 12:
                TranscriptRepository transcriptRepository3 = (TranscriptRepository) this.target;
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.argument;
                DeviceManager simulInterpDao = transcriptRepository3.database.getSimulInterpDao();
                // The simultaneous interpretation table has fewer columns: two languages, start
                // and end times, and one data text.
                RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
                RoomDatabase roomDatabase3 = (RoomDatabase) simulInterpDao.payload;
                roomDatabase3.assertNotSuspendingTransaction();
                Cursor query3 = DbUtil.query(roomDatabase3, acquire3);
                ArrayList arrayList3;
                try {
                    int columnIndex30 = CursorUtil.getColumnIndex(query3, "id");
                    int columnIndex31 = CursorUtil.getColumnIndex(query3, "title");
                    int columnIndex32 = CursorUtil.getColumnIndex(query3, "src_language");
                    int columnIndex33 = CursorUtil.getColumnIndex(query3, "tran_language");
                    int columnIndex34 = CursorUtil.getColumnIndex(query3, "start_time");
                    int columnIndex35 = CursorUtil.getColumnIndex(query3, "end_time");
                    int columnIndex36 = CursorUtil.getColumnIndex(query3, "data");
                    arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        SimulInterpInfoEntity simulInterpInfoEntity = new SimulInterpInfoEntity();
                        simulInterpInfoEntity.id = query3.getLong(columnIndex30);
                        simulInterpInfoEntity.title = query3.isNull(columnIndex31) ? null : query3.getString(columnIndex31);
                        simulInterpInfoEntity.srcLanguage = query3.isNull(columnIndex32) ? null : query3.getString(columnIndex32);
                        simulInterpInfoEntity.tranLanguage = query3.isNull(columnIndex33) ? null : query3.getString(columnIndex33);
                        simulInterpInfoEntity.startTime = query3.getLong(columnIndex34);
                        simulInterpInfoEntity.endTime = query3.getLong(columnIndex35);
                        simulInterpInfoEntity.data = query3.isNull(columnIndex36) ? null : query3.getString(columnIndex36);
                        arrayList3.add(simulInterpInfoEntity);
                    }
                } finally {
                    query3.close();
                    acquire3.release();
                }
                // Called only after a successful read; an exception from the query propagates out
                // of run() instead.
                resultDispatcher.onResult(arrayList3);
                return;
            case 13:
                SdkInitManager sdkInitManager = (SdkInitManager) this.target;
                StopCallback stateChangeCallback = (StopCallback) this.argument;
                // Reads the key from the shared user info holder and initializes the AI SDK with
                // it synchronously, on this thread.
                String str2 = (String) UserInfoHolder.userInfo.key;
                FeatureAi.getInstance().initSDK(str2);
                // The static ready flag is set only after initSDK returns. If initSDK throws, the
                // flag keeps its old value and the callback is never posted.
                SdkInitManager.ready = true;
                // The callback is wrapped in a CallbackRunnable with selector 15 and posted to the
                // main handler, so it runs on that handler's thread, not on this one.
                sdkInitManager.mainHandler.post(new CallbackRunnable(15, stateChangeCallback));
                return;
            case 14:
                TtsManager ttsManager = (TtsManager) this.target;
                Runnable runnable = (Runnable) this.argument;
                // When no tts engine exists, the stop call is skipped, but the local playback
                // state below is still reset.
                if (ttsManager.tts != null) {
                    Logger2.info("TTSManager", "stopTTS = " + ttsManager.tts);
                    ttsManager.tts.stop();
                }
                // Marks playback as stopped, clears the queue and stops the audio buffer before
                // announcing the end, so listeners see a fully reset manager.
                ttsManager.playing = false;
                ttsManager.queue.clear();
                ttsManager.audioBuffer.stop();
                ttsManager.notifyPlayEnd("TTSManager");
                // The optional follow-up runs last, after the end notification; a null runnable is
                // skipped.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 15:
                com.bumptech.glide.manager.s_2 userInfoState = (com.bumptech.glide.manager.s_2) this.target;
                ProgressCallback progressCallback = (ProgressCallback) this.argument;
                // Reports the state object to the callback as progress. Case 17 does the same with
                // a progress source as the value.
                progressCallback.onProgress(userInfoState);
                return;
            case 16:
                Disposable disposable = (Disposable) this.target;
                Disposable nextDisposable = (Disposable) this.argument;
                // The first disposable is always disposed; the second is disposed only when it is
                // not null.
                disposable.dispose();
                if (nextDisposable != null) {
                    nextDisposable.dispose();
                }
                return;
            case 17:
                ProgressSource progressSource = (ProgressSource) this.target;
                ProgressCallback progressCallback2 = (ProgressCallback) this.argument;
                progressCallback2.onProgress(progressSource);
                return;
            case 18:
                ((Dispatcher) this.target).dispatch((Event) this.argument);
                return;
            case 19:
                // Unlike cases 20 to 22, target is not read and no PCM stream is closed before the
                // conversion.
                RecordSaver recordSaver = (RecordSaver) this.argument;
                // Convert the cached PCM recording into an MP3 file under the app's files directory.
                Context context = AppContext.context;
                // The source path is the cache directory, a separator, and temp_record_audio.pcm.
                // Cases 19 to 22 use the same fixed name, so they all read the same cached file.
                String pcmPath = FileNames.join(new StringBuilder().append(context.getCacheDir()), File.separator, "temp_record_audio.pcm");
                // The destination is the files directory, the record audio path constant, the
                // formatted current time, and the .mp3 extension.
                String sb = context.getFilesDir() + StoragePaths.RECORD_AUDIO_PATH + AppUtils.formatDateTime(System.currentTimeMillis()) + ".mp3";
                File file = new File(sb);
                // Parent directories are created only when the target file does not exist yet. The
                // mkdirs result is only logged; it is also false when the directories already
                // exist.
                if (!file.exists()) {
                    Logger2.debug("CallTransModelImpl", "mkdirs result " + file.getParentFile().mkdirs());
                }
                // The converter gets the source path, the destination path and a short value: 2
                // here and 1 in cases 20 to 22. A true result passes the MP3 path to the saver;
                // otherwise the saver gets null.
                if (com.bumptech.glide.c_2.n(pcmPath, sb, (short) 2)) {
                    recordSaver.onResult(sb);
                    return;
                } else {
                    recordSaver.onResult(null);
                    return;
                }
            case 20:
                AstSpeechModel astSpeechModel = (AstSpeechModel) this.target;
                RecordSaver recordSaver2 = (RecordSaver) this.argument;
                // The model's PCM output stream is closed before the converter reads the cached
                // file below.
                astSpeechModel.closePcmOutputStream();
                Context context2 = AppContext.context;
                String pcmPath2 = FileNames.join(new StringBuilder().append(context2.getCacheDir()), File.separator, "temp_record_audio.pcm");
                String sb2 = context2.getFilesDir() + StoragePaths.RECORD_AUDIO_PATH + AppUtils.formatDateTime(System.currentTimeMillis()) + ".mp3";
                File file2 = new File(sb2);
                if (!file2.exists()) {
                    Logger2.debug("RTASRModelImplAST", "mkdirs result " + file2.getParentFile().mkdirs());
                }
                // Same path building and conversion as case 19, but with 1 as the short value and
                // a different log tag.
                if (com.bumptech.glide.c_2.n(pcmPath2, sb2, (short) 1)) {
                    recordSaver2.onResult(sb2);
                    return;
                } else {
                    recordSaver2.onResult(null);
                    return;
                }
            case 21:
                RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) this.target;
                RecordSaver recordSaver3 = (RecordSaver) this.argument;
                // Closes the model's PCM stream before the shared cached file is converted.
                rtasrModelImpl.closePcmStream();
                Context context3 = AppContext.context;
                String pcmPath3 = FileNames.join(new StringBuilder().append(context3.getCacheDir()), File.separator, "temp_record_audio.pcm");
                String sb3 = context3.getFilesDir() + StoragePaths.RECORD_AUDIO_PATH + AppUtils.formatDateTime(System.currentTimeMillis()) + ".mp3";
                File file3 = new File(sb3);
                if (!file3.exists()) {
                    Logger2.debug("RTASRModelImplIf", "mkdirs result " + file3.getParentFile().mkdirs());
                }
                if (com.bumptech.glide.c_2.n(pcmPath3, sb3, (short) 1)) {
                    recordSaver3.onResult(sb3);
                    return;
                } else {
                    recordSaver3.onResult(null);
                    return;
                }
            case 22:
                RtasrModelImpl rtasrModelImpl2 = (RtasrModelImpl) this.target;
                RecordSaver recordSaver4 = (RecordSaver) this.argument;
                // The overseas variant closes its own stream and otherwise runs the same
                // conversion as case 21, under another log tag.
                rtasrModelImpl2.closePcmStreamOversea();
                Context context4 = AppContext.context;
                String pcmPath4 = FileNames.join(new StringBuilder().append(context4.getCacheDir()), File.separator, "temp_record_audio.pcm");
                String sb4 = context4.getFilesDir() + StoragePaths.RECORD_AUDIO_PATH + AppUtils.formatDateTime(System.currentTimeMillis()) + ".mp3";
                File file4 = new File(sb4);
                if (!file4.exists()) {
                    Logger2.debug("RTASRModelImplIfOversea", "mkdirs result " + file4.getParentFile().mkdirs());
                }
                if (com.bumptech.glide.c_2.n(pcmPath4, sb4, (short) 1)) {
                    recordSaver4.onResult(sb4);
                    return;
                } else {
                    recordSaver4.onResult(null);
                    return;
                }
            case 23:
                final DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                final String str3 = (String) this.argument;
                try {
                    // Blocks until the termination future completes. On normal completion, the
                    // static id counter is decremented and passed with the use counter and message
                    // to notifyTerminated.
                    deferrableSurface.termination.get();
                    deferrableSurface.notifyTerminated(DeferrableSurface.idCounter.decrementAndGet(), DeferrableSurface.useCounter.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    AppContext.logWarning("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str3);
                    synchronized (deferrableSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, Integer.valueOf(deferrableSurface.count)), e);
                    }
                }
            case 24:
                ConfigItem configItem = (ConfigItem) this.target;
                ParamHolder paramHolder3 = (ParamHolder) this.argument;
                // If the future has already finished, nothing happens. Otherwise the holder fails
                // with a TimeoutException and the item is cancelled with interruption allowed.
                if (!configItem.future.isDone()) {
                    paramHolder3.setError(new TimeoutException("Cannot complete surfaceList within 5000"));
                    configItem.cancel(true);
                    return;
                }
                return;
            case 25:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                ValueCallback valueCallback = (ValueCallback) this.argument;
                ((androidx.lifecycle.MutableLiveData) multiRoleHolder.first).removeObserver(valueCallback);
                return;
            case 26:
                ValueCallback valueCallback2 = (ValueCallback) this.target;
                StateEvent stateEvent = (StateEvent) this.argument;
                // Events are ignored entirely once the callback's active flag reads false.
                if (valueCallback2.active.get()) {
                    LookupState findState = valueCallback2.findState;
                    SessionState state = stateEvent.state;
                    StreamState streamState = StreamState.IDLE;
                    // Closing, closed, releasing and released all set the stream state to IDLE. If
                    // a setup chain was started, it is cancelled without interruption and cleared,
                    // so a later open can start a new one.
                    if (state == SessionState.CLOSING || state == SessionState.CLOSED || state == SessionState.RELEASING || state == SessionState.RELEASED) {
                        findState.updateStreamState(streamState);
                        if (findState.initialized) {
                            findState.initialized = false;
                            Future future = (FutureChain) findState.payload;
                            if (future != null) {
                                future.cancel(false);
                                findState.payload = null;
                            }
                        }
                    } else if ((state == SessionState.OPENING || state == SessionState.OPEN || state == SessionState.PENDING_OPEN) && !findState.initialized) {
                        final SessionHolder sessionHolder = (SessionHolder) findState.holder;
                        findState.updateStreamState(streamState);
                        final ArrayList arrayList4 = new ArrayList();
                        // The first stage runs a callable built from the lookup state, the session
                        // holder and a shared list, then transforms its result through a state
                        // callback on the I/O executor.
                        ChainedFuture transformAsync = FutureUtils.transformAsync(FutureChain.wrap(EarphoneUtil.toCallable(new com.jieli.bluetooth.impl.callback.r_2(findState, sessionHolder, arrayList4, 1))), new StateCallback(findState), StringUtils.getIoExecutor());
                        // A second transform stage follows. The resulting chain is stored in
                        // payload so a later closing state can cancel it.
                        FutureChain futureChain = FutureUtils.transformAsync(transformAsync, new IndexedFunction(4, new StateCallback(findState)), StringUtils.getIoExecutor());
                        findState.payload = futureChain;
                        // When the chain finishes, the listener task receives the same list and
                        // session holder used by the first stage; stages and listener all run on
                        // the I/O executor.
                        futureChain.addListener(new ListenerTask(futureChain, 0, new ViewModelProvider(findState, arrayList4, sessionHolder)), StringUtils.getIoExecutor());
                        // Set only after the chain has been stored, so a non-null payload and a
                        // true flag go together.
                        findState.initialized = true;
                    }
                }
                return;
            case 27:
                // Cases 27 and 28 forward an error object or a byte array to static helpers of the
                // file reading thread.
                ReadFileThread.a((ReadFileThread) this.target, (BaseError) this.argument);
                return;
            case 28:
                ReadFileThread.b((ReadFileThread) this.target, (byte[]) this.argument);
                return;
            default:
                // Any selector outside 0 to 28 lands here. Target is cast to a web page client and
                // argument to a string, and the client's activity field must hold a call
                // translation summary activity.
                WebPageClient webPageClient = (WebPageClient) this.target;
                String str4 = (String) this.argument;
                ((CallTransSummaryActivity) webPageClient.activity).renderMindMap(str4);
                return;
        }
    }
}
