/*
 * Queries the device's media codecs to learn which video sizes, frame rates and bitrate modes its
 * encoders support. initialize scans the codec list once and fills three collections: video
 * encoder MIME types, audio-only encoder MIME types, and, for each video MIME type, the
 * VideoMediaInfo with the largest size limits. isSupportedVideoConfig reads that map from the
 * shared instance in CodecHelperHolder, so initialize must have run on that instance first.
 * isEncoderSupported checks one MediaCodecInfo directly and uses no stored state.
 */
package app.camera;

import java.util.Objects;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.ArraySet;
import android.util.Log;
import android.util.Range;

import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.camera2.bean.BitrateMode;
import com.calvetec.camera2.bean.CustomSize;


import java.util.TreeMap;

@SuppressWarnings("ALL")
public final class MediaCodecHelper {
    /**
     * The bitrate mode constants 0, 1 and 2 from MediaCodecInfo.EncoderCapabilities (constant
     * quality, variable and constant bitrate), probed in that order.
     */
    public static final int[] bitrateModeValues;
    public final ArraySet videoMimeTypes;
    public final ArraySet audioOnlyEncoders;
    /**
     * Maps a video MIME type to the VideoMediaInfo kept for it; the TreeMap keeps the keys sorted.
     */
    public final TreeMap codecsByMimeType;
    public boolean initialized;

