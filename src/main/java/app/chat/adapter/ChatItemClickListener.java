/*
 * Handles clicks on AI chat rows by passing the tapped item to the adapter's payload callback,
 * which opens it as an image. Both action types take this same path, and when the adapter has no
 * payload the click is ignored.
 */
package app.chat.adapter;

import android.view.View;

import app.callback.CallbackAdapter;

import com.selviro.ai.data.AIChatListItem;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final MultiTypeAdapter fragment;
    public final AIChatListItem item;

    public ChatItemClickListener(MultiTypeAdapter adapter, AIChatListItem item, int actionType) {
        this.actionType = actionType;
        this.fragment = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // payload is read at click time, not at construction, so a callback set on the
                // adapter after binding is still reached.
                CallbackAdapter aIChatItemClick = (CallbackAdapter) this.fragment.payload;
                if (aIChatItemClick != null) {
                    aIChatItemClick.openImageItem(this.item);
                    return;
                }
                return;
            default:
                CallbackAdapter audioImageItemClick = (CallbackAdapter) this.fragment.payload;
                if (audioImageItemClick != null) {
                    audioImageItemClick.openImageItem(this.item);
                    return;
                }
                return;
        }
    }
}
