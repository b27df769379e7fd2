// Stub: stands in for a class of the Umeng push SDK (com.umeng.umsdk:push is not served); plain stand-in.
// A push message.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    /** The message as received. */
    public JSONObject getRaw() {
        return raw;
    }
}
