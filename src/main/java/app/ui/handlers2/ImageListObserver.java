/*
 * Keeps the image-understanding chat list in step with LiveData: each new list is handed to the
 * activity's chatAdapter, then ttsCallback is posted on the main handler 100 ms later. openImage
 * opens a chat item's local file in ImageBrowseActivity, passing it as a file Uri under the uri
 * extra.
 */
package app.ui.handlers2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.ImageBrowseActivity;

import java.io.File;
import java.util.List;

import app.util.StringUtils;

public final class ImageListObserver implements Observer {
    public final AIImageUnderstandingActivity activity;

    public ImageListObserver(AIImageUnderstandingActivity aIImageUnderstandingActivity) {
        this.activity = aIImageUnderstandingActivity;
    }

    public void openImage(AIChatImageUnderstandingListItem aIChatImageUnderstandingListItem) {
        // Only items of type 1 with a non-empty file path open the browser; any other item is
        // ignored.
        if (aIChatImageUnderstandingListItem.getType() == 1) {
            String filePath = aIChatImageUnderstandingListItem.getFilePath();
            if (StringUtils.isEmpty(filePath)) {
                return;
            }
            Uri fromFile = Uri.fromFile(new File(filePath));
            AIImageUnderstandingActivity aIImageUnderstandingActivity = this.activity;
            Intent intent = new Intent(aIImageUnderstandingActivity, ImageBrowseActivity.class);
            intent.putExtra("uri", fromFile);
            aIImageUnderstandingActivity.startActivity(intent);
        }
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        List<AIChatImageUnderstandingListItem> list = (List) obj;
        AIImageUnderstandingActivity aIImageUnderstandingActivity = this.activity;
        aIImageUnderstandingActivity.chatAdapter.setData(list);
        // Each change posts another delayed run of ttsCallback; runs that are still pending are
        // not removed here.
        aIImageUnderstandingActivity.mainHandler.postDelayed(aIImageUnderstandingActivity.ttsCallback, 100L);
    }
}
