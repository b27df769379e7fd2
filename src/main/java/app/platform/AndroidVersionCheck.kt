/*
 * Decides whether the device runs at least Android 13, counting API 32 preview builds when their
 * codename is BAKLAVA or sorts at or after TIRAMISU. Loading the object also queries several SDK
 * extension versions on API 30 and above and discards the results.
 */
package app.platform

import android.os.Build


import java.util.Locale

object AndroidVersionCheck {
    /** Whether the device runs Android 13 (Tiramisu) or a preview build of it. */
    @JvmStatic
    fun isAtLeastTiramisu(): Boolean {
        if (Build.VERSION.SDK_INT < 33) {
            if (Build.VERSION.SDK_INT < 32) {
                return false
            }
            val codename = Build.VERSION.CODENAME
            if ("REL" == codename) {
                return false
            }

            val buildApi = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
            // minApi is always null because "TIRAMISU" never equals "BAKLAVA", so a BAKLAVA build
            // returns true and any other codename goes to the alphabetical check.
            val minApi = if ("Tiramisu".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null

            if (buildApi != null && minApi != null) {
                if (buildApi < minApi) return false
            } else if (buildApi == null && minApi == null) {
                // Neither codename is a known one, so compare them alphabetically
                val buildCodeName = codename.uppercase(Locale.ROOT)
                val targetCodeName = "Tiramisu".uppercase(Locale.ROOT)
                // For example, "Tiramisu" uppercases to "TIRAMISU", compares equal and returns
                // true, while "SV2" sorts before it and returns false.
                if (buildCodeName.compareTo(
                        targetCodeName
                    ) < 0
                ) {
                    return false
                }
            } else if (buildApi == null) {
                return false
            }
        }

        return true
    }

    init {
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(30)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(31)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(33)
        if (Build.VERSION.SDK_INT >= 30) android.os.ext.SdkExtensions.getExtensionVersion(1000000)
    }
}
