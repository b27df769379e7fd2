// Stand-in for material-dialogs-commons 0.9.6.0 (com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference), not served for AndroidX;
// the platform android.preference.MultiSelectListPreference does the work.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;

/** A platform {@link MultiSelectListPreference} under the material-dialogs name. */
public class MaterialMultiSelectListPreference extends MultiSelectListPreference {
    public MaterialMultiSelectListPreference(Context context) {
        super(context);
    }

    public MaterialMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
