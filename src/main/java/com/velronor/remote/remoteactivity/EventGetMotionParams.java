/*
 * Mutable event that carries gimbal motion settings for three axes: direction, pitching and roll.
 * For each axis it holds an open flag, a sensor value and a speed, and it also holds an
 * orientation and a tilt-reversion value. All fields are public ints that default to 0.
 */
package com.velronor.remote.remoteactivity;

public final class EventGetMotionParams {
    /**
     * GoproSpeedFragment treats an open value of exactly 1 as on for that axis's switch.
     */
    public int openDirection;
    public int openPitching;
    public int openRoll;
    public int orientation;
    public int sensorDirection;
    public int sensorPitching;
    public int sensorRoll;
    public int speedDirection;
    public int speedPitching;
    public int speedRoll;
    public int tiltReversion;

    @Override
    public final String toString() {
        // Fields are printed in a fixed order that differs from their declaration order.
        StringBuilder sb = new StringBuilder("EventGetMotionParams{sensorPitching=");
        sb.append(this.sensorPitching);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", sensorRoll=");
        sb.append(this.sensorRoll);
        sb.append(", sensorDirection=");
        sb.append(this.sensorDirection);
        sb.append(", openPitching=");
        sb.append(this.openPitching);
        sb.append(", speedPitching=");
        sb.append(this.speedPitching);
        sb.append(", openRoll=");
        sb.append(this.openRoll);
        sb.append(", speedRoll=");
        sb.append(this.speedRoll);
        sb.append(", openDirection=");
        sb.append(this.openDirection);
        sb.append(", speedDirection=");
        sb.append(this.speedDirection);
        sb.append(", tiltReversion=");
        return androidx.privacysandbox.ads.adservices.java.internal.l_2.v(sb, this.tiltReversion, '}');
    }
}
