package com.velronor.moudle.camera.activity

import android.view.View

import com.velronor.moudle.camera.R

suspend fun CameraActivityKt.showConnectingState()  {
    // Controls are restored before the connecting hint and the remote-control panel are shown.
    CameraActivityKt.restoreCameraControls(this)
    // The text is skipped when hintTextView is null.
    hintTextView?.setText(R.string.HH_Camera_RemoteAccess_Connecting)
    shareControllingView.visibility = View.VISIBLE
}
