/*
 * Holds the process-wide MediaCodecHelper, which is created when this class loads.
 */
package app.camera;

@SuppressWarnings("ALL")
public abstract class CodecHelperHolder {
    public static final MediaCodecHelper mediaCodecHelper = new MediaCodecHelper();
}
