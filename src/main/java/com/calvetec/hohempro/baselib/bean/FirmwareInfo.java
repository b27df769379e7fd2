/*
 * Carries one firmware record parsed from JSON with Gson. objectFromData maps the keys address,
 * checkFullVersion, code, content, encryNumber, number and productNumber onto fields through their
 * @SerializedName names, and getters and setters expose them afterwards. Serializable lets the
 * record be passed whole, and @Keep stops code shrinking from removing or renaming the class that
 * Gson reaches by reflection.
 */
package com.calvetec.hohempro.baselib.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class FirmwareInfo implements Serializable {
    /**
     * Type labels for callers to compare against; nothing in this class reads them.
     */
    public static final String TYPE_BLUETOOTH = "bluetooth";
    public static final String TYPE_CAMERA = "camera";
    public static final String TYPE_GIMBAL = "gimbal";
    /**
     * Keys absent from the JSON keep these initial values, so a record with no number reads as
     * "1.0" and missing strings read as "" instead of null. checkFullVersion and encryNumber have
     * no initial value and stay null.
     */
    @SerializedName("address")
    private String address = "";
    @SerializedName("checkFullVersion")
    private Integer checkFullVersion;
    @SerializedName("code")
    private String code = "";
    @SerializedName("content")
    private String content = "";
    @SerializedName("encryNumber")
    private String encryNumber;
    @SerializedName("number")
    private String number = "1.0";
    @SerializedName("productNumber")
    private String productNumber = "";

    /**
     * Returns null for null or empty input and throws a JsonSyntaxException on malformed JSON, as
     * Gson.fromJson does.
     */
    public static FirmwareInfo objectFromData(String s) {
        return new com.google.gson.Gson().fromJson(s, FirmwareInfo.class);
    }

    public String getAddress() {
        return this.address;
    }

    public Integer getCheckFullVersion() {
        return this.checkFullVersion;
    }

    public String getCode() {
        return this.code;
    }

    public String getContent() {
        return this.content;
    }

    public String getEncryNumber() {
        return this.encryNumber;
    }

    public String getNumber() {
        return this.number;
    }

    public String getProductNumber() {
        return this.productNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckFullVersion(Integer checkFullVersion) {
        this.checkFullVersion = checkFullVersion;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEncryNumber(String encryNumber) {
        this.encryNumber = encryNumber;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FirmwareInfo{address='");
        sb.append(this.address);
        sb.append("', checkFullVersion=");
        sb.append(this.checkFullVersion);
        sb.append(", code='");
        sb.append(this.code);
        sb.append("', content='");
        sb.append(this.content);
        sb.append("', number='");
        sb.append(this.number);
        sb.append("', productNumber='");
        sb.append(this.productNumber);
        sb.append("'}");
        return sb.toString();
    }
}
