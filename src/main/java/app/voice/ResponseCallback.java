package app.voice;

import ec.TaggedHandler;

/** The backend reply handler of the summary screens: ec.TaggedHandler under the name its callers use. */
public class ResponseCallback extends TaggedHandler {
    public ResponseCallback(int type, Object extra, Object payload, boolean flag) {
        super(type, extra, payload, flag);
    }
}
