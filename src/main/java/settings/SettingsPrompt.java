package settings;

import dialog.ConfirmDialog;

/** Holds the open "go to system settings" dialog so it is shown at most once. */
public class SettingsPrompt {
    public ConfirmDialog dialog;

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
