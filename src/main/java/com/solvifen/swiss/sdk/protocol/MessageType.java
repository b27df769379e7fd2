/*
 * Lists the device protocol's message types with their numeric codes, grouped as OTA, audio,
 * device status, sound settings, NTP, panic report and serial-number checks. getCode gives the
 * code for an outgoing message. fromCode maps an incoming code back and returns null when no type
 * matches.
 */
package com.solvifen.swiss.sdk.protocol;

public enum MessageType {
    // OTA消息
    DFU_BEGIN(0x00),
    DFU_DATA(0x01),
    DFU_END(0x02),

    // 音频数据
    AUDIO_BEGIN(0x03),
    AUDIO_STREAM(0x04),
    /**
     * 0x104 is 260, past the one-byte range of the other codes. Its low byte, 0x04, equals
     * AUDIO_STREAM's code, so the two codes differ only in bit 8.
     */
    AUDIO_STREAM_VER(0x104),
    AUDIO_END(0x05),

    // 设备状态
    CUR_VERSION(0x06),
    MEDIA_INFO(0x07),
    BUTTON_PRESSED(0x08),
    STATUS_INFO(0x09),
    STATUS_ERROR(0x0a),
    EXTEND_STATUS(0x0b),

    // 音效设置
    MIC_PARAM(0x0c),
    SPK_PARAM(0x0d),
    MONITOR(0x0e),
    AGC_PARAM(0x0F),
    ANS_PARAM(0x10),
    EFFECT_PARAM(0x11),
    EXTEND_PARAMTERS(0x12),

    // NTP
    NTP_SYNC(0x14),
    NTP_DELAY_REQ(0x15),
    NTP_DELAY_RESP(0x16),
    NTP_DELAY_RESP_FINAL(0x17),

    PANIC_REPORT(0x18),

    // SN读取认证
    SN_AUTH_CHALLENGE(0x20),
    SN_AUTH_RESPONSE(0x21),
    SN_AUTH_REPORT(0x22);

    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Each constant needs a case here that matches its constructor argument, or its code decodes
     * to null.
     */
    public static MessageType fromCode(int code) {
        switch (code) {
            case 0x00:
                return DFU_BEGIN;
            case 0x01:
                return DFU_DATA;
            case 0x02:
                return DFU_END;
            case 0x03:
                return AUDIO_BEGIN;
            case 0x04:
                return AUDIO_STREAM;
            case 0x104:
                return AUDIO_STREAM_VER;
            case 0x05:
                return AUDIO_END;
            case 0x06:
                return CUR_VERSION;
            case 0x07:
                return MEDIA_INFO;
            case 0x08:
                return BUTTON_PRESSED;
            case 0x09:
                return STATUS_INFO;
            case 0x0a:
                return STATUS_ERROR;
            case 0x0b:
                return EXTEND_STATUS;
            case 0x0c:
                return MIC_PARAM;
            case 0x0d:
                return SPK_PARAM;
            case 0x0e:
                return MONITOR;
            case 0x0F:
                return AGC_PARAM;
            case 0x10:
                return ANS_PARAM;
            case 0x11:
                return EFFECT_PARAM;
            case 0x12:
                return EXTEND_PARAMTERS;

            case 0x14:
                return NTP_SYNC;
            case 0x15:
                return NTP_DELAY_REQ;
            case 0x16:
                return NTP_DELAY_RESP;
            case 0x17:
                return NTP_DELAY_RESP_FINAL;

            case 0x18:
                return PANIC_REPORT;

            case 0x20:
                return SN_AUTH_CHALLENGE;
            case 0x21:
                return SN_AUTH_RESPONSE;
            case 0x22:
                return SN_AUTH_REPORT;
        }
        // Codes with no case return null, so callers must check the result before using it.
        // Examples are 0x13, 0x19 to 0x1F, and anything above 0x22 other than 0x104.
        return null;
    }

    MessageType(int code) {
        this.code = code;
    }
}
