/*
 * Handles the outcome of one overseas translation request for a TranslateModel. Each instance
 * captures that request's language codes and an optional per-call callback. The TranslateData it
 * builds therefore carries the codes as requested rather than anything from the result. A result
 * goes first to owner.resultListener, then to callback, and only after both does it clear
 * owner.busy.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import util.Logger2;
import app.util.StringUtils;

/**
 * 海外翻译 SDK 的结果回调处理器。
 * <p>
 * 实现了 {@link ITSCallbacks} 接口，负责处理翻译结果。
 */
public final class TranslateCallbackOversea implements ITSCallbacks {
    /** 业务逻辑处理器 (TranslateModel) 的引用 */
    public final TranslateModel owner;
    /** 源语言代码 */
    public final String srcLang;
    /** 目标语言代码 */
    public final String dstLang;
    /** 外部传入的结果回调接口，用于最终结果的分发 */
    public final ResultCallback callback;

    public TranslateCallbackOversea(TranslateModel owner, String srcLang, String dstLang, ResultCallback callback) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.callback = callback;
    }

    /**
     * 当 SDK 报告错误时调用。
     * @param err 错误对象。
     * @param usrContext 用户上下文。
     */
    @Override
    public final void onError(ITS.ITSError err, Object usrContext) {
        // An error clears busy and reaches errorListener; resultListener and callback hear
        // nothing for this tag.
        Logger2.b("MTModelImplIfOversea", "error sid:" + err.getSid());
        Logger2.b("MTModelImplIfOversea", "error code:" + err.getCode());
        Logger2.b("MTModelImplIfOversea", "error tag:" + (String) usrContext);

        // 恢复忙碌状态
        owner.busy = false;
        if (owner.errorListener != null) {
            owner.errorListener.onResult(new ErrorMsg("MTModelImplIfOversea", err.getCode(), err.getErrMsg()));
        }
    }

    /**
     * 当 SDK 成功返回翻译结果时调用。
     *
     * @param res 结果对象，包含源文本、目标文本、状态等。
     * @param usrContext 原始请求时传入的标识符。
     */
    @Override
    public final void onResult(ITS.ITSResult res, Object usrContext) {
        // getTransResult is read separately for the source and translated text. Both are logged
        // with the sid and status before any change.
        String src = res.getTransResult().getSrc();
        String dst = res.getTransResult().getDst();

        StringBuilder append = new StringBuilder("sid:").append(res.getSid()).append("\n")
                .append("src:").append(src).append("\n")
                .append("dst:").append(dst).append("\n")
                .append("status:").append(res.getStatus()).append("\n");
        String sb = append.toString();
        Logger2.a("MTModelImplIfOversea", "Translation result " + sb);

        String outText = dst;
        // When StringUtils.A is false for dst, one fixed substring in it is replaced with a
        // shorter one. src is passed through unchanged.
        if (!StringUtils.A(dst)) {
            outText = dst.replace("习近平", "习");
        }

        var data = new TranslateData();
        // The tag is usrContext cast to String, so the tag given to arun must be a String.
        data.setTag((String) usrContext);
        // 使用构造时保存的原始语言代码
        data.setSrcLang(srcLang);
        data.setOutLang(dstLang);
        data.setSrcText(src);
        data.setOutText(outText);

        // 分发给 UI 层观察者
        if (owner.resultListener != null) {
            // If either listener throws, busy is never reset here. TranslateModel then refuses new
            // requests until ten seconds after the last accepted one.
            owner.resultListener.onResult(data);
        }
        // 分发给外部临时回调
        if (callback != null) {
            callback.onResult(data);
        }

        // 更新状态，允许下一次翻译请求
        owner.busy = false;


    }


}
