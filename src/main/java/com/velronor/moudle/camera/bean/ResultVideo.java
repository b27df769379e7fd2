package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

/** A video to play: its file path or asset name, frame size and rotation in degrees. */
public class ResultVideo {
    private final int width;
    private final int height;
    private final String path;
    private final int rotation;
    /** 0 when the video is played through prepareVideo, otherwise through loadVideo. */
    private int sourceType;
    /** Set once the video is handed to a player, cleared when it must be loaded again. */
    private boolean prepared;

    public ResultVideo(int width, int height, String path, int rotation) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
    }

    public void reset() {
        prepared = false;
    }

    @NonNull
    @Override
    public String toString() {
        return "ResultVideo{width=" + width + ", height=" + height + ", path='" + path + "', rotation="
                + rotation + ", sourceType=" + sourceType + "}";
    }
}
