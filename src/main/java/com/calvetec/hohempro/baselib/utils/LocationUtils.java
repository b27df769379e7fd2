/*
 * Keeps one shared locator that finds a position through LocationManager, stores latitude,
 * longitude and a geocoded address line in preferences, and posts the address as a LocationBean on
 * the default EventBus. getLocation picks a provider, passes any cached fix to showLocation, which
 * saves the coordinates and calls getAddress, and then subscribes SimpleLocationListener for
 * updates. getLastUpdateLocation is a separate pull path that may request permissions and block on
 * PERMISSION_CONDITION until other code opens it. context is a public field this class never
 * assigns; getLocation and getLastUpdateLocation return early while it is null.
 */
package com.calvetec.hohempro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.ConditionVariable;

import com.calvetec.hohempro.baselib.bean.LocationBean;
import logging.PreferencesUtils;

import java.util.List;
import java.util.Locale;

public final class LocationUtils
{
    /**
     * volatile so the double-checked read in getInstance sees a fully built object.
     */
    public static volatile LocationUtils instance;
    /**
     * Last fix found by getLocation, shared across calls and read by showLocation; getLocation
     * overwrites it even with null when no cached fix exists.
     */
    public static Location lastLocation;
    /** Listener of a pending location request from the activation screen; cleared when that screen closes. */
    public static LocationListener locationCallback;
    // Used to wait for the result of a location permission request
    public static final ConditionVariable PERMISSION_CONDITION = new ConditionVariable();
    public Context context;
    public boolean requested;
    public LocationBean locationBean;
    public SimpleLocationListener locationListener;
    public LocationManager locationManager;
    /**
     * Address list from the latest geocoder call that returned normally.
     */
    public List cacheLocationList;

    public static LocationUtils getInstance() {
        if (LocationUtils.instance == null) {
            synchronized (LocationUtils.class) {
                if (LocationUtils.instance == null) {
                    final LocationUtils locationUtils = new LocationUtils();
                    locationUtils.cacheLocationList = null;
                    locationUtils.requested = false;
                    locationUtils.locationBean = null;
                    locationUtils.locationListener = new SimpleLocationListener();
                    // context is still null on the new object, so this call only logs and returns;
                    // the instance is published after it returns.
                    locationUtils.getLocation();
                    LocationUtils.instance = locationUtils;
                }
            }
        }
        return LocationUtils.instance;
    }

