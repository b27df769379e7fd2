/*
 * Settings screen that reads the game rotation vector sensor. It registers for updates at UI rate
 * while resumed and unregisters on pause, and sensorRegistered keeps either step from running
 * twice. Each event is copied into sensorValues, turned into a rotation matrix and then into yaw,
 * pitch and roll in orientation. The start, stop and reset buttons are given click listeners built
 * with an index, and the first two also receive this activity.
 */
package com.calvetec.app.activity;

import app.click.MenuClickListener;
import app.click.RepeatClickListener;
import app.click.TimerActionTask;
import app.camera.Logger2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;

import java.util.Timer;

public class VelronorSettingsActivity extends BaseActivity implements SensorEventListener {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_velronor_settings;
    }

    public SensorManager sensorManager;
    public Sensor sensor;
    public boolean sensorRegistered = false;
    /**
     * Receives a copy of each event's values, which onSensorChanged reads as x, y, z and w.
     */
    public final float[] sensorValues = new float[4];
    /**
     * With sixteen entries, getRotationMatrixFromVector fills a 4x4 matrix rather than a 3x3 one.
     */
    public final float[] rotationMatrix = new float[16];
    /**
     * Holds yaw, pitch and roll in radians, as getOrientation fills them.
     */
    public final float[] orientation = new float[3];


    public static final int DEFAULT_MODE = 0;
    public Timer timer;
    public boolean running = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView sensorDataView = (TextView) findViewById(R.id.ahs_tv_sensor_data);
        findViewById(R.id.ahs_btn_start_somatosensory).setOnClickListener(new RepeatClickListener(this, 0));
        findViewById(R.id.ahs_btn_stop_somatosensory).setOnClickListener(new RepeatClickListener(this, 1));
        findViewById(R.id.ahs_btn_reset_somatosensory).setOnClickListener(new MenuClickListener(0));


        // sensor
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without this sensor, which is why onResume and
        // onPause check sensor before using the manager.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);

        rotationMatrix[0] = 1.0f;
        rotationMatrix[4] = 1.0f;
        rotationMatrix[8] = 1.0f;
        rotationMatrix[12] = 1.0f;
    }

    public final TimerActionTask sensorPollTask = new TimerActionTask(this, 0);

    @Override
    public final void onPause() {
        super.onPause();

        if (null != sensor) {
            if (sensorRegistered) {
                sensorManager.unregisterListener(this);
                sensorRegistered = false;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (null != sensor && !sensorRegistered) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            sensorRegistered = true;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        if (null == event) return;
        // Copies the values because the framework may reuse the event object for later events.
        System.arraycopy(event.values, 0, sensorValues, 0, Math.min(event.values.length, sensorValues.length));

        // The matrix is built straight from event.values, and getOrientation then reads that
        // matrix to fill yaw, pitch and roll.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float x = sensorValues[0];
        float y = sensorValues[1];
        float z = sensorValues[2];
        float w = sensorValues[3];

        float yaw = orientation[0];
        float pitch = orientation[1];
        float roll = orientation[2];

        synchronized (Logger2.class) {
        }

    }


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
