package app.media4

import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType

/** A mode change the cancel dialog carries out once the user confirms it. */
class PendingAction(
    val activity: CameraActivityKt,
    val targetPattern: PatternType,
    val currentPattern: PatternType,
    val reapply: Boolean,
)
