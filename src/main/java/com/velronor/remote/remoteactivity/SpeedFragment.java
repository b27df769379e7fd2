package com.velronor.remote.remoteactivity;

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

import com.velronor.remote.R;
import com.velronor.remote.viewmodel.RemoteViewModel;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Speed settings for direction, pitching and roll. The sensor enable panel and its switches are
 * hidden here but stay bound.
 */
public class SpeedFragment extends BaseSpeedFragment
{
    public ConstraintLayout sensorPanel;
    public SwitchCompat directionSwitch;
    public SwitchCompat pitchingSwitch;
    public SwitchCompat rollSwitch;
    public View ref8View;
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MediaFileUtils.logDebug("SensorFragment", "onCreateView: ");
        View root = inflater.inflate(R.layout.fragment_speed, container, false);
        RemoteViewModel viewModel = new ViewModelProvider(requireActivity()).get(RemoteViewModel.class);
        // Observing with the view lifecycle owner ties the observer to this view's lifetime.
        viewModel.reversionLive.observe(getViewLifecycleOwner(), new androidx.compose.runtime.livedata.l_2(this, 2));

        // This registration is undone in onDestroy().
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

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
        // The host must be a GoproRemoteActivity, or this cast throws ClassCastException.
        EventGetMotionParams motionParams = ((GoproRemoteActivity) this.requireActivity()).motionParams;

        // Stored motion parameters fill the UI through the event handler. Without them, every axis
        // starts at 1.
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
        // One listener serves all six step buttons and the roll text.
        decreaseDirectionButton.setOnClickListener(clickListener);
        increaseDirectionButton.setOnClickListener(clickListener);
        decreasePitchingButton.setOnClickListener(clickListener);
        increasePitchingButton.setOnClickListener(clickListener);
        decreaseRollButton.setOnClickListener(clickListener);
        increaseRollButton.setOnClickListener(clickListener);
        rollText.setOnClickListener(clickListener);
        // The index given to each seek bar listener selects the axis it writes.
        directionSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 0));
        pitchingSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 1));
        rollSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener2(this, 2));
        return root;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread because it writes to views. A switch is checked only when its
     * flag equals 1; any other value unchecks it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetMotionParams(EventGetMotionParams event)
    {
        this.directionMode = event.speedDirection;
        this.rollValue = event.speedPitching;
        this.directionValue = event.speedRoll;
        this.directionEnabled = event.openDirection;
        this.pitchingEnabled = event.openPitching;
        this.rollEnabled = event.openRoll;
        this.directionProgress = event.sensorDirection;
        this.pitchingProgress = event.sensorPitching;
        this.rollProgress = event.sensorRoll;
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
}
