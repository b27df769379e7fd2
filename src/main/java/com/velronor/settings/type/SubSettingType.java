package com.velronor.settings.type;

/** Second-level settings menus; the settings code switches on the ordinal, so the order is fixed. */
public enum SubSettingType {
    SUB_PHOTO_SIZE,
    SUB_PHOTO_GRID,
    SUB_GESTURE_MODE,
    SUB_WHITE_BALANCE,
    SUB_GB_WORK_MODE,
    SUB_GB_FOLLOW_MODE,
    SUB_GB_MOTOR_RESPONSE,
    SUB_GB_PORTRAIT_ORIENTATION,
    SUB_GB_JOYSTICK_MODE,
    SUB_GB_JOYSTICK_LR_SPEED,
    SUB_GB_JOYSTICK_UD_SPEED,
    SUB_GB_AB_DURATION,
    SUB_GB_BOOT_ORIENTATION,
    SUB_MIC_NOISELESS
}
