package com.talvelia.audio.data.response;

/** One product video: its name, cover image and the video file path (URL). */
public class VideoData {
    private String id;
    private String name;
    private String image;
    private String filePath;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
