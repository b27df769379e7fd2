package com.solvifen.swiss.provide.enums;

/** Sample rate of the wireless microphone stream. */
public enum SampleRate {
    SR_44100(44100),
    SR_48000(48000);

    private final int hz;

    SampleRate(int hz) {
        this.hz = hz;
    }

    public int getHz() {
        return hz;
    }
}
