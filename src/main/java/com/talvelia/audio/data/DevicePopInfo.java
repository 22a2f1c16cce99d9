/*
 * Pairs a ProductType with a DeviceInfo and a show flag. It adds no checks of its own, so any of
 * the three may be null or false as passed.
 */
package com.talvelia.audio.data;

import product.ProductType;

public class DevicePopInfo {
    private ProductType product;
    private DeviceInfo deviceInfo;
    private boolean isShow;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public ProductType getProduct() {
        return product;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setProduct(ProductType product) {
        this.product = product;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * isShow is left false, which is the same as calling the three-argument constructor with
     * false.
     */
    public DevicePopInfo(ProductType product, DeviceInfo deviceInfo) {
        this.product = product;
        this.deviceInfo = deviceInfo;
    }

    public DevicePopInfo(ProductType product, DeviceInfo deviceInfo, boolean isShow) {
        this.product = product;
        this.deviceInfo = deviceInfo;
        this.isShow = isShow;
    }

    /**
     * Leaves product and deviceInfo null and isShow false until the setters run.
     */
    public DevicePopInfo() {
    }

}
