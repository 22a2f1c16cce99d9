/*
 * Receives real-time recognition results and forwards each one as an RTASRData record to the
 * owning RtasrModelImpl. Non-final results become the owner's lastData; the final status re-sends
 * that stored record marked with state 3 and clears running. Records in state 2 get a random pid.
 * When their cleaned text is not empty, they are sent for translation between the fixed source and
 * target languages.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import app.dispatch4.StopCallback;
import util.Logger2;
import app.util.StringUtils;

import java.util.UUID;

public final class OverseaRtasrCallbacks implements RTASRCallbacks {
    public final String srcLang;
    public final String dstLang;
    /**
     * Tag for translation requests; onResult's parameter of the same name shadows it, so the
     * request uses this.tag.
     */
    public final String tag;
    public final RtasrModelImpl owner;

    public OverseaRtasrCallbacks(RtasrModelImpl model, String srcLanguage, String targetLanguage, String callbackTag) {
        owner = model;
        srcLang = srcLanguage;
        dstLang = targetLanguage;
        tag = callbackTag;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object tag) {
        String sid = result.getSid();

        Logger2.debug("RTASRModelImplIfOversea", "-----------------------------------");
        Logger2.debug("RTASRModelImplIfOversea", "data:" + result.getData());
        Logger2.debug("RTASRModelImplIfOversea", "RawResult:" + result.getRawResult());
        Logger2.debug("RTASRModelImplIfOversea", "data status:" + result.getStatus());
        Logger2.debug("RTASRModelImplIfOversea", "src:" + result.getTransResult().getSrc());
        Logger2.debug("RTASRModelImplIfOversea", "dst:" + result.getTransResult().getDst());
        Logger2.debug("RTASRModelImplIfOversea", "transstatus:" + result.getTransResult().getStatus());
        Logger2.debug("RTASRModelImplIfOversea", "sid:" + sid);
        Logger2.debug("RTASRModelImplIfOversea", "tag:" + tag);
        Logger2.debug("RTASRModelImplIfOversea", "-----------------------------------");

        int status = result.getStatus();
        RTASRData data = new RTASRData((String) tag, sid, status, srcLang, result.getData(), result.getTransResult().getStatus(), dstLang, result.getTransResult().getDst());

        if (status == 2) {
            data.setPid(UUID.randomUUID().toString());
        }

        if (status != 3) {
            owner.lastData = data;
            RtasrModelImpl.notifyOverseaResult(owner, data);
        } else {
            // Status 3 sends the previous record, not the new one, so an earlier result must have
            // set lastData.
            owner.lastData.setDataState(3);
            RtasrModelImpl.notifyOverseaResult(owner, owner.lastData);

            Logger2.info("RTASRModelImplIfOversea", "isEnd");
            owner.running = false;
        }

        // Tests the new record even at status 3, whose data is not sent to the listener.
        if (data.getDataState() == 2) {
            String c = StringUtils.clean(data.getData());
            if (!StringUtils.isEmpty(c)) {
                owner.translator.translateByLanguageName(this.tag, srcLang, dstLang, c, new StopCallback(this, 9, data));
            }
        }
    }

    @Override
    public void onError(RTASR.RtAsrError error, Object tag) {
        Logger2.debug("RTASRModelImplIfOversea", "errorcode:" + error.getCode());
        Logger2.debug("RTASRModelImplIfOversea", "errortag:" + ((String) tag));
        // An error only clears running; no listener is told.
        owner.running = false;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }
}
