/*
 * Handles taps on the feedback screen by mode. Mode 0 closes the screen, 1 opens the image picker
 * with -1, 2 to 4 remove the image at index 0, 1 or 2 and redraw the previews, 5 to 7 open the
 * picker with 0, 1 or 2, and any other mode submits. Submitting with empty text only shows a
 * toast. Otherwise a loading popup appears and a DelayedAction built with 16 runs on the main
 * thread 1.2 seconds later.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import binding.UserFeedbackBinding;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.UserFeedbackActivity;
import app.task.DelayedAction;
import app.util.AppUtils;

/**
 * 用户反馈界面
 */
public final class UserFeedbackClickListener implements View.OnClickListener {

    public final int mode;
    public final UserFeedbackActivity activity;
    public UserFeedbackClickListener(UserFeedbackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {switch (this.mode) {
        case 0:  activity.finish();break;
        case 1:  activity.openSystemImagePicker(-1);break;
        case 2:
            // Removing by index shifts later paths down, so after deleting index 0 the old index 1
            // becomes index 0, and the refresh redraws from the shifted list.
            activity.imagePaths.remove(0);
            activity.refreshImagePreviews();
            break;
        case 3:
            activity.imagePaths.remove(1);
            activity.refreshImagePreviews();
            break;
        case 4:
            activity.imagePaths.remove(2);
            activity.refreshImagePreviews();
            break;
        case 5: activity.openSystemImagePicker(0);break;
        case 6:  activity.openSystemImagePicker(1);break;
        case 7:  activity.openSystemImagePicker(2);break;
        // Only an empty string is rejected; text made only of spaces still goes on to the submit
        // path.
        default: if (((UserFeedbackBinding) activity.binding).setContent.getText().toString().isEmpty()) {
            AppUtils.showToast(activity, activity.getString(R.string.feedback_content_null));
        } else {
            activity.showPopup(R.drawable.icon_pop_loading, -1, activity.getString(R.string.pop_loading), true);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(16,activity),1200);
        }
            break;
    }
    }
}
