/*
 * Gathers unrelated static helpers in one object. They cover gimbal and camera labels and icons
 * chosen from resources by mode, device type and locale, and focus-search geometry on Rect values,
 * where beamBeats builds on beamsOverlap and getDirectionalGap. They also pack two floats into one
 * Long and read little-endian ints, adjust TextView baseline padding, convert MP4 times, and draw
 * three Compose screens that take the Composer and a changed bitmask as explicit parameters.
 * HomeLoginScreen calls HomeTopBar with a remapped bitmask, and every remember, group and node
 * call has to run in the same order on each composition, because the composer matches its slots by
 * position. getDynamiteClassLoader caches its result in two fields under the object's lock.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.util3

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.text.x1_2
import androidx.compose.material.x2_2
import androidx.compose.material3.e2_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t2_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.input.pointer.g0_2
import androidx.compose.ui.layout.t_2
import androidx.lifecycle.Lifecycle.Event
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import com.jalsanor.gopro.R
import com.coremedia.iso.boxes.ChunkOffsetBox
import com.coremedia.iso.boxes.MovieBox
import com.coremedia.iso.boxes.SchemeTypeBox
import com.coremedia.iso.boxes.TrackBox
import com.coremedia.iso.boxes.fragment.MovieExtendsBox
import com.coremedia.iso.boxes.fragment.MovieFragmentBox
import com.coremedia.iso.boxes.fragment.TrackFragmentBox
import com.coremedia.iso.boxes.fragment.TrackRunBox
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import com.googlecode.mp4parser.boxes.AbstractTrackEncryptionBox
import com.velronor.camera.fragment.guides.DelegatingUnitAction
import com.velronor.camera.fragment.guides.GuideComposeFunction2
import com.velronor.camera.view.BeautyActionLambda
import com.velronor.remote.R.mipmap
import com.velronor.remote.R.string
import com.velronor.ui.binddevice.BindDeviceComposeLambda2
import com.velronor.ui.home.BackPressHandler
import com.velronor.ui.home.LongClickTimer
import com.velronor.ui.home.PlayerLifecycleCallback
import com.velronor.ui.home.PlayerSetupAction
import com.velronor.ui.home.PressGestureHandler
import com.velronor.ui.sign.signin.email.EmailSignInComposableLambda
import com.calvetec.app.main.videodetial.VideoDetailBindingLambda
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox
import com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox
import com.mp4parser.iso23001.part7.TrackEncryptionBox
import app.bluetooth2.GimbalState
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.regex.Pattern
import androidx.media3.common.MediaItem
import kotlin.math.abs
import kotlin.math.max
import logging.PreferencesUtils
import app.util3.b_2
import theme.AppColors
import theme.ThemeLocals
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip

/** Runs a library composable that returns a value from lowered code, which holds its composer explicitly. */
private fun <T> loweredValue(composer: Composer, body: @androidx.compose.runtime.Composable () -> T): T {
    // The cast treats the composable lambda as a two-argument function taking the composer and a
    // changed int. It then runs the lambda inside the caller's composer with 1 as the changed
    // value and returns the lambda's result unchanged.
    @Suppress("UNCHECKED_CAST")
    return (body as Any as (Composer, Int) -> T).invoke(composer, 1)
}

/**
 * Being a Kotlin object, each field here is a single process-wide instance. Members marked
 * JvmStatic or JvmField are reached from Java as plain static members, without going through
 * INSTANCE.
 */
object AppUtils {
    const val MODE_NONE = 0


    /**
     * Maps a work mode to a localized description: 1, 2 and 3 have their own strings, and every
     * other value, 0 and negatives included, gets the PF description.
     */
    @JvmStatic
    fun getGimbalWorkModeDesc(context: Context, gimbalActMode: Int): String {
        return when (gimbalActMode) {
            1 -> context.getString(string.HH_Camera_Setting_Gimbal_WorkMode_Des_PTF)
            2 -> context.getString(string.HH_Camera_Setting_Gimbal_WorkMode_Des_LOCK)
            3 -> context.getString(string.HH_Camera_Setting_Gimbal_WorkMode_Des_POV)
            else -> context.getString(string.HH_Camera_Setting_Gimbal_WorkMode_Des_PF)
        }
    }


    /**
     * Compared against the masked bits in isFlagClear; with value 0 that test passes only when
     * every masked bit is clear.
     */
    const val FLAG_NONE = 0

