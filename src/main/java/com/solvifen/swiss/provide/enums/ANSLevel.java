package com.solvifen.swiss.provide.enums;

/** Noise-suppression (ANS) level of the wireless microphone, by the index the mic panel stores. */
public enum ANSLevel {
    CLOSE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int code;

    ANSLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The level stored under [index] (NOISE_REDUCTION_INDEX); an unknown index means no suppression. */
    public static ANSLevel valueOf(int index) {
        for (ANSLevel level : values()) {
            if (level.code == index) {
                return level;
            }
        }
        return CLOSE;
    }
}
