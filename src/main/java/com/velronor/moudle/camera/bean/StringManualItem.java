package com.velronor.moudle.camera.bean;

/** Manual value entry shown as text, such as "AUTO" or "1/60". */
public class StringManualItem extends ManualItem {
    private final String text;

    public StringManualItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
