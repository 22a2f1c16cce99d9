// Stand-in for StarrySky's com.lzx.starrysky.SongInfo: the song bean the player works on.
package com.lzx.starrysky;

import android.graphics.Bitmap;

import java.util.Objects;

public class SongInfo {
    private String songId = "";
    private String songUrl = "";
    private String songCover = "";
    private Bitmap coverBitmap;

    public SongInfo() { }

    public SongInfo(String songId, String songUrl) { this.songId = songId; this.songUrl = songUrl; }

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getSongCover() { return songCover; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public Bitmap getCoverBitmap() { return coverBitmap; }
    public void setCoverBitmap(Bitmap coverBitmap) { this.coverBitmap = coverBitmap; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SongInfo)) return false;
        return Objects.equals(songId, ((SongInfo) o).songId);
    }

    @Override
    public int hashCode() { return Objects.hashCode(songId); }
}
