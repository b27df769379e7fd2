/*
 * Mutable record of a connected gimbal: version strings, product code and date text, activation
 * bytes and flag, a running flag, init and boot-check flags, and the battery state from status
 * frames. Several accessors are aliases over one field. setFirmwareVersion and setPtzVersion both
 * change what getVersion, getSoftwareVersion and hasVersion see, and setProductCode and
 * setISXProductCode share a field. Version fields start at "1.0" and code fields at "", so readers
 * get text before any setter runs.
 */
package com.calvetec.bean;

import java.util.Locale;

import hex.HexUtils;

public class DeviceInfo {

    private String bootType;
    private String bootName;
    private String bleVerison = "1.0";
    /**
     * ptzVersion starts at "1.0", which hasVersion counts as not yet read.
     */
    private String ptzVersion = "1.0";
    private String camVersion = "1.0";
    private String remoteVersion = "1.0";
    private String iSXProductCode = "";
    private String iSXMonthYearDay = "";
    private String serverBleVersion = "";
    private String serverPtZVersion = "";
    private String serverCamVersion = "";
    /**
     * Null until setActiviteByte runs; toString and needsActivation both branch on this.
     */
    private byte[] activiteByte;
    boolean isActivite = false;
    /**
     * Starts true, unlike the activation flag, so a new instance reports running until
     * setRunning(false).
     */
    boolean isRuning = true;
    private String bleUpgradeAddress = "";
    private String ptzUpgradeAddress = "";
    private String camUpgradeAddress = "";

    public final String getCamVersion() {
        return this.camVersion;
    }

    public final String getRemoteVersion() {
        return this.remoteVersion;
    }

    /**
     * Plain concatenation with no separator: code "P7" and day "15" give "P715", and with both
     * defaults the result is "".
     */
    public final String getProductCodeAndDate() {
        return this.iSXProductCode + this.iSXMonthYearDay;
    }

    public final String getISXMonthYearDay() {
        return this.iSXMonthYearDay;
    }

    public final String getISXProductCode() {
        return this.iSXProductCode;
    }

    public final boolean isActivite() {
        return this.isActivite;
    }

    public final boolean isRunning() {
        return this.isRuning;
    }

    public final void setActivite(boolean param) {
        this.isActivite = param;
    }

    public final void setActiviteByte(byte[] param) {
        this.activiteByte = param;
    }

    /**
     * Writes the same field as setBluetoothVersion; getBleVersion and getBleVerison both read it.
     */
    public final void setBleVersion(String param) {
        this.bleVerison = param;
    }

    public final void setBootName(String param) {
        this.bootName = param;
    }

    public final void setBootType(String param) {
        this.bootType = param;
    }

    public final String getBleVersion() {
        return this.bleVerison;
    }

    public final void setCamVersion(String param) {
        this.camVersion = param;
    }

    public final void setPtzVersion(String param) {
        this.ptzVersion = param;
    }

    public final  String getPtzVersion() {
        return this.ptzVersion;
    }

    public final void setRemoteVersion(String param) {
        this.remoteVersion = param;
    }

    public final void setRunning(boolean param) {
        this.isRuning = param;
    }

    public final void setISXMonthYearDay(String param) {
        this.iSXMonthYearDay = param;
    }

    public final void setISXProductCode(String param) {
        this.iSXProductCode = param;
    }

