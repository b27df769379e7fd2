package com.velronor.settings.type;

/** Rows of the about-device settings page. */
public enum OthersSettingType {
    APP_VERSION,
    DEVICE_NAME,
    SERIAL_NUMBER,
    FIRMWARE_VERSION,
    BLUETOOTH_VERSION,
    CONTROLLER_VERSION,
    AIDETECTOR_VERSION,
    PRODUCT_TUTORIAL,
    METHODS_TUTORIAL
}
