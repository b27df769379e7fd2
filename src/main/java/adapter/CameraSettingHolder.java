/*
 * Holds the sub-views of one camera settings row for CameraSettingsAdapter. The same layout serves
 * three row kinds: a switch, a zoom-speed seek bar with its value text, and a title showing the
 * selected choice. The adapter shows exactly one of the three groups on each bind.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

/**
 * 相机设置 holder
 */
public final class CameraSettingHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout mainLayout;
    public final TextView titleText;
    public final RelativeLayout itemTitleLayout;
    public final TextView itemTitleText;
    public final RelativeLayout zoomSpeedLayout;
    public final SeekBar speedSeekBar;
    public final TextView zoomProgressText;
    public final RelativeLayout switchLayout;
    public final Switch cameraSwitch;

    /**
     * Each view is looked up once here, so binding only changes visibility, text and listeners.
     * The inflated layout must contain all nine ids; a missing id leaves its field null.
     */
    public CameraSettingHolder(View view) {
        super(view);
        mainLayout = (RelativeLayout) view.findViewById(R.id.rl_main);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        itemTitleLayout = (RelativeLayout) view.findViewById(R.id.rl_item_title);
        itemTitleText = (TextView) view.findViewById(R.id.tv_item_title);
        zoomSpeedLayout = (RelativeLayout) view.findViewById(R.id.rl_zoom_speed);
        speedSeekBar = (SeekBar) view.findViewById(R.id.seekBar);
        zoomProgressText = (TextView) view.findViewById(R.id.tv_zoom_progress);
        switchLayout = (RelativeLayout) view.findViewById(R.id.rl_switch);
        cameraSwitch = (Switch) view.findViewById(R.id.st_camera_settings_switch);
    }
}
