/*
 * Gathers static helpers that Java code can call through @JvmStatic and @JvmField. They cover a
 * lazily set-up WebView cookie bridge, OpenGL shader compiling, subtitle cue output, small numeric
 * and array utilities, a Compose country picker with a letter index sidebar, and builders that
 * fill the camera, gimbal and "others" settings lists. The cookie methods share cookieManager,
 * cookieReady and cookieEnabled, and getCookie and setCookie run setupCookieManager themselves on
 * first use, so callers need no setup step. The composables nest as CountrySelectPage, then
 * CountryPicker, then CountryLetterList with CountryHeader, and sidebar touches flow back up
 * through onLetterTouch to show LetterBubble. Each settings builder clears the list it is given
 * and refills it in enum order, using the connected gimbal's protocol state and stored
 * preferences.
 */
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

import anet.channel.thread.ThreadPoolExecutorFactory
import anet.channel.util.ALog

import appcontext.GlobalAppContext

import coil.size.Scale

import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.x4
import com.google.android.gms.measurement.internal.x0_2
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
 * Every member is reached statically, so the cookie fields below are process-wide state shared by
 * all callers on all threads.
 */
object AppHelpers {

    /**
     * Only setupCookieManager fills this, with the WebView CookieManager singleton. getCookie and
     * setCookie dereference it with !! only when cookieReady and cookieEnabled are both true,
     * which holds only after setup got past getInstance without throwing.
     */
    @JvmField
    var cookieManager: CookieManager? = null

    @JvmField
    var appLogger: x0_2? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    val ZERO_A: Int = 0

    @JvmField
    val ZERO_B: Int = 0
    @Volatile
    @JvmField
    var cookieReady: Boolean = false

    /**
     * Starts true and is cleared only when setupCookieManager throws. Once it is false, getCookie
     * returns null and setCookie does nothing for the rest of the process.
     */
    @JvmField
    var cookieEnabled: Boolean = true

    /**
     * Remaps a mode index by whether the connected gimbal reports a start-up orientation. With
     * that feature, 0 stays 0 and any non-zero index becomes 1. Without it, 0 becomes 2, 2 becomes
     * 1, and every other value, including 1 and negatives, becomes 0. Example: index 2 gives 1 in
     * both cases, while index 0 gives 0 with the feature and 2 without it.
     */
    @JvmStatic
    fun mapModeIndex(index: Int): Int {
        return if (BleScannerHolder.connection.protocolState.hasStartUpOrientation()) {
            if (index != 0) 1 else 0
        } else {
            when (index) {
                0 -> 2
                2 -> 1
                else -> 0
            }
        }
    }

    /**
     * 获取指定 URL 对应 cookie.
     */
    @JvmStatic
    @Synchronized
    fun getCookie(url: String?): String? {
        var cookie: String? = null
        // The global network switch is checked first, so when cookies are off nothing is set up
        // and null is returned.
        if (!NetworkConfig.isCookieEnabled) {
            return null
        }
        // Lazy setup runs on the first call made while a global application context exists. With
        // no context the call falls through and returns null, and a later call tries again.
        if (!cookieReady) {
            val context = GlobalAppContext.context
            if (context != null) {
                setupCookieManager(context)
            }
        }
        // Reads only when setup has finished and did not fail. If the CookieManager throws, the
        // error is logged and cookie stays null. The monitor task is still submitted with whatever
        // was read, and that value, possibly null, is returned.
        if (cookieReady && cookieEnabled) {
            try {
                cookie = cookieManager!!.getCookie(url)
            } catch (e: Throwable) {
                ALog.e("anet.CookieManager", "get cookie failed. url=$url", null, e)
            }
            ThreadPoolExecutorFactory.submitCookieMonitor(CookieMonitorTask(1, url, cookie))
            return cookie
        }
        return null
    }

    /**
     * Delegates to EdgeEffectCompat, which reports the current stretch distance where stretch
     * overscroll is supported and 0 elsewhere.
     */
    @JvmStatic
    fun getEdgeEffectDistance(effect: EdgeEffect): Float {
        return androidx.core.widget.EdgeEffectCompat.getDistance(effect)
    }

    /**
     * Looks up the device info by name and asks it for the icon for that same name. A name with no
     * entry falls back to the unknown-device mipmap from the upgrade module.
     */
    @JvmStatic
    fun getDeviceIconRes(name: String): Int {
        val info = GimbalState.findDeviceInfo(name)
        return if (info != null) info.iconFor(name) else UpgradeMipmap.ic_devices_unknown
    }

