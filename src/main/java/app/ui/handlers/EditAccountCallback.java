package app.ui.handlers;

import app.bridge.ApiCallback;

/** Hears the answer to an account edit (name or e-mail). */
public interface EditAccountCallback extends ApiCallback {
}
