package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.BilocationView;

/**
 * Clone shots (BilocationView): the close buttons, count arrow and shutter are drawn; the count picker
 * (rl_count_data), the saving spinner (rl_loading) and the shutter (rl_main_operation) are shown and hidden with the
 * panels the code toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneShotPanelsTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    @Test
    public void theCloneViewShowsEachPanelInItsTurn() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // Not idled while the count picker shows (CameraScreenTest.job31: its endless list is never measured to an end).
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.BILOCATION);
        BilocationView view = activity.getBilocationView();
        assertTrue("clone view shown", view.isShown());
        CameraBottomBarArtTest.assertDrawn(view, R.id.iv_lan_closed, "landscape close button");
        CameraBottomBarArtTest.assertDrawn(view, R.id.iv_pro_closed, "portrait close button");
        CameraBottomBarArtTest.assertDrawn(view, R.id.iv_bilocation_down, "count arrow");
        CameraBottomBarArtTest.assertDrawn(view, R.id.iv_bilocation_operation, "shutter");
        assertFalse("saving spinner shown before any shot", view.findViewById(R.id.iv_loading).isShown());
        // the reference line shows, the count picker does not; a tap on the count row swaps them, a second tap back
        assertTrue(view.findViewById(R.id.tv_reference_line).isShown());
        assertFalse("count picker shown with the reference line", view.getDiscreteScrollView().isShown());
        view.findViewById(R.id.rl_item_bilocation_count).performClick();
        assertTrue("count picker not shown after the count row tap", view.getDiscreteScrollView().isShown());
        view.findViewById(R.id.rl_item_bilocation_count).performClick();
        assertFalse(view.getDiscreteScrollView().isShown());
        // the shots are taken and stitched (as in CameraScreenTest.job31): the shutter is gone with its panel
        view.findViewById(R.id.iv_bilocation_operation).performClick();
        for (int i = 0; i < view.getTotalCount(); i++) {
            File photo = new File(app.getCacheDir(), "clone" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            view.onImageCaptured(photo.getPath());
        }
        for (int i = 0; i < 200 && !view.getMDispatchHandler().hasMessages(view.getOVER_ACTION()); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view.getRlMainOperation().getVisibility());
        assertFalse("shutter still shown after the shots", view.findViewById(R.id.iv_bilocation_operation).isShown());
        assertFalse("saving spinner still shown", view.findViewById(R.id.iv_loading).isShown());
    }
}
