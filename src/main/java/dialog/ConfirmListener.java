package dialog;

/** Told which button of a {@link ConfirmDialog} was pressed. */
public interface ConfirmListener {

    void onResult(ConfirmDialog dialog, boolean confirmed);
}
