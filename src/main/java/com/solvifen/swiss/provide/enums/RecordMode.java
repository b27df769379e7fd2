/*
 * Gives each recording mode one int command value. All but the last are built once, when the enum
 * class initializes, by BleCommandCodec.encodeMode from four ModeFlag settings, so those classes
 * must load before any RecordMode is used.
 */
package com.solvifen.swiss.provide.enums;

import com.solvifen.swiss.sdk.protocol.ModeFlag;

import codec.BleCommandCodec;

public enum RecordMode {
    /**
     * Each _CLOSE/_OPEN pair differs only in the fourth flag, CLOSE versus OPEN, while the first
     * three flags set the mode.
     */
    NORMAL_CLOSE(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.FOURTH, ModeFlag.CLOSE)),             //普通模式，关
    NORMAL_OPEN(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.FOURTH, ModeFlag.OPEN)),               //普通模式，开
    DRY_CLOSE(BleCommandCodec.encodeMode(ModeFlag.OPEN, ModeFlag.CLOSE, ModeFlag.THIRD, ModeFlag.CLOSE)),                  //干声模式，关
    DRY_OPEN(BleCommandCodec.encodeMode(ModeFlag.OPEN, ModeFlag.CLOSE, ModeFlag.THIRD, ModeFlag.OPEN)),                    //干声模式，开
    SING_ALONG_CLOSE(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.CLOSE)),         //跟唱模式，关
    SING_ALONG_OPEN(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.OPEN)),           //跟唱模式，开
    CANTATA_CLOSE(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.THIRD, ModeFlag.CLOSE)),            //合唱模式，关
    CANTATA_OPEN(BleCommandCodec.encodeMode(ModeFlag.CLOSE, ModeFlag.CLOSE, ModeFlag.THIRD, ModeFlag.OPEN)),              //合唱模式，开
    THIRD_MODE(BleCommandCodec.encodeMode(ModeFlag.OPEN, ModeFlag.OPEN, ModeFlag.THIRD, ModeFlag.OPEN)),
    DEVOCAL_OPEN(BleCommandCodec.encodeMode(ModeFlag.OPEN, ModeFlag.CLOSE, ModeFlag.OPEN, ModeFlag.OPEN)),
    /**
     * REVERT is a fixed literal rather than an encodeMode result, so it stays the same if the
     * encoding changes.
     */
    REVERT(0x6b);

    /**
     * Set once by the constructor and read through getValue.
     */
    private int value;

    RecordMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
