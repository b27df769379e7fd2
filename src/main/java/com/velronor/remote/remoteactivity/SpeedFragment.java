/*
 * Builds the speed page in one of two shapes depending on the host activity. Both shapes register
 * with EventBus and fill their views from EventGetMotionParams; whichever view set is bound
 * decides which views an event updates. On the RemoteActivity path, checking the enable switch
 * starts a 50 ms Timer with a sensor task. stopMotion, a pause or a DisableMotionEvent cancels
 * that timer, while onResume and onPause add and remove the rotation sensor listener.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.click.TimerActionTask;

import com.velronor.remote.R;
import com.velronor.remote.viewmodel.RemoteViewModel;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import java.util.Objects;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Speed settings for direction, pitching and roll. Three seek bars, with their labels and
 * switches, mirror the gimbal's motion parameters.
 * <p>
 * In GoproRemoteActivity the sensor enable panel and its switches are hidden but stay bound. In
 * RemoteActivity the page also has the motion switch, and the game rotation vector sensor feeds
 * the live angle read-outs there.
 */
public class SpeedFragment extends BaseSpeedFragment implements SensorEventListener
{
    public ConstraintLayout sensorPanel;
    public SwitchCompat directionSwitch;
    public SwitchCompat pitchingSwitch;
    public SwitchCompat rollSwitch;
    public View ref8View;
    /**
     * These views are filled only by onCreateView's second path; a null seekDirection is what
     * routes onEventGetMotionParams to them.
     */
    public SeekBar directionSeekBar;
    public SeekBar pitchingSeekBar;
    public SeekBar rollSeekBar;
    public AppCompatTextView directionText;
    public AppCompatTextView pitchingText;
    public AppCompatTextView rollText;
    public AppCompatImageView decreaseDirectionButton;
    public AppCompatImageView increaseDirectionButton;
    public AppCompatImageView decreasePitchingButton;
    public AppCompatImageView increasePitchingButton;
    public AppCompatImageView decreaseRollButton;
    public AppCompatImageView increaseRollButton;

    public final long currentTime = System.currentTimeMillis();
    public AppCompatImageView decreaseDirection;
    public AppCompatImageView decreasePitching;
    public AppCompatImageView decreaseRoll;
    public AppCompatImageView increaseDirection;
    public AppCompatImageView increasePitching;
    public AppCompatImageView increaseRoll;
    /**
     * Keeps sensor registration paired across resume and pause, so the listener is never
     * registered or removed twice.
     */
    public boolean sensorRegistered = false;
    public SwitchCompat switchDirection;
    /**
     * Bound only under RemoteActivity and null otherwise, which makes onPause and
     * onEventDisableMotion skip motion handling.
     */
    public SwitchCompat switchEnable;
    public SwitchCompat switchPitching;
    public SwitchCompat switchRoll;
    public Sensor sensor;
    public SensorManager sensorManager;
    public SeekBar seekDirection;
    public SeekBar seekPitching;
    public SeekBar seekRoll;
    public AppCompatTextView textDirection;
    public AppCompatTextView textPitching;
    public AppCompatTextView textRoll;
    /**
     * timer and sensorTask are created by the enable switch listener and cleared together in
     * stopMotion, under the fragment's lock.
     */
    public Timer timer;

    public TimerActionTask sensorTask;
    /**
     * Holds the latest quaternion, written under the fragment's lock in onSensorChanged.
     */
    public final float[] sensorValues = new float[4];
    /**
     * Has 16 entries, so getRotationMatrixFromVector fills it as a 4x4 matrix.
     */
    public final float[] rotationMatrix = new float[16];
    /**
     * Azimuth, pitch and roll in radians, filled by SensorManager.getOrientation.
     */
    public final float[] orientation = new float[3];
    /**
     * Set true when motion stops; the enable listener resets it to false under the lock before
     * scheduling.
     */
    public boolean motionStopped = false;
    /** Set while the gimbal is shooting; the sensor task sends no motion then. */
    public boolean isShooting = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // RemoteActivity hosts take the sensor path. Every other host falls through and is later
        // cast to the other activity type, so a host of any third type throws ClassCastException.
        if (requireActivity() instanceof RemoteActivity)
        {
            return createSensorView(inflater, container);
        }
        MediaFileUtils.logDebug("SensorFragment", "onCreateView: ");
        View root = inflater.inflate(R.layout.fragment_speed, container, false);
        RemoteViewModel viewModel = new ViewModelProvider(requireActivity()).get(RemoteViewModel.class);
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.reversionLive.observe(getViewLifecycleOwner(), new androidx.compose.runtime.livedata.l_2(this, 2));

