/*
 * Holds a background audio track's file path, name, play time and start and end positions as
 * mutable fields set one at a time through setters. Only the file path can be read back directly,
 * and toString prints every field.
 */
package com.calvetec.hohempro.baselib.bean;

public class BGAudioInfo {
    /**
     * Starts as an empty string rather than null, so getFilePath returns "" until setFilePath
     * runs; a null passed to the setter is stored as given.
     */
    private String filePath="";

    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String fileName;
    private long playTime;
    private long playerStartIndex;
    private long playEndIndex;

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public final void setPlayerStartIndex(long playerStartIndex) {
        this.playerStartIndex = playerStartIndex;
    }

    public final void setPlayEndIndex(long playEndIndex) {
        this.playEndIndex = playEndIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BGAudioInfo{filePath='");
        sb.append(this.filePath);
        sb.append("', fileName='");
        sb.append(this.fileName);
        sb.append("', playerStartIndex=");
        sb.append(this.playerStartIndex);
        sb.append(", playEndIndex=");
        sb.append(this.playEndIndex);
        sb.append(", playTime=");
        sb.append(this.playTime);
        sb.append('}');
        return sb.toString();
    }
}
