package app.ble;

/**
 * Receives the two remote-control flags (open the camera, open the remote); the same flags a
 * {@link DialogResultListener} gets from the connection dialog's buttons.
 */
public interface Callback extends DialogResultListener {

    void setRemoteFlags(boolean first, boolean second);

    @Override
    default void onDialogResult(boolean gotoCamera, boolean gotoRemote) {
        setRemoteFlags(gotoCamera, gotoRemote);
    }
}
