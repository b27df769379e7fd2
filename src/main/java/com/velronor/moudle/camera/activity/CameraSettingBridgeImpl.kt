package com.velronor.moudle.camera.activity

import app.settings.ui.CameraSettingBridge

/** The camera screen as the settings view reaches it. */
class CameraSettingBridgeImpl(val activity: CameraActivityKt) : CameraSettingBridge
