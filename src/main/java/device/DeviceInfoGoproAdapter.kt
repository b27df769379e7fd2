package device

import android.content.Context

/**
 * Rows of the GoPro device-info list whose labels open the product manual, the privacy policy or
 * the terms page (ClickDispatcher kind 11 reads the [context] to start them).
 */
class DeviceInfoGoproAdapter(@JvmField val context: Context)
