/*
 * Forwards a tap on a chat row to the MultiActionListener kept in the owning MultiTypeAdapter's
 * payload, passing along the ChatListItem captured at construction. Action 0 and every other
 * action value call onChatItemClick in the same way.
 */
package app.chat.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.ui.handlers2.MultiActionListener;

public final class ChatItemClickListener2 implements View.OnClickListener {
    public final int action;
    public final MultiTypeAdapter owner;
    public final ChatListItem item;

    public ChatItemClickListener2(MultiTypeAdapter owner, ChatListItem chatListItem, int action) {
        this.action = action;
        this.owner = owner;
        this.item = chatListItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // payload is read at click time, so a listener set on the adapter after this click
                // listener was attached is still reached; a null payload makes the tap do nothing.
                MultiActionListener multiActionListener = (MultiActionListener) this.owner.payload;
                if (multiActionListener != null) {
                    multiActionListener.onChatItemClick(this.item);
                    return;
                }
                return;
            default:
                MultiActionListener multiActionListener2 = (MultiActionListener) this.owner.payload;
                if (multiActionListener2 != null) {
                    multiActionListener2.onChatItemClick(this.item);
                    return;
                }
                return;
        }
    }
}
