package encoding;

import java.io.File;

/** Writes a resource to a file; getPriority tells how the result is cached. */
public interface ResourceTranscoder {
    int getPriority(EncodeOptions options);

    boolean encode(Object data, File file, EncodeOptions options);
}
