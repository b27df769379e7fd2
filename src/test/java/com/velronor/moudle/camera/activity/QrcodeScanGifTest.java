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
 * Camera remote access: the scan page shows the QR code; the network GIF belongs to the LAN-tips page
 * (rl_qrcode_gif, hidden by showScanStage) and is not shown next to the QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanGifTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theScanPageShowsNoNetworkGif() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        CameraScreenTest.idle(activity);
        QrcodePopupView popup = activity.getQrcodePopupView();
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertTrue("QR code shown", popup.findViewById(R.id.iv_qrcode).isShown());
        assertFalse("network GIF shown on the scan page", popup.findViewById(R.id.iv_qrcode_gif).isShown());
    }
}
