/*
 * Forwards user moves of the zoom-speed slider. It saves the progress on the SPEED_ZOOM info and
 * posts it to the settings view's handler.
 */
package adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.settings.type.CameraSettingType;
import logging.PlatformAdapter;

/**
 * SeekBar监听器
 */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final CameraSettingsAdapter adapter;

    public SpeedSeekListener(CameraSettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress set during binding comes with fromUser false and is ignored.
        if (!fromUser) {
            return;
        }

        final CameraSettingView view = adapter.settingView;
        view.getClass();

        PlatformAdapter.getInstance();

        final CameraSettingType type = CameraSettingType.SPEED_ZOOM;
        // The row is found by type, not by the holder that fired. Any slider bound to this
        // listener therefore updates the SPEED_ZOOM entry.
        final int position = view.indexOfType(type);

        view.settingsInfos.get(position).setProgress(progress);

        final Handler handler = view.handler;
        final Message message = handler.obtainMessage();
        // The progress is autoboxed into an Integer. The message keeps the default what value of
        // 0.
        message.obj = progress;
        handler.sendMessage(message);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
