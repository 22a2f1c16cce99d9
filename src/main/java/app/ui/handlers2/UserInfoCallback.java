/*
 * Drives the avatar change in UserInfoActivity in two steps. onActivityResult takes the picked
 * image Uri and asks the activity to compress it, passing a new UserInfoCallback. That callback
 * then receives the compressed path in onPathResolved and uploads it. A null Uri, such as when
 * picking is canceled, ends the flow.
 */
package app.ui.handlers2;

import android.net.Uri;

import com.selviro.ai.ui.UserInfoActivity;
import app.util.StringUtils;
import util.Logger2;
import ui.callback.PathCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UserInfoCallback implements androidx.activity.result.ActivityResultCallback, PathCallback {
    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onActivityResult(Object imageUri) {
        Uri resultUri = (Uri) imageUri;
        int i = UserInfoActivity.NO_VALUE;
        if (resultUri == null) {
            return;
        }

        // compressImages receives a mutable one-element list that holds the picked Uri.
        int size = 1;
        Uri[] uriArray = new Uri[1];
        uriArray[0] = resultUri;

        ArrayList list = new ArrayList(size);
        Object obj = uriArray[0];
        Objects.requireNonNull(obj);
        list.add(obj);

        List unmodifiableList = Collections.unmodifiableList(list);
        ArrayList list2 = new ArrayList<>(unmodifiableList);

        UserInfoActivity userInfoActivity = this.activity;
        // A fresh instance is passed as the path callback, so onPathResolved runs on it once
        // compression reports a path.
        UserInfoCallback avatarPickerCallback = new UserInfoCallback(userInfoActivity);

        userInfoActivity.compressImages(userInfoActivity, list2, avatarPickerCallback);
    }

    @Override
    public void onPathResolved(String path1, String path2) {
        int i = UserInfoActivity.NO_VALUE;
        UserInfoActivity activity = this.activity;
        activity.getClass();

        // path2 is preferred, and path1 is used only when path2 is empty: ("a.jpg", "") uploads
        // "a.jpg". When both are empty, nothing is uploaded.
        String selectedPath = StringUtils.isEmpty(path2) ? path1 : path2;
        if (StringUtils.isEmpty(selectedPath)) {
            return;
        }

        Logger2.debug(activity.tag, "choose path = " + selectedPath);
        activity.uploadAvatar(selectedPath);
    }
}
