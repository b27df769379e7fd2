package com.calvetec.hohempro.entity;

import com.velronor.moudle.camera.bean.ResultVideo;

/**
 * One page of the first-start guide: texts, icon, which shooting feature it shows and its demo
 * video (null when the video could not be read).
 */
public class StartBootInfo {
    /** The shooting feature a guide page presents. */
    public enum Type {
        INCEPTION,
        BILOCATION,
        TRACK_FACE
    }

    private final String title;
    private final String subtitle;
    private final String content;
    private final int icon;
    private final Type type;
    private final ResultVideo resultVideo;

    public StartBootInfo(String title, String subtitle, String content, int icon, Type type, ResultVideo resultVideo) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.icon = icon;
        this.type = type;
        this.resultVideo = resultVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }

    public Type getType() {
        return type;
    }

    public ResultVideo getResultVideo() {
        return resultVideo;
    }
}
