/*
 * Handles the reply to one Azure chat request, identified by requestId, and clears the owning
 * model's busy flag in every outcome.
 */
package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.format.FileNames;
import app.voice.HttpResponse;
import util.Logger2;

import java.util.List;

public final class ChatCompletionCallback implements ApiCallback {
    public final AzureChatModel owner;
    public final String requestId;

    public ChatCompletionCallback(AzureChatModel owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        FileNames.logFailure(t, new StringBuilder("chatCompletions onFailure "), "AIChatModelImplGptAzure");
        owner.busy = false;
    }

    @Override
    public final void onResponse(ApiCall call, CallbackAdapter cbResponse) {
        // busy is cleared first, so it also drops for unsuccessful responses and for bodies
        // without usable content.
        owner.busy = false;
        if (((HttpResponse) cbResponse.primary).isSuccessful()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) cbResponse.secondary;
            Logger2.info("AIChatModelImplGptAzure", "ChatGptCompletionsResponse " + body);
            if (body != null) {
                // Only the first choice is read; a null body, empty choices, null message or null
                // content leaves history untouched.
                List<ChatGptCompletionsResponse.Choices> cs = body.getChoices();
                if (cs != null && !cs.isEmpty()) {
                    ChatGptMessages m = cs.get(0).getMessage();
                    if (m != null) {
                        String content = m.getContent();
                        Logger2.info("AIChatModelImplGptAzure", "content " + content);
                        if (content != null) {
                            // Removing first stops addItem from appending to an earlier entry
                            // under this id, so the reply replaces that entry and moves to the end
                            // of history.
                            owner.history.remove(requestId);
                            owner.addItem(1, requestId, content);
                            // The secondary listener gets the id only when it is non-empty.
                            if (!TextUtils.isEmpty(requestId) && owner.secondaryListener != null) {
                                owner.secondaryListener.dispatch(requestId);
                            }
                        }
                    }
                }
            }
        } else {
            Logger2.error("AIChatModelImplGptAzure", "response failed");
        }
    }
}
