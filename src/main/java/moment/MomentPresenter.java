package moment;

import com.velronor.moudle.camera.view.ZoomStateListener;

/** Drives the Hitchcock moment of the camera screen: its view's listener. */
public interface MomentPresenter extends ZoomStateListener {
    void setActive(boolean active);

    void stop();
}
