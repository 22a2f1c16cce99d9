/*
 * Handles the result of a call-translation record lookup for SummaryViewModel3, with the branch
 * chosen by kind. Kind 0 publishes the record's title, decoded list JSON, file path and stored
 * texts into the view model. For both the summary and the mind-map result it then does one of
 * three things: posts SUCCESS with the stored content, resumes polling with a task id saved in
 * SharedPreferences under a key ending in lastTime, or posts IDLE. Any other kind queues a
 * DatabaseTask with the record's callId on the repository executor, deletes the record's file and
 * removes both saved task ids.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import com.selviro.ai.database.entity.CallTransInfoEntity;

import app.bridge.CallbackAdapter;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.text.AppCallbacks;
import files.FileUtils;
import app.util.StringUtils;
import util.JsonUtils;
import util.Logger2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 处理查询通话翻译信息的回调
 */

public final class CallTransInfoHandler implements ResultCallback {

    /**
     * Selects the branch in onResult: 0 loads the record into the view model, and any other value
     * runs the cleanup branch.
     */
    public final int kind;
    /**
     * View model whose LiveData, texts and polling state both branches read or write.
     */
    public final SummaryViewModel3 owner;

    /**
     * 创建处理器实例
     *
     * @param owner SummaryViewModel3 实例
     * @param kind  类型标识
     */
    public CallTransInfoHandler(SummaryViewModel3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        int kind = this.kind;
        SummaryViewModel3 vm = this.owner;
        // The cast happens before the switch; kind 0 reads the entity's fields with no null check,
        // so it needs a non-null result, while the default branch tolerates null.
        CallTransInfoEntity entity = (CallTransInfoEntity) result;
        switch (kind) {
            case 0: {
                Logger2.debug("CallTransSummaryViewModel", "fetchRecordInfo data = " + entity);
                // Each LiveData is created here if still null, so posting never hits a null field.
                if (vm.errorLive == null) {
                    vm.errorLive = new androidx.lifecycle.MutableLiveData();
                }
                // postValue is used so the update reaches observers on the main thread whatever
                // thread this callback runs on.
                vm.errorLive.postValue(entity.title);
                String mindMapData = entity.listData;
                // An empty string skips decoding, and a decoded null or empty list is not posted,
                // so observers keep any earlier value.
                if (!StringUtils.isEmpty(mindMapData)) {
                    Type type = new ChatListTypeToken().type;
                    List data = JsonUtils.GSON.fromJson(mindMapData, type);
                    if (data != null && !data.isEmpty()) {
                        if (vm.mindMapLive == null) {
                            vm.mindMapLive = new androidx.lifecycle.MutableLiveData();
                        }
                        vm.mindMapLive.postValue(data);
                    }
                }
                if (vm.chatLive == null) {
                    vm.chatLive = new androidx.lifecycle.MutableLiveData();
                }
                vm.chatLive.postValue(entity.filePath);
                // transcript and pendingId are plain fields set directly, not posted through
                // LiveData.
                vm.transcript = entity.textData;
                vm.pendingId = entity.langOur;
                String summaryData = entity.summaryData;
                ProcessState idle = ProcessState.IDLE;
                ProcessState processing = ProcessState.PROCESSING;
                ProcessState success = ProcessState.SUCCESS;
                // Stored summary text makes the result final, with no polling. When it is empty
                // and preferences hold a task id, summaryText takes that id, the state goes to
                // PROCESSING and polling resumes; with no saved id the state is IDLE.
                if (!StringUtils.isEmpty(summaryData)) {
                    vm.hasResult = true;
                    vm.getContentLive().postValue(summaryData);
                    vm.getMindMapState().postValue(success);
                } else {
                    CallbackAdapter mgr = CallbackAdapter.getInstance();
                    // For lastTime 42 the key is summary_task_id_42, the same key the default
                    // branch and TaskPollRunnable remove.
                    String key = "summary_task_id_" + vm.lastTime;
                    String taskId = ((SharedPreferences) mgr.primary).getString(key, null);
                    if (!StringUtils.isEmpty(taskId)) {
                        vm.summaryText = taskId;
                        vm.getMindMapState().postValue(processing);
                        // summaryText is set first so it already holds the task id when polling
                        // begins.
                        vm.startSummaryPolling();
                    } else {
                        vm.getMindMapState().postValue(idle);
                    }
                }
                String mindMapContent = entity.mindMapData;
                // Mirrors the summary branch for mindMapData, using summaryReady, getSummaryLive,
                // getSummaryState and the mind_map_task_id_ key.
                if (!StringUtils.isEmpty(mindMapContent)) {
                    vm.summaryReady = true;
                    vm.getSummaryLive().postValue(mindMapContent);
                    vm.getSummaryState().postValue(success);
                } else {
                    CallbackAdapter mgr = CallbackAdapter.getInstance();
                    String key = "mind_map_task_id_" + vm.lastTime;
                    String taskId = ((SharedPreferences) mgr.primary).getString(key, null);
                    if (!StringUtils.isEmpty(taskId)) {
                        vm.mindMapText = taskId;
                        vm.getSummaryState().postValue(processing);
                        vm.startMindMapPolling();
                    } else {
                        vm.getSummaryState().postValue(idle);
                    }
                }
                break;
            }
            default: {
                // 数据库
                ExecutorService executor = TranscriptRepository.executor;
                TranscriptRepository repo = RepositoryHolder.repository;
                AppCallbacks cb = new AppCallbacks(20);
                // Only a non-null entity supplies a callId and file path; with null, only the
                // saved task ids are cleared.
                if (entity != null) {
                    executor.execute(new DatabaseTask(repo, entity.callId, cb, 2));
                    FileUtils.deleteFile(entity.filePath);
                }
                // 清除缓存的任务 id
                CallbackAdapter.getInstance().removeKey("summary_task_id_" + vm.lastTime);
                CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + vm.lastTime);
                break;
            }
        }
    }
}
