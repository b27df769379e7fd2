package touch

import android.os.Handler
import android.view.View
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.CircleZoomView

/**
 * Touch state of the circle zoom dial: while a finger is down the dial stays; once it lifts, the
 * dial gives way to the zoom value view and the status layout after [hideDelaySeconds].
 */
class TouchStateHandler(
    private val hideDelaySeconds: Int,
    private val handler: Handler,
    private val activity: CameraActivityKt
) : CircleZoomView.OnTouchStateListener {

    private val hideDial = Runnable {
        if (activity.circleZoomView.visibility == View.VISIBLE) {
            activity.showZoomValueView()
            activity.hideCircleZoom()
            activity.showStatusLayout()
        }
    }

    override fun onTouchStateChanged(inModeZone: Boolean, touchDown: Boolean, state: Int, action: Int) {
        handler.removeCallbacks(hideDial)
        if (!touchDown) {
            handler.postDelayed(hideDial, hideDelaySeconds * 1000L)
        }
    }
}
