/*
 * Drives one camera lens through the legacy android.hardware.Camera API behind the CameraControl
 * interface. setCaptureListener has to run first: it copies the capability values that later calls
 * test (zoom limit, focus modes, flash, exposure range and step), and supportsFocusMode
 * dereferences the settings it stores. setUpCamera opens the lens, then setSurfaceTexture and
 * startPreview push size, frame rate, focus and flash into Camera.Parameters before the preview
 * starts. Taps are mapped by computeFocusMatrix from preview pixels into the -1000..1000 area
 * space and handed to doFocusXY. Parameter writes outside takePicture pass through
 * applyParameters, which swallows failures.
 */
package com.calvetec.camera2.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.compose.foundation.text.selection.t_2;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraCallbackHandler;
import com.calvetec.camera2.bean.CameraMode;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.camera.features.AFMode;
import com.calvetec.camera2.camera.features.AWBMode;
import com.calvetec.camera2.impl.CameraPresenter;

import app.camera4.CameraConfig;
import app.camera.Logger2;
import surface.SurfaceCallback;
import androidx.core.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CameraController implements CameraControl {

    public static final int DEFAULT_ROTATION;

    static {
        DEFAULT_ROTATION = 0;
        SparseIntArray sparseIntArray = new SparseIntArray();
        SparseIntArray sparseIntArray2 = new SparseIntArray();
        sparseIntArray.append(0, 270);
        sparseIntArray.append(1, 0);
        sparseIntArray.append(2, 90);
        sparseIntArray.append(3, 180);
        sparseIntArray2.append(0, 90);
        sparseIntArray2.append(1, 180);
        sparseIntArray2.append(2, 270);
        sparseIntArray2.append(3, 0);
    }

    /**
     * Gets every entry of settings.jpegSizes appended on each setCaptureListener call; nothing
     * here clears it, so a second call lists the sizes twice.
     */
    public final ArrayList features;
    public final LensFacing lensFacing;

    /**
     * Flags read by takePicture: if any of paused, shutterSound or torchOn is true, a shot turns
     * into onCaptureUnavailable. It is set through setRecordCallback and must be non-null before
     * takePicture runs while CameraConstants.zoomIndex <= 0.
     */
    public CameraConfig state;
    /**
     * captureCallback (registerPresenter) receives onCaptureUnavailable, listener (setPresenter)
     * is only stored and cleared here, and cameraListener (setCameraListener or attachPresenter)
     * receives the open and open-failed results of setUpCamera.
     */
    public CameraPresenter captureCallback;
    public CameraPresenter listener;
    public CameraPresenter cameraListener;
    public CameraMode mode;

    /**
     * Null until setPictureSize. While it is null, startPreview leaves the picture size alone and
     * takePicture returns without shooting or notifying anyone.
     */
    public Size pictureSize = null;
    /**
     * Set true inside setUpCamera once the camera is open and its zoom ratios have been read, and
     * false again in release; isCameraOpen and isInitialized both return it.
     */
    public boolean cameraReady = false;

    public CameraCallbackHandler focusListener;

    /**
     * Both default to 1280x720 with 30 as the third CustomSize argument. setPreviewSize and
     * setVideoSize replace them while keeping the current upper fps, and startPreview reads
     * previewSize only when it runs.
     */
    public CustomSize previewSize = new CustomSize(1280, 720, 30);
    public CustomSize videoSize = new CustomSize(1280, 720, 30);

    /**
     * zoomValue is the last requested zoom on a 0..1 scale and zoomFactor the matching ratio (1.0
     * means none) taken from zoomRatios/100. maxZoom is the largest ratio, from
     * settings.maxDigitalZoom; getMaxZoom returns zoomFactor, while getMaxZoomRatio returns
     * maxZoom.
     */
    public float zoomValue = 0;
    public float zoomFactor = 1F;
    public float maxZoom = 0;
    /**
     * Exposure compensation in the camera's integer index units; minExposure and maxExposure come
     * from settings and bound exposureValue in setExposure.
     */
    public int exposureValue = 0;
    public int minExposure = 0;
    public int maxExposure = 0;


    /**
     * Only fixes the lens; every capability field keeps its default until setCaptureListener
     * supplies a CameraSettings.
     */
    public CameraController(LensFacing lensFacing) {
        new SparseArray<>();
        this.features = new ArrayList();
        AWBMode defaultAwbMode = AWBMode.AUTO;
        this.lensFacing = lensFacing;
    }

    /**
     * Null until setUpCamera opens a camera, and null again after release. Methods that use it
     * test it first, except doFocusXY, which relies on its callers.
     */
    public Camera mCamera;

    /**
     * previewMatrix maps camera focus-area coordinates (-1000..1000 on both axes) to preview
     * pixels. inverseMatrix holds its inverse and turns tap pixels back into area coordinates;
     * computeFocusMatrix rebuilds both on every tap.
     */
    public final Matrix previewMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public boolean flashSupported;

    /**
     * Focus modes copied from settings. startPreview picks CONTINUOUS_VIDEO when it is present,
     * AUTO otherwise, and leaves the mode alone when neither is listed.
     */
    public final ArrayList afModes = new ArrayList();
    public final float[] tmpFloats = new float[3];

    public final CameraExposureCompensation sensorInfo = new CameraExposureCompensation(0);

    /**
     * flashMode is final and OFF, so startPreview always requests OFF. flashValue caches the last
     * flash string sent, and because it starts at FLASH_MODE_OFF, that first request writes
     * nothing.
     */
    public final FlashMode flashMode = FlashMode.OFF;
    public String flashValue = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Exposure value per compensation index, from settings.aeCompensationStep; setExposure derives
     * both its divisor and its multiplier from it.
     */
    public float exposureStep;
    /**
     * An empty CameraSettings, returned by getFocusState and by getCameraSettings until
     * setCaptureListener has run.
     */
    public final CameraSettings focusState = new CameraSettings();

    /**
     * Ratios from Camera.Parameters.getZoomRatios, in hundredths (100 means 1.0x), one per zoom
     * index from 0 to getMaxZoom(). The list is null until setUpCamera, and applyZoom does nothing
     * while it is null.
     */
    public List zoomRatios;
    public SurfaceTexture previewTexture = null;

    // settings
    public boolean zoomSupported = false;
    public CameraSettings settings;

    /**
     * false after a tap from setFocusPoint and true after one from setMeteringPoint; it is the
     * only state the two tap paths leave different.
     */
    public boolean touchAutoFocus = false;
    public t_2 selectionCallback;

    /**
     * Builds a square of half-side weight around (x, y) in area coordinates, clamps each edge to
     * -1000..1000 and gives the area a weight of 1000. Example: x = 980, y = 0, weight = 50 gives
     * left 930, right 1030 clamped to 1000, top -50 and bottom 50. The weight parameter sets only
     * the size.
     */
    public static Camera.Area toFocusArea(float x, float y, final int weight) {
        final float focusAreaSize = weight;
        int left = MathUtils.clamp((int) (x - focusAreaSize), -1000, 1000);
        int top = MathUtils.clamp((int) (y - focusAreaSize), -1000, 1000);
        int right = MathUtils.clamp((int) (x + focusAreaSize), -1000, 1000);
        int bottom = MathUtils.clamp((int) (y + focusAreaSize), -1000, 1000);
        synchronized (Logger2.class) {
        }
        return new Camera.Area(new Rect(left, top, right, bottom), 1000);
    }

    @Override
    public final void bindActivity(CameraActivityKt activityWrapper) {

    }

    @Override
    public final ArrayList getVideoSizes() {
        return new ArrayList();
    }

    /**
     * Takes a 0..1 zoom level. Values outside that range, and any call while zoom is unsupported,
     * are ignored before applyZoom.
     */
    @Override
    public final void setZoom(float v) {
        synchronized (Logger2.class) {
        }
        if (!zoomSupported || v < 0 || v > 1) {
            return;
        }
        this.applyZoom(v);
    }

    public final void setEvLevel(int level) {

    }

    @Override
    public final void setPresenter(CameraPresenter presenter) {
        this.listener = presenter;
    }

    public final CameraSettings getFocusState() {
        return this.focusState;
    }

    /**
     * Tests the exposure compensation range, not focus: true only when minExposure and maxExposure
     * are both non-zero, e.g. -12 and 12 but not 0 and 4. setExposure uses it as its gate.
     */
    @Override
    public final boolean isAutoFocusSupported() {
        return minExposure != 0 && maxExposure != 0;
    }

    public final void enableStandbyMode() {

    }

    public final void setCameraListener(CameraPresenter listener) {
        this.cameraListener = listener;
    }

    @Override
    public final void prepareRecorder() {
    }

    public final ArrayList getSupportedSizes() {
        return new ArrayList();
    }

    /**
     * Opens the camera at most once: under the instance lock, a second call while mCamera is set
     * only logs a warning. Success reports onCameraOpened to cameraListener, and any exception
     * during opening or configuration reports onCameraOpenFailed.
     */
    public final void setUpCamera() {
        a4_2.n("d", "setUpCamera: " + lensFacing + ", " + lensFacing.getIdStr());
        synchronized (this) {
            if (this.mCamera == null) {
                try {
                    // Camera id 1 for the front lens and 0 otherwise; getSensorOrientation uses
                    // the same mapping.
                    int cameraId = (lensFacing == LensFacing.FRONT) ? 1 : 0;
                    mCamera = Camera.open(cameraId);
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraId, info);
                    zoomRatios = mCamera.getParameters().getZoomRatios();
                    cameraReady = true;
                    mCamera.setZoomChangeListener(new ZoomChangeListener());
                    mCamera.setAutoFocusMoveCallback(new AutoFocusMoveListener(this));
                    // The preview display orientation is fixed at 90 degrees, whatever the device
                    // rotation.
                    mCamera.setDisplayOrientation(90);
                    // Shutter sound is turned off only where the device reports that it may be
                    // disabled.
                    if (info.canDisableShutterSound) {
                        mCamera.enableShutterSound(false);
                    }
                    CameraPresenter presenter = this.cameraListener;
                    if (presenter != null) {
                        presenter.onCameraOpened();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CameraPresenter presenter = this.cameraListener;
                    if (presenter != null) {
                        presenter.onCameraOpenFailed();
                    }
                }
                return;
            }
            Logger2.warn("setUpCamera: camera has setup!");
        }
    }

    @Override
    public final float getMaxZoom() {
        return zoomFactor;
    }

    @Override
    public final void setExposureCompensation(float value) {
        CameraCallbackHandler callbackHandler = focusListener;
        if (callbackHandler != null) {
            callbackHandler.postStatusMessage(0, false);
        }
    }

    /**
     * Stores a non-null size as both the preview and the video size, used at the next
     * startPreview. A null size leaves both unchanged, and the result is false either way.
     */
    @Override
    public final boolean isSizeSupported(CustomSize size) {
        a4_2.n("d", "setVideoSize: " + mode + ", " + size);
        if (size != null) {
            this.previewSize = size;
            this.videoSize = size;
        }
        return false;
    }

    /**
     * Frames per second from previewSize; startPreview passes the same bounds to the camera
     * multiplied by 1000.
     */
    @Override
    public final Range getFpsRange() {
        return new Range<>(previewSize.getLowerFps(), previewSize.getUpperFps());
    }

    @Override
    public final void registerPresenter(CameraPresenter presenter) {
        this.captureCallback = presenter;
    }

    @Override
    public final FlashMode getFlashMode() {
        return null;
    }

    @Override
    public final void setCameraId(int id) {

    }

    /**
     * Shoots only when CameraConstants.zoomIndex <= 0 and none of the state flags is set;
     * otherwise captureCallback gets onCaptureUnavailable. With the camera closed or no
     * pictureSize, the call returns with no callback at all.
     */
    public final void takePicture() {
        if (CameraConstants.zoomIndex <= 0) {
            CameraConfig app = this.state;
            if (!app.paused && !app.shutterSound && !app.torchOn) {
                synchronized (Logger2.class) {
                }
                Camera camera = mCamera;
                if (camera != null && pictureSize != null) {
                    final Camera.Parameters para = camera.getParameters();
                    // Picture size and JPEG quality are written on every shot, so setPictureSize
                    // and setJpegQuality take effect on the next one. This write calls
                    // setParameters directly, so a rejected value throws out of takePicture.
                    para.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
                    para.setJpegQuality(jpegQuality);
                    mCamera.setParameters(para);
                    // Front-lens shots are marked for mirroring, and the rotation from
                    // CameraConstants is passed to PictureTakenListener along with that flag.
                    boolean mirror = lensFacing == LensFacing.FRONT;
                    int rotation = CameraConstants.getRotationDegrees();
                    mCamera.takePicture(null, null, new PictureTakenListener(this, mirror, rotation));
                }
                return;
            }
        }
        CameraPresenter presenter = this.captureCallback;
        if (presenter != null) {
            presenter.onCaptureUnavailable();
        }
    }

    public final void setStateListener(CameraPresenter presenter) {
    }

    @Override
    public final boolean isRecording() {
        return false;
    }

    /**
     * Clears previewTexture only when the given texture is the one held, so releasing an old
     * texture after a new one was set keeps the new one.
     */
    public final void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (this.previewTexture == surfaceTexture) {
            this.previewTexture = null;
        }
    }

    /**
     * Returns previewSize, the size startPreview uses for the preview.
     */
    @Override
    public final CustomSize getPreviewSize() {
        return this.previewSize;
    }

    /**
     * Returns to default focus in order. It stops a running auto-focus scan, zeroes exposure
     * compensation, switches to continuous-video focus when supported and clears focus and
     * metering areas where the device has any. It then applies the parameters and starts a fresh
     * scan only if the mode is still auto.
     */
    public final void resetFocus() {
        Camera camera = mCamera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if ("auto".equals(parameters.getFocusMode())) {
            try {
                mCamera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parameters.setExposureCompensation(0);
        if (supportsFocusMode("af_mode_video")) {
            parameters.setFocusMode("continuous-video");
        }
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(null);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(null);
        }
        applyParameters(parameters);
        // Checked on the changed parameters: after the switch to continuous-video this is false,
        // and no scan starts.
        if ("auto".equals(parameters.getFocusMode())) {
            try {
                mCamera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setTouchListener(t_2 l) {
        this.selectionCallback = l;
    }

    public final int getExposureValue() {
        return exposureValue;
    }

    @Override
    public final void unbindActivity(CameraActivityKt activityWrapper) {

    }

    /**
     * x and y are fractions of previewSize; they become preview pixels, then area coordinates
     * through inverseMatrix. Example for the back lens at 1280x720: (0.75, 0.5) gives pixel (960,
     * 360), which maps to (500, 0), and the front lens mirrors it to (-500, 0). Taps are ignored
     * when the camera is closed or auto focus is not listed.
     */
    @Override
    public final void setFocusPoint(float x, float y) {
        final int xPixel = (int) (this.previewSize.getWidth() * x);
        final int yPixel = (int) (this.previewSize.getHeight() * y);
        synchronized (Logger2.class) {
        }
        if (mCamera != null && supportsFocusMode("af_mode_auto")) {
            // 3 计算变换的矩阵
            computeFocusMatrix();
            // 4 变换
            final float coords[] = new float[]{xPixel, yPixel};
            Arrays.toString(coords);
            Logger2.trace();
            this.inverseMatrix.mapPoints(coords);
            this.touchAutoFocus = false;
            try {
                // 6 用得到的坐标对焦
                doFocusXY(coords[0], coords[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same mapping as setFocusPoint, but it sets touchAutoFocus to true and, unlike setFocusPoint,
     * lets exceptions from doFocusXY reach the caller.
     */
    @Override
    public final void setMeteringPoint(float x, float y) {
        final int xPixel = (int) (this.previewSize.getWidth() * x);
        final int yPixel = (int) (this.previewSize.getHeight() * y);
        if (mCamera != null && supportsFocusMode("af_mode_auto")) {
            // 3 计算变换的矩阵
            computeFocusMatrix();
            // 4 变换
            final float coords[] = new float[]{xPixel, yPixel};
            inverseMatrix.mapPoints(coords);
            this.touchAutoFocus = true;
            // 6 用得到的坐标对焦
            doFocusXY(coords[0], coords[1]);
        }
    }

    /**
     * Maps a slider value k to a compensation index. k is divided by exposureStep*100 truncated,
     * and that count is multiplied by the truncated exposureStep*(max - min), offset by min and
     * clamped. Example with step 0.5 and range -4..4: the divisor is 50, so k = 100 gives 2*4 - 4
     * = 4, k = 50 gives 0 and k = 0 gives -4. A step below 0.01 truncates the divisor to 0, and
     * the division throws.
     */
    public final void setExposure(int k) {
        synchronized (Logger2.class) {
        }
        if (this.mCamera == null) {
            return;
        }
        if (!isAutoFocusSupported()) {
            Logger2.trace();
            return;
        }
        final int step = (int) (this.exposureStep * 100.0F);
        final int amp = k / step;
        final float ampf = this.exposureStep * (this.maxExposure - this.minExposure);
        this.exposureValue = amp * ((int) ampf) + this.minExposure;
        Logger2.trace();
        if (this.exposureValue < this.minExposure) {
            this.exposureValue = this.minExposure;
        } else if (this.exposureValue > this.maxExposure) {
            this.exposureValue = this.maxExposure;
        }
        final Camera.Parameters parameters = this.mCamera.getParameters();
        parameters.setExposureCompensation(this.exposureValue);
        applyParameters(parameters);
    }

    public final float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public final CameraExposureCompensation getCaptureController() {
        return this.sensorInfo;
    }

    /**
     * Needs an open camera, a texture from setSurfaceTexture and a previewSize; otherwise it
     * returns without starting. The texture is attached first and its buffer is sized to the
     * preview size. All parameters then go out in one applyParameters call, followed by flash, the
     * preview-frame callback and finally startPreview.
     */
    @Override
    public final void startPreview() {
        a4_2.n("d", "startPreview: mCamera = " + mCamera);
        Camera camera = mCamera;
        if (camera != null) {
            SurfaceTexture texture = previewTexture;
            if (texture == null) {
                synchronized (Logger2.class) {
                }
                return;
            }
            if (previewSize == null) {
                Logger2.trace();
                return;
            }
            try {
                camera.setPreviewTexture(texture);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Camera.Parameters p = mCamera.getParameters();
            if (afModes.contains(AFMode.CONTINUOUS_VIDEO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (afModes.contains(AFMode.AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            a4_2.n("d", "startPreview: previewSize = " + previewSize);
            previewTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            p.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
            // Camera.Parameters takes the fps range scaled by 1000, so 15..30 fps becomes
            // 15000..30000.
            int minFps = previewSize.getLowerFps() * 1000;
            int maxFps = previewSize.getUpperFps() * 1000;
            p.setPreviewFpsRange(minFps, maxFps);
            p.setPreviewFrameRate(previewSize.getUpperFps());
            a4_2.n("d", "startPreview: pictureSize = " + pictureSize);
            if (pictureSize != null) {
                p.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            }
            // Video stabilization is switched off when the device supports it.
            if (p.isVideoStabilizationSupported()) {
                p.setVideoStabilization(false);
            }
            applyParameters(p);
            if (flashSupported) {
                applyFlashMode(flashMode);
            }
            mCamera.setPreviewCallback(new PreviewFrameCallback(this));
            mCamera.startPreview();
        }
    }

    @Override
    public final void setFrameRate(int m) {

    }

    @Override
    public final boolean isTorchOn() {
        return false;
    }

    @Override
    public final void setSurfaceTexture(SurfaceTexture texture) {
        this.previewTexture = texture;
    }

    /**
     * Copies the capabilities every other setting depends on; zoom counts as supported only when
     * maxDigitalZoom exceeds 1. The focus-mode and size lists are appended to, not replaced.
     */
    @Override
    public final void setCaptureListener(CameraSettings captureResult) {
        this.settings = captureResult;
        this.features.addAll(captureResult.jpegSizes);
        zoomSupported = settings.maxDigitalZoom > 1;
        maxZoom = settings.maxDigitalZoom;
        afModes.addAll(settings.afModes);
        flashSupported = settings.hasFlash;
        minExposure = settings.aeCompensationMin;
        maxExposure = settings.aeCompensationMax;
        exposureStep = settings.aeCompensationStep;

        synchronized (Logger2.class) {
        }
    }

    @Override
    public final boolean isFlashAvailable() {
        return false;
    }

    /**
     * Shares the instance lock with setUpCamera. It skips when the camera, zoomRatios or zoom
     * support is missing, or when v equals the last value. zoomValue is updated before the ratio
     * is read, even if the write is then skipped or fails.
     */
    public final void applyZoom(float v) {
        synchronized (this) {
            Camera camera = mCamera;
            if (camera == null || zoomRatios == null || !zoomSupported) {
                return;
            }
            if (this.zoomValue == v) {
                return;
            }
            this.zoomValue = v;
            try {
                Camera.Parameters parameters = camera.getParameters();
                // Scales v onto the camera's zoom index range: v = 0.5 with getMaxZoom() of 30
                // gives index 15, and a ratio of 200 there gives factor 2.0. A v above 1 indexes
                // past zoomRatios, and the exception is caught below with nothing applied.
                int index = (int) (v * parameters.getMaxZoom());
                float factor = (float) (((Integer) zoomRatios.get(index)).intValue() * 0.01);
                // Two indices with the same ratio do not rewrite the parameters.
                if (this.zoomFactor == factor) {
                    return;
                }
                this.zoomFactor = factor;
                parameters.setZoom(index);
                applyParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.selectionCallback != null) {
                int zoomMode = CameraActivityKt.zoomMode;
            }
        }
    }

    @Override
    public final void setActivityCallback(CameraCallbackHandler mCallback) {
        this.focusListener = mCallback;
    }

    /**
     * The forward matrix mirrors x for the front lens, scales -1000..1000 to the preview width and
     * height, and moves the origin to the preview centre. For the back lens, (-1000, -1000)
     * therefore lands on pixel (0, 0) and (1000, 1000) on (w, h). Its inverse goes into
     * inverseMatrix for tap mapping.
     */
    public final void computeFocusMatrix() {
        // calibrate the touch area specified by user.
        final int w = this.previewSize.getWidth();
        final int h = this.previewSize.getHeight();
        // Need mirror for front camera.
        previewMatrix.reset();
        final boolean mirror = (this.lensFacing == LensFacing.FRONT);
        synchronized (Logger2.class) {
        }
        previewMatrix.setScale(mirror ? -1 : 1, 1);
        previewMatrix.postScale(w / 2000f, h / 2000f);
        previewMatrix.postTranslate(w / 2f, h / 2f);
        // Invert mapping
        final RectF rectf = new RectF(0, 0, w, h);
        previewMatrix.invert(this.inverseMatrix);
        rectf.toString();
        Logger2.trace();
        this.inverseMatrix.mapRect(rectf);
        rectf.toString();
        Logger2.trace();
    }

    public final void setPictureSize(int width, int height) {
        this.pictureSize = new Size(width, height);
    }

    /**
     * Needs an open camera. Half-sides of 50 and 200 area units give 100- and 400-unit squares for
     * focus and metering before clamping. It stops a running scan, unlocks auto exposure and
     * resets compensation to 0, so a value set through setExposure is dropped. It then switches to
     * auto when listed, sets the areas and starts autoFocus with an AutoFocusListener.
     */
    public final void doFocusXY(float x, float y) {
        ArrayList<Camera.Area> focusAreas = new ArrayList<>();
        focusAreas.add(toFocusArea(x, y, 50));
        ArrayList<Camera.Area> meteringAreas = new ArrayList<>();
        meteringAreas.add(toFocusArea(x, y, 200));
        // stop prev auto focus
        try {
            this.mCamera.cancelAutoFocus();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        final Camera.Parameters parameters = mCamera.getParameters();
        // if parameters has exposure lock feature, disable it before touch focus.
        if (parameters.isAutoExposureLockSupported()) {
            parameters.setAutoExposureLock(false);
        }
        parameters.setExposureCompensation(0);
        String focusMode = parameters.getFocusMode();
        // set to auto-type-focus
        if (supportsFocusMode("af_mode_auto")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            focusMode = parameters.getFocusMode();
        }
        synchronized (Logger2.class) {
        }
        // Focus areas are set only when the current mode is one of these four. In any other mode
        // the tap falls back to metering areas alone.
        boolean canfocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        if (parameters.getMaxNumFocusAreas() > 0 && focusMode != null && canfocus) {
            parameters.setFocusAreas(focusAreas);
            // set metering areas
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(meteringAreas);
            }
            applyParameters(parameters);
        } else if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(meteringAreas);
            applyParameters(parameters);
        } else {
            Logger2.error("doFocusXY: not support focus");
        }
        // autoFocus runs even when no area could be set; once it is started, the handler gets
        // status 0.
        final AutoFocusListener callback = new AutoFocusListener(this);
        try {
            this.mCamera.autoFocus(callback);
            CameraCallbackHandler callbackHandler = focusListener;
            if (callbackHandler != null) {
                callbackHandler.postStatusMessage(0, false);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void setSurfaceSize(int width, int height) {

    }

    /**
     * The surface is not used; only the callback is told that the surface is configured.
     */
    @Override
    public final void startCapture(Surface surface, boolean requestByUser, SurfaceCallback surfaceCallback) {
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceConfigured();
        }
    }

    /**
     * Maps the two string keys onto settings.afModes; any other key gives false, and settings must
     * already be set.
     */
    public final boolean supportsFocusMode(String str) {
        ArrayList modes = this.settings.afModes;
        switch (str) {
            case "af_mode_auto":
                return modes.contains(AFMode.AUTO);
            case "af_mode_video":
                return modes.contains(AFMode.CONTINUOUS_VIDEO);
            default:
                return false;
        }
    }

    public final void open() {

    }

    /**
     * Translates the enum into a Camera flash string; values outside the four cases keep the
     * cached string. The camera is written only when the string changes, and flashValue changes
     * even while the camera is closed.
     */
    public final void applyFlashMode(FlashMode mode) {
        String flashMode = this.flashValue;
        switch (mode) {
            case OFF:
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            case ON:
                flashMode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case AUTO:
                flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case LIGHT:
                flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            default:
                break;
        }
        if (!flashMode.equals(this.flashValue)) {
            this.flashValue = flashMode;
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(this.flashValue);
                applyParameters(parameters);
            }
        }

    }

    /**
     * Returns a new list copied from settings.jpegSizes, so callers may change it; settings must
     * already be set.
     */
    @Override
    public final ArrayList getPictureSizes() {
        return new ArrayList(this.settings.jpegSizes);
    }

    /**
     * No-op while the camera is closed. A rejected parameter set is printed and dropped, so the
     * camera keeps its previous values.
     */
    public final void applyParameters(Camera.Parameters parameters) {
        if (mCamera != null) {
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void stopPreview() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setOrientation(int orientation) {

    }

    public final float getMaxZoomRatio() {
        return maxZoom;
    }

    @Override
    public final void setWhiteBalance(AWBMode wb) {

    }

    /**
     * Example: maxZoom 4 and f = 2.5 give v = 0.5. Ratios below 1 are ignored, while a ratio above
     * maxZoom yields v above 1, which applyZoom cannot index.
     */
    public final void setZoomRatio(float f) {
        if (!zoomSupported) {
            return;
        }
        // Maps a zoom ratio in [1, maxZoom] onto the 0..1 zoom range.
        if (f >= 1 && maxZoom > 1) {
            float v = (f - 1.0f) / (maxZoom - 1.0f);
            applyZoom(v);
        }
    }

    /**
     * Stops the preview and detaches the frame callback before releasing. It then clears mCamera
     * and cameraReady so setUpCamera can open the camera again.
     */
    @Override
    public final void release() {
        if (mCamera != null) {
            this.mCamera.stopPreview();
            this.mCamera.setPreviewCallback(null);
            this.mCamera.release();
            this.mCamera = null;
            cameraReady = false;
        }
    }

    public final void setCameraMode(CameraMode mode) {
        this.mode = mode;
        int defaultWidth = CameraConstants.defaultWidth;
    }

    @Override
    public final void setRecordCallback(final CameraConfig state) {
        this.state = state;
    }

    public final int getColorTemperature() {
        return 5500;
    }

    @Override
    public final boolean isCameraOpen() {
        return cameraReady;
    }

    /**
     * Applies the requested mode only when flash is supported; the result is OFF in every case.
     */
    @Override
    public final FlashMode cycleFlashMode(FlashMode mode) {
        if (!flashSupported) {
            return FlashMode.OFF;
        }
        applyFlashMode(mode);
        return FlashMode.OFF;
    }

    public final boolean isRear() {
        return false;
    }

    public final boolean isFlashSupported() {
        return flashSupported;
    }

    public final void releaseCamera() {
    }


    // ---- the rest of CameraControl on the legacy camera API ----

    public int jpegQuality = 100;
    public float focusDistance = 0f;

    /**
     * One presenter fills both the listener and cameraListener slots; captureCallback is left
     * alone.
     */
    @Override
    public final void attachPresenter(CameraPresenter cameraPresenter) {
        setPresenter(cameraPresenter);
        this.cameraListener = cameraPresenter;
    }

    /**
     * Clears each slot holding this exact presenter and leaves slots held by others.
     */
    @Override
    public final void unregisterPresenter(CameraPresenter cameraPresenter) {
        if (this.listener == cameraPresenter) this.listener = null;
        if (this.cameraListener == cameraPresenter) this.cameraListener = null;
        if (this.captureCallback == cameraPresenter) this.captureCallback = null;
    }

    @Override
    public final void closeCamera() {
        release();
    }

    /**
     * startPreview returns early unless a texture was already set.
     */
    @Override
    public final void resumeCamera() {
        setUpCamera();
        startPreview();
    }

    /** The legacy API has one lens per controller: switching reopens it. */
    @Override
    public final void switchCamera() {
        // release clears mCamera first, so setUpCamera opens again instead of stopping at its
        // already-set-up warning.
        release();
        resumeCamera();
    }

    @Override
    public final void flushBuffers() {
        stopPreview();
    }

    @Override
    public final CameraSettings getCameraSettings() {
        return settings != null ? settings : focusState;
    }

    @Override
    public final ArrayList getPreviewSizes() {
        return getSupportedSizes();
    }

    /**
     * Reads static camera info by id, so it works while the camera is closed.
     */
    @Override
    public final int getSensorOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(lensFacing == LensFacing.FRONT ? 1 : 0, info);
        return info.orientation;
    }

    @Override
    public final int getState() {
        return mCamera != null ? 2 : 0;
    }

    @Override
    public final float getZoom() {
        return zoomFactor;
    }

    @Override
    public final float getZoomLevel() {
        return zoomValue;
    }

    @Override
    public final boolean isFrontFacing() {
        return lensFacing == LensFacing.FRONT;
    }

    @Override
    public final boolean isInitialized() {
        return cameraReady;
    }

    @Override
    public final void resetZoom() {
        setZoom(0f);
    }

    @Override
    public final void setDisplayRotation(int rotation) {
        setOrientation(rotation);
    }

    @Override
    public final void setExposureIndex(int index) {
        setExposure(index);
    }

    @Override
    public final void setFocusDistance(float distance) {
        this.focusDistance = distance;
    }

    @Override
    public final void setJpegQuality(int quality) {
        this.jpegQuality = quality;
    }

    @Override
    public final void setMode(CameraMode cameraMode) {
        setCameraMode(cameraMode);
    }

    /**
     * Keeps the current upper fps as the third CustomSize argument; the new size is applied at the
     * next startPreview.
     */
    @Override
    public final void setPreviewSize(int width, int height) {
        this.previewSize = new CustomSize(width, height, previewSize.getUpperFps());
    }

    @Override
    public final void setVideoSize(int width, int height) {
        this.videoSize = new CustomSize(width, height, videoSize.getUpperFps());
    }

    @Override
    public final void setPreviewTexture(SurfaceTexture surfaceTexture) {
        setSurfaceTexture(surfaceTexture);
    }

    /** The legacy path records through the presenter's MediaRecorder; the camera only keeps previewing. */
    @Override
    public final void startRecording() {
        if (mCamera != null) mCamera.unlock();
    }

    /**
     * reconnect takes the camera lock back after the unlock in startRecording; an IOException
     * there is printed and ignored.
     */
    @Override
    public final void stopRecording() {
        if (mCamera != null) {
            try {
                mCamera.reconnect();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Keeps the zoom fields in step with smooth zoom changes the camera reports. */
    public final class ZoomChangeListener implements Camera.OnZoomChangeListener {
        @Override
        public void onZoomChange(int zoomIndex, boolean stopped, Camera camera) {
            try {
                int max = camera.getParameters().getMaxZoom();
                // zoomIndex 15 of a maximum of 30 gives zoomValue 0.5, and a maximum of 0 gives 0.
                // zoomFactor is updated only for an index inside zoomRatios.
                zoomValue = max > 0 ? (float) zoomIndex / max : 0f;
                if (zoomRatios != null && zoomIndex < zoomRatios.size()) {
                    zoomFactor = (float) (((Integer) zoomRatios.get(zoomIndex)).intValue() * 0.01);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
