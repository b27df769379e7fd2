// Stub: stands in for media3-effect's DefaultVideoFrameProcessor (androidx.media3:media3-effect is
// not served). Only its Factory and Factory.Builder are named by the app; the GL effects pipeline
// itself is not part of the stand-in, so creating a processor reports that it is unavailable. The
// same-style export (player.ExportJob, media3-transformer being not served either) copies the
// clips' samples without frame processing and creates none.
package androidx.media3.effect;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

import java.util.concurrent.Executor;

public final class DefaultVideoFrameProcessor {
    private DefaultVideoFrameProcessor() {
    }

    public static final class Factory implements VideoFrameProcessor.Factory {
        private Factory() {
        }

        @Override
        public VideoFrameProcessor create(Context context, DebugViewProvider debugViewProvider,
                                          ColorInfo outputColorInfo, boolean renderFramesAutomatically,
                                          Executor listenerExecutor, VideoFrameProcessor.Listener listener)
                throws VideoFrameProcessingException {
            throw new VideoFrameProcessingException("media3-effect video processing is not available in this build");
        }

        public static final class Builder {
            public Builder() {
            }

            public Factory build() {
                return new Factory();
            }
        }
    }
}
