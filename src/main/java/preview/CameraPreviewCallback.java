package preview;

import android.view.ViewGroup;

/** The screen that hosts the camera preview: gives the container the preview surface goes into. */
public interface CameraPreviewCallback {
    ViewGroup getPreviewContainer();
}
