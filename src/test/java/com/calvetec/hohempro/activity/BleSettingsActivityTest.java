package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import logging.PreferencesUtils;
import app.bluetooth2.StandInGimbal;

/** The BLE link settings save the send speed and the auto HID switch. */
@RunWith(RobolectricTestRunner.class)
public class BleSettingsActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void saveStoresTheSpeedAndTheSwitchStoresAutoHid() {
        BleSettingsActivity activity = Robolectric.buildActivity(BleSettingsActivity.class).setup().get();
        assertEquals("50", activity.speedEditText.getText().toString());

        activity.speedEditText.setText("80");
        activity.saveButton.performClick();
        activity.speedSwitch.setPressed(true);
        activity.speedSwitch.setChecked(true);

        assertEquals(80, PreferencesUtils.getIntPref(activity, 50, "BLE_SEND_SPEED"));
        assertTrue(PreferencesUtils.getBooleanPref(activity, "AUTO_HID", false));
    }

    @Test
    public void saveWithTheSpeedClearedKeepsTheSavedSpeed() {
        BleSettingsActivity activity = Robolectric.buildActivity(BleSettingsActivity.class).setup().get();
        activity.speedEditText.setText("80");
        activity.saveButton.performClick();

        activity.speedEditText.setText("");
        activity.saveButton.performClick();

        assertEquals(80, PreferencesUtils.getIntPref(activity, 50, "BLE_SEND_SPEED"));
    }
}
