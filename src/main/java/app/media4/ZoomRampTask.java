/*
 * Timer step that moves a camera zoom ratio in one direction toward a bound. On each run it
 * compares current with the last applied value, clamps the result to target and passes it to the
 * controller. Nothing happens while the owner has no view.
 */
package app.media4;

import com.velronor.moudle.camera.activity.CameraActivityController;

import java.util.TimerTask;

public final class ZoomRampTask extends TimerTask
{
	public final SmartHitchcockManager owner;
	public final boolean rising;
	public float value;
	public final float target;
	public float current = 1.0F;

	public ZoomRampTask(SmartHitchcockManager owner, boolean rising, float value, float target) {
		this.owner = owner;
		this.rising = rising;
		this.value = value;
		this.target = target;
	}

	@Override
	public final void run() {
		CameraActivityController controller = owner.view;
		if (controller == null) {
			return;
		}
		float maxZoom = target;
		if (rising) {
			float currentValue = this.current;
			// The zoom is applied only when current exceeds the last value, capped at target. With
			// value 0.8, current 1.0 and target 2.0 it applies 1.0; the next run, still at 1.0,
			// changes nothing.
			if (currentValue > this.value) {
				value = currentValue;
				if (currentValue > maxZoom) {
					value = maxZoom;
				}

				controller.setZoomRatio(value);
			}
		} else {
			float currentValue = this.current;
			// This mirrors the rising case: the zoom is applied only when current drops below
			// value, and never below target.
			if (currentValue < this.value) {
				this.value = currentValue;
				if (currentValue < maxZoom) {
					this.value = maxZoom;
				}

				controller.setZoomRatio(this.value);
			}
		}
	}
}
