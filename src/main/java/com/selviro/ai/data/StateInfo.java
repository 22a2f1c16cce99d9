package com.selviro.ai.data;

import app.common.CallState;

/** A call state change, as posted to the call screens. */
public class StateInfo {

    private final CallState state;

    public StateInfo(CallState state) {
        this.state = state;
    }

    public CallState getState() {
        return state;
    }
}
