/*
 * AppHelper is a lazily created shared instance plus static helpers: getLanguageCode maps the
 * stored locale to an upper-case language code, and isNetworkAvailable reports whether the active
 * network is usable. The instance also serves as three callbacks. As a logger factory it hands out
 * no-op loggers, as a dialog listener it dismisses the dialog, and as an insets listener it adds
 * system window insets to a view's relative padding. No state is shared between these parts apart
 * from the singleton reference.
 */
package app.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import logging.PlatformAdapter
import logging.PreferencesUtils
import com.google.android.material.internal.ViewUtils
import java.util.Locale
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

/**
 * 公共工具类</br>
 * 单例
 */
class AppHelper(val type: Int) : DialogResultListener, ViewUtils.OnApplyWindowInsetsListener,
    ILoggerFactory {



    /** Language the country list is cached in (CountryManager stores it under CurrentCountryCode). */
    val languageCode: String
        @JvmName("languageCodeOfInstance") get() = getLanguageCode()

    companion object {

        // Holds the shared instance once getInstance has created it.
        private var instance: AppHelper? = null

        @JvmStatic
        fun getInstance(): AppHelper {
            // The first check runs without the lock, so callers after creation never synchronize.
            var appHelper = instance
            if (appHelper == null) {
                synchronized(AppHelper::class.java) {
                    // Checks again inside the lock so a thread that waited for it does not build a
                    // second instance.
                    appHelper = instance
                    if (appHelper == null) {
                        // The shared instance is always created with type 0.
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

            // Branch order decides the result: Japanese is tested first, then the two Chinese
            // variants via PreferencesUtils, then the other languages. For example, de_DE gives
            // "DE", and an unlisted language such as nl falls through to "EN_US".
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
            // A null context yields a null manager and so false.
            return try {
                val connectivityManager =
                    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

                if (connectivityManager != null) {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // Reports true only when a network exists and is connected, in the CONNECTED
                    // state and available.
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
                // Any exception while querying connectivity is reported as no network.
                false
            }
        }


    }





    /**
     * Every name, including null, gets the same no-op logger, so output through this factory is
     * discarded.
     */
    override fun getLogger(name: String?): Logger {
        return NOPLogger.NOP_LOGGER
    }


    /**
     * Both outcomes end with the dialog dismissed; the result only changes which line runs.
     */
    override fun onResult(landscapeDialog: LandscapeDialog, result: Boolean) {
        if (!result) {
            landscapeDialog.dismiss()
            return
        }

        landscapeDialog.dismiss()
    }






    override fun onApplyWindowInsets(
        target: View,
        insets: WindowInsetsCompat,
        relativePadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // Mutates the passed RelativePadding in place, so the added insets stay in that object.
        val padding = relativePadding
        // Only the bottom grows; top padding is left as it was.
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = target.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.systemWindowInsetLeft
        val right = insets.systemWindowInsetRight
        // In right-to-left layouts start is the right edge. For example, with left 0 and right 48
        // under RTL, start gains 48 and end gains 0.
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        target.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        // The insets are returned unconsumed.
        return insets
    }



}
