package com.calvetec.camera2.camera.features;

/** Auto-exposure modes, in the order of the camera2 CONTROL_AE_MODE values. */
public enum AEMode {
    OFF,
    ON,
    ON_AUTO_FLASH,
    ON_ALWAYS_FLASH,
    ON_AUTO_FLASH_REDEYE,
    ON_EXTERNAL_FLASH
}
