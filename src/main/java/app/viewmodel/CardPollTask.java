/*
 * Runs one polling tick for the card summary screen's two background tasks: kind 0 polls the
 * mind-map task whose id is in sourceText, and any other kind polls the summary task whose id is
 * in questionText. Below the attempt limit it increments the matching counter and enqueues a
 * getTaskResult call whose callback holds the view model. Past the limit it posts FAILED, stops
 * that polling and removes the task id saved under the record id, which is the key
 * CardSummaryHandler reads to resume polling.
 */
package app.viewmodel;

import api.ApiClient;
import app.bridge.CallbackAdapter;
import app.dispatch2.TaskDispatcher2;
import app.net.MultiCallback;

public final class CardPollTask implements Runnable {
    public final CardRecordSummaryViewModel viewModel;
    public final int kind;

    public CardPollTask(CardRecordSummaryViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                String mindMapTaskId = viewModel.sourceText;
                // The counter is checked before it is incremented, so a counter starting at 0 lets
                // 13 requests go out (counts 0 through 12), and the 14th tick gives up.
                if (viewModel.summaryAttempts > 12) {
                    viewModel.getStatusLiveData().postValue(CardRecordSummaryState.FAILED); //返回重试标记可请求总结
                    viewModel.stopSummaryPolling();//任务超时停止轮询
                    //清除taskId
                    CallbackAdapter.getInstance().removeKey("mind_map_task_id_"+viewModel.recordId);
                } else {
                    viewModel.summaryAttempts++;
                    ApiClient.getInstance().getTaskResult(mindMapTaskId).enqueue(new TaskDispatcher2(13, viewModel));
                }
                break;
            default:
                String summaryTaskId = viewModel.questionText;
                if (viewModel.contentAttempts > 12) {
                    viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);
                    // Unlike kind 0, content polling is stopped inline: the flag is cleared and
                    // the scheduled future is cancelled with interruption, then dropped.
                    viewModel.contentPolling = false;
                    if (viewModel.contentPollFuture != null) {
                        viewModel.contentPollFuture.cancel(true);
                        viewModel.contentPollFuture = null;
                    }
                    //清除taskId
                    CallbackAdapter.getInstance().removeKey("summary_task_id_"+viewModel.recordId);
                } else {
                    viewModel.contentAttempts++;
                    ApiClient.getInstance().getTaskResult(summaryTaskId).enqueue(new MultiCallback(9, viewModel));
                }
                break;
        }
    }
}
