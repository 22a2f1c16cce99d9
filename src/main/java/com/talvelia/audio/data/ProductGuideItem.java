/*
 * Holds the same two values as ProductDemoListItem, a product name and an int imageRid, set either
 * through the two-argument constructor or later through the setters.
 */
package com.talvelia.audio.data;

public class ProductGuideItem {

    private String productName;
    private int imageRid;

    /**
     * Leaves productName null and imageRid at 0 until the setters are called.
     */
    public ProductGuideItem() {

    }

    public ProductGuideItem(String productName, int imageRid) {
        this.productName = productName;
        this.imageRid = imageRid;
    }


    public int getImageRid() {
        return imageRid;
    }

    public String getProductName() {
        return productName;
    }

    public void setImageRid(int imageRid) {
        this.imageRid = imageRid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    @Override
    public String toString() {
        return "ProductGuideItem{" +
                "productName='" + productName + '\'' +
                ", imageRid='" + imageRid + '\'' +
                '}';
    }
}