    /**
     * Nullable and not set anywhere in this object, so any reader has to cope with null.
     */
    @JvmField
    var appContext: Context? = null
    /**
     * 获取云台工作模式正确的图片(国际化版本)
     *
     * @param gimbalActMode  - 实际工作模式索引
     * @param context        - 用于国际化版本获取语言配置
     * @param gimbalDataInfo  - 用于获取设备类型
     * @return 图标资源 id
     */
    @JvmStatic
    fun getGimbalModeIconRes(gimbalActMode: Int, context: Context, gimbalDataInfo: GimbalState): Int {
        // deviceType picks a four-entry icon set. Types 20, 21, 68, 69, 84 and 85 have their own
        // branches, and any other type falls to the final else, which chooses by the context's
        // configured locale.
        val gimbalType = gimbalDataInfo.deviceType
        var iconResIds: IntArray? = null
        // The x3 set is fixed and ignores locale; the work mode indexes it directly at the end of
        // the method.
        if (gimbalType == 20) {//x3
            iconResIds = intArrayOf(
                mipmap.gimbal_pan_x3,
                mipmap.gimbal_pantilt_x3,
                mipmap.gimbal_allclock_x3,
                mipmap.gimbal_pov_x3
            )
        } else if (gimbalType == 21) {//x3e
            iconResIds =
                intArrayOf(mipmap.img_x3_pf, mipmap.img_x3_ptf, mipmap.img_x3_lock, mipmap.img_x3_pov)
        } else if (gimbalType == 68) {//m5
            // The type 68 branch reads its language from PreferencesUtils.currentLocale, not from
            // the context configuration that the final else uses, so the two branches can disagree
            // for the same device language.
            val localInfo = PreferencesUtils.currentLocale
            val language = localInfo.language
            localInfo.country
            if (language.equals("ja", ignoreCase = true)) {//日语
                // Language codes are matched case-insensitively and the country is not consulted
                // here. For example, "ja" with mode 1 yields ptf_jp_m5.
                iconResIds = intArrayOf(mipmap.pf_jp_m5, mipmap.ptf_jp_m5, mipmap.lock_jp_m5, mipmap.pov_jp_m5)
            } else if (language.equals("es", ignoreCase = true)) {//西班牙
                iconResIds = intArrayOf(mipmap.pf_es_m5, mipmap.ptf_es_m5, mipmap.lock_es_m5, mipmap.pov_es_m5)
            } else if (language.equals("zh", ignoreCase = true)) {//中文
              iconResIds  = intArrayOf(mipmap.pf_cn_m5, mipmap.ptf_m5_cn, mipmap.lock_cn_m5, mipmap.pov_cn_m5)
            } else if (language.equals("de", ignoreCase = true)) {//德语
                iconResIds = intArrayOf(mipmap.pf_de_m5, mipmap.ptf_de_m5, mipmap.lock_de_m5, mipmap.pov_de_m5)
            } else if (language.equals("fr", ignoreCase = true)) {//fra fr-FR
                iconResIds = intArrayOf(mipmap.pf_fr_m5, mipmap.ptf_fr_m5, mipmap.lock_fr_m5, mipmap.pov_fr_m5)
            } else if (language.equals("it", ignoreCase = true)) {//ita it-IT
                iconResIds = intArrayOf(mipmap.pf_it_m5, mipmap.ptf_it_m5, mipmap.lock_it_m5, mipmap.pov_it_m5)
            } else if (language.equals("ko", ignoreCase = true)) {//韩文
                iconResIds = intArrayOf(mipmap.pf_kr_m5, mipmap.ptf_kr_m5, mipmap.lock_kr_m5, mipmap.pov_kr_m5)
            } else if (language.equals("ru", ignoreCase = true)) {//俄文
                iconResIds = intArrayOf(
                    mipmap.pf_ru_m5, mipmap.ptf_ru_m5, mipmap.lock_ru_m5,
                    mipmap.pov_ru_m5
                )
            } else {
                // Any language not listed above, for example "pt", takes the English m5 set.
                iconResIds = intArrayOf(mipmap.pf_en_m5, mipmap.ptf_en_m5, mipmap.lock_en_m5, mipmap.pov_en_m5)
            }
        } else if (gimbalType == 69) {  //M7
            // Types 69 and 85 ignore locale entirely, so every user sees the same four icons.
            iconResIds = intArrayOf(
                mipmap.m7_pf_mode,
                mipmap.m7_ptf_mode,
                mipmap.m7_lock_mode,
                mipmap.m7_pov_mode
            )
        } else if (gimbalType == 84) {//mt2

            //国际标记：中国标准 & 英语标准-默认
            val iconResIdsCN =
                intArrayOf(mipmap.pf_cn_mt2, mipmap.ptf_cn_mt2, mipmap.lock_cn_mt2, mipmap.pov_cn_mt2)
            val iconResIdsOther =
                intArrayOf(mipmap.pf_en_mt2, mipmap.ptf_en_mt2, mipmap.lock_en_mt2, mipmap.pov_en_mt2)

            // mt2 picks only between Chinese and English sets, via PreferencesUtils.isChineseLanguage().
            iconResIds = if (PreferencesUtils.isChineseLanguage()) {
                iconResIdsCN
            } else {
                iconResIdsOther
            }


        } else if(gimbalType == 85){//m6g
            iconResIds = intArrayOf(mipmap.m6g_pf_mode,mipmap.m6g_ptf_mode,mipmap.m6g_lock_mode, mipmap.m6g_pov_mode)
        }else {
            //国际标记：中国标准 & 英语标准-默认

            val iconResIdsCN = intArrayOf(
                mipmap.tilt_follow_cn,
                mipmap.pan_follow_cn,
                mipmap.all_lock_cn,
                mipmap.pov_cn
            )
            // Serves both as the English set and as the fallback for every language not listed in
            // the chain below.
            val iconResIdsOther = intArrayOf(
                mipmap.tilt_follow_en,
                mipmap.pan_follow_en,
                mipmap.all_lock_en,
                mipmap.pov_en
            )

            // Configuration.locales exists from API 24 (N); older versions read the deprecated
            // single locale field. In both cases only the first, preferred locale is considered.
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }
            val language = locale.language
            val country = locale.country

            // Chinese splits by country: "zh" with "CN" uses the CN set, while "zh" with any other
            // country, an empty one included, uses the hk set. For example, zh-TW with mode 0
            // gives tilt_follow_hk.
            iconResIds = if (language.equals("zh", ignoreCase = true)) {  //中文
               if (country.equals("CN", ignoreCase = true)) {
                    iconResIdsCN
                } else {//香港，台湾等地区模式
                    intArrayOf(
                        mipmap.tilt_follow_hk, mipmap.pan_follow_hk, mipmap.all_lock_hk,
                        mipmap.pov_hk
                    )
                }
            } else if (language.equals("ja", ignoreCase = true)) {//日语
                intArrayOf(
                    mipmap.tilt_follow_ja, mipmap.pan_follow_ja, mipmap.all_lock_ja,
                    mipmap.pov_ja
                )
            } else if (language.equals("es", ignoreCase = true)) {//西班牙
                intArrayOf(
                    mipmap.tilt_follow_es, mipmap.pan_follow_es, mipmap.all_lock_es,
                    mipmap.pov_es
                )
            } else if (language.equals("de", ignoreCase = true)) {//德语
                intArrayOf(
                    mipmap.tilt_follow_de, mipmap.pan_follow_de, mipmap.all_lock_de,
                    mipmap.pov_de
                )
            } else if (language.equals("fr", ignoreCase = true)) {//法语
                intArrayOf(
                    mipmap.tilt_follow_fr, mipmap.pan_follow_fr, mipmap.all_lock_fr,
                    mipmap.pov_fr
                )
            } else if (language.equals("it", ignoreCase = true)) {//意大利语言
                intArrayOf(
                    mipmap.tilt_follow_it, mipmap.pan_follow_it, mipmap.all_lock_it,
                    mipmap.pov_it
                )
            } else if (language.equals("ko", ignoreCase = true)) {//韩文
                intArrayOf(
                    mipmap.tilt_follow_ko, mipmap.pan_follow_ko, mipmap.all_lock_ko,
                    mipmap.pov_ko
                )
            } else if (language.equals("ru", ignoreCase = true)) {//俄文
                intArrayOf(
                    mipmap.tilt_follow_ru, mipmap.pan_follow_ru, mipmap.all_lock_ru,
                    mipmap.pov_ru
                )
            } else {//默认就是英语
                iconResIdsOther
            }
        }

