package decoder;

import com.google.android.exoplayer2.Format;

/** A media decoder that may or may not handle a format. */
public interface DecoderInfo {
    boolean supports(Format format) throws DecoderQueryException;
}
