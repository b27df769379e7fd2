package com.velronor.moudle.camera.bean;

/** Gimbal follow styles of a work mode: general, soft, moving and fast. */
public enum ShootType {
    GENERAL,
    SOFT,
    MOVING,
    FAST
}
