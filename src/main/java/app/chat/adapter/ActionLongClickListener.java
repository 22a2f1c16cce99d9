/*
 * Handles long presses for one of two owners, picked by the constructor used. For an adapter owner
 * the press is never consumed. For a web activity it asks the WebView what lies under the finger,
 * and only an image hit leads anywhere. Such a hit either shows the activity's shared dialog
 * asking for storage write permission, or starts a background task that saves the image found at
 * the hit's URL.
 */
package app.chat.adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import app.binding.WebBinding;
import app.common.ImageSaveTask;
import util.Logger2;
import app.dispatch2.MultiRoleHolder;
import app.ui.handlers2.ResultHandler;
import app.util2.AppUtils;
import app.voiceassistant.CommonDialog;

import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceListItem;
import com.selviro.ai.ui.WebActivity;

public final class ActionLongClickListener implements View.OnLongClickListener {
    /**
     * Set to 0 by the adapter constructor and 1 by the web activity constructor; it picks the
     * branch in onLongClick and tells how target is cast.
     */
    public final int actionType;
    public final Object target;

    /**
     * Only the adapter is kept; the item argument is not stored.
     */
    public ActionLongClickListener(MultiTypeAdapter adapter, DeviceListItem item) {
        this.actionType = 0;
        this.target = adapter;
    }

    public ActionLongClickListener(WebActivity webActivity) {
        this.actionType = 1;
        this.target = webActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int type = this.actionType;
        Object targetObject = this.target;
        boolean handled = false;
        switch (type) {
            case 0:
                ((MultiTypeAdapter) targetObject).getClass();
                return false;
            default:
                WebActivity webActivity = (WebActivity) targetObject;
                int mode = WebActivity.DEFAULT_MODE;
                String str = webActivity.tag;
                WebView.HitTestResult hitTestResult = ((WebBinding) webActivity.binding).webView.getHitTestResult();
                // Types 5 and 8 are WebView.HitTestResult.IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE, a
                // plain image and an image inside a link; in both cases getExtra holds the image
                // URL.
                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 8) {
                    String extra = hitTestResult.getExtra();
                    Logger2.log(str, "url " + extra);
                    // The prompt appears only when the permission is missing and the device runs
                    // API 30 or lower; newer devices go straight to saving.
                    if (AppUtils.checkSelfPermission(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= 30) {
                        String string = webActivity.getString(R.string.ysai_storage_permission_write_prompt);
                        MultiRoleHolder multiRoleHolder = new MultiRoleHolder(29, webActivity, extra, false);
                        CommonDialog dialog = webActivity.loadHelper;
                        // The dialog is filled and shown only when it is not already attached, so
                        // repeated long presses don't add the same fragment twice.
                        if (!dialog.isAdded()) {
                            dialog.iconRes = 0;
                            dialog.showCancel = true;
                            dialog.title = webActivity.getString(R.string.ysai_tip);
                            dialog.message = string;
                            dialog.callback = multiRoleHolder;
                            dialog.show(webActivity.getSupportFragmentManager(), str);
                        }
                    } else {
                        ImageSaveTask imageSaveTask = new ImageSaveTask(webActivity, extra, new ResultHandler(9, webActivity));
                        imageSaveTask.execute(new Void[0]);
                    }
                    // Returning true consumes the press for image hits; any other hit returns
                    // false and the WebView keeps its default handling.
                    handled = true;
                }
                return handled;
        }
    }
}
