/*
 * Lists the capture modes, each with a fixed numeric id from 1 to 8. isPhotoMode treats PHOTO and
 * MOMENT_PHOTO as the still-image modes and every other mode as not a photo mode.
 */
package com.calvetec.camera2.bean;

/**
 * desc：相机模式
 */
public enum CameraMode {
    PHOTO(1),   //拍照
    VIDEO(2),   //正常录像
    SLOW_MOTION(3), //慢动作
    TIME_LAPSE(4),  //视频延时
    MOMENT_PHOTO(5),//瞬间拍照
    MOMENT_VIDEO(6),//瞬间视频
    SLOW_MOTION_NEW(7), //慢动作新
    MOMENT_TIME_LAPSE(8),  //瞬间视频延时
    ;
    private final int modeId;

    CameraMode(int modeId) {
        this.modeId = modeId;
    }

    public int getModeId() {
        return modeId;
    }

    public boolean isPhotoMode() {
        return this == PHOTO || this == MOMENT_PHOTO;
    }
}
