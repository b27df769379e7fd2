package com.velronor.moudle.camera.utils

import android.content.Context
import android.os.SystemClock

/**
 * Clock for camera file names and records: wall time derived from the boot clock, so that it
 * keeps running evenly when the user changes the system time after [init].
 */
object TimeProvider {
    @Volatile
    private var wallAtInit = 0L

    @Volatile
    private var bootAtInit = 0L

    @JvmStatic
    fun init(@Suppress("UNUSED_PARAMETER") context: Context) {
        wallAtInit = System.currentTimeMillis()
        bootAtInit = SystemClock.elapsedRealtime()
    }

    /** Current time in milliseconds; the system clock while [init] has not run. */
    @JvmStatic
    fun now(): Long =
        if (bootAtInit == 0L) System.currentTimeMillis()
        else wallAtInit + (SystemClock.elapsedRealtime() - bootAtInit)
}
