/*
 * Turns a stored EQ entry, or its absence, into UI updates for an EqModel and, in mode 0, into a
 * device command as well. The model creates it with a preset index and a mode. Whatever loads the
 * entry then calls onEqLoaded with it, or onEqError when nothing usable exists. Mode 0 sends the
 * gains to the device and notifies the view; any other mode only posts the curve to the bound
 * view's live data.
 */
package app.device2;

import model.EqPreset;
import app.fragment.ConnectionView;
import app.model.EqPresets;

import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.database.entity.EqInfoEntity;

import fenveto.ReceiverViewModel;

import java.util.List;

public final class EqInfoCallback implements EqCallback {
    public final int index;
    public final EqModel owner;
    public final int mode;

    public EqInfoCallback(EqModel eqModel, int index, int mode) {
        this.mode = mode;
        this.owner = eqModel;
        this.index = index;
    }

    @Override // app.device2.EqCallback
    public final void onEqLoaded(EqInfoEntity eqInfoEntity) {
        switch (this.mode) {
            case 0: {
                float[] gains = new float[10];
                List list = eqInfoEntity.gains;
                // Copies at most ten gains and pads the rest with 0; a list of three gains, for
                // example, leaves bands 3 to 9 at 0. Each element is cast to Float, so any other
                // element type throws ClassCastException.
                for (int i = 0; i < 10; i++) {
                    if (list != null && i < list.size()) {
                        gains[i] = ((Float) list.get(i)).floatValue();
                    } else {
                        gains[i] = 0.0f;
                    }
                }
                EqModel eqModel = this.owner;
                eqModel.sendCommand(EqModel.CMD_SET_GAIN, EqModel.encodeGains(gains));
                eqModel.notifyEq(this.index, EqModel.freqs, gains);
                return;
            }
            default: {
                float[] gains = new float[10];
                List list = eqInfoEntity.gains;
                for (int i = 0; i < 10; i++) {
                    if (list != null && i < list.size()) {
                        gains[i] = ((Float) list.get(i)).floatValue();
                    } else {
                        gains[i] = 0.0f;
                    }
                }
                CommonEqInfo commonEqInfo = new CommonEqInfo();
                int index = this.index;
                commonEqInfo.setIndex(index);
                commonEqInfo.setEqPreset(EqPreset.fromIndex(index));
                commonEqInfo.setFreq(EqModel.freqs);
                commonEqInfo.setGain(gains);
                // Nothing is sent to the device in this mode, and with no bound view the result is
                // dropped.
                ConnectionView connectionView = (ConnectionView) this.owner.listener;
                if (connectionView == null) {
                    return;
                }
                ((ReceiverViewModel) connectionView.viewModel).secondLive.postValue(commonEqInfo);
                return;
            }
        }
    }

    @Override // app.device2.EqCallback
    public final void onEqError() {
        switch (this.mode) {
            case 0:
                float[] gains = EqPresets.defaultGains;
                EqModel eqModel = this.owner;
                eqModel.sendCommand(EqModel.CMD_SET_GAIN, EqModel.encodeGains(gains));
                eqModel.notifyEq(this.index, EqModel.freqs, gains);
                return;
            default:
                // Other modes show the POP preset instead of a stored curve.
                this.owner.notifyPreset(EqPreset.POP);
                return;
        }
    }
}
