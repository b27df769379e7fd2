/*
 * Holds a place as latitude and longitude plus a readable address and country, filled through
 * setters. toString prints longitude first, then latitude.
 */
package com.calvetec.hohempro.baselib.bean;

public class LocationBean {
    String address;
    String country;
    /**
     * Primitive doubles default to 0.0, so a bean whose coordinates were never set reports 0.0 and
     * 0.0, which cannot be told apart from a real point at that position.
     */
    double latitude;
    double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationBean{longitude=");
        sb.append(this.longitude);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", address='");
        sb.append(this.address);
        sb.append("', country='");
        sb.append(this.country);
        sb.append("'}");
        return sb.toString();
    }
}
