package app.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.a0_2
import androidx.navigation.m_2
import androidx.navigation.s0_2
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import logging.PlatformAdapter
import logging.PreferencesUtils
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.h9_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6
import com.google.android.gms.measurement.internal.w_2
import com.google.android.material.internal.ViewUtils
import dm.p_2
import java.util.Locale
import java.util.UUID
import m3.f0_2
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

/**
 * Library code the shrinker merged into AppHelper, moved here unchanged: gms measurement feature flags (a()),
 * a Float TypeEvaluator (b), media3's dummy ExtractorOutput (C, r, s), a wall clock (l) and navigation-runtime's
 * internal NavBackStackEntry factory. They implement shrunk library interfaces; nothing in the app uses
 * AppHelper as any of them, and the file stays out of the build.
 */
class AppHelperLibraryKinds(val type: Int) : w_2, p_2<Float>, m3.p_2, w7.l_2 {

    /**
     * Linear interpolation: fraction 0.25 from 10 to 30 gives 15. Fractions outside 0..1
     * extrapolate past the ends.
     */
    override fun b(fraction: Float, start: Float, stop: Float): Float =
        start + fraction * (stop - start)


    /**
     * The result type depends on type. 3 and 4 give a Boolean, 5 and 7 a Long, 8 and 9 a Long
     * narrowed to Int. 6 and every other value, including the 0 used by getInstance, give a
     * nullable String.
     */
    override fun a(): Any? = when (type) {
        3 -> {
            h9_2.I.l.get() as j9_2
            j9_2.l.I() as Boolean
        }

        4 -> {
            b9_2.I.get() as d9_2
            d9_2.l.I() as Boolean
        }

        5 -> {
            t6_2.I.get() as v6
            v6.l.I() as Long
        }

        6 -> {
            t6_2.I.get() as v6
            v6.i.I() as String?
        }

        7 -> {
            t6_2.I.get() as v6
            v6.x.I() as Long
        }

        // toInt keeps only the low 32 bits of the Long, so 4294967297 becomes 1. Branch 9 narrows
        // the same way.
        8 -> {
            t6_2.I.get() as v6
            (v6.p0.I() as Long).toInt()
        }

        9 -> {
            t6_2.I.get() as v6
            (v6.p.I() as Long).toInt()
        }

        else -> {
            t6_2.I.get() as v6
            v6.t0.I() as String?
        }
    }

        fun createBackStackEntry(
            context: Context?,
            destination: s0_2,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: a0_2?
        ): m_2 {
            // Each call gets a new random id, so two entries for the same destination and
            // arguments stay distinct.
            val id = UUID.randomUUID().toString()
            return m_2(context, destination, arguments, hostLifecycleState, viewModel, id, null)
        }

    override fun C(trackId: Int, trackType: Int): f0_2 {
        throw UnsupportedOperationException()
    }


    /**
     * Wall-clock milliseconds, so the value jumps if the device clock is changed.
     */
    override fun l(): Long {
        return System.currentTimeMillis()
    }

    override fun r(value: m3.a0_2) {
        throw UnsupportedOperationException()
    }

    override fun s() {
        throw UnsupportedOperationException()
    }
}
