package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import util.Logger2;

import java.util.List;

public final class ChatCompletionCallback implements jg.f_2 {
    public final AzureChatModel owner;
    public final String requestId;

    public ChatCompletionCallback(AzureChatModel owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void H(jg.c_2 call, Throwable t) {
        // Failure only logs and clears busy; history is left unchanged.
        w5.c_2.f(t, new StringBuilder("chatCompletions onFailure "), "AIChatModelImplGptAzure");
        owner.busy = false;
    }

    @Override
    public final void T(jg.c_2 call, jg.n0 cbResponse) {
        // Cleared before any body checks, so every response, including an unsuccessful or empty
        // one, frees the model for the next request.
        owner.busy = false;
        if (((qf.a0_2) cbResponse.b).e()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) cbResponse.c;
            Logger2.info("AIChatModelImplGptAzure", "ChatGptCompletionsResponse " + body);
            if (body != null) {
                List<ChatGptCompletionsResponse.Choices> cs = body.getChoices();
                if (cs != null && !cs.isEmpty()) {
                    // Only the first choice is used.
                    ChatGptMessages m = cs.get(0).getMessage();
                    if (m != null) {
                        String content = m.getContent();
                        Logger2.info("AIChatModelImplGptAzure", "content " + content);
                        if (content != null) {
                            // Removing first makes addItem store this content as a new item
                            // instead of appending it to text already under requestId. The item
                            // also moves to the end of the order.
                            owner.history.remove(requestId);
                            owner.addItem(1, requestId, content);
                            // An empty request id is not dispatched.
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
