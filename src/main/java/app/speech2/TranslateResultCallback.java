/*
 * Applies a finished translation to one RTASRData record and notifies the owning handler's model
 * again.
 */
package app.speech2;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;

public final class TranslateResultCallback implements ResultCallback {
    public final int mode;
    public final AsrResultHandler owner;
    public final RTASRData data;

    public TranslateResultCallback(AsrResultHandler owner, RTASRData data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Both modes do the same: the record is changed in place to data state 0 and translation state
     * 2 with the output text, then passed to SpeechSession.notifyResult; a result that is not
     * TranslateData fails the cast.
     */
    public final void onResult(Object res) {
        int m = mode;
        TranslateData d = (TranslateData) res;
        switch (m) {
            case 0: {
                data.setDataState(0);
                data.setTranState(2);
                data.setTransData(d.getOutText());
                SpeechSession.notifyResult(owner.model, data);
                break;
            }
            default: {
                data.setDataState(0);
                data.setTranState(2);
                data.setTransData(d.getOutText());
                SpeechSession.notifyResult(owner.model, data);
                break;
            }
        }
    }
}