    @Override
    public final String toString() {
        String dataString;
        // Any exception while encoding makes toString return the exception's text instead of the
        // device description.
        try {
            // With no byte array, a single space is printed after activiteByte=.
            if (this.activiteByte == null) {
                dataString = " ";
            } else if (this.activiteByte == null) {
                dataString = " array is null";
            } else {
                // hex-encode the activation bytes
                int length = this.activiteByte.length;
                // Two characters per byte, high nibble first.
                char[] array = new char[length * 2];
                int index = 0;
                for (byte b: this.activiteByte) {
                    int next = index + 1;
                    char[] array2 = HexUtils.HEX_DIGITS;
                    // The byte is sign-extended to an int, so the mask after the shift keeps the
                    // index in 0..15. For 0xA5 (-91) the shift gives 0x0FFFFFFA and the mask gives
                    // 10, and the low mask gives 5, so the result is HEX_DIGITS[10] then
                    // HEX_DIGITS[5].
                    array[index] = (array2[b >>> 4 & 0xF]);
                    index = next + 1;
                    array[next] = array2[b & 0xF];
                }
                // Locale.ENGLISH keeps the upper-casing the same whatever the device locale is.
                dataString = new String(array).toUpperCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
            return e.toString();
        }

        return "DeviceInfo{bootType='" + this.bootType
                + "', bootName='" + this.bootName
                + "', bleVerison='" + this.bleVerison
                + "', ptzVersion='" + this.ptzVersion
                + "', remoteVersion='" + this.remoteVersion
                + "', iSXProductCode='" + this.iSXProductCode
                + "', iSXMonthYearDay='" + this.iSXMonthYearDay
                + "', serverBleVersion='" + this.serverBleVersion
                + "', serverPtZVersion='" + this.serverPtZVersion
                + "', isActivite=" + this.isActivite
                + ", isRuning=" + this.isRuning
                + ", bleUpgradeAddress='" + this.bleUpgradeAddress
                + "', ptzUpgradeAddress='" + this.ptzUpgradeAddress
                + "', activiteByte= " + dataString
                + '}';
    }


    /**
     * needInit and bootCheckSkipped stay false until their setters run.
     */
    private boolean needInit;
    private String mcuVersion = "";
    private String firmwareNumber = "";
    private String variantCode = "";
    private boolean bootCheckSkipped;

    /** The gimbal asked for the full read of its settings after connecting. */
    public final void setNeedInit(boolean needInit) {
        this.needInit = needInit;
    }

    public final boolean isNeedInit() {
        return needInit;
    }

    public final void setBluetoothVersion(String version) {
        this.bleVerison = version;
    }

    /** The Bluetooth version under the field's own spelling. */
    public final String getBleVerison() {
        return this.bleVerison;
    }

    /** The gimbal (PTZ) firmware version. */
    public final void setFirmwareVersion(String version) {
        this.ptzVersion = version;
    }

    public final String getFirmwareVersion() {
        return this.ptzVersion;
    }

    /** A firmware version has been read from the device (it is not the "1.0" placeholder). */
    public final boolean hasVersion() {
        // Null, empty and the "1.0" default all give false; "2.3" gives true.
        return ptzVersion != null && !ptzVersion.isEmpty() && !"1.0".equals(ptzVersion);
    }

    public final String getVersion() {
        return ptzVersion;
    }

    public final boolean hasFirmware() {
        // Same result as hasVersion, since both read ptzVersion.
        return hasVersion();
    }

    public final void setMcuVersion(String version) {
        this.mcuVersion = version;
    }

    public final String getMcuVersion() {
        return mcuVersion;
    }

    /** Hardware (control board) version. */
    public final String getHardwareVersion() {
        // Returns the same field as getMcuVersion, so it is "" until setMcuVersion runs.
        return mcuVersion;
    }

    /** Software (gimbal firmware) version. */
    public final String getSoftwareVersion() {
        return ptzVersion;
    }

    public final void setFirmwareNumber(String number) {
        this.firmwareNumber = number;
    }

    public final String getFirmwareNumber() {
        return firmwareNumber;
    }

    /** The product code as read from the device; it also serves as the product number. */
    public final void setProductCode(String code) {
        // Shares its field with setISXProductCode, so it also changes getProductCodeAndDate.
        this.iSXProductCode = code;
    }

    public final String getProductNumber() {
        return this.iSXProductCode;
    }

    public final void setRemoteSoftwareVersion(String version) {
        this.remoteVersion = version;
    }

    /** Boot loader variant of the firmware ("403" or "415"). */
    public final void setVariantCode(String code) {
        this.variantCode = code;
    }

    public final String getVariantCode() {
        return variantCode;
    }

    public final boolean isActivated() {
        // Same flag as isActivite(), set through setActivite.
        return this.isActivite;
    }

    public final void setBootCheckSkipped(boolean skipped) {
        this.bootCheckSkipped = skipped;
    }

    public final boolean isBootCheckSkipped() {
        return bootCheckSkipped;
    }

    /** The gimbal answered the activation read ('W'), so it is one that is activated. */
    public final boolean needsActivation() {
        // Depends only on setActiviteByte and not on the isActivite flag, so the two can differ.
        return activiteByte != null;
    }

    /**
     * Battery icon style of the gimbal, from its status: 4 for the five-step icon of newer gimbals,
     * 0 when it has no stepped icon.
     */
    private int batteryStyle;
    /** The gimbal reports an empty battery (0 %). */
    private boolean batteryEmpty;

    public final int getBatteryStyle() {
        return batteryStyle;
    }

    public final boolean getBatteryEmpty() {
        return batteryEmpty;
    }

    /** Set from each status frame of the gimbal. */
    public final void setBatteryState(int style, boolean empty) {
        // Until the first call, style is 0 and empty is false.
        this.batteryStyle = style;
        this.batteryEmpty = empty;
    }
}
