/*
 * Forwards beauty and object-selection callbacks from the camera views to CameraActivityKt. The
 * slider change is ignored, and the toggle goes straight to setBeautyFaceEnabled. clearRect and
 * drawObjectRect clear or draw the target box, and drawObjectRect also hands the box to
 * deviceInfoHolder as pixel edges. finishObjectSelect stamps mLastClickTime and, in
 * MOMENT_SMART_HITCHCOCK with settings collapsed, runs CameraActivityTask 27 on the UI thread.
 */
package com.velronor.moudle.camera.activity

import android.graphics.RectF
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.view.ProgressListener
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.view.ObjectSelectListener
import app.camera2.CameraSettingsHolder
import app.camera4.ObjectRect

class ObjectSelectionListener(val activity: CameraActivityKt) : ProgressListener,
    ObjectSelectListener {
    override fun onSliderValueChanged(
        oldSkinLevel: Int,
        newSkinLevel: Int
    ) {
    }

    override fun onToggleChanged(enabled: Boolean) {
        activity.setBeautyFaceEnabled(enabled)
    }

    override fun clearRect() {
        a4_2.n("CameraActivityKt", "clearRect: sendMessage CLEAR_RECT")
        val pre = activity
        // Message 3032 is always sent. In OBJECT mode any queued 3022 is removed first, so only
        // one stays pending. handler must be non-null here, or handler!! throws.
        pre.handler!!.sendEmptyMessage(3032)
        if (pre.gestureFaceObjectType == GestureFaceObjectType.OBJECT) {
            pre.handler!!.removeMessages(3022)
            pre.handler!!.sendEmptyMessage(3022)
        }
        // The preview rect is reset here only when hdrEnabled and capturing are both set.
        // drawObjectRect does the opposite and resets it unless both are set.
        if (pre.cameraConfig.hdrEnabled && pre.cameraConfig.capturing) {
            pre.resetPreviewRect()
        }
    }

    override fun drawObjectRect(objectRectInfo: ObjectRect) {
        a4_2.n("CameraActivityKt", "drawObjectRect: objectRectInfo = $objectRectInfo")
        val pre = activity
        synchronized(pre.mLock) {
            if (!(pre.cameraConfig.capturing && pre.cameraConfig.hdrEnabled)) {
                pre.resetPreviewRect()
            }
        }

        activity.mCameraPresenter.refreshTracking()
        val mDeviceInfoHolder = activity.deviceInfoHolder!!

        // ObjectRect gives an origin plus a size, while RectF takes edges. For example, x 100, y
        // 50, width 200, height 80 becomes (100, 50, 300, 130).
        mDeviceInfoHolder.updateObjectRect(
            RectF(
                objectRectInfo.x.toFloat(),
                objectRectInfo.y.toFloat(),
                (objectRectInfo.x + objectRectInfo.width).toFloat(),
                (objectRectInfo.y + objectRectInfo.height).toFloat()
            )
        )
    }

    override fun finishObjectSelect() {
        a4_2.n("CameraActivityKt", "finishObjectSelect: ")
        val currentTimeMillis = System.currentTimeMillis()
        val pre = activity
        pre.mLastClickTime = currentTimeMillis
        if (pre.patternType == PatternType.MOMENT_SMART_HITCHCOCK &&
            !CameraSettingsHolder.getInstance().expanded
        ) {
            pre.runOnUiThread(CameraActivityTask(27, pre))
        }
    }
}
