package app.speech2;

import android.util.Log;

import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import app.speech.TtsManagerHolder;
import util.Logger2;
import app.util.StringUtils;

/**
 * 大语言模型 SDK 的回调处理类。
 * 负责接收大语言模型生成文本的流式输出，并将内容实时传递给 {@link LocalSummaryRepository}。
 */
public final class AIChatCallbacks implements LLMCallbacks {
    /** 认知模型逻辑的引用 */
    public final LocalSummaryRepository chatModel;



    public AIChatCallbacks(LocalSummaryRepository chatModel) {
        this.chatModel = chatModel;
    }

    /**
     * 当 SDK 访问服务出现错误时调用。
     * @param error 错误对象。
     * @param usrContext 用户上下文。
     */
    @Override
    public final void onLLMError(LLMError error, Object usrContext) {

        // 记录错误日志
        Logger2.a("AIChatCallModelImpl", "onLLMError\n");
        Logger2.a("AIChatCallModelImpl", "onLLMError sid:" + error.getSid());
        // 错误码
        int errCode = error.getErrCode();
        Logger2.b("AIChatCallModelImpl", "errCode:" + errCode + "errDesc:" + error.getErrMsg());

        // On error only chatModel.llmRunning is reset. Both buffers keep any partial text.
        chatModel.llmRunning = false;
    }

    /**
     * 当 SDK 收到自定义事件时调用。
     * @param event 事件对象。
     * @param usrContext 用户上下文。
     */
    @Override
    public void onLLMEvent(LLMEvent event, Object usrContext) {
        Logger2.a("AIChatCallModelImpl", "onLLMEvent\n");
        Log.w("AIChatCallModelImpl", "onLLMEvent: " + event.getEventID() + " " + event.getEventMsg());
    }

    /**
     * 当 SDK 收到大模型生成结果时调用。
     * <p>
     * 结果是流式（Streaming）的，需要进行拼接，状态为 2 时表示本轮生成结束。
     *
     * @param result 结果对象。
     * @param usrContext 原始请求时传入的标识符。
     */
    @Override
    public final void onLLMResult(LLMResult result, Object usrContext) {
        // 获取当前结果的数据
        StringBuilder localBuffer = chatModel.localBuffer;
        // phraseBuffer is emptied after each spoken chunk. localBuffer is never emptied in this
        // class.
        StringBuilder phraseBuffer = chatModel.phraseBuffer;
        result.getSid();
        String content = result.getContent();
        int status = result.getStatus();
        Logger2.a("AIChatCallModelImpl", "onLLMResult: " + status + " " + content);
        String str = (String) usrContext;
        // A final result with empty content skips this block; any text left in phraseBuffer is
        // spoken in the status 2 block below.
        if (!StringUtils.A(content)) {
            phraseBuffer.append(content);
            localBuffer.append(content);

            // 断句逻辑：如果结束，或者累积文本超过一定长度且遇到标点符号，并且 chatModel.ttsEnabled 为真时送出播报
            if ((status == 2 || phraseBuffer.length() > 8 && "，。！？.!?".indexOf(content.charAt(content.length() - 1)) != -1) && chatModel.ttsEnabled) {
                // Speaks when status is 2, or when more than 8 chars are buffered and the chunk
                // ends in ，。！？.!?, and only if chatModel.ttsEnabled is set. Example: 9 buffered chars
                // ending in "。" are spoken.
                TtsManagerHolder.instance.speak("AIChatCallModelImpl", phraseBuffer.toString(), chatModel.ttsLanguage);
                phraseBuffer.setLength(0);
            }
        }
        // 本轮生成结束
        if (status == 2) {
            if (phraseBuffer.length() > 0 && chatModel.ttsEnabled) {
                TtsManagerHolder.instance.speak("AIChatCallModelImpl", phraseBuffer.toString(), chatModel.ttsLanguage);
                phraseBuffer.setLength(0);
            }
            // At status 2 the whole localBuffer text goes to LocalSummaryRepository.addChatItem with type 1.
            LocalSummaryRepository.addChatItem(chatModel, 1, localBuffer.toString());
            chatModel.llmRunning = false;
        }
    }


}
