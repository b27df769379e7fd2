package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.QrcodePopupView;

/**
 * Camera remote access: the scan page shows a close button and the "can't connect" link (its text and arrow),
 * which is the tappable rl_area_can_not_connect; tapping it opens the LAN-tips page, which hides the link.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeCantConnectLinkTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theCantConnectLinkIsDrawnAndGoesAwayOnTheLanTipsPage() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        CameraScreenTest.idle(activity);
        QrcodePopupView popup = activity.getQrcodePopupView();
        assertEquals(View.VISIBLE, popup.getVisibility());
        CameraBottomBarArtTest.assertDrawn(popup, R.id.iv_qrcode_close, "close button");
        CameraBottomBarArtTest.assertDrawn(popup, R.id.iv_qrcode_right, "can't-connect arrow");
        assertTrue("can't-connect text shown", popup.findViewById(R.id.tv_qrcode_sub_content).isShown());
        // the user taps the link
        popup.findViewById(R.id.rl_area_can_not_connect).performClick();
        CameraScreenTest.idle(activity);
        assertEquals(2, popup.getStage());
        assertTrue("LAN tips shown", popup.findViewById(R.id.tv_qrcode_hint).isShown());
        assertFalse("can't-connect text still shown on the LAN tips page",
                popup.findViewById(R.id.tv_qrcode_sub_content).isShown());
        assertFalse("can't-connect arrow still shown on the LAN tips page",
                popup.findViewById(R.id.iv_qrcode_right).isShown());
    }
}
