package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.solvifen.swiss.provide.enums.ANSLevel;
import com.solvifen.swiss.sdk.MicAccessory;

import im.MicRouting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The wireless mic's rules: what reaches it, and when. */
@RunWith(RobolectricTestRunner.class)
public class MicRulesTest {

    private final MicController mic = MicManager.controller;

    @Before
    public void startTheMicLink() {
        Application app = RuntimeEnvironment.getApplication();
        mic.connectMic(app);
        MicRouting.ansLevel = ANSLevel.CLOSE;
    }

    @After
    public void unplug() {
        MicAccessory.setConnected(false);
    }

    @Test
    public void settingsReachTheMicOnlyWhileOneIsConnected() {
        mic.setLevel(2);
        assertEquals(ANSLevel.CLOSE, MicRouting.ansLevel);
        assertTrue("without a mic the phone records", mic.isPhoneMicOpen());
        assertFalse(mic.isMicEnabled());

        MicAccessory.setConnected(true);
        mic.setLevel(2);
        assertEquals(ANSLevel.MEDIUM, MicRouting.ansLevel);
        assertTrue(mic.isMicEnabled());
        assertFalse("with a mic the phone mic is off unless chosen", mic.isPhoneMicOpen());
    }

    @Test
    public void aConnectedMicFollowsTheAppToTheBackgroundAndBack() {
        MicAccessory.setConnected(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MicRouting.foreground);
        screen.pause().stop();
        assertFalse(MicRouting.foreground);
    }
}
