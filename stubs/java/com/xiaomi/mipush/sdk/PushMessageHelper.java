// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Builds messages for the app.
package com.xiaomi.mipush.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PushMessageHelper {
    private PushMessageHelper() {
    }

    /** Builds the command result the app is told about. */
    public static Bundle generateCommandMessage(String command, List<String> arguments, long resultCode,
                                                String reason, String category, List<String> autoMarkPackages) {
        Bundle message = new Bundle();
        message.putString("command", command);
        if (arguments != null) {
            message.putStringArrayList("commandArguments", new ArrayList<>(arguments));
        }
        message.putLong("resultCode", resultCode);
        message.putString("reason", reason);
        message.putString("category", category);
        if (autoMarkPackages != null) {
            message.putStringArrayList("autoMarkPkgs", new ArrayList<>(autoMarkPackages));
        }
        return message;
    }
}
