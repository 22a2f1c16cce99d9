package com.talvelia.audio.data.response;

/** Answer of a file upload: the path the server stored the file under. */
public class UploadFileData {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UploadFileData{path='" + path + "'}";
    }
}
