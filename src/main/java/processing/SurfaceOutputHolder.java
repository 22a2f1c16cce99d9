package processing;

import async.ParamHolder;

/** A processed output surface; closeCompleter finishes once it is closed. */
public class SurfaceOutputHolder {
    public ParamHolder closeCompleter;
}
