/*
 * Gathers static helpers for screen size, app version, network state, bitmap blur and gimbal
 * state, plus a singleton that owns one MediaPlayer and three cached CommonDialog objects. The
 * screen-size helpers add two things to DisplayMetrics: the top safe-area height saved under
 * IS_HAS_NOTCH_SAFE_TOP, and the navigation-bar height when hasNavigationBar is true. The three
 * play methods share the mediaPlayer field. Each resets the player if it is playing, creates it if
 * absent, sets a new source and attaches prepared and completion listeners. releaseMediaPlayer
 * stops, releases and clears that field. Each dialog method builds its dialog lazily on first use
 * and shows it only when it is not already visible.
 */
package com.calvetec.hohempro.baselib.utils;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.GimbalState;
import app.camera.controller.MagicStickReadyCallback;
import app.dialog.CommonDialog;
import app.hybrid.TaskDispatcher;
import log.LogHelper;
import app.media.MultiTypeHolder;
import app.orientation.OrientationListener;
import com.velronor.moudle.camera.activity.CameraOrientationListener;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * UI 辅助与音频播放工具类。
 *
 * 负责处理布局(Notch/Navigation Bar)、Dialog样式、设备状态判断、多媒体播放(MediaPlayer)以及应用版本信息。
 *
 * 关键字段说明：
 * - instance: 单例实例，保证线程安全
 * - mediaPlayer: 核心音频播放器，支持Prepared/Completion监听
 * - gpsTipsDialog: GPS 提示对话框缓存
 */
public final class UiAudioHelper {

    /** 单例实例 */
    public static volatile UiAudioHelper instance;
    /** Activity 引用 */
    public BaseActivity activity;
    /** 媒体播放器实例 */
    public MediaPlayer mediaPlayer;
    public long lastPosition = 0;
    /** 媒体资源文件描述符 */
    public AssetFileDescriptor assetFd;
    /** GPS 提示对话框 */
    public CommonDialog gpsTipsDialog = null;
    /**
     * Cached dialog built by showConfirmDialog on its first call. Later calls reuse it, so the
     * message given at that first call stays in it.
     */
    public CommonDialog activityDialog = null;
    /**
     * Cached dialog owned by showReminderDialog. dismissReminderDialog clears it, which lets the
     * next call build one with a new message.
     */
    public CommonDialog contextDialog = null;


