package keypoint;

import app.timelapse.TimelapsePointHolder;

/** Told about taps on a time-lapse key point: select it, overwrite it with the current position, remove it. */
public interface PointSpec {

    void onPointClick(int position, TimelapsePointHolder view);

    void onPointOverwrite(int position);

    void onPointClose(int position);
}
