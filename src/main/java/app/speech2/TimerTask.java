/*
 * Works on state shared with RtasrModelImpl: elapsedTime and lastTickTime are read and written
 * here. The tick variant runs repeatedly on owner.timer, and the stop variant shuts that timer
 * down, which ends any further scheduled runs.
 */
package app.speech2;

/**
 * 定时任务类
 * 实现Runnable接口，用于RTASR（实时语音识别）模型的计时：
 * 模式0停止识别并重置计时，其他模式累加已用时间并通知监听器。
 */
public final class TimerTask implements Runnable {
    public final int mode;
    // 所属的RTASR模型实例
    public final RtasrModelImpl owner;

    /**
     * 构造函数
     * @param model RTASR模型实现实例
     * @param mode 任务模式
     */
    public TimerTask(RtasrModelImpl model, int mode) {
        this.mode = mode;
        this.owner = model;
    }

    /**
     * 定时任务执行方法
     */
    @Override
    public void run() {
        switch (mode) {
            case 0:
                // 如果定时器存在且未关闭，则关闭它
                if (owner.timer != null && !owner.timer.isShutdown()) {
                    owner.timer.shutdown();
                }
                // 重置已用时间
                owner.elapsedTime = 0;
                // 通知监听器已重置
                if (owner.dataListener != null) {
                    owner.dataListener.onResult(owner.elapsedTime);
                }
                // 重置ASR状态
                owner.translateState.recording = false;
                owner.running = false;
                // 停止ASR服务
                if (owner.rtasr != null) {
                    owner.rtasr.stop();
                }
                break;
            default:
                // 获取当前时间戳
                long currentTime = System.currentTimeMillis();
                // 更新已用时间
                owner.elapsedTime += currentTime - owner.lastTickTime;
                // 更新最后处理时间
                owner.lastTickTime = currentTime;
                // 通过监听器通知结果
                if (owner.dataListener != null) {
                    owner.dataListener.onResult(owner.elapsedTime);
                }
                break;
        }
    }
}
