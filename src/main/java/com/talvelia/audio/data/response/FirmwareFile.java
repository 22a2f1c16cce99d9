package com.talvelia.audio.data.response;

/** One downloadable firmware file of a product and the chip family it is for. */
public class FirmwareFile {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FirmwareFile{url='" + url + "', type='" + type + "'}";
    }
}
