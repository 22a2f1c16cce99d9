/*
 * Mutable holder for a paged list result: an error code, a message and a VideoListData that pairs
 * a list of VideoData with a PageInfo, all reached through getters and setters with no validation.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class VideoListResponse {
    /**
     * Reads 0 until set, the same value as ResponseCode.SUCCESS, so an unset code looks like
     * success.
     */
    private int errorCode;
    private String message;
    private VideoListData data;

    public VideoListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(VideoListData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "VideoListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing VideoListResponse; allData
     * and pageInfo stay null until set.
     */
    public static class VideoListData {
        private List<VideoData> allData;
        private PageInfo pageInfo;

        public List<VideoData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setAllData(List<VideoData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        @Override
        public String toString() {
            return "VideoListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
