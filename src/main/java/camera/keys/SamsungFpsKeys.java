/*
 * Exposes two Integer-typed capture request keys, for the minimum and maximum recording frame
 * rate, created through b_2.g when the class initializes.
 */
package camera.keys;

import android.hardware.camera2.CaptureRequest;

import com.google.common.reflect.b_2;

public abstract class SamsungFpsKeys extends b_2
{
    public static final CaptureRequest.Key minRecordingFps = b_2.g(Integer.class, "samsung.android.control.recordingMinFps");

    public static final CaptureRequest.Key maxRecordingFps = b_2.g(Integer.class, "samsung.android.control.recordingMaxFps");
}
