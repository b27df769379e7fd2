/*
 * Runs vision work on the Looper it is given. The message.what values 1 to 5 each pick one native
 * call and listener pair, and message.obj must be that frame's VisionConfig. Each case fills a
 * result object kept on this handler and updates the timing stats. It then passes the result to
 * the listener when the helper's matching isOpen flag is true and that listener is set. Result
 * lists are reused, so a listener that keeps one sees it cleared and refilled by the next message.
 */
package app.vision;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.velronor.VelronorNative;
import com.velronor.visionsdk.VisionHelper;
import com.velronor.visionsdk.core.TrackInfoEx;
import com.velronor.visionsdk.core.TrackerInfo;
import com.velronor.visionsdk.core.VisionConfig;

import java.util.ArrayList;

public final class VisionHandler extends Handler {

	public final VisionHelper visionHelper;
	public final TrackerInfo objectTrackerInfo = new TrackerInfo();
	public boolean busy = false;
	public ArrayList gestures;
	public final TrackerInfo personTrackerInfo = new TrackerInfo();
	public ArrayList persons;
	public final TrackInfoEx trackInfoEx = new TrackInfoEx();
	public ArrayList faces;
	public long frameCount;
	public long totalTime;
	// Average processing time per frame, in milliseconds
	public long averageFps;

	public VisionHandler(VisionHelper visionHelper, Looper looper) {
		super(looper);
		this.visionHelper = visionHelper;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		long startTime = SystemClock.elapsedRealtime();
		switch (message.what) {
			case 1:
				if (this.faces == null) {
					this.faces = new ArrayList();
				}
				this.faces.clear();
				VelronorNative.callDetectFaces(this.visionHelper, (VisionConfig) message.obj, this.faces);
				updateFps(startTime);
				// The listener runs while the helper's lock is held, so other code taking that
				// lock waits until the callback returns.
				synchronized (this.visionHelper.faceSyncLock) {
					if (this.visionHelper.isOpenFace && this.visionHelper.onFaceDetectListener != null) {
						this.visionHelper.onFaceDetectListener.onFacesDetected(this.faces);
					}
				}

				break;
			case 2:
				this.visionHelper.nativeCallTrack(0, (VisionConfig) message.obj, this.objectTrackerInfo);
				updateFps(startTime);
				CompletionCallback completionCallback = this.visionHelper.onObjectTrackListener;
				if (this.visionHelper.isOpenObject && completionCallback != null) {
					completionCallback.onObjectTracked(this.objectTrackerInfo);
				}

				break;
			case 3:
				if (this.gestures == null) {
					this.gestures = new ArrayList();
				}
				this.gestures.clear();
				VelronorNative.callDetectGestures(this.visionHelper, (VisionConfig) message.obj, this.gestures);
				updateFps(startTime);
				synchronized (this.visionHelper.gestureSyncLock) {
					if (this.visionHelper.isOpenGesture && this.visionHelper.onGestureDetectListener != null) {
						this.visionHelper.onGestureDetectListener.onGesturesDetected(this.gestures);
					}
				}

				break;
			case 4:
				VelronorNative.callPersonTrack(this.visionHelper, (VisionConfig) message.obj, this.personTrackerInfo);
				updateFps(startTime);
				// The native call starts from a reset trackInfoEx rather than from the last
				// frame's values.
				this.trackInfoEx.reset();
				this.visionHelper.nativeGetTrackInfoDetail(this.trackInfoEx);
				synchronized (this.visionHelper.faceSyncLock) {
					if (this.visionHelper.isOpenPersonSot && this.visionHelper.onPersonTrackListener != null) {
						this.visionHelper.onPersonTrackListener.onPersonTracked(this.personTrackerInfo);
						this.visionHelper.onPersonTrackListener.getClass();
					}
				}

				break;
			case 5:
				if (this.persons == null) {
					this.persons = new ArrayList();
				}
				this.persons.clear();
				VelronorNative.callDetectPersons(this.visionHelper, (VisionConfig) message.obj, this.persons);
				updateFps(startTime);
				synchronized (this.visionHelper.personSyncLock) {
					if (this.visionHelper.isOpenPerson && this.visionHelper.onPersonDetectListener != null) {
						this.visionHelper.onPersonDetectListener.onPersonsDetected(this.persons);
					}
				}

				break;
		}
		// busy is cleared after every message, including a what value that no case handles.
		this.busy = false;
	}

	/**
	 * Adds the time since startTime to totalTime and uses integer division by frameCount. For
	 * example, 300 ms over 3 frames plus a 20 ms frame gives 320 / 4 = 80. Once frameCount reaches
	 * 121, the next call resets both totals, so the average covers at most 121 frames.
	 */
	public final void updateFps(long startTime) {
		// The running totals start over once more than 120 frames were counted
		if (this.frameCount > 120) {
			this.frameCount = 0;
			this.totalTime = 0;
		}
		this.frameCount += 1;
		long totalTime = this.totalTime;
		this.averageFps = (this.totalTime = SystemClock.elapsedRealtime() - startTime + totalTime) / this.frameCount;
	}

}
