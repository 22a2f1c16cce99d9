package app.recording;

import java.io.OutputStream;

/** Writes recorded audio to its output stream. */
public class AudioFileWriter {
    public OutputStream output;
}
