/*
 * Describes one camera device by a numeric id, two name strings and a vendor and product id pair.
 * It is a mutable value holder implementing SDKParsable, with a full constructor, a private
 * no-argument one, getters, setters and a one-line text form.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

@SuppressWarnings("unused")
public class SDKCameraDevice implements SDKParsable {
    private int cameraId;
    private String name;
    private String productName;
    private int vendorId;
    private int productId;

    /**
     * Leaves every field at its default, 0 for the ints and null for the strings.
     */
    @SuppressWarnings("unused")
    private SDKCameraDevice() {
    }

    public SDKCameraDevice(
            int cameraId,
            String name, String productName,
            int vendorId,
            int productId
    ) {
        this.cameraId = cameraId;
        this.name = name;
        this.productName = productName;
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Builds one bracketed line with m-prefixed labels; for example id 2, name null, product
     * "Cam", vendor 1 and product 3 print SDKCameraDevice[mCameraId=2,mName=null,
     * mProductName=Cam,mVendorId=1,mProductId=3].
     */
    @Override
    public String toString() {
        return "SDKCameraDevice" +
                "[" +
                "mCameraId=" + cameraId +
                ",mName=" + name +
                ", mProductName=" + productName +
                ",mVendorId=" + vendorId +
                ",mProductId=" + productId +
                "]";
    }
}
