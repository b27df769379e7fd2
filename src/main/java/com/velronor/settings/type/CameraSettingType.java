package com.velronor.settings.type;

/** Camera settings rows, in the order the settings list shows them. */
public enum CameraSettingType {
    VIDEO_RESOLUTION,
    PHOTO_SIZE,
    MIRROR_SELFIE,
    PHOTO_TIMER,
    GRID_TYPE,
    GESTURE_TYPE,
    SPEED_ZOOM,
    ZOOM_CURVE,
    SHUTTER_TONE,
    FAST_PLAYBACK,
    PROFESS_MODE,
    CHOOSE_LENS,
    WHITE_BALANCE,
    RECORD_COMPATIBILITY,
    SAVE_ORIGIN_PANORAMA,
    OBJECT_TRACKING_V4_LOSE,
    AUTO_CENTER_CAPTURE,
    SW_COMPATIBILITY,
    USE_LEGACY_GESTURE
}
