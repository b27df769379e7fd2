/*
 * Holds one product record read from JSON by Gson, whose keys match the @SerializedName values.
 * The record has a product id and number, single bluetooth and gimbal firmware items, a list of
 * code strings, a list of gimbal firmware items and an untyped bluetooth list. Getters return the
 * stored references as they are. toString produces a multi-line dump for logging that lists every
 * code and every gimbal list entry by index.
 */
package com.velronor.pro.activity.entity;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import com.velronor.moudle.camera.bean.HomeFirmWareInfo.FirwareInfoItem;

@Keep
public class ServerProductInfo {

    /**
     * Gson reads each field from the JSON key named here, whatever the Java field is called.
     */
    @SerializedName("productId")
    private String productId;
    @SerializedName("productNumber")
    private String productNumber;
    @SerializedName("bluetooth")
    private FirwareInfoItem bluetooth;
    @SerializedName("gimbal")
    private FirwareInfoItem gimbal;
    @SerializedName("codes")
    private List<String> codes;
    @SerializedName("gimbalList")
    private List<FirwareInfoItem> gimbalList;
    /**
     * The element type is a wildcard, so Gson fills this list with its generic forms, such as
     * maps, strings or numbers, rather than with a fixed bean type.
     */
    @SerializedName("bluetoothList")
    private List<?> bluetoothList;

    public FirwareInfoItem getBluetooth() {
        return bluetooth;
    }

    public List<?> getBluetoothList() {
        return bluetoothList;
    }

    public List<String> getCodes() {
        return codes;
    }

    public FirwareInfoItem getGimbal() {
        return gimbal;
    }

    public List<FirwareInfoItem> getGimbalList() {
        return gimbalList;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setBluetooth(FirwareInfoItem bluetooth) {
        // The value is not stored.
    }

    public void setBluetoothList(List<?> bluetoothList) {
        this.bluetoothList = bluetoothList;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public void setGimbal(FirwareInfoItem gimbal) {
        // The value is not stored.
    }

    public void setGimbalList(List<FirwareInfoItem> gimbalList) {
        this.gimbalList = gimbalList;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public String toString() {
        // Codes are printed on one line, each preceded by a tab, and each gimbal item on its own
        // numbered line.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("productId= ")
                .append(this.productId)
                .append(", productNumber= ")
                .append(this.productNumber)
                .append(", bluetooth= ")
                .append(this.bluetooth)
                .append(", gimbal= ")
                .append(this.gimbal)
                .append(", \n\tcodes= ");
        // The null check sits in the loop condition, so a null list of codes adds nothing after
        // "codes= ".
        for (int i = 0; this.codes != null && i < this.codes.size(); i++) {
            stringBuilder
                    .append("\t")
                    .append(this.codes.get(i));
        }
        // A null gimbal list is reported as size 0. With two items the output has the line
        // "gimbalList Info = 2", then lines starting "0: " and "1: ".
        stringBuilder
                .append("\ngimbalList Info = ")
                .append(this.gimbalList == null ? 0 : this.gimbalList.size())
                .append("\n");
        for (int i = 0; this.gimbalList != null && i < this.gimbalList.size(); i++) {
            stringBuilder
                    .append(i)
                    .append(": ")
                    .append(this.gimbalList.get(i))
                    .append("\n");
        }
        return stringBuilder
                .toString();
    }
}
