/*
 * Tracks runtime permission state for camera, audio, media and storage, Bluetooth, location and
 * notifications, and drives the dialogs and XXPermissions requests that ask for them. The
 * add*Permissions helpers build permission-name lists that depend on the API level.
 * checkPermissionState and checkIPermissionState query each name, record the results in shared
 * static flags and return the denied names, the latter as IPermission objects for XXPermissions.
 * The request* methods combine these: they check first, then report through a DataCallback at
 * once, show a PermissionDialog or CommonDialog, or start a request directly. The static flags are
 * only as current as the last check, and requestPermissionItem relies on requestPermissions having
 * stored the activity first.
 */
package com.calvetec.hohempro.view;

import static com.calvetec.hohempro.baselib.utils.LogUtils.logDebug;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.hjq.permissions.XXPermissions;

import com.jalsanor.gopro.R;
import com.google.firebase.messaging.m_2;
import com.google.firebase.messaging.u_2;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BluetoothAdvertisePermission;
import com.hjq.permissions.permission.dangerous.BluetoothConnectPermission;
import com.hjq.permissions.permission.dangerous.BluetoothScanPermission;
import com.hjq.permissions.permission.dangerous.PostNotificationsPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.velronor.ble.upgrade.UpgradeActionCallback;
import com.velronor.camera.view.beauty.ClickDispatcher;
import com.calvetec.hohempro.PermissionsActivity;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.entity.PermissionsBeanItem;

import action.PermissionItemCallback;
import adapter.PermissionResultAdapter;
import app.callback2.DataCallback;
import androidx.core.content.ContextCompat;
import app.camera.callback.PermissionHelper;
import debug.DebugLogger;
import app.dialog2.PermissionDialog;
import app.handler.DispatchAdapter;
import app.callback.DataHandler2;
import hybrid.HybridPermissionListener;
import manager.ConnectionManager;
import permission.PermissionProvider;
import logging.PreferencesUtils;
import app.ui.HomeUtils;
import app.ui.Logger2;
import app.ui.ToastHelper;
import app.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Mixes static helpers, which only read and write the static flags, with instance methods that
 * keep dialog and queue state on the shared object that getInstance creates.
 */
public final class PermissionManager {
    private static final String TAG = "PermissionManager";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully set-up object
     * to other threads.
     */
    public static volatile PermissionManager instance;
    /**
     * Receives the function name of each already granted item; it is assigned on every
     * requestPermissions call.
     */
    public OnTextSelectListener listener;
    /**
     * Stored by requestPermissions and read by requestPermissionItem, which needs it to be
     * non-null.
     */
    public PermissionsActivity activity;

    /**
     * The static grant flags below are written by both check methods and read by
     * isSupportReadingMedias, isBluetoothAndLocationGranted and requestCameraPermission. They are
     * never reset, so a flag whose name is missing from the latest check keeps its earlier value.
     */
    public static boolean cameraGranted;
    public static boolean audioGranted;
    public static boolean storageReadGranted;
    /**
     * Derived rather than checked directly: legacy read storage sets it, a media permission ORed
     * with storageReadGranted sets it, and user-selected access can raise it.
     */
    public static boolean readVideoGranted;
    public static boolean readImageGranted;
    /**
     * True only when READ_MEDIA_VISUAL_USER_SELECTED was granted at the last check; partial photo
     * and video access then counts as readable.
     */
    public static boolean partialAccessAllowed;
    public static boolean bluetoothGranted;
    public static boolean bluetoothConnectGranted;
    public static boolean locationFineGranted;

    /**
     * Non-null while the camera tips dialog from requestCameraWithTips is held, and that method
     * returns early while it is set.
     */
    public PermissionDialog dialog;//Authorization dialog
    /**
     * Snapshot of pendingItems.size(), taken in requestPermissions after the queue is built.
     */
    public int pendingCount;//Number of pending authorization data sources
    public int pendingIndex;//Current queue position
    /**
     * Raw list of PermissionsBeanItem entries, cast back on read; requestPermissions clears and
     * rebuilds it on every call.
     */
    public ArrayList pendingItems;//Authorize data sources

