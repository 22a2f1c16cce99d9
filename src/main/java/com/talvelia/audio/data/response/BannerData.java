package com.talvelia.audio.data.response;

/** A product banner: its image, its name, and the page it opens. */
public class BannerData {
    private int id;
    private String name;
    private String image;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "BannerData{id=" + id + ", name='" + name + "', image='" + image + "', url='" + url + "'}";
    }
}
