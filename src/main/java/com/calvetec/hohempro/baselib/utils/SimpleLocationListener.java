/*
 * Minimal LocationListener used by LocationUtils for update requests: each new fix only prints a
 * marker line to standard output and is otherwise dropped, and provider and status events are
 * ignored.
 */
package com.calvetec.hohempro.baselib.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class SimpleLocationListener implements LocationListener
{
    @Override
    public final void onLocationChanged(final Location location) {
        System.out.println("==onLocationChanged==");
    }
    
    @Override
    public final void onStatusChanged(final String s, final int n, final Bundle bundle) {
    }
    
    @Override
    public final void onProviderEnabled(final String s) {
    }
    
    @Override
    public final void onProviderDisabled(final String s) {
    }
}