    /**
     * 获取单例实例。
     */
    public static UiAudioHelper getInstance() {
        // Double-checked locking: the volatile field keeps the unlocked first check cheap, and the
        // second check under the class lock stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (UiAudioHelper.class) {
                if (instance == null) {
                    // Every field is set on a local object before it is published to instance, so
                    // a thread that sees a non-null instance sees it fully set up.
                    UiAudioHelper helper = new UiAudioHelper();
                    helper.activity = null;
                    helper.mediaPlayer = null;
                    helper.lastPosition = 0;
                    helper.gpsTipsDialog = null;
                    helper.activityDialog = null;
                    helper.contextDialog = null;
                    instance = helper;
                }
            }
        }
        return instance;
    }

    /**
     * 将密度无关像素(dp)转换为像素(px)。
     *
     * @param context Context
     * @param dpValue DP 值
     * @return 对应的像素值
     */
    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. Negative inputs are truncated toward
        // zero by the cast.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 将密度无关像素(dp) 转换为像素(px) （支持 float 类型）。
     */
    public static int dpToPxFloat(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dpToPx, but fractional dp are kept: 1.5 dp at density 3.0 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取应用当前版本名称。
     *
     * @param context Context
     * @return 版本名称字符串
     */
    public static String getVersionName(Context context) {
        PackageManager apkInfo = context.getPackageManager();
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            PackageInfo pkg = apkInfo.getPackageInfo(context.getPackageName(), 0);
            return pkg.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package manager cannot find this app's own package name. Callers
        // then get the fixed fallback "1".
        return "1";
    }

    /**
     * 读取应用版本名与构建号组合字符串。
     *
     * @param context Context
     * @return 形如 versionName-versionCode 的字符串
     */
    public static String getVersionNameAndCode(Context context) {
        PackageManager apkInfo = context.getPackageManager();
        try {
            PackageInfo pkg = apkInfo.getPackageInfo(context.getPackageName(), 0);
            // Joins name and code with a hyphen: versionName 2.3.1 and versionCode 45 give
            // "2.3.1-45". On failure it returns the same "1" as getVersionName, with no code part.
            return pkg.versionName + "-" + pkg.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1";
    }



    /**
     * 获取屏幕显示区域高度。
     *
     * @param context Context
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the area available to apps, which can exclude system decorations such
        // as the navigation bar. The WithInsets variants add those heights back.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 计算屏幕高度，加上保存的顶部安全区高度，有导航栏时再加上导航栏高度。
     *
     * @param context Context
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeightWithInsets(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        SharedPreferences sh = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        // Reads the saved top safe-area height from the private preferences file. The default is
        // 0, so a device with no saved value adds nothing.
        int adapterValue = sh.getInt("IS_HAS_NOTCH_SAFE_TOP", 0);
        PlatformAdapter.getInstance();
        height += adapterValue;
        PlatformAdapter.getInstance();
        UiAudioHelper.hasNavigationBar(context);
        // Example: heightPixels 2200, a saved safe top of 80 and a 126 px navigation bar give 2200
        // + 80 + 126 = 2406.
        if (UiAudioHelper.hasNavigationBar(context)) {
            int navigationBarHeight = UiAudioHelper.getNavigationBarHeight(context);
            PlatformAdapter.getInstance();
            height += navigationBarHeight;
        }
        return height;
    }

    /**
     * 获取屏幕显示区域宽度。
     *
     * @param context Context
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 计算屏幕宽度，加上保存的顶部安全区高度，有导航栏时再加上导航栏高度。
     *
     * @param context Context
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidthWithNotch(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The saved top safe-area height and the navigation-bar height are added to the width:
        // widthPixels 1080 with a safe top of 80 and no navigation bar gives 1160.
        int width = metrics.widthPixels;
        SharedPreferences sh = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        int adapterValue = sh.getInt("IS_HAS_NOTCH_SAFE_TOP", 0);
        PlatformAdapter.getInstance();
        width += adapterValue;
        PlatformAdapter.getInstance();
        UiAudioHelper.hasNavigationBar(context);
        if (UiAudioHelper.hasNavigationBar(context)) {
            int navigationBarHeight = UiAudioHelper.getNavigationBarHeight(context);
            PlatformAdapter.getInstance();
            width += navigationBarHeight;
        }
        return width;
    }

    /**
     * 计算屏幕宽度，加上保存的顶部安全区高度，有导航栏时再加上导航栏高度。
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidthWithInsets(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Computed the same way as getScreenWidthWithNotch: width, plus the saved safe top, plus
        // the navigation-bar height when hasNavigationBar is true.
        int width = metrics.widthPixels;
        SharedPreferences sh = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        int adapterValue = sh.getInt("IS_HAS_NOTCH_SAFE_TOP", 0);
        PlatformAdapter.getInstance();
        width += adapterValue;
        PlatformAdapter.getInstance();
        UiAudioHelper.hasNavigationBar(context);
        if (UiAudioHelper.hasNavigationBar(context)) {
            int navigationBarHeight = UiAudioHelper.getNavigationBarHeight(context);
            PlatformAdapter.getInstance();
            width += navigationBarHeight;
        }
        return width;
    }


    /**
     * 判断当前设备是否展示底部虚拟导航栏。
     * 系统属性 qemu.hw.mainkeys 为 "1" 时无导航栏，为 "0" 时有导航栏，否则使用系统资源配置。
     *
     * @param context Context
     * @return true 表示有导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform boolean config_showNavigationBar by name. A failed lookup returns
        // 0 and leaves the default false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            String systemProperty = "android.os.SystemProperties";
            // SystemProperties is not public API, so it is reached by reflection. Any failure in
            // the lookup or the invoke is swallowed, and the resource value stands.
            Class<?> c = Class.forName(systemProperty);
            Method m = c.getMethod("get", String.class);
            // get is a static method, so the first argument to invoke is not used as a receiver.
            String navBarOverride = (String) m.invoke(c, "qemu.hw.mainkeys");

            // The property overrides the resource only when it is exactly "1" (no bar) or "0"
            // (bar). Any other value, or null, keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获取当前屏幕底部导航栏高度。
     *
     * @param context Context
     * @return 导航栏高度（无则返回 0）
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the platform dimension navigation_bar_height from resources, not from the current
        // window. getScreenHeightWithInsets and the width variants add it only after
        // hasNavigationBar returns true.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // getDimensionPixelSize converts the dimension to whole pixels for this context's
            // display density.
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取状态栏高度。
     *
     * @param context Context
     * @return 状态栏高度（无则返回 0）
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Same lookup by name, for status_bar_height. NotchHelper.saveNotchState saves this value
        // as the top safe area.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /** Sets the view's height to the status bar height (a spacer under the status bar). */
    public static void setStatusBarHeight(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the height is overwritten. The view must already have layout params, because
        // getLayoutParams returns null for a view that was never given any.
        layoutParams.height = getStatusBarHeight(context);
        view.setLayoutParams(layoutParams);
    }


    /**
     * 获取当前界面语言代码（如 zh、en）。
     *
     * @param context Context
     * @return 语言代码
     */
    public static String getLanguageCode(Context context) {
        Locale locale = null;
        // From API 24 the configuration holds a list of locales, and its first entry is the
        // primary UI language. Older levels use the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Returns only the language part, for example "zh" for a zh-CN locale; region and script
        // are dropped.
        return locale.getLanguage();
    }


    /**
     * 使用 RenderScript 在 Bitmap 上执行高斯模糊：先缩小到 5%，再以半径 25 模糊。
     *
     * @param context Context
     * @param srcBitmap 原始 Bitmap
     * @return 模糊后的 Bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap srcBitmap) {
        float scale = 0.05f;
        // Shrinks to 5% before blurring, so radius 25 spreads over a far wider area of the
        // original: 1000x800 becomes 50x40. Any side under 10 px rounds to 0, and
        // createScaledBitmap rejects a zero size.
        final int width = Math.round(srcBitmap.getWidth() * scale);
        final int height = Math.round(srcBitmap.getHeight() * scale);
        Bitmap overlay = Bitmap.createScaledBitmap(srcBitmap, width, height, false);

        // A second bitmap of the same reduced size receives the blur output. The returned bitmap
        // stays at 5% size and is not scaled back up.
        Bitmap bitmap = Bitmap.createBitmap(overlay);
        // One RenderScript context is created per call and destroyed before returning. The bitmaps
        // outlive it.
        RenderScript rs = RenderScript.create(context);
        /**
         *  Create an Intrinsic Blur Script using the Renderscript
         */
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        /**
         *  Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
         */
        Allocation allIn = Allocation.createFromBitmap(rs, overlay);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap);
        /**
         *  Set the radius of the blur
         */
        blurScript.setRadius(25.0f);
        /**
         *  Perform the Renderscript
         */
        blurScript.setInput(allIn);
        // forEach writes the blurred pixels from the input allocation into the output allocation.
        // Radius 25 is the top of the range (0, 25] that the intrinsic blur accepts.
        blurScript.forEach(allOut);
        /**
         *  Copy the final bitmap created by the out Allocation to the outBitmap
         */
        allOut.copyTo(bitmap);
        /**
         *  After finishing everything, we destroy the Renderscript.
         */
        rs.destroy();

        return bitmap;
    }


    /**
     * 根据声音开关设置播放器音量：开启时使用媒体音量，关闭时静音。
     *
     * @param helper 持有 Activity 引用的实例
     * @param mp     目标播放器
     */
    public static void applyVolume(UiAudioHelper helper, MediaPlayer mp) {
        if (helper.activity != null) {
            // The sound switch counts as on when the preference was never written.
            final boolean hasVoice = PreferencesUtils.getBooleanPref(helper.activity, "SOUND_STATE", true);
            if (hasVoice) {
                AudioManager audioManager = (AudioManager) helper.activity.getSystemService(Context.AUDIO_SERVICE);
                // getStreamVolume returns the music stream's integer level, and that level is
                // passed unchanged as both the left and right volume.
                float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mp.setVolume(currentVolume, currentVolume);
            } else {
                mp.setVolume(0, 0);
            }
        }
    }


    /**
     * 从 assets 复制文件到应用私有目录。
     *
     * @param context Context
     * @param fileName asset 文件名
     * @return 目标文件的绝对路径，失败返回空字符串
     */
    public static String downloadToCache(Context context, String fileName) {
        try {
            // The target keeps the asset's relative name inside the directory from
            // FilePathUtils.getAssetsDir, so "a/b.mp3" becomes that directory plus /a/b.mp3.
            // mkdirs creates any missing folders on the path.
            String targetPath = FilePathUtils.getInstance().getAssetsDir() + "/" + fileName;
            File file = new File(targetPath);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // An existing copy is deleted first, so the file is written from scratch from the
            // current asset.
            if (file.exists()) {
                file.delete();
            }
            FileUtils.getInstance().copyAssetToFile(context.getApplicationContext(), fileName, targetPath);
            file.getAbsolutePath();
            file.length();
            // Any exception while building the path, creating folders or copying ends in the catch
            // and returns the failure result.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 从 assets 复制文件到应用目录（不创建父目录）。
     *
     * @param context Context
     * @param fileName asset 文件名
     * @return 目标文件的绝对路径，失败返回空字符串
     */
    public static String downloadFile(Context context, String fileName) {
        try {
            // Same target path as downloadToCache, with two differences: missing parent folders
            // are not created, and the caller's context, not the application context, is passed to
            // the copy.
            String targetPath = FilePathUtils.getInstance().getAssetsDir() + "/" + fileName;
            File file = new File(targetPath);
            //目标文件已存在时先删除
            if (file.exists()) {
                file.delete();
            }
            FileUtils.getInstance().copyAssetToFile(context, fileName, targetPath);
            PlatformAdapter.getInstance();
            file.getAbsolutePath();
            PlatformAdapter.getInstance();
            file.length();
            return file.getAbsolutePath();
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
        }
        return "";
    }

    /**
     * 从媒体库中删除文件记录：先按规范路径删除，未删除任何记录且绝对路径不同时再按绝对路径删除。
     *
     * @param resolver ContentResolver
     * @param file     目标文件
     */
    public static void deleteFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            // The canonical path resolves symbolic links and "." or ".." segments, so two
            // different spellings of one file compare equal. On IOException the plain absolute
            // path is used instead.
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri filesUri = MediaStore.Files.getContentUri("external");
        // Deletes rows of the external files collection whose _data column equals the path. The
        // retry runs only when no row matched and the absolute path is a different string, as with
        // /sdcard/DCIM/a.jpg against a canonical /storage/emulated/0/DCIM/a.jpg.
        if (resolver.delete(filesUri, "_data=?", new String[]{canonicalPath}) == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(filesUri, "_data=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * 检查当前网络连通性。
     *
     * @param context Context
     * @return true 表示网络可用
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            //获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                //获取网络连接管理的对象
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // All four conditions must hold: an active network exists, reports itself
                // connected, is in state CONNECTED and is available. A missing service, no active
                // network or any exception gives false.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED && networkInfo.isAvailable()) {
                    return true;
                }
            }
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
        }
        return false;
    }


    /**
     * 将屏幕方向枚举转为角度。
     *
     * @param orientationType 屏幕方向
     * @return 旋转角度
     */
    public static int orientationToDegrees(OrientationType orientationType) {
        // Every value except the two landscape constants, portrait included, maps to 0 degrees. A
        // null argument throws NullPointerException at the switch.
        switch (orientationType) {
            case LANDSCAPE:
                return 90;
            case REVERSE_LANDSCAPE:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Reads the gimbal state held statically by BleScannerHolder and reports its isMode19 flag.
     * serverManager and gimbalState must both be non-null at call time.
     */
    public static  boolean isReady() {
        return BleScannerHolder.serverManager.gimbalState.isMode19();
    }


    /**
     * 创建并启用相机方向监听。
     *
     * @param context  Context
     * @param listener 方向变化回调
     */
    public static void enableOrientationListener(Context context, OrientationListener listener) {
        CameraOrientationListener mCameraOrientationListener = new CameraOrientationListener(context, listener);
        // The new CameraOrientationListener is enabled and then goes out of scope. This method
        // keeps no reference to it.
        mCameraOrientationListener.enable();
    }


    public static boolean isActive() {
        // Same shared gimbal state as isReady; reports isMode49.
        return BleScannerHolder.serverManager.gimbalState.isMode49();
    }


    public static boolean isReadyState() {
        // Same shared gimbal state as isReady; reports isMode34.
        return BleScannerHolder.serverManager.gimbalState.isMode34();
    }


    /** 已连接且设备类型为 66 或 68 时返回 true。 */
    public static boolean isConfirmKeyPressed() {
        GimbalState state = BleScannerHolder.serverManager.gimbalState;
        // Both branches require a connection, so a disconnected device of type 66 or 68 returns
        // false.
        return (state.isConnected() && state.deviceType == 66)
                || (state.isConnected() && state.deviceType == 68);
    }

    /** 设备类型为 82、83、68 或 69 时返回 true。 */
    public static boolean isSpecialKey() {
        GimbalState state = BleScannerHolder.serverManager.gimbalState;
        int type = state.deviceType;
        // Unlike isConfirmKeyPressed, there is no connection check; only the stored type is
        // compared. A type-68 device therefore passes this method even when disconnected.
        return type == 82
                || type == 83
                || type == 68
                || type == 69;
    }


    /**
     * 通过 URI 循环播放音频（声音开关关闭时不播放）。
     *
     * @param context    Context 上下文
     * @param audioUri   音频资源 URI
     */
    public void playLoopingUri(Context context, String audioUri) {
        // The sound switch is read through the activity field, not the context argument, and
        // defaults to on. When it is off, the method returns at once and the existing player is
        // left untouched.
        final boolean hasVoice = PreferencesUtils.getBooleanPref(this.activity, "SOUND_STATE", true);
        if (!hasVoice) {
            return;
        }
        if (mediaPlayer != null) {
            // Only a playing player is reset. A stopped or idle one is reused as it stands before
            // setDataSource.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            Uri uri = Uri.parse(audioUri);
            mediaPlayer.setDataSource(context, uri);
            // prepareAsync returns at once, so looping and both listeners are set while
            // preparation is still under way.
            mediaPlayer.prepareAsync();
            // Looping true makes the track repeat until the player is reset, stopped or released.
            mediaPlayer.setLooping(true);

            // The second constructor argument differs by source: 1 here, 0 in playFromAssets and 2
            // in playAudioFile.
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 1));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 1));
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
        }
    }

    /**
     * 从 assets 目录中播放音频。
     *
     * @param activity  BaseLibActivity 引用
     * @param assetPath 音频在 assets 中的路径
     */
    public void playFromAssets(BaseLibActivity activity, String assetPath) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // The descriptor from the previous asset is closed before a new one is opened. Errors
            // from close are printed and do not stop playback.
            if (assetFd != null) {
                try {
                    assetFd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // MediaFileUtils sets the asset as the player's data source and returns its
            // descriptor. That descriptor is kept in assetFd so releaseMediaPlayer or the next
            // call can close it.
            assetFd = MediaFileUtils.setPlayerSource(activity, this.mediaPlayer, assetPath);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 0));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 0));
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
        }
    }

    /**
     * 从指定偏移开始播放音频文件。
     *
     * @param from 起始偏移（字节）
     * @param path 音频文件路径
     */
    public void playAudioFile(int from, String path) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // A null path throws NullPointerException here, and the outer catch then runs
            // releaseMediaPlayer.
            File audioFile = new File(path);
            long totalDurationInMs = 0;
            if (path != null && !path.isEmpty()) {
                // A throwaway player is prepared synchronously only to read the file's duration in
                // milliseconds. It is reset and released whether or not prepare fails with
                // IOException.
                MediaPlayer tempPlayer = new MediaPlayer();
                try {
                    tempPlayer.setDataSource(path);
                    tempPlayer.prepare();
                    totalDurationInMs = tempPlayer.getDuration();
                    tempPlayer.stop();
                } catch (IOException e) {
                    PlatformAdapter.getInstance();
                    LogHelper logHelper = LogHelper.INSTANCE;
                    e.getMessage();
                }
                tempPlayer.reset();
                tempPlayer.release();
            }

            // Integer division drops the fraction: 95,400 ms gives 95 s, and anything under 1000
            // ms gives 0.
            int totalDurationInSeconds = (int) (totalDurationInMs / 1000);

            long totalSizeInBytes = audioFile.length();

            // Bytes per second over the whole file; a zero duration yields 0 instead of dividing
            // by zero. Example: 1,900,000 bytes over 95 s gives 20,000.
            long byteRate = totalDurationInSeconds > 0 ? totalSizeInBytes / totalDurationInSeconds : 0;

            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
            PlatformAdapter.getInstance();
            try (RandomAccessFile raf = new RandomAccessFile(audioFile.getAbsolutePath(), "r")) {
                FileDescriptor fileDescriptor = raf.getFD();
                // The player reads from byte offset from, with length raf.length(). The file
                // closes when the try block ends, which MediaPlayer allows once setDataSource has
                // returned.
                mediaPlayer.setDataSource(fileDescriptor, from, raf.length());
            }
            // prepare is synchronous, so the player is already prepared when the listeners are
            // attached after it.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 2));
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, 2));
        } catch (Exception e) {
            PlatformAdapter.getInstance();
            e.toString();
            // On any failure releaseMediaPlayer runs, which clears the field so the next play call
            // creates a new player.
            releaseMediaPlayer();
        }
    }

    /**
     * 释放媒体播放资源。
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Playback stops before the player is released. Setting the field to null lets the
            // play methods build a new player next time.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (assetFd != null) {
            try {
                // Closes the descriptor opened by playFromAssets. Errors from close are printed
                // and ignored.
                assetFd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示通用确认弹窗。
     *
     * @param activity BaseLibActivity 引用
     * @param message  弹窗内容
     */
    public void showConfirmDialog(BaseLibActivity activity, String message) {
        // Title and button labels come from string resources, so they follow the activity's
        // current language.
        String title = activity.getResources().getString(R.string.HH_Public_Reminder);
        String cancel = activity.getResources().getString(R.string.HH_Public_Cancel);
        String ensure = activity.getResources().getString(R.string.HH_Public_Confirm);
        // Built only once. On later calls the cached dialog keeps its first message and callback,
        // and the message argument has no effect.
        if (activityDialog == null) {
            activityDialog = new CommonDialog(activity, title, message, cancel, ensure, new MagicStickReadyCallback(this, 15));
        }
        if (!activityDialog.isShowing()) {
            if (activityDialog != null) activityDialog.show();
        }
    }

    public void showGpsTipsDialog(Context context) {
        try {
            String title = context.getResources().getString(R.string.HH_Public_Reminder);
            String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
            String ensure = context.getResources().getString(R.string.HH_Public_Confirm);
            String message = context.getResources().getString(R.string.HH_Ble_Connect_OpenGPS_Tips);
            // Cached the same way as activityDialog. The message always comes from a string
            // resource, and the callback holds the context of the first call.
            if (gpsTipsDialog == null) {
                gpsTipsDialog = new CommonDialog(context, title, message, cancel, ensure, new MultiTypeHolder(context, 17));
            }

            // Shown only when not already visible, so repeated calls do not stack dialogs. Any
            // exception while building or showing is swallowed.
            if (!gpsTipsDialog.isShowing()) {
                gpsTipsDialog.show();
            }

        } catch (Exception ignored) {
        }
    }


    /**
     * 为 Dialog 载入统一的全屏沉浸黑蒙版样式。
     */
    public static void applyDialogStyle(Dialog dialog) {
        // 设置windows属性
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        TypedValue value = new TypedValue();
        // With resolveRefs true, resource references are followed to the final value. getFloat
        // then reads dialog_dim, which expects a float-typed value.
        dialog.getContext().getResources().getValue(R.dimen.dialog_dim, value, true);
        float dim = value.getFloat();
        params.dimAmount = dim;// 灰度透明度
        // setAttributes pushes the changed dim amount to the dialog's window.
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);// 设置点击dialog外面的时候不消失
        dialog.setCancelable(false);// 设置点击物理返回键不能消失

        Window window = dialog.getWindow();
        try {
            // Sticky immersive mode with the navigation bar hidden: a swipe brings the bar back,
            // and it hides again by itself. Failures are printed and ignored.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissReminderDialog() {
        // Only a showing dialog is dismissed and cleared. A created but hidden dialog stays
        // cached, and showReminderDialog reuses it with its old message.
        if (contextDialog != null && contextDialog.isShowing()) {
            contextDialog.dismiss();
            contextDialog = null;
        }
    }


    /** Shows a short tip as a toast. */
    public void showTip(Context context, String message) {
        // Goes through the shared ToastUtils toast with a short duration. A null context shows
        // nothing.
        ToastUtils.showToast(context, android.widget.Toast.LENGTH_SHORT, message);
    }

    /** Shows a tip that stays until the user answers it: the reminder dialog with this message. */
    public void showTips(Context context, String message) {
        showReminderDialog(context, message);
    }

    public void showReminderDialog(Context context, String message) {
        String title = context.getResources().getString(R.string.HH_Public_Reminder);
        String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
        String ensure = context.getResources().getString(R.string.HH_Public_Confirm);
        // Same lazy caching as the other dialogs. The callback receives this helper, the context
        // and the code 7.
        if (contextDialog == null) {
            contextDialog = new CommonDialog(context, title, message, cancel, ensure, new TaskDispatcher(7, this, context));
        }
        if (!contextDialog.isShowing()) {
            contextDialog.show();
        }
    }

    public static void applyDialogStyleCompat(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the flags through the window's layout params rather than the decor view, using
        // non-sticky immersive mode with the navigation bar hidden.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);

        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        TypedValue value = new TypedValue();
        dialog.getContext().getResources().getValue(R.dimen.dialog_dim, value, true);
        float dim = value.getFloat();
        dialogParams.dimAmount = dim;// 灰度透明度
        dialog.getWindow().setAttributes(dialogParams);
        // Unlike applyDialogStyle, setCancelable is not called, so the back key keeps its default
        // behaviour for this dialog.
        dialog.setCanceledOnTouchOutside(false);// 设置点击dialog外面的时候不消失
    }

    /**
     * 设置视图宽度以适配刘海屏。
     *
     * @param context Context
     * @param view    目标 View
     */
    public static void applyNotchWidth(Context context, View view) {
        // Both values are the ones NotchHelper.saveNotchState writes. The flag defaults to false
        // and the saved inset to 0 when nothing was saved.
        boolean isNotchH = PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false);
        int statusBarHeight = PreferencesUtils.getIntPref(context, 0, "IS_HAS_NOTCH_SAFE_TOP");
        PlatformAdapter.getInstance();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The saved top inset becomes the width at full height: an inset of 80 px gives an 80 px
        // wide view. Without the notch flag, the width collapses to 0.
        if (isNotchH) {
            layoutParams.width = statusBarHeight;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = 0;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 按原尺寸对 Bitmap 执行模糊。
     *
     * @param context     Context
     * @param srcBitmap   原始 Bitmap
     * @param radius      模糊半径(0~25)
     * @return 模糊后的 Bitmap
     */
    public static Bitmap blurBitmapRadius(Context context, Bitmap srcBitmap,
                                          float radius) {

        // Scale 1.0 keeps the original size, so 1080x720 stays 1080x720. The blur therefore runs
        // over every pixel, unlike blurBitmap's 5% copy.
        final int width = Math.round(srcBitmap.getWidth() * 1.0f);
        final int height = Math.round(srcBitmap.getHeight() * 1.0f);
        Bitmap overlay = Bitmap.createScaledBitmap(srcBitmap, width, height, false);

        Bitmap bitmap = Bitmap.createBitmap(overlay);
        RenderScript rs = RenderScript.create(context);
        /**
         *  Create an Intrinsic Blur Script using the Renderscript
         */
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        /**
         *  Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
         */
        Allocation allIn = Allocation.createFromBitmap(rs, overlay);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap);
        /**
         *  Set the radius of the blur
         */
        blurScript.setRadius(radius);
        /**
         *  Perform the Renderscript
         */
        blurScript.setInput(allIn);
        // radius is passed on unchecked. The intrinsic blur accepts only values in (0, 25] and
        // throws outside that range.
        blurScript.forEach(allOut);
        /**
         *  Copy the final bitmap created by the out Allocation to the outBitmap
         */
        allOut.copyTo(bitmap);
        /**
         *  After finishing everything, we destroy the Renderscript.
         */
        rs.destroy();

        return bitmap;
    }

}
