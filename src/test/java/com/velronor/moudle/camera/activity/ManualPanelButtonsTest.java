package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraManualView2;

/**
 * The camera's second manual panel: its EV minus/plus buttons are only clicked, enabled (auto) / disabled
 * (manual) and dimmed by CameraManualView2.setManualMode, so the layout draws them, differently when disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualPanelButtonsTest {

    @Test
    public void theEvButtonsAreDrawnAndLookDisabledInManualMode() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.idle(activity);
        tap(activity, 5);
        CameraScreenTest.idle(activity);
        CameraManualView2 panel = activity.cameraManualView2;
        assertTrue("manual panel shown", panel.isShown());
        CameraBottomBarArtTest.assertDrawn(panel, R.id.view_cm2_iv_decrease, "EV minus button");
        CameraBottomBarArtTest.assertDrawn(panel, R.id.view_cm2_iv_increase, "EV plus button");
        panel.setManualMode(false);
        Drawable autoLook = panel.increaseButton.getDrawable().getCurrent();
        panel.setManualMode(true);
        assertTrue(!panel.increaseButton.isEnabled());
        assertNotSame("the disabled EV plus button looks the same as the usable one", autoLook,
                panel.increaseButton.getDrawable().getCurrent());
    }
}
