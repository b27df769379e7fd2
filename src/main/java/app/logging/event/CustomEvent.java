/*
 * Serializes a custom logging event by adding eventId, eventType, eventTime and eventContent to
 * the base event's JSON object.
 */
package app.logging.event;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.DiagLogger;

public final class CustomEvent extends BaseEvent {
    public long eventTime;
    public String eventId;
    public String eventContent;
    public int eventType;

    /**
     * @return json string if successful, otherwise empty string.
     */
    @Override
    public final String toJsonString() {
        // Returns an empty string whenever toJson yields null, whether because the base object is
        // null or because a JSON error was caught.
        JSONObject object = toJson();
        return object == null ? "" : object.toString();
    }

    @Override
    public final JSONObject toJson() {
        try {
            // A null base object stops serialization here, so none of this class's fields are
            // added.
            JSONObject jsonObject = super.toJson();
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("eventId", this.eventId);
            jsonObject.put("eventType", this.eventType);
            jsonObject.put("eventTime", this.eventTime);
            // Null content is written as an empty string, so the eventContent key is present
            // whenever serialization succeeds.
            String eventContent = this.eventContent;
            if (eventContent == null) {
                eventContent = "";
            }
            jsonObject.put("eventContent", eventContent);
            return jsonObject;
        } catch (JSONException e) {
            DiagLogger.e(e);
            return null;
        }
    }
}
