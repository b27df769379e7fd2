package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: teaching / demo video playback. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    @Test
    public void playsTheAddressItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("address", "file:///sdcard/DCIM/demo.mp4");
        try (ActivityController<ExoPlayerActivity> controller =
                     Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup()) {
            ExoPlayerActivity activity = controller.get();
            assertEquals("file:///sdcard/DCIM/demo.mp4",
                    activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        }
    }

    @Test
    public void startsAtThePositionItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class)
                .putExtra("address", "file:///sdcard/DCIM/demo.mp4").putExtra("position", 42_000L);
        try (ActivityController<ExoPlayerActivity> controller =
                     Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup()) {
            assertEquals(42_000L, controller.get().player.getCurrentPosition());
        }
    }

    @Test
    public void withoutAnAddressNoPlayerIsBuilt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerActivity.class);
        try (ActivityController<ExoPlayerActivity> controller =
                     Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup()) {
            assertNull(controller.get().player);
        }
    }
}