    /**
     * Reads a raw resource as text, line by line. A newline is appended after every line, so line
     * endings come out as \n and a non-empty result always ends with one. An exception while
     * reading is printed, and the text gathered up to that point is returned.
     */
    @JvmStatic
    fun readRawResource(context: Context, resId: Int): String {
        val stream = context.resources.openRawResource(resId)
        val reader = BufferedReader(InputStreamReader(stream))
        val buffer = StringBuffer()
        try {
            while (true) {
                val line = reader.readLine() ?: break
                buffer.append(line)
                buffer.append("\n")
            }
            reader.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buffer.toString()
    }

    /**
     * Extracts a 5-bit field. The value is shifted right by shift with sign extension and only the
     * low five bits are kept, so the result is always in 0..31. Example: value 992 (0x3E0) with
     * shift 5 gives 992 shr 5 = 31, and 31 and 0x1f = 31.
     */
    @JvmStatic
    fun indexSegment(value: Int, shift: Int): Int {
        return value shr shift and 0x1f
    }

    /**
     * Narrows a Long to Int only when it fits in [-2147483648, 2147483647]. Anything outside
     * throws instead of wrapping. For example, 3000000000L throws, where toInt() would quietly
     * give -1294967296.
     */
    @JvmStatic
    fun castToInt(value: Long): Int {
        if (value > 2147483647L || value < -2147483648L) {
            throw RuntimeException(
                "A cast to int has gone wrong. Please contact the mp4parser discussion group ($value)"
            )
        }
        return value.toInt()
    }

    /**
     * Fills %s placeholders in order with the string forms of args. A null arg becomes "null". An
     * arg whose toString throws an Exception is logged and replaced by a marker naming its class,
     * identity hash and exception, so that exception does not escape. Other % sequences are copied
     * literally.
     */
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        // the caller's array is updated in place with the string forms
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        // i counts the args used so far. The placeholder loop and the trailing bracket list both
        // use it.
        var i = 0
        for (index in values.indices) {
            val arg = values[index]
            values[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        // The capacity is an estimate of 16 characters per arg plus the template length; the
        // builder grows past it when needed.
        val builder = StringBuilder(values.size * 16 + template.length)
        var templateStart = 0
        // Worked example: template "a %s b %s" with args 1, 2, 3 appends "a 1", then " b 2", finds
        // no third %s, and stops with i = 2.
        while (i < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            // Copies the literal text between the previous placeholder and this one, then the arg.
            // templateStart then moves past the two characters of %s.
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + 2
            i++
        }
        // Copies whatever follows the last used placeholder, including any unused %s when there
        // were fewer args than placeholders.
        builder.append(template, templateStart, template.length)
        // Leftover args are appended as " [x, y]", so the example above ends as "a 1 b 2 [3]".
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i])
            for (j in i + 1 until values.size) {
                builder.append(", ")
                builder.append(values[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Draws the country list card, with its header, next to a vertical letter sidebar. Each
     * letter's y position is recorded in letterPositions as it is laid out, and the sidebar's
     * measured height is kept in sidebarHeight. The tap and drag detectors use these values
     * together with selectedIndex and touchOffset, and report touches through onLetterTouch. Each
     * change of touchOffset relaunches the effect that scrolls listState to the touched letter.
     */
    @Composable
    @JvmStatic
    fun CountryLetterList(
        countries: List<Pair<String, Any?>>,
        country: String,
        dialCode: Int,
        showDialCode: Boolean,
        onDismiss: () -> Unit,
        onLetterTouch: (String, Float, Boolean, Int) -> Unit,
        onItemCountry: (String, String, Int) -> Unit,
        onReLocation: () -> Unit,
    ) {
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // State holders, not plain values, are handed to the helper functions, so the long-lived
        // pointer detectors and the scroll effect read the current positions, index and height.
        val letterPositions = remember { mutableStateListOf<Float>() }
        val touchOffset = remember { mutableStateOf(Offset(0.0f, 0.0f)) }
        val selectedIndex = remember { mutableIntStateOf(0) }
        val sidebarHeight = remember { mutableFloatStateOf(0.0f) }
        // Keyed on the touch offset value, so each move of the touch point cancels the previous
        // scroll job and starts a new one. The initial Offset(0, 0) also runs it once on first
        // composition.
        LaunchedEffect(touchOffset.value) {
            scrollToTouchedLetter(letterPositions, selectedIndex, countries, scope, touchOffset, listState)
        }
        // With an empty list nothing is drawn at all, not even the header.
        if (countries.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Column(
                    modifier = w1_2.i(androidx.privacysandbox.ads.adservices.java.internal.l_2.K(Modifier))
                        .clip(RoundedCornerShape(12.dp))
                        .background(ThemeLocals.LocalAppColors.current.cardBackground)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    // The header's drop-up icon is wired to onDismiss, and its re-locate label to
                    // onReLocation.
                    CountryHeader(
                        showDialCode = showDialCode,
                        country = country,
                        dialCode = dialCode,
                        onDropUp = onDismiss,
                        onReLocation = onReLocation,
                    )
                    // This list shares listState with the effect above, which is how touches on
                    // the sidebar scroll it. The 16 dp spacing applies between every pair of group
                    // items.
                    LazyColumn(
                        modifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.J(Modifier.fillMaxWidth())
                            .clip(RoundedCornerShape(12.dp))
                            .background(ThemeLocals.LocalAppColors.current.cardBackground),
                        state = listState,
                        contentPadding = PaddingValues(top = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
                    ) {
                        // countryGroupItems receives the selected country and the item callback,
                        // so a choice made on a row is reported through onItemCountry.
                        countryGroupItems(countries, showDialCode, country, onItemCountry)
                    }
                }
                Spacer(Modifier.width(8.dp))
                // The sidebar's onGloballyPositioned updates sidebarHeight on every layout pass,
                // so the detectors always read the current height.
                Column(
                    modifier = w1_2.k(Modifier, null, 3).then(w1_2.I)
                        .background(ThemeLocals.LocalAppColors.current.background)
                        .onGloballyPositioned { sidebarHeight.floatValue = it.size.height.toFloat() }
                        .pointerInput(Unit) {
                            // Taps and drags get separate pointerInput blocks keyed on Unit, so
                            // recomposition does not restart either detector.
                            detectLetterTaps(sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
                        }
                        .pointerInput(Unit) {
                            detectLetterDrags(sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
                ) {
                    // Each sidebar letter is the first value of one entry, so sidebar position i
                    // matches entry i of countries.
                    countries.forEachIndexed { index, item ->
                        Text(
                            text = item.first,
                            modifier = Modifier
                                .padding(top = 2.dp, bottom = 2.dp)
                                .onGloballyPositioned { coordinates ->
                                    val y = coordinates.positionInParent().y
                                    // Positions are stored by index. The first layout of a letter
                                    // appends its position, and later layouts overwrite the same
                                    // slot, which keeps letterPositions aligned with countries.
                                    if (index < letterPositions.size) {
                                        letterPositions[index] = y
                                    } else {
                                        letterPositions.add(y)
                                    }
                                },
                            color = ThemeLocals.LocalAppColors.current.textPrimary,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                        )
                        // The spacer goes between letters only, never after the last one.
                        if (index < countries.size - 1) {
                            Spacer(Modifier.width(4.dp))
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates and compiles a shader of the given GL type and returns its handle, or 0 when
     * creation or compilation fails. After a failed compile, the info log is fetched, an error is
     * logged and the shader is deleted before 0 is returned, so callers never get a handle to a
     * shader that failed to compile. Like every GLES20 call, this needs a current GL context on
     * the calling thread.
     */
    @JvmStatic
    fun loadShader(type: Int, source: String): Int {
        var shader = GLES20.glCreateShader(type)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            // status[0] receives the compile status, and anything other than 1 counts as a
            // failure.
            GLES20.glGetShaderiv(shader, 35713, status, 0)
            if (status[0] != 1) {
                GLES20.glGetShaderInfoLog(shader)
                GlLogger.logError()
                GLES20.glDeleteShader(shader)
                shader = 0
            }
            return shader
        }
        return 0
    }



    @JvmStatic
    fun applyHintFromParent(connection: InputConnection?, info: EditorInfo, view: TextView) {
        if (connection != null && info.hintText == null) {
            var parent = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    /**
     * Delegates to EdgeEffectCompat.onPullDistance and returns the distance it reports as consumed
     * by the pull.
     */
    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return androidx.core.widget.EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
    }

    /**
     * Emits the cues active at event index as one block that lasts until the next event time. An
     * event with no cues emits nothing. A non-empty last event throws IllegalStateException,
     * because no later time exists to end it. Example: event times 0, 1000 and 3000 with index 1
     * give start 1000 and duration 2000.
     */
    @JvmStatic
    fun outputEventCues(subtitle: TimedSubtitle, index: Int, output: ValueConsumer<TimedCues>) {
        val startTime = subtitle.getEventTime(index)
        val cues = subtitle.getCues(startTime)
        if (cues.isEmpty()) {
            return
        }
        if (index == subtitle.getEventTimeCount() - 1) {
            throw IllegalStateException()
        }
        val duration = subtitle.getEventTime(index + 1) - subtitle.getEventTime(index)
        output.accept(TimedCues(cues, startTime, duration))
    }

    /**
     * 设置指定 URL 对应 cookie.
     */
    @JvmStatic
    @Synchronized
    fun setCookie(url: String?, cookies: String?) {
        // Uses the same global switch and lazy setup as getCookie, so the first write can also be
        // what sets up the cookie manager.
        if (!NetworkConfig.isCookieEnabled) {
            return
        }
        if (!cookieReady) {
            val context = GlobalAppContext.context
            if (context != null) {
                setupCookieManager(context)
            }
        }
        // flush writes the new cookie to persistent storage right away. A failure from either call
        // is logged and swallowed, so the caller sees no error.
        if (cookieReady && cookieEnabled) {
            try {
                cookieManager!!.setCookie(url, cookies)
                cookieManager!!.flush()
            } catch (e: Throwable) {
                ALog.e("anet.CookieManager", "set cookie failed.", null, e, "url", url)
            }
            return
        }
    }

    /**
     * Stores every value of the Set-Cookie and Set-Cookie2 headers, matched case-insensitively,
     * for url; other headers and a null key are skipped. This method is not synchronized, but each
     * value goes through the synchronized setCookie and also submits a StringTask to the cookie
     * monitor. A null url or header map does nothing, and an exception stops the remaining headers
     * and is only logged.
     */
    @JvmStatic
    fun setCookies(url: String?, headers: Map<String?, List<String>>?) {
        if (!NetworkConfig.isCookieEnabled) {
            return
        }
        if (url != null && headers != null) {
            try {
                for (entry in headers.entries) {
                    val key = entry.key
                    if (key != null && (key.equals("Set-Cookie", ignoreCase = true) ||
                                key.equals("Set-Cookie2", ignoreCase = true))
                    ) {
                        for (value in entry.value) {
                            setCookie(url, value)
                            ThreadPoolExecutorFactory.submitCookieMonitor(StringTask(value, 25))
                        }
                    }
                }
            } catch (e: Exception) {
                ALog.e("anet.CookieManager", "set cookie failed", null, e, "url", url)
            }
        }
    }

    /**
     * Applies the elevation only when the group's background is a MaterialShapeDrawable; any other
     * background, or none, is left as it is.
     */
    @JvmStatic
    fun setBackgroundElevation(group: ViewGroup, elevation: Float) {
        val background = group.background
        if (background is ShapeBackground) {
            background.setElevation(elevation)
        }
    }

    @JvmStatic
    fun updateParentElevation(view: View, drawable: ShapeBackground) {
        // Runs only while the overlay is enabled: sums the elevation of every ancestor View and
        // hands the total to the drawable.
        com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(view, drawable)
    }

    /**
     * Runs the same type check on the background, then passes the ancestors' elevation to that
     * drawable through updateParentElevation.
     */
    @JvmStatic
    fun updateBackgroundParentElevation(group: ViewGroup) {
        val background = group.background
        if (background is ShapeBackground) {
            updateParentElevation(group, background)
        }
    }

    /**
     * One-time setup shared by getCookie and setCookie. It gets the WebView CookieManager, turns
     * on cookie acceptance, loads the default shared preferences, submits a monitor task and logs
     * the time taken. It returns early when the global switch is off, which leaves cookieReady
     * false so a later call can try again, or when setup has already run.
     */
    @JvmStatic
    @Synchronized
    fun setupCookieManager(context: Context) {
        if (!NetworkConfig.isCookieEnabled) {
            return
        }
        if (cookieReady) {
            return
        }
        try {
            val currentTimeMillis = System.currentTimeMillis()
            cookieManager = CookieManager.getInstance()
            cookieManager!!.setAcceptCookie(true)
            preferences = PreferenceManager.getDefaultSharedPreferences(context)
            ThreadPoolExecutorFactory.submitCookieMonitor(com.google.android.gms.measurement.internal.r_2(16))
            ALog.e(
                "anet.CookieManager", "CookieManager setup.", null, "cost",
                System.currentTimeMillis() - currentTimeMillis
            )
        } catch (e: Throwable) {
            // A failure turns cookies off for good, instead of letting every request retry the
            // setup.
            cookieEnabled = false
            ALog.e("anet.CookieManager", "Cookie Manager setup failed!!!", null, e)
        }
        // Set after success and after failure alike; this is what stops getCookie and setCookie
        // from calling setup again.
        cookieReady = true
    }

    /**
     * Emits every cue block from options.startTimeUs onward in time order. With outputAllCues it
     * then emits the earlier blocks, so the whole subtitle is covered and the block containing the
     * start time is split in two. Worked example, with event times 0, 1000, 3000 and 5000 (the
     * last one empty) and startTimeUs 1500: a partial block [1500, 3000) comes first, then [3000,
     * 5000). With outputAllCues, [0, 1000) and finally [1000, 1500) follow.
     */
    @JvmStatic
    fun outputCues(subtitle: TimedSubtitle, options: CueOutputOptions, output: ValueConsumer<TimedCues>) {
        // -9223372036854775807L marks an unset start time
        val startTimeUs = options.startTimeUs
        var startIndex: Int
        // With no start time set, everything is emitted from index 0 and no partial block is
        // possible.
        if (startTimeUs == -9223372036854775807L) {
            startIndex = 0
        } else {
            // getNextEventTimeIndex returns the first event strictly after startTimeUs; for 1500
            // in the example, that is index 2.
            startIndex = subtitle.getNextEventTimeIndex(startTimeUs)
            // -1 means no event follows startTimeUs, so the index starts past the last event.
            if (startIndex == -1) {
                startIndex = subtitle.getEventTimeCount()
            }
            // When startTimeUs falls exactly on an event time, the index steps back to that event
            // so it is emitted whole. For startTimeUs 1000, the index drops from 2 to 1.
            if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTimeUs) {
                startIndex--
            }
        }
        // Records whether the cues at startTimeUs were emitted as a block that runs from
        // startTimeUs to the next event.
        var outputPartial = false
        if (startTimeUs != -9223372036854775807L) {
            val cues = subtitle.getCues(startTimeUs)
            // A partial block needs cues at startTimeUs and a later event to end it. When start
            // equals the next event time, the loop below emits that whole event instead.
            if (cues.isNotEmpty() && startIndex < subtitle.getEventTimeCount()) {
                val nextEventTime = subtitle.getEventTime(startIndex)
                val start = options.startTimeUs
                if (start < nextEventTime) {
                    output.accept(TimedCues(cues, start, nextEventTime - start))
                    outputPartial = true
                }
            }
        }
        // Emits full blocks from startIndex to the end, each running up to its following event.
        for (i in startIndex until subtitle.getEventTimeCount()) {
            outputEventCues(subtitle, i, output)
        }
        if (options.outputAllCues) {
            // Steps back to the event that was split, so the loop below stops before it and its
            // first part is emitted on its own. In the example, startIndex goes from 2 to 1, and
            // only [0, 1000) comes from the loop.
            if (outputPartial) {
                startIndex--
            }
            for (i in 0 until startIndex) {
                outputEventCues(subtitle, i, output)
            }
            // The first part of the split event runs from its own event time up to startTimeUs:
            // start 1000 and duration 1500 - 1000 = 500 in the example.
            if (outputPartial) {
                output.accept(
                    TimedCues(
                        subtitle.getCues(startTimeUs),
                        subtitle.getEventTime(startIndex),
                        startTimeUs - subtitle.getEventTime(startIndex)
                    )
                )
            }
        }
    }

    /**
     * Splits value into its upper and lower 32 bits, each narrowed to Int, passes them to r3_2.a
     * with the upper half first, and returns the result. packInts builds a Long from two such
     * halves.
     */
    @JvmStatic
    fun repack(value: Long): Long {
        return r3_2.a((value shr 32).toInt(), (value and 0xffffffffL).toInt())
    }

    /**
     * Rounds to one decimal place, half up on the scaled value, and returns Float.toString of the
     * result. digits is always 1 here, so factor is 10 and the integer branch is never taken.
     * Example: 1.26f scales to 12.6, truncates to 12, and the fraction 0.6 rounds it up to 13, so
     * 13 / 10 gives "1.3". For negatives the truncation is toward zero, so -1.26f gives -12 and
     * "-1.2".
     */
    @JvmStatic
    fun formatOneDecimal(value: Float): String {
        val digits = Math.max(1, 0)
        val factor = Math.pow(10.0, digits.toDouble()).toFloat()
        val scaled = value * factor
        val whole = scaled.toInt()
        val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
        return if (digits > 0) rounded.toString() else rounded.toInt().toString()
    }



    /**
     * Puts high in the upper 32 bits and low in the lower 32. low is masked first because toLong
     * sign-extends. For example, high 1 and low -1 give 0x1FFFFFFFF, whereas without the mask the
     * result would be -1.
     */
    @JvmStatic
    fun packInts(high: Int, low: Int): Long {
        return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
    }

    /**
     * Draws a letter popup: a square of side size holding the letter, followed by a triangle icon.
     * The horizontal offset is x minus (size + gap). The vertical offset converts y from pixels to
     * dp and subtracts half of size, so the square is centred on y. Example: x = 360 dp with the
     * defaults gives 296 dp, and y = 400 px at density 2 gives 200 dp - 20 dp = 180 dp.
     */
    @Composable
    @JvmStatic
    fun LetterBubble(x: Dp, y: Float, letter: String, size: Dp = 40.dp, gap: Dp = 24.dp) {
        Row(
            modifier = androidx.compose.foundation.layout.I_2.g(
                x - (size + gap),
                with(LocalDensity.current) { y.toDp() } - size / 2
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(4.dp))
                    .background(ThemeLocals.LocalAppColors.current.primary),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = letter,
                    color = ThemeLocals.LocalAppColors.current.onPrimary,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Icon(
                painter = painterResource(R.drawable.ic_triangle_16),
                contentDescription = "triangle",
                tint = ThemeLocals.LocalAppColors.current.primary,
            )
        }
    }

    /**
     * Closes closeable when it is not null. An IOException is logged and suppressed; any other
     * exception from close still propagates.
     */
    @JvmStatic
    fun closeSecure(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                SafeLog.e("IOUtil", "closeSecure IOException")
            }
        }
    }

    /**
     * Returns a new array two slots longer, with key and value placed at index and index + 1 and
     * later elements shifted right; the input array is not modified. index must lie in
     * 0..array.size, or copyInto throws. Example: [k0, v0, k1, v1] with index 2 becomes [k0, v0,
     * key, value, k1, v1].
     */
    @JvmStatic
    fun insertEntryAt(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size + 2)
        array.copyInto(result, 0, 0, index)
        array.copyInto(result, index + 2, index, array.size)
        result[index] = key
        result[index + 1] = value
        return result
    }

    /**
     * The inverse of insertEntryAt: returns a copy without the two slots at index and index + 1.
     * It needs index + 2 <= array.size. Example: [k0, v0, k1, v1] with index 0 gives [k1, v1].
     */
    @JvmStatic
    fun removeEntryAt(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 2)
        array.copyInto(result, 0, 0, index)
        array.copyInto(result, index, index + 2, array.size)
        return result
    }

    /**
     * Returns a copy one slot shorter, without the element at index. It needs index < array.size,
     * and an empty array fails on the negative result size.
     */
    @JvmStatic
    fun removeElementAt(index: Int, array: Array<Any?>): Array<Any?> {
        val result = arrayOfNulls<Any?>(array.size - 1)
        array.copyInto(result, 0, 0, index)
        array.copyInto(result, index, index + 1, array.size)
        return result
    }

    /**
     * Sets what on [start, end) with flags 33, after removing spans of the same class that already
     * cover exactly that range with the same flags. Repeated calls therefore replace the span
     * instead of stacking copies. Spans of that class that only overlap the range, or that use
     * other flags, are kept.
     */
    @JvmStatic
    fun replaceSpan(builder: SpannableStringBuilder, what: Any, start: Int, end: Int) {
        for (span in builder.getSpans(start, end, what.javaClass)) {
            if (builder.getSpanStart(span) == start && builder.getSpanEnd(span) == end &&
                builder.getSpanFlags(span) == 33
            ) {
                builder.removeSpan(span)
            }
        }
        builder.setSpan(what, start, end, 33)
    }

    /**
     * Returns the factor that scales the source onto the destination. FILL takes the larger ratio,
     * so the destination is fully covered; FIT takes the smaller, so the source fits inside.
     * Example: 100x50 into 200x200 gives ratios 2 and 4, so FILL returns 4.0 and FIT 2.0. A zero
     * source dimension yields Infinity or NaN from the double division.
     */
    @JvmStatic
    fun computeScaleMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale) {
            Scale.FILL -> Math.max(widthPercent, heightPercent)
            Scale.FIT -> Math.min(widthPercent, heightPercent)
        }
    }

    /**
     * Draws the header of the country card. It shows the current country name, followed by
     * "(+dialCode)" only when showDialCode is set, then a clickable re-locate label and a drop-up
     * icon, with a divider underneath. The name takes one line at most and ends in an ellipsis
     * when too long. Example: country "Chile" with dialCode 56 shows "Chile (+56)" when
     * showDialCode is true, and "Chile " with a trailing space when it is false.
     */
    @Composable
    @JvmStatic
    fun CountryHeader(
        modifier: Modifier = Modifier,
        showDialCode: Boolean,
        country: String,
        dialCode: Int,
        onDropUp: () -> Unit,
        onReLocation: () -> Unit,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = country + " " + if (showDialCode) "(+$dialCode)" else "",
                    modifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.K(Modifier),
                    color = x4.r(currentComposer).textPrimary,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.HH_Account_Reposition),
                    modifier = Modifier.clickable { onReLocation() },
                    color = x4.r(currentComposer).primary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.width(20.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_dropup_20),
                    contentDescription = "drop up",
                    modifier = Modifier.clickable { onDropUp() },
                    tint = x4.r(currentComposer).divider,
                )
            }
            Spacer(Modifier.height(16.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().height(1.dp).clip(RoundedCornerShape(20.dp)),
                thickness = DividerDefaults.Thickness,
                color = x4.r(currentComposer).divider,
            )
        }
    }

    /**
     * Maps a corner family code to a treatment: 1 gives a cut corner, and 0 or any other value
     * gives a rounded corner.
     */
    @JvmStatic
    fun createCornerTreatment(cornerFamily: Int): CornerTreatmentBase {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return RoundedCorner()
            }
            return CutCorner()
        }
        return RoundedCorner()
    }

    /**
     * Compiles the two sources with loadShader, attaches both shaders to a new program, links it
     * and returns its handle. The result is 0 when either shader fails to compile.
     */
    @JvmStatic
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(35633, vertexSource)
        val fragmentShader = loadShader(35632, fragmentSource)
        if (vertexShader != 0 && fragmentShader != 0) {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            if (program == 0) {
                GlLogger.logError()
            }
            return program
        }
        return 0
    }

