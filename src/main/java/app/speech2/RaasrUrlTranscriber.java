/*
 * Uploads a file for RAASR transcription and polls for the result, with the same RaasrSession
 * state and retry rule as RaasrTranscriber. Instead of language and role type, start() sets an
 * order task type found by matching the language code in LanguageRepository, and sets OstNunum to
 * 1. RaasrEventListener handles the replies and drives poll() through RaasrPollTask.
 */
package app.speech2;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.language.LanguageRepository;
import app.speech.ConfigHolder;
import app.speech.DispatchTask;
import android.text.TextUtils;
import util.Logger2;

/**
 * Same flow as RaasrTranscriber, but the channel comes from the language list.
 */
public final class RaasrUrlTranscriber extends RaasrSession implements AsrEngine {
    @Override
    public void poll(String orderId) {
        pollResult(this, orderId);
    }

    /**
     * Skips an empty orderId or a missing engine. Seven FETCH requests are allowed per run
     * (retryCount 0 through 6); the next call reports MAX_GET_RESULT_TIMES and cancels the poll
     * schedule.
     */
    public static void pollResult(RaasrUrlTranscriber transcriber, String orderId) {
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
        // Queued on scheduler as DispatchTask kind 6, where RaasrTranscriber uses kind 5.
        DispatchTask task =  new DispatchTask(this,audioUri,language,6);
        scheduler.execute(task);
    }


    @Override
    public void start(String audioPath, String language) {
        // A second start() while a run is active is ignored without any callback.
        if (running) {
            return;
        }
        running = true;

        // Each run starts with a fresh retry budget, and the listener carries audioPath for the
        // finished RAASRData.
        retryCount = 0;
        raasr = new RAASR(Key.getIflyRaasrKey(ConfigHolder.config.domesticServer));
        raasr.registerCallbacks(new RaasrEventListener(this,audioPath));

        // Fallback channel, kept when no entry in the language list matches.
        String channel = "iflyrec_voice_cn_10m_ed";
        //转写渠道
        ArrayList<LanguageListItem> languages = LanguageRepository.getLanguages();
        // The first item whose getLanguage() equals language wins, and language must not be null
        // since equals is called on it. If two items both list en, the earlier one's channel is
        // used.
        for (LanguageListItem item: languages) {
            if (language.equals(item.getLanguage())) {
                channel = item.getRaasrChannel();
                break;
            }
        }
        raasr.OstTaskType(channel);
        raasr.OstNunum(1);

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
