/*
 * Routes SparkChain LLM callbacks into an AiChatModelImpl: each content piece is passed to addItem
 * under the request tag carried in userCtx, and the final frame or an error clears the owner's
 * chatting flag. On the final frame, a non-empty tag is also dispatched to the owner's
 * errorListener as the completion signal. userCtx must be a String or null, because the error and
 * result paths cast it.
 */
package app.speech2;

import android.text.TextUtils;
import android.util.Log;

import util.Logger2;
import app.core.AppContext;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.talvelia.audio.R;

/**
 * LLM（Large Language Model，大语言模型）结果处理类
 * 实现LLMCallbacks接口，用于处理来自讯飞大模型服务的回调消息。
 * 负责处理大模型返回的内容、错误以及事件通知，并更新AI聊天界面。
 */
public final class LlmResultHandler implements LLMCallbacks {
    // 所属的AI聊天模型实例
    public final AiChatModelImpl owner;

    /**
     * 构造函数
     * @param chatModel AI聊天模型实例
     */
    public LlmResultHandler(AiChatModelImpl chatModel) {
        this.owner = chatModel;
    }

    /**
     * 处理LLM错误回调
     * 当大模型服务发生错误时被调用
     * @param error LLM错误对象，包含错误代码和描述
     * @param userCtx 用户上下文
     */
    @Override
    public void onLLMError(LLMError error, Object userCtx) {
        // 记录错误日志
        Logger2.info("AIChatModelImplIf", "onLLMError\n");
        Logger2.info("AIChatModelImplIf", "onLLMError sid:" + error.getSid());
        Logger2.warn("AIChatModelImplIf", "errCode:" + error.getErrCode() + "errDesc:" + error.getErrMsg());
        // 在聊天界面显示错误消息
        owner.addItem(1, (String) userCtx, AppContext.context.getString(R.string.ysai_generate_error_content));
        // 重置聊天状态
        owner.chatting = false;
    }

    /**
     * 处理LLM事件回调
     * 接收大模型服务发来的事件通知
     * @param event LLM事件对象，包含事件ID和消息
     * @param userCtx 用户上下文
     */
    @Override
    public void onLLMEvent(LLMEvent event, Object userCtx) {
        // 记录事件日志
        Logger2.info("AIChatModelImplIf", "onLLMEvent\n");
        Log.w("AIChatModelImplIf", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    /**
     * 处理LLM结果回调
     * 当大模型服务返回生成的内容时被调用
     * @param result LLM结果对象，包含生成的内容和令牌使用情况
     * @param userCtx 用户上下文
     */
    @Override
    public void onLLMResult(LLMResult result, Object userCtx) {
        // 记录会话ID
        Logger2.info("AIChatModelImplIf", "onLLMResult sid:" + result.getSid());
        // 获取生成的内容
        String content = result.getContent();
        Logger2.warn("AIChatModelImplIf", "onLLMResult:" + content);
        // 获取会话状态
        int status = result.getStatus();
        String tag = (String) userCtx;
        // 如果有内容，则添加到聊天界面
        if (content != null) {
            owner.addItem(1, tag, content);
        }
        // 如果是最后一帧数据
        if (status == 2) {
            // 记录令牌使用情况
            int completionTokens = result.getCompletionTokens();
            int promptTokens = result.getPromptTokens();
            int totalTokens = result.getTotalTokens();
            StringBuilder sb = new StringBuilder();
            sb.append("completionTokens:").append(completionTokens).append("promptTokens:").append(promptTokens).append("totalTokens:").append(totalTokens);
            Logger2.warn("AIChatModelImplIf", sb.toString());
            // 重置聊天状态
            owner.chatting = false;
            // 通知该消息已完成
            if (!TextUtils.isEmpty(tag) && owner.errorListener != null) {
                owner.errorListener.dispatch(tag);
            }
        }
    }
}
