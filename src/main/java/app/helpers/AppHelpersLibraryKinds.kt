package app.helpers

import com.calvetec.hohempro.baselib.utils.LogUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.opengl.GLES20
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.media.session.f_2
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.CookieManager
import android.widget.EdgeEffect
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.w1_2
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.m0_2
import androidx.navigation.n0_2
import androidx.navigation.u0_2
import androidx.navigation.y_2

import anet.channel.thread.ThreadPoolExecutorFactory
import anet.channel.util.ALog

import appcontext.GlobalAppContext

import coil.size.Scale

import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.x4
import com.google.android.gms.measurement.internal.x0_2
import com.google.firebase.messaging.u_2
import com.velronor.remote.R.mipmap as RMipmap
import com.velronor.remote.R.string as RString
import com.velronor.settings.SettingsActivity
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.GridType
import com.velronor.settings.type.OthersSettingType
import com.velronor.settings.type.PtzSettingType
import com.velronor.settings.type.SubSettingType
import com.velronor.ui.countrymanage.countryGroupItems
import com.velronor.ui.countrymanage.detectLetterDrags
import com.velronor.ui.countrymanage.detectLetterTaps
import com.velronor.ui.countrymanage.scrollToTouchedLetter
import com.velronor.utils.TitleBar
import com.calvetec.camera2.camera.features.AWBMode
import com.calvetec.upgrade.R.mipmap as UpgradeMipmap

import androidx.media3.common.util.Consumer as ValueConsumer

import com.google.android.material.shape.CornerTreatment as CornerTreatmentBase

import androidx.navigation.NavDeepLinkRequest

import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleServerManager
import app.bluetooth2.GimbalState


import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

import logging.SafeLog

import monitor.CookieMonitorTask

import app.protocol.DurationOptions

import netconfig.NetworkConfig

import app.settings.ui.SettingBean as SettingItem
import app.settings.ui.SettingTitle

import com.google.android.material.shape.CutCornerTreatment as CutCorner
import com.google.android.material.shape.RoundedCornerTreatment as RoundedCorner
import com.google.android.material.shape.MaterialShapeDrawable as ShapeBackground

import androidx.media3.extractor.text.SubtitleParser.OutputOptions as CueOutputOptions
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import androidx.media3.extractor.text.Subtitle as TimedSubtitle

import tasks.StringTask

import theme.ThemeLocals

import util.GlLogger
import logging.PreferencesUtils
import androidx.navigation.NavHostController
import androidx.core.view.ViewCompat
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Library code that the shrinker merged into AppHelpers (navigation-runtime's NavController.navigateUp,
 * the measurement SDK's script array helpers, Compose's single modifier-local map). No project code
 * calls these; they stay out of the build as library copies.
 */
object AppHelpersLibraryKinds {

