package com.calvetec.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.ble.help.BtConnectionHelpGoProFragment;
import app.ble.help.BtResetTutorialFragment;
import com.calvetec.hohempro.activity.BleConnectActivity;
import app.dialog2.PermissionDialog;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import app.bluetooth2.StandInGimbal;

/** "help" on the connect screen opens the connection help with its help page. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionHelpTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void helpOnTheConnectScreenShowsTheHelpPage() {
        // The scan ripple repeats forever: frames must wait for the clock, or setup() never returns.
        ShadowChoreographer.setPaused(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        ActivityController<BleConnectActivity> screen = Robolectric.buildActivity(BleConnectActivity.class).setup();
        BleConnectActivity connect = screen.get();
        connect.helpText.performClick();
        Intent next = Shadows.shadowOf(connect).getNextStartedActivity();
        assertEquals(GoproBleConnectionHelpActivity.class.getName(), next.getComponent().getClassName());

        screen.pause().stop();
        GoproBleConnectionHelpActivity help = Robolectric.buildActivity(GoproBleConnectionHelpActivity.class, next).setup().get();
        Fragment page = help.getSupportFragmentManager().findFragmentById(R.id.a_bch_fl_container);

        assertNotNull(page);
        assertEquals(BtConnectionHelpGoProFragment.class, page.getClass());
        assertNotNull(page.getView());
    }

    /** The bind flow's retry opens BtConnectionHelpActivity; its reconnect button asks for the Bluetooth permissions. */
    @Test
    public void reconnectOnThePlainHelpPageAsksForBluetooth() {
        BtConnectionHelpActivity help = Robolectric.buildActivity(BtConnectionHelpActivity.class).setup().get();
        Fragment page = help.getSupportFragmentManager().findFragmentById(R.id.a_bch_fl_container);
        Button reconnect = findButton(page.getView(), help.getString(R.string.HH_Ble_Connect_Title));

        reconnect.performClick();

        assertTrue("the Bluetooth permission dialog is shown", ShadowDialog.getLatestDialog() instanceof PermissionDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The product button of the GoPro help page slides the product's Bluetooth reset tutorial in. */
    @Test
    public void productButtonSlidesTheResetTutorialIn() {
        GoproBleConnectionHelpActivity help = Robolectric.buildActivity(GoproBleConnectionHelpActivity.class).setup().get();
        Fragment page = help.getSupportFragmentManager().findFragmentById(R.id.a_bch_fl_container);

        findButton(page.getView(), help.getString(R.string.HH_Ble_Help_XEOperation)).performClick();
        help.getSupportFragmentManager().executePendingTransactions();

        Fragment tutorial = help.getSupportFragmentManager().findFragmentById(R.id.a_bch_fl_container);
        assertEquals(BtResetTutorialFragment.class, tutorial.getClass());
        assertNotNull("the tutorial slides in", tutorial.getView().getAnimation());
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
