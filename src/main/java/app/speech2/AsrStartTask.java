/*
 * Runs on AsrSession's executor and either stops or starts recognition, chosen by mode: 0 stops,
 * any other value starts. Starting builds a fresh ASR engine, registers an AsrEventListener and,
 * on success, starts the session's recorder with an EventRouter callback. Stopping ends the
 * recorder and the engine and marks the session idle.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.events.EventRouter;

public final class AsrStartTask implements Runnable {

    public final int mode;

    public final AsrSession session;

    public AsrStartTask(AsrSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // ========= 停顿 =========
                session.timer.recording = false;

                // 停止 ASR 识别
                if (session.asr != null) {
                    session.asr.stop(true);
                }

                // 标记 ASR 空闲，允许下次启动
                session.running = false;
                break;
            }
            default: {
                // ========= 开始 =========
                session.asr = new ASR("mq_cbm", "iat", "mandarin");
                session.asr.registerCallbacks(new AsrEventListener(session));  // 注册识别结果回调
                AudioAttributes audioAttributes = new AudioAttributes();
                int ret = session.asr.start(audioAttributes, "ASRModelImplIf");
                com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(ret, "asr.arun ret:", "ASRModelImplIf");
                // A return of 0 means the engine started; only then is the recorder started.
                if (ret == 0) {
                    session.timer.callback = new EventRouter(15, session);
                    session.timer.start();
                } else {
                    // Clearing running on failure lets a later start() try again instead of being
                    // ignored.
                    session.running = false;
                    new ErrorMsg("ASRModelImplIf", 0,
                            com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(ret, "run error:"));
                }
            }
        }
    }
}
