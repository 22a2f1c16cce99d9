/*
 * Carries version and download-file details, with every field set through its setter and read back
 * through its getter; nothing here parses, compares or checks any of them.
 */
package com.talvelia.audio.data.response;

public class AppVersionData {

    private String versionNum; //版本号
    /**
     * Both version values are kept as strings, so any ordering between versions has to be worked
     * out by the caller.
     */
    private String versionCode; //当前版本号
    private String versionLog;  //版本日志
    /**
     * Held as an int, so the size is capped at Integer.MAX_VALUE, 2147483647; the unit is not
     * fixed by this class.
     */
    private int fileSize; //版本文件大小
    private String fileName; //版本文件名字
    private String url; //版本文件地址
    /**
     * An int rather than a boolean; this class gives no meaning to any particular value, and the
     * field reads 0 when it was never set.
     */
    private int isForce; //是否强制更新


    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    @Override
    public String toString() {
        return "AppVersionData{" +
                "versionNum='" + versionNum + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionLog='" + versionLog + '\'' +
                ", fileSize=" + fileSize +
                ", fileName='" + fileName + '\'' +
                ", url='" + url + '\'' +
                ", isForce=" + isForce +
                '}';
    }
}
