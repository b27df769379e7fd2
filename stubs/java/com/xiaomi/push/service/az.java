// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Packs upload items into messages.
package com.xiaomi.push.service;

import com.xiaomi.push.gk_2;
import com.xiaomi.push.hf_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class az {
    private az() {
    }

    /** Packs data items into notification messages of at most maxBytes of names each. */
    public static List<hf_2> a(List<gk_2> items, String packageName, String appId, int maxBytes) {
        List<hf_2> out = new ArrayList<>();
        for (gk_2 item : items) {
            hf_2 message = new hf_2(UUID.randomUUID().toString(), false);
            message.b(appId);
            message.d(packageName);
            String name = item.d_4() == null ? "" : item.d_4();
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            message.a(bytes.length > maxBytes ? Arrays.copyOf(bytes, maxBytes) : bytes);
            out.add(message);
        }
        return out;
    }
}
