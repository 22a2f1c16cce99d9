/*
 * Runs a real-time recognition and translation session on a single-thread executor, with a
 * one-second timer that accumulates elapsed time. mode picks the variant: mode 0 starts with
 * ModelStartTask and ticks with TimerTask, while any other mode uses TaskRunner and
 * RtasrTimerTask. Only mode 1 builds TranslateModel(1). translate caches its arguments, sets
 * running and queues the start task; start either resumes the timer or restarts with the cached
 * arguments. reset pauses and stops the timer, stop queues the stop task, and release stops, shuts
 * both executors and clears the result listener.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.RTASRData;

import app.dispatch.TaskRunner;
import app.dispatch4.TaskDispatcher;
import app.viewmodel.RecordSaver;
import app.common.AudioRecorder;
import util.AudioRouteUtil;
import util.Logger2;
import app.core.AppContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RtasrModelImpl implements SpeechModel {
    /**
     * Most switches below pick 0 or any other value; the constructor picks 1 or any other.
     */
    public final int mode;
    public final TranslateModel translator;
    public RTASR rtasr;

    /**
     * Single thread, so start, stop and state-listener tasks run one at a time in the order
     * queued.
     */
    public final ExecutorService executor;

    public GenericResultCallback resultListener;
    public GenericResultCallback rawListener;
    public GenericResultCallback dataListener;
    public GenericResultCallback stateListener;

    /**
     * Volatile because they are set from the calling thread, from queued tasks and from result
     * callbacks.
     */
    public volatile boolean paused;
    public volatile boolean running;
    /**
     * Wall-clock millis of the last tick; start resets it, so RtasrTimerTask does not count time
     * spent paused.
     */
    public long lastTickTime;
    public long elapsedTime;
    public FileOutputStream pcmStream;
    /**
     * Last non-final record, re-sent with state 3 when the final result arrives.
     */
    public RTASRData lastData;
    public ScheduledExecutorService timer;
    public final AudioRecorder translateState;

    // 缓存
    public String sessionTag;
    /**
     * Saved by translate so start can restart a stopped session with the same arguments; null
     * until translate first runs.
     */
    public String srcLang;
    public String dstLang;
    public boolean transEnabled;

    @Override
    public void setResultListener(GenericResultCallback cb) {
        switch (mode) {
            case 0:
                resultListener = cb;
                break;
            default:
                resultListener = cb;
                break;
        }
    }

    @Override
    public void translate(String sessionId, String language, boolean enableTranslation, String targetLanguage) {
        switch (mode) {
            case 0:
                synchronized (this) {
                    // A second call while running is ignored, even with other arguments.
                    if (running) return; // 避免重复启动

                    AudioRouteUtil.enable(AppContext.context);

                    this.sessionTag = sessionId;
                    this.srcLang = language;
                    this.transEnabled = enableTranslation;
                    this.dstLang = targetLanguage;

                    // running is set inside the lock before the task is queued, so a racing call
                    // sees it and returns.
                    running = true;
                    paused = false;
                    executor.execute(new ModelStartTask(this, language, targetLanguage, sessionId, enableTranslation, 1));
                }
                break;
            default:
                synchronized (this) {
                    if (running) return; // 避免重复启动

                    AudioRouteUtil.enable(AppContext.context);

                    this.sessionTag = sessionId;
                    this.srcLang = language;
                    this.transEnabled = enableTranslation;
                    this.dstLang = targetLanguage;

                    running = true;
                    paused = false;
                    executor.execute(new TaskRunner(this, language, targetLanguage, sessionId, 9));
                }
                break;
        }

    }

    public static void notifyResult(RtasrModelImpl self, RTASRData data) {
        Logger2.debug("RTASRModelImplIf", "notifyRTASRData " + data);
        if (self.resultListener != null) {
            self.resultListener.onResult(data);
        }
    }

    public static void notifyOverseaResult(RtasrModelImpl self, RTASRData data) {
        // Unlike notifyResult, a null record is dropped here before logging.
        if (data == null) return;
        Logger2.debug("RTASRModelImplIfOversea", "notifyRTASRData " + data);
        if (self.resultListener != null) {
            self.resultListener.onResult(data);
        }
    }

    public RtasrModelImpl(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.translator = new TranslateModel(1);
                this.translateState = new AudioRecorder();
                this.executor = Executors.newSingleThreadExecutor();
                break;
            default:
                this.translator = new TranslateModel(0);
                this.translateState = new AudioRecorder();
                this.executor = Executors.newSingleThreadExecutor();
                break;
        }
    }


    @Override
    public void start() {
        switch (mode) {
            case 0:
                paused = false;
                lastTickTime = System.currentTimeMillis();

                // While a session runs only the timer restarts; otherwise translate is called
                // again with the cached arguments.
                if (running) {
                    startTimer();
                } else {
                    translate(sessionTag, srcLang, transEnabled, dstLang);
                }
                break;
            default:
                paused = false;
                lastTickTime = System.currentTimeMillis();

                if (running) {
                    startOverseaTimer();
                } else {
                    translate(sessionTag, srcLang, transEnabled, dstLang);
                }
                break;
        }
    }

    @Override
    public void reset() {
        switch (mode) {
            case 0:
                // Pause only: elapsedTime and the session stay as they are, and start resumes
                // them.
                paused = true;
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                break;
            default:
                paused = true;
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                break;
        }
    }

    @Override
    public void stop() {
        switch (mode) {
            case 0:
                // Queued rather than run here so it follows any pending start task.
                executor.execute(new TimerTask(this, 0));
                break;
            default:
                executor.execute(new RtasrTimerTask(this, 0));
                break;
        }
    }

    @Override
    public void setErrorListener(GenericResultCallback cb) {
        switch (mode) {
            case 0:
                this.rawListener = cb;
                break;
            default:
                this.rawListener = cb;
                break;
        }
    }

    @Override
    public void setStateListener(GenericResultCallback manager) {
        switch (mode) {
            case 0:
                // The listener goes to a queued task with code 21 (22 in the other mode), not into
                // stateListener.
                executor.execute(new TaskDispatcher(this, 21, manager));
                break;
            default:
                executor.execute(new TaskDispatcher(this, 22, manager));
                break;
        }
    }

    @Override
    public void setEndListener(GenericResultCallback cb) {
        switch (mode) {
            case 0:
                this.stateListener = cb;
                break;
            default:
                this.stateListener = cb;
                break;
        }
    }

    @Override
    public void setCompletionListener(GenericResultCallback cb) {
        switch (mode) {
            case 0:
                this.dataListener = cb;
                break;
            default:
                this.dataListener = cb;
                break;
        }
    }

    @Override
    public boolean isReady() {
        switch (mode) {
            case 0:
                // Returns paused, which is true after reset and false after start or translate.
                return paused;
            default:
                return paused;
        }
    }

    @Override
    public boolean isEnded() {
        switch (mode) {
            case 0:
                // Returns running, which is true from translate until a stop, an error or the
                // final result clears it.
                return running;
            default:
                return running;
        }
    }

    @Override
    public long getElapsedTime() {
        switch (mode) {
            case 0:
                return elapsedTime;
            default:
                return elapsedTime;
        }
    }

    @Override
    public boolean isRunning() {
        switch (mode) {
            case 0:
                return translateState.recording;
            default:
                return translateState.recording;
        }
    }

    @Override
    public void setSessionId(String sessionId) {
        switch (mode) {
            case 0:
                // Starts through translate with translation off, so it is ignored while a session
                // runs.
                translate("RecordViewModel", sessionId, false, "");
                break;
            default:
                translate("RecordViewModel", sessionId, false, "");
                break;
        }
    }

    @Override
    public void release() {
        switch (mode) {
            case 0:
                // stop only queues its task. shutdown still runs queued tasks, so the stop does
                // run, but any later translate or stop throws RejectedExecutionException.
                stop();
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                executor.shutdown();
                resultListener = null;
                AudioRouteUtil.disable(AppContext.context);
                break;
            default:
                stop();
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                executor.shutdown();
                resultListener = null;
                AudioRouteUtil.disable(AppContext.context);
                break;
        }
    }

    public void closePcmStream() {
        if (pcmStream == null) return;
        // On IOException the stream stays assigned; it is nulled only after a successful close.
        try {
            pcmStream.close();
            pcmStream = null;
            Logger2.debug("RTASRModelImplIf", "closePcmOutputStream");
        } catch (IOException e) {
            Logger2.debug("RTASRModelImplIf", "closePcmOutputStream error " + e.getMessage());
        }
    }

    public void closePcmStreamOversea() {
        if (pcmStream == null) return;
        try {
            pcmStream.close();
            pcmStream = null;
            Logger2.debug("RTASRModelImplIfOversea", "closePcmOutputStream");
        } catch (IOException e) {
            Logger2.debug("RTASRModelImplIfOversea", "closePcmOutputStream error " + e.getMessage());
        }
    }

    public void startTimer() {
        // The old timer is shut down first so only one tick task runs; ticks start at once and
        // repeat one second after each one ends.
        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }

        timer = Executors.newScheduledThreadPool(1);
        timer.scheduleWithFixedDelay(new TimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
    }

    public void startOverseaTimer() {
        if (timer != null && !timer.isShutdown()) {
            timer.shutdown();
        }

        timer = Executors.newScheduledThreadPool(1);
        timer.scheduleWithFixedDelay(new RtasrTimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
    }
}
