/*
 * Names the four audio codec kinds as plain constants, with no numeric codes attached.
 */
package com.solvifen.swiss.jni;

/**
 * 编码类型
 */
public enum CodecType {
    SBC,
    OPUS,
    QCELT,
    SMARTQCELT
}
