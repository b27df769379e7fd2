package com.calvetec.hohempro.baselib.utils;

/** Holds the media player the camera screen plays its prompt sounds with. */
public final class DeviceStateMonitor {
    public Object mediaPlayer;
}
