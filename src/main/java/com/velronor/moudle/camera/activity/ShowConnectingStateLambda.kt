package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.R

suspend fun CameraActivityKt.showConnectingState()  {
    // Controls are restored before the connecting hint and animation are shown.
    CameraActivityKt.restoreCameraControls(this)
    // The text is skipped when hintTextView is null.
    hintTextView?.setText(R.string.HH_Camera_RemoteAccess_Connecting)
    animateRecordingToControlPanel()
}
