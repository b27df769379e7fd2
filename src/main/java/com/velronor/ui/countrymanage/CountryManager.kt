package com.velronor.ui.countrymanage

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import api.UserProfileApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velronor.network.NetworkError
import com.velronor.network.NetworkSuccess
import com.velronor.network.safeApiCall
import com.velronor.sign.bean.CountryInfoBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The country list of the sign-in and sign-up screens: fetched from the server, cached in the
 * preferences together with the language it was fetched in, grouped by initial letter, and the
 * country currently chosen.
 */
class CountryManager(private val context: Context) {

    private val gson = Gson()

    /** The app's preference file (the one PreferencesUtils uses). */
    private val preferences = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)

    private var countries: List<CountryInfoBean> = emptyList()
    private var nationCode = 0
    private var currentId = 0
    private var currentName = ""
    private var selected: CountryInfoBean? = null

    /** Loads the list (cache first) and reports it grouped, with the country to preselect. */
    suspend fun loadCountries(
        apiService: UserProfileApiService,
        actions: (String) -> Unit,
        onSelectedCountryUpdated: (List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean) -> Unit
    ) {
        val list = readCache().ifEmpty {
            fetch(apiService) { message -> actions(message); return }
        }
        val country = chooseCountry(list, 0)
        if (country == null) {
            actions("")
            return
        }
        select(country)
        onSelectedCountryUpdated(group(list), country)
    }

    /**
     * Fetches the list again (the language changed) and reports it with the country of
     * [phoneCode] preselected.
     */
    suspend fun loadCurrentCountry(
        apiService: UserProfileApiService,
        onError: (String) -> Unit,
        onSuccess: (List<Pair<String, List<CountryInfoBean>>>, CountryInfoBean) -> Unit,
        phoneCode: Int
    ) {
        val list = fetch(apiService) { message -> onError(message); return }
        val country = chooseCountry(list, phoneCode)
        if (country == null) {
            onError("")
            return
        }
        select(country)
        onSuccess(group(list), country)
    }

    /**
     * Resolves the country the device is in from its last known location. Without the location
     * permission [onPermissionDenied] runs; without a location or address [onFailed] does.
     */
    suspend fun selectCountryByLocation(
        onCountryName: (String) -> Unit,
        onFailed: (String) -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            onPermissionDenied()
            return
        }
        val location = lastKnownLocation()
        if (location == null) {
            onFailed("")
            return
        }
        val address = withContext(Dispatchers.IO) {
            runCatching {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
            }.getOrNull()
        }
        val name = address?.countryName
        if (name.isNullOrEmpty()) onFailed("") else onCountryName(name)
    }

    /** Reads the cached list into memory. */
    suspend fun setCountryListDetailJSON() {
        countries = readCache()
    }

    /** Picks the country to start with from the cached list. */
    fun setFirstNationSign() {
        selected = chooseCountry(countries, 0)
        nationCode = selected?.phoneCode ?: 0
    }

    fun setCurrentID() {
        currentId = selected?.id ?: 0
    }

    fun setCurrentName() {
        currentName = selected?.name ?: ""
    }

    fun getNationCode(): Int = nationCode

    fun getCurrentId(): Int = currentId

    fun getCurrentName(): String = currentName

    private fun select(country: CountryInfoBean) {
        selected = country
        nationCode = country.phoneCode
        currentId = country.id
        currentName = country.name
        preferences.edit().putInt(KEY_CURRENT_ID, country.id).apply()
    }

    /**
     * The country with [phoneCode] when given, else the last chosen one, else the one named like
     * the device's region, else the screens' default country (China, +86), so the list is still shown.
     */
    private fun chooseCountry(list: List<CountryInfoBean>, phoneCode: Int): CountryInfoBean? {
        if (phoneCode != 0) list.firstOrNull { it.phoneCode == phoneCode }?.let { return it }
        val storedId = preferences.getInt(KEY_CURRENT_ID, 0)
        if (storedId != 0) list.firstOrNull { it.id == storedId }?.let { return it }
        val regionName = Locale.getDefault().displayCountry
        return list.firstOrNull { it.name == regionName } ?: list.firstOrNull { it.phoneCode == 86 }
    }

    private suspend inline fun fetch(
        apiService: UserProfileApiService,
        onError: (String) -> Nothing
    ): List<CountryInfoBean> {
        return when (val result = safeApiCall { apiService.getCountries() }) {
            is NetworkSuccess -> {
                val body = result.value
                if (body.code != 200) onError(body.message)
                val list = body.data.lists
                writeCache(list)
                countries = list
                list
            }

            is NetworkError -> onError(result.exception.message.toString())
        }
    }

    private fun group(list: List<CountryInfoBean>): List<Pair<String, List<CountryInfoBean>>> =
        list.groupBy { it.name.take(1).uppercase(Locale.getDefault()) }
            .toSortedMap()
            .map { (letter, items) -> letter to items }

    private fun readCache(): List<CountryInfoBean> {
        if (preferences.getString(KEY_LANGUAGE, "") != app.core.util.AppHelper.getInstance().languageCode) return emptyList()
        val json = preferences.getString(KEY_LIST, "")
        if (json.isNullOrEmpty()) return emptyList()
        return runCatching {
            gson.fromJson<List<CountryInfoBean>>(json, object : TypeToken<List<CountryInfoBean>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private fun writeCache(list: List<CountryInfoBean>) {
        preferences.edit()
            .putString(KEY_LIST, gson.toJson(list))
            .putString(KEY_LANGUAGE, app.core.util.AppHelper.getInstance().languageCode)
            .apply()
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true)
            .mapNotNull { provider -> runCatching { manager.getLastKnownLocation(provider) }.getOrNull() }
            .maxByOrNull { it.time }
    }

    companion object {
        const val KEY_LIST = "CountryListDetailJSON"
        const val KEY_LANGUAGE = "CurrentCountryCode"
        const val KEY_CURRENT_ID = "CurrentCountryID"
    }
}
