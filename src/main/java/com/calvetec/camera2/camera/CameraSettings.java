/*
 * Gathers what one camera can do into a single mutable record, filled either from Camera2
 * characteristics or from legacy Camera parameters, and applies its manual exposure and focus
 * values to Camera2 capture requests. Each factory builds a fresh instance with constructor
 * defaults, then overwrites fields and fills the lists with mapped modes, output sizes and video
 * size/fps pairs; anything the camera does not report keeps its default. The Camera2 path also
 * checks each candidate recording size and frame rate against the encoders on the device, and
 * applies per-device overrides for 60 fps and pixel rate. applyRequest reads only the manual
 * fields (ISO, exposure time, compensation, focus distance), which callers set after creation.
 */
package com.calvetec.camera2.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.ArraySet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import androidx.compose.ui.text.d_2;
import androidx.privacysandbox.ads.adservices.java.internal.l_2;

import app.camera.MediaCodecHelper;

import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.camera.features.AEMode;
import com.calvetec.camera2.camera.features.AFMode;
import com.calvetec.camera2.camera.features.AWBMode;
import com.calvetec.camera2.camera.features.NoiseReductionMode;
import com.calvetec.camera2.camera.features.Resolution;
import com.calvetec.hohempro.baselib.utils.DeviceCompat;

import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Fields are public and mutable. The list fields are final, so their references never change while
 * the factories fill their contents; callers share those same lists.
 */
public final class CameraSettings {
    private static final String TAG = "CameraFeature";

    /**
     * Set by whichever factory ran. Compare this rather than raw lensFacing, because the Camera2
     * and legacy facing constants differ (Camera2 front is 0, legacy front is 1).
     */
    public boolean isFront;
    public String cameraId;
    /**
     * In diopters, as reported by Camera2; it is 0 when the key is missing, and the legacy factory
     * never sets it.
     */
    public float minimumFocusDistance;
    /**
     * Whole millimetres after rounding, relative to a 35 mm full-frame diagonal; 0 when no focal
     * length is known or on the legacy path.
     */
    public float equivalentFocalLength;
    /**
     * True when YUV_420_888 output is supported; it then decides that streamSizes comes from YUV
     * sizes instead of SurfaceTexture sizes.
     */
    public boolean hasYuvStreamSizes;
    public int sensorOrientation;
    public SizeF sensorPhysicalSize;
    public Rect activeArrayRect;
    public Size pixelArraySize;
    /**
     * In diopters; 0 when the camera does not report it.
     */
    public float hyperfocalDistance;
    /**
     * Becomes 1 diopter (1 m) only when the lens can focus closer than 1 m; otherwise it stays 0.
     */
    public float focusDistanceFallback;
    public boolean aeLockAvailable;
    /**
     * Set by the MANUAL_SENSOR capability or by a device override, so it can be true without the
     * capability.
     */
    public boolean supportsManualSensor;
    public int maxAfRegions;
    public int maxAeRegions;
    /**
     * A Camera2 INFO_SUPPORTED_HARDWARE_LEVEL value; the legacy factory always stores the LEGACY
     * level.
     */
    public int hardwareLevel;
    /**
     * The max height among the UHD, FHD and HD stream sizes.
     */
    public int maxVideoHeight;
    /**
     * The max pixels per second the camera can deliver for video.
     */
    public int maxPixelsPerSecond;
    /**
     * Stays 1 unless API 30+ reports a zoom ratio range, whose lower bound can be below 1 on
     * cameras with wider lenses.
     */
    public float minDigitalZoom;
    /**
     * Upper zoom bound; from the ratio range on API 30+, otherwise from the max digital zoom key
     * or the legacy zoom ratios, and 1 when none is known.
     */
    public float maxDigitalZoom;
    /**
     * Only true after the high-speed size loop leaves at least one usable size/fps pair; the
     * capability alone is not enough.
     */
    public boolean supportsHighSpeedVideo;
    /**
     * Counts only noise reduction modes that map to the enum.
     */
    public boolean hasMultipleNoiseReductionModes;
    /**
     * Raw Camera2 AF values in reported order, including values with no AFMode; afModes can
     * therefore be shorter, and indexes do not match.
     */
    public final ArrayList<Integer> afModeValues;
    /**
     * Every raw capability value, known or not, in reported order.
     */
    public final ArrayList<Integer> capabilityValues;

    /**
     * The supported JPEG size list.
     */
    public final ArrayList<Size> jpegSizes;
    /**
     * The supported RAW_SENSOR size list.
     */
    public final ArrayList<Size> rawSensorSizes;
    /**
     * Fixed-rate high-speed pairs at 720 or 1080 rows; always empty for front cameras.
     */
    public final ArrayList<CustomSize> highSpeedCustomSizes;
    public final ArrayList<AEMode> aeModes;
    public final ArrayList<AFMode> afModes;
    public final ArrayList<AWBMode> awbModes;
    /**
     * Derived from AE modes on the Camera2 path; the legacy path leaves it empty.
     */
    public final ArrayList<FlashMode> flashModes;
    /**
     * Filled only when more than one stabilization mode is reported.
     */
    public final ArrayList<Integer> videoStabilizationModes;
    public final ArrayList<Integer> opticalStabilizationModes;
    public final ArrayList<NoiseReductionMode> noiseReductionModes;
    /**
     * The fallback sensitivityLower/sensitivityUpper, if get SENSOR_INFO_SENSITIVITY_RANGE null.
     */
    public long sensitivityLower;
    public long sensitivityUpper;
    /**
     * Diagonal angle in radians, 0 when the focal length is unknown.
     */
    public float fieldOfView;
    /**
     * The longest reported focal length in millimetres.
     */
    public float focalLength;
    public final ArrayList<CustomSize> unusedCustomSizes;
    public final ArrayList<Size> unusedSizes;
    public final ArrayList<Range<Long>> unusedRanges;
    public boolean hasFlash;
    /**
     * The normal (non high-speed) frame rates offered for video.
     */
    public final ArraySet<Integer> normalFpsSet;
    /**
     * Sizes offered for streams: sorted and de-duplicated YUV sizes when available, else
     * SurfaceTexture sizes as reported; on the legacy path, preview sizes.
     */
    public final ArrayList<Size> streamSizes;
    /**
     * Normal-speed recording pairs of HD, FHD or UHD size with each offered fps that passed the
     * encoder check.
     */
    public final ArrayList<CustomSize> masterVideoCustomSizes;
    public boolean hasVideoStabilization;
    /**
     * Compensation bounds are step indices, not EV; multiply by aeCompensationStep to get EV.
     */
    public int aeCompensationMin;
    public int aeCompensationMax;
    public float aeCompensationStep;
    /**
     * Whether the camera is a logical multi-camera.
     */
    public boolean isLogicalCamera;
    /**
     * The physical camera ids of a logical multi-camera.
     */
    public final ArrayList<String> physicalCameraIds;
    /**
     * True unless the camera reports the BACKWARD_COMPATIBLE capability.
     */
    public boolean isLegacyCamera;
    public boolean enabledByDefault;
    /**
     * Raw facing value whose meaning depends on the API that filled it; see isFront.
     */
    public int lensFacing;
    public boolean supportsManualPostProcessing;
    /**
     * Exposure bounds in nanoseconds from Camera2; both stay 0 when the range is missing and on
     * the legacy path.
     */
    public long exposureTimeLower;
    public long exposureTimeUpper;

