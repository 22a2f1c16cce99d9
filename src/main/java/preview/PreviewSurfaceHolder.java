package preview;

import com.jieli.bluetooth.impl.callback.r_2;

import common.SizeRequest;

/** The preview's pending and current surface requests, and the callback told when one finishes. */
public final class PreviewSurfaceHolder {
    public SizeRequest pending;
    public SizeRequest current;
    public r_2 callback;
}
