package segment

import com.velronor.moudle.camera.activity.CameraActivityKt

/** Callback of the segmented-moment fragment into the camera screen that opened it. */
class SegmentedMomentListener(val activity: CameraActivityKt)
