/*
 * Runs one of several unrelated deferred actions chosen by kind, casting first, second and third
 * to the types that branch expects. The actions are: inserting a record or call transcript and
 * passing the DAO's return value on, finishing a TTS playback, starting one of two streaming ASR
 * sessions, copying a picked file before handing it to a transcriber, queueing a task on a
 * SerialExecutor, or moving a LiveData observer to a new callback. Objects that do not match the
 * kind fail with ClassCastException when the task runs.
 */
package app.speech;

import android.net.Uri;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import app.viewmodel.ErrorResultHandler;
import app.viewmodel.ResultDispatcher;

import files.FileUtils;
import config.Constants;
import util.Logger2;
import app.voice.ActivityCallback;
import app.dispatch4.TaskDispatcher;
import app.util2.SerialExecutor;
import app.futures.ConfigItem;
import async.ParamHolder;
import app.camera.ValueCallback;
import app.dispatch2.MultiRoleHolder;
import app.bridge.DispatchHandler;
import app.core.AppContext;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.speech2.AsrResultHandler;
import app.speech2.AsrStopTask;
import app.speech2.AsrStopTask2;
import app.speech2.FreeTalkAsrCallbacks;
import app.speech2.RaasrTranscriber;
import app.speech2.RaasrUrlTranscriber;
import app.speech2.SpeechSession;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 7 have their own branches, and any other value
     * falls through to the LiveData observer swap.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            ((ResultCallback) this.second).onResult(((TranscriptRepository) this.first).database.getRecordDao().insertRecord((RecordInfoEntity) this.third));
        } else if (kind == 1) {
            ((ResultDispatcher) this.second).onResult(((TranscriptRepository) this.first).database.getSimulInterpDao().insertCallRecord((CallTransInfoEntity) this.third));
        } else if (kind == 2) {
            // At the end of playback the OnlineTTS instance is stopped, the finished text is
            // reported to notifyPlayEnd, the audio buffer is stopped and playing is cleared before
            // playNext is called.
            TtsCallbackAdapter ttsCallbackAdapter = (TtsCallbackAdapter) this.first;
            TTS onlineTTS = (OnlineTTS) this.second;
            String text = (String) this.third;
            onlineTTS.stop();
            ttsCallbackAdapter.manager.notifyPlayEnd(text);
            Logger2.info("TTSManager", "TTS end normal");
            ttsCallbackAdapter.manager.audioBuffer.stop();
            ttsCallbackAdapter.manager.playing = false;
            ttsCallbackAdapter.manager.playNext();
        } else if (kind == 3) {
            SpeechSession speechSession = (SpeechSession) this.first;
            String firstValue = (String) this.second;
            String secondValue = (String) this.third;
            // A fresh ASR client is built on each run and replaces any earlier client on the
            // session. AsrResultHandler is registered with the two strings to receive its results.
            speechSession.asrClient = new ASR("mul_cn", "slm", "mandarin");
            speechSession.asrClient.registerCallbacks(new AsrResultHandler(speechSession, firstValue, secondValue));
            AudioAttributes audioAttributes = new AudioAttributes();
            speechSession.asrClient.vgap(1000);
            speechSession.asrClient.vadEos(60000);
            // A return value of 0 means the client started; any other value is treated as an error
            // code and reported below.
            int start = speechSession.asrClient.start(audioAttributes, "FreeTalkModelImplIf");
            a_2.q(start, "asr.arun ret:", "FreeTalkModelImplIf");
            if (start == 0) {
                speechSession.rtState.callback = new DispatchHandler(22, speechSession);
                System.currentTimeMillis();
                // Any live timer from an earlier session is shut down before a new one-thread
                // scheduled pool replaces it, so the old periodic task stops instead of running
                // beside the new one.
                ExecutorService executorService = speechSession.timer;
                if (!(executorService == null || executorService.isShutdown())) {
                    speechSession.timer.shutdown();
                }
                // AsrStopTask runs at once and then one second after each run ends, because
                // scheduleWithFixedDelay measures the delay from the end of the previous run.
                speechSession.timer = Executors.newScheduledThreadPool(1);
                ((java.util.concurrent.ScheduledExecutorService) speechSession.timer).scheduleWithFixedDelay(new AsrStopTask(speechSession, 1), 0L, 1L, TimeUnit.SECONDS);
                speechSession.rtState.start();
                return;
            }
            // On failure the session is marked not running. If an error handler is attached, it
            // gets an ErrorMsg tagged FreeTalkModelImplIf that carries the formatted return code.
            speechSession.running = false;
            ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplIf", 0, a_2.j(start, "run error:"));
            ErrorResultHandler errorHandler = speechSession.llmModel;
            if (errorHandler != null) {
                errorHandler.onResult(errorMsg);
            }
        } else if (kind == 4) {
            SpeechSession speechSession = (SpeechSession) this.first;
            String firstValue = (String) this.second;
            String secondValue = (String) this.third;
            // Same start sequence as kind 3, but with a different ASR configuration,
            // FreeTalkAsrCallbacks for results, an ActivityCallback on rtState and AsrStopTask2 as
            // the polling task.
            speechSession.asrClient = new ASR("mq_cbm", "iat", "mandarin");
            speechSession.asrClient.registerCallbacks(new FreeTalkAsrCallbacks(speechSession, firstValue, secondValue));
            AudioAttributes audioAttributes = new AudioAttributes();
            speechSession.asrClient.vgap(1000);
            speechSession.asrClient.vadEos(60000);
            int start = speechSession.asrClient.start(audioAttributes, "FreeTalkModelImplIf");
            a_2.q(start, "asr.arun ret:", "FreeTalkModelImplIf");
            if (start == 0) {
                speechSession.rtState.callback = new ActivityCallback(9, speechSession);
                System.currentTimeMillis();
                ExecutorService executorService = speechSession.timer;
                if (!(executorService == null || executorService.isShutdown())) {
                    speechSession.timer.shutdown();
                }
                speechSession.timer = Executors.newScheduledThreadPool(1);
                ((java.util.concurrent.ScheduledExecutorService) speechSession.timer).scheduleWithFixedDelay(new AsrStopTask2(speechSession, 1), 0L, 1L, TimeUnit.SECONDS);
                speechSession.rtState.start();
                return;
            }
            speechSession.running = false;
            ErrorMsg errorMsg = new ErrorMsg("FreeTalkModelImplIf", 0, a_2.j(start, "run error:"));
            ErrorResultHandler errorHandler = speechSession.llmModel;
            if (errorHandler != null) {
                errorHandler.onResult(errorMsg);
            }
        } else if (kind == 5) {
            RaasrTranscriber raasrTranscriber = (RaasrTranscriber) this.first;
            Uri uri = (Uri) this.second;
            String extra = (String) this.third;
            // The Uri content is first copied into the app's files directory so the transcriber
            // gets a plain file path. Kinds 5 and 6 build the same destination path.
            File copiedFile = FileUtils.copyUriToFile(AppContext.context, uri, AppContext.context.getFilesDir() + Constants.TEMP_FILE_NAME);
            // A null or missing copy only logs an error: the transcriber is not started and no
            // error reaches the caller.
            if (copiedFile == null || !copiedFile.exists()) {
                Logger2.error("RAASRModelImplIf", "file is null");
            } else {
                raasrTranscriber.start(copiedFile.getAbsolutePath(), extra);
            }
        } else if (kind == 6) {
            RaasrUrlTranscriber raasrUrlTranscriber = (RaasrUrlTranscriber) this.first;
            Uri uri = (Uri) this.second;
            String extra = (String) this.third;
            File copiedFile = FileUtils.copyUriToFile(AppContext.context, uri, AppContext.context.getFilesDir() + Constants.TEMP_FILE_NAME);
            if (copiedFile == null || !copiedFile.exists()) {
                Logger2.error("RAASRModelImplIf", "file is null");
            } else {
                raasrUrlTranscriber.start(copiedFile.getAbsolutePath(), extra);
            }
        } else if (kind == 7) {
            SerialExecutor serialExecutor = (SerialExecutor) this.first;
            ConfigItem configItem = (ConfigItem) this.second;
            ParamHolder paramHolder = (ParamHolder) this.third;
            // The work does not run here. The config item and parameters are wrapped in a
            // TaskDispatcher of kind 24 and queued on the given serial executor.
            serialExecutor.execute(new TaskDispatcher(configItem, 24, paramHolder));
        } else {
            MultiRoleHolder holder = (MultiRoleHolder) this.first;
            ValueCallback previous = (ValueCallback) this.second;
            ValueCallback next = (ValueCallback) this.third;
            // LiveData's removeObserver and observeForever must be called on the main thread, so
            // this branch has to run there.
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData) holder.first;
            // previous may be null the first time an observer is attached. next is always
            // registered, and observeForever keeps it active, independent of any lifecycle, until
            // it is removed.
            if (previous != null) {
                liveData.removeObserver(previous);
            }
            liveData.observeForever(next);
        }
    }

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
