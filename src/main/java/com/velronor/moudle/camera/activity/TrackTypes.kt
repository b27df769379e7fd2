package com.velronor.moudle.camera.activity

import com.calvetec.camera2.bean.TrackType

/** The gesture track types in the order of the saved KEY_GESTURE_TYPE index. */
object TrackTypes {
    @JvmStatic
    val list: List<TrackType> = TrackType.values().toList()
}
