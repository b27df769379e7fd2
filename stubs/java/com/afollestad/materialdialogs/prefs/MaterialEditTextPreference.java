// Stand-in for material-dialogs-commons 0.9.6.0 (com.afollestad.materialdialogs.prefs.MaterialEditTextPreference), not served for AndroidX;
// the platform android.preference.EditTextPreference does the work.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

/** A platform {@link EditTextPreference} under the material-dialogs name. */
public class MaterialEditTextPreference extends EditTextPreference {
    public MaterialEditTextPreference(Context context) {
        super(context);
    }

    public MaterialEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
