package com.velronor.settings.type;

/** Per-axis motor response sliders. */
public enum MotorResponse {
    MOTOR_TILT,
    MOTOR_ROLL,
    MOTOR_PAN,
    MOTOR_AUTO
}
