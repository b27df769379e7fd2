package com.velronor.moudle.camera.bean;

/** Steps of the smart Hitchcock shot, from target selection to recording, and its move warnings. */
public enum SmartHitchcockState {
    NORMAL,
    UN_SELECT_TARGET,
    START_SELECT_TARGET,
    FINISH_SELECT_TARGET,
    START_COUNT,
    START_RECORD,
    MOVING_ERROR_FROWARD,
    MOVING_ERROR_BACK_OFF
}
