/*
 * Declares static native entry points into the jni-velronor library and loads that library once
 * when the class initializes, recording whether the load worked. The calls fall into four groups.
 * Frame conversion turns YUV planes into NV21, a Bitmap or a Surface, and an Image into an RGBA
 * byte array. Work against a VisionHelper with a VisionConfig detects gestures, faces and persons,
 * tracks objects and persons, and feeds in frames. Helper setup and teardown goes with model
 * paths. Three string generators each take a length. Apart from the load flag, every result or
 * side effect comes from native code.
 */
package com.velronor;

import android.graphics.Bitmap;
import android.media.Image;
import android.view.Surface;

import com.velronor.visionsdk.VisionHelper;
import com.velronor.visionsdk.core.FaceInfo;
import com.velronor.visionsdk.core.GestureResult;
import com.velronor.visionsdk.core.TrackerInfo;
import com.velronor.visionsdk.core.VisionConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Static JNI bridge to the "jni-velronor" library. Every native method here throws
 * UnsatisfiedLinkError if that library did not load, so callers check isIsInitNative() first.
 */
public class VelronorNative {

    private long mJniHandler = 0;

    //是否加载so库
    private static boolean isInitNative = false;

    static {
        //如果不加载，则为false
        try {
            // Runs once, at class initialization, before any native method here can be called;
            // catching UnsatisfiedLinkError as well as Exception keeps a missing or unloadable
            // library from making the class itself fail to initialize.
            System.loadLibrary("jni-velronor");
            // Reached only when loadLibrary returned normally, so a true flag means the library is
            // linked in this process.
            isInitNative = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            // The failure is printed and swallowed; the only trace left for callers is
            // isInitNative staying false.
            e.printStackTrace();
        }
    }

    /**
     * An instance method over a static flag, so every instance reports the same value; it is the
     * only reader of the private flag.
     */
    public boolean isIsInitNative() {
        return isInitNative;
    }

    /**
     * Takes the y, u and v planes as separate ByteBuffers, each followed by two int values, then
     * the frame width and height and an nv21 buffer; the int result comes straight from native
     * code.
     */
    public static native int Android420ToNV21
            (ByteBuffer y, ByteBuffer u, ByteBuffer v, int yR, int yP, int uR, int uP, int vR, int vP,
             int width, int height, ByteBuffer nv21);

    /**
     * Returns a bare int, while the plural detect calls below also take a caller-created list
     * whose element type matches what is detected: GestureResult, FaceInfo or TrackerInfo.
     */
    public static native int callDetectGesture(VisionHelper handler, VisionConfig config);

    public static native int callDetectGestures(VisionHelper handler, VisionConfig config, ArrayList<GestureResult> resList);


    public static native int callDetectFaces(VisionHelper handler, VisionConfig config, ArrayList<FaceInfo> faceList);


    public static native int callDetectPersons(VisionHelper handler, VisionConfig config, ArrayList<TrackerInfo> trackerList);


    /**
     * callInitTrack, callTrackObject and callPersonTrack each take one TrackerInfo instead of a
     * list; callStopTrack needs only the helper.
     */
    public static native int callTrackObject(VisionHelper handler, VisionConfig config, TrackerInfo trackerInfo);

    public static native void callInitTrack(VisionHelper handler, VisionConfig config, TrackerInfo trackerInfo);

    public static native void callStopTrack(VisionHelper handler);

    public static native void callSetFaceLandmark(VisionHelper handler, boolean enable);

    public static native void callSetTrackMode(VisionHelper handler, int mode);


    public static native void callPersonTrack(VisionHelper handler, VisionConfig config, TrackerInfo trackerInfo);

    /**
     * 人体追踪时传一组归一化的roi参数
     *
     * @param helper VisionHelper
     */
    public static native void resetPersonTrack(VisionHelper helper, float l, float t, float r, float b);

    //停止人体追踪
    public static native void stopPersonTrack(VisionHelper helper);

    public static native void resetPersonTrackMaxTarget(VisionHelper helper);

    /**
     * initVisionHelper and destroyVisionHelper take the same VisionHelper object that every
     * detection and tracking call receives.
     */
    public static native void initVisionHelper(VisionHelper helper);

    public static native void destroyVisionHelper(VisionHelper helper);

    /**
     * The four model paths are positional, so swapping two strings hands each path to the wrong
     * slot; setVisionModels below takes a varargs list whose order matters in the same way.
     */
    public static native void setVisionModel(VisionHelper helper, String faceDetection, String facePoseTh,
                                             String fairLandMark, String faceRecognition);

    public static native String getGestureTxt();

    public static native void visionInput(VisionHelper handler, Image img, VisionConfig config);

    /**
     * Unlike visionInput, which takes the Image itself, this takes each plane as a byte array with
     * its stride and pixel stride, in Y, U, V order.
     */
    public static native void visionInputSafe(VisionHelper handler, VisionConfig config, byte[] data_Y, int stride_Y, int pixelStride_Y,
                                              byte[] data_U, int stride_U, int pixelStride_U, byte[] data_V, int stride_V, int pixelStride_V);


    /**
     * Takes the frame as one byte array, with no plane, stride or size arguments at all.
     */
    public static native void visionInputSafeV2(VisionHelper handler, VisionConfig config, byte[] image_bytes);

    /**
     * The source is described by a pixel count and a width, the destination by the Bitmap with its
     * own width and height.
     */
    public static native void convertToBitmap(byte[] imageBytes, int pixels, int srcWidth, Bitmap mBitmap,
                                              int dstWidth, int dstHeight);

    public static native void visionInputBitmap(VisionHelper handler, VisionConfig config, byte[] data);

    // 将YUV数据直接为Surface
    public static native void yuvToSurface(byte[] yData, int yLineSize, int yPixelStride,
                                           byte[] uData, int uLineSize, int uPixelStride,
                                           byte[] vData, int vLineSize, int vPixelStride,
                                           int frameWidth, int frameHeight, Surface surface);

    // 一次性处理YUV数据并同时转换为Bitmap
    public static native void yuvToBitmap(byte[] yData, int yLineSize, int yPixelStride,
                                          byte[] uData, int uLineSize, int uPixelStride,
                                          byte[] vData, int vLineSize, int vPixelStride,
                                          int frameWidth, int frameHeight,
                                          Bitmap bitmap, int dstWidth, int dstHeight);


    public static native void imageToARGB(Image image, byte[] bytesRGBA, int frameWidth, int frameHeight);

    /**
     * @param models    模型路径合集，注意顺序
     */
    public static native int setVisionModels(VisionHelper context, int modelType, String... models);

    public static native boolean cloneVisualByPath(List<String> modelPaths, String modelKey, int modelType);


    /**
     * The three generators share one shape: an int length in, a String out.
     */
    public static native String generateKey(int charLength);

    public static native String generateKeyParam(int charLength);

    public static native String generateType(int charLength);
}
