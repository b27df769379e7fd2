/*
 * Kotlin one-argument callback that writes into a fixed TextView, picking the text format from the
 * int given at construction.
 */
package com.calvetec.app.main.preferences;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferenceTextUpdater implements Function1 {
    public final int classId;
    public final TextView textView;

    public PreferenceTextUpdater(TextView textView, int i) {
        this.classId = i;
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TextView textView = this.textView;
        // 0 shows the given text, anything else shows the gesture value
        switch (this.classId) {
            case 0:
                // A mismatched argument type throws ClassCastException, for example an Integer
                // sent when the id is 0.
                String str = (String) obj;
                int i = AppPreferencesActivity.INITIAL_CLICK_COUNT;
                textView.setText(str);
                return Unit.INSTANCE;
            default:
                Integer num = (Integer) obj;
                // For 3 the label reads "gesture: 3", and a null Integer gives "gesture: null".
                textView.setText("gesture: " + num);
                return Unit.INSTANCE;
        }
    }
}
