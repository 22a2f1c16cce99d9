package app.speech;

public class AuthProvider {
    public static Object authManager;
}
