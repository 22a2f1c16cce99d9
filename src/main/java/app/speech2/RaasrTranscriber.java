/*
 * Uploads an audio file to the RAASR transcription service and polls for its result, using state
 * held in RaasrSession: running, retryCount, raasr, pollFuture, listener and the result callback.
 * start() builds a new engine for each run, sets language and role type, and uploads the file.
 * RaasrEventListener handles the replies and schedules RaasrPollTask, which comes back through
 * poll(). pollResult() ends the run once the retry limit is passed.
 */
package app.speech2;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.speech.ConfigHolder;
import app.speech.DispatchTask;
import android.text.TextUtils;
import util.Logger2;

public final class RaasrTranscriber extends RaasrSession implements AsrEngine {
    @Override
    public void poll(String orderId) {
        pollResult(this, orderId);
    }

    /**
     * Does nothing for an empty orderId or before start() has created raasr. start() sets
     * retryCount to 0, and calls made with 0 through 6 each send one FETCH. That allows seven
     * fetches; the eighth call gives up with MAX_GET_RESULT_TIMES.
     */
    public static void pollResult(RaasrTranscriber transcriber, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            RAASR raasr = transcriber.raasr;
            if (raasr != null) {
                int retryCount = transcriber.retryCount;
                if (retryCount > 6) {
                    transcriber.running = false;
                    RecognitionCallback listener = transcriber.listener;
                    if (listener != null) {
                        listener.onError("MAX_GET_RESULT_TIMES");
                    }
                    Future pollFuture = transcriber.pollFuture;
                    if (pollFuture != null) {
                        pollFuture.cancel(true);
                        transcriber.pollFuture = null;
                    }
                } else {
                    transcriber.retryCount = retryCount + 1;
                    raasr.getResultOnceAsync(orderId, "FETCH");
                }
            }
        }
    }

    @Override
    public void upload(Uri audioUri, String language) {

        // A null Uri is only logged; the listener hears nothing.
        if (audioUri==null) {
            Logger2.warn("RAASRModelImplIf", "uri is null");
            return;
        }
        // Runs off the caller's thread, on scheduler, as DispatchTask kind 5.
        DispatchTask task =  new DispatchTask(this,audioUri,language,5);
        scheduler.execute(task);
    }


    @Override
    public void start(String audioPath, String language) {
        // A second start() while a run is active is ignored without any callback.
        if (running) {
            return;
        }
        running = true;

        // Each run starts with a fresh retry budget.
        retryCount = 0;
        raasr = new RAASR(Key.getIflyRaasrKey(ConfigHolder.config.domesticServer));
        // The listener carries audioPath so the finished RAASRData can name its source file.
        raasr.registerCallbacks(new RaasrEventListener(this,audioPath));
        raasr.language(language);
        raasr.roleType(0);

        String key = "transfer_"+System.currentTimeMillis();
        // 上传
        int ret = raasr.uploadAsync(audioPath, key, "UPLOAD");
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(ret, "raasr.aRun ret:", "RAASRModelImplIf");

        // A non-zero return means the upload was not accepted; running is cleared so start() can
        // be called again, and onStart is not sent.
        if (ret != 0) {
            running = false;
            if (listener != null) {
               listener.onError("转写服务启动失败");
            }

            new ErrorMsg("RAASRModelImplIf", 0,
                    com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(ret, "run error:"));
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }

    @Override
    public void setListener(RecognitionCallback listener) {
        this.listener = listener;
    }
    
    @Override
    public void setResultCallback(RaasrResultListener callback) {
        this.resultCallback = callback;
    }
}
