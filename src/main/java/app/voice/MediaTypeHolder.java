package app.voice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed media type ("type/subtype"), as sent with an uploaded body. */
public final class MediaTypeHolder {

    /** type/subtype, e.g. "image/*". */
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public static final Pattern pattern = PATTERN;

    public final String mediaType;
    public final String type;
    public final String subtype;

    public MediaTypeHolder(String mediaType, String type, String subtype) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
    }

    /** The media type, or null when the text is not of the form type/subtype. */
    public static MediaTypeHolder parse(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (!matcher.lookingAt()) {
            return null;
        }
        return new MediaTypeHolder(text, matcher.group(1).toLowerCase(), matcher.group(2).toLowerCase());
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