        // The chosen array is indexed by the work mode, and a mode at or past the array size falls
        // back to entry 0. With four entries, mode 2 returns entry 2 and mode 5 returns entry 0.
        if (iconResIds != null && iconResIds.isNotEmpty()) {
            return if (gimbalActMode < iconResIds.size) {//为了安全处理
                iconResIds[gimbalActMode]
            } else {
                iconResIds[0]
            }
        } else {
            return mipmap.pf_en_xe
        }

    }

    /**
     * Returns true if dest lies further in the given direction than source.
     *
     * @param direction the direction (one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}
     *        of the search.
     * @param source the source rect
     * @param dest the rect to test
     * @return Whether dest is a candidate for direction from source.
     */
    fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
        // Example for FOCUS_LEFT: a source spanning x 100..200 and a dest spanning 0..80 give 200
        // > 80 and 100 > 0, so the result is true. A dest spanning 150..250 fails because 100 >
        // 150 is false. Any direction value other than the four listed throws
        // IllegalArgumentException.
        return when (direction) {
            View.FOCUS_LEFT -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
            // FOCUS_RIGHT mirrors FOCUS_LEFT with the comparisons reversed, and FOCUS_UP and
            // FOCUS_DOWN repeat the same pattern on top and bottom.
            View.FOCUS_RIGHT -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
            View.FOCUS_UP -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
            View.FOCUS_DOWN -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * Unpacks the layout written by packFloats: the high 32 bits hold the width and the low 32
     * bits the height. It returns false as soon as either value is infinite or NaN, so a value
     * with NaN in both halves is not finite.
     */
    fun isFiniteSize(packed: Long): Boolean {
        // Shifting by 32 and then calling toInt keeps exactly the high word's bits for
        // intBitsToFloat.
        val width: Float = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
        // The mask keeps the low word alone before it is narrowed to Int.
        val height: Float = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
        val widthFinite: Boolean = !width.isInfinite() && !width.isNaN()
        if (!widthFinite) return false
        val heightFinite: Boolean = !height.isInfinite() && !height.isNaN()
        if (!heightFinite) return false
        return true
    }

    /**
     * Compares all 64 bits at once, so a value with NaN in only one half, or a NaN with a
     * different bit pattern, counts as specified.
     */
    fun isSpecified(packed: Long): Boolean {
        // Size.Unspecified packs NaN in both halves.
        return packed != 0x7FC000007FC00000L
    }

    /**
     * The mask keeps bits 32 through 39 only, ignoring the float in the low word and the top 24
     * bits. For example, intToSp(16) has bit 32 set, so isFlagClear returns false for it.
     */
    fun isFlagClear(flags: Long): Boolean {
        // only the unit type bits are checked
        return (flags and 0x0000_00FF_0000_0000L) == FLAG_NONE.toLong()
    }

    /**
     * Return the gap between the near edge of the source rect and the far edge of the
     * destination rect along the given direction, never less than 0.
     *
     * @param direction the direction (up, down, left right)
     * @param source the source rect
     * @param dest the destination rect
     * @return the computed distance
     */
    fun getDirectionalGap(direction: Int, source: Rect, dest: Rect): Int {
        // LEFT and UP subtract dest's far edge from source's near edge. RIGHT and DOWN swap the
        // operands (dest.left minus source.right, dest.top minus source.bottom), so in each
        // direction a positive value is empty space between the two rects.
        val majorAxisSourceStart: Int
        val majorAxisDestEnd: Int
        when (direction) {
            View.FOCUS_LEFT -> {
                majorAxisSourceStart = source.left
                majorAxisDestEnd = dest.right
            }
            View.FOCUS_RIGHT -> {
                majorAxisSourceStart = dest.left
                majorAxisDestEnd = source.right
            }
            View.FOCUS_UP -> {
                majorAxisSourceStart = source.top
                majorAxisDestEnd = dest.bottom
            }
            View.FOCUS_DOWN -> {
                majorAxisSourceStart = dest.top
                majorAxisDestEnd = source.bottom
            }
            else -> throw IllegalArgumentException("direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        // Example for FOCUS_LEFT: source.left 100 and dest.right 80 give 20. Overlapping rects,
        // such as dest.right 120, give -20, which is clamped to 0.
        return max(0, majorAxisSourceStart - majorAxisDestEnd)
    }

    /**
     * The supplier that comes back calls state on its first get and hands out the stored result
     * after that.
     */
    fun ensureSerializable(state: Supplier<Any?>): Supplier<Any?> {
        // A memoizing supplier passes through as it is; Guava wraps a Serializable one in a
        // serializable memoizer and any other in a non-serializable one.
        return Suppliers.memoize(state)
    }

    /**
     * s1 must be as long as s2 or exactly one character longer; any other difference makes require
     * throw IllegalArgumentException. Characters alternate starting with s1, so "ace" and "bd"
     * give "abcde", and "ab" and "cd" give "acbd".
     */
    fun interleave(s1: String, s2: String): String {
        val length_diff = s1.length - s2.length
        require(!(length_diff < 0 || length_diff > 1)) { "Invalid input received" }

        val sb = StringBuilder(s1.length + s2.length)
        for (i in 0 until s1.length) {
            sb.append(s1[i])
            // When s1 is one longer, this check leaves s1's last character appended on its own.
            if (s2.length > i) {
                sb.append(s2[i])
            }
        }
        return sb.toString()
    }

    /**
     * For the directions left and right, it will return the distance between the vertical centers of source and dest,
     * for the directions up and down, the distance between their horizontal centers.
     */
    fun getCenterDistance(direction: Int, source: Rect, dest: Rect): Int {
        // Integer division halves each size, so an odd height rounds its center down. Example for
        // FOCUS_LEFT: a source at top 0 with height 100 has center 50, and a dest at top 40 with
        // height 21 has center 40 + 10 = 50, so the distance is 0. Any other direction throws.
        return when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2))
            View.FOCUS_UP, View.FOCUS_DOWN ->
                abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2))
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    /**
     * ORs the float's bits into the low 32 bits of l and keeps l's high word. Because l's low bits
     * are not cleared first, l needs them at zero. floatToIntBits folds every NaN into one
     * pattern. Example: 16f has bits 0x41800000, so with l = 4294967296 (1 shl 32) the result is
     * 0x1_4180_0000.
     */
    @JvmStatic
    fun packFloatBits(f: Float, l: Long): Long {
        var v: Long = l
        val i = java.lang.Float.floatToIntBits(f)
        // The mask stops sign extension; without it, a negative float's bits would set all 32 high
        // bits of the result.
        v = v or (i.toLong() and 0xFFFFFFFFL)
        return v
    }

    /**
     * A negative height throws IllegalArgumentException. From API 28 the platform setter does the
     * work; below that, the top padding is set so that the first baseline sits at the requested
     * distance from the top.
     */
    fun setFirstBaselineToTop(textView: TextView, firstBaselineToTopHeight: Int) {
        androidx.core.util.Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
        } else {
            val paint = textView.paint
            val fontMetricsInt = paint.fontMetricsInt
            // With includeFontPadding the font's top is used, otherwise its ascent. Both values
            // are negative, measured upward from the baseline.
            val fontMetrics =
                if (textView.includeFontPadding) fontMetricsInt.top else fontMetricsInt.ascent
            // Padding changes only when the requested height exceeds the font's own extent;
            // otherwise the current padding stays. For example, height 40 with ascent -30 gives
            // top padding 10, while height 25 leaves padding as it was.
            if (firstBaselineToTopHeight > Math.abs(fontMetrics)) {
                textView.setPadding(
                    textView.paddingLeft,
                    firstBaselineToTopHeight + fontMetrics,
                    textView.paddingRight,
                    textView.paddingBottom
                )
            }
        }
    }

    /**
     * A negative height throws. Unlike the top variant there is no API 28 branch, so the bottom
     * padding is computed from font metrics on every version.
     */
    fun setLastBaselineToBottom(textView: TextView, lastBaselineToBottomHeight: Int) {
        androidx.core.util.Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
        val paint = textView.paint
        val fontMetricsInt = paint.fontMetricsInt
        // bottom and descent are positive, measured downward from the baseline. For example,
        // height 20 with descent 8 sets bottom padding 12, while a height of 8 or less leaves
        // padding untouched.
        val fontMetrics =
            if (textView.includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
        if (lastBaselineToBottomHeight > Math.abs(fontMetrics)) {
            textView.setPadding(
                textView.paddingLeft,
                textView.paddingTop,
                textView.paddingRight,
                lastBaselineToBottomHeight - fontMetrics
            )
        }
    }

    /**
     * Passing null clears any tooltip through TooltipCompat.
     */
    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText)
    }

    /**
     * The elvis fallback returns the argument itself when the library hands back null.
     */
    fun unwrapCallback(callback: ActionMode.Callback): ActionMode.Callback {
        // Unwraps the API 26-27 wrapper that wrapCallback adds.
        return androidx.core.widget.TextViewCompat.unwrapCustomSelectionActionModeCallback(callback) ?: callback
    }

    fun wrapCallback(original: ActionMode.Callback?, textView: TextView?): ActionMode.Callback? {
        // Only API 26-27 wraps, and an existing wrapper is not wrapped twice. null passes through.
        if (original == null || textView == null) {
            return original
        }
        return androidx.core.widget.TextViewCompat.wrapCustomSelectionActionModeCallback(textView, original)
    }

    /**
     * Inputs 0 to 4 map to 1 to 5. Every other value, negatives and 5 included, maps to 0, so a 0
     * result marks input outside that range.
     */
    fun toOneBasedIndex(index: Int): Int {
        return when (index) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }
    }

    /**
     * Runs under the AppUtils object's lock, so concurrent callers search one at a time. The
     * result is kept in dynamiteClassLoader only when it is non-null; a null result leaves the
     * field null, and the next call searches again.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            // Finds or starts the GmsDynamite thread and takes its context class loader
            var thready: Thread? = loaderThread
            var loader: ClassLoader? = null
            // A thread found by an earlier call is reused from loaderThread, and the group and
            // thread search is skipped.
            if (thready == null) {
                // The search starts from the main looper thread's group. If that group is null,
                // nothing is searched and loaderThread is set to null below.
                val threadGroup = Looper.getMainLooper().thread.threadGroup
                if (threadGroup != null) {
                    // The lock is held on the Void class object, so any other code in the process
                    // that locks the same object waits for this enumeration to finish.
                    synchronized(Void::class.java) {
                        try {
                            val groupsCount = threadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupsCount)
                            threadGroup.enumerate(groups)
                            var soughtThreadGroup: ThreadGroup? = null
                            for (i in 0 until groupsCount) {
                                val currentThreadGroup = groups[i]
                                // Groups are matched by name only, and enumerate also collects
                                // nested groups, so the first group named dynamiteLoader at any
                                // depth is taken.
                                if ("dynamiteLoader" == currentThreadGroup!!.name) {
                                    soughtThreadGroup = currentThreadGroup
                                    break
                                }
                            }
                            if (soughtThreadGroup == null) {
                                // A missing group is created as a child of the main thread's
                                // group, so later searches find it by name.
                                soughtThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                            }

                            val threadsCount = soughtThreadGroup.activeCount()
                            val threads = arrayOfNulls<Thread>(threadsCount)
                            soughtThreadGroup.enumerate(threads)
                            for (i in 0 until threadsCount) {
                                val currentThread = threads[i]
                                // The first thread named GmsDynamite in the group is taken;
                                // nothing else about the thread is checked.
                                if ("GmsDynamite" == currentThread!!.name) {
                                    thready = currentThread
                                    break
                                }
                            }

                            if (thready == null) {
                                val newThread: Thread = b_2(soughtThreadGroup, "GmsDynamite")
                                thready = newThread
                                newThread.contextClassLoader = null
                                newThread.start()
                            }
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                        }
                    }
                }
                // Stored even when null, so a failed search leaves nothing cached and is repeated
                // on the next call.
                loaderThread = thready
            }
            val lockThread = thready
            if (lockThread != null) {
                // The class loader is read while holding the thread's monitor. At this point
                // loaderThread refers to the same thread as lockThread, because either thready was
                // copied from it or it was just assigned from thready.
                synchronized(lockThread) {
                    try {
                        loader = loaderThread?.contextClassLoader
                    } catch (securityException: SecurityException) {
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to get thread context classloader ${securityException.message}"
                        )
                    }
                }
            }
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }

    /**
     * Cached thread reused by getDynamiteClassLoader; as a JvmField it is also a public static
     * field to Java.
     */
    @JvmField
    var loaderThread: Thread? = null
    /**
     * Cached result of getDynamiteClassLoader; a null value means the next call searches again.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    // Top bar: back icon, logo and a "more" icon that also reports long presses
    fun HomeTopBar(
        onBack: () -> Unit,
        onDevice: () -> Unit,
        onLongClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        // The restart group key must be the same on every call. The group is closed by
        // endRestartGroup at the end, whether the body ran or was skipped.
        composerImpl.startRestartGroup(-1763541913)
        // Each parameter has a 3-bit slot: onBack at 0xe, onDevice at 0x70 and onLongClick at
        // 0x380. When the caller left a slot's bits at zero, changedInstance fills it with 4, 32
        // or 256 if the instance differs, or 2, 16 or 128 if it is the same. Bits the caller
        // supplied are kept as they are.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(onBack)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onDevice)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onLongClick)) 256 else 128
        }
        // Skips only when bit 0 is clear, every slot holds its unchanged value, and the composer
        // is skipping. With all three unchanged, 2 | 16 | 128 = 146 matches. With a changed
        // onBack, 4 | 16 | 128 masks to 144, so the body runs again.
        if ((dirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceGroup(1849434622)
            // On first composition this slot holds Composer.Empty and a new false state is stored.
            // Later compositions get the same state object back, so the pressed flag survives
            // recomposition.
            var rememberedPressed = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedPressed === empty) {
                rememberedPressed = mutableStateOf(java.lang.Boolean.FALSE)
                composerImpl.updateRememberedValue(rememberedPressed)
            }
            val pressedState = rememberedPressed as MutableState<Any?>
            var rememberedPressStart = l_2.p(composerImpl, false, 1849434622)
            if (rememberedPressStart === empty) {
                // A long state starting at 0, handed to both LongClickTimer and
                // PressGestureHandler together with the pressed state.
                rememberedPressStart = androidx.compose.runtime.mutableLongStateOf(0L)
                composerImpl.updateRememberedValue(rememberedPressStart)
            }
            val pressStartState = rememberedPressStart as androidx.compose.runtime.MutableLongState
            composerImpl.endReplaceGroup()
            // Reading the state's value here ties this function's recomposition to changes of the
            // pressed flag.
            val pressed = pressedState.value as Boolean
            composerImpl.startReplaceGroup(-1746271574)
            // LongClickTimer is rebuilt only when onLongClick's slot reads 256, meaning
            // changedInstance found a different lambda, or on first composition; otherwise the
            // stored instance is reused.
            val longClickChanged = (dirty and 0x380) == 256
            var longClickEffect = composerImpl.rememberedValue()
            if (longClickChanged || longClickEffect === empty) {
                longClickEffect = LongClickTimer(onLongClick, pressedState as MutableState<Boolean>, pressStartState)
                composerImpl.updateRememberedValue(longClickEffect)
            }
            composerImpl.endReplaceGroup()
            q0_2.o(composerImpl, pressed, longClickEffect as Function2<*, *, *>)
            // Children of the row are centered horizontally by Arrangement.Center and vertically
            // by CenterVertically, inside a full-width row.
            val arrangement = androidx.compose.foundation.layout.Arrangement.Center
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val modifier = Modifier
            val fillMaxWidth = Modifier.fillMaxWidth()
            composerImpl.startReplaceGroup(693286680)
            val rowPolicy = u1_2.l(arrangement, verticalAlignment, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val compositeKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val constructor = androidx.compose.ui.node.j_2.I
            val content = t_2.k(fillMaxWidth)
            composerImpl.startReusableNode()
            // inserting is true on first composition, when a new layout node is created. Later
            // passes reuse the node already at this position.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, androidx.compose.ui.node.j_2.c)
            androidx.compose.runtime.x_2.D(composerImpl, localMap, androidx.compose.ui.node.j_2.b)
            val setCompositeKey = androidx.compose.ui.node.j_2.f
            // The compound key hash is written only when inserting or when the stored value
            // differs, which avoids a write on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                l_2.C(compositeKey, composerImpl, compositeKey, setCompositeKey)
            }
            l_2.D(0, content, t2_2(composerImpl), composerImpl, 2058660585)
            val backPainter = loweredValue(composerImpl) { androidx.compose.ui.res.painterResource(R.drawable.ic_back_margin) }
            composerImpl.startReplaceGroup(325301787)
            val colorsLocal = ThemeLocals.LocalAppColors
            // Each icon reads LocalAppColors through its own consume call, so a theme change
            // reaches all three tints.
            val backColors = composerImpl.consume(colorsLocal) as AppColors
            composerImpl.endReplaceGroup()
            val backTint = backColors.iconTint
            composerImpl.startReplaceGroup(5004770)
            // The back click wrapper is rebuilt only when onBack's slot reads 4, or on first
            // composition.
            val backChanged = (dirty and 0xe) == 4
            var backClick = composerImpl.rememberedValue()
            if (backChanged || backClick === empty) {
                backClick = DelegatingUnitAction(7, onBack)
                composerImpl.updateRememberedValue(backClick)
            }
            composerImpl.endReplaceGroup()
            x2_2.l(
                backPainter, "back",
                androidx.compose.foundation.r_2.e(7, modifier, backClick as Function0<*>, false),
                backTint, composerImpl, 48, 0
            )
            val logoPainter = loweredValue(composerImpl) { androidx.compose.ui.res.painterResource(R.mipmap.ic_velronor_logo_w) }
            composerImpl.startReplaceGroup(325301787)
            val logoColors = composerImpl.consume(colorsLocal) as AppColors
            composerImpl.endReplaceGroup()
            // The logo gets a null modifier, so unlike the other two icons it has no click or
            // gesture handling.
            x2_2.l(
                logoPainter, "logo", null,
                logoColors.iconTint, composerImpl, 48, 4
            )
            val morePainter = loweredValue(composerImpl) { androidx.compose.ui.res.painterResource(R.drawable.ic_more_margin) }
            composerImpl.startReplaceGroup(325301787)
            val moreColors = composerImpl.consume(colorsLocal) as AppColors
            composerImpl.endReplaceGroup()
            val moreTint = moreColors.iconTint
            composerImpl.startReplaceGroup(-1746271574)
            // Rebuilt when onDevice's slot reads 32. It receives the same pressedState and
            // pressStartState objects as LongClickTimer.
            val deviceChanged = (dirty and 0x70) == 32
            var moreGesture = composerImpl.rememberedValue()
            if (deviceChanged || moreGesture === empty) {
                moreGesture = PressGestureHandler(pressedState as MutableState<Boolean>, pressStartState, onDevice)
                composerImpl.updateRememberedValue(moreGesture)
            }
            composerImpl.endReplaceGroup()
            x2_2.l(
                morePainter, "more",
                g0_2.l(modifier, Unit, moreGesture as Function2<*, *, *>),
                moreTint, composerImpl, 48, 0
            )
            l_2.G(composerImpl, false, true, false, false)
        }
        // When a scope is returned, it is given a lambda built from the original arguments and the
        // caller's changed bits, not the computed dirty bits.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(BindDeviceComposeLambda2(onBack, onDevice, onLongClick, changed) as (Composer, Int) -> Unit)
        }
    }

    // Login home: background video, top bar, slogan and the sign up / sign in buttons
    fun HomeLoginScreen(
        onBack: () -> Unit,
        onLongClick: () -> Unit,
        onToSignIn: () -> Unit,
        onChooseCountry: () -> Unit,
        onDevice: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-137995423)
        // Five slots: onBack at 0xe, onLongClick at 0x70, onToSignIn at 0x380, onChooseCountry at
        // 0x1c00 and onDevice at 0xe000. Each is filled by changedInstance when the caller left it
        // at zero.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(onBack)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onLongClick)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onToSignIn)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onChooseCountry)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onDevice)) 16384 else 8192
        }
        // 9362 equals 2 | 16 | 128 | 1024 | 8192, which means every slot is unchanged. Any changed
        // callback breaks the match, and the body runs.
        if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceGroup(1849434622)
            var rememberedEvent = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedEvent === empty) {
                // The lifecycle event state starts as ON_CREATE. The same state object is passed
                // to the observer effect and to the AndroidView update callback below.
                rememberedEvent = mutableStateOf(Event.ON_CREATE)
                composerImpl.updateRememberedValue(rememberedEvent)
            }
            val lifecycleEvent = rememberedEvent as MutableState<Any?>
            composerImpl.endReplaceGroup()
            val context = composerImpl.consume(LocalContext) as Context
            composerImpl.startReplaceGroup(1849434622)
            var rememberedPlayer = composerImpl.rememberedValue()
            if (rememberedPlayer === empty) {
                // The ExoPlayer is built once at first composition from the LocalContext of that
                // moment, then returned from the slot on every later pass.
                rememberedPlayer = ExoPlayer.Builder(context).build()
                composerImpl.updateRememberedValue(rememberedPlayer)
            }
            val player = rememberedPlayer as ExoPlayer
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(1849434622)
            var rememberedItem = composerImpl.rememberedValue()
            if (rememberedItem === empty) {
                rememberedItem = MediaItem.fromUri(Uri.parse("asset:///HH_Account_Video_LoginVideo.mp4"))
                composerImpl.updateRememberedValue(rememberedItem)
            }
            val mediaItem = rememberedItem as MediaItem
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1633490746)
            // The non-short-circuit or makes both changedInstance calls run every time. Each call
            // occupies a slot, and skipping one would shift the slots read on the next
            // composition.
            val playerOrItemChanged = composerImpl.changedInstance(player) or composerImpl.changedInstance(mediaItem)
            var setupEffect = composerImpl.rememberedValue()
            if (playerOrItemChanged || setupEffect === empty) {
                setupEffect = PlayerSetupAction(player, mediaItem)
                composerImpl.updateRememberedValue(setupEffect)
            }
            composerImpl.endReplaceGroup()
            q0_2.o(composerImpl, mediaItem, setupEffect as Function2<*, *, *>)
            val dispatcher = loweredValue(composerImpl) { androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current }
            composerImpl.startReplaceGroup(-1633490746)
            val dispatcherChanged = composerImpl.changedInstance(dispatcher)
            val onBackBits = dirty and 0xe
            // or again keeps both checks running; BackPressHandler is rebuilt when the dispatcher
            // owner instance changes or onBack's slot reads 4.
            val backChanged = dispatcherChanged or (onBackBits == 4)
            var backEffect = composerImpl.rememberedValue()
            if (backChanged || backEffect === empty) {
                backEffect = BackPressHandler(dispatcher, onBack)
                composerImpl.updateRememberedValue(backEffect)
            }
            composerImpl.endReplaceGroup()
            q0_2.o(composerImpl, Unit, backEffect as Function2<*, *, *>)
            val lifecycleOwner = composerImpl.consume(androidx.lifecycle.compose.LocalLifecycleOwner) as LifecycleOwner
            composerImpl.startReplaceGroup(-1746271574)
            // The observer effect is rebuilt when either the lifecycle owner or the player
            // instance changes.
            val ownerChanged = composerImpl.changedInstance(lifecycleOwner) or composerImpl.changedInstance(player)
            var observerEffect = composerImpl.rememberedValue()
            if (ownerChanged || observerEffect === empty) {
                observerEffect = BeautyActionLambda(lifecycleOwner, lifecycleEvent, player, 2)
                composerImpl.updateRememberedValue(observerEffect)
            }
            composerImpl.endReplaceGroup()
            q0_2.I(lifecycleOwner, observerEffect as Function1<*, *>, composerImpl)
            composerImpl.startReplaceGroup(1849434622)
            var rememberedPadding = composerImpl.rememberedValue()
            if (rememberedPadding === empty) {
                // Bottom padding is 32 when getBottomBarHeight reports a nonzero bar and 64
                // otherwise. It is decided at first composition and kept afterwards; for example,
                // a 126-pixel bar gives 32.
                val paddingValue = if (getBottomBarHeight(context) > 0) 32f else 64f
                val dp = androidx.compose.ui.unit.Dp(paddingValue)
                composerImpl.updateRememberedValue(dp)
                rememberedPadding = dp
            }
            // Only the Dp's raw float is kept here; it is turned back into dp for the column
            // padding below.
            val bottomPadding = (rememberedPadding as androidx.compose.ui.unit.Dp).value
            composerImpl.endReplaceGroup()
            val modifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            val black = androidx.compose.ui.graphics.s_2.I
            val rectangle = a0_2.l
            // The outer box fills the screen with black behind all its children.
            val background = androidx.compose.foundation.r_2.b(fillMaxSize, black, rectangle)
            composerImpl.startReplaceGroup(733328855)
            val topStart = androidx.compose.ui.Alignment.TopStart
            val boxPolicy = androidx.compose.foundation.layout.r_2.o(topStart, false, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val boxKey = composerImpl.compoundKeyHash
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val constructor = androidx.compose.ui.node.j_2.I
            val boxContent = t_2.k(background)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.j_2.c
            androidx.compose.runtime.x_2.D(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.j_2.b
            androidx.compose.runtime.x_2.D(composerImpl, boxLocalMap, setLocalMap)
            val setCompositeKey = androidx.compose.ui.node.j_2.f
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKey) {
                l_2.C(boxKey, composerImpl, boxKey, setCompositeKey)
            }
            l_2.D(0, boxContent, t2_2(composerImpl), composerImpl, 2058660585)
            val fillMaxWidth = Modifier.fillMaxWidth()
            // 0.5625 is width over height, so the video box is width / 0.5625 tall; a 360-wide box
            // is 640 high.
            val videoRatio = fillMaxWidth.aspectRatio(0.5625F)
            composerImpl.startReplaceGroup(733328855)
            val videoBoxPolicy = androidx.compose.foundation.layout.r_2.o(topStart, false, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val videoKey = composerImpl.compoundKeyHash
            val videoLocalMap = composerImpl.currentCompositionLocalMap
            val videoContent = t_2.k(videoRatio)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, videoBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(composerImpl, videoLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != videoKey) {
                l_2.C(videoKey, composerImpl, videoKey, setCompositeKey)
            }
            l_2.D(0, videoContent, t2_2(composerImpl), composerImpl, 2058660585)
            val boxScope = w_2.I
            val videoModifier = boxScope.I(
                fillMaxWidth.aspectRatio(0.5625F),
                androidx.compose.ui.Alignment.TopCenter
            )
            composerImpl.startReplaceGroup(5004770)
            val playerChanged = composerImpl.changedInstance(player)
            var viewFactory = composerImpl.rememberedValue()
            // The view factory is rebuilt only when the player instance changes; the update
            // callback is created once, with lifecycleEvent.
            if (playerChanged || viewFactory === empty) {
                viewFactory = androidx.room.z_2(player, 11)
                composerImpl.updateRememberedValue(viewFactory)
            }
            var viewUpdate = l_2.p(composerImpl, false, 5004770)
            if (viewUpdate === empty) {
                viewUpdate = PlayerLifecycleCallback(lifecycleEvent, 0)
                composerImpl.updateRememberedValue(viewUpdate)
            }
            composerImpl.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            loweredValue(composerImpl) {
                androidx.compose.ui.viewinterop.AndroidView(
                    factory = viewFactory as (Context) -> View, modifier = videoModifier,
                    update = viewUpdate as (View) -> Unit
                )
            }
            // A 100-high strip fading from transparent to black, placed with alignment BottomCenter
            // inside the video box.
            val gradientHeight = fillMaxWidth.height(100f.dp)
            val transparent = androidx.compose.ui.graphics.s_2.I(0.0F, black)
            androidx.compose.foundation.layout.r_2.l(
                boxScope.I(
                    androidx.compose.foundation.r_2.a(
                        gradientHeight,
                        androidx.compose.ui.graphics.Brush.verticalGradient(
                            listOf(
                                androidx.compose.ui.graphics.Color(transparent.toULong()),
                                androidx.compose.ui.graphics.Color(black.toULong())
                            )
                        ),
                        null,
                        6
                    ),
                    androidx.compose.ui.Alignment.BottomCenter
                ),
                composerImpl,
                0
            )
            // These calls close the video box's group, node and the groups around it. Their order
            // must mirror the openings above, or the composer's group tree no longer matches.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
            // The column is another child of the top-start outer box, so it is drawn over the
            // video rather than below it.
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            val safeArea = androidx.compose.foundation.layout.I_2.q(fillMaxSize)
            val horizontalPadding = 16f
            val columnModifier =
                safeArea.padding(horizontalPadding.dp, 4f.dp, horizontalPadding.dp, bottomPadding.dp)
            composerImpl.startReplaceGroup(-483455358)
            val columnPolicy = b0_2.l(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val columnKey = composerImpl.compoundKeyHash
            val columnLocalMap = composerImpl.currentCompositionLocalMap
            val columnContent = t_2.k(columnModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(composerImpl, columnLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                l_2.C(columnKey, composerImpl, columnKey, setCompositeKey)
            }
            l_2.D(0, columnContent, t2_2(composerImpl), composerImpl, 2058660585)
            // Moves HomeLoginScreen's bits into HomeTopBar's slots. onDevice's 0xe000 shifted
            // right by 9 lands in 0x70, onBack's 0xe stays in place, and onLongClick's 0x70
            // shifted left by 3 lands in 0x380. For example, an unchanged onDevice, 8192, becomes
            // 16.
            HomeTopBar(
                onBack, onDevice, onLongClick, composerImpl,
                ((dirty shr 9) and 0x70) or onBackBits or ((dirty shl 3) and 0x380)
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, l_2.J(modifier))
            val sloganPainter = loweredValue(composerImpl) { androidx.compose.ui.res.painterResource(R.drawable.ic_home_slogan) }
            val white = androidx.compose.ui.graphics.s_2.a
            x2_2.l(sloganPainter, "make the moment", fillMaxWidth, white, composerImpl, 3504, 0)
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.height(40f.dp))
            val centerVertically = androidx.compose.ui.Alignment.CenterVertically
            val rowModifier = fillMaxWidth.padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
            composerImpl.startReplaceGroup(693286680)
            val rowPolicy = u1_2.l(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl)
            composerImpl.startReplaceGroup(-1323940314)
            val rowKey = composerImpl.compoundKeyHash
            val rowLocalMap = composerImpl.currentCompositionLocalMap
            val rowContent = t_2.k(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.x_2.D(composerImpl, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.x_2.D(composerImpl, rowLocalMap, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                l_2.C(rowKey, composerImpl, rowKey, setCompositeKey)
            }
            l_2.D(0, rowContent, t2_2(composerImpl), composerImpl, 2058660585)
            val signUpText = loweredValue(composerImpl) { androidx.compose.ui.res.stringResource(R.string.HH_Public_SignUp) }
            composerImpl.startReplaceGroup(325301787)
            val colorsLocal = ThemeLocals.LocalAppColors
            val signUpColors = composerImpl.consume(colorsLocal) as AppColors
            composerImpl.endReplaceGroup()
            val signUpColor = signUpColors.textColor()
            // intToSp packs 16f with 1 in the high word, as traced at packFloatBits.
            val signUpFontSize = intToSp(16)
            val signUpWidth = l_2.K(modifier)
            // RoundedCornerShape with an Int takes a percent, so 50 turns each end into a half
            // circle whatever the button's height.
            val cornerRadius = 50
            val signUpBackground = androidx.compose.foundation.r_2.b(
                signUpWidth.clip(androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius)), white, rectangle
            )
            val verticalPadding = 12f
            val signUpModifier = signUpBackground.padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
            composerImpl.startReplaceGroup(1849434622)
            val rememberedSignUpSource = composerImpl.rememberedValue()
            val signUpSource = (if (rememberedSignUpSource === empty) l_2.m(composerImpl)
                else rememberedSignUpSource) as MutableInteractionSource
            composerImpl.endReplaceGroup()
            // The sign-up button's click runs onChooseCountry, not a dedicated sign-up callback.
            e2_2.I(
                signUpText,
                androidx.compose.foundation.r_2.d(signUpModifier, signUpSource, null, false, null, onChooseCountry, 28),
                signUpColor, signUpFontSize, null, null, null, 0L, null,
                androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 130544
            )
            androidx.compose.foundation.layout.I_2.o(composerImpl, modifier.width(32f.dp))
            val signInText = loweredValue(composerImpl) { androidx.compose.ui.res.stringResource(R.string.HH_Public_SignIn) }
            val signInFontSize = intToSp(16)
            val signInShape = l_2.K(modifier).clip(androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius))
            composerImpl.startReplaceGroup(325301787)
            val signInColors = composerImpl.consume(colorsLocal) as AppColors
            composerImpl.endReplaceGroup()
            // Sign-in is drawn on the accent color with white text, the reverse of sign-up's white
            // background with the theme text color.
            val signInModifier = (androidx.compose.foundation.r_2.b(signInShape, signInColors.accentColor(), rectangle)).padding(top = verticalPadding.dp, bottom = verticalPadding.dp)
            composerImpl.startReplaceGroup(1849434622)
            val rememberedSignInSource = composerImpl.rememberedValue()
            val signInSource = (if (rememberedSignInSource === empty) l_2.m(composerImpl)
                else rememberedSignInSource) as MutableInteractionSource
            composerImpl.endReplaceGroup()
            // The sign-in button's click runs onToSignIn.
            e2_2.I(
                signInText,
                androidx.compose.foundation.r_2.d(signInModifier, signInSource, null, false, null, onToSignIn, 28),
                white, signInFontSize, null, null, null, 0L, null,
                androidx.compose.ui.text.style.c(3), 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 130544
            )
            l_2.G(composerImpl, false, true, false, false)
            l_2.G(composerImpl, false, true, false, false)
            l_2.G(composerImpl, false, true, false, false)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // As in HomeTopBar, the restart lambda gets the original arguments and changed bits.
            scope.updateScope(GuideComposeFunction2(onBack, onLongClick, onToSignIn, onChooseCountry, onDevice, changed) as (Composer, Int) -> Unit)
        }
    }

    // Navigation host of the sign in flow
    fun SignInNavHost(
        navHostController: NavHostController,
        startDistance: String,
        onBack: () -> Unit,
        onToMainPage: () -> Unit,
        onToUserAgreement: () -> Unit,
        onToPrivatePolicy: () -> Unit,
        onDevice: () -> Unit,
        onLongClick: () -> Unit,
        onForgetPwd: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1903780078)
        // The controller and callbacks are compared by instance. startDistance is a String and
        // goes through changed, which compares by equality.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(navHostController)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(startDistance)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onBack)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onToMainPage)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onToUserAgreement)) 16384 else 8192
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onToPrivatePolicy)) 131072 else 65536
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onDevice)) 1048576 else 524288
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onLongClick)) 8388608 else 4194304
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onForgetPwd)) 67108864 else 33554432
        }
        // 38347922 is the sum of 2, 16, 128, 1024, 8192, 65536, 524288, 4194304 and 33554432,
        // meaning all nine slots are unchanged.
        if ((0x2492493 and dirty) == 38347922 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceGroup(1849434622)
            var rememberedEnter = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedEnter === empty) {
                // The enter and exit transition functions are created once, take no argument of
                // this function, and are reused on every pass.
                rememberedEnter = androidx.room.k0_2(23)
                composerImpl.updateRememberedValue(rememberedEnter)
            }
            val enterTransition = rememberedEnter as Function1<*, *>
            var rememberedExit = l_2.p(composerImpl, false, 1849434622)
            if (rememberedExit === empty) {
                rememberedExit = androidx.room.k0_2(27)
                composerImpl.updateRememberedValue(rememberedExit)
            }
            val exitTransition = rememberedExit as Function1<*, *>
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1224400529)
            // Covers every callback slot at its changed value, plus the controller's instance.
            // startDistance is left out because the graph builder is not given it.
            val anyChanged = ((dirty and 0x380) == 256) or ((0x1c00000 and dirty) == 8388608) or
                    composerImpl.changedInstance(navHostController) or ((0x380000 and dirty) == 1048576) or
                    ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or
                    ((0x70000 and dirty) == 131072) or ((0xe000000 and dirty) == 67108864)
            var rememberedBuilder = composerImpl.rememberedValue()
            if (anyChanged || rememberedBuilder === empty) {
                // The builder receives the controller and all seven callbacks; remembering it
                // means the graph is rebuilt only when one of them changes.
                val graphBuilder = VideoDetailBindingLambda(
                    onBack, onLongClick, navHostController, onDevice, onToMainPage,
                    onToUserAgreement, onToPrivatePolicy, onForgetPwd, 1
                )
                composerImpl.updateRememberedValue(graphBuilder)
                rememberedBuilder = graphBuilder
            }
            val navGraphBuilder = rememberedBuilder as Function1<*, *>
            composerImpl.endReplaceGroup()
            // The caller's bits for navHostController (0xe) and startDistance (0x70) are forwarded
            // in the same low slots.
            com.google.common.reflect.b_2.I(
                navHostController, startDistance, null, null, null, enterTransition, exitTransition,
                null, null, navGraphBuilder, composerImpl,
                (dirty and 0xe) or 0x1b0000 or (dirty and 0x70), 412
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(EmailSignInComposableLambda(
                navHostController, startDistance, onBack, onToMainPage, onToUserAgreement,
                onToPrivatePolicy, onDevice, onLongClick, onForgetPwd, changed
            ) as (Composer, Int) -> Unit)
        }
    }

    // Packs two floats into one long, the first in the high 32 bits
    fun packFloats(first: Float, second: Float): Long {
        // Example: packFloats(1f, 2f) puts 0x3F800000 in the high word and 0x40000000 in the low
        // word, giving 0x3F800000_40000000. Raw bits keep every NaN pattern exactly as given.
        val high = java.lang.Float.floatToRawIntBits(first).toLong()
        // The low word is masked so that a negative second float's sign extension cannot overwrite
        // the first float in the high word.
        return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xFFFFFFFFL) or (high shl 32)
    }

    /**
     * Both logError and logInfo pass their tag through here before writing to Log.
     */
    fun securityTag(tag: String): String {
        return x1_2.v("SecurityComp10201304: ", tag)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(securityTag(tag), message)
    }

    /**
     * Returns true if rect1 is a better focus candidate than rect2 because it overlaps
     * the source beam in the given direction and rect2 does not.
     */
    fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
        // Returns false unless rect1 overlaps the source's beam and rect2 does not. In that case
        // rect1 wins at once if rect2 is not wholly beyond the source in the direction, or if the
        // direction is horizontal.
        val rect1InSrcBeam = beamsOverlap(direction, source, rect1)
        val rect2InSrcBeam = beamsOverlap(direction, source, rect2)
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false
        }
        // True when rect2's far edge has not passed the source's near edge. For example, UP with
        // source.top 500 and rect2.bottom 520 gives true.
        val notToDirection = when (direction) {
            View.FOCUS_LEFT -> source.left < rect2.right
            View.FOCUS_UP -> source.top < rect2.bottom
            View.FOCUS_RIGHT -> source.right > rect2.left
            View.FOCUS_DOWN -> source.bottom > rect2.top
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        if (notToDirection) {
            return true
        }
        // For LEFT and RIGHT, beam overlap alone decides once the check above has passed.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true
        }
        // In the vertical case rect1 wins only if its gap is smaller than the distance to rect2's
        // far edge, with that distance taken as at least 1. Example for UP: source.top 500 and
        // rect1.bottom 480 give a gap of 20, rect2.top 300 gives 200, and 20 < 200, so the result
        // is true.
        val gap = getDirectionalGap(direction, source, rect1)
        val farEdgeDistance = when (direction) {
            View.FOCUS_LEFT -> source.left - rect2.left
            View.FOCUS_UP -> source.top - rect2.top
            View.FOCUS_RIGHT -> rect2.right - source.right
            View.FOCUS_DOWN -> rect2.bottom - source.bottom
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
        return gap < max(1, farEdgeDistance)
    }

    // Whether dest overlaps source on the axis perpendicular to direction
    fun beamsOverlap(direction: Int, source: Rect, dest: Rect): Boolean {
        // The comparisons are inclusive, so touching edges count as overlap. Example for LEFT: a
        // source spanning y 100..200 overlaps a dest at 150..300 and one at 200..300, but not one
        // at 210..300.
        return when (direction) {
            View.FOCUS_LEFT, View.FOCUS_RIGHT -> dest.bottom >= source.top && dest.top <= source.bottom
            View.FOCUS_UP, View.FOCUS_DOWN -> dest.right >= source.left && dest.left <= source.right
            else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        }
    }

    // Builds a movie from an MP4 file, reading the sample encryption data of cenc/cbc1 tracks
    // (isoparser's own MovieCreator does exactly this).
    fun createMovie(path: String): com.googlecode.mp4parser.authoring.Movie {
        // MovieCreator.build opens the file by path and declares IOException for a file it cannot
        // read.
        return com.googlecode.mp4parser.authoring.container.mp4.MovieCreator.build(path)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(securityTag(tag), message)
    }

    @JvmStatic
    fun checkProvidesResult(value: Any?) {
        // Any non-null value passes through untouched.
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    // MP4 times count seconds since 1904-01-01
    fun toMp4Time(date: Date): Long {
        // Milliseconds are divided by 1000 with truncation, then 2082844800 seconds are added.
        // Date(0) gives 2082844800, and Date(1500) gives 2082844801.
        return date.time / 1000L + 2082844800L
    }

    fun fromMp4Time(mp4Time: Long): Date {
        // Inverse of toMp4Time apart from the dropped milliseconds: 2082844800 gives Date(0), and
        // smaller values give dates before 1970.
        return Date((mp4Time - 2082844800L) * 1000L)
    }

    fun intEquals(first: Int, second: Int): Boolean {
        return first == second
    }

    @JvmStatic
    fun getBottomBarHeight(context: Context): Int {
        val windowService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 only the bottom inset of the navigation bars is returned, so a bar on the
        // side reports 0 there.
        if (Build.VERSION.SDK_INT >= 30) {
            return windowService.currentWindowMetrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars()).bottom
        }
        var defaultDisplay: Display? = null
        // If context.display throws NoSuchMethodError, the WindowManager's deprecated default
        // display is used instead.
        try {
            defaultDisplay = context.display
        } catch (error: NoSuchMethodError) {
            defaultDisplay = windowService.defaultDisplay
        }
        val appUsableSize = Point()
        val realScreenSize = Point()
        // display size in pixels meaning without the decoration bar
        if (defaultDisplay != null) {
            // getSize leaves out system decoration and getRealSize does not, so their difference
            // is the bar's thickness. With a null display both points stay at 0,0 and the method
            // returns 0.
            defaultDisplay.getSize(appUsableSize)
            defaultDisplay.getRealSize(realScreenSize)
        }
        // Width is checked first, for a bar on the side. For example, a real size of 1080 x 2400
        // with a usable size of 1080 x 2274 gives 126.
        if (appUsableSize.x < realScreenSize.x) {
            return realScreenSize.x - appUsableSize.x // navigation bar on the right
        }
        return if (appUsableSize.y < realScreenSize.y) realScreenSize.y - appUsableSize.y else 0 // navigation bar on the bottom
    }

    @JvmStatic
    fun getCameraName(context: Context, cameraType: Int): String {
        // Type 1 is front, 2 ultra-wide, 3 telephoto, and every other value, 0 included, maps to
        // the back camera name.
        return when (cameraType) {
            1 -> context.getString(string.name_front_camera)

            2 ->    // 超广角或广角
                context.getString(string.name_ultra_wide_camera)

            3 -> context.getString(string.name_telephoto_camera)

            else -> context.getString(string.name_back_camera)
        }
    }

    fun currentTimeMillis(): Long {
        // Gives the current time in epoch milliseconds, the same scale that toMp4Time reads from a
        // Date.
        return Calendar.getInstance().timeInMillis
    }

    /**
     * 从 byte[] 数组开头读取一个 little endian int32 数字
     * 输入: ByteArray, 至少需要 4 bytes 长度
     */
    @JvmStatic
    fun readLeInt(bytes: ByteArray): Int {
        // Arrays shorter than 4 bytes return 0 instead of throwing, so the result cannot tell them
        // apart from a stored zero. For example, {1, 0, 0, 0} gives 1 and {0, 1, 0, 0} gives 256;
        // bytes past the fourth are ignored.
        if (bytes.size < 4) {
            return 0
        }
        // wrap works on the array itself, and getInt(0) reads at an absolute index, leaving the
        // buffer's position at 0.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(0)
    }

    fun getOrNull(config: androidx.compose.ui.semantics.SemanticsConfiguration, key: androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>): Any? {
        // getOrNull returns null when the key is absent from the configuration, instead of
        // throwing as get does.
        return config.getOrNull(key)
    }

    @JvmStatic
    fun doubleToSp(value: Double): Long {
        // The double is narrowed to float first, so digits beyond float precision are lost; the
        // packing is otherwise the same as in intToSp.
        return packFloatBits(value.toFloat(), 4294967296L)
    }

    @JvmStatic
    fun intToSp(value: Int): Long {
        // Example: 1 packs to 0x1_3F80_0000, since 1f has bits 0x3F800000.
        return packFloatBits(value.toFloat(), 4294967296L)
    }

    fun getTextMetricsParams(view: AppCompatTextView): androidx.core.text.PrecomputedTextCompat.Params {
        // From API 28 the params come straight from the view; below that the paint, text direction
        // heuristic (LTR for password fields), break strategy and hyphenation are gathered.
        return androidx.core.widget.TextViewCompat.getTextMetricsParams(view)
    }

    /**
     * 从 byte[] 数组下标 4 开始的 4 个字节中读取 little endian int32 数字
     * 输入: 至少 8 个 bytes, 读取 bytes[4],bytes[5],bytes[6],bytes[7]
     * 组成4个字节, 转成 Int32 数字
     */
    @JvmStatic
    fun readLeIntTail(bytes: ByteArray): Int {
        // Copies bytes 4 to 7 into a fresh 4-byte buffer. With fewer than 8 bytes, put throws
        // IndexOutOfBoundsException instead of returning 0 as readLeInt does. Setting the order
        // after put still works, because put copies bytes as they are and only getInt applies the
        // order. For example, bytes 4 to 7 equal to 0x10, 0, 0, 0 give 16.
        return ByteBuffer.allocate(4)
            .put(bytes, 4, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .getInt(0)
    }
}