    @JvmStatic
    fun navigateUp(navHostController: NavHostController) {
        if (navHostController.e() == 1) {
            val activity = navHostController.I
            val intent = activity?.intent
            val extras: BaseBundle? = intent?.extras
            if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                val current = navHostController.d()!!
                var destId = current.c
                var parent = current.I
                while (parent != null) {
                    if (parent.g != destId) {
                        val bundle = Bundle()
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                            val graph = navHostController.o!!
                            val activityIntent = activity.intent
                            val match = graph.b(NavDeepLinkRequest(activityIntent))
                            if (match?.I != null) {
                                bundle.putAll(match.l.I(match.I))
                            }
                        }
                        val builder = n0_2(navHostController)
                        val destinations = builder.a
                        destinations.clear()
                        destinations.add(m0_2(parent.c, null))
                        if (builder.o != null) {
                            builder.o()
                        }
                        builder.I.putExtra("android-support-nav:controller:deepLinkExtras", bundle)
                        builder.l().I()
                        activity?.finish()
                        return
                    }
                    destId = parent.c
                    parent = parent.I
                }
                return
            }
            if (navHostController.c) {
                val activityIntent = activity!!.intent
                val intentExtras = activityIntent.extras!!
                val deepLinkIds = intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                val ids = deepLinkIds.toMutableList()
                val deepLinkArgs = intentExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                var targetId = ids.removeLast()
                deepLinkArgs?.removeLast()
                if (ids.isNotEmpty()) {
                    val destination = y_2.b(navHostController.f(), targetId)
                    if (destination is u0_2) {
                        targetId = androidx.navigation.d_2.l(destination).c
                    }
                    val current = navHostController.d()
                    if (current != null && targetId == current.c) {
                        val builder = n0_2(navHostController)
                        val bundle = a4_2.f("android-support-nav:controller:deepLinkIntent" to activityIntent)
                        val deepLinkExtras = intentExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                        if (deepLinkExtras != null) {
                            bundle.putAll(deepLinkExtras)
                        }
                        builder.I.putExtra("android-support-nav:controller:deepLinkExtras", bundle)
                        ids.forEachIndexed { index, id ->
                            val args = if (deepLinkArgs != null) deepLinkArgs[index] else null
                            builder.a.add(m0_2(id, args))
                            if (builder.o != null) {
                                builder.o()
                            }
                        }
                        builder.l().I()
                        activity.finish()
                    }
                }
            }
        } else {
            navHostController.k()
        }
    }

    /**
     * Calls the callback with (element, index, array) for each entry for which array.v is true,
     * and collects results under their original index.
     */
    @JvmStatic
    fun filterWithCallback(
        array: com.google.android.gms.internal.measurement.a_2,
        scope: u_2,
        callback: com.google.android.gms.internal.measurement.k,
        stopValue: Boolean?,
        keepValue: Boolean?
    ): com.google.android.gms.internal.measurement.a_2 {
        val result = com.google.android.gms.internal.measurement.a_2()
        val iterator = array.q()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            if (!array.v(index)) {
                continue
            }
            val element = array.m(index)
            val callbackResult = callback.a(
                scope,
                Arrays.asList<m_2>(
                    element,
                    com.google.android.gms.internal.measurement.d_2(index.toDouble()),
                    array
                )
            )
            // A null stopValue never matches, so iteration then never stops early. The entry that
            // matches is not kept.
            if (callbackResult.h().equals(stopValue)) {
                break
            }
            // A null keepValue keeps every visited result.
            if (keepValue != null && !callbackResult.h().equals(keepValue)) {
                continue
            }
            result.u(index, callbackResult)
        }
        return result
    }

    /**
     * Reduces the array in either direction and passes (accumulator, element, index, array) to the
     * callback. Entries for which array.v is false are not passed to the callback. With an initial
     * value and an empty array, the initial value is returned unchanged because the loop never
     * runs.
     */
    @JvmStatic
    fun reduceArray(
        array: com.google.android.gms.internal.measurement.a_2,
        scope: u_2,
        args: ArrayList<m_2>,
        leftToRight: Boolean
    ): m_2? {
        var step = -1
        f_2.j0("reduce", args, 1)
        f_2.k0(2, "reduce", args)
        val callbackArg = args[0]
        val callback = (scope.I as com.google.android.gms.internal.measurement.t_2).l(scope, callbackArg)
        if (callback !is com.google.android.gms.internal.measurement.e_2) {
            throw IllegalArgumentException("Callback should be a method")
        }
        var accumulator: m_2?
        if (args.size == 2) {
            val initialArg = args[1]
            accumulator = (scope.I as com.google.android.gms.internal.measurement.t_2).l(scope, initialArg)
            if (accumulator is com.google.android.gms.internal.measurement.c) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        } else {
            // Without an initial value the first visited element seeds the accumulator, so an
            // empty array has nothing to start from.
            if (array.k() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }
            accumulator = null
        }
        val length = array.k()
        var index = if (leftToRight) 0 else length - 1
        val end = if (leftToRight) length - 1 else 0
        if (leftToRight) {
            step = 1
        }
        // The seeding element is consumed here, so the loop starts one step further in.
        if (accumulator == null) {
            accumulator = array.m(index)
            index += step
        }
        // (end - index) * step stays non-negative until index passes end, whichever way it runs.
        // Example, length 3 with no initial value: left to right seeds with element 0 and visits 1
        // and 2; right to left seeds with 2 and visits 1 and 0.
        while ((end - index) * step >= 0) {
            if (array.v(index)) {
                val element = array.m(index)
                accumulator = callback.a(
                    scope,
                    Arrays.asList<m_2>(
                        accumulator,
                        element,
                        com.google.android.gms.internal.measurement.d_2(index.toDouble()),
                        array
                    )
                )
                // A result of type c aborts the whole reduce. The same type is rejected as an
                // initial value above.
                if (accumulator is com.google.android.gms.internal.measurement.c) {
                    throw IllegalStateException("Reduce operation failed")
                }
            }
            index += step
        }
        return accumulator
    }

    @JvmStatic
    fun singleLocalMapOf(
        pair: Pair<androidx.compose.ui.modifier.f_2<*>, Any?>
    ): androidx.compose.ui.modifier.g_2 {
        val key = pair.first
        val map = androidx.compose.ui.modifier.g_2(key)
        check(pair.first === key)
        map.q.value = pair.second
        return map
    }
}
