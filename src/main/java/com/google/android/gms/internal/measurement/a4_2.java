package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SizeF;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.core.os.BundleKt;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.google.gson.Gson;
import com.velronor.moment.bean.MergerProject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * App code that the shrinker placed in this package: the app's logger and small helpers, a
 * lowered Dialog call, and the base type of a request status (SuccessResult, Failed).
 */
public abstract class a4_2 {

    /** Debug log line. */
    public static void n(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Info log line. */
    public static void L(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Warning log line. */
    public static void Y(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /** Error log line. */
    public static void p(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Asset path of a moment merge template ("RetroStyleFilm.json"). */
    public static String A(String fileName) {
        return "moment/merger/json/" + fileName;
    }

    /** Asset path of a moment background track ("TravelVideo.mp3"). */
    public static String s(String fileName) {
        return "moment/merger/music/" + fileName;
    }

    /** Reads a merge template from the assets; null when it is missing or not valid JSON. */
    public static MergerProject Q(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, MergerProject.class);
        } catch (Exception e) {
            p("MergerProject", "load " + assetPath + " failed: " + e);
            return null;
        }
    }

    /** Runs one SQL statement on the connection. */
    public static void r(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }

    /** Colour list of a styled attribute, following a colour resource when the value is one. */
    public static ColorStateList t(Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int resId = array.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(index);
    }

    /** Whether an operation parameter index is the given one. */
    public static boolean q(int index, int parameter) {
        return index == parameter;
    }

    /** Opens this app's system settings page, where the user grants permissions. */
    public static void K(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            p("AppSettings", "open settings failed: " + e);
        }
    }

    /** Horizontal field of view of a camera in degrees, 0 when the camera does not report it. */
    public static float x(CameraCharacteristics characteristics) {
        float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
        SizeF sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        if (focalLengths == null || focalLengths.length == 0 || sensorSize == null || focalLengths[0] <= 0f) {
            return 0f;
        }
        double fov = 2.0 * Math.atan(sensorSize.getWidth() / (2.0 * focalLengths[0]));
        return (float) Math.toDegrees(fov);
    }

    /** Whether a camera supports the standard (backward compatible) capture API. */
    public static boolean O(CameraCharacteristics characteristics) {
        int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities == null) {
            return false;
        }
        for (int capability : capabilities) {
            if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Integer content of a push result message, 0 when it is not a number. */
    public static int T(String content) {
        if (content == null) {
            return 0;
        }
        try {
            return Integer.parseInt(content.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A Bundle holding the given key/value pairs. */
    @SafeVarargs
    public static Bundle f(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Vertex shader asset of a GL filter kind. */
    public static String B(int kind) {
        return shaderBase(kind) + ".vsh";
    }

    /** Fragment shader asset of a GL filter kind. */
    public static String z(int kind) {
        return shaderBase(kind) + ".fsh";
    }

    private static String shaderBase(int kind) {
        if (kind == 4) {
            return "moment/merger/shader/transform";
        }
        throw new IllegalArgumentException("unknown filter kind " + kind);
    }

    /** A dialog window around the content (lowered composable call). */
    public static void l(Function0 onDismissRequest, DialogProperties properties, Function2 content,
                         Composer composer, int changed, int defaults) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content, composer, changed, defaults);
    }

    /** The video player's control bar (lowered call of VideoControls). */
    public static void a(Modifier modifier, boolean playing, boolean fullScreen, String currentTimeText, float progress,
                         String durationText, Function0 onPlayPause, Function0 onToggleFullScreen, Function1 onSeek,
                         Composer composer, int changed) {
        VideoPlayerUiKt.VideoControls(modifier, playing, fullScreen, currentTimeText, progress, durationText, onPlayPause,
                onToggleFullScreen, onSeek, composer, changed);
    }

    /** A title bar with back and share actions (lowered call of TitleBar). */
    public static void c(Modifier modifier, String text, Function0 onPrimary, Function0 onSecondary, long color,
                         Composer composer, int changed, int defaults) {
        VideoPlayerUiKt.TitleBar(modifier, text, onPrimary, onSecondary, color, composer, changed, defaults);
    }

    /** The player's picture (lowered call of VideoPlayerSurface). */
    public static void I(ExoPlayer player, Modifier modifier, boolean useController, Composer composer, int changed) {
        VideoPlayerUiKt.VideoPlayerSurface(player, modifier, useController, composer, changed);
    }
}
