/*
 * Adapts the callback-based geocoder listener to a continuation. It resumes with the first address
 * found, or with null when the list is empty or an error is reported, so both paths complete with
 * a success result.
 */
package com.velronor.ui.countrymanage

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation

class GeocodeResultListener(val continuation: Continuation<Address?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resumeWith(Result.success(addresses.firstOrNull()))
    }

    override fun onError(errorMessage: String?) {
        continuation.resumeWith(Result.success(null))
    }
}
