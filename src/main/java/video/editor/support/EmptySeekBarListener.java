/*
 * SeekBar listener whose three callbacks are all empty, so attaching it makes progress changes and
 * touch tracking have no further effect.
 */
package video.editor.support;

import android.widget.SeekBar;

public final class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
