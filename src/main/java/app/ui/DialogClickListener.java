/*
 * Handles clicks on the buttons of a picker dialog whose state is held in a PickerState. The
 * action chosen at construction picks the behaviour. Action 0 confirms the choice: it reads the
 * value that PickerValueListener last stored in the state, shows the matching sex label on the
 * user info screen, records the value there and closes the dialog. Any other action only closes
 * the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvetec.hohempro.activity.UserInfoActivity;

import app.callback.CallbackDispatcher;
import app.camera.state.PickerState;
import logging.PlatformAdapter;

/**
 * One instance is bound to each button, so the same owner state can be shared by a confirm
 * listener and a cancel listener.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 means confirm the picked value; every other value means close without applying.
     */
    public final int action;
    public final PickerState owner;

    public DialogClickListener(PickerState owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only action 0 has its own branch; all other actions fall to the default close-only
        // branch.
        switch (this.action) {
            case 0: {
                PlatformAdapter.getInstance();
                PickerState state = this.owner;
                // The value written by PickerValueListener.onValueChange, so it reflects the
                // picker's last change before this click.
                int selected = state.value;
                // The state's listener must be a CallbackDispatcher whose target is a
                // UserInfoActivity, otherwise this cast throws ClassCastException.
                UserInfoActivity activity = (UserInfoActivity) ((CallbackDispatcher) state.listener).target;
                // With an empty sexOptions array lastIndex is -1, the clamp below yields 0 and the
                // array read throws, so the options must not be empty.
                int lastIndex = activity.sexOptions.length - 1;
                // Clamps only the display index into 0..lastIndex, for example with two options a
                // value of 5 shows option 1 and -3 shows option 0.
                int index = Math.max(Math.min(selected, lastIndex), 0);
                TextView sexText = activity.sexText;
                sexText.setText(activity.sexOptions[index]);
                // The unclamped value is stored, so with the example above sex becomes 5 even
                // though option 1 is displayed.
                activity.sex = selected;
                // The dialog is held loosely in the state and cast here, so it must be an android
                // Dialog.
                Dialog dialog = (Dialog) state.dialog;
                boolean hasDialog;
                if (dialog == null) {
                    hasDialog = false;
                } else {
                    hasDialog = true;
                }
                if (dialog.isShowing() & hasDialog) {
                    dialog.dismiss();
                    return;
                }

                return;
            }
            // Close-only path used by every action other than 0; nothing on the activity changes.
            default: {
                Dialog dialog = (Dialog) this.owner.dialog;
                if (dialog != null & dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }

                return;
            }
        }
    }
}
