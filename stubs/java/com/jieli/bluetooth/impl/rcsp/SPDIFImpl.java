// Stand-in for the Jieli SDK class com.jieli.bluetooth.impl.rcsp.SPDIFImpl: only the members the app calls.
package com.jieli.bluetooth.impl.rcsp;

/** One layer of the controller chain; the app only needs it as a type that can send responses. */
public class SPDIFImpl extends BasicOpImpl {
    public SPDIFImpl(RcspOpImpl rcspOp) {
        super(rcspOp);
    }
}
