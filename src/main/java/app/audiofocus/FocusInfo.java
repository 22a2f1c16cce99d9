/*
 * Immutable snapshot of one audio focus event: the song, focus state, player command and volume
 * that AudioFocusListener posts to observers. Equality and hashing cover all four fields.
 */
package app.audiofocus;

import com.lzx.starrysky.SongInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FocusInfo {
    public final SongInfo songInfo;
    public final int audioFocusState;
    public final int playerCommand;
    public final float volume;

    public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
        this.songInfo = songInfo;
        this.audioFocusState = audioFocusState;
        this.playerCommand = playerCommand;
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FocusInfo)) {
            return false;
        }
        FocusInfo focusInfo = (FocusInfo) other;
        // Float.compare makes volume equality exact: NaN equals NaN and 0.0F differs from -0.0F,
        // which matches Float.hashCode below.
        return Intrinsics.areEqual(this.songInfo, focusInfo.songInfo) && this.audioFocusState == focusInfo.audioFocusState && this.playerCommand == focusInfo.playerCommand && Float.compare(this.volume, focusInfo.volume) == 0;
    }

    @Override
    public final int hashCode() {
        SongInfo songInfo = this.songInfo;
        // Builds a 31-multiplier hash over the fields in declaration order; a null song
        // contributes 0.
        int result = (songInfo == null ? 0 : songInfo.hashCode()) * 31;
        result = (Integer.hashCode(this.audioFocusState) + result) * 31;
        result = (Integer.hashCode(this.playerCommand) + result) * 31;
        return Float.hashCode(this.volume) + result;
    }

    @Override
    public final String toString() {
        return "FocusInfo(songInfo=" + this.songInfo + ", audioFocusState=" + this.audioFocusState + ", playerCommand=" + this.playerCommand + ", volume=" + this.volume + ")";
    }
}
