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
 * 公共工具类</br>
 * 单例
 */
class AppHelper(val type: Int) : w_2, DialogResultListener, p_2<Float>, ViewUtils.OnApplyWindowInsetsListener,
    m3.p_2,
    ILoggerFactory,
    w7.l_2 {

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


    /** Language the country list is cached in (CountryManager stores it under CurrentCountryCode). */
    val languageCode: String
        get() = Locale.getDefault().language

    companion object {

        var instance: AppHelper? = null

        /**
         * instance is read again inside the lock, so two threads that both saw null still create
         * only one AppHelper(0).
         */
        @JvmStatic
        fun getInstance(): AppHelper {
            var appHelper = instance
            if (appHelper == null) {
                synchronized(AppHelper::class.java) {
                    appHelper = instance
                    if (appHelper == null) {
                        val instance = AppHelper(0)
                        appHelper = instance
                        AppHelper.instance = instance
                    }
                }
            }
            return appHelper!!
        }

        /**
         * 获取语言类型
         *
         * @return 语言代码
         */
        @JvmStatic
        fun getLanguageCode(): String {
            val currentLocale = PreferencesUtils.currentLocale
            val language = currentLocale.language
            val country = currentLocale.country
            val logMessage = "getLanguageStr: language = $language; country = $country"
            Log.w("PublicUtils", logMessage)

            // Order matters. Japanese is matched first, then the two Chinese checks from
            // PreferencesUtils. English and any unlisted language both give EN_US.
            return when {
                language.equals("ja", ignoreCase = true) -> "JA"
                PreferencesUtils.isSimplifiedChinese() -> "ZH_CN"
                PreferencesUtils.isTraditionalChinese() -> "ZH_HANT"
                language.equals("de", ignoreCase = true) -> "DE"
                language.equals("fr", ignoreCase = true) -> "FR"
                language.equals("it", ignoreCase = true) -> "IT"
                language.equals("ko", ignoreCase = true) -> "KO"
                language.equals("pt", ignoreCase = true) -> "PT"
                language.equals("es", ignoreCase = true) -> "ES"
                language.equals("ru", ignoreCase = true) -> "RU"
                language.equals("en", ignoreCase = true) -> "EN_US"
                else -> "EN_US"
            }
        }

        /**
         * 是否能连接网络
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            // Returns false for a null context, a missing ConnectivityManager, no active network,
            // or any exception. True needs the network to be connected, in CONNECTED state and
            // available at once.
            return try {
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                if (connectivityManager != null) {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    activeNetworkInfo != null &&
                            activeNetworkInfo.isConnected &&
                            activeNetworkInfo.state == NetworkInfo.State.CONNECTED &&
                            activeNetworkInfo.isAvailable
                } else {
                    false
                }
            } catch (e: Exception) {
                PlatformAdapter.getInstance()
                e.toString()
                false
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

    /**
     * Every name gets the shared no-op logger, so nothing logged through this factory is kept.
     */
    override fun getLogger(name: String?): Logger {
        return NOPLogger.NOP_LOGGER
    }

    /**
     * Linear interpolation: fraction 0.25 from 10 to 30 gives 15. Fractions outside 0..1
     * extrapolate past the ends.
     */
    override fun b(fraction: Float, start: Float, stop: Float): Float =
        start + fraction * (stop - start)

    override fun onResult(landscapeDialog: LandscapeDialog, result: Boolean) {
        // The dialog is dismissed for either result; the false branch only returns early.
        if (!result) {
            landscapeDialog.dismiss()
            return
        }

        landscapeDialog.dismiss()
    }

    override fun r(value: m3.a0_2) {
        throw UnsupportedOperationException()
    }

    override fun s() {
        throw UnsupportedOperationException()
    }


    override fun onApplyWindowInsets(
        target: View,
        insets: WindowInsetsCompat,
        relativePadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // relativePadding is changed in place: bottom, start and end each gain the system window
        // inset, and top stays as passed in.
        val padding = relativePadding
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = target.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        // In RTL, start is the right edge. With left 0 and right 24, start gains 24 and end gains
        // 0.
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        target.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }



}
