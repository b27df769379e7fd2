package com.velronor.moudle.camera.bean;

/** Strength steps of a microphone level setting. */
public enum LevelType {
    LOW,
    MIDDLE,
    HIGH
}
