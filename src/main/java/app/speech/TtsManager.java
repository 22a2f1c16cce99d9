/*
 * Serialises text-to-speech: one utterance plays at a time, guarded by the volatile playing flag,
 * and later requests wait in a FIFO queue of SpeechRequest. TtsTask runs requests on a one-thread
 * scheduled executor, so tasks run in submission order. playTts starts an OnlineTTS run whose
 * TtsCallbackAdapter streams audio into audioBuffer, and the end or failure of a run clears
 * playing and calls playNext. Listeners hear start and end, both globally and by tag.
 */
package app.speech;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.core.AppContext;
import audio.AudioPlayer;
import app.language.LanguageRepository;
import app.dispatch4.TaskDispatcher;
import util.AudioRouteUtil;
import util.Logger2;

public final class TtsManager {
    public final AudioPlayer audioBuffer;
    public final ScheduledExecutorService executor;
    /**
     * Polled head first by playNext and emptied by stop.
     */
    public final LinkedList queue;
    public OnlineTTS tts;
    public final CopyOnWriteArraySet listeners;
    /**
     * Keyed by tag: a listener here hears only events for its own key, except that a "TTSManager"
     * end reaches all of them.
     */
    public final ConcurrentHashMap tagListeners;
    public volatile boolean playing;

    public TtsManager() {
        this.audioBuffer = new AudioPlayer();
        this.executor = Executors.newScheduledThreadPool(1);
        this.queue = new LinkedList();
        this.listeners = new CopyOnWriteArraySet();
        this.tagListeners = new ConcurrentHashMap();
    }