    /**
     * Full-screen country selection page, shown only while visible is true. When visible turns
     * false, the page leaves composition and the remembered list and bubble state below it are
     * discarded. The title bar's back action calls onDismiss and its right action calls
     * onToSignIn; the other callbacks pass through CountryPicker unchanged.
     */
    @Composable
    @JvmStatic
    fun CountrySelectPage(
        titleId: Int = R.string.HH_Public_SignIn,
        visible: Boolean,
        countries: List<Pair<String, Any?>>,
        country: String,
        dialCode: Int,
        backgroundColor: Color = ThemeLocals.LocalAppColors.current.background,
        showDialCode: Boolean = true,
        onDismiss: () -> Unit,
        onItemCountry: (String, String, Int) -> Unit,
        onReLocation: () -> Unit,
        onToSignIn: () -> Unit,
    ) {
        if (visible) {
            Box(
                modifier = androidx.compose.foundation.layout.I_2.q(Modifier.fillMaxSize().background(backgroundColor)),
                contentAlignment = androidx.compose.ui.Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    TitleBar(titleId = titleId, onBack = onDismiss, onRightClick = onToSignIn)
                    Spacer(Modifier.height(40.dp))
                    Column(
                        modifier = androidx.privacysandbox.ads.adservices.java.internal.l_2.J(Modifier.fillMaxWidth())
                            .padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = androidx.compose.ui.Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.HH_Account_SelectCountry),
                            color = ThemeLocals.LocalAppColors.current.textPrimary,
                            fontSize = 24.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        )
                        Spacer(Modifier.height(60.dp))
                        CountryPicker(
                            countries, country, dialCode, showDialCode, onDismiss, onItemCountry, onReLocation
                        )
                    }
                }
            }
        }
    }

    /**
     * Euclidean distance computed with hypot in double and narrowed to Float. hypot avoids
     * overflow in the intermediate squares.
     */
    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    /**
     * Returns the distance from (x, y) to the farthest corner of a width-by-height rectangle at
     * the origin. The comparisons are strict, so ties go to the later corner in the chain.
     * Example: point (10, 10) in a 100x50 rectangle gives about 14.1, 90.6, 98.5 and 41.2 for
     * top-left, top-right, bottom-right and bottom-left, so 98.5 is returned.
     */
    @JvmStatic
    fun maxCornerDistance(x: Float, y: Float, width: Float, height: Float): Float {
        val topLeft = distance(x, y, 0.0f, 0.0f)
        val topRight = distance(x, y, width, 0.0f)
        val bottomRight = distance(x, y, width, height)
        val bottomLeft = distance(x, y, 0.0f, height)
        return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
            topLeft
        } else if (topRight > bottomRight && topRight > bottomLeft) {
            topRight
        } else if (bottomRight > bottomLeft) {
            bottomRight
        } else {
            bottomLeft
        }
    }

    /**
     * Holds the bubble state and draws LetterBubble over CountryLetterList while a letter is being
     * touched. The letter callback always stores the reported y and touching flag, changes the
     * letter only when it differs, and ignores its fourth argument. The bubble's x is the maxWidth
     * of the BoxWithConstraints, and LetterBubble measures back from it.
     */
    @Composable
    @JvmStatic
    fun CountryPicker(
        countries: List<Pair<String, Any?>>,
        country: String,
        dialCode: Int,
        showDialCode: Boolean,
        onDismiss: () -> Unit,
        onItemCountry: (String, String, Int) -> Unit,
        onReLocation: () -> Unit,
    ) {
        val touchedLetter = remember { mutableStateOf<String?>(null) }
        val bubbleY = remember { mutableFloatStateOf(0.0f) }
        val bubbleVisible = remember { mutableStateOf(false) }
        val bubbleLetter = remember { mutableStateOf("") }
        BoxWithConstraints {
            CountryLetterList(
                countries,
                country,
                dialCode,
                showDialCode,
                onDismiss,
                { letter, y, touching, _ ->
                    if (touchedLetter.value != letter) {
                        touchedLetter.value = letter
                        bubbleLetter.value = letter
                    }
                    bubbleY.floatValue = y
                    bubbleVisible.value = touching
                },
                onItemCountry,
                onReLocation,
            )
            if (bubbleVisible.value) {
                LetterBubble(maxWidth, bubbleY.floatValue, bubbleLetter.value)
            }
        }
    }

    @JvmStatic
    fun sameValue(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Returns a Hilt entry point from the Application behind context. The application context is
     * used directly when it is an Application. Otherwise the ContextWrapper chain is unwrapped
     * through baseContext until an Application appears; reaching a context that is not a
     * ContextWrapper first throws IllegalStateException.
     */
    @JvmStatic
    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        val applicationContext = context.applicationContext
        val application: Application
        if (applicationContext is Application) {
            application = applicationContext
        } else {
            var current: Context? = applicationContext
            // The do-while tests the current context before unwrapping, so an application context
            // that is not a wrapper fails on the first pass.
            do {
                if (current !is ContextWrapper) {
                    throw IllegalStateException(
                        "Could not find an Application in the given context: $applicationContext"
                    )
                }
                current = current.baseContext
            } while (current !is Application)
            application = current as Application
        }
        return dagger.hilt.EntryPoints.get(application, entryPoint)
    }

    /**
     * Clears originSettings and refills it with one item for each handled CameraSettingType, in
     * the enum's declaration order; types with no case add nothing. Current choices come from the
     * "velronor_joy" preferences or from PreferencesUtils. Several items are built disabled.
     */
    @JvmStatic
    fun generateCameraSettings(context: Context, originSettings: ArrayList<SettingItem>) {
        LogUtils.info("SettingGenerator", "generateCameraSetting: context = $context")
        originSettings.clear()
        CameraSettingType.values().forEach {
            var setting: SettingItem? = null
            when (it) {
                // The resolution item starts with no options and is disabled.
                CameraSettingType.VIDEO_RESOLUTION -> {
                    setting = SettingItem.combo(
                        0, context.getString(RString.HH_Camera_Setting_Camera_Resolution), ArrayList()
                    )
                    setting.isEnable = false
                }
                CameraSettingType.PHOTO_SIZE -> {
                    val name = context.getString(RString.HH_Camera_Setting_Camera_PhotoScale)
                    val subs = ArrayList<SettingItem>()
                    androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_Normal, null, subs)
                    subs.add(SettingItem.option("1:1", null))
                    subs.add(SettingItem.option("4:3", null))
                    subs.add(SettingItem.option("3:2", null))
                    subs.add(SettingItem.option("16:9", null))
                    val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    // A stored index past the options built here falls back to 0, so an old
                    // preference cannot index beyond the list. The timer, gesture and white
                    // balance combos use the same check.
                    var index = preferences.getInt("PHOTO_SIZE_INDEX", 0)
                    if (index >= subs.size) {
                        index = 0
                    }
                    setting = SettingItem.combo(index, name, subs)
                    // The combo's displayed value is the name of the selected option.
                    setting.value = subs[index].getName(context)
                }
                CameraSettingType.MIRROR_SELFIE -> {
                    setting = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Camera_Mirror),
                        PreferencesUtils.getBooleanPref(context, "KEY_MIRROR_SELFIE", true)
                    )
                }
                CameraSettingType.PHOTO_TIMER -> {
                    val name = context.getString(RString.HH_Camera_Setting_Camera_Timer)
                    val subs = ArrayList<SettingItem>()
                    androidx.recyclerview.widget.o_2.j(context, RString.HH_Public_Close, null, subs)
                    subs.add(SettingItem.option("3s", null))
                    subs.add(SettingItem.option("5s", null))
                    val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    var index = preferences.getInt("PHOTO_TIMER_INDEX", 0)
                    if (index >= subs.size) {
                        index = 0
                    }
                    setting = SettingItem.combo(index, name, subs)
                    setting.value = subs[index].getName(context)
                    setting.isEnable = false
                }
                CameraSettingType.GRID_TYPE -> {
                    val name = context.getString(RString.HH_Camera_Setting_Camera_Grid)
                    val defIndex = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                        .getInt("GRID_TYPE_INDEX", 0)
                    val subs = ArrayList<SettingItem>()
                    // Only the four listed grid types produce options; any other GridType value
                    // skips its iteration.
                    GridType.values().forEach { gridType ->
                        val nameId = when (gridType) {
                            GridType.NONE -> RString.HH_Camera_Setting_Camera_Grid_None
                            GridType.CROSSWIRE -> RString.HH_Camera_Setting_Camera_Grid_Diagonal
                            GridType.CROSS -> RString.HH_Camera_Setting_Camera_Grid_Cross
                            GridType.GRIDLINE -> RString.HH_Camera_Setting_Camera_Grid
                            else -> return@forEach
                        }
                        androidx.recyclerview.widget.o_2.j(context, nameId, null, subs)
                    }
                    subs.forEach { sub ->
                        sub.enumType = SubSettingType.SUB_PHOTO_GRID
                    }
                    setting = SettingItem.combo(defIndex, name, subs)
                }
                CameraSettingType.GESTURE_TYPE -> {
                    val name = context.getString(RString.HH_Camera_Gesture_GestureControl)
                    val subs = ArrayList<SettingItem>()
                    // The gesture options are added in the order follow and shoot, shoot only,
                    // follow only. The stored KEY_GESTURE_TYPE index refers to that order, and the
                    // combo is disabled.
                    androidx.recyclerview.widget.o_2.j(context, RString.track_type_follow_and_shoot, null, subs)
                    androidx.recyclerview.widget.o_2.j(context, RString.track_type_shoot_only, null, subs)
                    androidx.recyclerview.widget.o_2.j(context, RString.track_type_follow_only, null, subs)
                    val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    var index = preferences.getInt("KEY_GESTURE_TYPE", 0)
                    if (index >= subs.size) {
                        index = 0
                    }
                    setting = SettingItem.combo(index, name, subs)
                    setting.value = subs[index].getName(context)
                    setting.isEnable = false
                }
                CameraSettingType.SPEED_ZOOM -> {
                    val name = context.getString(RString.HH_Camera_Setting_Camera_ZoomSpeed)
                    val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    // Zoom speed uses the stored progress, 50 by default, on a 1 to 100 scale.
                    setting = SettingItem.seekBar(preferences.getInt("ZOOM_PROGRESS", 50), name)
                    setting.minValue = 1f
                    setting.maxValue = 100f
                }
                CameraSettingType.ZOOM_CURVE -> {
                    val nameId = RString.HH_Camera_Setting_Gimbal_LinearZoomSpeed
                    val descId = RString.HH_Camera_Setting_Gimbal_LinearZoomSpeedDes
                    // Only the stored value 1 counts as on; a missing or any other value is off.
                    val isOn = PreferencesUtils.getIntPref(context, 0, "KEY_ZOOM_CURVE") == 1
                    setting = SettingItem()
                    setting.valueType = 3
                    // The linear zoom curve item is assembled by hand from a title id and a
                    // description id rather than a factory, and it has no options.
                    setting.title = SettingTitle(1, nameId)
                    setting.descId = descId
                    setting.isOn = isOn
                    setting.subs = null
                }
                CameraSettingType.SHUTTER_TONE -> {
                    setting = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Camera_RecordingSound),
                        PreferencesUtils.getBooleanPref(context, "KEY_SHUTTER_TONE", false)
                    )
                }
                CameraSettingType.FAST_PLAYBACK -> {
                    setting = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Camera_QuickPreview),
                        PreferencesUtils.getBooleanPref(context, "KEY_FAST_PLAYBACK", false)
                    )
                    setting.isEnable = false
                }
                CameraSettingType.PROFESS_MODE -> {
                    setting = SettingItem.button(context.getString(RString.HH_Camera_Setting_Camera_ProfessionalMode))
                    setting.isEnable = false
                }
                CameraSettingType.CHOOSE_LENS -> {
                    val name = context.getString(RString.lens_selection)
                    val subs = ArrayList<SettingItem>()
                    androidx.recyclerview.widget.o_2.j(context, RString.name_back_camera, null, subs)
                    androidx.recyclerview.widget.o_2.j(context, RString.name_front_camera, null, subs)
                    androidx.recyclerview.widget.o_2.j(context, RString.name_ultra_wide_camera, null, subs)
                    androidx.recyclerview.widget.o_2.j(context, RString.name_telephoto_camera, null, subs)
                    // Lens choice is fixed at the first option and disabled; no preference is read
                    // for it.
                    setting = SettingItem.combo(0, name, subs)
                    setting.value = subs[0].getName(context)
                    setting.isEnable = false
                }
                CameraSettingType.WHITE_BALANCE -> {
                    val name = context.getString(RString.HH_Camera_Setting_Camera_WhiteBalance)
                    // Built from every AWBMode in declaration order. buildWhiteBalanceOptions adds
                    // exactly one item per mode, so the stored index is also a position in
                    // AWBMode.values().
                    val awbModes = buildWhiteBalanceOptions(context, Arrays.asList(*AWBMode.values()))
                    val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    var index = preferences.getInt("KEY_CAMERA_WHITE_BALANCE", 0)
                    if (index >= awbModes.size) {
                        index = 0
                    }
                    setting = SettingItem.combo(index, name, awbModes)
                    setting.value = awbModes[index].getName(context)
                }
                CameraSettingType.RECORD_COMPATIBILITY -> {
                    setting = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Camera_RecordCompatibility),
                        PreferencesUtils.getBooleanPref(context, "KEY_RECORD_COMPATIBILITY", false)
                    )
                }
                CameraSettingType.SAVE_ORIGIN_PANORAMA -> {
                    setting = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Camera_SaveUnstitchedPanoPhotos),
                        PreferencesUtils.getBooleanPref(context, "KEY_SAVE_ORIGIN_PANORAMA", false)
                    )
                }
                else -> {}
            }
            // Only types that produced an item are tagged with their type and added, so the list
            // holds no nulls.
            setting?.let { set ->
                set.enumType = it
                originSettings.add(set)
            }
        }
    }

    /**
     * Clears setting and refills it from PtzSettingType, dispatching on each constant's ordinal
     * rather than on the constant, so reordering the enum changes which item each type gets.
     * Ordinals 6 and 18, and any above 22, add nothing. Labels and item kinds depend on what the
     * connected gimbal's protocol state reports.
     */
    @JvmStatic
    fun generateGimbalSettings(context: Context, setting: ArrayList<SettingItem>) {
        LogUtils.info("SettingGenerator", "generateGimbalSetting: context = $context")
        setting.clear()
        val connection = BleScannerHolder.connection
        // isGuest is true while no gimbal is connected, and it is copied into every item as
        // allowThirdCamera.
        val isGuest = !connection.isConnected()
        PtzSettingType.values().forEach {
            // The protocol state is read again on every iteration.
            val zero = connection.protocolState
            var type: SettingItem? = null
            when (it.ordinal) {
                0 -> {
                    type = SettingItem.combo(
                        0, context.getString(RString.HH_Camera_Setting_Gimbal_WorkMode), ArrayList()
                    )
                    type.value = context.getString(RString.HH_Camera_Setting_Gimbal_WorkMode_PTF)
                }
                // The label depends on follow-speed support, showing either follow speed or
                // shooting style; both start at Normal.
                1 -> {
                    type = SettingItem.combo(
                        0,
                        if (zero.hasFollowSpeed()) {
                            context.getString(RString.HH_Camera_Setting_Gimbal_FollowSpeed)
                        } else {
                            context.getString(RString.HH_Camera_Setting_Gimbal_ShootingStyle)
                        },
                        ArrayList()
                    )
                    type.value = context.getString(RString.HH_Camera_Setting_Gimbal_Normal)
                }
                // The label depends on motor-force support, showing either motor force or motor
                // response; both start at Low.
                2 -> {
                    type = SettingItem.combo(
                        0,
                        if (zero.hasMotorForce()) {
                            context.getString(RString.HH_Camera_Setting_Gimbal_MotorForce)
                        } else {
                            context.getString(RString.HH_Camera_Setting_Gimbal_MotorResponse)
                        },
                        ArrayList()
                    )
                    type.value = context.getString(RString.HH_Camera_Setting_Gimbal_Low)
                }
                3 -> {
                    type = SettingItem.toggle(
                        context.getString(RString.HH_Camera_Setting_Gimbal_TiltTrack),
                        PreferencesUtils.getBooleanPref(context, "PITCH_TRACKING", true)
                    )
                    // Tilt tracking is read from PITCH_TRACKING, true by default, but disabled
                    // when the context is a SettingsActivity.
                    if (context is SettingsActivity) {
                        type.isEnable = false
                    }
                }
                4 -> {
                    // Turn screen is a fixed off toggle and is disabled.
                    type = SettingItem.toggle(context.getString(RString.HH_Camera_Setting_Gimbal_TurnScreen), false)
                    type.isEnable = false
                }
                7 -> {
                    val name = context.getString(RString.HH_Camera_Setting_Gimbal_ABMoveTime)
                    val items = ArrayList<SettingItem>()
                    // The duration label set depends on whether the gimbal reports three-axis
                    // move, and the selection comes from the device state rather than from
                    // preferences.
                    val strings = if (zero.isThreeAxisMove())
                        DurationOptions.durationLabelsLong else DurationOptions.durationLabelsShort
                    for (i in strings.indices) {
                        items.add(SettingItem.option(strings[i], null))
                    }
                    type = SettingItem.combo(zero.getAbMoveTimeIndex(), name, items)
                    type.isEnable = false
                }
                8 -> {
                    // Inception speed is a disabled seek bar fixed at 50 on a 1 to 100 scale.
                    type = SettingItem.seekBar(50, context.getString(RString.HH_Camera_Setting_Gimbal_InceptionSpeed))
                    type.minValue = 1f
                    type.maxValue = 100f
                    type.isEnable = false
                }
                9 -> {
                    type = SettingItem.combo(
                        0, context.getString(RString.HH_Camera_Setting_Gimbal_AboutControl), ArrayList()
                    )
                    type.value = context.getString(RString.HH_Camera_Setting_Gimbal_Pan)
                }
                // Pan reverse here and tilt reverse at ordinal 12 are plain off toggles that stay
                // enabled.
                10 -> type = SettingItem.toggle(context.getString(RString.HH_Camera_Setting_Gimbal_PanReverse), false)
                11 -> {
                    val name = context.getString(RString.HH_Camera_Setting_Gimbal_PanSpeed)
                    // Pan speed is a range item when follow speed is supported, and otherwise a
                    // combo shown as Low. Tilt speed at ordinal 13 follows the same rule.
                    if (zero.hasFollowSpeed()) {
                        type = SettingItem.range(name, 1f, 10f, 1f, 5f)
                    } else {
                        type = SettingItem.combo(0, name, ArrayList())
                        type.value = context.getString(RString.HH_Camera_Setting_Gimbal_Low)
                    }
                }
                12 -> type = SettingItem.toggle(context.getString(RString.HH_Camera_Setting_Gimbal_TiltReverse), false)
                13 -> {
                    val name = context.getString(RString.HH_Camera_Setting_Gimbal_TiltSpeed)
                    if (zero.hasFollowSpeed()) {
                        type = SettingItem.range(name, 1f, 10f, 1f, 5f)
                    } else {
                        type = SettingItem.combo(0, name, ArrayList())
                        type.value = context.getString(RString.HH_Camera_Setting_Gimbal_Low)
                    }
                }
                // Tilt, roll and pan tuning use the same range arguments, and all three are
                // disabled.
                14 -> {
                    type = SettingItem.range(
                        context.getString(RString.HH_Camera_Setting_Gimbal_TiltTuning), -3f, 3f, 0.5f, 0f
                    )
                    type.isEnable = false
                }
                15 -> {
                    type = SettingItem.range(
                        context.getString(RString.HH_Camera_Setting_Gimbal_RollTuning), -3f, 3f, 0.5f, 0f
                    )
                    type.isEnable = false
                }
                16 -> {
                    type = SettingItem.range(
                        context.getString(RString.HH_Camera_Setting_Gimbal_PanTuning), -3f, 3f, 0.5f, 0f
                    )
                    type.isEnable = false
                }
                17 -> {
                    // Gimbal sound is shown as on but is disabled.
                    type = SettingItem.toggle(context.getString(RString.HH_Camera_Setting_Gimbal_Sound), true)
                    type.isEnable = false
                }
                // Calibration and reset are enabled buttons, while the two AI buttons that follow
                // are disabled.
                19 -> type = SettingItem.button(context.getString(RString.HH_Camera_Setting_Gimbal_Calibration))
                20 -> type = SettingItem.button(context.getString(RString.HH_Camera_Setting_Gimbal_Reset))
                21 -> {
                    type = SettingItem.button(context.getString(RString.HH_Camera_Setting_Gimbal_AiCalibration))
                    type.isEnable = false
                }
                22 -> {
                    type = SettingItem.button(context.getString(RString.HH_Camera_Setting_Gimbal_RestoreAI))
                    type.isEnable = false
                }
                // Ordinal 5 comes last in the when, which does not affect matching. Both branches
                // build the same kind of item and differ only in title and displayed value:
                // start-up orientation shown as Landscape, or boot orientation shown as AI down.
                5 -> {
                    if (zero.hasStartUpOrientation()) {
                        type = SettingItem()
                        type.valueType = 2
                        type.title = SettingTitle(1, RString.HH_Camera_Setting_Gimbal_StartUpOrientation)
                        type.subs = Collections.emptyList()
                        type.value = context.getString(RString.HH_Camera_Setting_Gimbal_StartUpOrientation_Landscape)
                    } else {
                        type = SettingItem()
                        type.valueType = 2
                        type.title = SettingTitle(1, RString.HH_Camera_Setting_Gimbal_BootOrientation)
                        type.subs = Collections.emptyList()
                        type.value = context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AIDown)
                    }
                }
                else -> {}
            }
            // Each item records its type and the guest flag before it is added.
            type?.let { set ->
                set.enumType = it
                set.allowThirdCamera = isGuest
                setting.add(set)
            }
        }
    }

    /**
     * Clears othersSettings and refills it from OthersSettingType in declaration order. Device
     * name, serial number and the version rows are added with null values. The controller and AI
     * detector rows appear only when the device state supports them.
     */
    @JvmStatic
    fun generateOthersSettings(context: Context, othersSettings: ArrayList<SettingItem>) {
        othersSettings.clear()
        // Unlike the gimbal builder, this one reads the protocol state once, before the loop.
        val zero = BleScannerHolder.connection.protocolState
        OthersSettingType.values().forEach {
            var type: SettingItem? = null
            when (it) {
                OthersSettingType.APP_VERSION -> {
                    // The app version is the only row whose value is filled in here, from
                    // UiAudioHelper.getVersionName.
                    type = SettingItem.content(
                        context.getString(RString.HH_Camera_Setting_More_AppVersion),
                        UiAudioHelper.getVersionName(context)
                    )
                }
                OthersSettingType.DEVICE_NAME -> {
                    type = SettingItem.content(context.getString(RString.HH_Camera_Setting_More_DeviceName), null)
                }
                OthersSettingType.SERIAL_NUMBER -> {
                    type = SettingItem.content(context.getString(RString.HH_Camera_Setting_More_SN), null)
                }
                OthersSettingType.FIRMWARE_VERSION -> {
                    type = SettingItem.content(context.getString(RString.HH_Camera_Setting_More_GimbalVersion), null)
                }
                OthersSettingType.BLUETOOTH_VERSION -> {
                    type = SettingItem.content(context.getString(RString.HH_Camera_Setting_More_BLEVersion), null)
                }
                OthersSettingType.CONTROLLER_VERSION -> {
                    // The remote version row appears when a controller is reported, or for
                    // M7-named devices with firmwareVersionCode of at least 1000018. Otherwise
                    // return@forEach moves to the next type without adding anything.
                    if (zero.hasController() || (zero.usesM7Names() && zero.firmwareVersionCode >= 1000018)) {
                        type = SettingItem.content(
                            context.getString(RString.HH_Camera_Setting_More_RemoteVersion), null
                        )
                    } else
                        return@forEach
                }
                OthersSettingType.AIDETECTOR_VERSION -> {
                    if (zero.hasAiDetector()) {
                        type = SettingItem.content(context.getString(RString.HH_Camera_Setting_More_AIVersion), null)
                    } else
                        return@forEach
                }
                OthersSettingType.PRODUCT_TUTORIAL -> {
                    type = SettingItem.button(context.getString(RString.HH_Camera_Setting_More_ProductGuide))
                    // The product guide button is enabled only when the device supports a guide
                    // and is connected at build time.
                    type.isEnable = zero.hasProductGuide() && BleScannerHolder.connection.isConnected()
                }
                OthersSettingType.METHODS_TUTORIAL -> {
                    type = SettingItem.button(context.getString(RString.HH_Camera_Setting_More_AppGuide))
                }
                else -> {}
            }
            type?.let { set ->
                set.enumType = it
                othersSettings.add(set)
            }
        }
    }

    /**
     * Builds the work mode options for the given gimbal state. The first two entries are PF and
     * PTF, in the order set by isPanFollowFirst. All-lock and POV follow, then a customise combo
     * for sub type 69, and a record mode toggle when the state allows it.
     */
    @JvmStatic
    fun buildWorkModeOptions(context: Context, zero: GimbalState): ArrayList<SettingItem> {
        val value = ArrayList<SettingItem>()
        val secondId: Int
        // When PF comes first, M7-named devices get the _M7 variants of both labels. Otherwise PTF
        // leads and the plain labels are used.
        if (zero.isPanFollowFirst()) {
            if (zero.usesM7Names()) {
                androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_WorkMode_PF_M7, null, value)
                secondId = RString.HH_Camera_Setting_Gimbal_WorkMode_PTF_M7
            } else {
                androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_WorkMode_PF, null, value)
                secondId = RString.HH_Camera_Setting_Gimbal_WorkMode_PTF
            }
        } else {
            androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_WorkMode_PTF, null, value)
            secondId = RString.HH_Camera_Setting_Gimbal_WorkMode_PF
        }
        // secondId was chosen in the branch above, so the second entry is the mode that was not
        // added first.
        androidx.recyclerview.widget.o_2.j(context, secondId, null, value)
        // sub type 69 gets a disabled all-lock entry and a custom mode entry
        if (zero.subType == 69) {
            val allLock = SettingItem.option(context.getString(RString.HH_Camera_Setting_Gimbal_WorkMode_AllLock), null)
            allLock.isEnable = false
            value.add(allLock)
            androidx.recyclerview.widget.o_2.j(
                context,
                if (zero.usesM7Names()) RString.HH_Camera_Setting_Gimbal_WorkMode_POV_M7
                else RString.HH_Camera_Setting_Gimbal_WorkMode_POV,
                null,
                value
            )
            value.add(SettingItem.combo(0, context.getString(RString.HH_Camera_Setting_Camera_Customize), ArrayList()))
        } else {
            // Outside sub type 69, the all-lock option stays enabled and there is no customise
            // entry.
            value.add(SettingItem.option(context.getString(RString.HH_Camera_Setting_Gimbal_WorkMode_AllLock), null))
            androidx.recyclerview.widget.o_2.j(
                context,
                if (zero.usesM7Names()) RString.HH_Camera_Setting_Gimbal_WorkMode_POV_M7
                else RString.HH_Camera_Setting_Gimbal_WorkMode_POV,
                null,
                value
            )
        }

        // 显示录像模式设置
        if (zero.hasController() && (zero.hasStartUpOrientation() || zero.firmwareVersionCode >= 1000007)) {
            // The toggle starts from the state's current recordMode.
            value.add(
                SettingItem.toggle(context.getString(RString.HH_Camera_Setting_Gimbal_RecordMode), zero.recordMode)
            )
        }

        // Runs after every entry has been added, so the customise combo and the record toggle get
        // the same SUB_GB_WORK_MODE tag and enableTime flag as the mode options.
        value.forEach {
            it.enumType = SubSettingType.SUB_GB_WORK_MODE
            it.enableTime = true
        }
        return value
    }

    /**
     * Returns new Low, Middle and High entries in that order, with no enumType set here.
     */
    @JvmStatic
    fun buildLevelOptions(context: Context): ArrayList<SettingItem> {
        val values = ArrayList<SettingItem>()
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_Low, null, values)
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_Middle, null, values)
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_High, null, values)
        return values
    }

    /**
     * Turns each AWBMode into one entry, in input order; a null list gives an empty result.
     * WARM_FLUORESCENT shares the Auto label but is disabled, and OFF becomes the custom colour
     * temperature entry. The final loop replaces each per-mode enumType with SUB_WHITE_BALANCE, so
     * callers see only that tag.
     */
    @JvmStatic
    fun buildWhiteBalanceOptions(
        context: Context,
        originAwbModes: List<AWBMode>?
    ): ArrayList<SettingItem> {
        val awbModes = ArrayList<SettingItem>()
        originAwbModes?.forEach {
            val nameId = when (it) {
                AWBMode.WARM_FLUORESCENT, AWBMode.AUTO -> RString.HH_Camera_Setting_Camera_Auto
                AWBMode.INCANDESCENT -> RString.HH_Camera_Setting_Camera_Incandescent
                AWBMode.FLUORESCENT -> RString.HH_Camera_Setting_Camera_Fluorescent
                AWBMode.DAYLIGHT -> RString.HH_Camera_Setting_Camera_Daylight
                AWBMode.CLOUDY_DAYLIGHT -> RString.HH_Camera_Setting_Camera_Cloudy
                AWBMode.TWILIGHT -> RString.HH_Camera_Setting_Camera_Twilight
                AWBMode.SHADE -> RString.HH_Camera_Setting_Camera_Shade
                AWBMode.OFF -> RString.HH_Camera_Setting_Camera_Customize
                else -> 0
            }
            val setting: SettingItem
            // The custom entry takes its progress from KEY_CAMERA_COLOR_TEMPERATURE, 194 by
            // default, with maxValue 1000; its final valueType is 20.
            if (it == AWBMode.OFF) {
                val name = context.getString(nameId)
                val defValue = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
                    .getInt("KEY_CAMERA_COLOR_TEMPERATURE", 194)
                setting = SettingItem()
                setting.valueType = 16
                setting.setName(name)
                setting.progress = defValue.toFloat()
                setting.subs = null
                setting.valueType = 20
                setting.maxValue = 1000f
            } else {
                setting = SettingItem.option(context.getString(nameId), null)
                if (it == AWBMode.WARM_FLUORESCENT) {
                    setting.isEnable = false
                }
            }
            setting.enumType = it
            awbModes.add(setting)
        }
        awbModes.forEach {
            it.enumType = SubSettingType.SUB_WHITE_BALANCE
        }
        return awbModes
    }

    /**
     * Returns Close, Low, Middle and High in that order, each tagged SUB_MIC_NOISELESS.
     */
    @JvmStatic
    fun buildNoiseOptions(context: Context): ArrayList<SettingItem> {
        val values = ArrayList<SettingItem>()
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Public_Close, null, values)
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_Low, null, values)
        androidx.recyclerview.widget.o_2.j(context, RString.HH_Camera_Setting_Gimbal_Middle, null, values)
        values.add(SettingItem.option(context.getString(RString.HH_Camera_Setting_Gimbal_High), null))
        values.forEach {
            it.enumType = SubSettingType.SUB_MIC_NOISELESS
        }
        return values
    }

    /**
     * Picks the boot orientation image for an option index. Fill-light devices come first and use
     * left, up and down images for 0, 1 and anything else. Devices with start-up orientation use
     * landscape for 0 and portrait for any other index. All others use AI left, up and down.
     * Negative or large indexes land on the last case of their branch.
     */
    @JvmStatic
    fun getBootOrientationIcon(index: Int, zero: GimbalState): Int {
        if (zero.hasFillLight()) {
            when (index) {
                0 -> return RMipmap.x3_setup_light_left
                1 -> return RMipmap.x3_setup_light_up
                else -> return RMipmap.x3_setup_light_down
            }
        }
        if (zero.hasStartUpOrientation()) {
            when (index) {
                0 -> return RMipmap.v3u_landscape_ai_down
                else -> return RMipmap.v3u_portrait_ai
            }
        } else {
            when (index) {
                0 -> return RMipmap.img_bootorientation_aileft
                1 -> return RMipmap.img_bootorientation_aiup
                else -> return RMipmap.img_bootorientation_aidown
            }
        }
    }

    /**
     * Returns the text that matches getBootOrientationIcon's choice for the same index and state,
     * with the same priority: fill light first, then start-up orientation, then the default
     * three-way split. In the start-up orientation branch, index 0 gives the AI down description
     * and any other index the AI left one.
     */
    @JvmStatic
    fun getBootOrientationDescription(index: Int, context: Context, zero: GimbalState): String {
        return if (zero.hasFillLight()) {
            when (index) {
                0 -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_LightLeft_Des)
                1 -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_LightUp_Des)
                else -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_LightDown_Des)
            }
        } else if (zero.hasStartUpOrientation()) {
            when (index) {
                0 -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AIDown_Des)
                else -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AILeft_Des)
            }
        } else {
            when (index) {
                0 -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AILeft_Des)
                1 -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AIUp_Des)
                else -> context.getString(RString.HH_Camera_Setting_Gimbal_BootOrientation_AIDown_Des)
            }
        }
    }
}