        // The registration lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);

        ref8View = root.findViewById(R.id.ar_view_ref8);
        sensorPanel = root.findViewById(R.id.ar_panel_enable_sensor);
        directionSwitch = root.findViewById(R.id.ar_sw_direction);
        pitchingSwitch = root.findViewById(R.id.ar_sw_pitching);
        rollSwitch = root.findViewById(R.id.ar_sw_roll);

        ref8View.setVisibility(View.GONE);
        sensorPanel.setVisibility(View.GONE);
        directionSwitch.setVisibility(View.GONE);
        pitchingSwitch.setVisibility(View.GONE);
        rollSwitch.setVisibility(View.GONE);

        MediaFileUtils.logDebug("SensorFragment", "setSpeedPanel: ");

        androidx.appcompat.app.l_2 clickListener = new androidx.appcompat.app.l_2(this, 9);
        directionSeekBar = root.findViewById(R.id.ar_seekbar_direction);
        pitchingSeekBar = root.findViewById(R.id.ar_seekbar_pitching);
        rollSeekBar = root.findViewById(R.id.ar_seekbar_roll);

        directionText = root.findViewById(R.id.ar_view_direction);
        pitchingText = root.findViewById(R.id.ar_view_pitching);
        rollText = root.findViewById(R.id.ar_view_roll);

        decreaseDirectionButton = root.findViewById(R.id.ar_decrease_direction);
        increaseDirectionButton = root.findViewById(R.id.ar_increase_direction);
        decreasePitchingButton = root.findViewById(R.id.ar_decrease_pitching);
        increasePitchingButton = root.findViewById(R.id.ar_increase_pitching);
        decreaseRollButton = root.findViewById(R.id.ar_decrease_roll);
        increaseRollButton = root.findViewById(R.id.ar_increase_roll);

        directionSwitch = root.findViewById(R.id.ar_sw_direction);
        pitchingSwitch = root.findViewById(R.id.ar_sw_pitching);
        rollSwitch = root.findViewById(R.id.ar_sw_roll);
        // Motion params the host has already received are applied at once; otherwise every bar and
        // label starts at 1.
        EventGetMotionParams motionParams = ((GoproRemoteActivity) this.requireActivity()).motionParams;

