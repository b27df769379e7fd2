/*
 * Handles the two buttons of CancelDialogFragment. Tag 0 confirms the cancel: it tears down the
 * current pattern's state on the pending action's activity and may then apply a target pattern.
 * Any other tag only removes the camera panel and hides the bottom guide. Both paths read
 * dialog.pendingAction at click time and do nothing when it is null.
 */
package app.camera.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.o_2
import app.bluetooth2.BleScannerHolder
import app.util.AppHelper
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType
import hex.HexUtils

class CancelDialogClickListener(
	private val dialog: CancelDialogFragment,
	private val tag: Int,
) : View.OnClickListener {
	override fun onClick(v: View?) = when (tag) {
		0 -> cancelPattern()
		else -> restorePattern()
	}

	private fun cancelPattern() {
		// With no pending action set, the confirm click returns before anything is torn down.
		val pendingAction = dialog.pendingAction ?: return

		val target = pendingAction.targetPattern
		a4_2.n(TAG, "showCancelDialog-onClickConfirm: targetPattern = $target")

		with(pendingAction.activity) {
			setRecordingInterrupt(true)
			removeFragment(cameraPanelController)
			cameraPanelController = null
			bottomGuideContainer?.let { container ->
				if (container.isVisible) {
					container.isVisible = false
				}
			}
			cameraConfig.enabled = false
			isRecording = false

			// focus is called only when isRecording2 is true; releaseLock then runs in every case.
			if (isRecording2) {
				focus()
			}

			clearLockState()

			val reapply = pendingAction.reapply
			// Segmented videos are discarded only when the action will reapply and the target is
			// MOMENT.
			if (reapply && target == PatternType.MOMENT) {
				CameraActivityKt.releaseMergerPlayback(this)
				deleteSegmentedVideos()
			}

			val exitPattern = PatternType.MOMENT_SMART_HITCHCOCK
			val currentPattern = pendingAction.currentPattern

			if (currentPattern == exitPattern) {
				stopCountDown()
				hideIntelligenceZoom()
			}

			// Only in MOBILE_DELAY is a five-byte payload sent over BLE. It is framed by one of
			// two AppHelper builders, chosen by o_2.z().
			if (currentPattern == PatternType.MOBILE_DELAY) {
				val cmd = byteArrayOf(
					102,
					HexUtils.byteOf(0),
					HexUtils.byteOf(0),
					0,
					HexUtils.byteOf(0),
				).let {
					if (o_2.z()) {
						AppHelper.buildQueryCommand(it)
					} else {
						AppHelper.buildLegacyQueryCommand(it)
					}
				}
				BleScannerHolder.instance.send(cmd)
				a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = ${HexUtils.toHexString(cmd)}")
			}

			when {
				currentPattern == PatternType.PANORAMA -> cancelTakePhoto()
				currentPattern == PatternType.MOMENT_CONTROL_RAIN || currentPattern.isMultiMerger() -> cameraController?.closeAll()
				!currentPattern.isNormalPattern() -> mMomentPlayView.cancelPattern(currentPattern)
			}

			showBottomPanel()
			showCameraSwitchButton()

			if (reapply) {
				// If reapply is true while targetPattern is null, the !! throws at this point,
				// after all the teardown above has already run.
				applyPattern(target!!)
			}
		}
	}

	/**
	 * Cancel path: only the camera panel and the bottom guide are cleared, and the pattern state
	 * stays untouched.
	 */
	private fun restorePattern() {
		dialog.pendingAction?.activity?.run {
			removeFragment(cameraPanelController)
			cameraPanelController = null
			bottomGuideContainer?.let { container ->
				if (container.isVisible) {
					container.isVisible = false
				}
			}
		}
	}

	companion object {
		private const val TAG = "CameraActivityKt"
	}
}
