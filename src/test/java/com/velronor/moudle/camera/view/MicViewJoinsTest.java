package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.Switch;
import app.core.MicManager;
import com.solvifen.swiss.provide.enums.State;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.R;
import im.MicRouting;
import logging.PreferencesUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The switches of the camera's mic panel (MicView) and what they hand on. */
@RunWith(RobolectricTestRunner.class)
public class MicViewJoinsTest {

    @After
    public void unplug() {
        MicAccessory.setConnected(false);
    }

    /** A mic is connected and the camera's settings bar opens its mic panel. */
    private static MicView openMicPanel(Application app) {
        MicManager.controller.connectMic(app);
        MicAccessory.setConnected(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsBarLayout bar = new SettingsBarLayout(activity);
        activity.setContentView(bar);
        bar.findViewById(R.id.rl_mic).performClick();
        return bar.micView;
    }

    @Test
    public void turningThePhoneMicOnTurnsTheMusicMixOffAndOffAgainBringsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        MicView micView = openMicPanel(app);
        micView.setMusicEnabled(true);
        assertEquals(State.OPEN, MicRouting.musicMix);

        Switch phoneSwitch = micView.phoneSwitch;
        phoneSwitch.setPressed(true);
        phoneSwitch.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(State.CLOSE, MicRouting.musicMix);
        assertEquals("1", PreferencesUtils.getStringPref(app, "MUSIC_PROGRESS_STATE", null));

        phoneSwitch.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals(State.OPEN, MicRouting.musicMix);
    }

    @Test
    public void turningThePhoneMicOffLeavesAMusicMixTurnedOnMeanwhileOn() {
        Application app = RuntimeEnvironment.getApplication();
        MicView micView = openMicPanel(app);
        Switch phoneSwitch = micView.phoneSwitch;
        phoneSwitch.setPressed(true);
        phoneSwitch.setChecked(true);
        micView.setMusicEnabled(true);

        phoneSwitch.setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals(State.OPEN, MicRouting.musicMix);
        assertEquals("2", PreferencesUtils.getStringPref(app, "MUSIC_PROGRESS_STATE", null));
    }
}
