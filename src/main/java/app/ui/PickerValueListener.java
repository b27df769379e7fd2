/*
 * Keeps a PickerState in step with a NumberPicker by storing each new value as it changes, so the
 * dialog's confirm button can read it later.
 */
package app.ui;

import android.widget.NumberPicker;

import app.camera.state.PickerState;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    public final PickerState target;

    public PickerValueListener(PickerState target) {
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the latest value is kept; oldVal is not used, and DialogClickListener action 0
        // reads this field on confirm.
        this.target.value = newVal;
    }
}
