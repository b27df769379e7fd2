/*
 * Seek bar listener for a ZoomFocusLayout. Start, stop, and kind-0 progress events go to private
 * handlers with empty bodies, so they have no effect. For any other kind, a progress change
 * removes pending message 3038 from the layout's handler. This happens only when focusSeekBar is
 * not being touched and the layout's ctrlBleOperation flag is false.
 */
package com.velronor.moudle.camera.view;

import android.os.Handler;
import android.widget.SeekBar;

import logging.PlatformAdapter;

public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ZoomFocusLayout layout;

    private final void handleBarChange(SeekBar seekBar) {
    }

    private final void handleBarStart(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                handleBarStart(seekBar);
                return;
            default:
                handleBarStart(seekBar);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                handleBarEnd(seekBar);
                return;
            default:
                handleBarEnd(seekBar);
                return;
        }
    }

    private final void handleBarEnd(SeekBar seekBar) {
    }

    private final void handleBarIdle(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                handleBarChange(seekBar);
                return;
            default:
                PlatformAdapter.getInstance();
                ZoomFocusLayout zoomFocusLayout = this.layout;
                // A change made while the user drags focusSeekBar, or while ctrlBleOperation is
                // set, leaves any queued 3038 message in place.
                if (!zoomFocusLayout.focusSeekBar.touching && !zoomFocusLayout.ctrlBleOperation) {
                    PlatformAdapter.getInstance();
                    Handler handler = zoomFocusLayout.handler;
                    // A null handler has nothing queued, so there is nothing to remove.
                    if (handler != null) {
                        handler.removeMessages(3038);
                    }
                }
                return;
        }
    }

    /**
     * kind 0 makes every event a no-op. Other kinds act only on progress changes.
     */
    public ZoomSeekBarListener(ZoomFocusLayout f, int i) {
        this.kind = i;
        this.layout = f;
    }
}
