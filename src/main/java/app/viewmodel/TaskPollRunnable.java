/*
 * Runs one polling tick for SummaryViewModel3's background summary or mind-map task, with the task
 * chosen by kind. Each run either queries the task by its saved id through the API service,
 * handing the reply to a callback bound to the view model, or gives up once the attempts pass 12.
 * Giving up posts FAILED, stops polling and removes the saved task id. Attempts are counted on the
 * view model, so the count carries across ticks.
 */
package app.viewmodel;

import api.ApiClient;
import app.bridge.CallbackAdapter;
import app.core2.CallbackHost;
import eventbus.DelegatingCallback;

/**
 * 轮询任务 Runnable，用于查询总结和思维导图任务的结果。
 */

public final class TaskPollRunnable implements Runnable {

    /**
     * 0 polls the summary task and any other value polls the mind-map task.
     */
    public final int kind;
    public final SummaryViewModel3 owner;

    /**
     * 创建轮询任务实例
     *
     * @param owner SummaryViewModel3 实例
     * @param kind  类型标识
     */
    public TaskPollRunnable(SummaryViewModel3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * 执行轮询逻辑
     */
    @Override
    public void run() {
        int kind = this.kind;
        SummaryViewModel3 vm = this.owner;
        switch (kind) {
            case 0: {
                // 总结
                String summaryText = vm.summaryText;
                int attempts = vm.summaryAttempts;
                // The limit allows 13 queries: runs that see counts 0 through 12 each send one,
                // and the run that sees 13 gives up.
                if (attempts > 12) {
                    vm.getMindMapState().postValue(ProcessState.FAILED);
                    vm.summaryPolling = false;
                    if (vm.summaryTask != null) {
                        vm.summaryTask.cancel(true);
                        vm.summaryTask = null;
                    }
                    // Removing the saved id keeps a later record load from resuming polling for
                    // this task.
                    CallbackAdapter.getInstance().removeKey("summary_task_id_" + vm.lastTime);
                } else {
                    vm.summaryAttempts += 1;
                    // The count is raised before the query is sent, so a failed request still uses
                    // up an attempt.
                    ApiClient.getService().queryTask(summaryText).enqueue(new CallbackHost(8, vm));
                }
                break;
            }
            default: {
                // 思维导图
                String mindMapText = vm.mindMapText;
                int mindMapAttempts = vm.mindMapAttempts;
                if (mindMapAttempts > 12) {
                    vm.getSummaryState().postValue(ProcessState.FAILED);
                    // The mind-map branch stops through stopMindMapPolling, while the summary
                    // branch clears its flag and task inline.
                    vm.stopMindMapPolling();
                    CallbackAdapter.getInstance().removeKey("mind_map_task_id_" + vm.lastTime);
                } else {
                    mindMapAttempts += 1;
                    vm.mindMapAttempts = mindMapAttempts;
                    ApiClient.getService().queryTask(mindMapText).enqueue(new DelegatingCallback(10, vm));
                }
                break;
            }
        }
    }
}
