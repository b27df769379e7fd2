/*
 * Groups an arrow position, a centring flag, a left layout width, a location string, a parent
 * height and an int held in resStr. The fields have no accessors, so only code in this package
 * reads or writes them, and toString lists them all.
 */
package com.calvetec.hohempro.baselib.bean;

public class GuideLocationInfo {
    int arrowPosition;
    boolean isArrowCenter;
    int leftLayoutWidth;
    String location;
    int parentHeight;
    int resStr;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GuideLocationInfo{arrowPosition=");
        sb.append(this.arrowPosition);
        sb.append(", location='");
        sb.append(this.location);
        sb.append("', isArrowCenter=");
        sb.append(this.isArrowCenter);
        sb.append(", parentHeight=");
        sb.append(this.parentHeight);
        sb.append(", leftLayoutWidth=");
        sb.append(this.leftLayoutWidth);
        sb.append(", resStr=");
        sb.append(this.resStr);
        sb.append('}');
        return sb.toString();
    }
}
