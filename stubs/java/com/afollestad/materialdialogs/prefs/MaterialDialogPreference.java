// Stand-in for material-dialogs-commons 0.9.6.0 (com.afollestad.materialdialogs.prefs.MaterialDialogPreference), not served for AndroidX;
// the platform android.preference.DialogPreference does the work.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/** A platform {@link DialogPreference} under the material-dialogs name. */
public class MaterialDialogPreference extends DialogPreference {
    public MaterialDialogPreference(Context context) {
        super(context);
    }

    public MaterialDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
