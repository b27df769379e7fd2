package com.velronor.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;

/** Job 45: the Compose remote panel shows in its host, and a mode picked on it is sent to the gimbal. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void panelShowsAndAPickedModeReachesTheGimbal() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:FF", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoteFragment panel = new RemoteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        StandInGimbal.runApp(500);
        assertNotNull(panel.getView().findViewById(R.id.compose_view));

        panel.viewModel.applyMode(2);
        StandInGimbal.runApp(1000);

        assertEquals(2, gimbal.workMode);
    }
}
