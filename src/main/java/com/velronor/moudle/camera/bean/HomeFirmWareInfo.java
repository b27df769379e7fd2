/*
 * Carries a product's firmware data: product id and number, a list of codes, and one
 * FirwareInfoItem each for bluetooth and gimbal, all with plain getters and setters. @Keep asks
 * code shrinking to keep the class, and the class is marked Serializable.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class HomeFirmWareInfo implements Serializable {

    private String productId;
    private FirwareInfoItem bluetooth;
    private String productNumber;
    private FirwareInfoItem gimbal;
    private List<String> codes;

    public FirwareInfoItem getBluetooth() {
        return bluetooth;
    }

    /**
     * Returns the stored list reference, so changes a caller makes to it show up in this object.
     */
    public List<String> getCodes() {
        return codes;
    }

    public FirwareInfoItem getGimbal() {
        return gimbal;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setBluetooth(FirwareInfoItem bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public void setGimbal(FirwareInfoItem gimbal) {
        this.gimbal = gimbal;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * bluetooth, gimbal and codes may be null.
     */
    @Override
    public String toString() {
        return "HomeFirmWareInfo{" + "productId='" + productId + '\'' + ", bluetooth=" + bluetooth + ", productNumber='" + productNumber + '\'' + ", gimbal=" + gimbal + ", codes=" + codes + '}';
    }

    /**
     * Per-component record. Its fields have no accessors here and are read only by toString.
     */
    public static class FirwareInfoItem {
        private String code;
        private String content;
        private String number;
        private String address;
        private String productNumber;
        /**
         * Boxed Integer, so unlike the int in FirmwareVersionInfo it can be null, and it prints as
         * null.
         */
        private Integer checkFullVersion;

        @NonNull
        @Override
        public final String toString() {
            return "FirwareInfoItem{" + "number='" + number + '\'' + ", address='" + address + '\'' + ", code='" + code + '\'' + ", productNumber='" + productNumber + '\'' + ", checkFullVersion=" + checkFullVersion + ", content='" + content + '\'' + '}';
        }


    }
}
