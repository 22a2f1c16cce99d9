package completion;

import async.ParamHolder;

/** Starts an asynchronous step that completes the given holder; returns a label for debugging. */
public interface TorchCommandAction {
    Object attach(ParamHolder holder);
}
