/*
 * Exposes every PanoramaType constant as a Kotlin EnumEntries list, built from values() once when
 * the class is loaded.
 */
package app.prefs;

import com.calvetec.camera2.bean.PanoramaType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class PanoramaTypeEntries {
    public static final EnumEntries<PanoramaType> entries = EnumEntriesKt.enumEntries(PanoramaType.values());
}
