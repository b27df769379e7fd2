package com.velronor.remote.remoteactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;

import com.velronor.remote.R;

/**
 * The remote's second page ("sensitive"): joystick speed (0..100) and reverse for the left/right
 * and up/down axes, on the direction and pitching rows of the speed layout; each change is sent to
 * the gimbal as its joystick settings.
 */
public class SecondPageFragment extends BaseSpeedFragment {
    public SeekBar seekDirection;
    public SeekBar seekPitching;
    public AppCompatTextView textDirection;
    public AppCompatTextView textPitching;
    public SwitchCompat switchDirection;
    public SwitchCompat switchPitching;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed, container, false);
        view.findViewById(R.id.ar_panel_enable_sensor).setVisibility(View.GONE);
        view.findViewById(R.id.ar_seekbar_roll).setVisibility(View.GONE);
        view.findViewById(R.id.ar_view_roll).setVisibility(View.GONE);
        view.findViewById(R.id.ar_sw_roll).setVisibility(View.GONE);
        view.findViewById(R.id.ar_decrease_roll).setVisibility(View.GONE);
        view.findViewById(R.id.ar_increase_roll).setVisibility(View.GONE);
        seekDirection = view.findViewById(R.id.ar_seekbar_direction);
        seekPitching = view.findViewById(R.id.ar_seekbar_pitching);
        textDirection = view.findViewById(R.id.ar_view_direction);
        textPitching = view.findViewById(R.id.ar_view_pitching);
        switchDirection = view.findViewById(R.id.ar_sw_direction);
        switchPitching = view.findViewById(R.id.ar_sw_pitching);

        GimbalState state = BleScannerHolder.instance.protocolState;
        seekDirection.setMax(100);
        seekPitching.setMax(100);
        seekDirection.setProgress(state.lrJoystickSpeed & 0xFF);
        seekPitching.setProgress(state.udJoystickSpeed & 0xFF);
        textDirection.setText(String.valueOf(seekDirection.getProgress()));
        textPitching.setText(String.valueOf(seekPitching.getProgress()));
        switchDirection.setChecked(state.lrJoystickReverse != 0);
        switchPitching.setChecked(state.udJoystickReverse != 0);

        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                (seekBar == seekDirection ? textDirection : textPitching).setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendSettings();
            }
        };
        seekDirection.setOnSeekBarChangeListener(seekListener);
        seekPitching.setOnSeekBarChangeListener(seekListener);
        switchDirection.setOnCheckedChangeListener((button, checked) -> sendSettings());
        switchPitching.setOnCheckedChangeListener((button, checked) -> sendSettings());
        return view;
    }

    /** Stores the page's values in the gimbal state and sends them. */
    public final void sendSettings() {
        GimbalState state = BleScannerHolder.instance.protocolState;
        state.lrJoystickReverse = (byte) (switchDirection.isChecked() ? 1 : 0);
        state.lrJoystickSpeed = (byte) seekDirection.getProgress();
        state.udJoystickReverse = (byte) (switchPitching.isChecked() ? 1 : 0);
        state.udJoystickSpeed = (byte) seekPitching.getProgress();
        GimbalState.postFourBytesEncrypted(state.lrJoystickReverse, state.lrJoystickSpeed,
                state.udJoystickReverse, state.udJoystickSpeed);
    }
}
