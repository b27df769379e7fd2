package picker;

import android.app.Activity;

import app.dialog.ButtonListener;

/**
 * Holder of the object a picker or title bar acts on. As a title-bar listener (kind 1, the PDF
 * screens) the back button closes the target activity; those bars have no right-hand action.
 */
public final class DurationPickerHost implements ButtonListener {
    public final Object target;
    public final int kind;

    public DurationPickerHost(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPositive() {
        if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }

    @Override
    public void onNegative() {
    }
}
