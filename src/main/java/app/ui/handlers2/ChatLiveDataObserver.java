/*
 * Routes LiveData updates for the AI chat screen by action code. Code 0 replaces the chat list, 1
 * reads a reply aloud when autoBroadcast is set, 2 refreshes the row whose play state changed, and
 * any other code copies recognized speech into the input and sends it once recognition reaches
 * state 2. The observed value must have the type that its action's cast expects.
 */
package app.ui.handlers2;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIChatActivity;

import app.chat.adapter.ChatListAdapter;
import app.speech.ConfigHolder;
import util.Logger2;
import databinding.ActivityAiChatBinding;

import java.util.HashMap;
import java.util.List;

public final class ChatLiveDataObserver implements Observer {
    public final int action;
    public final AIChatActivity activity;

    public ChatLiveDataObserver(AIChatActivity aIChatActivity, int i) {
        this.action = i;
        this.activity = aIChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        AIChatActivity aIChatActivity = this.activity;
        int index;
        ASRData text;
        switch (i) {
            case 0:
                aIChatActivity.chatAdapter.setData((List) obj);
                // The listener is posted to run 100 ms after setData.
                aIChatActivity.uiHandler.postDelayed(aIChatActivity.listener, 100);
                return;
            case 1:
                String str2 = (String) obj;
                index = AIChatActivity.DEFAULT_INDEX;
                if (ConfigHolder.INSTANCE.autoBroadcast) {
                    aIChatActivity.startPlayTts(str2);
                    return;
                }
                return;
            case 2:
                AIChatListItem aIChatListItem = (AIChatListItem) obj;
                ChatListAdapter adapter = aIChatActivity.chatAdapter;
                String sid = aIChatListItem == null ? null : aIChatListItem.getSid();
                // A null item, an empty sid or an empty current list ends the update with no row
                // refreshed.
                if (!(TextUtils.isEmpty(sid) || adapter.getCurrentList().isEmpty())) {
                    List list = adapter.getCurrentList();
                    // The adapter's context field is read as a sid-to-position map. A missing,
                    // negative or out-of-range entry falls back to a linear scan by sid.
                    Integer num = (Integer) ((HashMap) adapter.context).get(sid);
                    if (num == null || num.intValue() < 0 || num.intValue() >= list.size()) {
                        Logger2.log("j", "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                        // Example: with a stale map entry of 7 on a 5-item list, the scan uses the
                        // index of the first item whose sid matches.
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            if (TextUtils.equals(((AIChatListItem) list.get(i2)).getSid(), sid)) {
                                num = Integer.valueOf(i2);
                                break;
                            }
                        }
                    }
                    // If neither lookup yields a valid index, no row is refreshed.
                    if (num != null && num.intValue() >= 0 && num.intValue() < list.size()) {
                        adapter.notifyItemChanged(num.intValue());
                        return;
                    }
                    return;
                }
                return;
            default:
                text = (ASRData) obj;
                index = AIChatActivity.DEFAULT_INDEX;
                ((ActivityAiChatBinding) aIChatActivity.binding).etInput.setText(text.getText());
                // Every update writes its text to the input. Only state 2 also resets voice input,
                // stops voice and sends the text.
                if (text.getState() == 2) {
                    aIChatActivity.resetVoiceInput();
                    aIChatActivity.viewModel.stopVoice();
                    aIChatActivity.sendMessage(text.getText());
                    return;
                }
                return;
        }
    }
}
