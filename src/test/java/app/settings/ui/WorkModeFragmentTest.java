package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.workmode.WorkModeState;
import kotlin.Unit;

/** Job: gimbal settings, the M7 work mode picked with the three axis-follow switches. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeFragmentTest {

    private final List<Integer> sent = new ArrayList<>();

    @After
    public void unregister() {
        app.bluetooth2.StandInGimbal.afterTest();
    }

    private WorkModeFragment show(int workMode) {
        WorkModeState state = new WorkModeState();
        state.workMode = workMode;
        WorkModeFragment fragment = new WorkModeFragment(state, changed -> {
            sent.add(changed.workMode);
            return Unit.INSTANCE;
        });
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void switchingAnAxisOffSendsTheMatchingWorkMode() {
        WorkModeFragment fragment = show(0x83);
        assertTrue(fragment.switchPanAxis.isChecked());
        assertTrue(fragment.switchTiltAxis.isChecked());
        assertTrue(fragment.switchRollAxis.isChecked());

        fragment.switchPanAxis.setChecked(false);

        assertEquals(0x86, fragment.getWorkModeState().workMode);
        assertEquals(Integer.valueOf(0x86), sent.get(sent.size() - 1));
    }

    @Test
    public void aModeNoSwitchCanMakeHidesTheDescription() {
        WorkModeFragment fragment = show(0x90);
        assertEquals(View.GONE, fragment.llDescriptionParent.getVisibility());
    }

    @Test
    public void rotatingTheScreenRebuildsTheWorkModePage() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WorkModeFragment(new WorkModeState(), changed -> Unit.INSTANCE)).commitNow();
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof WorkModeFragment);
    }
}
