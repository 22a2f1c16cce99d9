package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.GestureConfigurationInfo;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures.SetGestureConfiguration;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.GestureConfigurationPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

/**
 * Class aiming to set a gesture configuration with the given object.
 */
public class SetGestureConfigurationRequest extends Request<Void, Void, Void> {

    /**
     * The object to use for the gesture configuration.
     */
    private final SetGestureConfiguration configuration;

    /**
     * Constructor of the class SetGestureConfigurationRequest.
     * @param configuration
     *          The gesture configuration.
     */
    public SetGestureConfigurationRequest(SetGestureConfiguration configuration) {
        // No listener is given, so callers cannot observe the outcome of this request.
        super(null);
        this.configuration = configuration;
    }

    @Override
    public void run(Context context) {
        final GestureConfigurationPlugin gestureConfigurationPlugin =
                GaiaClientService.getQtilManager().getGestureConfigurationPlugin();
        // Unlike most requests in this package, a missing gesture plugin is reported as an error
        // rather than as a completion.
        if (gestureConfigurationPlugin != null) {
            gestureConfigurationPlugin.setInfo(GestureConfigurationInfo.SET_GESTURE_CONFIGURATION,
                    this.configuration);
            // Completes once the configuration has been handed to the plugin. No device
            // acknowledgement is awaited.
            onComplete(null);
        } else {
            // The error carries no detail, because this request's error type is Void.
            onError(null);
        }
    }

    @Override
    public void onEnd() {
    }
}
