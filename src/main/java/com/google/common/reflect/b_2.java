package com.google.common.reflect;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.opengl.GLES20;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.google.android.material.resources.TypefaceUtils;
import com.velronor.moudle.camera.bean.ShootType;
import com.velronor.moudle.camera.bean.WorkParameterItem;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App helpers that the shrinker placed in this package (not Guava): vendor camera keys, screen and
 * window helpers, GL framebuffer/texture/program helpers, and a base type shared by state notifiers and
 * dialog actions (confirm {@link #L()}, close {@link #K()}).
 */
public abstract class b_2 {

    public b_2() {
    }

    /** [kind] tells which merged base the subclass stands for; the dialog actions pass 0. */
    public b_2(int kind) {
    }

    /** Tells one observer about the current state; the dialog actions notify no observer. */
    public void J(Object observer) {
    }

    /** Dialog confirmed. */
    public void L() {
    }

    /** Dialog closed. */
    public void K() {
    }

    /** A vendor capture request key of the given value type. */
    @SuppressWarnings("unchecked")
    public static <T> CaptureRequest.Key<T> g(Class<T> type, String name) {
        return new CaptureRequest.Key<>(name, type);
    }

    /** Screen width in pixels. */
    public static int x(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Full screen size in pixels (including system bars). */
    public static Size z(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                android.graphics.Rect bounds = wm.getMaximumWindowMetrics().getBounds();
                return new Size(bounds.width(), bounds.height());
            }
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return new Size(metrics.widthPixels, metrics.heightPixels);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** Status bar height of the window: its inset when attached, else the system dimension. */
    public static int B(Window window) {
        View decor = window.getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets != null) {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            if (bars.top > 0) {
                return bars.top;
            }
        }
        Context context = window.getContext();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the window out edge to edge, under transparent system bars and the display cutout. */
    public static void C(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /** Dark status bar icons (for light pages) when true, light icons when false. */
    public static void P(Window window, boolean lightStatusBar) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    /** The typeface adjusted by the system font weight setting, or null when unchanged. */
    public static Typeface G(Configuration configuration, Typeface typeface) {
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
    }

    /** Navigation host of the given graph (lowered composable call). */
    public static void I(NavHostController navController, String startDestination, Modifier modifier,
                         Alignment contentAlignment, String route, Function1 enterTransition,
                         Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition,
                         Function1 builder, Composer composer, int changed, int defaults) {
        // The current NavHost takes a size transform before the builder: it is left to its default,
        // and the builder's change bits move to the second change word.
        int builderChanged = (changed >>> 28) & 0x7;
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
                exitTransition, popEnterTransition, popExitTransition, null, builder, composer,
                changed & ~(0x7 << 28), builderChanged << 1, defaults | (1 << 9));
    }

    /** A new framebuffer object. */
    public static int h() {
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        return ids[0];
    }

    /** A new RGBA texture of the given size, linear filtered and clamped. */
    public static int q(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return ids[0];
    }

    /** Binds the framebuffer for drawing, with the texture as its colour attachment. */
    public static void b(int framebuffer, int texture) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
    }

    /** Draws to the screen again. */
    public static void Q() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Compiles and links a program from shader sources: {program, vertex shader, fragment shader};
     * zeros when a step fails.
     */
    public static int[] p(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return new int[]{0, vertex, fragment};
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e("GlProgram", "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        return new int[]{program, vertex, fragment};
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("GlProgram", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * The follow-style parameter commands of each work mode, keyed by the mode's name in works_moudle: for every
     * style the gimbal commands that set it up. The command bytes are device data the sources do not hold, so
     * each style's commands are a setting, like the firmware keys: the system property
     * velronor.workParams.&lt;mode index&gt;.&lt;STYLE&gt;, hex frames separated by commas. A style with no setting has
     * no extra commands; the base style command is sent either way.
     */
    public static HashMap w(Context context) {
        HashMap map = new HashMap();
        String[] modes = context.getResources().getStringArray(com.velronor.moudle.camera.R.array.works_moudle);
        for (int mode = 0; mode < modes.length; mode++) {
            List<WorkParameterItem> items = new ArrayList<>();
            for (ShootType type : ShootType.values()) {
                List<byte[]> commands = new ArrayList<>();
                String setting = System.getProperty("velronor.workParams." + mode + "." + type.name(), "");
                for (String hex : setting.split(",")) {
                    hex = hex.trim();
                    if (hex.isEmpty()) {
                        continue;
                    }
                    byte[] frame = new byte[hex.length() / 2];
                    for (int i = 0; i < frame.length; i++) {
                        frame[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
                    }
                    commands.add(frame);
                }
                items.add(new WorkParameterItem(type, commands));
            }
            map.put(modes[mode], items);
        }
        return map;
    }
}
