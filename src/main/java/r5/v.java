package r5;

import com.google.android.exoplayer2.Format;

/** A track of a media reader's output; d hands it the track's format. */
public interface v {
    void d(Format format);
}
