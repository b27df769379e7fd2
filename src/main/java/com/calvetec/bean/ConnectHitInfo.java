/*
 * Pairs a show flag with a delay value; only the flag has a getter, and toString passes a builder
 * holding both along with a closing brace to l_2.w.
 */
package com.calvetec.bean;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public class ConnectHitInfo {

    boolean isShow;
    long delayTime;

    public ConnectHitInfo(boolean param, long paramLong) {
        this.isShow = param;
        this.delayTime = paramLong;
    }

    public final boolean isShow() {
        return this.isShow;
    }

    @Override
    public final String toString() {
        return l_2.w(new StringBuilder("ConnectHitInfo{isShow=").append(this.isShow).append(", delayTime="), this.delayTime, '}');
    }
}
