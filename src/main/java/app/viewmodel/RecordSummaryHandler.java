/*
 * Reacts to a record row queried for the recording summary screen. Mode 0 fills the view model
 * from the row (title, part list, audio path, text and lang). Then, separately for the summary and
 * the mind map, it shows stored text, resumes polling a task id saved under lastUpdate, or posts
 * IDLE. Any other mode queues the row delete, deletes its audio file and removes both saved task
 * ids.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.bridge.CallbackAdapter;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.text.AppCallbacks;
import util.JsonUtils;
import util.Logger2;
import files.FileUtils;
import app.util.StringUtils;

import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 录音文件
 */
public final class RecordSummaryHandler implements ResultCallback {
    public final SummaryViewModel2 viewModel;
    public final int mode;
    public RecordSummaryHandler(SummaryViewModel2 viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }


    @Override
    public final void onResult(Object data) {
        // A null entity (no such row) loads nothing in mode 0; the other modes then remove only
        // the task ids.
        RecordInfoEntity entity = (RecordInfoEntity) data;
        switch (mode) {
            case 0:
                if(entity == null){
                    Logger2.debug("RecordSummaryViewModel","获取录音信息失败");
                }else{
                    // translationData is created on first use and receives the record title.
                    if(viewModel.translationData == null) {
                        viewModel.translationData = new MutableLiveData<>();
                    }
                    viewModel.translationData.postValue(entity.title);
                    //翻译数据
                    String translationData = entity.listData;
                    if (!StringUtils.isEmpty(translationData)) {
                        // The generic list type lets Gson build RecordPartListItem objects rather
                        // than plain maps.
                        Type type = new RecordPartListType().type;
                        List<RecordPartListItem> list = JsonUtils.gson.fromJson(translationData, type);
                        // An empty, null or unparsed list posts nothing, so pendingSummary keeps
                        // whatever it held before.
                        if (list != null && !list.isEmpty()) {
                            //先回显原文
                            if(viewModel.pendingSummary == null) {
                                viewModel.pendingSummary = new MutableLiveData<>();
                            }
                            viewModel.pendingSummary.postValue(list);
                        }
                    }

                    if(viewModel.transData == null) {
                        viewModel.transData = new MutableLiveData<>();
                    }
                    // transData is created on first use and receives the audio file path.
                    viewModel.transData.postValue(entity.filePath);
                    viewModel.sourceText = entity.textData;
                    viewModel.pendingText = entity.lang;

                    //录音翻译状态
                    String summaryData = entity.summaryData;
                    // Stored summary text takes priority; the saved task id is only read when no
                    // summary was stored.
                    if (!StringUtils.isEmpty(summaryData)) {
                        //有总结数据的直接展示数据
                        viewModel.summaryFinished = true;
                        viewModel.getResultData().postValue(summaryData);
                        viewModel.getTransStateData().postValue(RecordSummaryState.SUCCESS);
                    } else {
                        //判断是否有taskId
                        String summaryTaskId = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("summary_task_id_"+viewModel.lastUpdate, null);
                        if(!StringUtils.isEmpty(summaryTaskId)){
                            // Must be set before startPPolling, because RecordPollTask kind 0
                            // reads the summary task id from transContent.
                            viewModel.transContent = summaryTaskId;
                            viewModel.getTransStateData().postValue(RecordSummaryState.PROCESSING);//显示转换中
                            //没有获取到总结的数据的话继续轮询
                            viewModel.startPPolling();
                        }else{
                            viewModel.getTransStateData().postValue(RecordSummaryState.IDLE);//其他情况显示翻译按钮
                        }
                    }

                    //脑图数据
                    String mindMapData = entity.mindMapData;
                    if (!StringUtils.isEmpty(mindMapData)) {
                        //有脑图数据的直接展示数据
                        viewModel.translationFinished = true;
                        viewModel.getSummaryData().postValue(mindMapData);
                        viewModel.getSummaryStateData().postValue(RecordSummaryState.SUCCESS);
                    } else {
                        //判断是否有taskId
                        String mindMapTaskId = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("mind_map_task_id_"+viewModel.lastUpdate, null);
                        if(!StringUtils.isEmpty(mindMapTaskId)){
                            // Must be set before startQPolling, because RecordPollTask's other
                            // kind reads the mind-map task id from summaryContent.
                            viewModel.summaryContent = mindMapTaskId;
                            viewModel.getSummaryStateData().postValue(RecordSummaryState.PROCESSING);//显示正在生成中
                            //没有获取到脑图的数据的话继续轮询
                            viewModel.startQPolling();
                        }else{
                            viewModel.getSummaryStateData().postValue(RecordSummaryState.IDLE);//其他情况显示生成按钮
                        }
                    }
                }
                break;
            default: {
                TranscriptRepository repository = RepositoryHolder.instance;
                AppCallbacks callbacks = new AppCallbacks(24);
                if (entity != null) {
                    // The row delete is queued on the repository executor, while the audio file is
                    // deleted at once on the calling thread.
                    TranscriptRepository.executor.execute(new DatabaseTask(repository, entity.id, callbacks, 1));
                    FileUtils.deleteFile(entity.filePath); //删除音频文件
                }
                //清除taskId
                CallbackAdapter.getInstance().removeKey("summary_task_id_"+viewModel.lastUpdate);
                CallbackAdapter.getInstance().removeKey("mind_map_task_id_"+viewModel.lastUpdate);
                break;
            }
        }
    }
}
