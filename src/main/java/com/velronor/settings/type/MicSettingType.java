package com.velronor.settings.type;

/** Microphone settings rows. */
public enum MicSettingType {
    NOISELESS_LEVEL,
    EXTERNAL_GAIN,
    EXTERNAL_MONITOR,
    EXTERNAL_MIX_LOCAL,
    USE_MIX_BGM,
    USE_EXTERNAL,
    USE_LOCAL
}
