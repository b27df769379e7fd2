/*
 * Drives the "me" screen: profile name and bio, app version, cache size, and rows that open the
 * bound-device, account, about and clear-cache screens. On attach it sets up a Hilt context
 * wrapper and gets a UserSessionManager from the component once. The root view is inflated once
 * and reused. On resume, a logged-in user triggers two GET requests, for the user info and for the
 * bound-device list. Main-thread EventBus subscribers then fill in the profile and store the
 * device list, and onClick uses that list to choose between the bind screens.
 */
package com.calvetec.hohempro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.bluetooth2.BleScannerHolder;
import app.callbacks2.ViewCallbackAdapter;
import app.camera.controller.StatusBarFragment;
import app.dialog.CommonDialog;
import app.di.FragmentInjector;
import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.media4.AppManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import factories.BindDeviceLayout;

import com.jalsanor.gopro.R;
import com.velronor.sign.utils.UserSessionManager;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.activity.AccountManagerActivity;
import com.calvetec.hohempro.activity.LoginActivity;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.calvetec.hohempro.activity.bind.BindNewDeviceActivity;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.http.bean.RequestMethod;
import com.calvetec.hohempro.baselib.view.RoundImageView;
import com.calvetec.hohempro.entity.BindDeviceData;
import com.calvetec.hohempro.entity.UserInfoEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;

import logging.PlatformAdapter;
import logging.PreferencesUtils;

import com.google.common.base.Preconditions;

import component.ActivityComponentManager2;
import component.HiltContextWrapper;

import holder.ComponentHolder;

public class MeFragment extends StatusBarFragment implements View.OnClickListener, ComponentHolder{
    public View mRootView;
    public RoundImageView mRoundImageView;
    public TextView mTvNickName;
    public TextView mTvDetails;
    public TextView mTvVersion;
    public TextView mTvCache;
    public ImageView ivBurl;
    public View shapeView;

    /**
     * Set in onAttach. onResume and onClick call isLoggedIn on it, so they depend on attach having
     * run first.
     */
    public UserSessionManager userSession;

    /**
     * Every navigation click reuses this one Intent. Each branch sets its target class and flags
     * again before starting it.
     */
    public final Intent intent = new Intent();
    /**
     * Replaced in full by onGetMessage(BindDeviceData[]). It stays empty until a list arrives, and
     * onClick routes on whether it is empty.
     */
    public final ArrayList bindDeviceData = new ArrayList<>();

    /** Lazily initialized holder of the generated dependency container. */
    public volatile ActivityComponentManager2 componentManager;

    /** Guards lazy creation of {@link #componentManager}. */
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because the field is volatile, a thread that sees it non-null
        // also sees a fully constructed manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Create on first request; subsequent calls return the cached component.
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // ==================== ContextWrapper lifecycle ====================

