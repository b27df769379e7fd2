package com.velronor.moudle.camera.activity

import android.graphics.RectF
import app.camera4.ObjectRect
import com.velronor.moudle.camera.view.ObjectSelectListener

/** Object selection on the preview: draws the chosen rectangle and ends the selection animation. */
class GestureSelectionHandler(val activity: CameraActivityKt) : ObjectSelectListener {
    override fun clearRect() {
        activity.clearAiCanvas()
    }

    override fun drawObjectRect(objectRect: ObjectRect) {
        activity.updateTrackRect(
            RectF(
                objectRect.x.toFloat(),
                objectRect.y.toFloat(),
                (objectRect.x + objectRect.width).toFloat(),
                (objectRect.y + objectRect.height).toFloat(),
            )
        )
    }

    override fun finishObjectSelect() {
        activity.hideObjectSelectAnimation()
    }
}
