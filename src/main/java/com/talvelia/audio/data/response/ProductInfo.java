/*
 * Groups a product's identity, pictures, guide page and cloud firmware details behind plain
 * getters and setters; nothing checks, parses or derives a value, and the two lists are kept by
 * reference.
 */
package com.talvelia.audio.data.response;

import java.util.List;

/** One product from the product list: its guide page and its cloud firmware. */
public class ProductInfo {
    private String id;
    private String name;
    /**
     * A list, so a product can carry several images; null until set.
     */
    private List<String> image;
    private String instructionsPage;
    /**
     * Kept as text, so no numeric comparison happens here; a plain string compare would put 1.10
     * before 1.9.
     */
    private String firmwareVersion;
    private String firmwarePath;
    private String firmwareNum;
    private String firmwareUpdateDesc;
    /**
     * Per-chip files, each a FirmwareFile with its own url and type, beside the single
     * firmwarePath above.
     */
    private List<FirmwareFile> firmwareList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getImage() { return image; }
    public void setImage(List<String> image) { this.image = image; }
    public String getInstructionsPage() { return instructionsPage; }
    public void setInstructionsPage(String instructionsPage) { this.instructionsPage = instructionsPage; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public String getFirmwarePath() { return firmwarePath; }
    public void setFirmwarePath(String firmwarePath) { this.firmwarePath = firmwarePath; }
    public String getFirmwareNum() { return firmwareNum; }
    public void setFirmwareNum(String firmwareNum) { this.firmwareNum = firmwareNum; }
    public String getFirmwareUpdateDesc() { return firmwareUpdateDesc; }
    public void setFirmwareUpdateDesc(String firmwareUpdateDesc) { this.firmwareUpdateDesc = firmwareUpdateDesc; }
    public List<FirmwareFile> getFirmwareList() { return firmwareList; }
    public void setFirmwareList(List<FirmwareFile> firmwareList) { this.firmwareList = firmwareList; }
}
