package app.camera.control;

import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.camera2.camera.RecordStatusListener;

/**
 * Camera control contract covering open and close, preview, focus, photo and video capture, zoom,
 * mirroring, exposure, flash and pattern settings. Zoom is set as a float scale but read back as
 * an int level.
 */
public interface CameraControl {

    void open();

    void startFocus();

    void startVideoRecording();

    void startPreview();

    void setCallback(RecordStatusListener listener);

    void setVideoResetAction();

    void setOutputPath(String outputPath);

    void pausePreview();

    void setPreviewSize(int w, int h);

    void takePhoto();

    void stopVideoRecording();

    void stopPreview();

    void focus();

    void cancelCapture();

    void switchCamera();

    void close();

    void resetCamera();

    void setZoom2(float scale);

    void setMirror(boolean vertical, boolean horizontal);

    void lockExposure();

    void unlockExposure();

    void applyPattern(PatternType type);

    void setPattern(PatternType type);

    void setFlashEnabled(boolean enabled);

    void toggleFlash();

    int getZoomLevel();

    void setExposure(float value);

    void setPatternType(PatternType type);

    void onVideoResult(ResultVideo result);

    /** The pause/resume button of a running recording was pressed. */
    void onVideoPauseClick();

    /** A moment pattern stops the running recording. */
    void stopRecording();

    /** A moment pattern was closed; the screen goes back to {@code type}. */
    void closePattern(PatternType type);

    /** A moment pattern finished or was cancelled: pattern timers and record state are reset. */
    void onPatternReset();

    /** The mobile-delay (moving time-lapse) run was cancelled. */
    void onMobileDelayCancelled();

    void switchPattern(PatternType type);

    /** A timed moment's recording has started: the screen shows its recording state. */
    void onRecordStart();
}
