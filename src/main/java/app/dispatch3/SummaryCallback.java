package app.dispatch3;

import app.speech2.GenericResultCallback;
import app.viewmodel.SummaryViewModel;

/**
 * Results of the AI voice call's engine for its view model: kind 0 the reply text goes to
 * summaryData, kind 1 the recognised speech to chatData.
 */
public final class SummaryCallback implements GenericResultCallback {
    public final SummaryViewModel viewModel;
    public final int kind;

    public SummaryCallback(SummaryViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onResult(Object data) {
        if (kind == 0) {
            viewModel.summaryData.postValue(data);
        } else {
            viewModel.chatData.postValue(data);
        }
    }
}
