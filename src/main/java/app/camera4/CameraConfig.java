/*
 * Holds the camera session's mutable state in public fields that other code reads and writes
 * directly. The state covers capture toggles, activity flags, zoom, exposure and rotation values,
 * and panorama, timelapse, countdown, preview and tracking options. Nothing here validates or
 * synchronizes the fields, so callers must keep the values consistent. The only derived value is
 * isBusy, which combines four activity flags.
 */
package app.camera4;

import android.graphics.Rect;

import com.calvetec.camera2.bean.CameraMode;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.bean.PanoramaType;
import com.calvetec.camera2.bean.TimelapseParams;
import com.calvetec.camera2.bean.TrackType;
import com.calvetec.camera2.camera.CountDownDuration;
import com.calvetec.camera2.camera.FlashMode;
import com.calvetec.camera2.camera.LensFacing;
import com.calvetec.camera2.camera.PreviewScale;
import com.calvetec.camera2.camera.features.Resolution;

public class CameraConfig {
    /**
     * The field is final and initialised to BACK, so every instance reports the back lens.
     */
    public final LensFacing lensFacing = LensFacing.BACK;

    public boolean audioEnabled = true;
    public boolean flashSupported = false;
    public boolean stabilization = false;
    public boolean hdrEnabled = false;
    public boolean isRecording = false;
    public boolean paused = false;
    public boolean capturing = false;
    public boolean saving = false;
    public boolean encoding = false;
    public boolean muted = false;
    public boolean focusLocked = true;
    public boolean gridEnabled = false;
    public boolean levelEnabled = false;
    public boolean faceDetect = false;

    public float zoomLevel;
    public int zoomIndex;

    public long elapsedTimeMs;

    public PanoramaType panoramaType = PanoramaType.DEFAULT;
    public boolean panoramaActive = false;

    public boolean timelapseEnabled = false;
    public boolean timelapseActive = false;
    public CountDownDuration countdownDuration = CountDownDuration.NONE;
    public boolean countdownActive = false;
    public boolean previewEnabled = true;
    public PreviewScale previewScale = PreviewScale.SCALE_43;
    public boolean trackingEnabled = false;
    public TrackType trackType = TrackType.TRACK_AND_CAPTURE;
    public boolean mirrored = false;

    public int exposureIndex;
    public int rotation;
    public int bitrateLevel = 5;

    public boolean torchOn = false;

    public boolean shutterSound;
    public FlashMode flashMode = FlashMode.OFF;

    public final TimelapseParams timelapseParams = new TimelapseParams();
    /**
     * Starts from the FHD resolution's size, with 30 as the constructor's second argument.
     */
    public CustomSize customSize = new CustomSize(Resolution.FHD.getSize(), 30);

    /**
     * Holds the enum constant's name rather than the enum, so it starts as the string "VIDEO" and
     * is compared by name.
     */
    public String modeName = CameraMode.VIDEO.name();
    public final Rect cropRect = new Rect();

    public final float aspectRatio = 0.7f;
    public boolean locked = false;
    public boolean silent = false;
    public int frameCount;

    /**
     * True while any of recording, capturing, saving or encoding is set. paused, countdownActive,
     * timelapseActive and panoramaActive are ignored, so a paused recording stays busy while
     * isRecording is still true.
     */
    public final boolean isBusy() {
        return isRecording || capturing || saving || encoding;
    }
}
