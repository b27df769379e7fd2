package com.velronor.moudle.camera.activity;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class CameraFlags {

    public static final Set<Integer> supportedModes;
    public static int count;
    public static long elapsedTime;
    public static boolean enabled;

    static {
        // A fixed read-only set. The count, elapsedTime and enabled fields start as 0, 0 and false.
        supportedModes = SetsKt.setOf(0, 3, 5);
    }
}
