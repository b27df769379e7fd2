/*
 * Implements dt.a_2 by passing the context and gk_2 value from each uploader call unchanged to
 * MathUtil.upload.
 */
package app.hybrid;

import android.content.Context;

import com.xiaomi.push.dt;
import com.xiaomi.push.gk_2;

import app.push.upload.MathUtil;

public final class ContextUploader implements dt.a_2 {
    @Override
    public final void uploader(Context context, gk_2 gk) {
        MathUtil.upload(context, gk);
    }
}
