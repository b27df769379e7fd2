package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.ActivatiSteadyXActivity;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While the gimbal is being activated the screen shows its progress ring (hideSystemUi spins iv_activition_progress). */
@RunWith(RobolectricTestRunner.class)
public class ActivationProgressArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theActivationScreenShowsItsProgressRing() {
        new StandInGimbal("AA:BB:CC:00:16:91", "GoPro Fluid Pro AI").linkApp();
        ActivatiSteadyXActivity activity = Robolectric.buildActivity(ActivatiSteadyXActivity.class).setup().get();
        StandInGimbal.runApp(300);

        ImageView ring = activity.findViewById(R.id.iv_activition_progress);
        assertTrue("progress ring shown", ring.isShown());
        assertNotNull("progress ring has an image", ring.getDrawable());
    }
}
