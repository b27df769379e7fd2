package com.velronor.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bluetooth2.StandInGimbal;
import app.media4.FrameBuilder;
import com.velronor.ui.ComposeProbe;
import service.RemoteService;
import com.jalsanor.gopro.R;

/** The Compose remote panel shows in its host, and a mode picked on it is sent to the gimbal. */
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

    /** Closing the remote while the joystick is held stops its frames. */
    @Test
    public void closingTheRemoteMidDragStopsTheJoystickFrames() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:FC", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Robolectric.buildActivity(AppCompatActivity.class).setup(); // the screen the remote was opened from, still open
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RemoteFragment panel = new RemoteFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        StandInGimbal.runApp(500);
        panel.viewModel.moveJoystick(50f, 0f, true);
        StandInGimbal.runApp(300);

        host.pause().stop().destroy();
        StandInGimbal.runApp(200);
        int sent = gimbal.receivedWith(103).size();
        StandInGimbal.runApp(500);

        assertEquals("joystick frames after the remote closed", sent, gimbal.receivedWith(103).size());
    }

    /** A finger dragged on the pad (not through the view model) reaches the joystick and its frames go out. */
    @Test
    public void aFingerDragOnThePadSendsJoystickFrames() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:FD", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RemoteFragment()).commitNow();
        StandInGimbal.runApp(500);
        // the pad's centre is the middle of its arrows (those with a size)
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (SemanticsNode n : new ComposeProbe(host, false, false).nodes()) {
            List<String> said = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (said == null || !said.contains("Arrow") || n.getBoundsInWindow().isEmpty()) continue;
            left = Math.min(left, n.getBoundsInWindow().getLeft());
            top = Math.min(top, n.getBoundsInWindow().getTop());
            right = Math.max(right, n.getBoundsInWindow().getRight());
            bottom = Math.max(bottom, n.getBoundsInWindow().getBottom());
        }
        float x = (left + right) / 2, y = (top + bottom) / 2;
        View root = host.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + 20 * i, y, 0));
            StandInGimbal.runApp(50);
        }
        StandInGimbal.runApp(300);

        List<byte[]> frames = gimbal.receivedWith(103);
        assertFalse("no joystick frame after a drag on the pad", frames.isEmpty());
        assertArrayEquals(FrameBuilder.buildFrameCode103(-500, 0), frames.get(frames.size() - 1));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x + 200, y, 0));
    }
}
