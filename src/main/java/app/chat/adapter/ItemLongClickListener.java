/*
 * Handles long presses for three list screens, picked by actionType, reading the adapter's payload
 * as the screen callback and its target as the activity. Type 0 saves an AI drawn image file,
 * first asking for storage write permission on API 30 and lower when it is missing. Type 1 asks to
 * confirm deleting an audio record, and any other type asks to confirm deleting a call translation
 * record. The press is consumed only when a callback is present.
 */
package app.chat.adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.callback.CallbackAdapter;
import app.dispatch2.MultiRoleHolder;
import app.dispatch2.TaskDispatcher;
import app.toast.ToastUtil;
import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.UserActionCallback;
import app.util2.AppUtils;
import app.voiceassistant.CommonDialog;

import com.talvelia.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.RecordListActivity;

import java.io.File;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int actionType;
    public final ListAdapter adapter;
    public final Object data;

    public ItemLongClickListener(ListAdapter adapter, Object data, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.actionType;

        Object value = this.data;
        // The adapter is always cast to MultiTypeAdapter, so any other ListAdapter throws
        // ClassCastException on the first long press.
        MultiTypeAdapter listAdapter = (MultiTypeAdapter) this.adapter;
        boolean handled = false;

        switch (type) {
            case 0:
                AIChatListItem data = (AIChatListItem) value;
                CallbackAdapter callback = (CallbackAdapter) listAdapter.payload;
                if (callback != null) {
                    // For this type the callback's target must be an AIDrawActivity, or the cast
                    // fails.
                    AIDrawActivity activity = (AIDrawActivity) callback.target;
                    // When the permission is granted, or the device runs API 31 or newer, the else
                    // branch saves at once without a dialog.
                    if (AppUtils.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= 30) {
                        String s = activity.getString(R.string.ysai_storage_permission_write_prompt);
                        TaskDispatcher dispatcher = new TaskDispatcher(28, callback, data, false);
                        AIDrawActivity.showTipDialog(activity, s, dispatcher);
                    } else {
                        int mode = AIDrawActivity.DEFAULT_MODE;
                        // The item's file path becomes a File handed with the activity to the save
                        // helper, and the success toast follows right after the call.
                        android.support.v4.media.session.j_2.a(activity, new File(data.getFilePath()));
                        ToastUtil.show(activity, activity.getString(R.string.ysai_image_save_success_tip));
                    }
                    // True is returned whether the dialog was shown or the file was saved; only a
                    // missing callback leaves the press unconsumed.
                    handled = true;
                }
                return handled;
            case 1:
                AudioRecordListItem data2 = (AudioRecordListItem) value;
                ActivityCallback audioCallback = (ActivityCallback) listAdapter.payload;
                if (audioCallback != null) {
                    RecordListActivity activity2 = (RecordListActivity) audioCallback.target;
                    // The dialog belongs to the activity and is reused; it is filled and shown
                    // only when not already attached, so a repeated press keeps the first request.
                    CommonDialog dialog = activity2.tipDialog;
                    if (!dialog.isAdded()) {
                        dialog.title = activity2.getString(R.string.ysai_tip);
                        dialog.showCancel = true;
                        dialog.message = activity2.getString(R.string.ysai_delete_confirm_tip);
                        // The dialog callback carries the activity and the pressed audio record.
                        dialog.callback = new MultiRoleHolder(28, activity2, data2, false);
                        dialog.show(activity2.getSupportFragmentManager(), activity2.tag);
                    }

                    // Still true when the dialog was already showing, so the press is consumed
                    // either way.
                    handled = true;
                }
                return handled;
            default:
                // Any type other than 0 and 1 lands here and expects a CallTransInfoListItem and a
                // CallTransInfoListActivity target.
                CallTransInfoListItem data3 = (CallTransInfoListItem) value;
                CallbackAdapter simulListener = (CallbackAdapter) listAdapter.payload;
                if (simulListener != null) {
                    CallTransInfoListActivity activity3 = (CallTransInfoListActivity) simulListener.target;
                    CommonDialog dialog = activity3.progressHelper;
                    if (!dialog.isAdded()) {
                        dialog.title = activity3.getString(R.string.ysai_tip);
                        dialog.showCancel = true;
                        dialog.message = activity3.getString(R.string.ysai_delete_confirm_tip);
                        // The callback pairs the activity with the pressed call translation
                        // record.
                        dialog.callback = new UserActionCallback(activity3, data3);
                        dialog.show(activity3.getSupportFragmentManager(), activity3.tag);
                    }
                    handled = true;
                }
                return handled;
        }
    }
}
