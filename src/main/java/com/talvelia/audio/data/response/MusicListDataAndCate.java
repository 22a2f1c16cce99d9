/*
 * Names one category and holds the tracks listed under it; it serves as the element type of
 * MusicListData's bottomList.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class MusicListDataAndCate {

    private String cateName;
    private List<MusicData> musicList;

    public String getCateName() {
        return cateName;
    }

    public List<MusicData> getMusicList() {
        return musicList;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setMusicList(List<MusicData> musicList) {
        this.musicList = musicList;
    }


    /**
     * Nests each track through MusicData's toString, so a long musicList gives a long string.
     */
    @Override
    public String toString() {
        return "MusicListDataAndCate{" +
                "cateName='" + cateName + '\'' +
                ", musicList=" + musicList +
                '}';
    }
}
