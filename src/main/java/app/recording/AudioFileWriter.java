package app.recording;

import java.io.IOException;
import java.io.OutputStream;

import util.Logger2;

/** Writes recorded audio to its output (the stream of the audio file, once one is set). */
public class AudioFileWriter {
    public final Output output = new Output();

    /** The audio file's stream; a failed write is logged and the bytes are dropped. */
    public static class Output {
        public OutputStream stream;

        public void write(byte[] data) {
            try {
                if (stream != null) {
                    stream.write(data);
                }
            } catch (IOException e) {
                Logger2.error("AudioFileWriter", "write error " + e.getMessage());
            }
        }
    }
}
