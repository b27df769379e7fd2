// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in, no statistics are reported anywhere.
// Timing and routing figures of one network request.
package anet.channel.statist;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatistic {
    public String host;
    public String ip;
    public String traceId;
    public String userInfo;
    public long start;
    public long netReqStart;
    public long reqServiceTransmissionEnd;
    public long rspEnd;
    public long retryCostTime;
    public long rspCbStart;
    public long rspCbEnd;
    public long callbackTime;
    public long lastProcessTime;
    public long oneWayTime;
    public long serializeTransferTime;
    public long sinceInitTime;
    public long sinceLastLaunchTime;
    public int startType;
    public int deviceLevel;
    public int isFromExternal;
    public String speedBucket;
    public String abTestBucket;
    public JSONObject extra;

    /** Adds a key/value to the extra data. */
    public void putExtra(String key, Object value) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            extra.put(key, value);
        } catch (JSONException ignored) {
            // a key that JSON refuses is dropped
        }
    }
}
