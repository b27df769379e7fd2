package app.callbacks;

import android.media.MediaCodecInfo;

/** View of the device's media codec list used when picking a decoder. */
public interface VideoDownloadTask {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isSecurePlaybackSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isTunneledPlaybackSupported(String name, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFeatureEnabled();
}
