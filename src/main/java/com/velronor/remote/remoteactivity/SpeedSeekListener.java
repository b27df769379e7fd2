/*
 * Pushes a seek bar's value into a SpeedFragment once the user lifts their finger, rather than on
 * every progress change. The mode given at construction picks which fragment label shows the
 * number and which setter receives it.
 */
package com.velronor.remote.remoteactivity;

import android.widget.SeekBar;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SpeedFragment fragment;
    /**
     * Fixed at construction. Only onStopTrackingTouch acts on it.
     */
    public final int mode;

    public SpeedSeekListener(SpeedFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private void onSeekUpdate(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private void onSeekStart(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private void onSeekEnd(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    private void onSeekTap(SeekBar seekBar) {
    }

    private void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onSeekProgress(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once per drag when the finger is released, so each drag sends the fragment one
        // value. Progress is read from the bar, which also covers the last value reached.
        switch (mode) {
            case 0:
                // Mode 0 shows the value in textDirection and passes it to setDirectionMode.
                SpeedFragment speed = fragment;
                speed.textDirection.setText("" + seekBar.getProgress());
                speed.setDirectionMode(seekBar.getProgress());
                return;
            case 1:
                // Mode 1 writes the value to textPitching and sends it through setRollValue. The
                // label and setter are paired exactly as shown.
                SpeedFragment speed2 = fragment;
                speed2.textPitching.setText("" + seekBar.getProgress());
                speed2.setRollValue(seekBar.getProgress());
                return;
            default:
                // Every mode other than 0 and 1 lands here. The value goes to textRoll and
                // setDirectionValue. Concatenating with an empty string turns the int progress
                // into the label text.
                SpeedFragment speed3 = fragment;
                speed3.textRoll.setText("" + seekBar.getProgress());
                speed3.setDirectionValue(seekBar.getProgress());
                return;
        }
    }
}
