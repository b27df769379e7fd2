package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import app.bluetooth2.StandInGimbal;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The action-camera remote's tilt slider: it rests at its middle, where no tilt is sent (first-commit
 * PlayerSeekListener "returns the pitch slider to its middle value of 50"; updatePitchControl: "Nothing is sent at
 * exactly the centre"). The remote opens with it there.
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePitchSliderTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theTiltSliderOpensAtItsMiddle() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:58", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeekBar slider = remote.pitchSeekBar;

        assertEquals(slider.getMax() / 2, slider.getProgress());
    }
}
