package app.media.seek;

import java.io.IOException;

/** Finds stream positions by timestamp (R8-merged app interface). */
public interface Extractor {
    void reset();

    SeekResult seekTo(ExtractorInput input, long targetTimestamp) throws IOException;

    void writeDefaultHeader();
}
