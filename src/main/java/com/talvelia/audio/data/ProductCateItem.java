/*
 * Holds one category entry with a selection flag, and cloneNew gives a separate copy so one
 * holder's flag can change without touching the other's.
 */
package com.talvelia.audio.data;

public class ProductCateItem {

    private String cateId;
    private String name;
    private String cateImage;
    private boolean isSelect;

    /**
     * Builds a new instance field by field; the strings are shared references, but the boolean is
     * copied by value, so calling setSelect on the copy leaves this item as it was.
     */
    public ProductCateItem cloneNew() {
        ProductCateItem productCateItem = new ProductCateItem();
        productCateItem.setSelect(this.isSelect);
        productCateItem.setName(this.name);
        productCateItem.setCateId(this.cateId);
        productCateItem.setCateImage(this.cateImage);
        return productCateItem;
    }


    public String getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
