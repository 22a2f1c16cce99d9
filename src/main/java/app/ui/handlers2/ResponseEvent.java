package app.ui.handlers2;

import app.voiceassistant.ConfirmCallback;

/** A tip's buttons that also travel as an event (LoginRedirectCallback). */
public interface ResponseEvent extends ConfirmCallback {
}
