/*
 * Wraps one page of questions: errorCode and message sit beside data, and data is a
 * QuestionListData holding the QuestionData list plus the PageInfo describing that page.
 */
package com.talvelia.audio.data.response;

import java.util.List;

public class QuestionListResponse {

    private int errorCode;
    private String message;
    /**
     * Unlike the product responses, data is an object rather than a list, so the questions are
     * reached through getData().getAllData(), which needs data to be non-null first.
     */
    private QuestionListData data;


    public QuestionListData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setData(QuestionListData data) {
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
        return "QuestionListResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Declared static, so it can be created without an outer QuestionListResponse instance.
     */
    public static class QuestionListData {

        private List<QuestionData> allData;
        private PageInfo pageInfo;

        public List<QuestionData> getAllData() {
            return allData;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }
        public void setAllData(List<QuestionData> allData) {
            this.allData = allData;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Nests each question's and the page info's own toString output.
         */
        @Override
        public String toString() {
            return "QuestionListData{" +
                    "allData=" + allData +
                    ", pageInfo=" + pageInfo +
                    '}';
        }
    }
}
