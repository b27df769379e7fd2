// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// A notification message for the push service.
package com.xiaomi.push;

import java.util.Map;

public class hf_2 {
    public final String id;
    public final boolean requireAck;
    public String type;
    public String appId;
    public String packageName;
    public byte[] payload;
    /** Extra key/values of the message. */
    public Map<String, String> a_10;

    public hf_2(String id, boolean requireAck) {
        this.id = id;
        this.requireAck = requireAck;
    }

    public hf_2 c(String type) {
        this.type = type;
        return this;
    }

    public hf_2 b(String appId) {
        this.appId = appId;
        return this;
    }

    public hf_2 d(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public hf_2 a(byte[] payload) {
        this.payload = payload;
        return this;
    }
}
