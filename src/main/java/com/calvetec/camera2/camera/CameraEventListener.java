package com.calvetec.camera2.camera;

/**
 * description：相机事件监听
 */
public interface CameraEventListener {
}
