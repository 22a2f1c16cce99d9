/*
 * Groups three sets of tracks: two flat MusicData lists, topList and recommendList, and
 * bottomList, where each entry bundles a category name with its own track list.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class MusicListData {

    /**
     * Getters hand back the stored list itself, so changes made through a returned list change
     * this object; an unset list reads as null, not empty.
     */
    private List<MusicData> topList;
    private List<MusicData> recommendList;
    private List<MusicListDataAndCate> bottomList;


    public List<MusicListDataAndCate> getBottomList() {
        return bottomList;
    }

    public List<MusicData> getRecommendList() {
        return recommendList;
    }

    public List<MusicData> getTopList() {
        return topList;
    }

    public void setBottomList(List<MusicListDataAndCate> bottomList) {
        this.bottomList = bottomList;
    }

    public void setRecommendList(List<MusicData> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTopList(List<MusicData> topList) {
        this.topList = topList;
    }

    @Override
    public String toString() {
        return "MusicListData{" +
                "topList=" + topList +
                ", recommendList=" + recommendList +
                ", bottomList=" + bottomList +
                '}';
    }
}
