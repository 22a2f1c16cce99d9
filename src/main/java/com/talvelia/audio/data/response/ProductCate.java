/*
 * Holds a category's id, name and image string as received; it has the same three fields as
 * ProductCateItem but no selection flag and no copy method.
 */
package com.talvelia.audio.data.response;

public class ProductCate {

    private String cateId;
    private String name;
    private String cateImage;

    public String getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getName() {
        return name;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Quotes all three fields, so an unset field prints as cateId='null'.
     */
    @Override
    public String toString() {
        return "ProductCate{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", cateImage='" + cateImage + '\'' +
                '}';
    }
}
