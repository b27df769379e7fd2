package com.calvetec.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import app.bluetooth2.StandInGimbal;
import gimbal.GimbalCommands;
import com.jalsanor.gopro.R;

/** With motion control started (again after a stop), the phone's rotation is streamed to the gimbal; reset recentres it. */
@RunWith(RobolectricTestRunner.class)
public class VelronorSettingsActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void startStreamsThePhonesRotationToTheGimbal() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        Shadows.shadowOf(sensors).addSensor(rotation);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:99", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        VelronorSettingsActivity activity = Robolectric.buildActivity(VelronorSettingsActivity.class).setup().get();
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0.1f, 0.2f, 0.3f, 0.9f}).build();
        Shadows.shadowOf(sensors).sendSensorEventToListeners(event);
        int before = gimbal.received.size();

        activity.findViewById(R.id.ahs_btn_start_somatosensory).performClick();
        StandInGimbal.runApp(500);
        activity.findViewById(R.id.ahs_btn_stop_somatosensory).performClick();

        assertTrue("motion frames written", gimbal.received.size() > before);

        // started again after a stop, it streams again
        StandInGimbal.runApp(200);
        before = gimbal.received.size();
        activity.findViewById(R.id.ahs_btn_start_somatosensory).performClick();
        StandInGimbal.runApp(500);
        activity.findViewById(R.id.ahs_btn_stop_somatosensory).performClick();
        assertTrue("motion frames written after a second start", gimbal.received.size() > before);
    }

    @Test
    public void aRotationEventWithFiveValuesIsTaken() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        Shadows.shadowOf(sensors).addSensor(rotation);
        VelronorSettingsActivity activity = Robolectric.buildActivity(VelronorSettingsActivity.class).setup().get();

        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{0.1f, 0.2f, 0.3f, 0.9f, -1f}).build());

        assertEquals(0.9f, activity.sensorValues[3], 0f);
    }

    @Test
    public void resetRecentresTheGimbal() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:98", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        VelronorSettingsActivity activity = Robolectric.buildActivity(VelronorSettingsActivity.class).setup().get();

        activity.findViewById(R.id.ahs_btn_reset_somatosensory).performClick();
        // the send queue writes one frame each 40 ms, so the command can wait behind tracking frames that an earlier
        // camera test's still running tracker queues
        for (int i = 0; i < 50 && gimbal.receivedWith(GimbalCommands.CMD_CENTER).isEmpty(); i++) {
            StandInGimbal.runApp(100);
        }

        assertEquals(1, gimbal.receivedWith(GimbalCommands.CMD_CENTER).size());
    }
}
