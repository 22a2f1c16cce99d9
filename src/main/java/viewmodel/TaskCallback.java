package viewmodel;

import app.speech2.GenericResultCallback;
import app.viewmodel.TaskViewModel;

import java.util.List;

/**
 * Results of the drawing screen's engine for its view model: a message list goes to cardData,
 * anything else (the recording state) to recordData.
 */
public final class TaskCallback implements GenericResultCallback {
    public final TaskViewModel viewModel;

    public TaskCallback(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Object value) {
        if (value instanceof List) {
            viewModel.cardData.postValue(value);
        } else {
            viewModel.recordData.postValue(value);
        }
    }
}
