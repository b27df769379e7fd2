package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's flash popup shows each flash option and marks the one in use. */
@RunWith(RobolectricTestRunner.class)
public class FlashPopupLookTest {

    /** The colour a user sees in the middle of the button's image (0 when it shows none), read from the image file it was made from. */
    private static int look(ImageView button) throws java.io.IOException {
        Drawable d = button.getDrawable();
        if (d == null) {
            return 0;
        }
        int resId = org.robolectric.Shadows.shadowOf(d).getCreatedFromResId();
        try (java.io.InputStream in = button.getResources().openRawResource(resId)) {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(in);
            return image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    @Test
    public void choosingAFlashOptionShowsWhichOneIsOn() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.PICTURE, true, true);

        // tap the flash item (type 3) of the left column
        CameraSettingsPanelTest.tap(activity, 3);

        assertNotNull("the flash popup did not open", activity.getZoomController());
        View popup = activity.getZoomController().getContentView();
        ImageView off = popup.findViewById(R.id.v_popup_flash_iv_off);
        ImageView on = popup.findViewById(R.id.v_popup_flash_iv_on);
        ImageView auto = popup.findViewById(R.id.v_popup_flash_iv_auto);
        ImageView light = popup.findViewById(R.id.v_popup_flash_iv_light);
        for (ImageView button : new ImageView[] {off, on, auto, light}) {
            assertNotNull("a flash option shows no icon: " + activity.getResources().getResourceEntryName(button.getId()), button.getDrawable());
        }

        // the camera starts with flash off: its option is the marked one
        int offChosen = look(off);
        int onNotChosen = look(on);
        assertNotEquals("the flash-on option looks chosen while flash is off", offChosen, onNotChosen);

        on.performClick();
        CameraScreenTest.idle(activity);
        assertNotEquals("tapping flash-on does not mark it", onNotChosen, look(on));
        assertNotEquals("flash-off still looks chosen after flash-on was picked", offChosen, look(off));

        light.performClick();
        CameraScreenTest.idle(activity);
        assertNotEquals("tapping the torch option does not mark it", look(on), look(light));
        activity.releaseServices();
    }
}
