/*
 * Queued by SpeechSession.stopSession on the session's single worker thread when the session mode
 * is not 0, so it runs after any start task already queued there.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;

/**
 * ASR停止任务类
 * 实现Runnable接口，用于在工作线程中停止语音识别服务。
 * 操作SpeechSession实例中的ASR资源和相关状态。
 */
public final class AsrStopTask2 implements Runnable {
    public final int mode;
    // 所属的语音会话
    public final SpeechSession owner;

    /**
     * 构造函数
     * @param model 语音会话实例
     * @param mode 任务模式
     */
    public AsrStopTask2(SpeechSession model, int mode) {
        this.mode = mode;
        this.owner = model;
    }

    /**
     * 任务执行方法
     * 模式0停止ASR服务并重置相关状态。
     */
    @Override
    public void run() {
        // The timer goes first so no further tick is scheduled; running is cleared last, after
        // stop(true), so startSession stays a no-op until the client has been told to stop.
        switch (mode) {
            case 0:
                // 关闭定时器
                if (owner.timer != null && !owner.timer.isShutdown()) {
                    owner.timer.shutdown();
                }
                // 更新状态
                owner.rtState.recording = false;
                ASR asr = owner.asrClient;
                if (asr != null) {
                    asr.stop(true);
                }

                owner.running = false;
                break;
            default:
                System.currentTimeMillis();
                break;
        }
    }
}
