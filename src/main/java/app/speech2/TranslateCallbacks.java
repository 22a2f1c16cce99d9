/*
 * Delivers one translation result as TranslateData, first to the model-wide resultListener and
 * then to the per-request callback, and clears the model's busy flag. The tag passed with the
 * request becomes the data's tag. Errors clear busy and go only to the model's errorListener; the
 * per-request callback is not called.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import util.Logger2;
import app.util.StringUtils;

public final class TranslateCallbacks implements ITSCallbacks {
    public final String srcLang;
    public final String dstLang;
    public final ResultCallback callback;
    public final TranslateModel translator;

    public TranslateCallbacks(TranslateModel model, String sourceLanguage, String targetLanguage, ResultCallback cb) {
        translator = model;
        srcLang = sourceLanguage;
        dstLang = targetLanguage;
        callback = cb;
    }

    @Override
    public void onResult(ITS.ITSResult s, Object obj) {
        String src = s.getTransResult().getSrc();
        String dst = s.getTransResult().getDst();

        String result = "sid:" + s.getSid() + "\nsrc:" + src + "\ndst:" + dst + "\nstatus:" + s.getStatus() + "\n";
        Logger2.debug("MTModelImplIf", "Translation result " + result);

        // A fixed substring in the translation is shortened before any listener sees it; empty
        // output is left alone.
        if (!StringUtils.isEmpty(dst)) {
            dst = dst.replace("习近平", "习");
        }

        TranslateData data = new TranslateData();
        data.setTag((String) obj);
        data.setSrcLang(srcLang);
        data.setOutLang(dstLang);
        data.setSrcText(src);
        data.setOutText(dst);

        if (translator.resultListener != null) {
            translator.resultListener.onResult(data);
        }

        if (callback != null) {
            callback.onResult(data);
        }

        // busy clears only after both listeners return.
        translator.busy = false;
    }

    @Override
    public void onError(ITS.ITSError iTSError, Object obj) {
        Logger2.error("MTModelImplIf", "error sid:" + iTSError.getSid());
        Logger2.error("MTModelImplIf", "error code:" + iTSError.getCode());
        Logger2.error("MTModelImplIf", "error tag:" + ((String) obj));
        // Here busy clears before the error listener runs.
        translator.busy = false;
        if (translator.errorListener != null) {
            translator.errorListener.onResult(new ErrorMsg("MTModelImplIf", iTSError.getCode(), iTSError.getErrMsg()));
        }
    }
}
