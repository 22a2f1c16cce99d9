/*
 * Describes one track as nine string fields with getters and setters only; no value is parsed, so
 * a caller that needs a number or a date from addDate or rand must convert it itself.
 */
package com.talvelia.audio.data.response;

public class MusicData {

    private String id;
    /**
     * Stored as given; nothing here checks it against any category list.
     */
    private String cateId;
    private String name;
    private String singer;
    private String image;
    /**
     * filePath and image are kept as raw strings; whether they are local paths or remote addresses
     * is decided by the code that reads them.
     */
    private String filePath;
    private String addDate;
    private String rand;
    private String lang;


    public String getAddDate() {
        return addDate;
    }

    public String getCateId() {
        return cateId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getRand() {
        return rand;
    }

    public String getSinger() {
        return singer;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    /**
     * Prints all nine fields in declaration order, each quoted, so a null field shows as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "MusicData{" +
                "id='" + id + '\'' +
                ", cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", image='" + image + '\'' +
                ", filePath='" + filePath + '\'' +
                ", addDate='" + addDate + '\'' +
                ", rand='" + rand + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