    /**
     * Prefers GPS over network among enabled providers, reports any cached fix, then subscribes
     * for updates. It returns quietly when the context is null or both checkSelfPermission results are
     * nonzero. Any exception is printed and swallowed.
     */
    public final void getLocation() {
        MediaFileUtils.logInfo("LocationUtils", "getLocation: E mContext = " + this.context);
        try {
            final Context context = this.context;
            if (context == null) {
                return;
            }
            this.locationManager = (LocationManager)context.getSystemService("location");
            // Returns only when both fine and coarse are denied; either grant is enough to go on.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                    && androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Only enabled providers count here, and GPS wins over network when both are on.
            final List<String> providers = this.locationManager.getProviders(true);
            String provider;
            if (providers.contains("gps")) {
                MediaFileUtils.logInfo("LocationUtils", "getLocation: use GPS_PROVIDER");
                provider = "gps";
            }
            else {
                if (!providers.contains("network")) {
                    MediaFileUtils.logInfo("LocationUtils", "getLocation: no location provider");
                    // With neither provider enabled, the location settings screen is opened and no
                    // updates are requested; if that launch throws, the catch below swallows it.
                    final Intent intent = new Intent();
                    intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                    this.context.startActivity(intent);
                    return;
                }
                MediaFileUtils.logInfo("LocationUtils", "getLocation: use NETWORK_PROVIDER");
                provider = "network";
            }
            // lastLocation is replaced even by null, dropping an earlier fix; showLocation is
            // called only for a non-null fix.
            if ((LocationUtils.lastLocation = this.locationManager.getLastKnownLocation(provider)) != null) {
                MediaFileUtils.logInfo("LocationUtils", "getLocation: location is got, get last location info.");
                this.showLocation();
            }
            else {
                MediaFileUtils.logWarn("LocationUtils", "getLocation: location is null");
            }
            // Updates, at most one per 5000 ms and 10 m of movement, go to SimpleLocationListener,
            // which does not store them, so lastLocation changes only when getLocation runs again.
            this.locationManager.requestLocationUpdates(provider, 5000L, 10.0f, this.locationListener);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        MediaFileUtils.logInfo("LocationUtils", "getLocation: X");
    }

    public final void showLocation() {
        MediaFileUtils.logDebug("LocationUtils", "showLocation: location = " + LocationUtils.lastLocation);
        final Location location = LocationUtils.lastLocation;
        // A missing fix triggers getLocation, which calls back here only after finding a fix, so
        // the two methods do not loop.
        if (location == null) {
            this.getLocation();
        }
        else {
            final double latitude = location.getLatitude();
            final double longitude = LocationUtils.lastLocation.getLongitude();
            // Coordinates are saved as decimal strings, e.g. 48.85 becomes "48.85".
            PreferencesUtils.putStringPref(this.context, "LOCATION_LAT", String.valueOf(latitude));
            PreferencesUtils.putStringPref(this.context, "LOCATION_LNG", String.valueOf(longitude));
            this.getAddress(latitude, longitude);
        }
    }

    /**
     * The geocoder is queried for the passed coordinates on every call, and its result replaces
     * the cached list.
     */
    public final void getAddress(final double latitude, final double longitude) {
        final Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        // A fresh bean per call; subscribers that keep it see later address lines of the same call
        // mutate it.
        final LocationBean locationBean = new LocationBean();
        try {
            MediaFileUtils.logDebug("LocationUtils", "getAddress: before get mCacheLocationList = " + this.cacheLocationList);
            // At most one result is asked for; if the call throws, the previous list stays cached
            // and no preference is written.
            this.cacheLocationList = geocoder.getFromLocation(latitude, longitude, 1);
            MediaFileUtils.logDebug("LocationUtils", "getAddress: after get mCacheLocationList = " + this.cacheLocationList);
            if (this.cacheLocationList != null && this.cacheLocationList.size() != 0) {
                final Address address = (Address)this.cacheLocationList.get(0);
                final String countryName = address.getCountryName();
                address.getCountryCode();
                address.getAdminArea();
                address.getLocality();
                address.getSubLocality();
                address.getFeatureName();
                // Walks address lines from index 0 until getAddressLine returns null. Each line
                // overwrites the same bean and preference, so the last line wins, and EventBus.getDefault().post
                // receives the bean once per line. With zero lines, nothing is stored.
                for (int n = 0; address.getAddressLine(n) != null; ++n) {
                    final String addressLine = address.getAddressLine(n);
                    locationBean.setLatitude(latitude);
                    locationBean.setLongitude(longitude);
                    locationBean.setAddress(addressLine);
                    locationBean.setCountry(countryName);
                    org.greenrobot.eventbus.EventBus.getDefault().post(locationBean);
                    this.locationBean = locationBean;
                    PreferencesUtils.putStringPref(this.context, "LOCATION_ADDRESS_INFO", addressLine);
                }
            }
            else {
                // With no result, the stored address becomes an empty string while the coordinates
                // saved by showLocation remain.
                PreferencesUtils.putStringPref(this.context, "LOCATION_ADDRESS_INFO", "");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the cached fix, GPS before network, and resolves its address as a side effect. It
     * returns null when the context is null, the checkSelfPermission checks fail, no provider has a fix, or
     * an exception is caught.
     */
    public final Location getLastUpdateLocation() {
        MediaFileUtils.logDebug("LocationUtils", "getLastUpdateLocation: mContext = " + this.context);
        if (this.context == null) {
            MediaFileUtils.logWarn("LocationUtils", "getLastUpdateLocation: mContext is null, return");
            return null;
        }
        // The prompt and the wait happen only on a thread named JavaBridge and only when either
        // permission is missing; other threads go straight to the grant check below. The context
        // is cast to Activity for the request, with request code 1001.
        if (Thread.currentThread().getName().equals("JavaBridge")
                && (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
            MediaFileUtils.logDebug("LocationUtils", "getLastUpdateLocation: Location permission not granted! now requesting.");
            androidx.core.app.ActivityCompat.requestPermissions((Activity)this.context, new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" }, 1001);
            // close before block resets the condition so an earlier open does not let this thread
            // through; it then waits with no timeout until other code calls open.
            LocationUtils.PERMISSION_CONDITION.close();
            LocationUtils.PERMISSION_CONDITION.block();
        }
        // Either check returning 0 is enough here, as in getLocation.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (this.locationManager == null) {
                this.locationManager = (LocationManager)this.context.getSystemService("location");
            }
            try {
                if (this.locationManager != null) {
                    // Unlike getLocation, every provider is listed, enabled or not; GPS is tried
                    // first and network only when GPS gave no fix.
                    final List<String> allProviders = this.locationManager.getAllProviders();
                    if (allProviders != null) {
                        Location lastKnownLocation = null;
                        if (allProviders.contains("gps")) {
                            MediaFileUtils.logInfo("LocationUtils", "getLastUpdateLocation: use GPS_PROVIDER");
                            lastKnownLocation = this.locationManager.getLastKnownLocation("gps");
                        }
                        if (lastKnownLocation == null && allProviders.contains("network")) {
                            MediaFileUtils.logInfo("LocationUtils", "getLastUpdateLocation: GPS_PROVIDER not available, use NETWORK_PROVIDER");
                            lastKnownLocation = this.locationManager.getLastKnownLocation("network");
                        }
                        MediaFileUtils.logInfo("LocationUtils", "getLastUpdateLocation: location = " + lastKnownLocation);
                        if (lastKnownLocation != null) {
                            // Resolving the address updates preferences and posts to EventBus but
                            // leaves lastLocation unchanged.
                            this.getAddress(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                        }
                        return lastKnownLocation;
                    }
                }
            }
            catch (Exception ex) {
                MediaFileUtils.logError("LocationUtils", "getLastUpdateLocation: " + ex.getMessage());
            }
        }
        else {
            MediaFileUtils.logWarn("LocationUtils", "getLastUpdateLocation: request deny! location permission not granted!");
        }
        // Reached on denial, on a null manager or provider list, and after a caught exception.
        return null;
    }
}
