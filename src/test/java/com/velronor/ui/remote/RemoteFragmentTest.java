package com.velronor.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import app.media4.FrameBuilder;
import service.RemoteService;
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

    /** A full push to the right sends what the classic remotes' JoystickView sends for it: x first, right negative. */
    @Test
    public void joystickPushedRightSendsTheClassicRemotesFrame() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:FE", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoteFragment panel = new RemoteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        StandInGimbal.runApp(500);
        float edge = RemoteService.PAD_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density;

        panel.viewModel.moveJoystick(edge, 0f, true);
        StandInGimbal.runApp(500);
        panel.viewModel.moveJoystick(0f, 0f, false);

        List<byte[]> frames = gimbal.receivedWith(103);
        assertFalse("joystick frames written", frames.isEmpty());
        assertArrayEquals(FrameBuilder.buildFrameCode103(-500, 0), frames.get(0));
    }
}
