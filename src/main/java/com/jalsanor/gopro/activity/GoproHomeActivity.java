package com.jalsanor.gopro.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.d0_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.TaskRunnable;
import app.camera.controller.StatusBarFragment;
import app.messages.MessageHandler;
import app.ui.adapter.FragmentPagerAdapterImpl;
import logging.PreferencesUtils;
import ui.gopro.GoproHomeFragment;

/**
 * Home screen of the app: a pager over GoproHomeFragment, which itself pages the product cards
 * (ProductInfoFragment). The page last chosen is kept under "HOME_PAGE_ITEM_INDEX".
 */
public class GoproHomeActivity extends BaseHomeActivity {
    public static final int HOME_PAGE_INDEX = 0;

    public ViewPager viewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public GoproHomeFragment homeFragment;
    /**
     * Time of the last back press that showed the exit tip; 0 means none yet.
     */
    public long lastUpdateTime = 0L;

    public final BaseLibActivity getHostActivity() {
        return this.currentActivity;
    }

    public final MessageHandler getHandler() {
        return this.mainHandler;
    }

    /** The screen is built in code (see setContentView), so there is no layout resource. */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.viewPager);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        this.viewPager = findViewById(R.id.viewPager);

        homeFragment = new GoproHomeFragment();
        fragments.add(homeFragment);
        for (Fragment fragment : fragments) {
            if (fragment instanceof StatusBarFragment) {
                ((StatusBarFragment) fragment).context = this;
            }
        }

        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        int pageIndex = PreferencesUtils.getIntPref(this, HOME_PAGE_INDEX, "HOME_PAGE_ITEM_INDEX");
        if (pageIndex >= 0 && pageIndex < fragments.size()) {
            viewPager.setCurrentItem(pageIndex);
        }
        viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        getOnBackPressedDispatcher().addCallback(this, new d0_2(new TaskRunnable(this, 11), 2));

        CallbackDispatcher permissionResult = new CallbackDispatcher(this, 8);
        PermissionManager.getInstance().requestHomePermission(this,
                (list, isAllGrant) -> permissionResult.onPermissionStateResult((ArrayList<String>) list, isAllGrant));
    }

    /**
     * The gimbal is already linked when the permissions come back: show the connected page state.
     */
    public final void handleConnectedDevice() {
        if (homeFragment != null && homeFragment.isAdded() && homeFragment.getView() != null) {
            homeFragment.updatePageState(2);
        }
    }

    /** A disconnect dismisses the firmware upgrade offer and clears its reference, as on HomeActivity. */
    @Override
    public void onGetMessage(BleConnectStatus bleConnectStatus) {
        super.onGetMessage(bleConnectStatus);
        if (bleConnectStatus == BleConnectStatus.BLE_DISCONNECT) {
            GimbalUpgradeManager upgradeManager = GimbalUpgradeManager.getInstance();
            Dialog gimbalUpgrader = upgradeManager.firmwareUpgrader;
            if (gimbalUpgrader != null) {
                gimbalUpgrader.dismiss();
                upgradeManager.firmwareUpgrader = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
