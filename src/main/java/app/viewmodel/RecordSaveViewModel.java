/*
 * Holds the transcription engine for the record-save screen and writes a finished transcription to
 * the database. The server config chooses the engine at construction, and the engine is shut down
 * when the view model is cleared. saveRecord needs rawData to be set first. It converts the parts
 * to a JSON list, fills a new record row, and queues a DispatchTask for that row on the repository
 * executor, with the caller's handler wrapped in a ResultDispatcher.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speech.ConfigHolder;
import app.speech.DispatchTask;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech2.AsrEngine;
import app.speech2.RaasrTranscriber;
import app.speech2.RaasrUrlTranscriber;
import app.ui.handlers2.ResultHandler;
import app.util.AppUtils;
import util.JsonUtils;
import app.util.StringUtils;

import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecordSaveViewModel extends ViewModel {
    public final AsrEngine recorder;

    public MutableLiveData summary;

    /**
     * Must be set before saveRecord; while it is null, saveRecord returns without saving.
     */
    public RAASRData rawData;

    /**
     * Saved into the row's lang column, which the summary handlers read back as templateText or
     * pendingText.
     */
    public String remark;

    public RecordSaveViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            recorder = new RaasrUrlTranscriber();
            return;
        }
        recorder = new RaasrTranscriber();

    }

    @Override
    public final void onCleared() {
        recorder.shutdown();
    }

    public final void saveRecord(String name, ResultHandler handler) {
        // A null or empty name is replaced by the current date and time, formatted by AppUtils.
        if(StringUtils.isEmpty(name)) {
            //没有名称使用时间作为名称
            name = AppUtils.formatDateTime(System.currentTimeMillis());
        }

        if(rawData == null) {
            return;
        }

        //解析转换的内容
        List<RecordPartListItem> list = new ArrayList<>();
        // rawData must carry a non-null part list; each part becomes one item tagged with the
        // shared order id.
        for(RAASRData.RAASRPartData part : rawData.getPartDataList()) {
            list.add(new RecordPartListItem(rawData.getOrderId(), part.getData(),part.getStartTime()));
        }

        //保存到数据库
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = name;
        entity.addTime = System.currentTimeMillis();
        entity.duration = rawData.getDuration();
        Type type = new RecordPartListTypeToken2().type;
        // The list is serialized with the same element type that the summary handlers use to parse
        // listData back.
        entity.listData = JsonUtils.gson.toJson(list,type);
        entity.textData = rawData.getTextData();
        entity.filePath =  rawData.getAudioFilePath();
        entity.lang = remark;

        TranscriptRepository repository = RepositoryHolder.instance;
        ResultDispatcher saver = new ResultDispatcher(4,handler);
        TranscriptRepository.executor.execute(new DispatchTask(repository, saver, entity, 0));
    }

}
