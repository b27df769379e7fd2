/*
 * Serializes a performance event by adding code, perfCounts and perfLatencies to the base event's
 * JSON. A failure gives null from toJson and an empty string from toJsonString.
 */
package app.logging.event;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.DiagLogger;

public final class PerfEvent extends BaseEvent {
    public int code;
    /**
     * Both counters start at -1 and are written as -1 when never assigned.
     */
    public long perfCounts = -1;
    public long perfLatencies = -1;

    @Override
    public final String toJsonString() {
        JSONObject object = toJson();
        return object == null ? "" : object.toString();
    }

    @Override
    public final JSONObject toJson() {
        try {
            // A null base object returns at once, so none of the three fields are added.
            JSONObject jsonObject = super.toJson();
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("code", this.code);
            jsonObject.put("perfCounts", this.perfCounts);
            jsonObject.put("perfLatencies", this.perfLatencies);
            return jsonObject;
        } catch (JSONException e) {
            DiagLogger.e(e);
            return null;
        }
    }
}
