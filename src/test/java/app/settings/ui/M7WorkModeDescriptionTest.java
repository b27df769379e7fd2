package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.ui.WorkModeFragment;
import app.workmode.WorkModeState;
import kotlin.Unit;

/**
 * Gimbal settings, M7 custom work mode page: "如果无法匹配任何一个模式则隐藏" -- a mode the axis switches cannot make
 * hides the description (icon, title, text) through llDescriptionParent.
 */
@RunWith(RobolectricTestRunner.class)
public class M7WorkModeDescriptionTest {

    @After
    public void unregister() {
        app.bluetooth2.StandInGimbal.afterTest();
    }

    @Test
    public void aModeNoSwitchCanMakeShowsNoDescription() {
        WorkModeState state = new WorkModeState();
        state.workMode = 0x90;
        WorkModeFragment fragment = new WorkModeFragment(state, changed -> Unit.INSTANCE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(View.GONE, fragment.llDescriptionParent.getVisibility());
        assertFalse("description title shown", fragment.ivDescriptionTitle.isShown());
        assertFalse("description text shown", fragment.ivDescriptionContent.isShown());
        assertFalse("description icon shown", fragment.ivDescriptionImage.isShown());
    }
}
