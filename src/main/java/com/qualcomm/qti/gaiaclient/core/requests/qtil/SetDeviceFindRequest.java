package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceFindState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ResultType;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ResultSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Class aiming to request the device to start or stop the 'Device Find' mode on one or more side(s).
 */
public class SetDeviceFindRequest extends Request<Void, Void, Reason> {

    /**
     * Side represented: left channel, right channel.
     */
    private DeviceSide side;
    /**
     * The state of the find mode: starts or stops the ring.
     */
    private DeviceFindState state;
    /**
     * The result subscriber to handle the responses.
     */
    private final ResultSubscriber mSubscriber = new ResultSubscriber() {
        // Called for every published result, not only this request's, so only the device-find
        // result type is acted on.
        @Override
        public void onSuccess(ResultType type) {
            if (type == ResultType.SET_DEVICE_FIND_RING) {
                SetDeviceFindRequest.this.onComplete(null);
            }
        }

        @Override
        public void onFail(ResultType type, Reason reason) {
            // Failures of other result types are ignored, so they cannot end this request.
            if (type == ResultType.SET_DEVICE_FIND_RING) {
                SetDeviceFindRequest.this.onError(reason);
            }
        }
    };

    /**
     * Constructor of the SetDeviceFindRequest.
     * @param side
     *          The side represented.
     * @param state
     *          The mode to start or end the ring.
     * @param listener
     *          The listener to get the responses and errors.
     */
    public SetDeviceFindRequest(DeviceSide side, DeviceFindState state,
                                RequestListener<Void, Void, Reason> listener) {
        super(listener);
        this.side = side;
        this.state = state;
    }

    /**
     * Called when the request ends, whether it completed or failed, so the subscriber added in
     * run() is released.
     */
    @Override
    public void onEnd() {
        GaiaClientService.getPublicationManager().unsubscribe(mSubscriber);
    }

    @Override
    public void run(Context context) {
        // Subscribes before the command is sent so that a result arriving straight after sending
        // is not missed.
        GaiaClientService.getPublicationManager().subscribe(mSubscriber);

        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setDeviceFindRing(this.side, this.state);
        } else {
            // Nothing can be sent, so no result will come: the request fails at once.
            onError(Reason.NOT_CONNECTED);
            return;
        }

        // Only reports progress here. Completion or error comes later through mSubscriber, once
        // the device answers with a SET_DEVICE_FIND_RING result.
        onProgress(null);
    }
}
