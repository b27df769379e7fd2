/*
 * Runs the home screen. A two-page ViewPager holds the home fragment at position 0 and MeFragment
 * at position 1, with a bottom tab bar above it. hideSystemUi, overridden here as the view setup
 * step, binds the tabs, builds the pages and adapter, and checks permissions. selectTab and
 * updateTabsForFragment read the fields it sets, so they need it to have run first. Permission
 * results from onActivityResult and onRequestPermissionsResult store the device id, queue the
 * delayed boot-video message on mainHandler and schedule the Bluetooth check. inject fills
 * signUtils once; onClick uses it to decide whether the Me tab opens or the login screen starts.
 */
package com.velronor.pro.activity;

import app.core.MicManager;
import app.core.AppConfig;
import core.GuideManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.privacysandbox.ads.adservices.java.internal.l_2;
import androidx.recyclerview.widget.o_2;
import androidx.viewpager.widget.ViewPager;

import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.PageChangeDispatcher;
import com.velronor.sign.utils.UserSessionManager;
import com.velronor.ui.binddevice.DismissHandler;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.activity.UnLogoActivity;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.utils.NotchHelper;
import com.calvetec.hohempro.entity.PermissionsBeanItem;
import com.calvetec.hohempro.fragment.MeFragment;
import com.calvetec.hohempro.view.BottomTitleBarItem;
import com.calvetec.hohempro.view.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import app.gallery.GalleryFragment;

import app.util2.ValueUtils;

import app.bluetooth2.Controller;
import app.bluetooth2.BleScannerHolder;

import app.dialog.CommonDialog;

import app.ui.adapter.FragmentPagerAdapterImpl;

import app.listener.StateController;

import org.greenrobot.eventbus.EventBus;

import app.camera.callback.PermissionHelper;

import app.camera.controller.StatusBarFragment;

import app.callbacks2.ViewCallbackAdapter;

import app.di.ActivityComponent;

import app.ui.Logger2;

import logging.PreferencesUtils;

import app.home.ActivityCallback;
import app.home.HomeProFragment;

import app.media4.AppManager;

public class HomeProActivity extends BaseHomeActivity implements View.OnClickListener {
    /**
     * Stays null until hideSystemUi runs. onActivityResult checks it for null, and onRestart
     * catches the exception a null value would throw.
     */
    public HomeProFragment homeFragment;
    /**
     * Guards inject so that the dependency lookup runs at most once per activity instance.
     */
    public boolean initialized;
    public BottomTitleBarItem tabHome;
    /**
     * No shown path ever checks this tab or tabCommunity; every call here passes false. Tapping
     * the community tab checks tabMe instead.
     */
    public BottomTitleBarItem tabPhotoAlbum;
    public BottomTitleBarItem tabRelease;
    public BottomTitleBarItem tabCommunity;
    public BottomTitleBarItem tabMe;
    public ViewPager viewPager;
    /**
     * The list order fixes the pager positions: index 0 is the home page and index 1 is
     * MeFragment. selectTab relies on this order.
     */
    public final ArrayList<Fragment> fragments;
    public CommonDialog activationDialog;
    public static final int HOME_TAB_INDEX = 0;
    /**
     * This is the `what` code of the delayed boot-video message. onRequestPermissionsResult uses
     * the literal 10021, so the two values must change together.
     */
    public final int bootVideoMessage;

    public HomeProActivity() {
        this.initialized = false;
        // The listener is registered in the constructor so it is in place before onCreate makes
        // the context available.
        addOnContextAvailableListener(new ActivityCallback(this, 1));
        this.fragments = new ArrayList<>();
        this.bootVideoMessage = 10021;
        this.homeFragment = null;
        this.activationDialog = null;
    }

    // Checks the bottom tab that belongs to the given page fragment.
    public static void updateTabsForFragment(HomeProActivity activity, Fragment fragment) {
        // Any other fragment type leaves every tab as it was.
        if (fragment instanceof HomeProFragment) {
            activity.tabHome.setChecked(true);
            activity.tabPhotoAlbum.setChecked(false);
            activity.tabCommunity.setChecked(false);
            activity.tabMe.setChecked(false);
        } else if (fragment instanceof MeFragment) {
            activity.tabHome.setChecked(false);
            activity.tabPhotoAlbum.setChecked(false);
            activity.tabCommunity.setChecked(false);
            activity.tabMe.setChecked(true);
        }
    }

