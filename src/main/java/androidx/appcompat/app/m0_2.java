/*
 * Estimates the sunrise and sunset around a given time for a latitude and longitude using a
 * fixed-coefficient solar model, and whether that time falls by day or by night. Results come back
 * only through the three instance fields, so callers read them after l returns; each call
 * overwrites them.
 */
package androidx.appcompat.app;

public final class m0_2 {
    public static m0_2 a;

    public long I;

    public long l;

    public int o;

    // Sets I and l to the sunrise and sunset around the given time and o to 0 by day or 1 by night;
    // both times are -1 when the sun neither rises nor sets.
    public final void l(double lat, double lng, long todayMs) {
        // Days elapsed since a fixed reference instant, since 8.64E07 is the number of
        // milliseconds in a day. The same reference is added back later to turn the results into
        // epoch milliseconds.
        float days = (todayMs - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center;
        double eclipticLng = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double lngFraction = -lng / 360.0;
        double approxTransit = Math.round(days - 0.0009F - lngFraction) + 0.0009F + lngFraction;
        double transit = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * eclipticLng) * -0.0069 + transit;
        double sinLng = Math.sin(eclipticLng);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLng);
        double latRad = 0.01745329238474369 * lat;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // At or above 1 the sun never reaches the threshold altitude, so the time counts as night.
        // At or below -1 it never drops below it, so the time counts as day.
        if (cosHourAngle >= 1.0) {
            this.o = 1;
            this.l = -1L;
            this.I = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.o = 0;
            this.l = -1L;
            this.I = -1L;
            return;
        }
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.l = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.I = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // Counts as day only when the time lies strictly between the two; a time equal to either
        // counts as night.
        if (this.I < todayMs && this.l > todayMs) {
            this.o = 0;
        } else {
            this.o = 1;
        }
    }
}
