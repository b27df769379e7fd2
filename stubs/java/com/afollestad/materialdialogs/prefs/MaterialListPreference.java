// Stand-in for material-dialogs-commons 0.9.6.0 (com.afollestad.materialdialogs.prefs.MaterialListPreference), not served for AndroidX;
// the platform android.preference.ListPreference does the work.
package com.afollestad.materialdialogs.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** A platform {@link ListPreference} under the material-dialogs name. */
public class MaterialListPreference extends ListPreference {
    public MaterialListPreference(Context context) {
        super(context);
    }

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