    /**
     * Lazily creates the shared instance with an empty queue; the second null check inside the
     * lock stops two threads that both passed the outer check from each creating an instance.
     */
    public static PermissionManager getInstance() {
        if (instance == null) { // Avoid unnecessary synchronization
            synchronized (PermissionManager.class) {
                if (instance != null) return instance;
                // All fields are set on a local first and the volatile write comes last, so no
                // thread can see a half-initialised object.
                PermissionManager manager = new PermissionManager();
                manager.listener = null;
                manager.pendingItems = new ArrayList();
                manager.pendingCount = 0;
                manager.pendingIndex = 0;
                instance = manager;
            }
        }
        return instance;
    }

    /**
     * Check permissions.
     *
     * @param context The screen must be passed.
     */
    public static void checkAllPermissions(Context context) {
        // Refreshes every static flag the app uses; the denied list that checkPermissionState
        // returns is discarded.
        ArrayList<String> requestPermissions = new ArrayList<>();
        requestPermissions.add(Manifest.permission.CAMERA);
        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
        addStoragePermissions(requestPermissions);
        addBluetoothPermissions(requestPermissions);
        // addBluetoothPermissions already added ACCESS_FINE_LOCATION, and ACCESS_COARSE_LOCATION
        // below API 31, so these names are checked twice and a denial can appear twice in the
        // result.
        requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        checkPermissionState(context, requestPermissions);
    }

