/*
 * Runs one polling tick for the recording summary screen: kind 0 polls the summary task whose id
 * is in transContent, and any other kind polls the mind-map task whose id is in summaryContent.
 * Below the attempt limit it increments the matching counter and enqueues getTaskResult with a
 * callback holding the view model. Past the limit it posts FAILED, stops that polling and removes
 * the task id saved under lastUpdate.
 */
package app.viewmodel;

import api.ApiClient;
import app.bridge.CallbackAdapter;
import app.core2.CallbackHost;
import eventbus.DelegatingCallback;

public final class RecordPollTask implements Runnable {
    public final SummaryViewModel2 viewModel;
    public final int kind;

    public RecordPollTask(SummaryViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                String summaryTaskId = viewModel.transContent;
                // The counter is checked before it is incremented, so a counter starting at 0
                // allows 13 requests, and the 14th tick gives up.
                if (viewModel.pollCountP > 12) {
                    viewModel.getTransStateData().postValue(RecordSummaryState.FAILED); //返回重试标记可请求总结
                    viewModel.transPolling = false;
                    if (viewModel.transPollFuture != null) {
                        viewModel.transPollFuture.cancel(true);
                        viewModel.transPollFuture = null;
                    }
                    //清除taskId
                    CallbackAdapter.getInstance().removeKey("summary_task_id_"+viewModel.lastUpdate);
                } else {
                    viewModel.pollCountP++;
                    ApiClient.getInstance().getTaskResult(summaryTaskId).enqueue(new CallbackHost(9, viewModel));
                }
                break;
            default:
                String mindMapTaskId = viewModel.summaryContent;
                if (viewModel.pollCountQ > 12) {
                    viewModel.getSummaryStateData().postValue(RecordSummaryState.FAILED); //返回重试标记可请求总结
                    // Mind-map polling is stopped through the view model's own method, whereas the
                    // summary branch cancels its future inline.
                    viewModel.stopQPolling();//任务超时停止轮询
                    //清除taskId
                    CallbackAdapter.getInstance().removeKey("mind_map_task_id_"+viewModel.lastUpdate);
                } else {
                    viewModel.pollCountQ++;
                    ApiClient.getInstance().getTaskResult(mindMapTaskId).enqueue(new DelegatingCallback(11, viewModel));
                }
                break;
        }
    }
}
