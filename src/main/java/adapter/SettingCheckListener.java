/*
 * Stores a settings switch change made by the user. PROFESS_MODE is written straight to an int
 * preference. Other types first update the info value, then go to a type-specific preference.
 * AUTO_CENTER_CAPTURE, and any type not listed, only update that value.
 */
package adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.settings.type.CameraSettingType;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

public final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CameraSettingsAdapter adapter;
    public final CameraSettingsInfo info;

    public SettingCheckListener(CameraSettingsAdapter adapter, int position, CameraSettingsInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only a change made by pressing the switch is stored. The setChecked calls made during
        // binding never reach the preferences.
        if (!buttonView.isPressed()) {
            return;
        }

        PlatformAdapter.getInstance();

        final CameraSettingType typ = info.getType();
        // Professional mode does not update info's value; only the preference changes.
        if (typ == CameraSettingType.PROFESS_MODE) {

            final Context context = adapter.settingView.context;
            PreferencesUtils.putIntPref(context, (isChecked ? 1 : 0), "PROFESS_MODE_STATE");

        } else {

            final CameraSettingView view = adapter.settingView;
            view.getClass();
            // The in-memory value is set as 1 or 0 before any preference is written, so the list
            // reflects the change even for types that have no preference.
            info.setValue((isChecked ? 1 : 0));
            final CameraSettingType type = info.getType();
            if (type != CameraSettingType.AUTO_CENTER_CAPTURE) {

                if (type == CameraSettingType.MIRROR_SELFIE) {
                    PreferencesUtils.putBooleanPref(view.context, "KEY_MIRROR_SELFIE", isChecked);

                } else {
                    // Zoom curve is stored as an int, 1 or 0, while the other switches use
                    // booleans. Any code that reads these preferences has to use the matching
                    // type.
                    if (type == CameraSettingType.ZOOM_CURVE) {
                        final Context context = adapter.settingView.context;
                        PreferencesUtils.putIntPref(context, (isChecked ? 1 : 0), "KEY_ZOOM_CURVE");

                    } else if (type == CameraSettingType.SHUTTER_TONE) {
                        final Context context = adapter.settingView.context;
                        PreferencesUtils.putBooleanPref(context, "KEY_SHUTTER_TONE", isChecked);

                    } else if (type == CameraSettingType.FAST_PLAYBACK) {
                        final Context context = adapter.settingView.context;
                        PreferencesUtils.putBooleanPref(context, "KEY_FAST_PLAYBACK", isChecked);

                    } else if (type == CameraSettingType.SW_COMPATIBILITY) {
                        PreferencesUtils.putBooleanPref(view.context, "KEY_SLOW_MOTION_COMPATIBILITY2", isChecked);

                    } else if (type == CameraSettingType.RECORD_COMPATIBILITY) {
                        PreferencesUtils.putBooleanPref(view.context, "KEY_RECORD_COMPATIBILITY", isChecked);

                    } else if (type == CameraSettingType.USE_LEGACY_GESTURE) {
                        PreferencesUtils.putBooleanPref(view.context, "USE_LEGACY_GESTURE", isChecked);

                    }
                }
            }
        }
    }
}
