/*
 * Speed panel for a GoPro remote screen with a seek bar, a value label, minus and plus buttons and
 * an enable switch for each of three axes. On creation it shows the motion params cached on
 * GoproRemoteActivity, or 1 for every axis when none are cached. After that, EventBus events on
 * the main thread update the params or disable motion. A rotation sensor is registered in onResume
 * and unregistered in onStop. Its readings become orientation angles in degrees, written into the
 * activity's text views. stopMotionController cancels the timer and the task under the fragment's
 * lock and sets the activity's pendingFlag.
 */
package com.velronor.remote.remoteactivity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.click.TimerActionTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;

import com.jalsanor.gopro.activity.ClickDispatcher;
import com.velronor.remote.viewmodel.RemoteViewModel;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class GoproSpeedFragment extends BaseSpeedFragment implements SensorEventListener {
    public AppCompatImageView decreaseDirectionButton;
    public AppCompatImageView decreasePitchingButton;
    public AppCompatImageView decreaseRollButton;
    public AppCompatTextView directionText;
    public SeekBar directionSeekBar;

    public SwitchCompat directionSwitch;
    /**
     * Cancelled and cleared together with timer inside stopMotionController.
     */
    public TimerActionTask task;
    public Sensor rotationSensor;
    public AppCompatImageView increaseDirectionButton;
    public AppCompatImageView increasePitchingButton;
    public AppCompatImageView increaseRollButton;
    public AppCompatTextView pitchingText;
    public SeekBar pitchingSeekBar;
    public SwitchCompat pitchingSwitch;
    public AppCompatTextView rollText;
    public SeekBar rollSeekBar;
    public SensorManager sensorManager;
    public SwitchCompat rollSwitch;
    public boolean sensorRegistered;
    /**
     * Guarded by the fragment's monitor; stopMotionController cancels and nulls it.
     */
    public Timer timer;
    /**
     * Construction time; onSensorChanged updates no labels until more than 300 ms have passed
     * since then.
     */
    public final long creationTime;
    /**
     * First filled with four sensor readings, then overwritten with the quaternion (w, x, y, z)
     * of the rotation vector.
     */
    public final float[] sensorValues;
    /**
     * A 16-element array is the 4x4 form that getRotationMatrixFromVector and getOrientation both
     * accept.
     */
    public final float[] rotationMatrix;
    /**
     * Filled by getOrientation with azimuth, pitch and roll in radians, in that order.
     */
    public final float[] orientationAngles;
    /**
     * Set by the disable event, and by stopMotionController when a timer was running.
     */
    public boolean motionDisabled;
    /** Set while the gimbal is shooting; the sensor task sends no motion then. */
    public boolean isShooting = false;


    public GoproSpeedFragment() {
        this.creationTime = System.currentTimeMillis();
        this.sensorRegistered = false;
        this.sensorValues = new float[4];
        this.rotationMatrix = new float[16];
        this.orientationAngles = new float[3];
        this.motionDisabled = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MediaFileUtils.log("GoproSpeedFragment", "onCreateView: ");
        View inflate = inflater.inflate(com.velronor.remote.R.layout.fragment_speed_gopro, container, false);
        RemoteViewModel remoteViewModel = new ViewModelProvider(requireActivity()).get(RemoteViewModel.class);
        remoteViewModel.reversionLive.observe(getViewLifecycleOwner(), new androidx.compose.runtime.livedata.l_2(this, 1));

        // EventBus throws if a subscriber registers twice, so registration happens only when the
        // fragment is not already registered; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MediaFileUtils.log("GoproSpeedFragment", "setSpeedPanel: ");
        this.directionSeekBar = (SeekBar) inflate.findViewById(com.velronor.remote.R.id.ar_seekbar_direction);
        this.pitchingSeekBar = (SeekBar) inflate.findViewById(com.velronor.remote.R.id.ar_seekbar_pitching);
        this.rollSeekBar = (SeekBar) inflate.findViewById(com.velronor.remote.R.id.ar_seekbar_roll);

        this.directionText = (AppCompatTextView) inflate.findViewById(com.velronor.remote.R.id.ar_view_direction);
        this.pitchingText = (AppCompatTextView) inflate.findViewById(com.velronor.remote.R.id.ar_view_pitching);
        this.rollText = (AppCompatTextView) inflate.findViewById(com.velronor.remote.R.id.ar_view_roll);

        this.decreaseDirectionButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_decrease_direction);
        this.increaseDirectionButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_increase_direction);
        this.decreasePitchingButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_decrease_pitching);
        this.increasePitchingButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_increase_pitching);
        this.decreaseRollButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_decrease_roll);
        this.increaseRollButton = (AppCompatImageView) inflate.findViewById(com.velronor.remote.R.id.ar_increase_roll);

        this.directionSwitch = (SwitchCompat) inflate.findViewById(com.velronor.remote.R.id.ar_sw_direction);
        this.pitchingSwitch = (SwitchCompat) inflate.findViewById(com.velronor.remote.R.id.ar_sw_pitching);
        this.rollSwitch = (SwitchCompat) inflate.findViewById(com.velronor.remote.R.id.ar_sw_roll);
        // Index 0, 1 and 2 select direction, pitching and roll in SpeedCheckedListener.
        this.directionSwitch.setOnCheckedChangeListener(new SpeedCheckedListener(this, 0));
        this.pitchingSwitch.setOnCheckedChangeListener(new SpeedCheckedListener(this, 1));
        this.rollSwitch.setOnCheckedChangeListener(new SpeedCheckedListener(this, 2));
        // One dispatcher serves all six step buttons and the roll label.
        ClickDispatcher clickDispatcher = new ClickDispatcher(this, 13);
        // The cast requires the host activity to be a GoproRemoteActivity. Params already cached
        // there are applied through the same handler that bus events use.
        EventGetMotionParams eventGetMotionParams = ((GoproRemoteActivity) requireActivity()).motionParams;
        if (eventGetMotionParams != null) {
            // The switch listeners are attached by now, so each setChecked that changes a switch's
            // state also calls scheduleUpdate. The seek bar listeners are attached later, so these
            // setProgress calls do not reach them.
            onEventGetMotionParams(eventGetMotionParams);
        } else {
            this.directionSeekBar.setProgress(1);
            this.pitchingSeekBar.setProgress(1);
            this.rollSeekBar.setProgress(1);
            this.directionText.setText("1");
            this.pitchingText.setText("1");
            this.rollText.setText("1");
        }

        this.decreaseDirectionButton.setOnClickListener(clickDispatcher);
        this.increaseDirectionButton.setOnClickListener(clickDispatcher);
        this.decreasePitchingButton.setOnClickListener(clickDispatcher);
        this.increasePitchingButton.setOnClickListener(clickDispatcher);
        this.decreaseRollButton.setOnClickListener(clickDispatcher);
        this.increaseRollButton.setOnClickListener(clickDispatcher);
        this.rollText.setOnClickListener(clickDispatcher);
        this.directionSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 0));
        this.pitchingSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 1));
        this.rollSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 2));


        this.sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Returns null when the device lacks this sensor; onResume and onStop both check for null.
        this.rotationSensor = this.sensorManager.getDefaultSensor(15);
        rotationMatrix[0] = 1.0f;
        rotationMatrix[4] = 1.0f;
        rotationMatrix[8] = 1.0f;
        rotationMatrix[12] = 1.0f;

        return inflate;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaFileUtils.log("GoproSpeedFragment", "onDestroy: ");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MediaFileUtils.log("GoproSpeedFragment", "onDestroyView: ");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDisableMotion(DisableMotionEvent eventDisableMotion) {
        stopMotionController();
        this.motionDisabled = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMotionParams(EventGetMotionParams eventGetMotionParams) {
        StringBuilder sb = new StringBuilder("onEventGetMotionParams: event = ");
        sb.append(eventGetMotionParams);
        MediaFileUtils.log("GoproSpeedFragment", sb.toString());

        int i = eventGetMotionParams.speedDirection;
        this.directionMode = i;
        this.rollValue = eventGetMotionParams.speedPitching;
        this.directionValue = eventGetMotionParams.speedRoll;
        this.directionEnabled = eventGetMotionParams.openDirection;
        this.pitchingEnabled = eventGetMotionParams.openPitching;
        this.rollEnabled = eventGetMotionParams.openRoll;

        this.directionProgress = eventGetMotionParams.sensorDirection;
        this.pitchingProgress = eventGetMotionParams.sensorPitching;
        this.rollProgress = eventGetMotionParams.sensorRoll;

        // SeekBar.setProgress clamps values outside the bar's range, but the labels below show the
        // raw numbers.
        this.directionSeekBar.setProgress(i);
        this.pitchingSeekBar.setProgress(eventGetMotionParams.speedPitching);
        this.rollSeekBar.setProgress(eventGetMotionParams.speedRoll);

        AppCompatTextView appCompatTextView = this.directionText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(eventGetMotionParams.speedDirection);
        appCompatTextView.setText(sb2.toString());

        this.pitchingText.setText(eventGetMotionParams.speedPitching + "");
        this.rollText.setText(eventGetMotionParams.speedRoll + "");

        // A switch is on only for a value of exactly 1; 0, 2 or any other value turns it off.
        this.pitchingSwitch.setChecked(eventGetMotionParams.openPitching == 1);
        this.rollSwitch.setChecked(eventGetMotionParams.openRoll == 1);
        this.directionSwitch.setChecked(eventGetMotionParams.openDirection == 1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MediaFileUtils.log("GoproSpeedFragment", "onPause: ");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MediaFileUtils.log("GoproSpeedFragment", "onResume: ");
        Sensor sensor = this.rotationSensor;
        // sensorRegistered prevents a second registration if onResume runs again before onStop.
        if (sensor != null && !this.sensorRegistered) {
            this.sensorManager.registerListener(this, sensor, 2);
            this.sensorRegistered = true;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Read first, so the 300 ms gate measures from the moment the event arrived.
        long currentTimeMillis = System.currentTimeMillis();
        if (sensorEvent != null) {
            // Copies four values, so the event must hold at least four.
            System.arraycopy(sensorEvent.values, 0, this.sensorValues, 0, 4);
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
            float[] quaternion = new float[4];
            SensorManager.getQuaternionFromVector(quaternion, sensorEvent.values);
            SensorManager.getOrientation(this.rotationMatrix, this.orientationAngles);
            // Uses the same monitor as stopMotionController, so the quaternion write does not
            // overlap with the timer and task teardown.
            synchronized (this) {
                System.arraycopy(quaternion, 0, this.sensorValues, 0, 4);
            }

            // An event 250 ms after construction updates nothing; one 301 ms after construction
            // updates all three labels.
            if (currentTimeMillis - this.creationTime > 300) {
                // The labels written here belong to the activity, not the fragment, and the cast
                // requires a GoproRemoteActivity.
                GoproRemoteActivity goproRemoteActivity = (GoproRemoteActivity) getActivity();
                // Converting to degrees and then to int truncates toward zero. For example, 0.5
                // rad becomes 28.65 degrees and is shown as 28.
                int azimuth = (int) Math.toDegrees(this.orientationAngles[0]);
                int pitch = (int) Math.toDegrees(this.orientationAngles[1]);
                int roll = (int) Math.toDegrees(this.orientationAngles[2]);
                goproRemoteActivity.pitchingText.setText(pitch + "\u00b0");
                goproRemoteActivity.directionText.setText(azimuth + "\u00b0");
                goproRemoteActivity.rollText.setText(roll + "\u00b0");
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaFileUtils.log("GoproSpeedFragment", "onStop: ");
        // Timers stop whenever the fragment stops, not only on DisableMotionEvent.
        stopMotionController();
        // The listener is unregistered only if onResume registered it, and the flag is reset so
        // the next onResume registers again.
        if (this.rotationSensor != null && this.sensorRegistered) {
            this.sensorManager.unregisterListener(this);
            this.sensorRegistered = false;
        }
    }

    /**
     * The timer and the task are cancelled and nulled under the fragment's lock, and
     * motionDisabled is set only when a timer existed. pendingFlag is then set on the activity
     * outside the lock in every case. requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    public final void stopMotionController() {
        MediaFileUtils.log("GoproSpeedFragment", "stopMotionController: ");
        synchronized (this) {
            if (this.timer != null) {
                this.motionDisabled = true;
                this.timer.cancel();
                this.timer = null;
            }
            if (this.task != null) {
                this.task.cancel();
                this.task = null;
            }
        }
        ((GoproRemoteActivity) requireActivity()).pendingFlag = true;
    }
}