    /**
     * The lock and the flag together make concurrent or repeated calls scan only once. The flag is
     * set before the scan begins, so if the scan throws, later calls do not retry, and the
     * collections keep whatever was added up to that point.
     */
    public final synchronized void initialize() {
        if (!initialized) {
            initialized = true;
            long startTime = System.currentTimeMillis();
            // 1 is MediaCodecList.ALL_CODECS, so the list also includes codecs that the platform
            // leaves out of its regular list.
            MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
            int n = 0;
            int length = codecInfos.length;
            Logger2.isLoggable();

            MediaCodecInfo codecInfo;
            String name;
            String mimeType;
            VideoMediaInfo info;


            while (n < length) {

                codecInfo = codecInfos[n];

                // Codecs reporting no types are skipped; for the others, only the first supported
                // type is examined.
                if (codecInfo.getSupportedTypes().length != 0) {
                    name = codecInfo.getName();
                    mimeType = codecInfo.getSupportedTypes()[0];

                    MediaCodecInfo.VideoCapabilities videoCapabilities;
                    MediaCodecInfo.AudioCapabilities audioCapabilities;

                    codecInfo.isEncoder();
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mimeType);
                    videoCapabilities = codecCapabilities.getVideoCapabilities();
                    audioCapabilities = codecCapabilities.getAudioCapabilities();

                    // Decoders are ignored; only encoders are recorded.
                    if (codecInfo.isEncoder()) {

                        MediaCodecInfo.EncoderCapabilities encoderCapabilities = codecCapabilities.getEncoderCapabilities();

                        // A codec with video capabilities counts as video; a codec goes to the
                        // audio set only if it lacks video capabilities but has audio
                        // capabilities.
                        if (videoCapabilities != null) {

                            videoMimeTypes.add(mimeType);

                            info = new VideoMediaInfo(name, mimeType, videoCapabilities.getSupportedWidths(), videoCapabilities.getSupportedHeights(), videoCapabilities.getSupportedFrameRates(), videoCapabilities.getBitrateRange());

                            int[] modeValues = bitrateModeValues;

                            // Without encoder capabilities, the bitrate mode set of this entry
                            // stays empty.
                            if (encoderCapabilities != null) {
                                int j = 0;

                                for (int k = modeValues.length; j < k; ++j) {
                                    int value = modeValues[j];

                                    if (encoderCapabilities.isBitrateModeSupported(value)) {
                                        switch (value) {
                                            case 0:
                                                info.bitrateModes.add(BitrateMode.ConstantQuality);
                                                break;
                                            case 1:
                                                info.bitrateModes.add(BitrateMode.VariableBitrate);
                                                break;
                                            case 2:
                                                info.bitrateModes.add(BitrateMode.ConstantBitrate);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }

                            VideoMediaInfo info1 = (VideoMediaInfo) codecsByMimeType.get(mimeType);

                            // A later codec replaces the stored one only when both its maximum
                            // width and its maximum height are strictly larger. Example: if 1920
                            // by 1088 is stored, 4096 by 2176 replaces it, but 4096 by 1088 does
                            // not, so on a tie the first codec found is kept.
                            if (info1 == null || ((Integer) info.widthRange.getUpper()).intValue() > ((Integer) info1.widthRange.getUpper()).intValue() && ((Integer) info.heightRange.getUpper()).intValue() > ((Integer) info1.heightRange.getUpper()).intValue()) {

                                info.toString();
                                codecsByMimeType.put(mimeType, info);
                            }

                        } else if (audioCapabilities != null) {
                            audioOnlyEncoders.add(mimeType);
                        }
                    }
                }


                ++n;
            }


            Objects.toString(videoMimeTypes);
            Objects.toString(audioOnlyEncoders);
            long endTime = System.currentTimeMillis();
            Logger2.isLoggable();
        }


    }

    public MediaCodecHelper() {
        this.initialized = false;
        videoMimeTypes = new ArraySet();
        audioOnlyEncoders = new ArraySet();
        codecsByMimeType = new TreeMap();
    }

    static {
        bitrateModeValues = new int[]{0, 1, 2};
    }

    /**
     * Checks the width, height and upper frame rate of the size against the stored video/avc
     * entry, with inclusive bounds. Example: with widths 2 to 4096, heights 2 to 2304 and frame
     * rates up to 60, 1920 by 1080 at 30 fps passes and at 120 fps fails. If no avc encoder was
     * recorded, including when initialize has not run, it logs a warning and returns false.
     */
    public static boolean isSupportedVideoConfig(CustomSize customSize) {

        MediaCodecHelper helper = CodecHelperHolder.mediaCodecHelper;

        int width = customSize.getWidth();
        int height = customSize.getHeight();
        int fps = customSize.getUpperFps();

        String name = "video/avc";
        VideoMediaInfo info = (VideoMediaInfo) helper.codecsByMimeType.get(name);

        if (info == null) {
            Log.w("MediaCodecHelper", "isSupportVideoConfig: unsupported " + name);
            return false;
        }

        return info.widthRange.contains((Integer) width) && info.heightRange.contains((Integer) height) && info.fpsRange.contains((Integer) fps);

    }

    /**
     * Looks through one codec's types for video/avc, ignoring case. The codec is accepted when it
     * supports the exact size and the highest frame rate for that size reaches fps. Example: a
     * range of 1 to 30 fps at 1920 by 1080 fails a request for 60 fps. Returns false when no avc
     * entry qualifies.
     */
    public static boolean isEncoderSupported(int width, int height, double fps, MediaCodecInfo codecInfo) {

        for (String type : codecInfo.getSupportedTypes()) {
            if (!type.equalsIgnoreCase("video/avc")) {
                continue;
            }

            MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType("video/avc");
            if (codecCapabilities == null) {
                continue;
            }

            MediaCodecInfo.VideoCapabilities videoCaps = codecCapabilities.getVideoCapabilities();
            if (videoCaps == null) {
                continue;
            }

            // The size check must come first, because getSupportedFrameRatesFor throws
            // IllegalArgumentException for an unsupported size.
            if (!videoCaps.isSizeSupported(width, height)) {
                // Some encoders report 1920x1088 instead of 1920x1080
                if (width == 1920 && height == 1080 && videoCaps.isSizeSupported(1920, 1088)) {
                    a4_2.n("MediaCodecHelper", "traverseCodecInfos: some devices' codec queries don't support 1920x1080, but 1920x1088, that could work as well");
                    return true;
                }
                continue;
            }

            // getSupportedFrameRatesFor returns a Range of Double, which is why the upper bound is
            // cast.
            Range range = videoCaps.getSupportedFrameRatesFor(width, height);
            if (((Double) range.getUpper()).doubleValue() >= fps) {
                a4_2.n("MediaCodecHelper", "isEncoderSupported: " + codecInfo.getName() + ", support " + width + 'x' + height + ' ' + fps + "fps");
                return true;
            }
        }

        return false;
    }


}
