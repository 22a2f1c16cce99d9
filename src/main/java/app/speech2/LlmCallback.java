package app.speech2;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import app.dispatch2.BindCallback;
import app.viewmodel.ImageUnderstandingViewModel;
import util.Logger2;

/**
 * The image-understanding model's answers: each streamed part updates the reply item under the
 * request's tag, and the last part (status 2) or an error frees the session. The last part also
 * posts the tag to statusLiveData, where the screen reads the finished answer aloud.
 */
public final class LlmCallback implements LLMCallbacks {
    public final BindCallback holder;

    public LlmCallback(BindCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onLLMResult(LLMResult result, Object usrContext) {
        ImageUnderstandingViewModel viewModel = (ImageUnderstandingViewModel) holder.owner;
        int status = result.getStatus();
        Logger2.debug("ImageUnderstandingModel", "onLLMResult " + status + " " + result.getContent());
        viewModel.updateItemStatus(status, (String) usrContext, result.getContent());
        if (status == 2) {
            viewModel.sessionRunning = false;
            if (viewModel.statusLiveData != null) {
                viewModel.statusLiveData.postValue(usrContext);
            }
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        Logger2.debug("ImageUnderstandingModel", "onLLMEvent " + event.getEventID() + " " + event.getEventMsg());
    }

    @Override
    public void onLLMError(LLMError error, Object usrContext) {
        ImageUnderstandingViewModel viewModel = (ImageUnderstandingViewModel) holder.owner;
        Logger2.error("ImageUnderstandingModel", "onLLMError " + error.getErrCode() + " " + error.getErrMsg());
        viewModel.updateItemStatus(2, (String) usrContext, "Error:" + error.getErrCode());
        viewModel.sessionRunning = false;
    }
}
