package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The gimbal remote's mode select: the joystick / motion / time-lapse tiles (RemoteActivity.onCreate sets
 * RemoteActivityClickListener 4/3/5 on ar_panel_select_joystick/_motion/_timelapse; showMainPanel shows
 * ar_panel_select_mode and each choice hides it) and the image-transmission panel (ar_panel_transmission,
 * ClickDispatcher 14 checks the transmission module) must show their words and work when tapped.
 * The remote's layout is still one long column (the tiles sit ~2,800 px down), so the tiles are clicked, not touched.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteModeSelectTilesTapTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static String word(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String w = word(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void modeTilesAndTransmissionPanelShowTheirWordsAndWork() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:49", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);

        for (int id : new int[] {R.id.ar_panel_select_joystick, R.id.ar_panel_select_motion,
                R.id.ar_panel_select_timelapse, R.id.ar_panel_transmission}) {
            View tile = remote.findViewById(id);
            assertTrue(remote.getResources().getResourceEntryName(id) + " shows no word", word(tile) != null);
            assertTrue(remote.getResources().getResourceEntryName(id) + " has no size", tile.getHeight() > 0);
        }

        remote.findViewById(R.id.ar_panel_transmission).performClick();
        for (int i = 0; i < 60 && !remote.containerFragment.isAdded() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            StandInGimbal.runApp(50);
        }
        assertTrue("image transmission neither opened it nor said the module is not connected",
                remote.containerFragment.isAdded() || ShadowToast.getLatestToast() != null);

        remote.findViewById(R.id.ar_panel_select_joystick).performClick();
        StandInGimbal.runApp(300);
        assertEquals(View.VISIBLE, remote.panelJoystick.getVisibility());
        assertFalse("mode tiles still shown after choosing joystick control", remote.panelSelectMode.isShown());
    }
}