    /**
     * The pager moves first, then the tab checks are mirrored. Index 0 checks tabHome and index 1
     * checks tabMe. Any other index only moves the pager and unchecks tabRelease.
     */
    public final void selectTab(int tabIndex) {
        tabRelease.setChecked(false);
        viewPager.setCurrentItem(tabIndex);

        if (tabIndex == HOME_TAB_INDEX) {
            tabHome.setChecked(true);
            tabPhotoAlbum.setChecked(false);
            tabCommunity.setChecked(false);
            tabMe.setChecked(false);
        } else if (tabIndex == 1) {
            tabHome.setChecked(false);
            tabPhotoAlbum.setChecked(false);
            tabCommunity.setChecked(false);
            tabMe.setChecked(true);
        }
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        // The tab and pager fields must be bound here, before selectTab runs below; selectTab
        // would throw on null fields.
        this.tabHome = findViewById(R.id.bt_home);
        this.tabPhotoAlbum = findViewById(R.id.bt_photo_album);
        this.tabRelease = findViewById(R.id.bt_release);
        this.tabCommunity = findViewById(R.id.bt_community_centre);
        this.tabMe = findViewById(R.id.bt_me);
        this.viewPager = findViewById(R.id.viewPager);

        findViewById(R.id.bt_home).setOnClickListener(this);
        findViewById(R.id.bt_photo_album).setOnClickListener(this);
        findViewById(R.id.bt_release).setOnClickListener(this);
        findViewById(R.id.bt_community_centre).setOnClickListener(this);
        findViewById(R.id.bt_me).setOnClickListener(this);

        // The phone state is read from Controller's shared target field. Only OFF shows the
        // reminder dialog here; onGetMessage handles later changes.
        PhoneState currentState = (PhoneState) Controller.getInstance().target;
        if (currentState == PhoneState.OFF) {
            UiAudioHelper.getInstance().showReminderDialog(currentActivity,
                    currentActivity.getResources().getString(R.string.HH_Ble_Connect_OpenPhoneBT));
        }

        // Home goes in first so that it lands at position 0, the value of HOME_TAB_INDEX.
        homeFragment = new HomeProFragment();
        fragments.add(homeFragment);
        fragments.add(new MeFragment());

        // Each StatusBarFragment gets this activity as its context before the adapter hands the
        // fragments to the pager.
        for (Fragment fragment : fragments) {
            if (fragment instanceof StatusBarFragment) {
                ((StatusBarFragment) fragment).context = this;
            }
        }

        // The tab check state for the home page is set before the adapter is attached.
        selectTab(HOME_TAB_INDEX);
        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeDispatcher(this, 6));

        UiAudioHelper.getInstance().enableOrientationListener(currentActivity,
                new StateController(this, 2));

