package cache

import com.velronor.moudle.camera.activity.CameraActivityKt

/** Camera screen component built lazily by CameraComponentFactory; it keeps the activity it serves. */
class SplitFileCache(@JvmField val activity: CameraActivityKt)
