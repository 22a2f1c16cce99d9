/*
 * Runs on a worker thread to convert the PCM recording to the MP3 path. When that succeeds it
 * stores a RecordInfoEntity through the transcript repository, and a ResultDispatcher routes the
 * outcome to the CardRecordListener. On failure the listener gets -1.
 */
package app.viewmodel;

import app.speech.DispatchTask;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech2.ExecutorChatModel;
import app.ui.handlers2.CardRecordListener;
import com.selviro.ai.database.entity.RecordInfoEntity;
import util.JsonUtils;
import util.Logger2;

import java.util.concurrent.ExecutorService;

/**
 * 转换音频文件任务
 */
public final class ConvertAndSaveRecordTask implements Runnable {
    public final RecordingViewModel recorder;
    public final String sourcePath;
    /**
     * Receives the MP3 path from AudioSaveCallback and is stored as entity.filePath.
     */
    public final String targetName;
    /**
     * Receives the record title from AudioSaveCallback and is stored as entity.title.
     */
    public final String filePath;
    public final long duration;
    public final CardRecordListener callback;

    public ConvertAndSaveRecordTask(RecordingViewModel recorder, String sourcePath, String targetName, String filePath, long duration, CardRecordListener callback) {
        this.recorder = recorder;
        this.sourcePath = sourcePath;
        this.targetName = targetName;
        this.filePath = filePath;
        this.duration = duration;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Short targetBitRate = (short) 1;

        // A true return means conversion succeeded; false falls through to the failure path.
        if (com.bumptech.glide.c_2.n(sourcePath, targetName, targetBitRate)) {
            RecordInfoEntity entity = new RecordInfoEntity();
            entity.title = filePath;
            long time = System.currentTimeMillis();
            entity.addTime = time;
            entity.duration = duration;
            entity.filePath = targetName;
            entity.recordType = 0;

            // Transcript text and items exist only when the recorder is an ExecutorChatModel, the
            // domestic-server choice; otherwise both fields are empty strings.
            entity.textData = recorder.recorder instanceof ExecutorChatModel ?
                    ((ExecutorChatModel) recorder.recorder).buffer.toString() : "";

            entity.listData = recorder.recorder instanceof ExecutorChatModel ?
                    JsonUtils.instance.toJson(((ExecutorChatModel) recorder.recorder).items) : "";

            // The start time is derived from duration in milliseconds: with a duration of 60000
            // the start is one minute before the end time.
            entity.startTime = System.currentTimeMillis() - duration;
            entity.endTime = System.currentTimeMillis();

            ExecutorService executor = TranscriptRepository.executor;
            TranscriptRepository repository = RepositoryHolder.repository;
            ResultDispatcher listener = new ResultDispatcher(2, callback);

            executor.execute(new DispatchTask(repository, listener, entity, 0));
            return;
        }

        // 转换失败的情况
        Logger2.e("CardRecordViewModel", "转换音频文件失败");
        // Called on this worker thread, not on the main thread.
        callback.onRecordSaved(-1L);
    }
}
