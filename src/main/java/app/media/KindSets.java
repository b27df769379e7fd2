package app.media;

import android.os.Build;

import androidx.media3.common.MimeTypes;

import com.google.common.collect.ImmutableList;

/** The sample MIME types a file muxer takes: kind 1 audio, kind 2 video (the C.TRACK_TYPE_* values). */
public final class KindSets {
    public static final ImmutableList<String> forKindOne =
            ImmutableList.of(MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_AMR_NB, MimeTypes.AUDIO_AMR_WB);
    public static final ImmutableList<String> forKindTwo = videoTypes();

    private KindSets() {
    }

    private static ImmutableList<String> videoTypes() {
        ImmutableList.Builder<String> types = ImmutableList.<String>builder()
                .add(MimeTypes.VIDEO_H264, MimeTypes.VIDEO_H263, MimeTypes.VIDEO_MP4V);
        if (Build.VERSION.SDK_INT >= 24) {
            types.add(MimeTypes.VIDEO_H265);
        }
        if (Build.VERSION.SDK_INT >= 34) {
            types.add(MimeTypes.VIDEO_AV1);
        }
        return types.build();
    }
}
