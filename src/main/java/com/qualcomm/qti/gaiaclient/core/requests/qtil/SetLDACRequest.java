package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Request aiming to enable or disable the LDAC support.
 */
public class SetLDACRequest extends Request<Void, Void, Reason> {

    /**
     * State of the LDAC support.
     */
    private SwitchState state;

    /**
     * Constructor of the SetLDACRequest.
     * @param state
     *          State to set.
     * @param listener
     *          Listener.
     */
    public SetLDACRequest(SwitchState state, RequestListener<Void, Void, Reason> listener) {
        super(listener);
        this.state = state;
    }

    @Override
    public void run(Context context) {
        // When the basic plugin is unavailable, no LDAC state is sent.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setLDAC(this.state);
        }

        // Always completes, whether or not the state was sent and whatever the device answers.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
