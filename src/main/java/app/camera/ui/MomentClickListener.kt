/*
 * Click handler for SegmentedMomentFragment buttons, chosen by tag. Tag 0 discards segmented
 * videos, stops the camera controller and reapplies MOMENT. Tag 1 hides the views and resets the
 * selected segment's progress. Any other tag advances to the next step.
 */
package app.camera.ui

import android.os.Handler
import android.view.View
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType

class MomentClickListener(
	private val presenter: SegmentedMomentFragment,
	private val tag: Int,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (tag) {
			0 -> {
				// Returns when host is null. If host.second is not a CameraActivityKt, the cast
				// throws.
				val activity = (presenter.host ?: return).second as CameraActivityKt
				with(activity) {
					deleteSegmentedVideos()
					cameraController?.let { controller ->
						controller.running = false
						controller.listener = null
						(controller.handler as Handler?)?.removeCallbacksAndMessages(null)
					}
					applyPattern(PatternType.MOMENT)
				}
			}

			1 -> presenter.hideViews()
			else -> presenter.advanceToNextStep()
		}

		// Marks the item at selectedIndex incomplete with 0 progress, copies it into the progress
		// view's msBeanList at the same index, and refreshes the view. An index outside either
		// list throws.
		if (tag == 1) {
			val dataList = presenter.itemList
			val current = presenter.selectedIndex
			with(dataList[current]) {
				completed = false
				progress = 0f
			}

			presenter.progressView?.run {
				setPlaybackMode(false)

				val current = presenter.selectedIndex
				msBeanList[current] = dataList[current]

				refresh()
			}
		}
	}
}
