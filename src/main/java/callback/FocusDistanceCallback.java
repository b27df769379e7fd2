package callback;

import com.calvetec.camera2.camera.CameraEventListener;

/** Camera event listener handed out by a camera view; {@code owner} is the view, {@code kind} the listener it stands for. */
public final class FocusDistanceCallback implements CameraEventListener {
    public final Object owner;
    public final int kind;

    public FocusDistanceCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
