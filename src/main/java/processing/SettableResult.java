package processing;

import async.ParamHolder;

/** A result set from outside; completer finishes it. */
public class SettableResult {
    public ParamHolder completer;
}
