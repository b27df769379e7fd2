package app.moment;

import app.camera.state.MomentPlayDialog;

/**
 * What the moment playback dialog reports to: the play view that opened it, the listener told
 * when the user shoots again, and the save and close actions.
 */
public abstract class MomentPlayCallback {
    /** The MomentPlayView the dialog was opened from. */
    public Object playView;
    /** The RephotographListener told after the camera has switched back for another take. */
    public Object rephotographListener;

    public abstract void onSaveVideo(MomentPlayDialog dialog);

    public abstract void onClose(MomentPlayDialog dialog);
}
