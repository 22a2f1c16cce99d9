package app.audiofocus;

import com.lzx.starrysky.SongInfo;

/** The music player session a MusicService holds (PlayerImpl). */
public interface Player {
    void play(SongInfo songInfo);

    void updateSong(SongInfo songInfo);

    long getCurrentPosition();
}
