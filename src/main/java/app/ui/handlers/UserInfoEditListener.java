/*
 * Receives the two edits made on the profile screen: a picked image and a new nickname. An image
 * selection takes the real path of the first item and, when it is non-empty, hands it to a
 * DispatchRunnable started on a new thread. A nickname confirmation rejects empty input with a
 * failure popup and otherwise enqueues the uploader's request for that name.
 */
package app.ui.handlers;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.UserInfoActivity;
import app.dialog.OnConfirmListener;
import ui.callback.SelectionListener;
import app.device.DispatchRunnable;
import app.bridge.CallbackAdapter;
import app.dispatch2.BindCallback;
import app.util.StringUtils;
import util.Logger2;

import java.util.ArrayList;

public final class UserInfoEditListener implements OnConfirmListener, SelectionListener {

    public final UserInfoActivity activity;

    public UserInfoEditListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onSelected(ArrayList selectList) {
        String path = null;
        // Only the first selection is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        LocalMedia urlLocal = (LocalMedia) selectList.get(0);
        if (urlLocal != null) {
            String val = urlLocal.getRealPath();
            if (!StringUtils.isEmpty(val)) path = val;
        }
        // A null item or an empty real path ends here without logging or starting any work.
        if (path == null) return;
        Logger2.info("UserInfoActivity", "choose path = " + path);
        int i = UserInfoActivity.DEFAULT_VALUE;
        UserInfoActivity a = this.activity;
        new Thread(new DispatchRunnable(a, 14, path)).start();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm(String str) {
        UserInfoActivity a = this.activity;
        if (StringUtils.isEmpty(str)) {
            String string = a.getString(R.string.userinfo_nickname_empty);
            int i = UserInfoActivity.DEFAULT_VALUE;
            a.runAfterLoading(R.drawable.icon_pop_fail, 1500, string, false);
            return;
        }
        // The name is passed to both the BindCallback and its inner CallbackAdapter, which also
        // holds this listener.
        a.viewModel.uploader.upload(str).enqueue(new BindCallback(18, str, new CallbackAdapter(12, this, str, false), false));
    }

}
