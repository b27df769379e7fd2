package crypto

import logging.PreferencesUtils

/** Signs request values the way the account server checks them. */
object CryptoUtils {
    @JvmStatic
    fun encrypt(value: String): String = PreferencesUtils.buildSignature(value)
}
