package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Once a gimbal links, the launcher home shows its open-camera button (it opens the camera); the button reads
 * the enter-camera word, not the layout's placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOpenCameraWordsTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theOpenCameraButtonReadsEnterCamera() {
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        new StandInGimbal("AA:BB:CC:00:20:06", "Test Gimbal").linkApp();

        TextView openCamera = home.findViewById(R.id.home_open_camera);
        assertTrue("open camera shown", openCamera.isShown());
        assertEquals(home.getString(R.string.gopro_enter_camera), openCamera.getText().toString());
    }
}
