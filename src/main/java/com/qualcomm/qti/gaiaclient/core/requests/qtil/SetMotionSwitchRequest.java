package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceMotion;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

/**
 * Class aiming to set a different configuration for a motion control.
 */
public class SetMotionSwitchRequest extends Request<Void, Void, Void> {

    /**
     * Type of the motion.
     */
    private final DeviceMotion motion;
    /**
     * Configuration of the motion control.
     */
    private final SwitchState state;

    /**
     * Constructor of the class SetMotionSwitchRequest.
     * @param motion
     *          The motion or gesture to set.
     * @param state
     *          The configuration of the gesture.
     */
    public SetMotionSwitchRequest(DeviceMotion motion, SwitchState state) {
        // No listener is given, so completion is not observable by the caller.
        super(null);
        this.motion = motion;
        this.state = state;
    }

    @Override
    public void run(Context context) {
        // Sends nothing when no basic plugin is available.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setMotionSwitch(this.motion, this.state);
        }

        // Completes unconditionally right after sending. No response from the device is waited
        // for.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
