/*
 * Holds a PlaybackHandler and receives SurfaceTexture frame callbacks, but onFrameAvailable does
 * nothing with them.
 */
package media2;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final PlaybackHandler merger;

    public FrameAvailableListener(PlaybackHandler merger) {
        this.merger = merger;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
