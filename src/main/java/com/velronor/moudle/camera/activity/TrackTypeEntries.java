/*
 * Holds one list, built at class load, of every TrackType constant in declaration order, as Kotlin
 * EnumEntries made from TrackType.values().
 */
package com.velronor.moudle.camera.activity;

import com.calvetec.camera2.bean.TrackType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class TrackTypeEntries {

    public static final EnumEntries<TrackType> trackTypeEntries;

    static {
        EnumEntries<TrackType> enumEntries = EnumEntriesKt.enumEntries(TrackType.values());
        trackTypeEntries = enumEntries;
    }
}
