/*
 * Loads and updates the stored data of a long-recording card, serving as both the transcription
 * listener and the database result callback. onResult2 turns a finished transcription into part
 * items, shows them at once and passes them to RecordSaver for a known record. onResult reacts to
 * a queried row. In mode 0 it fills the view model's LiveData and decides, separately for the
 * summary and the mind map, whether to show stored text, resume polling a saved task id, or show
 * the start button. Any other mode deletes the row and its audio file and removes both saved task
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
import app.speech2.RaasrResultListener;
import app.text.AppCallbacks;
import util.JsonUtils;
import util.Logger2;
import files.FileUtils;
import app.util.StringUtils;

import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 长录音卡片
 */
public final class CardSummaryHandler implements ResultCallback, RaasrResultListener {
    public final CardRecordSummaryViewModel viewModel;
    public final int mode;
    public CardSummaryHandler(CardRecordSummaryViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult2(RAASRData raasrData) {
        //获取转换后的原文数据
        ArrayList<RecordPartListItem> items = new ArrayList<>();
        // A null part list gives an empty item list, which is still posted.
        if (raasrData.getPartDataList() != null) {
            for (RAASRData.RAASRPartData partData : raasrData.getPartDataList()) {
                // Each item carries the transcription's order id plus one part's text and start
                // time.
                RecordPartListItem item = new RecordPartListItem(raasrData.getOrderId(), partData.getData(), partData.getStartTime());
                items.add(item);
            }
        }
        viewModel.getSummaryLiveData().postValue(items);//总结的内容先展示原文
        // suffix holds the full transcript text, the same field mode 0 later restores from
        // textData.
        viewModel.suffix = raasrData.getTextData();

        //录音完成后先保存原文，更新数据库
        if(viewModel.recordId != -1) {
            // 直接获取录音信息用于保存
            RepositoryHolder.instance.queryRecordInfo(viewModel.recordId, new RecordSaver(viewModel, items, raasrData, 1));
        }
    }

    @Override
    public void onResult(Object data) {
        // The cast lets null through; mode 0 only logs it, and the other modes still remove the
        // task ids.
        RecordInfoEntity entity = (RecordInfoEntity) data;
        switch (mode) {
            case 0:
                if(entity == null){
                    Logger2.debug("CardRecordSummaryViewModel","获取录音信息失败");
                }else{
                    // progressLiveData is created on first use and receives the record title.
                    if(viewModel.progressLiveData == null) {
                        viewModel.progressLiveData = new MutableLiveData<>();
                    }
                    viewModel.progressLiveData.postValue(entity.title);
                    //原文数据
                    String translationData = entity.listData;
                    if (!StringUtils.isEmpty(translationData)) {
                        // The generic list type lets Gson build RecordPartListItem objects rather
                        // than plain maps.
                        Type type = new SummaryPartListType().type;
                        List<RecordPartListItem> list = JsonUtils.gson.fromJson(translationData, type);
                        // A stored list that parses to null or to an empty list posts nothing,
                        // while an empty stored string posts an empty list.
                        if (list != null && !list.isEmpty()) {
                            viewModel.getSummaryLiveData().postValue(list);
                        }
                    }else{
                        viewModel.getSummaryLiveData().postValue(new ArrayList<>());
                    }

                    //音频信息
                    if(viewModel.titleLiveData == null) {
                        viewModel.titleLiveData = new MutableLiveData<>();
                    }
                    viewModel.titleLiveData.postValue(entity.filePath);
                    viewModel.suffix = entity.textData;
                    // templateText takes the row's lang column.
                    viewModel.templateText = entity.lang;

                    //录音总结状态
                    String summaryData = entity.summaryData;
                    // Stored summary text takes priority; a saved task id is only looked at when
                    // no summary was stored.
                    if (!StringUtils.isEmpty(summaryData)) {
                        //有总结数据的直接展示数据
                        viewModel.busy = true;
                        viewModel.getErrorLiveData().postValue(summaryData);
                        viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.SUCCESS);
                    } else {
                        //判断是否有获取总结数据的taskId
                        String summaryTaskId = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("summary_task_id_" + viewModel.recordId, null);
                        if(!StringUtils.isEmpty(summaryTaskId)){
                            // Must be set before startContentPolling, because each CardPollTask
                            // tick of the content kind reads its task id from questionText.
                            viewModel.questionText = summaryTaskId;
                            viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.PROCESSING);//显示正在总结中
                            //没有获取到总结的数据的话继续轮询
                            viewModel.startContentPolling();
                        }else{
                            viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.IDLE);//其他情况显示总结按钮
                        }
                    }

                    //脑图数据
                    String mindMapData = entity.mindMapData;
                    if (!StringUtils.isEmpty(mindMapData)) {
                        //有脑图数据的直接展示数据
                        viewModel.hasSummary = true;
                        viewModel.getContentLiveData().postValue(mindMapData);
                        viewModel.getStatusLiveData().postValue(CardRecordSummaryState.SUCCESS);
                    } else {
                        //判断是否有获取脑图数据的taskId
                        String mindMapTaskId = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("mind_map_task_id_" + viewModel.recordId, null);
                        if(!StringUtils.isEmpty(mindMapTaskId)){
                            // Must be set before startSummaryPolling, because CardPollTask kind 0
                            // reads the mind-map task id from sourceText.
                            viewModel.sourceText = mindMapTaskId;
                            viewModel.getStatusLiveData().postValue(CardRecordSummaryState.PROCESSING);//显示正在生成中
                            //没有获取到脑图的数据的话继续轮询
                            viewModel.startSummaryPolling();
                        }else{
                            viewModel.getStatusLiveData().postValue(CardRecordSummaryState.IDLE);//其他情况显示生成按钮
                        }
                    }
                }
                break;
            default: {
                TranscriptRepository repository = RepositoryHolder.instance;
                AppCallbacks callbacks = new AppCallbacks(22);
                if (entity != null) {
                    // The row delete is queued on the repository executor, while the audio file is
                    // deleted at once on the calling thread.
                    TranscriptRepository.executor.execute(new DatabaseTask(repository, entity.id, callbacks, 1));
                    FileUtils.deleteFile(entity.filePath); //删除音频文件
                }
                //清除taskId
                CallbackAdapter.getInstance().removeKey("summary_task_id_"+viewModel.recordId);
                CallbackAdapter.getInstance().removeKey("mind_map_task_id_"+viewModel.recordId);
                break;
            }
        }
    }

}
