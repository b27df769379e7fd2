/*
 * Plain holder for one firmware version entry: a number, a download address, a code, release notes
 * in content, a full-version check flag, and whether it targets BLE or GIMBAL. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package com.calvetec.hohempro.http.bean;

import androidx.annotation.Keep;

@Keep
public class FirmwareVersionInfo {

    private String number;

    private String address;

    /**
     * Starts as "100", and content starts as "", so both read non-null until a setter replaces
     * them; number and address start null.
     */
    private String code = "100";

    private String content = "";

    private int checkFullVersion = 0;

    private Type type = Type.BLE;

    public String getAddress() {
        return address;
    }

    public int getCheckFullVersion() {
        return checkFullVersion;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public Type getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckFullVersion(int checkFullVersion) {
        this.checkFullVersion = checkFullVersion;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Labels itself BleVersion and leaves type out of the text.
        return "BleVersion{" +
                "number='" + number + '\'' +
                ", address='" + address + '\'' +
                ", code='" + code + '\'' +
                ", content='" + content + '\'' +
                ", checkFullVersion=" + checkFullVersion +
                '}';
    }

    public enum Type {
        BLE, GIMBAL
    }
}
