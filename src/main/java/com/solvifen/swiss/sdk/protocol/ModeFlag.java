package com.solvifen.swiss.sdk.protocol;

/** One switch of a microphone record mode (see provide.enums.RecordMode): closed, open, or the third/fourth setting. */
public enum ModeFlag {
    CLOSE(0),
    OPEN(1),
    THIRD(2),
    FOURTH(3);

    private final int code;

    ModeFlag(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