    public final synchronized void addListener(TtsTagListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Every global listener gets the end, and tag listeners get it when their key equals playTag.
     * A null playTag throws NullPointerException once any tag listener is registered.
     */
    public final synchronized void notifyPlayEnd(String playTag) {
        Logger2.d("TTSManager", "notifyPlayEnd tag = " + playTag);
        Iterator<TtsTagListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            TtsTagListener next = it.next();
            next.onPlayEnd(playTag);
        }
        Iterator<Map.Entry<? extends String, ? extends TtsTagListener>> it2 = tagListeners.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<? extends String, ? extends TtsTagListener> next2 = it2.next();
            if (playTag.equals(next2.getKey())) {
                next2.getValue().onPlayEnd(playTag);
            }
        }
        // The "TTSManager" tag, sent by stop, ends every tagged utterance by calling each tag
        // listener with its own key. A listener keyed "TTSManager" is therefore called twice.
        if ("TTSManager".equals(playTag)) {
            Iterator<Map.Entry<? extends String, ? extends TtsTagListener>> it3 = tagListeners.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry<? extends String, ? extends TtsTagListener> next3 = it3.next();
                next3.getValue().onPlayEnd(next3.getKey());
            }
        }
    }

    public final synchronized void notifyPlayStart(String playTag) {
        Logger2.d("TTSManager", "notifyPlayStart tag = " + playTag);
        Iterator<TtsTagListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            TtsTagListener next = it.next();
            next.onPlayStart(playTag);
        }
        Iterator<Map.Entry<? extends String, ? extends TtsTagListener>> it2 = tagListeners.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<? extends String, ? extends TtsTagListener> next2 = it2.next();
            if (playTag.equals(next2.getKey())) {
                next2.getValue().onPlayStart(playTag);
            }
        }
    }

    /**
     * Drops the request, without queueing it, when something is playing, the text is empty or the
     * language has no speaker.
     */
    public final synchronized void playTts(int speedLevel, String ttsTag, String originText, String languageTag) {
        String languageSpokesman = LanguageRepository.getSpeaker(languageTag);

        if (playing || TextUtils.isEmpty(originText)) {
            Logger2.e("TTSManager", "is TTS or text is null");
            return;
        }
        if (TextUtils.isEmpty(languageSpokesman)) {
            Logger2.d("TTSManager", "languageSpokesman is null");
            return;
        }
        Context context = AppContext.context;
        AudioRouteUtil.prepare(context);

        Logger2.d("TTSManager", "playTTS tranStr = " + originText + " languageSpokesman = " + languageSpokesman);
        audioBuffer.start();
        // Set before the engine starts, so a second call cannot begin an overlapping run.
        this.playing = true;

        OnlineTTS tts1 = new OnlineTTS(languageSpokesman);
        this.tts = tts1;

        Logger2.i("TTSManager", "TTS = " + tts1);

        int minBufferSize = audioBuffer.minBufferSize;

        Logger2.d("TTSManager", "AudioPlayer getMinBufferSize " + minBufferSize);

        notifyPlayStart(ttsTag);

        // The audio buffer's minimum size becomes the chunk size the adapter writes with.
        tts1.registerCallbacks(new TtsCallbackAdapter(this, minBufferSize, tts1, ttsTag));

        // Raw L16 audio at 16000 Hz, pitch 50 and the requested speed.
        tts1.auf("audio/L16;rate=16000");
        tts1.aue("raw");
        tts1.pitch(50);
        tts1.speed(speedLevel);
        tts1.bgs(0);

        Logger2.d("TTSManager", "tts.arun start");
        int ret = tts1.aRun(originText, ttsTag);
        Logger2.d("TTSManager", "tts.arun ret:" + ret);

        // A nonzero return means the run did not start. The state is rolled back as on an engine
        // error, and the next queued request is tried.
        if (ret != 0) {
            tts1.stop();
            notifyPlayEnd(ttsTag);
            audioBuffer.stop();
            playing = false;
            playNext();
        }
    }

    /**
     * The task appends the request to the queue and calls playNext, so it plays now if idle,
     * otherwise after the ones ahead of it.
     */
    public final synchronized void speakAsync(String ttsTag, String text, String language) {
        ScheduledExecutorService scheduledExecutorService = executor;

        TtsTask runnable = new TtsTask(this, ttsTag, text, language, 1);
        scheduledExecutorService.execute(runnable);
    }

    /**
     * Skips at call time when busy. The task then calls playTts directly, which drops the text if
     * playback began in the meantime.
     */
    public final synchronized void speakIfIdle(String ttsTag, String text, String language) {
        if (playing) {
            return;
        }
        TtsTask runnable = new TtsTask(this, ttsTag, text, language, 0);

        executor.execute(runnable);
    }

    public final synchronized void playNext() {
        if (playing || queue.isEmpty()) {
            Logger2.e("TTSManager", "is TTS");
            return;
        }
        // text and speaker hold the tag and the spoken text, so playTts receives them in its own
        // parameter order.
        SpeechRequest speechRequest = (SpeechRequest) queue.poll();
        if (speechRequest != null) {
            String str = speechRequest.text;
            String str2 = speechRequest.speaker;
            String str3 = speechRequest.language;
            playTts(speechRequest.speedLevel, str, str2, str3);
        }
    }

    /** Queues the text like speakAsync. */
    public final void speak(String ttsTag, String text, String language) {
        speakAsync(ttsTag, text, language);
    }

    /** Queues the text after delayMillis. */
    public final void speakDelayed(long delayMillis, String ttsTag, String text, String language) {
        // The request joins the queue only after the delay, behind anything queued earlier.
        executor.schedule(new TtsTask(this, ttsTag, text, language, 1), delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Ends the current utterance and drops the queued ones, then runs then (if any) on the TTS
     * executor. Screens call it (also as setListener / setCallback) when they stop speaking.
     */
    public final synchronized void stop(Runnable then) {
        // Cleared first, so requests queued before this stop never play.
        queue.clear();
        if (playing) {
            if (tts != null) {
                tts.stop();
            }
            audioBuffer.stop();
            playing = false;
            notifyPlayEnd("TTSManager");
        }
        if (then != null) {
            // Runs on the executor after tasks already submitted to it.
            postRunnable(then);
        }
    }

    public final void setListener(Runnable then) {
        stop(then);
    }

    public final void setCallback(Runnable then) {
        stop(then);
    }

    public final void set(Runnable then) {
        stop(then);
    }

    public final synchronized void removeListener(TtsTagListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Wraps the runnable in a TaskDispatcher and runs it on the single TTS thread.
     */
    public final void postRunnable(Runnable runnable) {
        TaskDispatcher runnable2 = new TaskDispatcher(this, 14, runnable);
        executor.execute(runnable2);
    }
}
