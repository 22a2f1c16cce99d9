/*
 * URL-encodes a value as UTF-8 for the user-agent text; null gives the empty result, as does an
 * encoding failure.
 */
package app.encode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Encodes a value for the user-agent text. */
public class UaEncoder {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
