/*
 * Wraps one helper call as a Runnable. Action 0 calls VisionHelper.runStopTrack and any other
 * value calls runSetTrackingMaxTarget, each with the stored helper.
 */
package app.vision;

import com.velronor.visionsdk.VisionHelper;

public final class VisionTask implements Runnable {

	public final int action;
	public final VisionHelper helper;

	public VisionTask(VisionHelper helper, int i) {
		this.action = i;
		this.helper = helper;
	}

	@Override
	public final void run() {
		switch (this.action) {
			case 0:
				VisionHelper.runStopTrack(this.helper);
				return;
			default:
				VisionHelper.runSetTrackingMaxTarget(this.helper);
				return;
		}
	}
}
