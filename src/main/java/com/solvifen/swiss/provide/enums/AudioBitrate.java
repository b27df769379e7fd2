package com.solvifen.swiss.provide.enums;

/** Audio bitrate of the wireless microphone stream, in kbit/s. */
public enum AudioBitrate {
    BITRATE_128K(128),
    BITRATE_192K(192),
    BITRATE_256K(256),
    BITRATE_320K(320);

    private final int kbps;

    AudioBitrate(int kbps) {
        this.kbps = kbps;
    }

    public int getKbps() {
        return kbps;
    }
}
