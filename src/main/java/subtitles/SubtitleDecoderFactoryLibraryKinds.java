package subtitles;

import androidx.compose.foundation.text.x1_2;
import androidx.media3.common.Format;

import app.hybrid.PushContext;
import app.hybrid.TaskDispatcher;

import i4.e_2;
import i4.g_2;
import o4.b_2;

import java.util.Objects;

/**
 * Library code (media3's default subtitle parser factory: create / supportsFormat / cue
 * replacement behaviour by MIME type) that the shrinker merged into SubtitleDecoderFactory, moved
 * here unchanged; no app code calls it. Kept out of the build.
 */
public class SubtitleDecoderFactoryLibraryKinds implements e_2 {

    @Override
    public g_2 j(Format format) {
        String str = format.i;
        if (str != null) {
            switch (str) {
                case "text/x-ssa":
                    return new m4.l_2(format.k);
                case "text/vtt":
                    return new TaskDispatcher(13);
                case "application/x-subrip":
                    return new n4.l_2();
                case "application/x-quicktime-tx3g":
                    return new p4.l_2(format.k);
                case "application/x-mp4-vtt":
                    return new q4.l_2(0);
                case "application/pgs":
                    return new PushContext(5);
                case "application/dvbsubs":
                    return new k4.e_2(format.k);
                case "application/ttml+xml":
                    return new b_2();
            }
        }
        throw new IllegalArgumentException(x1_2.v("Unsupported MIME type: ", str));
    }

    @Override
    public boolean k(Format format) {
        String str = format.i;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }

    @Override
    public int o(Format format) {
        String str = format.i;
        if (str != null) {
            switch (str) {
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                // Returns the same value as the group above despite being listed on its own.
                case "text/vtt":
                    return 1;
                case "application/x-mp4-vtt":
                case "application/x-quicktime-tx3g":
                case "application/pgs":
                case "application/dvbsubs":
                    return 2;
            }
        }
        throw new IllegalArgumentException(x1_2.v("Unsupported MIME type: ", str));
    }
}
