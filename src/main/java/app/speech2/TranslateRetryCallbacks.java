/*
 * Translates twice: a non-empty first result is fed back into the same engine under the tag
 * MTModelImplIf. An empty result clears the model's busy flag and stops. A failed second start
 * clears busy and reports an ErrorMsg with code 0. After a successful second start, busy is left
 * set here, and this class delivers no result to any listener.
 */
package app.speech2;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

import util.Logger2;
import app.util.StringUtils;

public final class TranslateRetryCallbacks implements ITSCallbacks {
    public final TranslateModel translator;
    public final ITS engine;

    public TranslateRetryCallbacks(TranslateModel model, ITS its) {
        translator = model;
        engine = its;
    }

    @Override
    public void onResult(ITS.ITSResult s, Object obj) {
        String dst = s.getTransResult().getDst();

        String result = "sid:" + s.getSid() + "\nsrc:" + s.getTransResult().getSrc() + "\ndst:" + dst + "\nstatus:" + s.getStatus() + "\n";
        Logger2.debug("MTModelImplIf", "Translation result " + result);

        // Empty first output ends the run with no error reported.
        if (StringUtils.isEmpty(dst)) {
            translator.busy = false;
            return;
        }

        // translate the first result once more
        int ret = engine.arun(dst, "MTModelImplIf");
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(ret, "its.arun ret2:", "MTModelImplIf");

        // A nonzero return means the second pass did not start; the message is built from ret.
        if (ret != 0) {
            translator.busy = false;

            ErrorMsg msg = new ErrorMsg("MTModelImplIf", 0,
                    com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(ret, "run error2:"));
            if (translator.errorListener != null) {
                translator.errorListener.onResult(msg);
            }
        }
    }

    @Override
    public void onError(ITS.ITSError iTSError, Object obj) {
        Logger2.error("MTModelImplIf", "error sid:" + iTSError.getSid());
        Logger2.error("MTModelImplIf", "error code:" + iTSError.getCode());
        Logger2.error("MTModelImplIf", "error tag:" + ((String) obj));
        // Errors from either pass clear busy as well, and reach the error listener.
        translator.busy = false;
        if (translator.errorListener != null) {
            translator.errorListener.onResult(new ErrorMsg("MTModelImplIf", iTSError.getCode(), iTSError.getErrMsg()));
        }
    }
}
