/*
 * Holds paging values for a list response: pageIndex and pageSize as strings, pageCount as an int.
 */
package com.talvelia.audio.data.response;

public class PageInfo {

    /**
     * Stored as strings, so arithmetic on the index or size needs a parse first, e.g.
     * Integer.parseInt("2") before stepping to page 3.
     */
    private String pageIndex;
    private String pageSize;
    private int pageCount;


    public int getPageCount() {
        return pageCount;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageIndex='" + pageIndex + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
