package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ImageView;

import com.calvetec.hohempro.activity.BootVideoActivity;
import com.jalsanor.gopro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The intro video's play button shows play while stopped and pause once the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class BootVideoPlayIconTest {

    /** The colour a user sees in the middle of the icon, read from the image file it was made from. */
    private static int look(ImageView icon) throws java.io.IOException {
        int resId = org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
        try (java.io.InputStream in = icon.getResources().openRawResource(resId)) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(in);
            return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    @Test
    public void thePlayButtonShowsWhetherTappingPlaysOrPauses() throws Exception {
        BootVideoActivity boot = Robolectric.buildActivity(BootVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView play = boot.findViewById(R.id.iv_play);

        // a tap on the video shows its controls: the icon offers play
        boot.findViewById(R.id.rl_item_main).performClick();
        ShadowLooper.idleMainLooper();
        if (play.getVisibility() != View.VISIBLE) {
            // the controls were up already and that tap hid them
            boot.findViewById(R.id.rl_item_main).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals("jc_play_normal", boot.getResources().getResourceEntryName(
                org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId()));
        int offersPlay = look(play);

        // a tap on it starts the video: the icon now offers pause
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("jc_pause_normal", boot.getResources().getResourceEntryName(
                org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId()));
        assertNotEquals("the pause icon looks the same as the play icon", offersPlay, look(play));
    }
}
