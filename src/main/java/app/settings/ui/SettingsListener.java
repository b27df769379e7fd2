/*
 * Callback contract through which the settings UI reports user actions. It covers value, switch
 * and flagged-value changes for each setting category, clicks on settings, indexed and generic
 * value changes, closing the panel, and access to a fragment manager.
 */
package app.settings.ui;

import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.MicSettingType;
import com.velronor.settings.type.OthersSettingType;
import com.velronor.settings.type.PtzSettingType;
import androidx.fragment.app.FragmentManager;

public interface SettingsListener {

    FragmentManager getFragmentManager();

    /**
     * Called on every icon tap, before the selected type changes, and also when the tapped type is
     * already selected.
     */
    void onBeforeSelection();

    void onCameraValueChanged(CameraSettingType type, int val);

    void onCameraSwitchChanged(CameraSettingType type, boolean val);

    void onOthersValueChanged(OthersSettingType type, int val);

    void onCameraFlaggedValueChanged(CameraSettingType type, int value, boolean enabled);

    void onMicSettingClicked(MicSettingType type);

    void onCameraSettingClicked(CameraSettingType type);

    void onPtzSettingClicked(PtzSettingType type);

    void onIndexedValueChanged(int position, Object value);

    void onSettingValueChanged(Object value, boolean sync);

    void onPanelClosed();
}
