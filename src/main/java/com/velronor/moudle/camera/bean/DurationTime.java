package com.velronor.moudle.camera.bean;

/** One entry of a time or angle picker: the shown text and its number. */
public class DurationTime {
    private final String text;
    private final int value;

    public DurationTime(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
