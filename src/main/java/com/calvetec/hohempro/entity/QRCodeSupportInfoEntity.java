package com.calvetec.hohempro.entity;

/**
 * A support row that shows a QR code picture instead of a copyable value.
 */
public class QRCodeSupportInfoEntity {
    private String title;
    private int qrCode;

    public QRCodeSupportInfoEntity() {
    }

    public String getTitle() {
        return title;
    }

    public int getQrCode() {
        return qrCode;
    }

    @Override
    public String toString() {
        return "QRCodeSupportInfoEntity{" + "title=" + title + ", " + "qrCode=" + qrCode + "}";
    }
}
