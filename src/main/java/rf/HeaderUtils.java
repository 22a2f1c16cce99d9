package rf;

import java.util.Locale;

/** Helpers of the header checks: message formatting and the headers whose values stay out of messages. */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    public static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }

    public static boolean isSensitive(String name) {
        return "Authorization".equalsIgnoreCase(name) || "Cookie".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name) || "Set-Cookie".equalsIgnoreCase(name);
    }
}
