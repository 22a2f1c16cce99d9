/*
 * Forwards a tap on a chat item to the ChatListCallback held in the adapter's payload. While that
 * payload is null, a tap does nothing.
 */
package app.chat.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

public final class ChatItemClickListener3 implements View.OnClickListener {

    public final MultiTypeAdapter holder;
    public final ChatListItem item;

    public ChatItemClickListener3(MultiTypeAdapter holder, ChatListItem item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Type 0 goes to onPlay and any other type goes to onStop. Both pass the item to
        // onChatItemSelected, so the type does not change the outcome.
        switch (type) {
            case TYPE_PLAY:
                onPlay();
                break;
            default:
                onStop();
                break;
        }
    }

    private void onPlay() {
        ChatListCallback callback = (ChatListCallback) holder.payload;
        if (null != callback) {
            callback.onChatItemSelected(item);
        }
    }

    private void onStop() {
        ChatListCallback callback = (ChatListCallback) holder.payload;
        if (null != callback) {
            callback.onChatItemSelected(item);
        }
    }

    public final int type;
    private static final int TYPE_PLAY = 0;
}
