package com.velronor.moudle.camera.bean;

/** One selectable level of a microphone setting, with its shown name and checked state. */
public class MicItemLevel {
    private final LevelType type;
    private boolean checked;
    private final String levelName;

    public MicItemLevel(LevelType type, boolean checked, String levelName) {
        this.type = type;
        this.checked = checked;
        this.levelName = levelName;
    }

    public LevelType getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLevelName() {
        return levelName;
    }
}
