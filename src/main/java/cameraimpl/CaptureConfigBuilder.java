package cameraimpl;

import interop.CaptureOptions;
import java.util.ArrayList;
import java.util.List;

/** Builds a one-off capture request. */
public class CaptureConfigBuilder {
    public int templateType;
    public boolean useRepeatingSurface;
    public final List options = new ArrayList();
    public final List callbacks = new ArrayList();

    public void addImplementationOptions(CaptureOptions o) { options.add(o); }

    public void addCameraCaptureCallback(Object callback) { callbacks.add(callback); }

    public CaptureConfigBuilder build() { return this; }
}
