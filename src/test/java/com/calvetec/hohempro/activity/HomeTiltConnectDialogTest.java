package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.ble.DeviceConnectionDialog;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.HomeActivity;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;

/**
 * On the home screen with a linked mode-82 gimbal, the camera button asks through the
 * connection dialog. Turning the phone to landscape first must not change that: the home's
 * orientation callback records the portrait flag (dialogAllowed), not the dialog gate.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTiltConnectDialogTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void cameraButtonAfterTurningToLandscapeStillShowsTheConnectionDialog() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);

        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:12:01", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        RemoteActivity.staticFlagA = false;
        RemoteActivity.staticFlagB = false;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull("no dialog before the tap", home.getSupportFragmentManager().findFragmentByTag("dialog"));

        // The phone is turned on its side: gravity along +x gives an orientation of 270 degrees.
        SensorEvent tilt = SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0f, 0f}).build();
        shadowSensors.sendSensorEventToListeners(tilt);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        home.findViewById(R.id.ah_iv_camera_and_bt_state).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown (next started: " + shadowOf(home).peekNextStartedActivity() + ")", dialog);
    }
}
