package com.velronor.moudle.camera.activity;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class CameraFlags {

    public static final Set<Integer> supportedModes;
    public static int value;
    public static long time;
    public static boolean flag;

    static {
        // A fixed read-only set. The value, time and flag fields start as 0, 0 and false.
        supportedModes = SetsKt.setOf(0, 3, 5);
    }
}
