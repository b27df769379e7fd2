/*
 * Passes a surface view to a single static helper call.
 */
package app.media5;

import android.view.SurfaceView;

public abstract class SurfaceHelper {
    public static void resetSurface(SurfaceView surfaceView) {
        androidx.compose.ui.text.input.o_2.i(surfaceView);
    }
}
