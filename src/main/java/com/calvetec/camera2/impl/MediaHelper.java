/*
 * Gathers static one-line wrappers around Android platform calls: building a MediaRecorder tied to
 * an activity, reading rounded screen corners from WindowInsets, and filling fields of a
 * TrackChangeEvent.Builder. The builder helpers change the builder they are given and return
 * nothing, so the caller still has to call build. All of these platform classes and methods date
 * from API level 31.
 */
package com.calvetec.camera2.impl;

import android.media.MediaRecorder;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MediaHelper {
    public static MediaRecorder createRecorder(AppCompatActivity cameraActivity) {
        // Uses the MediaRecorder constructor that takes a Context, which exists only from API
        // level 31.
        MediaRecorder recorder = new MediaRecorder(cameraActivity);
        return recorder;
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInset) {
        // getRoundedCorner returns null when the display has no rounded corner at that position,
        // so callers must handle null.
        return windowInset.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void applyTrackStateActive(TrackChangeEvent.Builder trackChangeEvent) {
        trackChangeEvent.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    /**
     * The reason is passed through unchecked, so it should be one of the TrackChangeEvent reason
     * constants.
     */
    public static void applyTrackChangeReason(TrackChangeEvent.Builder trackChangeEvent, int trackChangeReason) {
        trackChangeEvent.setTrackChangeReason(trackChangeReason);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder trackChangeEvent, String containerMimeType) {
        trackChangeEvent.setContainerMimeType(containerMimeType);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInset) {
        return windowInset.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    /**
     * The bitrate goes to the builder as given, with no check of its range or unit.
     */
    public static void applyBitrate(TrackChangeEvent.Builder trackChangeEvent, int bitrate) {
        trackChangeEvent.setBitrate(bitrate);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder trackChangeEvent, String sampleMimeType) {
        trackChangeEvent.setSampleMimeType(sampleMimeType);
    }

    public static void applyWidth(TrackChangeEvent.Builder trackChangeEvent, int width) {
        trackChangeEvent.setWidth(width);
    }

    public static void applyCodecName(TrackChangeEvent.Builder trackChangeEvent, String codecName) {
        trackChangeEvent.setCodecName(codecName);
    }

    public static void applyHeight(TrackChangeEvent.Builder trackChangeEvent, int height) {
        trackChangeEvent.setHeight(height);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder trackChangeEvent, int channelCount) {
        trackChangeEvent.setChannelCount(channelCount);
    }
}
