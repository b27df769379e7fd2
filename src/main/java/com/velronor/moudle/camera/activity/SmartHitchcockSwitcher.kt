/*
 * Switches the activity into the smart Hitchcock moment pattern through applyPattern.
 */
package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.PatternType

/**
 * 切换到智能希区柯克模式：应用 PatternType.MOMENT_SMART_HITCHCOCK
 */
fun switchSmartHitchcock(activity: CameraActivityKt) {
    activity.applyPattern(PatternType.MOMENT_SMART_HITCHCOCK)
}
