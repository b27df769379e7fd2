/*
 * Runs a reverse geocode for one coordinate pair and chooses a path by API level. On level 33 and
 * up, the coroutine suspends until GeocodeResultListener resumes it. Below that, the blocking
 * getFromLocation runs with a limit of one result inside the suspend block.
 */
package com.velronor.ui.countrymanage

import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
/** Resolves the first address for the coordinates; null when none is found or the lookup fails. */
class ReverseGeocodeCoroutine(
    private val geocoder: Geocoder,
    private val latitude: Double,
    private val longitude: Double
) : suspend (CoroutineScope) -> Address? {
    override suspend fun invoke(scope: CoroutineScope): Address? {
        return try {
            if (Build.VERSION.SDK_INT >= 33) {
                suspendCoroutine { continuation ->
                    androidx.activity.PlatformApiCompat.getFromLocationCompat(geocoder, latitude, longitude, GeocodeResultListener(continuation))
                }
            } else {
                suspendCoroutine { continuation ->
                    val fromLocation = geocoder.getFromLocation(latitude, longitude, 1)
                    continuation.resume(fromLocation?.firstOrNull())
                }
            }
        } catch (e: Exception) {
            // An exception thrown on either path, while starting or running the lookup, becomes a
            // null result.
            null
        }
    }
}
