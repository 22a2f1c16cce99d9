/*
 * On a tap, sets TtsManagerHolder.current to null, but only while the owning MultiTypeAdapter has
 * a MultiActionListener in its payload. Every action value takes the same path.
 */
package app.chat.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.speech.TtsManagerHolder;
import app.ui.handlers2.MultiActionListener;

public final class ChatRoleClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeAdapter owner;

    public ChatRoleClickListener(MultiTypeAdapter multiTypeAdapter, ChatListItem chatListItem, int action) {
        this.action = action;
        this.owner = multiTypeAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The payload is checked at click time, and when no listener is on the adapter the
                // tap is ignored entirely.
                if (((MultiActionListener) this.owner.payload) != null) {
                    TtsManagerHolder.current.set(null);
                    return;
                }
                return;
            default:
                if (((MultiActionListener) this.owner.payload) != null) {
                    TtsManagerHolder.current.set(null);
                    return;
                }
                return;
        }
    }
}