        if (motionParams != null)
        {
            onEventGetMotionParams(motionParams);
        } else
        {
            directionSeekBar.setProgress(1);
            pitchingSeekBar.setProgress(1);
            rollSeekBar.setProgress(1);
            directionText.setText("1");
            pitchingText.setText("1");
            rollText.setText("1");
        }
        // One listener object, built with index 9, serves all six step buttons and the roll label.
        decreaseDirectionButton.setOnClickListener(clickListener);
        increaseDirectionButton.setOnClickListener(clickListener);
        decreasePitchingButton.setOnClickListener(clickListener);
        increasePitchingButton.setOnClickListener(clickListener);
        decreaseRollButton.setOnClickListener(clickListener);
        increaseRollButton.setOnClickListener(clickListener);
        rollText.setOnClickListener(clickListener);
        // Each seek bar listener carries its axis index: 0 for direction, 1 for pitching, 2 for
        // roll.
        directionSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 0));
        pitchingSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 1));
        rollSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 2));
        return root;
    }

    /** The page of RemoteActivity: switches, motion switch and the rotation sensor. */
    private View createSensorView(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(R.layout.fragment_speed, container, false);
        EventBus.getDefault().register(this);
        this.seekDirection = view.findViewById(R.id.ar_seekbar_direction);
        this.seekPitching = view.findViewById(R.id.ar_seekbar_pitching);
        this.seekRoll = view.findViewById(R.id.ar_seekbar_roll);
        this.textDirection = view.findViewById(R.id.ar_view_direction);
        this.textPitching = view.findViewById(R.id.ar_view_pitching);
        this.textRoll = view.findViewById(R.id.ar_view_roll);
        this.decreaseDirection = view.findViewById(R.id.ar_decrease_direction);
        this.increaseDirection = view.findViewById(R.id.ar_increase_direction);
        this.decreasePitching = view.findViewById(R.id.ar_decrease_pitching);
        this.increasePitching = view.findViewById(R.id.ar_increase_pitching);
        this.decreaseRoll = view.findViewById(R.id.ar_decrease_roll);
        this.increaseRoll = view.findViewById(R.id.ar_increase_roll);
        this.switchDirection = view.findViewById(R.id.ar_sw_direction);
        this.switchPitching = view.findViewById(R.id.ar_sw_pitching);
        this.switchRoll = view.findViewById(R.id.ar_sw_roll);
        this.switchEnable = view.findViewById(R.id.ar_sw_enable);
        // Indexes 0 to 2 set the per-axis enable flags; index 3 starts or stops the motion timer.
        this.switchDirection.setOnCheckedChangeListener(new SwitchCheckedListener(this, 0));
        this.switchPitching.setOnCheckedChangeListener(new SwitchCheckedListener(this, 1));
        this.switchRoll.setOnCheckedChangeListener(new SwitchCheckedListener(this, 2));
        this.switchEnable.setOnCheckedChangeListener(new SwitchCheckedListener(this, 3));
        androidx.appcompat.app.l_2 dispatcher = new androidx.appcompat.app.l_2(this, 10);
        RemoteActivity remote = (RemoteActivity) requireActivity();
        // Because seekDirection is already bound, seeding from gimbalState makes
        // onEventGetMotionParams update this path's views.
        if (remote.gimbalState != null) {
            onEventGetMotionParams(remote.gimbalState);
        } else {
            seekDirection.setProgress(1);
            seekPitching.setProgress(1);
            seekRoll.setProgress(1);
            this.textDirection.setText("1");
            this.textPitching.setText("1");
            this.textRoll.setText("1");
        }
        this.decreaseDirection.setOnClickListener(dispatcher);
        this.increaseDirection.setOnClickListener(dispatcher);
        this.decreasePitching.setOnClickListener(dispatcher);
        this.increasePitching.setOnClickListener(dispatcher);
        this.decreaseRoll.setOnClickListener(dispatcher);
        this.increaseRoll.setOnClickListener(dispatcher);
        this.textRoll.setOnClickListener(dispatcher);
        this.seekDirection.setOnSeekBarChangeListener(new SpeedSeekListener(this, 0));
        this.seekPitching.setOnSeekBarChangeListener(new SpeedSeekListener(this, 1));
        this.seekRoll.setOnSeekBarChangeListener(new SpeedSeekListener(this, 2));
        // getActivity() is non-null here, since requireActivity() has already succeeded above.
        SensorManager mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = mSensorManager;
        // 15 = Sensor.TYPE_GAME_ROTATION_VECTOR
        this.sensor = mSensorManager.getDefaultSensor(15);
        this.rotationMatrix[0] = 1.0f;
        this.rotationMatrix[4] = 1.0f;
        this.rotationMatrix[8] = 1.0f;
        this.rotationMatrix[12] = 1.0f;
        return view;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy and ends event delivery for both paths.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDisableMotion(DisableMotionEvent event) {
        // Only the RemoteActivity path has the enable switch; on the other path the event is
        // ignored.
        if (this.switchEnable == null) {
            return;
        }
        // setChecked(false) on a switch that is already unchecked fires no listener, so stopMotion
        // is called directly to make sure motion ends in that case too.
        this.switchEnable.setChecked(false);
        stopMotion();
        this.motionStopped = true;
    }

    public final void stopMotion() {
        // The fragment's lock keeps this from interleaving with the enable listener scheduling a
        // task.
        synchronized (this) {
            if (this.timer != null) {
                // motionStopped is set here only when a timer existed.
                this.motionStopped = true;
                this.timer.cancel();
                this.timer = null;
            }
            if (this.sensorTask != null) {
                this.sensorTask.cancel();
                this.sensorTask = null;
            }
        }
        ((RemoteActivity) this.getActivity()).trackEnabled = true;
    }

    /**
     * This runs on the main thread because it writes to views. A switch is checked only when its
     * flag equals 1; any other value unchecks it. The GoproRemoteActivity page shows the sensor
     * speeds, the RemoteActivity page the motion speeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMotionParams(EventGetMotionParams event)
    {
        Objects.toString(event);
        // The base fields are written before any view, so they hold the latest event values
        // whichever path runs.
        this.directionMode = event.speedDirection;
        this.rollValue = event.speedPitching;
        this.directionValue = event.speedRoll;
        this.directionEnabled = event.openDirection;
        this.pitchingEnabled = event.openPitching;
        this.rollEnabled = event.openRoll;
        this.directionProgress = event.sensorDirection;
        this.pitchingProgress = event.sensorPitching;
        this.rollProgress = event.sensorRoll;
        // A non-null seekDirection marks the RemoteActivity path; returning early keeps the other
        // path's views, which are null there, from being touched.
        if (this.seekDirection != null) {
            this.seekDirection.setProgress(this.directionMode);
            this.seekPitching.setProgress(event.speedPitching);
            this.seekRoll.setProgress(event.speedRoll);
            this.textDirection.setText("" + event.speedDirection);
            this.textPitching.setText("" + event.speedPitching);
            this.textRoll.setText("" + event.speedRoll);
            this.switchPitching.setChecked(event.openPitching == 1);
            this.switchRoll.setChecked(event.openRoll == 1);
            this.switchDirection.setChecked(event.openDirection == 1);
            return;
        }
        // On the other path, all three bars and labels come from the sensor fields instead of the
        // speed fields.
        this.directionSeekBar.setProgress(event.sensorDirection);
        this.pitchingSeekBar.setProgress(event.sensorPitching);
        this.rollSeekBar.setProgress(event.sensorRoll);
        this.directionText.setText(event.sensorDirection + "");
        this.pitchingText.setText(event.sensorPitching + "");
        this.rollText.setText(event.sensorRoll + "");
        this.pitchingSwitch.setChecked(event.openPitching == 1);
        this.rollSwitch.setChecked(event.openRoll == 1);
        this.directionSwitch.setChecked(event.openDirection == 1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is removed only if it was registered, which keeps sensorRegistered in step
        // with the manager.
        if (this.sensor != null && this.sensorRegistered) {
            this.sensorManager.unregisterListener(this);
            this.sensorRegistered = false;
        }
        // Leaving the RemoteActivity page always turns the enable switch off and stops motion.
        if (this.switchEnable != null) {
            this.switchEnable.setChecked(false);
            stopMotion();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is registered only when a sensor exists; without a game rotation vector
        // sensor, the page runs without live angles.
        if (this.sensor != null && !this.sensorRegistered) {
            this.sensorManager.registerListener(this, this.sensor, 2);
            this.sensorRegistered = true;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        if (event != null) {
            // Copies the first four raw values; arraycopy throws if event.values has fewer than
            // four entries.
            System.arraycopy(event.values, 0, this.sensorValues, 0, 4);
            // The rotation matrix is rebuilt first because getOrientation reads from it.
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
            float[] quaternion = new float[4];
            SensorManager.getQuaternionFromVector(quaternion, event.values);
            SensorManager.getOrientation(this.rotationMatrix, this.orientation);
            // Only the quaternion copy is locked; it overwrites the raw copy above with values in
            // w, x, y, z order.
            synchronized (this) {
                System.arraycopy(quaternion, 0, this.sensorValues, 0, 4);
            }
            long delta = currentTime - this.currentTime;
            if (delta > ((long) 300)) {
                RemoteActivity remoteActivity = (RemoteActivity) getActivity();
                float[] fArr = this.orientation;
                float value0 = fArr[0];
                float value1 = fArr[1];
                float value2 = fArr[2];
                RemoteActivity tag = remoteActivity;
                // Radians become whole degrees, truncated toward zero; for example, a pitch of 0.5
                // rad is 28.6° and shows as 28°.
                int degree0 = (int) Math.toDegrees((double) value0);
                int degree1 = (int) Math.toDegrees((double) value1);
                int degree2 = (int) Math.toDegrees((double) value2);
                // Writes to the activity's own labels, not this fragment's; azimuth goes to
                // direction, pitch to pitching and roll to roll.
                tag.pitchingText.setText(degree1 + "°");
                tag.directionText.setText(degree0 + "°");
                tag.rollText.setText(degree2 + "°");
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
