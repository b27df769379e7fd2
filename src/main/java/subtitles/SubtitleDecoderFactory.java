/*
 * Behaves according to an integer type set at construction. As an ObjectConstructor it produces an
 * empty TreeMap. Its a() calls get() on one holder, then reads and casts one value through Play
 * services measurement classes chosen by that type. It also hosts static helpers that map a device
 * name string to a display model name and format byte counts. getInstance lazily creates one
 * shared type-0 instance.
 */
package subtitles;


import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.i8;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.z7;
import com.google.android.gms.measurement.internal.w_2;
import com.google.gson.internal.ObjectConstructor;



import java.text.DecimalFormat;
import java.util.TreeMap;


import androidx.lifecycle.viewmodel.CreationExtras;

import logging.PreferencesUtils;


/**
 * A multi-role object: type picks the branch in a(). The subtitle MIME-type mapping (media3's
 * subtitle parser factory, library code) is in SubtitleDecoderFactoryLibraryKinds.java.
 */
public class SubtitleDecoderFactory implements w_2, ObjectConstructor, CreationExtras.Key {

    /**
     * Shared type-0 instance, created on first call to getInstance.
     */
    public static SubtitleDecoderFactory instance;
    public static SubtitleDecoderFactory secondInstance;
    public final int type;

    public SubtitleDecoderFactory(int type) {
        this.type = type;
    }

    /**
     * Double-checked: the outer test avoids locking once the instance exists, and the inner test
     * stops two threads that both saw null from each creating one.
     */
    public static SubtitleDecoderFactory getInstance() {
        if (instance == null) {
            synchronized (SubtitleDecoderFactory.class) {
                if (instance == null) {
                    instance = new SubtitleDecoderFactory(0);
                }
            }
        }
        return instance;
    }

    /**
     * The first matching substring wins, so longer codes are tested before codes they contain:
     * "MT3P" before "MT3", and "SV3U" before "SV3". Example: "XX-MT3P" returns the MT3 Pro name,
     * not the MT3 one. The "iM5" result depends on PreferencesUtils.isSimplifiedChinese. Names
     * matching nothing get the same result as "iSX", and a null name throws NullPointerException.
     */
    public static String getModelName(String deviceName) {
        return deviceName.contains("iSX") ? "iSteady X" : deviceName.contains("SX2") ? "iSteady X2" : deviceName.contains("SX3") ?
                "iSteady X3" : deviceName.contains("SV2") ? "iSteady V2" : deviceName.contains("iSE") ? "iSteady XE" : deviceName.contains("iSQ")
                ? "iSteady Q" : deviceName.contains("iSM") ? "iSteady Mobile Plus2" : deviceName.contains("iM5") ? PreferencesUtils
                .isSimplifiedChinese() ? "iSteady M5" : "iSteady Mobile+" : deviceName.contains("M5S") ? "iSteady M5S" : deviceName
                .contains("iM6") ? "iSteady M6" : deviceName.contains("iM7") ? "iSteady M7" : deviceName.contains("HR5") ? "HR5 Remote" : deviceName
                .contains("HR6") ? "HR6 Remote" : deviceName.contains("MT2") ? "iSteady MT2" : deviceName.contains("MT3P") ? "iSteady MT3 Pro" : deviceName
                .contains("MT3") ? "iSteady MT3" : deviceName.contains("V2S") ? "iSteady V2S" : deviceName.contains("SV3U") ?
                "iSteady V3 Ultra" : deviceName.contains("SV3") ? "iSteady V3" : "iSteady X";
    }

    /**
     * Units step by powers of 1024, and "#.00" always prints two decimals with no leading zero
     * below one. Zero is returned as "0B" directly because the pattern would print ".00B".
     * Example: 1536 gives 1536/1024 = 1.5, which prints as "1.50KB". 500 gives "500.00B", and
     * negative counts fall into the byte branch.
     */
    public static String formatByteSize(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return bytes == 0 ? "0B" : bytes < 1024 ? decimalFormat.format(bytes) + "B" : bytes < 1048576 ? decimalFormat.format(bytes / 1024.0) + "KB" : bytes < 1073741824 ? decimalFormat.format(bytes / 1048576.0) + "MB" : decimalFormat.format(bytes / 1.073741824E9d) + "GB";
    }

    @Override
    public Object construct() {
        // Untyped TreeMap, ordering entries by the keys' natural order.
        return new TreeMap();
    }

    @Override
    public Object a() {
        // Type 0 and any type not listed fall to the default branch.
        switch (this.type) {
            case 4:
                b9_2.I.get();
                return (Boolean) d9_2.d.I();
            case 5:
                t6_2.I.get();
                // The long value is narrowed to int, dropping its high 32 bits.
                return (int) v6.k0.I().longValue();
            case 6:
                x7_2.I.l.get();
                return (Boolean) z7.l.I();
            case 7:
                j8.I.get();
                return (Boolean) l8.I.I();
            case 8:
                t6_2.I.get();
                return (Long) v6.w.I();
            case 9:
                g8_2.I.get();
                return (Boolean) i8.l.I();
            case 10:
                t6_2.I.get();
                return (String) v6.c.I();
            default:
                t6_2.I.get();
                return (int) v6.U.I().longValue();
        }
    }

    /**
     * Returns false for every input, including null.
     */
    public boolean containsSequence(CharSequence charSequence) {
        return false;
    }
}
