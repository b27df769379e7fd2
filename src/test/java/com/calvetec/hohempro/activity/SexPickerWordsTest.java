package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvetec.hohempro.activity.UserInfoActivity;
import com.jalsanor.gopro.R;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Edit profile: the sex picker shows the picker with its Cancel and Done, and no stray lines ("Camera",
 * "Cancel", "Photo album" of the photo sheet, which do nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class SexPickerWordsTest {

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup && !(v instanceof android.widget.NumberPicker)) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    @Test
    public void theSexPickerShowsOnlyCancelAndDone() {
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.rl_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(R.id.pubChoicePicker).getRootView();
        List<String> shown = new ArrayList<>();
        collect(content, shown);
        assertEquals(List.of("Cancel", "Done"), shown);
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_head).getVisibility());
    }
}
