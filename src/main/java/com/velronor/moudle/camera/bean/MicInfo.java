package com.velronor.moudle.camera.bean;

/**
 * One row of the microphone settings: its kind, title, detail text, switch state ("1" is off),
 * slider progress and, for noise reduction, the chosen level name.
 */
public class MicInfo {
    private MicType type;
    private String title;
    private String content;
    private String state;
    private int progress;
    private String levelName;

    public MicType getType() {
        return type;
    }

    public void setMicType(MicType type) {
        this.type = type;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
