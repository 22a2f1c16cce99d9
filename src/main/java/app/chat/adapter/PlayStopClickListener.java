/*
 * Asks the ChatListCallback in the adapter's payload to stop, and skips the call while that
 * payload is null.
 */
package app.chat.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

public final class PlayStopClickListener implements View.OnClickListener {

    public final MultiTypeAdapter holder;
    public final int type;

    /**
     * The item argument is not stored, and every type value leads to onStop, so the listener acts
     * the same for any row.
     */
    public PlayStopClickListener(MultiTypeAdapter holder, ChatListItem item, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                onStop();
                break;
            default:
                onStop();
                break;
        }
    }

    private void onStop() {
        ChatListCallback callback = (ChatListCallback) holder.payload;
        if (null != callback) {
            callback.onStop();
        }
    }
}
