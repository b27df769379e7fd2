package com.velronor.share.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One lens' zoom range as sent to a remote viewer: its camera id, bounds and scale steps. */
@Keep
class ZoomRangeBean {
    @SerializedName("cameraId")
    var cameraId: Int = 0

    @SerializedName("gridCount")
    var gridCount: Int = 0

    @SerializedName("minValue")
    var minValue: Float = 0f

    @SerializedName("maxValue")
    var maxValue: Float = 0f
}
