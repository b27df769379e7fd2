/*
 * Describes one centred display item that is either text or an image (TYPE_TEXT or TYPE_IMAGE).
 * Its text is given either as a literal string or as a string resource id, and getText(Context)
 * decides which one to show. @Keep stops code shrinking from removing or renaming the class, so
 * reflection-based serializers still see its fields.
 */
package com.velronor.remote.widget.timelapse.bean;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class CenteredEntity {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;


    private int type;
    private int resId;
    private String text;

    public CenteredEntity(int type) {
        this.type = type;
    }
    public CenteredEntity(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }
    public CenteredEntity(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static CenteredEntity createTextCenteredEntity() {
        // The int 0 selects the (int, int) constructor, so this yields a text entry with neither
        // text nor resource, and its getText(Context) returns null.
        return new CenteredEntity(TYPE_TEXT, 0);
    }

    public static CenteredEntity createTextCenteredEntity(String text) {
        return new CenteredEntity(TYPE_TEXT, text);
    }

    public int getResId() {
        return resId;
    }

    /**
     * A literal string wins over a resource id, and a resource id of 0 counts as no resource.
     */
    public String getText(Context context) {
        if (text != null) {
            return text;
        }
        if (resId != 0) {
            return context.getString(resId);
        }
        return null;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CenteredEntity{" +
                "type=" + type +
                ", resId=" + resId +
                ", text='" + text + '\'' +
                '}';
    }
}