        // The Bluetooth check is scheduled right away only when Bluetooth and location access are
        // both already granted. Otherwise the permission callbacks below schedule it after a
        // grant.
        PermissionManager.checkAllPermissions(this);
        boolean hasPermissions = PermissionManager.isBluetoothAndLocationGranted();
        if (hasPermissions) {
            scheduleBluetoothCheck();
        }
    }

    public final void onDeviceConnected(DeviceInfo deviceInfo, String connectType, String connectAddress) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pro_home;
    }

    @Override
    public final void onSetupViews() {
        // While activationDialog is non-null, calls only log a warning and return, so this method
        // creates at most one dialog at a time.
        if (this.activationDialog != null) {
            Log.w("BaseHomeActivity", "showActivationTipsDialog: activate dialog is showing!");
            return;
        } else {
            AppCompatActivity currentActivity = this.currentActivity;
            String title = currentActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Public_Reminder);
            String message = currentActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.activation_gimbal);
            // The leading newline puts the information-services text on its own line after the
            // activation message in the joined dialog body.
            String informationService = "\n" + currentActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.activation_information_services);
            String cancelButton = currentActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Public_Cancel);
            String confirmButton = currentActivity.getResources().getString(com.calvetec.hohempro.baselib.R.string.HH_Public_Confirm);
            this.activationDialog = new CommonDialog(currentActivity, title, ValueUtils.concat(message, informationService), cancelButton, confirmButton, new ViewCallbackAdapter(currentActivity, 25));
            this.activationDialog.setOnDismissListener(new DismissHandler(this, 2));
            this.activationDialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("resultTextLog", l_2.A(" homeActivity  requestCode ", requestCode, resultCode, " resultCode", "data ").append(data).toString());

        if (fragments.size() > 2) {
            Fragment _fragment_ = fragments.get(1);
            if (_fragment_ instanceof GalleryFragment) {
                _fragment_.onActivityResult(requestCode, resultCode, data);
            }
        }


        // Codes 10002 and 10003 notify EventBus subscribers that an image or a video request has
        // finished. Other codes post nothing.
        if (requestCode == 10002) {
            EventBus.getDefault().post(UpdateAlbumType.IMAGE_ACT_REQUEST);
        } else if (requestCode == 10003) {
            EventBus.getDefault().post(UpdateAlbumType.VIDEO_ACT_REQUEST);
        }


        // Code 1025 runs two passes over the permission list registered under "HomeActivity". The
        // first pass can open the camera. The second stores the device id, queues the boot video
        // and schedules the Bluetooth check.
        if (requestCode == 1025) {
            if (homeFragment != null) {
                if (requestCode == 1025) {
                    boolean yesa = false;
                    boolean yesb = false;


                    List<PermissionsBeanItem> list = PermissionHelper.getInstance().getPermissionsFor(homeFragment.context, "HomeActivity").getPermissionItems();

                    // Function names are matched with contains, so any granted item whose name
                    // includes FN_FILE_WR or FN_CAMERA sets its flag.
                    for (int i = 0; i < list.size(); i++) {
                        PermissionsBeanItem data2 = list.get(i);
                        if (data2.isGranted()) {
                            Log.i("PermissionTextLog ", "我们拥有 onActivityResult  functionName : " + list.get(i).getFunctionName());
                            if (data2.getFunctionName().contains("FN_FILE_WR")) {
                                yesa = true;
                            }

                            if (data2.getFunctionName().contains("FN_CAMERA")) {
                                yesb = true;
                            }
                        }
                    }


                    // The camera opens only when the file and camera entries are both granted and
                    // the home fragment's enabled flag is set. The scanner delay is set to 0 just
                    // before the camera activity starts.
                    if (yesa && yesb && homeFragment.enabled) {
                        BleScannerHolder.instance.setDelay(0L);
                        PermissionManager.getInstance().gotoCameraActivity(homeFragment.context);
                    }

                }

            }

            // This second list is looked up for this.currentActivity rather than for the home
            // fragment's context.
            List<PermissionsBeanItem> list = PermissionHelper.getInstance().getPermissionsFor(this.currentActivity, "HomeActivity").getPermissionItems();

            boolean gainScanBle = false;
            boolean gainSloBle = false;

            for (int i = 0; i < list.size(); i++) {
                PermissionsBeanItem data2 = list.get(i);
                if (data2.isGranted()) {
                    Log.i("PermissionTextLog ", "我们拥有 onActivityResult  functionName : " + list.get(i).getFunctionName());
                    if (data2.getFunctionName().contains("FN_FILE_WR")) {

                        String ids = DeviceUtils.getInstance().getDeviceId(this);
                        // An empty id is not written, so any PHONE_DEVICES_ID value already stored
                        // is kept.
                        if (ids.length() > 0) {
                            PreferencesUtils.putStringPref(this, "PHONE_DEVICES_ID", ids);
                        }


                        boolean isBoot = PreferencesUtils.getBooleanPref(this, "IS_BOOT_VIDEO", false);

                        // The boot video is queued only while IS_BOOT_VIDEO is still false.
                        if (!isBoot) {
                            Handler handler = this.mainHandler;
                            // Any pending copy is removed before the new send, so repeated grants
                            // leave a single message due 500 ms later.
                            handler.removeMessages(bootVideoMessage);
                            handler.sendEmptyMessageDelayed(bootVideoMessage, 500L);
                        }
                    }


                    if (data2.getFunctionName().contains("FN_BLE_LOCATION")) {
                        gainScanBle = true;
                    }

                    if (data2.getFunctionName().contains("FN_BLE_SCAN")) {
                        gainSloBle = true;
                    }


                    // The check runs inside the loop after each granted item. With the granted
                    // items FN_BLE_LOCATION, FN_BLE_SCAN and FN_FILE_WR in that order,
                    // scheduleBluetoothCheck runs twice, on the second and third items.
                    if (gainSloBle && gainScanBle) {
                        scheduleBluetoothCheck();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Home selects page 0. The photo album tab asks for storage access without changing the
        // page. The release tab does nothing. Community selects page 1, and Me selects page 1 only
        // for a logged-in user.
        int id = view.getId();
        if (id == R.id.bt_home) {
            selectTab(0);
        } else if (id == R.id.bt_photo_album) {
            PermissionManager.getInstance().requestStoragePermission(this, null, false);
        } else if (id != R.id.bt_release) {
            if (id == R.id.bt_community_centre) {
                selectTab(1);
            } else if (id == R.id.bt_me) {

                Logger2.log("BaseActivity", "isLogin: userProfileAPI.getToken");
                // signUtils is set in inject, which must have run before the first tap on the Me
                // tab.
                if (signUtils.isLoggedIn()) {
                    selectTab(1);
                } else {
                    // Both navigation flags are cleared before the login screen opens.
                    PreferencesUtils.putBooleanPref(this.currentActivity, "IS_GO_ACTIVITON_PAGE", false);
                    PreferencesUtils.putBooleanPref(this.currentActivity, "IS_GO_SUPPORT_PAGE", false);
                    AppManager appManager = AppManager.getInstance();
                    BaseLibActivity activity = this.currentActivity;
                    Intent intent = new Intent(this.currentActivity, UnLogoActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
                    o_2.u(appManager, intent, 67108864, activity, intent);
                }
            }

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A failure in the mic setup is printed and ignored, so the activity still gets created.
        try {
            MicManager.instance.init(this.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        final Window window = this.getWindow();
        final int flag_keep_screen_on = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The keep-screen-on flag is added before super.onCreate, so the window has it from the
        // start.
        window.addFlags(flag_keep_screen_on);
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().init(this.getApplicationContext());
        setTransparentStatusBar();
        final String key_has_notch = "IS_HAS_NOTCH";
        // The notch flag and the safe top inset are reset to false and 0 on every create, before
        // saveNotchState runs. putIntPref takes the value before the key.
        PreferencesUtils.putBooleanPref(this, key_has_notch, false);
        PreferencesUtils.putIntPref(this, 0, "IS_HAS_NOTCH_SAFE_TOP");
        NotchHelper.getInstance().saveNotchState(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending callback and message, including a queued 10021, so
        // none of them runs after destroy.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onGetMessage(PhoneState state) {
        // Only OFF and ON change the reminder dialog; any other state is ignored.
        if (state == PhoneState.OFF) {
            UiAudioHelper.getInstance().showReminderDialog(this.currentActivity, this.currentActivity.getResources().getString(R.string.HH_Ble_Connect_OpenPhoneBT));
        } else if (state == PhoneState.ON) {
            UiAudioHelper.getInstance().dismissReminderDialog();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantbool) {
        if (requestCode == 1025) {
            Log.i("BaseHomeActivity", "检测到你刚刚从权限设置界面返回回来 ");
        }
        // Set once at least one permission was granted.
        boolean flag = false;
        // Each entry of -1 is PackageManager.PERMISSION_DENIED and is only logged. For example,
        // the results [-1, 0] set flag to true, while an empty array leaves it false and nothing
        // follows.
        for(int grant = 0; grant < grantbool.length; grant++) {
            if (grantbool[grant] == -1) {
                Log.d("BaseHomeActivity", "onRequestPermissionsResult: ");
            } else {
                flag = true;
            }

        }

        if (flag) {
            // A single grant is enough to repeat the Bluetooth, device-id and boot-video steps
            // used in onActivityResult.
            scheduleBluetoothCheck();
            String ids = DeviceUtils.getInstance().getDeviceId(this.currentActivity);
            if (ids.length() > 0) {
                PreferencesUtils.putStringPref(this.currentActivity, "PHONE_DEVICES_ID", ids);
            }

            boolean isBoot = PreferencesUtils.getBooleanPref(this.currentActivity, "IS_BOOT_VIDEO", false);

            if (!isBoot) {
                Handler handler = this.mainHandler;
                handler.removeMessages(10021);
                handler.sendEmptyMessageDelayed(10021, 500L);
            }

        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        Log.i("BaseHomeActivity", "Exception : onRestart");

        try {
            // homeFragment is null if hideSystemUi has not run yet. The resulting exception is
            // caught and logged, so onRestart still completes.
            this.homeFragment.refreshBleState();
        } catch (Exception e) {

            Log.i("BaseHomeActivity", "Exception :" + e);
        }

        Log.i("BaseHomeActivity", "Exception : onRestartonRestartonRestartonRestartonRestart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        getApplicationContext();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guide shows on every focus gain while HOME_GUIDE_ICON_FLAG is false. This method
        // never sets the flag.
        boolean show = PreferencesUtils.getBooleanPref(this.currentActivity, "HOME_GUIDE_ICON_FLAG", false);
        if (!show && hasFocus) {
            GuideManager.getInstance().showGuide(this.currentActivity);
            Log.i("BaseHomeActivity", "show ..... ");
        }

    }

    @Override
    public final void inject() {
        if (!this.initialized) {
            this.initialized = true;
            // The generated component supplies the session manager through its provider and the
            // cloud config through provideCloudConfig.
            ActivityComponent component = (ActivityComponent) generatedComponent();
            this.signUtils = (UserSessionManager) component.appComponent.signUtilsProvider.get();
            this.cloudConfigManager = component.provideCloudConfig();
        }
    }
}
