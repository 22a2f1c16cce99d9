package source;

import seek.SeekIndex;

/** A progressive media source: once its seek index is known it reports its duration and starts loading. */
public final class ProgressiveSource {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live);
    }

    public final Listener listener;
    public SeekIndex seekIndex;
    public Object headers;
    public long durationUs;
    public long length = -1L;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    public ProgressiveSource(Listener listener) {
        this.listener = listener;
    }

    public void startLoading() {
        prepared = true;
    }
}
