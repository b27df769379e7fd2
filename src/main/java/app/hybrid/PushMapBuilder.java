package app.hybrid;

import android.content.Context;

import com.xiaomi.mipush.sdk.d_2;

import java.util.HashMap;

/**
 * Builds the parameters of a third-party token upload: the package and the kind of token. No
 * third-party push token exists in this build, so the token entry is empty.
 */
public final class PushMapBuilder {
    private PushMapBuilder() {
    }

    public static HashMap<String, String> build(Context context, d_2 type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", context.getPackageName());
        params.put("token_type", type.name());
        params.put("token", "");
        return params;
    }
}
