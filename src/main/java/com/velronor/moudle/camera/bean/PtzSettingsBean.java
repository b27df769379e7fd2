package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

import com.velronor.settings.type.PtzSettingType;

/**
 * One row of the gimbal settings list: its setting, title, shown value, switch state and, for the
 * joystick row, which axis control is active (2 or 3).
 */
public class PtzSettingsBean {
    private final PtzSettingType type;
    private final String name;
    private String value;
    private boolean checked;
    private int controlType;

    public PtzSettingsBean(PtzSettingType type, String name) {
        this.type = type;
        this.name = name;
    }

    public PtzSettingType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    @NonNull
    @Override
    public String toString() {
        return "PtzSettingsBean{type=" + type + ", name='" + name + "', value='" + value + "', checked=" + checked
                + ", controlType=" + controlType + "}";
    }
}
