/*
 * Listener for one axis's speed seek bar; the mode selects the axis. It acts only in
 * onStopTrackingTouch, when the user lifts the thumb: the bar's progress goes into that axis's
 * label and into a fragment setter. Mode 0 sets directionText and calls setDirectionMode, mode 1
 * sets pitchingText and calls setRollValue, and any other mode sets rollText and calls
 * setDirectionValue. Dragging and programmatic setProgress calls leave the labels and values
 * unchanged.
 */
package com.velronor.remote.remoteactivity;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

public final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final GoproSpeedFragment fragment;

    private void applyProgress(SeekBar seekBar, int i, boolean z) {
    }

    private void beginSeek(SeekBar seekBar) {
    }

    private void finishSeek(SeekBar seekBar) {
    }

    private void cancelSeek(SeekBar seekBar) {
    }

    private void updateProgress(SeekBar seekBar, int i, boolean z) {
    }

    private void notifyProgress(SeekBar seekBar, int i, boolean z) {
    }

    public SpeedSeekBarListener(GoproSpeedFragment goproSpeedFragment, int i) {
        this.mode = i;
        this.fragment = goproSpeedFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                GoproSpeedFragment goproSpeedFragment = this.fragment;
                AppCompatTextView appCompatTextView = goproSpeedFragment.directionText;
                StringBuilder sb = new StringBuilder();
                sb.append(seekBar.getProgress());
                appCompatTextView.setText(sb.toString());
                goproSpeedFragment.setDirectionMode(seekBar.getProgress());
                return;
            case 1:
                GoproSpeedFragment goproSpeedFragment2 = this.fragment;
                AppCompatTextView appCompatTextView2 = goproSpeedFragment2.pitchingText;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(seekBar.getProgress());
                appCompatTextView2.setText(sb2.toString());
                goproSpeedFragment2.setRollValue(seekBar.getProgress());
                return;
            // Any mode other than 0 or 1 updates roll.
            default:
                GoproSpeedFragment goproSpeedFragment3 = this.fragment;
                AppCompatTextView appCompatTextView3 = goproSpeedFragment3.rollText;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(seekBar.getProgress());
                appCompatTextView3.setText(sb3.toString());
                goproSpeedFragment3.setDirectionValue(seekBar.getProgress());
                return;
        }
    }
}
