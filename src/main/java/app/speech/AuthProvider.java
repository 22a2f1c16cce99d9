package app.speech;

import app.license.AuthManager;

/** Holds the one licence manager of the AI module. */
public class AuthProvider {
    public static final AuthManager authManager = new AuthManager();
}
