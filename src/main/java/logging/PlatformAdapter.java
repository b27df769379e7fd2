/*
 * Holds no instance state except the variant number, which picks the value a() reads. Several
 * callbacks share it: codec queries delegate to MediaCodecList, the Gson object constructor yields
 * a new LinkedTreeMap, a retry-state check compares local and remote module versions, and a dialog
 * listener sends a framed command over the shared BLE server manager before dismissing the dialog.
 * getInstance lazily creates one shared variant-0 object.
 */
package logging;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.callbacks.VideoDownloadTask;
import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;
import app.util.AppHelper;
import app.util2.RetryState;
import app.util3.CompletionCallback;
import app.util3.ModuleVersionProvider;

import android.content.Context;
import android.graphics.Path;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.v6;
import com.google.android.gms.measurement.internal.a_2;
import com.google.android.gms.measurement.internal.w_2;
import com.google.android.gms.measurement.internal.y_2;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;

public final class PlatformAdapter implements VideoDownloadTask, a_2, w_2, ObjectConstructor, DialogResultListener, CompletionCallback {

    public static volatile PlatformAdapter fallbackInstance;
    public static PlatformAdapter cachedInstance;
    public final int variant;

    public PlatformAdapter(int variant) {
        this.variant = variant;
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static void logIfEnabled(String tag, String message, boolean enabled) {
        if (enabled) {
            android.util.Log.i(tag, message);
        }
    }

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a partly
     * constructed object.
     */
    public static PlatformAdapter getInstance() {
        if (fallbackInstance == null) {
            synchronized (PlatformAdapter.class) {
                if (fallbackInstance == null) {
                    fallbackInstance = new PlatformAdapter(0);
                }
            }
        }
        return fallbackInstance;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty map, so Gson never shares one instance between parsed
        // objects.
        return new LinkedTreeMap(true);
    }

    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        // Valid indexes run from 0 to getCodecCount() minus one.
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public String K(String key, String name) {
        return null;
    }

    @Override
    public Object a() {
        // Static read kept for its class-initialization side effect.
        List list = y_2.l;
        // Variants 4 to 10 each read their own value; every other variant, including the 0 used by
        // getInstance, takes the default branch. The getClass() calls act as null checks that
        // throw before a value is returned, and long results are narrowed to int except in the
        // Long and String branches.
        switch (this.variant) {
            case 4 -> {
                t6_2.I.get().getClass();
                return (int) v6.f0.I().longValue();
            }
            case 5 -> {
                ((o8_2) (n8_2) m8_2.I.l.get()).getClass();
                Boolean value = o8_2.l.I();
                value.getClass();
                return value;
            }
            case 6 -> {
                t6_2.I.get().getClass();
                return (int) v6.l0.I().longValue();
            }
            case 7 -> {
                t6_2.I.get().getClass();
                return (int) v6.G.I().longValue();
            }
            case 8 -> {
                t6_2.I.get().getClass();
                Long value = v6.S.I();
                value.getClass();
                return value;
            }
            case 9 -> {
                t6_2.I.get().getClass();
                return (String) v6.d.I();
            }
            case 10 -> {
                t6_2.I.get().getClass();
                return (int) v6.k.I().longValue();
            }
            default -> {
                t6_2.I.get().getClass();
                return (int) v6.s.I().longValue();
            }
        }
    }

    @Override
    public boolean isSecurePlaybackSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Capabilities are ignored: the answer is true only for the name secure-playback paired
        // with video/avc.
        return "secure-playback".equals(name) && "video/avc".equals(mimeType);
    }

    @Override
    public boolean isTunneledPlaybackSupported(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public RetryState resolveRetryState(Context context, String key, ModuleVersionProvider provider) {
        RetryState state = new RetryState();
        state.retryCount = provider.getLocalVersion(context, key);
        int remoteVersion = provider.getRemoteVersion(context, key, true);
        state.maxRetries = remoteVersion;
        int statusCode = 1;
        // Examples: local 0 and remote 0 give 0; local 2 and remote 5 give 1; local 5 and remote 3
        // give -1; local 3 and remote 0 also give -1 because 3 >= 0.
        if (state.retryCount != 0 || remoteVersion != 0) {
            if (state.retryCount >= state.maxRetries) {
                statusCode = -1;
            }
        } else {
            statusCode = 0;
        }
        state.state = statusCode;
        return state;
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean accepted) {
        if (accepted) {
            // Runs only when the user accepts; getClass() on protocolState throws if it is null,
            // so nothing is sent then and the exception also skips dismiss().
            BleServerManager holder = BleScannerHolder.serverManager;
            holder.protocolState.getClass();
            holder.sendMessage(AppHelper.buildFramedCommand((byte) 0, (byte) 68, new byte[]{2, 0}));
        }
        dialog.dismiss();
    }
}
