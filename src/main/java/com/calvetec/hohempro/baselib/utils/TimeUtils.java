/*
 * Lazily created singleton with a static helper that formats a millisecond count as a clock-style
 * time.
 */
package com.calvetec.hohempro.baselib.utils;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils
{
    public static volatile TimeUtils instance;
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat();

    public static TimeUtils getInstance() {
        if (TimeUtils.instance == null) {
            synchronized (TimeUtils.class) {
                if (TimeUtils.instance == null) {
                    TimeUtils.instance = new TimeUtils();
                }
            }
        }
        return TimeUtils.instance;
    }

    public static String formatTime(final long milliseconds) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, and
        // GMT+0 keeps the local offset out, so 3723000 ms gives "01:02:03". HH wraps at 24 hours,
        // so 90061000 ms gives "01:01:01".
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(new Date(milliseconds));
    }

}
