package app.logging.event;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.DiagLogger;

/** A report event: the fields every event carries, written as JSON. */
public abstract class BaseEvent {

    public String pkgName;
    public String appVersion;
    public String os = "Android";
    public String osVersion = android.os.Build.VERSION.RELEASE;
    public int reportType;

    public abstract String toJsonString();

    /** The common fields; subclasses add theirs. Null when a value cannot be put. */
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("pkgName", pkgName);
            object.put("appVersion", appVersion);
            object.put("os", os);
            object.put("osVersion", osVersion);
            object.put("reportType", reportType);
            return object;
        } catch (JSONException e) {
            DiagLogger.e(e);
            return null;
        }
    }
}
