/*
 * Couples one MusicData with a play flag, so a list can mark which track is playing while the
 * track data itself stays untouched.
 */
package com.talvelia.audio.data;

import com.talvelia.audio.data.response.MusicData;

public class WhiteNoiseListItem {

    private MusicData musicData;
    private boolean isPlay;

    /**
     * Both values must be given here, since no no-argument constructor is declared.
     */
    public WhiteNoiseListItem(boolean isPlay, MusicData musicData) {
        this.isPlay = isPlay;
        this.musicData = musicData;
    }

    public MusicData getMusicData() {
        return musicData;
    }


    public boolean isPlay() {
        return isPlay;
    }

    public void setMusicData(MusicData musicData) {
        this.musicData = musicData;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
