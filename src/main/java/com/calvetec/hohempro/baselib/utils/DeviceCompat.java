/*
 * Reads Build's model, manufacturer, brand, product and device once when the class loads,
 * uppercasing all but DEVICE, and answers per-device feature questions such as 60 fps /
 * high-frame-rate support and several single-model checks. Answers combine hard-coded model sets
 * built in the static block with lists from the shared configurations object, whose entries are
 * matched against MANUFACTURER_MODEL. isSupportAdd60Fps hands listed models on to
 * isExSupport60FPS, and isFrameRateLimited is its negation. All state is static, so every method
 * reads the same process-wide values; only what configurations returns can change between calls.
 */
package com.calvetec.hohempro.baselib.utils;

import android.os.Build;
import android.util.Log;

import com.calvetec.hohempro.baselib.bean.CompatibilityConfigurations;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class DeviceCompat
{
    public static final String SAMSUNG = "SAMSUNG".toUpperCase();
    public static final String XIAOMI = "XIAOMI".toUpperCase();
    public static final String ONEPLUS;
    public static final String OPPO;
    public static final String SONY;
    public static final String HONOR;
    public static final String HUAWEI;
    public static final String VIVO;
    public static final String IQOO;
    public static final String MODEL_2203121C;
    public static final String MODEL_MI_9;
    public static final String MODEL_MI_10;
    public static final String MODEL_2304FPN6DC;
    public static final String MODEL_24031PN0DC;
    public static final String MODEL_M2102K1AC;
    public static final String MODEL_2308CPXD0C;
    public static final String MODEL_V2220A;
    public static final String MODEL_SH_M15;
    // Models that are not treated as HFR capable unless listed as extra support
    public static final HashSet NOT_SUPPORT_HFR_MODELS;
    // Models that need an explicit extra HFR support entry
    public static final HashSet HFR_EX_CHECK_MODELS;
    public static final String MODEL_SM_S901;
    public static final String MODEL_SM_S906;
    public static final String MODEL_SM_S908;
    public static final String MODEL_SM_S918;
    public static final String MODEL_SM_S916;
    public static final String MODEL_SM_S911;
    public static final String MODEL_SM_S921;
    public static final String MODEL_SM_S926;
    public static final String MODEL_SM_S928;
    public static final String MODEL_SM_F936;
    public static final String MODEL_SM_G990;
    public static final String MODEL_SM_G996;
    public static final String MODEL_SM_G998;
    public static final String MODEL_PCAM10;
    public static final String MODEL_HIGH_PIXEL_RATE;
    public static final String MODEL_V2072A;
    public static final String PRODUCT_HIGH_PIXEL_RATE;
    public static final String MODEL_NOKIA_7_2;
    public static final String MODEL_2201116SC;
    public static final String MODEL_PIXEL_8;
    /**
     * Uppercased Build.MODEL, assigned in the static block. Set lookups and equals checks are
     * exact, so entries compared with it must be uppercase: Build.MODEL "sm-s908b" becomes
     * "SM-S908B" and then matches the startsWith check on MODEL_SM_S908.
     */
    public static String MODEL;
    public static String MANUFACTURER;
    public static String BRAND;
    public static String PRODUCT;
    /**
     * Manufacturer and model joined by a hyphen, e.g. "SAMSUNG" and "SM-S908B" give
     * "SAMSUNG-SM-S908B"; the configured HFR lists are matched against this whole string, not the
     * model alone.
     */
    public static String MANUFACTURER_MODEL;
    /**
     * Build.DEVICE as reported, not uppercased, which is why the device checks below use
     * equalsIgnoreCase.
     */
    public static final String DEVICE;
    /**
     * Holds the configurable model lists read by the HFR and logical-camera checks. It is not
     * final, so assigning a new object changes later answers; null results from getNotSupportHfr
     * and getSupportHfrEx are treated as empty lists.
     */
    public static CompatibilityConfigurations configurations;

    static {
        "GOOGLE".toUpperCase();
        "MOTO".toUpperCase();
        ONEPLUS = "ONEPLUS".toUpperCase();
        OPPO = "OPPO".toUpperCase();
        SONY = "SONY".toUpperCase();
        HONOR = "HONOR".toUpperCase();
        HUAWEI = "HUAWEI".toUpperCase();
        VIVO = "VIVO".toUpperCase();
        IQOO = "IQOO".toUpperCase();
        "SHARP".toUpperCase();
        "MEIZU".toUpperCase();
        MODEL_2203121C = "2203121C".toUpperCase();
        MODEL_MI_9 = "MI 9".toUpperCase();
        MODEL_MI_10 = "MI 10".toUpperCase();
        // Local only: this model ends up in both HFR_EX_CHECK_MODELS and NOT_SUPPORT_HFR_MODELS at
        // the end of the block.
        final String model2211133C = "2211133C".toUpperCase();
        MODEL_2304FPN6DC = "2304FPN6DC".toUpperCase();
        MODEL_24031PN0DC = "24031PN0DC".toUpperCase();
        MODEL_M2102K1AC = "M2102K1AC".toUpperCase();
        MODEL_2308CPXD0C = "2308CPXD0C".toUpperCase();
        "V2072A".toUpperCase();
        MODEL_V2220A = "V2220A".toUpperCase();
        MODEL_SH_M15 = "SH-M15".toUpperCase();
        NOT_SUPPORT_HFR_MODELS = new HashSet();
        // Filled through this local alias further down, so adding to set adds to
        // HFR_EX_CHECK_MODELS.
        final HashSet set = new HashSet();
        HFR_EX_CHECK_MODELS = set;
        MODEL_SM_S901 = "SM-S901".toUpperCase();
        MODEL_SM_S906 = "SM-S906".toUpperCase();
        MODEL_SM_S908 = "SM-S908".toUpperCase();
        MODEL_SM_S918 = "SM-S918".toUpperCase();
        MODEL_SM_S916 = "SM-S916".toUpperCase();
        MODEL_SM_S911 = "SM-S911".toUpperCase();
        MODEL_SM_S921 = "SM-S921".toUpperCase();
        MODEL_SM_S926 = "SM-S926".toUpperCase();
        MODEL_SM_S928 = "SM-S928".toUpperCase();
        MODEL_SM_F936 = "SM-F936".toUpperCase();
        MODEL_SM_G990 = "SM-G990".toUpperCase();
        "SM-G991".toUpperCase();
        MODEL_SM_G996 = "SM-G996".toUpperCase();
        MODEL_SM_G998 = "SM-G998".toUpperCase();
        "SM-G980".toUpperCase();
        "SM-G780".toUpperCase();
        "SM-G991".toUpperCase();
        "SM-G988".toUpperCase();
        "SM-N980".toUpperCase();
        "SM-N981".toUpperCase();
        "SM-N985".toUpperCase();
        "SM-N986".toUpperCase();
        "V2011A".toUpperCase();
        "V2185A".toUpperCase();
        "V2183A".toUpperCase();
        "V2170A".toUpperCase();
        "V2217A".toUpperCase();
        "V2218A".toUpperCase();
        MODEL_PCAM10 = "PCAM10".toUpperCase();
        MODEL_HIGH_PIXEL_RATE = "V2020A".toUpperCase();
        MODEL_V2072A = "V2072A".toUpperCase();
        "V2121A".toUpperCase();
        PRODUCT_HIGH_PIXEL_RATE = "V2020A".toUpperCase();
        "LIO-AL00".toUpperCase();
        "DCO-AL00".toUpperCase();
        MODEL_NOKIA_7_2 = "Nokia 7.2".toUpperCase();
        "XQDQ62".toUpperCase();
        "XQ-DQ72".toUpperCase();
        "XQ-CT72".toUpperCase();
        MODEL_2201116SC = "2201116SC".toUpperCase();
        MODEL_PIXEL_8 = "Pixel 8".toUpperCase();
        MODEL = "";
        MANUFACTURER = "";
        BRAND = "";
        MANUFACTURER_MODEL = "";
        DEVICE = Build.DEVICE;
        final String hardware = Build.HARDWARE;
        // A default CompatibilityConfigurations exists before any method of this class can run.
        configurations = new CompatibilityConfigurations();
        // Chained assignments fill both the static field and a local that builds
        // MANUFACTURER_MODEL; the earlier empty-string assignments are overwritten here.
        final String model = MODEL = Build.MODEL.toUpperCase();
        final String manufacturer = MANUFACTURER = Build.MANUFACTURER.toUpperCase();
        BRAND = Build.BRAND.toUpperCase();
        PRODUCT = Build.PRODUCT.toUpperCase();
        MANUFACTURER_MODEL = manufacturer + "-" + model;
        // Exact model strings; for any model listed here, isSupportAdd60Fps defers to
        // isExSupport60FPS instead of returning true.
        NOT_SUPPORT_HFR_MODELS.add("PFCM00");
        NOT_SUPPORT_HFR_MODELS.add("SM-G960W");
        NOT_SUPPORT_HFR_MODELS.add("SM-A505U1");
        NOT_SUPPORT_HFR_MODELS.add("SM-981N");
        NOT_SUPPORT_HFR_MODELS.add("SM-N986B");
        NOT_SUPPORT_HFR_MODELS.add("SM-N986U");
        NOT_SUPPORT_HFR_MODELS.add("SM-N986U1");
        NOT_SUPPORT_HFR_MODELS.add("SM-N986W");
        NOT_SUPPORT_HFR_MODELS.add("SM-N9860");
        NOT_SUPPORT_HFR_MODELS.add("SM-N986N");
        NOT_SUPPORT_HFR_MODELS.add("SM-N985F");
        NOT_SUPPORT_HFR_MODELS.add("LE2121");
        NOT_SUPPORT_HFR_MODELS.add("LE2125");
        NOT_SUPPORT_HFR_MODELS.add("LE2123");
        NOT_SUPPORT_HFR_MODELS.add("LE2120");
        NOT_SUPPORT_HFR_MODELS.add("LE2127");
        NOT_SUPPORT_HFR_MODELS.add("PD2242");
        NOT_SUPPORT_HFR_MODELS.add("PD2241");
        NOT_SUPPORT_HFR_MODELS.add("PD2227");
        NOT_SUPPORT_HFR_MODELS.add("V2170A");
        // Several entries repeat NOT_SUPPORT_HFR_MODELS, so for those models isSupportAdd60Fps and
        // needsHfrConfig both hinge on the same supportHfrEx entry. "SM-G980" is an exact entry,
        // which is why "SM-G980F" needs its own line.
        set.add("SM-981N");
        set.add("SM-N986B");
        set.add("SM-N986U");
        set.add("SM-N986U1");
        set.add("SM-N986W");
        set.add("SM-N9860");
        set.add("SM-N986N");
        set.add("SM-N985F");
        set.add("2201116TG");
        set.add("2201116TI");
        set.add("PGEM10");
        set.add("LE2121");
        set.add("LE2125");
        set.add("LE2123");
        set.add("LE2120");
        set.add("LE2127");
        set.add("V2170A");
        set.add("MI 9 SE");
        set.add("SM-G980");
        set.add("SM-G980F");
        set.add(model2211133C);
        NOT_SUPPORT_HFR_MODELS.add(model2211133C);
        NOT_SUPPORT_HFR_MODELS.add("22127RK46C");
        NOT_SUPPORT_HFR_MODELS.add(MODEL_2308CPXD0C);
    }

    /**
     * Returns false for blocked models: Samsung models starting with "SM-A", Xiaomi-brand
     * 2308CPXD0C, MT2110 and MT2111 on other makers, and OPPO PJH110. Anything else is true unless
     * it appears in a not-support list, and then isExSupport60FPS decides.
     */
    public static boolean isSupportAdd60Fps() {
        // Each maker block tests only its own maker: a Samsung "SM-A515F" returns false at once,
        // while a Xiaomi-brand model other than 2308CPXD0C falls through to the list checks below.
        if (!isSamsung()) {
            if (!isXiaomiBrand()) {
                if (DeviceCompat.MODEL.equals("MT2110")) {
                    return false;
                }
                if (DeviceCompat.MODEL.equals("MT2111")) {
                    return false;
                }
                if (DeviceCompat.OPPO.equals(DeviceCompat.MANUFACTURER)) {
                    if (DeviceCompat.MODEL.equalsIgnoreCase("PJH110")) {
                        return false;
                    }
                }
            }
            else if (DeviceCompat.MODEL.equals(DeviceCompat.MODEL_2308CPXD0C)) {
                return false;
            }
        }
        else if (DeviceCompat.MODEL.startsWith("SM-A")) {
            return false;
        }
        // A model found in NOT_SUPPORT_HFR_MODELS or in the configured MANUFACTURER_MODEL list can
        // still pass through isExSupport60FPS.
        if (!DeviceCompat.NOT_SUPPORT_HFR_MODELS.contains(DeviceCompat.MODEL)) {
            // The configured list is keyed by MANUFACTURER_MODEL, and a null list counts as empty.
            final List<String> notSupportHfr = DeviceCompat.configurations.getNotSupportHfr();
            if (notSupportHfr == null || !notSupportHfr.contains(DeviceCompat.MANUFACTURER_MODEL)) {
                return true;
            }
        }
        return isExSupport60FPS();
    }

    public static boolean isExSupport60FPS() {
        // 2203121C counts as extra-supported without any config; every other model needs its
        // MANUFACTURER_MODEL in supportHfrEx, so a OnePlus "LE2121" passes only if the list holds
        // "ONEPLUS-LE2121".
        if (!DeviceCompat.MODEL_2203121C.equals(DeviceCompat.MODEL)) {
            final List<String> supportHfrEx = DeviceCompat.configurations.getSupportHfrEx();
            if (supportHfrEx == null || !supportHfrEx.contains(DeviceCompat.MANUFACTURER_MODEL)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isHuaweiBlkDevice() {
        return DeviceCompat.BRAND.equalsIgnoreCase(DeviceCompat.HUAWEI) && DeviceCompat.DEVICE.equalsIgnoreCase("HWBLK") && DeviceCompat.MODEL.equalsIgnoreCase("BLK-AL00");
    }

    public static boolean isLogicalCameraDisabled() {
        // A Huawei manufacturer returns true before the configured list is read.
        final boolean b = DeviceCompat.HUAWEI.equals(DeviceCompat.MANUFACTURER);
        final boolean b2 = true;
        if (b) {
            return true;
        }
        // Entries are model prefixes, not whole models: a prefix "SM-S90" matches MODEL
        // "SM-S908B".
        for (final String prefix : DeviceCompat.configurations.getDisableLogicalCameraModels()) {
            if (DeviceCompat.MODEL.startsWith(prefix)) {
                return b2;
            }
        }
        return false;
    }

    public static boolean isOppoPkm110Device() {
        return DeviceCompat.OPPO.equals(DeviceCompat.MANUFACTURER) && DeviceCompat.MODEL.equalsIgnoreCase("PKM110");
    }

    /** True where the device has no high-frame-rate support, so encoders tag streams at 30 fps. */
    public static boolean isFrameRateLimited() {
        return !isSupportAdd60Fps();
    }

    public static boolean isFront60FpsUnsupported() {
        // PCAM10 must match exactly, while SM-F936 is a prefix, so variants such as "SM-F936B"
        // match too.
        return DeviceCompat.MODEL_PCAM10.equals(DeviceCompat.MODEL) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_F936);
    }

    public static boolean isSamsung() {
        return DeviceCompat.SAMSUNG.equals(DeviceCompat.MANUFACTURER);
    }

    public static boolean isSupport60FpsByDefault() {
        if (DeviceCompat.SAMSUNG.equals(DeviceCompat.MANUFACTURER)) {
            // For Samsung, a listed S/G-series prefix or an API level of 33 or higher is enough,
            // so any Samsung model on API 33 returns true; outside Samsung only Sony returns true.
            return DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S908) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S906) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S901) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S918) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S916) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_S911) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_G998) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_G996) || DeviceCompat.MODEL.startsWith(DeviceCompat.MODEL_SM_G990) || Build.VERSION.SDK_INT >= 33;
        }
        return DeviceCompat.SONY.equals(DeviceCompat.MANUFACTURER);
    }

    public static boolean isVivoOrIqoo() {
        return DeviceCompat.VIVO.equals(DeviceCompat.MANUFACTURER) || DeviceCompat.IQOO.equals(DeviceCompat.MANUFACTURER);
    }

    public static boolean isVivoPd2456Device() {
        // BRAND is uppercased and DEVICE is raw; both are compared ignoring case.
        return DeviceCompat.BRAND.equalsIgnoreCase(DeviceCompat.VIVO) && DeviceCompat.DEVICE.equalsIgnoreCase("PD2456");
    }

    public static boolean isXiaomiBrand() {
        // Manufacturer and brand must both be XIAOMI; a device whose BRAND differs does not count
        // even with a Xiaomi manufacturer.
        return DeviceCompat.XIAOMI.equals(DeviceCompat.MANUFACTURER) && DeviceCompat.XIAOMI.equals(DeviceCompat.BRAND);
    }

    public static boolean needsHfrConfig() {
        // Any model outside HFR_EX_CHECK_MODELS returns true. A listed one, e.g. "MI 9 SE" from
        // manufacturer XIAOMI, returns true only if supportHfrEx holds "XIAOMI-MI 9 SE"; a null
        // list gives false.
        if (DeviceCompat.HFR_EX_CHECK_MODELS.contains(DeviceCompat.MODEL)) {
            final List<String> supportHfrEx = DeviceCompat.configurations.getSupportHfrEx();
            if (supportHfrEx == null || !supportHfrEx.contains(DeviceCompat.MANUFACTURER_MODEL)) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldSkipFocusExposure() {
        // Every OPPO device returns true; the six-model list only decides whether a warning naming
        // the model is logged. Non-OPPO devices return false.
        if (DeviceCompat.OPPO.equals(DeviceCompat.MANUFACTURER)) {
            final boolean b = Arrays.asList("PCKM70", "PCKT00", "PCKM00", "CPH1945", "CPH1951", "PCKM80").contains(DeviceCompat.MODEL);
            if (b) {
                final StringBuilder sb = new StringBuilder("skipFocusExposureToCapture: ");
                sb.append(DeviceCompat.MODEL);
                Log.w("Manufacturer", sb.toString());
            }
            return true;
        }
        return false;
    }
}