    /**
     * Wraps the fragment's context; created lazily by {@link #initContextWrapper()}.
     */
    public HiltContextWrapper contextWrapper;
    /**
     * Records FragmentGetContextFix.isFragmentGetContextFixDisabled at wrapper creation.
     * getContext then uses it to decide whether a detached fragment still returns the wrapper.
     */
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. The result is then null unless contextReady is
        // true, in which case the old wrapper keeps being returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is built only once per fragment instance, so later calls keep the first base
        // context and the flag recorded with it.
        if (contextWrapper == null) {
            contextWrapper = new HiltContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Makes sure the session manager is looked up once, even though two onAttach overloads can
     * both run.
     */
    public boolean injectionDone = false;



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The androidx onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so without this flag the lookup would run twice.
        if (!injectionDone) {
            injectionDone = true;
            userSession =
                    (UserSessionManager) ((FragmentInjector)
                            (FragmentComponentHolder) generatedComponent()).appComponent.signUtilsProvider.get();
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the fragment is attached again to an activity other
        // than the one its wrapper was built from.
        Preconditions.checkState(
                contextWrapper == null || ActivityComponentManager2.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            userSession =
                    (UserSessionManager) ((FragmentInjector)
                            (FragmentComponentHolder) generatedComponent()).appComponent.signUtilsProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a HiltContextWrapper gives views inflated through it that
        // wrapper as their context.
        return original.cloneInContext(new HiltContextWrapper(original, this));
    }

    // ==================== Lifecycle ====================


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view survives view recreation. Only the first call inflates it; later calls
        // reuse it with its current texts.
        if (mRootView == null) {
            // Null root with attachToRoot false returns the bare view, and the fragment manager
            // adds it to the container itself.
            mRootView = inflater.inflate(R.layout.fragment_me_2, null, false);
        } else {
            // A View can have only one parent. Adding the reused root under a new container while
            // it is still attached to the old one throws IllegalStateException.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        View statusBarPlaceholder = mRootView.findViewById(R.id.home_status_bar_placeholder);
        applyStatusBarPadding(statusBarPlaceholder);

        ivBurl = mRootView.findViewById(R.id.iv_burl);
        shapeView = mRootView.findViewById(R.id.view_shape);
        mRoundImageView = mRootView.findViewById(R.id.roundImageView);
        mTvNickName = mRootView.findViewById(R.id.tv_nickname);
        mTvDetails = mRootView.findViewById(R.id.tv_details);
        mTvVersion = mRootView.findViewById(R.id.tv_app_version);
        RelativeLayout rlAboutUs = mRootView.findViewById(R.id.rl_about_us);

        mRoundImageView.setOnClickListener(this);
        String appVersionName = UiAudioHelper.getInstance().getVersionName(context);
        mTvVersion.setText(appVersionName);
        mRootView.findViewById(R.id.roundImageView).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_about_us).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_modified_acount).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_bind_device).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_clear_cache).setOnClickListener(this);
        mTvCache = mRootView.findViewById(R.id.tv_app_cache);
        // isAdded() skips the text update when the size arrives after the fragment is no longer
        // attached to its activity.
        MediaFileUtils.getCacheSize(context,charSequence->{
            if (isAdded()) {
                mTvCache.setText(String.valueOf(charSequence));
            }

        });

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PlatformAdapter.getInstance();
        // Logged in: ask for fresh profile and device data, both with empty parameters. Otherwise:
        // reset the texts and avatar to placeholders and show the not-logged-in background and
        // shape view.
        if (userSession.isLoggedIn()){
            String userInfoUrl = ApiUrls.userInfoUrl;
            HttpRequestManager.getInstance().request(RequestMethod.GET, userInfoUrl, new HttpParams());

            String bindDeviceListUrl = ApiUrls.bindDeviceListUrl;
            HttpRequestManager.getInstance().request(RequestMethod.GET, bindDeviceListUrl, new HttpParams());

        }else {
            mTvNickName.setText("用户名");
            mTvDetails.setText("个人简介");
            mRoundImageView.setImageResource(R.mipmap.ic_user_icon);
            ivBurl.setImageResource(R.mipmap.bg_me_not_login);
            ivBurl.setVisibility(View.VISIBLE);
            shapeView.setVisibility(View.VISIBLE);
        }
    }

    /** The signed-in user's profile, asked for on resume: it takes the place of the placeholders. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UserInfoEntity entity) {
        mTvNickName.setText(entity.getName());
        mTvDetails.setText(entity.getIntroduction());
    }

    /** The bound-device list, asked for on resume: it decides where the bound-devices row leads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BindDeviceData[] devices) {
        // Clearing before adding replaces the list rather than appending to it. Expects a non-null
        // array. An empty array leaves the list empty, which onClick reads as "no bound device".
        bindDeviceData.clear();
        bindDeviceData.addAll(Arrays.asList(devices));
    }

    @Override
    public void onClick(View v) {
        // Routing trace: logged out leads to LoginActivity. Logged in with 0 devices and BLE
        // connected leads to BindNewDeviceActivity. Logged in with 0 devices and not connected
        // leads to BindDeviceListActivity with the empty list. Logged in with at least 1 device
        // leads to BindDeviceListActivity with that list.
        if (v.getId() == R.id.rl_bind_device) {
            if (!userSession.isLoggedIn()) {
                //进入登录界面
                intent.setClass(context, LoginActivity.class);
                AppManager.getInstance();
                // setFlags replaces every earlier flag on the shared intent rather than adding to
                // them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                if (bindDeviceData.size() == 0) {
                    // Reads the connection state from the shared BleScannerHolder instance when
                    // the click happens.
                    boolean devicePositionState = BleScannerHolder.instance.connectStatus == BleConnectStatus.BLE_CONNECTED;
                    if (devicePositionState) {
                        //已登录未绑定，但连接了
                        intent.setClass(context, BindNewDeviceActivity.class);
                    } else {
                        //登录未绑定，但未连接
                        intent.setClass(context, BindDeviceListActivity.class);
                        intent.putParcelableArrayListExtra("bindDeviceDataList", bindDeviceData);
                    }
                } else {
                    //已绑定，进入已绑定设备列表
                    intent.setClass(context, BindDeviceListActivity.class);
                    intent.putParcelableArrayListExtra("bindDeviceDataList", bindDeviceData);
                }
                AppManager.getInstance();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else if (v.getId() == R.id.rl_about_us) {
            // Picks which site to open in the viewer from the language reported by
            // PreferencesUtils.
            if (PreferencesUtils.isSimplifiedChinese()) {
                Uri uri = Uri.parse("https://www.gimbalmaker-cn.example/");
                Intent intent_web = new Intent(Intent.ACTION_VIEW, uri);
                // Uses the fragment's own startActivity with a new ACTION_VIEW intent, so the
                // shared intent is left unchanged.
                startActivity(intent_web);
            } else {
                Uri uri = Uri.parse("https://www.gimbalmaker.example/");
                Intent intent_web = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent_web);
            }
        } else if (v.getId() == R.id.rl_modified_acount) {
            intent.setClass(context, AccountManagerActivity.class);
            AppManager.getInstance();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (v.getId() == R.id.rl_clear_cache) {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            Activity activity = requireActivity();
            String title = activity.getResources().getString(R.string.HH_Public_Reminder);
            String tip = context.getResources().getString(R.string.HH_Me_Setting_ClearCacheTip);
            String cancel = activity.getResources().getString(R.string.HH_Public_Cancel);
            String confirm = activity.getResources().getString(R.string.HH_Public_Confirm);
            // The title, tip, cancel and confirm texts come from string resources. The dialog's
            // button callbacks go through a ViewCallbackAdapter built on this fragment.
            CommonDialog marchCheckDialog = new CommonDialog(activity, title, tip
                    , cancel, confirm, new ViewCallbackAdapter(this));
            marchCheckDialog.show();
        }

    }

}
