/*
 * One callback serves two flows through its owner and data fields. The nickname result methods
 * cast owner to UserInfoCallback2 and report to that object's activity. onConfirm casts owner to
 * the call-record list screen and data to one record. The methods that get called decide which
 * casts must hold, so a wrong pair fails with a ClassCastException on the first call.
 */
package app.ui.handlers2;

import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.talvelia.audio.R;

import app.dispatch4.TaskDispatcher;
import app.viewmodel.CallTransInfoListCallback;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.viewmodel.UploadResultListener;
import app.voiceassistant.ConfirmCallback;

/**
 * A user action's outcome. Built with the nickname dialog's callback and the new nickname: the
 * result of saving it. Built with the call-record list and one record: confirming deletes the
 * record and reloads the list.
 */
public final class UserActionCallback implements UploadResultListener, ConfirmCallback {

    public final Object owner;
    public final Object data;

    public UserActionCallback(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onSuccess(Object result) {
        UserInfoActivity activity = ((UserInfoCallback2) owner).activity;
        activity.showTipDialog(activity.getString(R.string.ysai_modification_successful), null);
        // The tip is shown first, then the user info is reloaded so the screen reflects the
        // change; data is not read on this path.
        activity.refreshUserInfo();
    }

    @Override
    public void onFailure() {
        UserInfoActivity activity = ((UserInfoCallback2) owner).activity;
        activity.showTipDialog(activity.getString(R.string.ysai_modification_failed), null);
    }

    @Override
    public void onConfirm() {
        CallTransInfoListActivity activity = (CallTransInfoListActivity) owner;
        TranscriptRepository repository = RepositoryHolder.repository;
        // The delete (DatabaseTask kind 2, with a result callback that does nothing) is queued on
        // the repository executor ahead of the list reload (TaskDispatcher kind 11).
        TranscriptRepository.executor.execute(new DatabaseTask(repository, ((CallTransInfoListItem) data).getId(), result -> { }, 2));
        TranscriptRepository.executor.execute(new TaskDispatcher(repository, 11, new CallTransInfoListCallback(activity.viewModel, 0)));
    }

    @Override
    public void onCancel() {
    }
}
