/*
 * Receives audio from one OnlineTTS run and writes it into the TtsManager's player in chunks no
 * larger than chunkSize. When the engine reports status 2, it schedules the closing task one
 * second later. On error it stops everything and lets the manager move to the next queued request.
 */
package app.speech;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.util.concurrent.TimeUnit;

import audio.AudioPlayer;
import util.Logger2;

public final class TtsCallbackAdapter implements TTSCallbacks {
    public final OnlineTTS tts;
    public final TtsManager manager;
    public final int chunkSize;
    public final String tag;

    public TtsCallbackAdapter(TtsManager manager, int chunkSize, OnlineTTS tts, String ttsTag) {
        this.manager = manager;
        this.chunkSize = chunkSize;
        this.tts = tts;
        this.tag = ttsTag;
    }

    @Override
    public final void onResult(TTS.TTSResult result, Object tag) {
        AudioPlayer manager1 = manager.audioBuffer;
        String str = (String) tag;
        byte[] data = result.getData();
        int len = data.length;

        // Example: 5000 bytes with chunkSize 2048 give 3 frames written at 0, 2048 and 4096, the
        // last one 904 bytes long. An empty block or a zero chunkSize writes nothing.
        int chunkSize = Math.min(this.chunkSize, len);

        // 计算总帧数
        int frameCount = 0;
        if (chunkSize != 0) {
            if (len % chunkSize == 0) {
                frameCount = len / chunkSize;
            } else {
                frameCount = len / chunkSize + 1;
            }
        }
        int lastIndex = frameCount - 1;

        int remain = len - chunkSize * lastIndex;

        for (int i = 0; i < frameCount; ++i) {
            if (i == lastIndex) {
                manager1.write(i * chunkSize, remain, data);
            } else {
                manager1.write(i * chunkSize, chunkSize, data);
            }
        }

        // 合成结束后，延迟一秒执行收尾任务
        if (result.getStatus() == 2) {

            DispatchTask runnable = new DispatchTask(this, this.tts, str, 2);
            manager.executor.schedule(runnable, 1L, TimeUnit.SECONDS);
        }
    }

    @Override
    public final void onError(TTS.TTSError error, Object tag) {
        tts.stop();
        // Uses the tag given at construction, not the callback's tag argument.
        manager.notifyPlayEnd(this.tag);
        Logger2.d("TTSManager", "TTS.TTSError error " + error.getCode());
        manager.audioBuffer.stop();
        // playing must be false before playNext runs, or playNext returns at once and the queue
        // stalls.
        manager.playing = false;
        manager.playNext();
    }
}
