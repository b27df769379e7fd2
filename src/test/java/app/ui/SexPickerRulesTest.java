package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.calvetec.hohempro.activity.UserInfoActivity;
import com.jalsanor.gopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Edit profile: the sex picker's Done hands the picked value to the profile screen (DialogClickListener action 0). */
@RunWith(RobolectricTestRunner.class)
public class SexPickerRulesTest {

    @Test
    public void doneShowsAndKeepsThePickedSex() {
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.rl_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.pubChoicePicker);
        // the user scrolls the picker to the second entry
        picker.setValue(1);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        dialog.findViewById(R.id.tv_brithday_done).performClick();

        assertEquals(1, edit.sex);
        assertEquals(edit.sexOptions[1], edit.sexText.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
