/*
 * Wraps a single LoginActivity in a final field and adds no behavior of its own.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.LoginActivity;

public final class LoginActivityHolder {
    public final LoginActivity activity;

    public LoginActivityHolder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
