package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

import com.calvetec.hohempro.baselib.bean.BGAudioInfo;

import java.io.File;
import java.util.Arrays;

/**
 * One timed shot of a moment pattern: its name, the gimbal speed frame sent while recording, the
 * recording length in seconds, the zoom range as progress 0..1 and the background music.
 */
public class RecordItem {
    private final String name;
    private final byte[] speedData;
    private int recordSeconds;
    private float startZoom;
    private float endZoom;
    private BGAudioInfo audioInfo;
    /** Offset at which the background music starts playing. */
    private int source;
    private String localPath;

    public RecordItem(String name, byte[] speedData, int recordSeconds) {
        this.name = name;
        this.speedData = speedData;
        this.recordSeconds = recordSeconds;
    }

    public String getName() {
        return name;
    }

    public byte[] getSpeedData() {
        return speedData;
    }

    public int getRecordSeconds() {
        return recordSeconds;
    }

    public void setRecordSeconds(int recordSeconds) {
        this.recordSeconds = recordSeconds;
    }

    public float getStartZoom() {
        return startZoom;
    }

    public void setStartRatio(float startZoom) {
        this.startZoom = startZoom;
    }

    public float getEndZoom() {
        return endZoom;
    }

    public void setEndRatio(float endZoom) {
        this.endZoom = endZoom;
    }

    public BGAudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(BGAudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    /** The background music file; an empty path when no music is set. */
    public File getSound() {
        return new File(audioInfo == null || audioInfo.getFilePath() == null ? "" : audioInfo.getFilePath());
    }

    public int getSource() {
        return source;
    }

    /** The cached video of this shot once it is on disk. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @NonNull
    @Override
    public String toString() {
        return "RecordItem{name='" + name + "', speedData=" + Arrays.toString(speedData)
                + ", recordSeconds=" + recordSeconds + ", startZoom=" + startZoom + ", endZoom=" + endZoom
                + ", audioInfo=" + audioInfo + ", localPath='" + localPath + "'}";
    }
}
