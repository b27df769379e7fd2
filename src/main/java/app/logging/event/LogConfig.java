/*
 * Turns raw numeric log settings into a LogSettings object. Integer flags are mapped to booleans,
 * and negative sizes or intervals are replaced with defaults.
 */
package app.logging.event;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.bm_2;

public final class LogConfig {
    public int active;
    public int enabled;
    public long maxFileSize;
    public long uploadInterval;
    public int consoleEnabled;
    public long deleteInterval;
    public String debugEnabled;

    public final LogSettings buildConfig(Context context) {
        LogSettings config = new LogSettings();
        config.active = true;
        config.enabled = false;
        config.consoleEnabled = false;
        config.maxFileSize = 1048576L;
        config.uploadInterval = 86400L;
        config.deleteInterval = 86400L;
        // Only 0 turns active off. Both 1 and any other value, such as 7, leave it true.
        if (this.active == 0) {
            config.active = false;
        } else if (this.active == 1) {
            config.active = true;
        } else {
            config.active = true;
        }
        // A non-empty debugEnabled string becomes the id. A null or empty string makes the id come
        // from bm_2.a(context).
        if (!TextUtils.isEmpty(this.debugEnabled)) {
            config.id = this.debugEnabled;
        } else {
            config.id = bm_2.a(context);
        }
        // Because the check is greater than -1, zero is accepted as given. Only negative values
        // fall back to 1048576 here and to 86400 for both intervals below.
        if (this.maxFileSize > -1) {
            config.maxFileSize = this.maxFileSize;
        } else {
            config.maxFileSize = 1048576;
        }
        if (this.uploadInterval > -1) {
            config.uploadInterval = this.uploadInterval;
        } else {
            config.uploadInterval = 86400;
        }
        if (this.deleteInterval > -1) {
            config.deleteInterval = this.deleteInterval;
        } else {
            config.deleteInterval = 86400;
        }
        // enabled and consoleEnabled are true only for exactly 1; 0 or any other value, such as 2,
        // gives false, the opposite of how active treats unknown values.
        if (this.enabled == 0) {
            config.enabled = false;
        } else if (this.enabled == 1) {
            config.enabled = true;
        } else {
            config.enabled = false;
        }
        if (this.consoleEnabled == 0) {
            config.consoleEnabled = false;
        } else if (this.consoleEnabled == 1) {
            config.consoleEnabled = true;
        } else {
            config.consoleEnabled = false;
        }
        return config;
    }
}
