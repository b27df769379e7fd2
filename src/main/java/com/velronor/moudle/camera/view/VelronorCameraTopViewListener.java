package com.velronor.moudle.camera.view;

/** The parent top bar as its kid top view sees it; the kid casts it back to CameraParentTopView. */
public interface VelronorCameraTopViewListener {
}
