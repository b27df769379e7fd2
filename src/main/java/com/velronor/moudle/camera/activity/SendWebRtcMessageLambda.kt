/*
 * Serializes a WebRtcBean to JSON with a Gson that uses WebRtcBeanFilter as the bean's type
 * adapter, logs it, and passes it to mAiControlsHelper; nothing is sent while that helper is null.
 */
package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import com.google.gson.GsonBuilder
import com.velronor.share.bean.WebRtcBean
import com.velronor.share.bean.WebRtcBeanFilter

internal suspend fun CameraActivityKt.sendWebRtcMessage(webRtcBean: WebRtcBean) {
    val gson =
        GsonBuilder()
            .registerTypeAdapter(WebRtcBean::class.java, WebRtcBeanFilter())
            .create()

    val message: String = gson.toJson(webRtcBean)
    a4_2.n("CameraActivityKt", "operateToRemote() message = $message")
    mAiControlsHelper?.send(message)
}