    /**
     * If there are multiple permissions that need to be granted, it is judged that the
     * range of permissions has been granted as long as one permission is granted.
     */
    public static ArrayList<String> checkPermissionState(@NonNull Context context, @NonNull ArrayList<String> permissions) {
        // Each name is queried with ContextCompat.checkSelfPermission. The denied list keeps input
        // order, and a name with no case below is still checked and still reported when denied.
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permissions.get(i)) == PackageManager.PERMISSION_GRANTED;
            // Only the matching case runs. Some cases combine with flags that earlier entries set,
            // so the order of the input list changes the final flags.
            switch (permissions.get(i)) {
                case Manifest.permission.CAMERA -> {
                    cameraGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_CAMERA ", TAG, isGranted);
                }
                case Manifest.permission.RECORD_AUDIO -> {
                    audioGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_AUDIO ", TAG, isGranted);
                }
                // Legacy read storage also counts as image and video access.
                case Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    storageReadGranted = isGranted;
                    readImageGranted = isGranted;
                    readVideoGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_STORAGE_READ ", TAG, isGranted);
                }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                        DebugLogger.d("checkPermissionState: PERMISSION_STORAGE_WRITE ", TAG, isGranted);
                // Sets both Bluetooth flags true without looking at isGranted; a denial of this
                // name still goes into the returned list below.
                case Manifest.permission.BLUETOOTH -> {
                    bluetoothGranted = true;
                    bluetoothConnectGranted = true;
                    DebugLogger.d("checkPermissionState: PERMISSION_BLUETOOTH ", TAG, isGranted);
                }
                case Manifest.permission.BLUETOOTH_ADMIN ->
                        DebugLogger.d("checkPermissionState: PERMISSION_BLUETOOTH_ADMIN ", TAG, isGranted);
                //才引入：Android 12（API level 31）或更高
                case Manifest.permission.BLUETOOTH_CONNECT -> {
                    bluetoothConnectGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_BLUETOOTH_CONNECT ", TAG, isGranted);
                }
                case Manifest.permission.BLUETOOTH_SCAN -> {
                    bluetoothGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_BLUETOOTH_SCAN ", TAG, isGranted);
                }
                //Introduced: Android 12 (API level 31) or higher
                case Manifest.permission.BLUETOOTH_ADVERTISE ->
                        DebugLogger.d("checkPermissionState: PERMISSION_BLUETOOTH_SCAN ", TAG, isGranted);
                case Manifest.permission.ACCESS_FINE_LOCATION -> {
                    locationFineGranted = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_LOCATION_FIND ", TAG, isGranted);
                }
                case Manifest.permission.ACCESS_COARSE_LOCATION ->
                        DebugLogger.d("checkPermissionState: PERMISSION_LOCATION_COARSE ", TAG, isGranted);
                // Image access holds if this permission or legacy read storage is granted. On API
                // 33+ the legacy name is not in the list, so storageReadGranted keeps its value
                // from an earlier call, or its default of false.
                case Manifest.permission.READ_MEDIA_IMAGES -> {
                    readImageGranted = isGranted || storageReadGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_READ_IMAGES ", TAG, isGranted);
                }
                case Manifest.permission.READ_MEDIA_VIDEO -> {
                    readVideoGranted = isGranted || storageReadGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_READ_VIDEOS ", TAG, isGranted);
                }
                // Partial selection only raises the image and video flags and never lowers them.
                // addStoragePermissions puts this name first on API 34, so the later
                // READ_MEDIA_VIDEO and READ_MEDIA_IMAGES cases overwrite these flags. With only
                // partial access granted, both flags end false, while partialAccessAllowed stays
                // true, which isSupportReadingMedias still accepts.
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                    readImageGranted = isGranted || readImageGranted;
                    readVideoGranted = isGranted || readVideoGranted;
                    partialAccessAllowed = isGranted;
                    DebugLogger.d("checkPermissionState: PERMISSION_READ_MEDIA_VISUAL_USER_SELECTED ", TAG, isGranted);
                }
            }
            //It can be directly judged that all bluetooth has been authorized.
            if ((bluetoothGranted && bluetoothConnectGranted)) {
            }
            //Add denied permission array.
            if (!isGranted) {
                deniedPermissions.add(permissions.get(i));
            }
        }
        // An empty input gives an empty result and the all-granted log line.
        if (deniedPermissions.isEmpty()) {
            logDebug(TAG, "checkPermissionState: all permissions granted!");
        } else {
            logDebug(TAG, "checkPermissionState: perhaps permission denied, " + deniedPermissions);
        }

        return deniedPermissions;
    }

    /**
     * Runs the same checks and flag updates as checkPermissionState. Each denied name is turned
     * into an IPermission object for XXPermissions, and the objects are returned in a raw list.
     */
    public static ArrayList checkIPermissionState(@NonNull Context context, @NonNull List<String> permissions) {
        ArrayList<IPermission> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permissions.get(i)) == PackageManager.PERMISSION_GRANTED;
            IPermission permission = null;
            switch (permissions.get(i)) {
                case Manifest.permission.CAMERA -> {
                    cameraGranted = isGranted;
                    // Objects are looked up in PermissionProvider.cache by name, and on a miss
                    // they are created and stored, so later calls reuse one object per name.
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.CAMERA);
                    if (permission == null) {
                        permission = new StandardDangerousPermission(23, Manifest.permission.CAMERA, null);
                        PermissionProvider.cache.put(Manifest.permission.CAMERA, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_CAMERA ", TAG, isGranted);
                }
                case Manifest.permission.RECORD_AUDIO -> {
                    audioGranted = isGranted;
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.RECORD_AUDIO);
                    if (permission == null) {
                        permission = new StandardDangerousPermission(23, Manifest.permission.RECORD_AUDIO, null);
                        PermissionProvider.cache.put(Manifest.permission.RECORD_AUDIO, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_AUDIO ", TAG, isGranted);
                }
                case Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    storageReadGranted = isGranted;
                    readImageGranted = isGranted;
                    readVideoGranted = isGranted;
                    // The storage, location and media names take their objects from
                    // PermissionProvider factory methods instead of the cache lookup used here.
                    permission = PermissionProvider.readExternalStoragePermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_STORAGE_READ ", TAG, isGranted);
                }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    permission = PermissionProvider.writeExternalStoragePermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_STORAGE_WRITE ", TAG, isGranted);
                }
                case Manifest.permission.BLUETOOTH -> {
                    bluetoothGranted = true;
                    bluetoothConnectGranted = true;
                    // The legacy BLUETOOTH name is represented by the cached BLUETOOTH_ADVERTISE
                    // object. Both Bluetooth flags are set true whatever isGranted is.
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.BLUETOOTH_ADVERTISE);
                    if (permission == null) {
                        permission = new BluetoothAdvertisePermission();
                        PermissionProvider.cache.put(Manifest.permission.BLUETOOTH_ADVERTISE, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_BLUETOOTH ", TAG, isGranted);
                }
                // No object is chosen for this name, nor for any name without a case, so if such a
                // name is denied, null is added to the result.
                case Manifest.permission.BLUETOOTH_ADMIN ->
                        DebugLogger.d("checkIPermissionState: PERMISSION_BLUETOOTH_ADMIN ", TAG, isGranted);
                //才引入：Android 12（API level 31）或更高
                case Manifest.permission.BLUETOOTH_CONNECT -> {
                    bluetoothConnectGranted = isGranted;
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.BLUETOOTH_CONNECT);
                    if (permission == null) {
                        permission = new BluetoothConnectPermission();
                        PermissionProvider.cache.put(Manifest.permission.BLUETOOTH_CONNECT, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_BLUETOOTH_CONNECT ", TAG, isGranted);
                }
                case Manifest.permission.BLUETOOTH_SCAN -> {
                    bluetoothGranted = isGranted;
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.BLUETOOTH_SCAN);
                    if (permission == null) {
                        permission = new BluetoothScanPermission();
                        PermissionProvider.cache.put(Manifest.permission.BLUETOOTH_SCAN, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_BLUETOOTH_SCAN ", TAG, isGranted);
                }
                //Introduced: Android 12 (API level 31) or higher
                case Manifest.permission.BLUETOOTH_ADVERTISE -> {
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.BLUETOOTH_ADVERTISE);
                    if (permission == null) {
                        permission = new BluetoothAdvertisePermission();
                        PermissionProvider.cache.put(Manifest.permission.BLUETOOTH_ADVERTISE, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_BLUETOOTH_ADVERTISE ", TAG, isGranted);
                }
                case Manifest.permission.ACCESS_FINE_LOCATION -> {
                    locationFineGranted = isGranted;
                    permission = PermissionProvider.fineLocationPermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_LOCATION_FIND ", TAG, isGranted);
                }
                case Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    permission = PermissionProvider.coarseLocationPermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_LOCATION_COARSE ", TAG, isGranted);
                }
                case Manifest.permission.READ_MEDIA_IMAGES -> {
                    readImageGranted = isGranted || storageReadGranted;
                    permission = PermissionProvider.readMediaImagesPermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_READ_IMAGES ", TAG, isGranted);
                }
                case Manifest.permission.READ_MEDIA_VIDEO -> {
                    readVideoGranted = isGranted || storageReadGranted;
                    permission = PermissionProvider.readMediaVideoPermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_READ_VIDEOS ", TAG, isGranted);
                }
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                    readImageGranted = isGranted || readImageGranted;
                    readVideoGranted = isGranted || readVideoGranted;
                    partialAccessAllowed = isGranted;
                    permission = PermissionProvider.readMediaVisualUserSelectedPermission();
                    DebugLogger.d("checkIPermissionState: PERMISSION_READ_MEDIA_VISUAL_USER_SELECTED ", TAG, isGranted);
                }
                case Manifest.permission.POST_NOTIFICATIONS -> {
                    permission = (IPermission) PermissionProvider.cache.get(Manifest.permission.POST_NOTIFICATIONS);
                    if (permission == null) {
                        permission = new PostNotificationsPermission();
                        PermissionProvider.cache.put(Manifest.permission.POST_NOTIFICATIONS, permission);
                    }
                    DebugLogger.d("checkIPermissionState: PERMISSION_CAMERA ", TAG, isGranted);
                }
            }
            //It can be directly judged that all bluetooth has been authorized.
            if ((bluetoothGranted && bluetoothConnectGranted)) {
            }

            // 将拒绝的权限元素存放数组
            if (!isGranted) {
                // Only denied entries are added, so an all-granted or empty input returns an empty
                // list.
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            logDebug(TAG, "checkIPermissionState: all permissions granted!");
        } else {
            logDebug(TAG, "checkIPermissionState: has permission denied, deniedPermissions = " + deniedPermissions);
        }

        return deniedPermissions;
    }

    /**
     * Determine whether partial storage authorization is supported.
     * It is necessary that both read_media_video has been granted to read videos and read_media_images has been granted to read photos.
     * or READ_MEDIA_VISUAL_USER_SELECTED authorization has been granted.
     */
    public static boolean isSupportReadingMedias() {
        // Reads only the flags from the last check and does not query the system. For example,
        // video true, image false and partial false gives false, while partial true alone gives
        // true.
        logDebug(TAG, "isSupportReadingMedias: isStorageReadVideoPermissionGrant = " + readVideoGranted + "; isStorageReadImagePermissionGrant = " + readImageGranted + "; isAllowPartialAccessStorage = " + partialAccessAllowed);
        return (readVideoGranted && readImageGranted) || partialAccessAllowed;
    }

    public static boolean isBluetoothAndLocationGranted() {
        // True only if scan (or legacy Bluetooth), connect and fine location were all granted at
        // the last check.
        return bluetoothGranted && bluetoothConnectGranted && locationFineGranted;
    }

    /**
     * 获取蓝牙+定位权限
     */
    public static void addBluetoothPermissions(ArrayList<String> requestPermissions) {
        // Fine location is added on every version. Build.VERSION_CODES.S is API 31, where the
        // separate scan, connect and advertise permissions exist; older versions get the legacy
        // pair plus coarse location. The list is appended to, never cleared or deduplicated.
        requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            requestPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            requestPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        } else {
            requestPermissions.add(Manifest.permission.BLUETOOTH);
            requestPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
            requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Appends the read permissions for the running API level, with at least one name in every
     * branch. API 34+ adds user-selected, video and images; API 33 adds video and images; API 29
     * and below adds write and read storage; API 30 to 32 adds only READ_EXTERNAL_STORAGE.
     */
    public static void addStoragePermissions(ArrayList<String> requestPermissions) {
        //Add permissions according to demand
        //Due to the lack of accuracy of the Build.VERSION_CODES.Q version, the Q version is combined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//Android 14
            // User-selected comes first here, and the flag cases in both check methods depend on
            // that order.
            requestPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13
            requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {//The Android 10 version is an adaptation version, and neither a call back interface nor processing will be added.
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /*Request permission*/

    /**
     * When entering the camera, check whether it is accessible: camera/microphone/reading authorization.
     */
    public static void gotoCameraActivity(Context context) {
        Logger2.log("AppPermissionManager", "gotoCameraActivity: ");
        // A null context returns after the log line; otherwise the outcome goes to a
        // DispatchAdapter built for this context.
        if (context == null) return;
        requestCameraPermission(context, new DispatchAdapter(context, 19));
    }

    public static void requestCameraPermission(Context context, final DataCallback callback) {
        // Checks camera, audio and storage names. It then either reports through callback at once
        // or passes the denied names on to requestPermissionUnchecked.
        ArrayList<String> requestPermissions = new ArrayList<>();
        requestPermissions.add(Manifest.permission.CAMERA);
        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
        addStoragePermissions(requestPermissions);
        logDebug(TAG, "requestCameraPermission: request permissions = " + requestPermissions);
        ArrayList<String> deniedPermissions = checkPermissionState(context, requestPermissions);
        logDebug(TAG, "requestCameraPermission: deny permissions = " + deniedPermissions);
        if (deniedPermissions.isEmpty()) {//All permissions have been authorized
            // With nothing denied, the callback receives an empty IPermission list and true.
            callback.onDataLoaded(checkIPermissionState(context, deniedPermissions), true);
        } else if (requestPermissions.contains(Manifest.permission.CAMERA) && requestPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
            // When partial media access is granted, the denied image and video names are dropped
            // only if both are denied, so neither is requested again.
            if (partialAccessAllowed) {
                if (deniedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) && deniedPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                    deniedPermissions.remove(Manifest.permission.READ_MEDIA_IMAGES);
                    deniedPermissions.remove(Manifest.permission.READ_MEDIA_VIDEO);
                }
            }
            // Example: camera and audio are granted, partial selection is granted, and images and
            // video are denied. The two names are removed above, and the callback gets the rest as
            // IPermission objects with true, with no request made.
            if (cameraGranted && audioGranted && partialAccessAllowed) {//Shooting readable, to be filtered out, indicates that the user has checked the "allow access to some photos or videos to pass".
                callback.onDataLoaded(checkIPermissionState(context, deniedPermissions), true);
            } else {
                // Otherwise the remaining denied names are requested, including camera or audio if
                // they were refused.
                requestPermissionUnchecked(context, deniedPermissions, callback);
            }
        } else {
            requestPermissionUnchecked(context, deniedPermissions, callback);
        }
    }

    //Enter the bluetooth connection demand
    public final void requestConnectionPermission(Context context, final DataCallback callback) {
        // Builds the Bluetooth and location list; a non-empty list shows the Bluetooth tips dialog
        // before anything is requested.
        ArrayList<String> requestPermissions = new ArrayList<>();
        addBluetoothPermissions(requestPermissions);
        Logger2.log("AppPermissionManager", "requestConnectionPermission: " + requestPermissions);
        if (requestPermissions.isEmpty()) {
            callback.onDataLoaded(checkIPermissionState(context, requestPermissions), true);
        } else {
            PermissionDialog permissionDialogFragment = PermissionDialog.createWithMessage(context, com.calvetec.hohempro.baselib.R.string.HH_Authority_Permission_Bluetooth_Tips);
            if (context != null) {
                // Appends the agree label on a new line, coloured with the theme colour over its
                // whole length, and makes the tips text clickable.
                String agree = context.getString(R.string.HH_Authority_Agree);
                int agreeLen = agree.length();
                if (agreeLen >= 0) {
                    SpannableString s = new SpannableString(agree);
                    s.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_velronor_theme)), 0, agreeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    permissionDialogFragment.tips.append("\n");
                    permissionDialogFragment.tips.append(s);
                    permissionDialogFragment.tips.setOnClickListener(new ClickDispatcher(8, permissionDialogFragment, context));
                }
            }
            // The u_2 listener and the dismiss listener are attached before show(), so both are in
            // place when the user responds.
            u_2 permissionListener = new u_2();
            permissionListener.a = PermissionManager.this;
            permissionListener.l = context;
            permissionListener.I = requestPermissions;
            permissionListener.o = callback;
            permissionDialogFragment.listener = permissionListener;
            permissionDialogFragment.setOnDismissListener(new PermissionDismissListener(PermissionManager.this, 0));
            permissionDialogFragment.show();
        }
    }

    public static void requestPermissionUnchecked(Context context, ArrayList<String> requestPermissions, final DataCallback callback) {
        // Sends the given names to XXPermissions without showing a dialog of its own.
        logDebug(TAG, "requestPermissionUnchecked: permissions = " + requestPermissions);
        // checkIPermissionState drops names that are already granted, so only denied ones are
        // requested; as a side effect it also refreshes the static flags.
        ArrayList<IPermission> permissions = checkIPermissionState(context, requestPermissions);
        XXPermissions builder = XXPermissions.with(context);
        builder.permissions(permissions);
        builder.unchecked();
        builder.request(new m_2(context, requestPermissions, callback, 6));
    }

    //Enter the homepage requesting permission
    public final void requestHomePermission(BaseHomeActivity baseActivity, final DataCallback callback) {
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so below that the list stays
        // empty.
        ArrayList<String> requestPermissions = new ArrayList<>();
        //Send authorization permissions needed for notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        // The preference defaults to true and is set false before the dialog is shown. The dialog
        // therefore appears at most once while the stored preference persists, and later calls go
        // straight to the callback.
        boolean isShowHomePermission = PreferencesUtils.getBooleanPref(baseActivity, "KEY_REQUEST_HOME_PERMISSION", true);
        // The check runs before the branch, so both paths use the same denied IPermission list.
        ArrayList<IPermission> permissions = checkIPermissionState(baseActivity, requestPermissions);
        if (isShowHomePermission) {
            PreferencesUtils.putBooleanPref(baseActivity, "KEY_REQUEST_HOME_PERMISSION", false);
            PermissionDialog permissionDialogFragment = PermissionDialog.createWithMessage(baseActivity, com.calvetec.hohempro.baselib.R.string.HH_Authority_Permission_Bluetooth_Tips);
            HybridPermissionListener permissionListener = new HybridPermissionListener();
            permissionListener.manager = PermissionManager.this;
            permissionListener.activity = baseActivity;
            permissionListener.permissions = permissions;
            permissionListener.callback = callback;
            permissionDialogFragment.listener = permissionListener;
            permissionDialogFragment.show();
        } else {
            // The boolean is requestPermissions.isEmpty(): true below API 33, and false on API 33+
            // whatever the grant state. The list itself carries any denial.
            callback.onDataLoaded(permissions, requestPermissions.isEmpty());
        }
    }

    public final void requestStoragePermission(AppCompatActivity baseActivity, Intent intent, boolean allowVersion) {
        // The dialog listener gets the shared instance from getInstance, while the
        // UpgradeActionCallback gets this object, together with the activity, intent and
        // allowVersion.
        PermissionManager permissionManager = getInstance();
        UpgradeActionCallback callback = new UpgradeActionCallback(PermissionManager.this, baseActivity, intent, allowVersion);
        ArrayList<String> requestPermissions = new ArrayList<>();
        addStoragePermissions(requestPermissions);
        if (requestPermissions.isEmpty()) {
            callback.onDataLoaded(checkIPermissionState(baseActivity, requestPermissions), true);
        } else {
            // Shows the storage tips dialog; the DataHandler2 listener holds the names and the
            // callback so it can carry on after the user's answer.
            PermissionDialog permissionDialog = PermissionDialog.createWithMessage(baseActivity, com.calvetec.hohempro.baselib.R.string.HH_Authority_Permission_Storage_Tips);
            permissionDialog.listener = new DataHandler2(2, permissionManager, baseActivity, requestPermissions, callback);
            permissionDialog.show();
        }
    }

    public final void requestCameraWithTips(Context context) {
        // Returns early on a null context, or while a tips dialog is already held, so a second
        // call cannot stack another dialog.
        if (context == null) return;
        if (dialog != null) return;
        ArrayList<String> requestPermissions = new ArrayList<>();
        requestPermissions.add(Manifest.permission.CAMERA);
        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
        // Only camera and audio decide whether the tips dialog appears; storage is checked later,
        // when gotoCameraActivity runs requestCameraPermission.
        ArrayList<String> deniedPermissions = checkPermissionState(context, requestPermissions);
        if (deniedPermissions.isEmpty()) {
            gotoCameraActivity(context);
        } else {
            // dialog stays set after show(), so later calls stop at the guard above until it is
            // set back to null.
            dialog = PermissionDialog.createWithMessage(context, com.calvetec.hohempro.baselib.R.string.HH_Authority_Permission_Camera_Tips);
            dialog.setOnDismissListener(new PermissionDismissListener(PermissionManager.this, 1));
            dialog.listener = new app.ui.CameraTipListener(this, context);
            dialog.show();
        }
    }

    public static void gotoBleConnectionActivity(Context context) {
        Logger2.log("AppPermissionManager", "gotoBleConnectionActivity: isCancelConnectionRequestPermission = true");
        // FLAG_ACTIVITY_CLEAR_TOP is set with setFlags, replacing any other flags, so activities
        // above an existing BleConnectActivity in the task are closed.
        Intent intent = new Intent(context, BleConnectActivity.class);
        ConnectionManager.getInstance();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void requestPermissionItem(PermissionsBeanItem permissionItem) {
        // Creates the HomeUtils instance if it is missing before the request begins.
        if (HomeUtils.instance == null) {
            synchronized (HomeUtils.class) {
                HomeUtils.instance = new HomeUtils(0);
            }
        }
        // Requests one item's permissions with the activity stored by requestPermissions; calling
        // this method earlier passes a null activity.
        String[] permissionNames = permissionItem.getPermissions();
        PermissionsActivity permissionsActivity = activity;
        PermissionItemCallback itemCallback = new PermissionItemCallback(7, PermissionManager.this, permissionItem, false);
        // Copy the item's permission names into a read-only list
        ArrayList<String> permissionList = new ArrayList<>(permissionNames.length);
        for (String permissionName : permissionNames) {
            // A null name throws NullPointerException here, before any request is made.
            Objects.requireNonNull(permissionName);
            permissionList.add(permissionName);
        }
        // Only denied names become IPermission objects, so granted ones are left out of the
        // request.
        ArrayList<IPermission> permissions = checkIPermissionState(permissionsActivity, Collections.unmodifiableList(permissionList));
        XXPermissions builder = XXPermissions.with(permissionsActivity);
        builder.permissions(permissions);
        // The outcome goes to a PermissionItemCallback for this item, wrapped in a
        // PermissionResultAdapter.
        builder.request(new PermissionResultAdapter(itemCallback));
    }

    /**
     * Judge permissions to see which ones are available and which ones are not. For those
     * that are not, further request permission judgment.
     */
    public final void requestPermissions(String orderTag, PermissionsActivity activity, OnTextSelectListener listener) {
        // Stores the listener and activity for later steps; requestPermissionItem reads the
        // activity.
        this.listener = listener;
        this.activity = activity;
        // The items come from PermissionHelper for this activity and order tag.
        List<PermissionsBeanItem> permissionGroup = PermissionHelper.getInstance().getPermissionsFor(activity, orderTag).getPermissionItems();

        // Clear the list before processing
        pendingItems.clear();
        // The index is reset together with the queue, so a new call starts over rather than
        // continuing an earlier run.
        pendingIndex = 0;

        // Batch process permission items
        for (int i = 0; i < permissionGroup.size(); i++) {
            PermissionsBeanItem item = permissionGroup.get(i);
            // Granted items are reported to the listener at once and never queued; refused and
            // undecided items both join the queue in their original order.
            if (item.isGranted()) {
                Log.i("PermissionTextLog", "我们拥有 functionName : " + permissionGroup.get(i).getFunctionName());
                listener.onTextSelected(item.getFunctionName());
            } else if (item.isRefused()) {
                Log.i("PermissionTextLog", "我们拒绝 functionName : " + permissionGroup.get(i).getFunctionName());
                pendingItems.add(permissionGroup.get(i));
            } else {
                pendingItems.add(permissionGroup.get(i));
            }
        }

        // pendingIndex was just set to 0, so the check below only needs a non-empty queue.
        pendingCount = pendingItems.size();
        //Add an if judgment on the permission pop-up window
        if (pendingCount > 0 && pendingIndex == 0) {
            // Only the first queued item is acted on here.
            PermissionsBeanItem permissionItem = (PermissionsBeanItem) pendingItems.get(pendingIndex);
            //If the authorization is rejected above, a prompt will be displayed, and if the authorization is not enabled, the authorization prompt will be traversed.
            if (permissionItem.isRefused()) {
                // A refused item gets a CommonDialog with its description and cancel and agree
                // buttons, and RefusedPermissionCallback receives the user's choice.
                PermissionsBeanItem item = (PermissionsBeanItem) pendingItems.get(pendingIndex);
                String title = activity.getResources().getString(R.string.HH_Public_Reminder);
                String content = item.getDescription();
                String cancelTxt = activity.getResources().getString(R.string.HH_Public_Cancel);
                String confirmTxt = activity.getResources().getString(R.string.HH_Authority_Agree);
                CommonDialog dialog = new CommonDialog(
                        activity,
                        title,
                        content,
                        cancelTxt,
                        confirmTxt,
                        new RefusedPermissionCallback(PermissionManager.this, activity, item, 16, false)
                );
                dialog.show();
            } else {
                // An undecided item goes straight to the system request through
                // requestPermissionItem.
                requestPermissionItem(permissionItem);
            }
        }
    }

}
