package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.ResultType;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ResultSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Class aiming to request the remote device to use this name for any Bluetooth names
 * advertised by the device.
 */
public class SetDeviceNameRequest extends Request<Void, Void, Reason> {

    /**
     * Name to use with the remote device.
     */
    private final String deviceName;
    /**
     * True to set the even name, false to set the default name.
     */
    private final boolean isEven;
    /**
     * The result subscriber to get the results of the name.
     */
    private final ResultSubscriber mSubscriber = new ResultSubscriber() {
        // Receives every published result, so only SET_DEVICE_NAME ends this request. Other
        // results pass through untouched.
        @Override
        public void onSuccess(ResultType type) {
            if (type == ResultType.SET_DEVICE_NAME) {
                SetDeviceNameRequest.this.onComplete(null);
            }
        }

        @Override
        public void onFail(ResultType type, Reason reason) {
            // The failure Reason from the device is forwarded unchanged to the listener.
            if (type == ResultType.SET_DEVICE_NAME) {
                SetDeviceNameRequest.this.onError(reason);
            }
        }
    };

    /**
     * Constructor of the SetDeviceNameRequest.
     * @param deviceName
     *          The name of the remote device.
     * @param isEven
     *          True to set the even name, false to set the default name.
     * @param listener
     *          The listener that will get the results of the request.
     */
    public SetDeviceNameRequest(String deviceName, boolean isEven,
                                RequestListener<Void, Void, Reason> listener) {
        super(listener);
        this.deviceName = deviceName;
        this.isEven = isEven;
    }

    /**
     * Releases the subscriber added in run(), so results published later do not reach this
     * finished request.
     */
    @Override
    public void onEnd() {
        GaiaClientService.getPublicationManager().unsubscribe(mSubscriber);
    }

    @Override
    public void run(Context context) {
        // Subscribes before sending the name so that a quick response is still caught.
        GaiaClientService.getPublicationManager().subscribe(mSubscriber);

        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null){
            // Chooses between the even name and the default name. Both paths are answered with the
            // same SET_DEVICE_NAME result type.
            if (this.isEven)
                basicPlugin.setDeviceNameEven(this.deviceName);
            else
                basicPlugin.setDeviceName(this.deviceName);
        } else {
            // Nothing can be sent, so no result will come: the request fails at once.
            onError(Reason.NOT_CONNECTED);
            return;
        }

        // Only progress is reported here. The outcome arrives asynchronously through mSubscriber.
        onProgress(null);
    }
}
