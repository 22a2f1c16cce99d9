package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DeviceSide;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.SwitchState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiAction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.UiFunction;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

/**
 * Request aimed to set a configuration between a controller and an action.
 */
public class SetUIRequest extends Request<Void, Void, Void> {

    /**
     * The associated type of the request.
     */
    private UiAction type;
    /**
     * The associated action of the request.
     */
    private UiFunction action;
    /**
     * The according switch state.
     */
    private SwitchState state;
    /**
     * The controller or side represented.
     */
    private DeviceSide side;

    /**
     * Constructor of the SetUIRequest class.
     * @param side
     *          The controller or side represented.
     * @param type
     *          The type of the request.
     * @param action
     *          The action to bind.
     * @param state
     *          The switch state to set.
     */
    public SetUIRequest(DeviceSide side, UiAction type, UiFunction action, SwitchState state) {
        // Built without a listener, so the outcome of the request is not reported to anyone.
        super(null);
        this.side = side;
        this.type = type;
        this.action = action;
        this.state = state;
    }

    @Override
    public void run(Context context) {
        // The side, action type, function and switch state are forwarded together in a single
        // setUI call.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setUI(this.side, this.type, this.action, this.state);
        }

        // Completes whether or not a basic plugin was present to send the configuration.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
