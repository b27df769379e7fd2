package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

/** App log helper with the phone model and system name shown on the device info screens. */
public final class Logger2 {

    private static volatile Logger2 instance;

    public final String osName;

    private Logger2() {
        this.osName = detectOsName();
    }

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Debug trace of the calling method (class.method:line) under the tag "Trace". */
    public static void trace() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            Log.d("Trace", caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }

    /** Model name as the maker sells it, falling back to the build model. */
    public static String getPhoneModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        if (!maker.isEmpty() && model.toLowerCase(Locale.ROOT).startsWith(maker.toLowerCase(Locale.ROOT))) {
            model = model.substring(maker.length()).trim();
        }
        return model;
    }

    /** Same as getPhoneModel. */
    public static String getMarketName() {
        return getPhoneModel();
    }

    /** System name and version number. */
    public static android.util.Pair<String, String> getOsVersion() {
        return new android.util.Pair<>(getInstance().osName, Build.VERSION.RELEASE);
    }

    /** Same as getPhoneModel: the device info screens show it as the phone model. */
    public static String getDeviceName() {
        return getPhoneModel();
    }

    public static OsInfo getOsInfo() {
        return new OsInfo(getInstance().osName, Build.VERSION.RELEASE);
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static String detectOsName() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
            case "redmi":
                return "MIUI";
            case "huawei":
            case "honor":
                return "EMUI";
            case "oppo":
            case "realme":
            case "oneplus":
                return "ColorOS";
            case "vivo":
                return "OriginOS";
            case "meizu":
                return "Flyme";
            case "samsung":
                return "One UI";
            default:
                return "Android";
        }
    }

    /** System name and version. */
    public static final class OsInfo {
        public final String name;
        public final String version;

        public OsInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }
    }
}
