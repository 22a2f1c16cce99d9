package callbacks;

import androidx.appcompat.widget.v3_2;

import com.lzx.starrysky.SongInfo;
import com.talvelia.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.device2.DeviceEventCallback;
import app.device2.EqCallback;
import app.model.EqPresets;
import ec.TaggedHandler;

/**
 * R8-merged app class. Kind 5: the EQ callback that restores a saved custom EQ slot (mode) on an
 * RCSP earphone; owner is the DeviceEventCallback of the RCSP EQ model. Kind 12: the play queue
 * of the music player; source is the song store (TaggedHandler) and currentIndex the song playing.
 */
public final class RetryCallback implements EqCallback {
    public final int mode;
    public final int kind;
    public final Object source;
    public int currentIndex;

    public RetryCallback(int mode, int kind, Object owner) {
        this.mode = mode;
        this.kind = kind;
        this.source = owner;
    }

    public RetryCallback(int kind, Object source) {
        this(0, kind, source);
    }

    private v3_2 eqModel() {
        return (v3_2) ((DeviceEventCallback) source).owner;
    }

    @Override
    public void onEqLoaded(EqInfoEntity entity) {
        float[] gains = new float[EqPresets.defaultFreqs.length];
        List list = entity.gains;
        for (int i = 0; i < gains.length; i++) {
            gains[i] = list != null && i < list.size() ? ((Number) list.get(i)).floatValue() : 0f;
        }
        v3_2.saveEqMode(mode);
        eqModel().applyPreset(mode, EqPresets.defaultFreqs, gains);
    }

    @Override
    public void onEqError() {
        v3_2.saveEqMode(mode);
        eqModel().applyPreset(mode, EqPresets.defaultFreqs, EqPresets.defaultGains);
    }

    private ArrayList songs() {
        return ((TaggedHandler) source).songList();
    }

    /** Moves the current song by step; false (and no move) past either end of the queue. */
    public boolean moveBy(int step) {
        int next = currentIndex + step;
        if (next < 0 || next >= songs().size()) return false;
        currentIndex = next;
        return true;
    }

    /** The current song, or null; with clamp an index past the end reads the last song. */
    public SongInfo currentSong(boolean clamp) {
        ArrayList list = songs();
        if (list.isEmpty()) return null;
        int index = currentIndex;
        if (index >= list.size()) {
            if (!clamp) return null;
            index = list.size() - 1;
        }
        return index < 0 ? null : (SongInfo) list.get(index);
    }

    public boolean isLastSong() {
        return currentIndex >= songs().size() - 1;
    }

    /** Starts the queue over from its first song. */
    public void refresh() {
        currentIndex = 0;
    }
}
