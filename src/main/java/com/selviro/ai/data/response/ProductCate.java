/*
 * Holds one product category as three string fields: an id, an image reference and a name. Each
 * field is read and written only through its plain getter and setter.
 */
package com.selviro.ai.data.response;

public class ProductCate {
    private String cateId;
    private String cateImage;
    private String name;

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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null prints as the text null inside them,
        // e.g. cateId='null'; name comes before cateImage here.
        return "ProductCate{" +
                "cateId='" + cateId + '\'' +
                ", name='" + name + '\'' +
                ", cateImage='" + cateImage + '\'' +
                '}';
    }
}
