/*
 * Maps app priority levels to codes 0x0 through 0x2, read back with getCode.
 */
package com.solvifen.swiss.sdk.protocol;

public enum AppPriority {
    UNSPECIFIED(0x0),
    FOREGROUND(0x1),
    BACKGROUND(0x2);

    private int code;

    AppPriority(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
