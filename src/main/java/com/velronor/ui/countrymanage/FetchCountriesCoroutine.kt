/*
 * Wraps the profile API's country request as a suspending call that returns whatever getCountries
 * yields, typed only as Any?.
 */
package com.velronor.ui.countrymanage

import api.UserProfileApiService

class FetchCountriesCoroutine(private val apiService: UserProfileApiService) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return apiService.getCountries()
    }
}
