/*
 * Handles clicks on image understanding rows by calling the ImageListObserver stored in the
 * adapter's extra field. Type 0 calls startPlayTts on the observer's activity with the item's sid,
 * and every other type opens the item through the observer. The observer is read at click time,
 * and when it is null the click does nothing.
 */
package app.chat.adapter;

import android.view.View;

import app.ui.handlers2.ImageListObserver;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;

public final class ImageUnderstandingClickListener implements View.OnClickListener {
    public final int actionType;
    public final ChatListAdapter presenter;
    public final AIChatImageUnderstandingListItem item;

    public ImageUnderstandingClickListener(ChatListAdapter adapter, AIChatImageUnderstandingListItem aIChatImageUnderstandingListItem, int actionType) {
        this.actionType = actionType;
        this.presenter = adapter;
        this.item = aIChatImageUnderstandingListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.actionType;
        AIChatImageUnderstandingListItem item = this.item;
        ChatListAdapter adapter = this.presenter;

        switch (type) {
            case 0:
                ImageListObserver callbackAdapter = (ImageListObserver) adapter.extra;
                if (callbackAdapter != null) {
                    // The sid ties the call to this row's item rather than to a position in the
                    // list.
                    callbackAdapter.activity.startPlayTts(item.getSid());
                }
                break;

            case 1:
                ImageListObserver photoListItemClick = (ImageListObserver) adapter.extra;
                if (photoListItemClick != null) {
                    photoListItemClick.openImage(item);
                }
                break;

            // Every value other than 0 and 1 does the same as 1.
            default:
                ImageListObserver imageUnderstandingListCallback = (ImageListObserver) adapter.extra;
                if (imageUnderstandingListCallback != null) {
                    imageUnderstandingListCallback.openImage(item);
                    break;
                }
        }
    }
}
