package sysinfo;

import android.os.Build;

import java.lang.reflect.Method;

import kotlin.Pair;

/**
 * Describes the phone for logs and crash reports: its marketing name and the vendor system it runs.
 */
public final class Logger2 {
    private Logger2() {
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The name the phone is sold under, or Build.MODEL when the system does not tell it. */
    public static String getMarketName() {
        for (String key : new String[]{"ro.product.marketname", "ro.vendor.product.display", "ro.config.marketing_name"}) {
            String name = systemProperty(key);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return Build.MODEL;
    }

    /** The vendor system's name and version, e.g. ("MIUI", "V14"); ("Android", release) otherwise. */
    public static Pair<String, String> getOsVersion() {
        String[][] systems = {
                {"ro.miui.ui.version.name", "MIUI"},
                {"hw_sc.build.platform.version", "HarmonyOS"},
                {"ro.build.version.emui", "EMUI"},
                {"ro.build.version.opporom", "ColorOS"},
                {"ro.vivo.os.version", "OriginOS"},
                {"ro.build.version.oneui", "OneUI"},
        };
        for (String[] system : systems) {
            String version = systemProperty(system[0]);
            if (!version.isEmpty()) {
                return new Pair<>(system[1], version);
            }
        }
        return new Pair<>("Android", Build.VERSION.RELEASE);
    }
}
