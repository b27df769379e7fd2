/*
 * Holds camera2 CaptureRequest keys for vendor request and session parameters, built once in the
 * static initializer by calling b_2.g with a value class (Integer or Byte) and a key name. Only
 * the EIS mode and EIS enable keys are kept in public fields. Calls whose result is not assigned
 * leave no reference behind in this class.
 */
package camera.keys;

import android.hardware.camera2.CaptureRequest;

import com.google.common.reflect.b_2;

public abstract class CameraVendorKeys extends b_2
{
    public static final CaptureRequest.Key sessionEisMode;

    public static final CaptureRequest.Key eisEnabled;

    // Creates the vendor-specific capture request keys; only the EIS keys are kept in fields.
    static {
        b_2.g(Integer.class, "vivo.control.videoFrameRate");
        // Both kept keys are Integer-typed and final, assigned once during class initialization,
        // so any reader sees them already set.
        sessionEisMode = b_2.g(Integer.class, "org.codeaurora.qcamera3.sessionParameters.EISMode");
        eisEnabled = b_2.g(Integer.class, "vivo.control.eis.config.enable");
        b_2.g(Integer.class, "vivo.control.videoMode");
        b_2.g(Integer.class, "vivo.control.accessory_camera");
        b_2.g(Integer.class, "vivo.control.camera_id");
        b_2.g(Integer.class, "vivo.control.currentModeEx");
        b_2.g(Integer.class, "org.quic.camera.manualExposure.overrideSensorFrameDuration");
        b_2.g(Byte.class, "org.quic.camera.recording.requestHasVideoBuffer");
        b_2.g(Byte.class, "org.quic.camera.manualExposure.disableFPSLimits");
        b_2.g(Byte.class, "com.hihonor.capture.metadata.superSlowMotionMode");
        b_2.g(Byte.class, "org.codeaurora.qcamera3.sessionParameters.overrideResourceCostValidation");
    }
}
