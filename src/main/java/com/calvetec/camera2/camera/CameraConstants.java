package com.calvetec.camera2.camera;

import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;

import com.calvetec.camera2.bean.CameraMode;

/**
 * Shared mutable state in static fields; every user of the class reads and writes the same values.
 */
public abstract class CameraConstants {

    public static TimeLapse timeLapseMode = TimeLapse.NORMAL;
    public static int timeLapseInterval = 0;
    public static float timeLapseIntervalSec = 0f;
    public static long timeLapseIntervalMills = 0;
    /** Length of the finished timelapse video in milliseconds. */
    public static long timeLapseVideoMills = 0;
    /** Recording frame rate. */
    public static int frameRate = 30;
    /** Set while a shooting mode may not be changed; cleared on every pattern switch. */
    public static boolean isModeLocked = false;
    public static int screenMode = 0;

    public static int defaultWidth = 1920;

    public static int defaultHeight = 1080;

    public static int defaultFrameRate = 30;

    /** Frame rate that recorded video plays back at, used to turn timelapse frames into seconds. */
    public static int normalFrameRate = 30;

    /*** Lens facing ***/
    public static LensFacing lensFacing = LensFacing.BACK; // Default back camera

    /*** Zoom state ***/
    public static int zoomIndex = 0;

    /**
     * One fifteenth, about 0.0667, so fifteen steps add up to 1.0.
     */
    public static float zoomStep = (1f / 15f);

    /*** Preview aspect ratio ***/
    public static PreviewScale previewScale = PreviewScale.SCALE_43;  // Default 4:3


    public static int rotationIndex = 0;

    /**
     * rotationIndex is a key, not a position. It must be 0, 90, 180 or 270, because
     * SparseIntArray.get returns 0 for any other key.
     */
    public static int getRotationDegrees() {
        return rotationMap.get(rotationIndex);
    }

    public static final SparseIntArray rotationMap = new SparseIntArray();

    public static final Size ultraHdSize = new Size(3840, 2160);

    public static final Size fullHdSize = new Size(1920, 1080);

    public static final Size hdSize = new Size(1280, 720);

    // ==== Timelapse ====
    public static boolean isTimeLapse = false;

    public static long recordStartTime = 0;

    public static long recordElapsed = 0;

    public static boolean isRecording = false;

    public static int bitrateKbps = 160;

    public static boolean isMuted = false;


    static {
        // These defaults are created but not stored.
        CameraMode mode = CameraMode.PHOTO;
        RecordStatus status = RecordStatus.PREPARE;
        PreviewScale scale = PreviewScale.FULL;
        new Size(720, 480);
        new Range<>(30, 30);
        new Range<>(30, 60);
        new Range<>(120, 120);
        FlashMode flash = FlashMode.OFF;

        // Each rotation maps to itself plus 90 degrees, wrapping 270 to 0; for example, 90 gives
        // 180.
        rotationMap.append(0, 90);
        rotationMap.append(90, 180);
        rotationMap.append(180, 270);
        rotationMap.append(270, 0);
    }
}
