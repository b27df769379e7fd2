/*
 * Waits 60 ms, then sets a CameraMethodGuideFragment's landscape flag from the orientation held in
 * a shared Ref and moves its guide bubble when that flag changes.
 */
package com.velronor.moudle.camera.activity

import com.google.android.gms.internal.measurement.a4_2
import com.calvetec.hohempro.baselib.Imp.OrientationType
import app.camera.ui.CameraMethodGuideFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class OrientationUpdateAction(
    private val fragment: CameraMethodGuideFragment,
    private val orientationType: Ref.ObjectRef<OrientationType>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(60)
        val guideFragment = fragment
        // The Ref is read after the delay, so a value written during the wait is the one used.
        val type = orientationType.element
        // If the fragment view is not created yet, the update is logged and dropped, not retried.
        if (!guideFragment.viewCreated) {
            a4_2.Y("CameraMethodGuideFragme", "updateOrientationChanged: fragment view is not created yet. return")
        } else {
            // Both landscape variants count as landscape, so switching between them does not move
            // the bubble.
            val isLandscape = (type == OrientationType.LANDSCAPE
                    || type == OrientationType.REVERSE_LANDSCAPE)
            if (isLandscape != guideFragment.landscape) {
                guideFragment.landscape = isLandscape
                guideFragment.updateBubbleLocation(guideFragment.currentId)
            }
        }
    }
}
