// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs.DialogAction), not served for AndroidX.
package com.afollestad.materialdialogs;

/** The three dialog buttons, in the order callers map to BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