    /**
     * Each of these starts null, so readers must check before unboxing.
     */
    public Integer exposureCompensation = null;
    public Integer isoValue = null;
    public Long exposureTimeNanos = null;
    /** Whether the session is a constrained high-speed one. */
    public boolean highSpeed;
    /** A manual focus distance (diopters) replaces autofocus while this is set. */
    public boolean focusDistanceEnabled;
    /**
     * Read only while focusDistanceEnabled is true; in Camera2, 0 diopters means infinity focus.
     */
    public float focusDistance;

    /**
     * Writes the manual values that are set into a capture request: ISO, exposure time, the
     * compensation index and, when enabled, the focus distance.
     */
    public void applyRequest(android.hardware.camera2.CaptureRequest.Builder builder) {
        // Manual ISO or exposure time wins over compensation: if either is set, compensation is
        // not written at all. Example: isoValue 400, exposureTimeNanos null, exposureCompensation
        // 2 gives AE off and sensitivity 400, leaves the exposure time as the builder already had
        // it, and ignores the compensation.
        if (isoValue != null || exposureTimeNanos != null) {
            // Camera2 honours SENSOR_SENSITIVITY and SENSOR_EXPOSURE_TIME only while auto-exposure
            // is off, so the AE mode is switched off together with them.
            builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE,
                    android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_OFF);
            if (isoValue != null) {
                builder.set(android.hardware.camera2.CaptureRequest.SENSOR_SENSITIVITY, isoValue);
            }
            if (exposureTimeNanos != null) {
                builder.set(android.hardware.camera2.CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimeNanos);
            }
        } else if (exposureCompensation != null) {
            builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, exposureCompensation);
        }
        // LENS_FOCUS_DISTANCE takes effect only with AF off. When the flag is false, the AF mode
        // and focus distance already in the builder are left untouched, as is the AE mode when all
        // three exposure fields are null.
        if (focusDistanceEnabled) {
            builder.set(android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE,
                    android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE_OFF);
            builder.set(android.hardware.camera2.CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
        }
    }

    public CameraSettings() {
        // The camera counts as legacy until the BACKWARD_COMPATIBLE capability is seen; the
        // Camera2 factory clears this flag, and the legacy factory keeps it.
        this.isLegacyCamera = true;
        this.enabledByDefault = false;
        focusDistanceFallback = 0f;
        unusedCustomSizes = new ArrayList<>();
        unusedSizes = new ArrayList<>();
        unusedRanges = new ArrayList<>();
        aeModes = new ArrayList<>();
        afModes = new ArrayList<>();
        streamSizes = new ArrayList<>();
        masterVideoCustomSizes = new ArrayList<>();
        new ArraySet<>();
        normalFpsSet = new ArraySet<>();
        maxVideoHeight = 0;
        maxPixelsPerSecond = 0;
        // Zoom defaults to 1x..1x, so a camera that reports no zoom data offers no zoom.
        minDigitalZoom = 1f;
        maxDigitalZoom = 1f;
        // ISO fallback of 100–3200, replaced only when the Camera2 sensitivity range is reported.
        sensitivityLower = 100L;
        sensitivityUpper = 3200L;
        // A compensation range of 0..0 with step 0 means no compensation until a factory fills it.
        aeCompensationMin = 0;
        aeCompensationMax = 0;
        aeCompensationStep = 0f;
        hasVideoStabilization = false;
        videoStabilizationModes = new ArrayList<>();
        opticalStabilizationModes = new ArrayList<>();
        physicalCameraIds = new ArrayList<>();
        afModeValues = new ArrayList<>();
        capabilityValues = new ArrayList<>();
        jpegSizes = new ArrayList<>();
        rawSensorSizes = new ArrayList<>();
        highSpeedCustomSizes = new ArrayList<>();
        awbModes = new ArrayList<>();
        flashModes = new ArrayList<>();
        noiseReductionModes = new ArrayList<>();
    }

    /**
     * Creates the settings from the Camera2 characteristics.
     *
     * @return The settings, or null when the camera reports no capabilities.
     */
    public static CameraSettings createFromCharacteristics(
            String cameraId,
            final CameraCharacteristics cameraCharacteristics) {
        // Works in fixed stages: facing and orientation, capabilities (returning null if there are
        // none), lens and sensor geometry, modes, zoom, high-speed pairs, stream, JPEG and RAW
        // sizes, frame rates with device overrides, encoder-checked recording pairs, and finally
        // exposure and sensitivity ranges. Later stages read flags set by earlier ones, so keep
        // this order.
        a4_2.n(TAG, "create: E id = " + cameraId);

        final var cameraSettings = new CameraSettings();
        cameraSettings.cameraId = cameraId;
        cameraSettings.lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        // Only the Camera2 front constant counts, so back and external cameras are both treated as
        // not front.
        cameraSettings.isFront = cameraSettings.lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
        cameraSettings.hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        final var sensorOrientation = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing orientation falls back to 0.
        cameraSettings.sensorOrientation = null != sensorOrientation
                ? sensorOrientation : 0;
        a4_2.n(TAG, "create: lensFacing " + cameraSettings.lensFacing +
                ", isFront = " + cameraSettings.isFront);

        final var capabilities = cameraCharacteristics.get(
                CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        a4_2.n(TAG, "create: REQUEST_AVAILABLE_CAPABILITIES = " + Arrays.toString(capabilities));
        // A null or empty capability array ends creation with null before any other key is read,
        // so callers must handle a null result.
        if (null == capabilities || capabilities.length <= 0) {
            a4_2.Y(TAG, "create: null capabilities");
            return null;
        }
        // The switch only raises flags; DEPTH_OUTPUT produces just a warning, and values with no
        // case are still stored raw below.
        for (int capability : capabilities) {
            switch (capability) {
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE:
                    cameraSettings.isLegacyCamera = false;
                    break;
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR:
                    cameraSettings.supportsManualSensor = true;
                    break;
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING:
                    cameraSettings.supportsManualPostProcessing = true;
                    break;
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA:
                    cameraSettings.isLogicalCamera = true;
                    break;
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DEPTH_OUTPUT:
                    Log.w(TAG, "create: notice, depth camera!");
                    break;
                case CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO:
                    cameraSettings.supportsHighSpeedVideo = true;
                    break;
                default:
                    break;
            }
            cameraSettings.capabilityValues.add(capability);
        }
        a4_2.n(TAG, "create: isLegacyCamera = " + cameraSettings.isLegacyCamera);
        // Manual sensor support is also forced on for one device family identified by a
        // manufacturer check, a model prefix and API 30+. Since && binds tighter than ||, those
        // three checks form one group.
        cameraSettings.supportsManualSensor = cameraSettings.supportsManualSensor || DeviceCompat.isSamsung() &&
                DeviceCompat.MODEL.startsWith("SM-A")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        // Physical ids need API 28, so on older releases a logical camera keeps an empty
        // physicalCameraIds list.
        if (cameraSettings.isLogicalCamera && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final var physicalCameraIds = cameraCharacteristics.getPhysicalCameraIds();
            a4_2.n(TAG, "create: getPhysicalCameraIds = " + physicalCameraIds);
            if (null != physicalCameraIds) {
                cameraSettings.physicalCameraIds.addAll(physicalCameraIds);
            }
        }
        cameraSettings.sensorPhysicalSize = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        cameraSettings.pixelArraySize = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        cameraSettings.activeArrayRect = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        a4_2.n(TAG, "create: sensorSize = " + cameraSettings.sensorPhysicalSize +
                "; pixelArraySize = " + cameraSettings.pixelArraySize +
                "; pixelActiveRect = " + cameraSettings.activeArrayRect);

        @SuppressWarnings("unused") final var apertures = cameraCharacteristics.get(
                CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
        final var focalLengths = cameraCharacteristics.get(
                CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        // Keeps the longest focal length, e.g. {4.38, 6.0} gives 6.0. With none reported,
        // focalLength stays 0, and so do the equivalent focal length and field of view below.
        if (null != focalLengths && focalLengths.length > 0) {
            a4_2.n(TAG, "create: focalLengths = " + Arrays.toString(focalLengths));
            cameraSettings.focalLength = focalLengths[0];
            if (focalLengths.length > 1) {
                for (int i = 1; i < focalLengths.length; i++) {
                    if (focalLengths[i] > cameraSettings.focalLength) {
                        cameraSettings.focalLength = focalLengths[i];
                    }
                }
            }
        }
        // Equivalent focal length relative to the 35 mm full-frame diagonal (43.27 mm).
        final var sensorSizeDiagonal = (float) Math.sqrt(Math.pow(cameraSettings.sensorPhysicalSize.getWidth(), 2)
                + Math.pow(cameraSettings.sensorPhysicalSize.getHeight(), 2));
        // Scales by 43.27 / diagonal and rounds to whole millimetres: a 5.6 × 4.2 mm sensor has a
        // 7.0 mm diagonal, a factor of about 6.18, so 4.38 mm gives about 27.07 and is stored as
        // 27.
        cameraSettings.equivalentFocalLength = Math.round((43.27f / sensorSizeDiagonal) *
                cameraSettings.focalLength);
        // Diagonal field of view 2·atan(d / 2f) in radians; for d = 7.0 and f = 4.38 that is
        // 2·atan(0.799) ≈ 1.35 rad. The check avoids dividing by zero and leaves 0.
        if (cameraSettings.focalLength > 0)
            cameraSettings.fieldOfView = (float) (2f * Math.atan(sensorSizeDiagonal / (2f * cameraSettings.focalLength)));
        a4_2.n(TAG, "create: fov = " + cameraSettings.fieldOfView +
                "; diagonalLength = " + sensorSizeDiagonal +
                "; focalLength = " + cameraSettings.focalLength +
                "; equivalentFocalLength = " + cameraSettings.equivalentFocalLength);

        // All optional keys are read first and converted below; each boxed value is null-checked
        // before unboxing, and a missing one keeps its default.
        final var flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        final var aeLockAvailable = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);
        @SuppressWarnings("unused") final var awbLockAvailable = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE);
        final var maxAfRegions = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        final var maxAeRegions = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        @SuppressWarnings("unused") final var maxAwbRegions = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        final var maxDigitalZoom = cameraCharacteristics.get(
                CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        final var minimumFocusDistance = cameraCharacteristics.get(
                CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        final var hyperfocalDistance = cameraCharacteristics.get(
                CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        final var availableAfModes = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        final var availableAeModes = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        final var availableAwbModes = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        final var aeCompensationRange = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        final var aeCompensationStep = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        final var availableVideoStabilizationModes = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        final var availableOpticalStabilizationModes = cameraCharacteristics.get(
                CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        final var availableNoiseReductionModes = cameraCharacteristics.get(
                CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        cameraSettings.hasFlash = null != flashAvailable
                && flashAvailable;
        cameraSettings.aeLockAvailable = null != aeLockAvailable
                && aeLockAvailable;
        cameraSettings.maxAfRegions = null != maxAfRegions ? maxAfRegions : 0;
        cameraSettings.maxAeRegions = null != maxAeRegions ? maxAeRegions : 0;
        // This key is the zoom bound used before API 30; the zoom ratio range further down can
        // replace it.
        cameraSettings.maxDigitalZoom = null != maxDigitalZoom ? maxDigitalZoom : 1f;
        // Stabilization counts as available only with more than one mode, since a single mode
        // leaves nothing to switch between; the modes are copied only then.
        cameraSettings.hasVideoStabilization = null != availableVideoStabilizationModes
                && availableVideoStabilizationModes.length > 1;
        if (cameraSettings.hasVideoStabilization) {
            for (int mode : availableVideoStabilizationModes) {
                cameraSettings.videoStabilizationModes.add(mode);
            }
        }
        // Optical stabilization modes are copied whenever reported, even if only one.
        if (null != availableOpticalStabilizationModes) {
            for (int mode : availableOpticalStabilizationModes) {
                cameraSettings.opticalStabilizationModes.add(mode);
            }
        }
        if (null != availableNoiseReductionModes) {
            for (int availableNoiseReductionMode : availableNoiseReductionModes) {
                // Values with no case are skipped, so noiseReductionModes can be shorter than the
                // reported array.
                switch (availableNoiseReductionMode) {
                    case CameraMetadata.NOISE_REDUCTION_MODE_OFF:
                        cameraSettings.noiseReductionModes.add(NoiseReductionMode.OFF);
                        break;
                    case CameraMetadata.NOISE_REDUCTION_MODE_FAST:
                        cameraSettings.noiseReductionModes.add(NoiseReductionMode.FAST);
                        break;
                    case CameraMetadata.NOISE_REDUCTION_MODE_HIGH_QUALITY:
                        cameraSettings.noiseReductionModes.add(NoiseReductionMode.HIGH_QUALITY);
                        break;
                    case CameraMetadata.NOISE_REDUCTION_MODE_MINIMAL:
                        cameraSettings.noiseReductionModes.add(NoiseReductionMode.MINIMAL);
                        break;
                    case CameraMetadata.NOISE_REDUCTION_MODE_ZERO_SHUTTER_LAG:
                        cameraSettings.noiseReductionModes.add(NoiseReductionMode.ZERO_SHUTTER);
                        break;
                }
            }
            if (cameraSettings.noiseReductionModes.size() > 1) {
                cameraSettings.hasMultipleNoiseReductionModes = true;
            }
        }
        cameraSettings.minimumFocusDistance = null != minimumFocusDistance ? minimumFocusDistance : 0;
        // minimumFocusDistance is in diopters, so a value above 1 means focus closer than 1 m.
        // Example: 10 diopters (10 cm) sets the fallback to 1, while 0.8 leaves it at 0.
        if (cameraSettings.minimumFocusDistance > 1) {
            cameraSettings.focusDistanceFallback = 1;
        }
        cameraSettings.hyperfocalDistance = null != hyperfocalDistance ? hyperfocalDistance : 0;
        // The raw value is added before mapping, so afModeValues keeps values that AFMode does not
        // cover.
        if (null != availableAfModes) {
            for (int availableAfMode : availableAfModes) {
                cameraSettings.afModeValues.add(availableAfMode);
                final var afMode = switch (availableAfMode) {
                    case CameraCharacteristics.CONTROL_AF_MODE_OFF ->
                            AFMode.OFF;
                    case CameraCharacteristics.CONTROL_AF_MODE_AUTO ->
                            AFMode.AUTO;
                    case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE ->
                            AFMode.CONTINUOUS_PICTURE;
                    case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO ->
                            AFMode.CONTINUOUS_VIDEO;
                    case CameraCharacteristics.CONTROL_AF_MODE_MACRO ->
                            AFMode.MACRO;
                    case CameraCharacteristics.CONTROL_AF_MODE_EDOF ->
                            AFMode.EDOF;
                    default -> null;
                };
                if (null != afMode) {
                    cameraSettings.afModes.add(afMode);
                }
            }
        }
        // Flash modes come from AE modes in the camera's order, so hasFlash must already be set
        // above. AE OFF adds FlashMode.OFF even without a flash unit, the three flash AE modes add
        // theirs only with a flash, and the red-eye and external-flash modes add none.
        if (null != availableAeModes) {
            for (int availableAeMode : availableAeModes) {
                final var aeMode = switch (availableAeMode) {
                    case CameraCharacteristics.CONTROL_AE_MODE_OFF -> {
                        cameraSettings.flashModes.add(FlashMode.OFF);
                        yield AEMode.OFF;
                    }
                    case CameraCharacteristics.CONTROL_AE_MODE_ON -> {
                        if (cameraSettings.hasFlash) {
                            cameraSettings.flashModes.add(FlashMode.LIGHT);
                        }
                        yield AEMode.ON;
                    }
                    case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH -> {
                        if (cameraSettings.hasFlash) {
                            cameraSettings.flashModes.add(FlashMode.AUTO);
                        }
                        yield AEMode.ON_AUTO_FLASH;
                    }
                    case CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> {
                        if (cameraSettings.hasFlash) {
                            cameraSettings.flashModes.add(FlashMode.ON);
                        }
                        yield AEMode.ON_ALWAYS_FLASH;
                    }
                    case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE ->
                            AEMode.ON_AUTO_FLASH_REDEYE;
                    case CameraCharacteristics.CONTROL_AE_MODE_ON_EXTERNAL_FLASH ->
                            AEMode.ON_EXTERNAL_FLASH;
                    default -> null;
                };
                if (null != aeMode) {
                    cameraSettings.aeModes.add(aeMode);
                }
            }
        }
        // AWB values with no case are skipped, so awbModes holds only the mapped presets.
        if (null != availableAwbModes) {
            for (int availableAwbMode : availableAwbModes) {
                final var awbMode = switch (availableAwbMode) {
                    case CameraCharacteristics.CONTROL_AWB_MODE_OFF -> AWBMode.OFF;
                    case CameraCharacteristics.CONTROL_AWB_MODE_AUTO -> AWBMode.AUTO;
                    case CameraCharacteristics.CONTROL_AWB_MODE_INCANDESCENT -> AWBMode.INCANDESCENT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_FLUORESCENT -> AWBMode.FLUORESCENT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_WARM_FLUORESCENT -> AWBMode.WARM_FLUORESCENT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT -> AWBMode.DAYLIGHT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> AWBMode.CLOUDY_DAYLIGHT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_TWILIGHT -> AWBMode.TWILIGHT;
                    case CameraCharacteristics.CONTROL_AWB_MODE_SHADE -> AWBMode.SHADE;
                    default -> null;
                };
                if (null != awbMode) {
                    cameraSettings.awbModes.add(awbMode);
                }
            }
        }
        // With range -6..6 and step 1/3, the span is -2 to +2 EV. Without a range, min, max and
        // step all stay 0; with a range but no step, the step is 0.
        if (null != aeCompensationRange) {
            cameraSettings.aeCompensationMin = aeCompensationRange.getLower();
            cameraSettings.aeCompensationMax = aeCompensationRange.getUpper();
            cameraSettings.aeCompensationStep = null != aeCompensationStep ? aeCompensationStep.floatValue() : 0.0f;
            a4_2.n(TAG, "create: AeCompensation(" + cameraSettings.aeCompensationMin
                    + ", " + cameraSettings.aeCompensationMax
                    + ", step " + cameraSettings.aeCompensationStep
                    + ")");
        }
        // On API 30+ a reported zoom ratio range overrides both zoom bounds. The lower bound is
        // floored to two decimals, e.g. 0.5999 → floor(59.99) = 59 → 0.59, so it never rises above
        // the reported value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final var zoomRange = cameraCharacteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            a4_2.n(TAG, "create: zoomRange = " + zoomRange);
            if (null != zoomRange) {
                cameraSettings.minDigitalZoom = (float) (Math.floor(zoomRange.getLower() * 100) / 100);
                cameraSettings.maxDigitalZoom = zoomRange.getUpper();
            }
        }

        final StreamConfigurationMap streamConfigurationMap =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        final var highSpeedVideoSizes = streamConfigurationMap.getHighSpeedVideoSizes();
        a4_2.n(TAG, "create: highSpeedVideoSizes = " + Arrays.toString(highSpeedVideoSizes));
        a4_2.n(TAG, "create: mediaRecorderSizes = "
                + Arrays.toString(streamConfigurationMap.getOutputSizes(MediaRecorder.class)));

        a4_2.n(TAG, "create: mediaCodecSizes = "
                + Arrays.toString(streamConfigurationMap.getOutputSizes(MediaCodec.class)));
        final var surfaceTextureSizes =
                streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
        a4_2.n(TAG, "create: surfaceTextureSizes = " + Arrays.toString(surfaceTextureSizes));
        // The flag starts from the high-speed capability or a device default. Later steps only
        // ever set it to true, and 60 fps is offered at the end only if the device check also
        // allows it.
        boolean supportAdd60fps = cameraSettings.supportsHighSpeedVideo;
        if (DeviceCompat.isSupport60FpsByDefault()) {
            supportAdd60fps = true;
        }

        final var highSpeedCustomSizeList = cameraSettings.highSpeedCustomSizes;
        // Any reported high-speed size marks high-speed support; the mark is withdrawn below if no
        // usable pair survives.
        if (null != highSpeedVideoSizes && highSpeedVideoSizes.length > 0) {
            cameraSettings.supportsHighSpeedVideo = true;
            for (Size highSpeedVideoSize : highSpeedVideoSizes) {
                // Only 16:9 sizes of at least 720p are considered.
                final var aspectRatio = highSpeedVideoSize.getHeight()
                        / (float) highSpeedVideoSize.getWidth();
                // A height/width of exactly 0.5625 means 16:9: 1920×1080 and 1280×720 give exactly
                // 9/16 in float, while 1440×1080 gives 0.75 and is skipped, as is any size under
                // 720 rows.
                final var isMasterVideo = aspectRatio == 0.5625;
                if (!isMasterVideo || highSpeedVideoSize.getHeight() < 720) {
                    continue;
                }
                // On one model, high-speed sizes 1920 or more pixels wide are skipped.
                if (DeviceCompat.MODEL.equals("V2271A") && highSpeedVideoSize.getWidth() >= 1920) {
                    continue;
                }

                final var fpsRangesForHighSpeed = streamConfigurationMap.getHighSpeedVideoFpsRangesFor(highSpeedVideoSize);
                a4_2.n(TAG, "create: highSpeedVideoSize = " + highSpeedVideoSize
                        + "; fpsRangesForHighSpeed = " + Arrays.toString(fpsRangesForHighSpeed));

                if (null == fpsRangesForHighSpeed) {
                    a4_2.n(TAG, "create: null fpsRangesForHighSpeed");
                    continue;
                }
                // Ranges pass through an ArraySet, so a range reported twice is handled once.
                final var hsFpsRanges = new ArraySet<Range<Integer>>();
                hsFpsRanges.addAll(Arrays.asList(fpsRangesForHighSpeed));
                for (Range<Integer> hsFpsRange : hsFpsRanges) {
                    // Only fixed ranges such as [120,120] are used. A variable range like [30,120]
                    // is skipped completely, so it also adds nothing to maxPixelsPerSecond.
                    if (!Objects.equals(hsFpsRange.getUpper(), hsFpsRange.getLower())) {
                        continue;
                    }
                    //noinspection DataFlowIssue
                    if (hsFpsRange.getUpper() < 480 && (highSpeedVideoSize.getHeight() == 1080
                            || highSpeedVideoSize.getHeight() == 720)) {
                        // One device skips the 1080-row, 240 fps pair here; the continue also
                        // skips the pixel-rate update for that range.
                        final var customSize = new CustomSize(highSpeedVideoSize, hsFpsRange.getLower());
                        // 1080p 240 fps is skipped on this device.
                        if (DeviceCompat.MANUFACTURER.equalsIgnoreCase(DeviceCompat.SAMSUNG) &&
                                DeviceCompat.DEVICE.equalsIgnoreCase("HNAMM") &&
                                customSize.getHeight() == 1080 && customSize.getLowerFps() == 240) {
                            continue;
                        }

                        if (MediaCodecHelper.isSupportedVideoConfig(customSize)) {
                            highSpeedCustomSizeList.add(customSize);
                        }
                    }
                    // Keeps the largest width × height × fps over all fixed ranges of qualifying
                    // sizes, e.g. 1920×1080×240 = 497,664,000, which fits in an int.
                    cameraSettings.maxPixelsPerSecond = Math.max(cameraSettings.maxPixelsPerSecond,
                            highSpeedVideoSize.getWidth() * highSpeedVideoSize.getHeight()
                                    * hsFpsRange.getUpper());
                }
            }
            // Front cameras offer no high-speed pairs. The list is cleared after the loop, so
            // their ranges still raised maxPixelsPerSecond.
            if (cameraSettings.isFront) {
                highSpeedCustomSizeList.clear();
            }
            if (highSpeedCustomSizeList.isEmpty()) {
                cameraSettings.supportsHighSpeedVideo = false;
            }
            // Reporting any high-speed size enables the 60 fps candidate, even if the list ended
            // empty and high-speed support was withdrawn.
            supportAdd60fps = true;
        }
        a4_2.n(TAG, "create: highSpeedCustomSizeList = " + highSpeedCustomSizeList);

        final var isYuv420_888_Supported =
                streamConfigurationMap.isOutputSupportedFor(ImageFormat.YUV_420_888);
        final var streamSizeList = cameraSettings.streamSizes;
        // YUV sizes go through a HashSet to drop duplicates, which loses the reported order, so
        // they are then sorted.
        if (isYuv420_888_Supported) {
            cameraSettings.hasYuvStreamSizes = true;
            final var sizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
            streamSizeList.addAll(new HashSet<>(Arrays.asList(sizes)));
            Collections.sort(streamSizeList, new d_2(15));
            a4_2.n(TAG, "create: use YUV_420_888 for stream size: " + streamSizeList);
        }
        // SurfaceTexture sizes are used only without YUV support, in reported order with any
        // duplicates kept.
        if (null != surfaceTextureSizes && !cameraSettings.hasYuvStreamSizes) {
            streamSizeList.addAll(Arrays.asList(surfaceTextureSizes));
        }
        final var surfaceSizes = streamConfigurationMap.getOutputSizes(Surface.class);
        if (null != surfaceSizes) {
            a4_2.n(TAG, "create: surface size: " + Arrays.toString(surfaceSizes));
        }
        // JPEG and RAW lists stay empty when the format is unsupported; when filled, they are
        // sorted the same way as the YUV stream sizes.
        if (streamConfigurationMap.isOutputSupportedFor(ImageFormat.JPEG)) {
            final var jpegSizes = cameraSettings.jpegSizes;
            jpegSizes.addAll(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)));
            if (0 < jpegSizes.size()) {
                Collections.sort(jpegSizes, new d_2(15));
            }
            a4_2.n(TAG, "create: JPEG size: " + jpegSizes);
        }
        if (streamConfigurationMap.isOutputSupportedFor(ImageFormat.RAW_SENSOR)) {
            final var rawSensorSizes = cameraSettings.rawSensorSizes;
            rawSensorSizes.addAll(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.RAW_SENSOR)));
            if (0 < rawSensorSizes.size()) {
                Collections.sort(rawSensorSizes, new d_2(15));
            }

            a4_2.n(TAG, "create: RAW_SENSOR size: " + rawSensorSizes);
        }
        final var fpsRanges = cameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        a4_2.n(TAG, "create: fpsRanges = " + Arrays.toString(fpsRanges));
        // The highest upper bound among the AE target fps ranges decides whether 24, 25 and 30 fps
        // are offered; e.g. [15,30] and [30,30] give 30. Below 30 the set stays empty unless 60 is
        // added later.
        int maxFps = 0;
        for (final var fpsRange : fpsRanges) {
            if (fpsRange.getUpper() > maxFps) {
                maxFps = fpsRange.getUpper();
            }
        }
        final var normalFpsList = cameraSettings.normalFpsSet;
        if (maxFps >= 30) {
            normalFpsList.add(24);
            normalFpsList.add(25);
            normalFpsList.add(30);
        }

        // On API 31+, a listed system-on-chip makes camera "0" report the UHD width × height × 60
        // as its pixel rate and enables the 60 fps candidate; other camera ids and chips are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                null != Build.SOC_MODEL) {
            switch (Build.SOC_MODEL) {
                case "MSM8998":
                case "SDM845":
                case "SM8150-AC":
                case "SM8250":
                case "SM8250-AB":
                case "SM8250-AC":
                case "SM8350":
                case "SM8350-AC":
                case "SM8450":
                case "SM8475":
                    if ("0".equals(cameraSettings.cameraId)) {
                        final var uhd4kSize = Resolution.UHD.getSize();
                        cameraSettings.maxPixelsPerSecond = uhd4kSize.getWidth()
                                * uhd4kSize.getHeight() * 60;
                        supportAdd60fps = true;
                    }
                    break;
            }
        }
        a4_2.n(TAG, "create: ManufacturerHelper.isExSupport60FPS() = " + DeviceCompat.isExSupport60FPS());
        // A device-level flag does the same for any non-front camera, overwriting the rate derived
        // from high-speed ranges.
        if (DeviceCompat.isExSupport60FPS() && !cameraSettings.isFront) {
            final var uhd4kSize = Resolution.UHD.getSize();
            cameraSettings.maxPixelsPerSecond = uhd4kSize.getWidth()
                    * uhd4kSize.getHeight() * 60;
            supportAdd60fps = true;
        }
        a4_2.n(TAG, "create: supportAdd60fps = " + supportAdd60fps
                + "; ManufacturerHelper.isSupportAdd60Fps() = " + DeviceCompat.isSupportAdd60Fps());
        // 60 fps needs both this camera's flag and the device-level permission.
        if (supportAdd60fps && DeviceCompat.isSupportAdd60Fps()) {
            normalFpsList.add(60);
        }

        // For one model or product the pixel rate is pinned to a fixed value. Because this runs
        // last, it overrides every earlier assignment.
        if (DeviceCompat.MODEL.equals(DeviceCompat.MODEL_HIGH_PIXEL_RATE)
                || DeviceCompat.PRODUCT_HIGH_PIXEL_RATE.equals(DeviceCompat.PRODUCT)) {
            cameraSettings.maxPixelsPerSecond = 124416000;
        }
        a4_2.n(TAG, "create: pixelsPerSecond = " + cameraSettings.maxPixelsPerSecond);
        final var masterVideoCustomSizeList = cameraSettings.masterVideoCustomSizes;
        // Recording candidates come from streamSizes, so they follow its order. Only exact UHD,
        // FHD or HD matches count, and maxVideoHeight becomes the tallest of them (0 if none
        // match).
        for (final var size : streamSizeList) {
            // Only UHD, FHD and HD sizes are offered for video.
            if (!(Resolution.UHD.getSize().equals(size)
                    || Resolution.HD.getSize().equals(size)
                    || Resolution.FHD.getSize().equals(size))) {
                continue;
            }

            cameraSettings.maxVideoHeight = Math.max(size.getHeight(), cameraSettings.maxVideoHeight);
            for (final var fps : normalFpsList) {
                // Drops 60 fps for specific devices: on one device for FHD on any camera, and on
                // the others only for camera "1". Other rates and cameras pass.
                if (DeviceCompat.MANUFACTURER.equalsIgnoreCase("PTAC") &&
                        DeviceCompat.DEVICE.equalsIgnoreCase("LQ-FIO-BD00-Q")
                        && fps == 60 && Resolution.FHD.getSize().equals(size)
                        || DeviceCompat.MANUFACTURER.equalsIgnoreCase("REALME") &&
                        DeviceCompat.DEVICE.equalsIgnoreCase("RE5C46L1")
                        && fps == 60 && Objects.equals(cameraId, "1")
                        || DeviceCompat.isFront60FpsUnsupported()
                        && fps == 60 && Objects.equals(cameraId, "1")
                        || DeviceCompat.MANUFACTURER.equalsIgnoreCase(DeviceCompat.HUAWEI) &&
                        DeviceCompat.MODEL.equalsIgnoreCase("ALN-AL00")
                        && fps == 60 && Objects.equals(cameraId, "1")) {
                    continue;
                }
                final var customSize = new CustomSize(size, fps);
                final int videoWidth = customSize.getWidth();
                final int videoHeight = customSize.getHeight();
                final double videoFps = customSize.getUpperFps();
                // Look for an encoder (hardware accelerated from API 29) able to record this size and fps.
                final MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
                var encoderSupported = false;
                // The codec list is rebuilt for each size/fps pair, and the first encoder that
                // MediaCodecHelper accepts ends the search. From API 29, where
                // isHardwareAccelerated exists, only hardware-accelerated encoders count; older
                // releases accept any encoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    for (final var codecInfo : codecInfos) {
                        if (codecInfo.isEncoder() && codecInfo.isHardwareAccelerated()
                                && MediaCodecHelper.isEncoderSupported(videoWidth, videoHeight, videoFps, codecInfo)) {
                            encoderSupported = true;
                            break;
                        }
                    }
                } else {
                    for (final var codecInfo : codecInfos) {
                        if (codecInfo.isEncoder()
                                && MediaCodecHelper.isEncoderSupported(videoWidth, videoHeight, videoFps, codecInfo)) {
                            encoderSupported = true;
                            break;
                        }
                    }
                }
                // Pairs with no fitting encoder are left out of masterVideoCustomSizes.
                if (encoderSupported) {
                    masterVideoCustomSizeList.add(customSize);
                } else {
                    a4_2.n("MediaCodecHelper", l_2.A("isEncoderSupported: no support ",
                            videoWidth, videoHeight, "x", " ").append(videoFps).append("fps").toString());
                }
            }
        }

        a4_2.n(TAG, "create: normalFpsList = " + normalFpsList);
        a4_2.n(TAG, "create: streamSizeList = " + streamSizeList);
        a4_2.n(TAG, "create: masterVideoCustomSizeList = " + masterVideoCustomSizeList);
        // For camera "0" on API 24+, which streams need, the HD, FHD and UHD stream sizes accepted
        // by SizeListPredicate are each handed to a CustomSizeCollector that holds these settings.
        // The check uses the cameraId argument, which equals settings.cameraId.
        if (Objects.equals(cameraId, "0")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final var compatFpsSizes = Arrays.asList(
                    Resolution.HD.getSize(),
                    Resolution.FHD.getSize(),
                    Resolution.UHD.getSize());
            streamSizeList.stream()
                            .filter(new SizeListPredicate(compatFpsSizes))
                            .collect(Collectors.toList())
                    .forEach(new CustomSizeCollector(cameraSettings));
        }

        a4_2.n(TAG, "create: maxFrameDuration = "
                + cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION));
        final var exposureTimeRange = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        a4_2.n(TAG, "create: exposureTimeRange = " + exposureTimeRange);
        // Exposure bounds are in nanoseconds and stay 0 when the range is missing.
        if (null != exposureTimeRange) {
            cameraSettings.exposureTimeLower = exposureTimeRange.getLower();
            cameraSettings.exposureTimeUpper = exposureTimeRange.getUpper();
        }

        final var sensitivityRange = cameraCharacteristics.get(
                CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        a4_2.n(TAG, "create: sensitivityRange = " + sensitivityRange);
        // The reported sensitivity bounds replace the 100–3200 defaults; otherwise the defaults
        // stay.
        if (null != sensitivityRange) {
            cameraSettings.sensitivityLower = sensitivityRange.getLower();
            cameraSettings.sensitivityUpper = sensitivityRange.getUpper();
        }
        a4_2.n(TAG, "create: X");
        return cameraSettings;
    }

    /**
     * Creates the settings from the legacy Camera API parameters.
     */
    public static CameraSettings createFromLegacyParameters(Integer cameraId,
                                                            Camera.CameraInfo info,
                                                            Camera.Parameters parameters) {
        // Fills only what the legacy parameters expose. Sensor geometry, exposure and sensitivity
        // ranges, high-speed video, stabilization and flashModes keep the constructor defaults,
        // and isLegacyCamera stays true.
        a4_2.n(TAG, "create: E");
        final var settings = new CameraSettings();
        settings.cameraId = cameraId.toString();
        settings.lensFacing = info.facing;
        settings.isFront = settings.lensFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The legacy API has no hardware level, so LEGACY is assumed. Facing uses the legacy
        // constants, which isFront reads correctly.
        settings.hardwareLevel = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        settings.sensorOrientation = info.orientation;

        final var previewFpsRanges = parameters.getSupportedPreviewFpsRange();
        final var normalFpsList = settings.normalFpsSet;
        // Legacy fps ranges are scaled by 1000, and the larger bound is divided back, so [15000,
        // 30000] gives 30. Rates under 24 are dropped, and the ArraySet keeps each rate once.
        for (final var previewFpsRange : previewFpsRanges) {
            a4_2.n(TAG, "create: previewFpsRanges = " + Arrays.toString(previewFpsRange));
            final var fps = Math.max(previewFpsRange[0], previewFpsRange[1]) / 1000;
            if (fps >= 24) {
                normalFpsList.add(fps);
            }
        }
        a4_2.n(TAG, "create: normalFpsList = " + normalFpsList);

        final var previews = parameters.getSupportedPreviewSizes();
        final var pictures = parameters.getSupportedPictureSizes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            previews.forEach(new SizeLogConsumer(0));
            pictures.forEach(new SizeLogConsumer(1));
        }

        final var videoCustomSizeList = settings.masterVideoCustomSizes;
        // Every preview size becomes a stream size, in reported order. HD, FHD and UHD ones are
        // paired with each offered fps and kept when MediaCodecHelper accepts the pair; there is
        // no per-encoder search as in the Camera2 path.
        for (final var preview : previews) {
            final var size = new Size(preview.width, preview.height);
            settings.streamSizes.add(size);
            if (Resolution.HD.getSize().equals(size)
                    || Resolution.FHD.getSize().equals(size)
                    || Resolution.UHD.getSize().equals(size)) {
                for (final var fps : normalFpsList) {
                    final var customSize = new CustomSize(size, fps);
                    if (MediaCodecHelper.isSupportedVideoConfig(customSize)) {
                        videoCustomSizeList.add(customSize);
                    }
                }
            }
        }
        a4_2.n(TAG, "create: masterVideoCustomSizeList = " + videoCustomSizeList);
        final var jpegSizeList = settings.jpegSizes;
        // Picture sizes become the JPEG sizes, since the legacy API captures stills as JPEG.
        for (final var picture : pictures) {
            final var size = new Size(picture.width, picture.height);
            jpegSizeList.add(size);
        }
        a4_2.n(TAG, "create: jpegSizeList = " + jpegSizeList);
        // Video pairs use CustomSize's own ordering, and JPEG sizes are sorted as in the Camera2
        // path; streamSizes keeps preview order.
        Collections.sort(videoCustomSizeList);
        Collections.sort(jpegSizeList, new d_2(15));

        if (parameters.isZoomSupported()) {
            final var maxZoom = parameters.getMaxZoom();
            final var zoomRatios = parameters.getZoomRatios();
            // Zoom ratios are in hundredths, and the entry at index maxZoom is the largest, e.g.
            // maxZoom 30 with entry 400 gives 4.0. If the index is 0 or falls outside the list,
            // the 1x default stays.
            if (maxZoom < zoomRatios.size() && maxZoom > 0) {
                settings.maxDigitalZoom = zoomRatios.get(maxZoom) * 0.01f;
            }
            a4_2.n(TAG, "create: maxDigitalZoom = " + settings.maxDigitalZoom);
        }

        // =========== AF (Focus Mode) =============
        final var focusModes = parameters.getSupportedFocusModes();
        a4_2.n(TAG, "create: focusModes = " + focusModes);
        if (null != focusModes) {
            for (final var focusMode : focusModes) {
                // Focus mode strings map to AF modes; strings with no case add nothing, and
                // afModeValues stays empty on this path.
                switch (focusMode) {
                    case "off":
                        settings.afModes.add(AFMode.OFF);
                        break;
                    case Camera.Parameters.FOCUS_MODE_AUTO:
                        // Autofocus mode.
                        settings.afModes.add(AFMode.AUTO);
                        break;
                    case Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE:
                        // Continuous picture focus mode.
                        settings.afModes.add(AFMode.CONTINUOUS_PICTURE);
                        break;
                    case Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO:
                        // Continuous video focus mode.
                        settings.afModes.add(AFMode.CONTINUOUS_VIDEO);
                        break;
                    case Camera.Parameters.FOCUS_MODE_EDOF:
                        // Extended depth of field (EDOF). Focuses to a fixed position.
                        settings.afModes.add(AFMode.EDOF);
                        break;
                    // Fixed-focus and infinity modes are not mapped.
                    case Camera.Parameters.FOCUS_MODE_FIXED:
                    case Camera.Parameters.FOCUS_MODE_INFINITY:
                        break;
                    case Camera.Parameters.FOCUS_MODE_MACRO:
                        // Macro (close-up) focus mode.
                        settings.afModes.add(AFMode.MACRO);
                        break;
                }
            }
        }

        // =========== AE (Flash Mode) =============
        final var flashModes = parameters.getSupportedFlashModes();
        a4_2.n(TAG, "create: flashModes = " + flashModes);
        // Modes that can be passed to setFlashMode(java.lang.String).
        if (null != flashModes && flashModes.size() >= 2) {
            settings.hasFlash = true;
        }

        // =========== AWB (WhiteBalance Mode) =============
        final var whiteBalances = parameters.getSupportedWhiteBalance();
        a4_2.n(TAG, "create: whiteBalances = " + whiteBalances);
        final var awbModes = settings.awbModes;
        // AWB OFF is always offered first, even if the camera does not list it; unknown white
        // balance strings are skipped.
        awbModes.add(AWBMode.OFF);
        if (null != whiteBalances) {
            for (final var whiteBalance : whiteBalances) {
                switch (whiteBalance) {
                    case Camera.Parameters.WHITE_BALANCE_AUTO -> awbModes.add(AWBMode.AUTO);
                    case Camera.Parameters.WHITE_BALANCE_INCANDESCENT -> awbModes.add(AWBMode.INCANDESCENT);
                    case Camera.Parameters.WHITE_BALANCE_FLUORESCENT -> awbModes.add(AWBMode.FLUORESCENT);
                    case Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT -> awbModes.add(AWBMode.WARM_FLUORESCENT);
                    case Camera.Parameters.WHITE_BALANCE_DAYLIGHT -> awbModes.add(AWBMode.DAYLIGHT);
                    case Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT -> awbModes.add(AWBMode.CLOUDY_DAYLIGHT);
                    case Camera.Parameters.WHITE_BALANCE_TWILIGHT -> awbModes.add(AWBMode.TWILIGHT);
                    case Camera.Parameters.WHITE_BALANCE_SHADE -> awbModes.add(AWBMode.SHADE);
                }
            }
        }
        settings.aeLockAvailable = parameters.isAutoExposureLockSupported();
        @SuppressWarnings("unused") final var awbLockAvailable = parameters.getAutoWhiteBalanceLock();

        // Compensation bounds are step indices here too, so min × step gives the lowest EV, e.g.
        // -6 × 0.5 = -3 EV.
        settings.aeCompensationMin = parameters.getMinExposureCompensation();
        settings.aeCompensationMax = parameters.getMaxExposureCompensation();
        settings.aeCompensationStep = parameters.getExposureCompensationStep();
        // Focal length is in millimetres; the legacy path derives neither field of view nor
        // equivalent focal length, so both stay 0.
        settings.focalLength = parameters.getFocalLength();

        // Region counts come straight from the parameters; 0 means the camera takes no focus or
        // metering areas.
        settings.maxAfRegions = parameters.getMaxNumFocusAreas();
        settings.maxAeRegions = parameters.getMaxNumMeteringAreas();
        a4_2.n(TAG, "create: X");
        return settings;
    }
}
