package crash;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the device model and Android version to every crash report.
 */
public class CrashCallback extends CrashReport.CrashHandleCallback {
    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("model", android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL);
        extras.put("android", android.os.Build.VERSION.RELEASE);
        return extras;
    }
}
