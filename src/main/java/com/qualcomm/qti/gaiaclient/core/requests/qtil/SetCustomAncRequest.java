package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.anc.ANCState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Class aiming to set the custom ANC.
 */
public class SetCustomAncRequest extends Request<Void, Void, Reason> {

    /**
     * State to set.
     */
    private ANCState ancState;

    /**
     * Constructor of the SetCustomAncRequest.
     * @param state
     *          The state to set.
     * @param listener
     *          The listener to get the response or error.
     */
    public SetCustomAncRequest(ANCState state, RequestListener<Void, Void, Reason> listener) {
        super(listener);
        this.ancState = state;
    }

    @Override
    public void run(Context context) {
        // When no basic plugin is available nothing is sent, yet the request still completes
        // below.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setCustomAncState(this.ancState);
        }

        // Completes right after sending. No device response is awaited, so the listener never
        // receives a Reason from this request.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
