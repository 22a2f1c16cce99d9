package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Class aiming to acknowledge a voice wake up to the device.
 */
public class VoiceWakeUpAckRequest extends Request<Void, Void, Reason> {

    /**
     * Constructor of the VoiceWakeUpAckRequest class.
     * @param listener
     *          The listener to get the results or errors from the request.
     */
    public VoiceWakeUpAckRequest(RequestListener<Void, Void, Reason> listener) {
        super(listener);
    }

    @Override
    public void run(Context context) {
        // The acknowledgement is only sent when a basic plugin is available.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.voiceWakeUpAck();
        }

        // Reports progress, then completes the request.
        onProgress(null);
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
