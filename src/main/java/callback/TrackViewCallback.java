package callback;

import com.velronor.camera.view.timelapse.TimelapseTrackViewListener;

/** Track view listener that carries the timelapse controller it reports to. */
public class TrackViewCallback implements TimelapseTrackViewListener {
    public final Object target;

    public TrackViewCallback(Object target) {
        this.target = target;
    }
}
