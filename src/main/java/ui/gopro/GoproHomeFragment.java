/*
 * Home screen fragment that shows a product pager with page-indicator dots, and a connect button
 * whose label and style follow the BLE connection state. Bus events for phone state, connection
 * status and connect hints drive updatePageState and schedule delayed connect and timeout messages
 * on the fragment's handler. The selected page index is read from preferences in onCreateView and
 * written back in onStop, so the chosen page survives recreation. A click opens device info, the
 * camera, the remote screen or the connection screen, depending on whether the device is connected
 * and which mode the shared protocol state reports.
 */
package ui.gopro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elrolia.brica.bean.BricaProductInfoBean;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.DeviceInfoGoproActivity;
import com.jalsanor.gopro.activity.PageChangeDispatcher;
import com.google.android.material.search.d_2;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;
import com.calvetec.hohempro.baselib.bean.PermissionBean;
import com.calvetec.hohempro.view.PermissionManager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.bluetooth2.DeviceHelper;
import app.bluetooth2.GimbalState;
import app.camera.controller.StatusBarFragment;
import app.dispatch2.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import app.messages.MessageHandler;
import app.ui.Logger2;
import app.ui.adapter.FragmentPagerAdapterImpl;
import brica.ui.ConnectRequestEvent;
import logging.PreferencesUtils;

import java.util.ArrayList;

public class GoproHomeFragment extends StatusBarFragment implements View.OnClickListener{
    /**
     * Taken from the BLE manager's protocol state in onCreate; onClick reads its mode flags, so it
     * must be set before any click arrives.
     */
    public GimbalState mDeviceState;
    public ImageView mSettingButton;
    public ImageView mDotOne;
    public ImageView mDotTwo;
    public TextView mConnectButton;
    public TextView mOpenCameraButton;
    /**
     * Index of the shown product page: restored from preferences in onCreateView, updated by
     * selectDot, saved in onStop.
     */
    public int mDevicePageIndex = 0;

    public boolean isPendingConnect = false;
    public boolean isRemoteReady = false;
    public int touchSlop = 0;
    public float downX;
    public float downY;
    /**
     * Message codes used with handler: onGetMessage(ConnectHitInfo) schedules msgDelayConnect and
     * msgTimeout, and a non-ON phone state cancels msgTimeout and msgStopDelay.
     */
    public final int msgDelayConnect = 5002;
    public final int msgTimeout = 5006;
    public final int msgHeartbeat = 5007;
    public final int msgStopDelay = 5008;

    public ViewPager viewPager = null;
    /**
     * Pages handed to the pager adapter; the list is cleared and refilled on each onViewCreated,
     * so a recreated view does not add duplicate pages.
     */
    public final ArrayList fragments = new ArrayList<>();
    public boolean isFirstRun = true;
    public int mPageState = 0;//页面状态 0、手动连接状态 1、自动连接状态 2、连接成功状态
    //region callback
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 8);
    public final TaskRunnable hideTask = new TaskRunnable(this, 20);

    /**
     * Resets both dots to normal, then marks the one matching position; any position other than 0
     * or 1 leaves both dots normal. It ends by re-applying mPageState so the button keeps showing
     * the current state, and it needs onViewCreated to have bound the dot and button views first.
     */
    public final void selectDot(int position) {
        Logger2.debug("GoproHomeFragment", "selectDot: index = " + position);
        mDevicePageIndex = position;
        mDotOne.setImageResource(R.drawable.bg_gopro_dot_normal);
        mDotTwo.setImageResource(R.drawable.bg_gopro_dot_normal);
        switch (position) {
            case 0:
                mDotOne.setImageResource(R.drawable.bg_brica_dot_pressed);
                break;
            case 1:
                mDotTwo.setImageResource(R.drawable.bg_brica_dot_pressed);
                break;
        }
        updatePageState(mPageState);
    }

    public final d_2 touchListener = new d_2(this, 6);

    public boolean shouldAutoConnect = true;

    @Override
    public final void onGetMessage(PhoneState event) {
        super.onGetMessage(event);
        Logger2.info("GoproHomeFragment", "onGetMessage: PhoneState = " + event);
        // ON re-arms auto-connect; any other state turns it off, cancels the pending timeout and
        // stop-delay messages and posts a fresh ActStateInfo on the bus.
        if (event == PhoneState.ON) {
            shouldAutoConnect = true;
        } else {
            shouldAutoConnect = false;
            handler.removeMessages(msgTimeout);
            handler.removeMessages(msgStopDelay);
            EventBus.getDefault().post(new ActStateInfo());
        }
    }

    @Override
    public final void onGetMessage(ActConnectState event) {
        Logger2.debug("GoproHomeFragment", "onGetMessage: ActConnectState = " + event);
        BleSessionState.getInstance().connecting = true;
        if (BleSessionState.getInstance().connecting) {
            BleServerManager serverManager = BleScannerHolder.manager;
            // Gimbal info is read only when the manager already reports BLE_CONNECTED.
            if (serverManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                DeviceHelper.getInstance().startReadGimbalInfo();
                if (serverManager.getCurrentDevice().getAddress() != null) {
                    serverManager.getCurrentDevice();
                }
            }
        }
    }

    @Override
    public final void onGetMessage(PermissionBean event) {

    }

    @Override
    public final void onGetMessage(DeviceInfo event) {
        Logger2.debug("GoproHomeFragment", "onGetMessage: deviceInfo = " + event);
    }

    @Override
    public final void onGetMessage(BleConnectStatus event) {
        Logger2.info("GoproHomeFragment", "onGetMessage: isClickConnect = false; BleConnectStatus = " + event);
        // Every status other than BLE_CONNECTED, CONNECTING included, returns the button to
        // manual-connect state 0; connected switches it to state 2.
        if (event == BleConnectStatus.BLE_CONNECTED) {
            updatePageState(2);
        } else {
            updatePageState(0);
        }
    }

    @Override
    public final void onGetMessage(ConnectHitInfo event) {
        super.onGetMessage(event);
        // Auto-connect acts only while shouldAutoConnect is set; being already connected or still
        // connecting clears the flag so later hints are ignored.
        if (shouldAutoConnect) {
            BleConnectStatus status = BleScannerHolder.manager.connectStatus;
            if (status == BleConnectStatus.BLE_CONNECTED) {
                this.shouldAutoConnect = false;
            } else if (status != BleConnectStatus.CONNECTING) {
                Controller.getInstance().getClass();
                boolean isShow = event.isShow();
                // A shown hint schedules msgDelayConnect after 20 ms and msgTimeout after 30000
                // ms. Earlier copies are removed first, so repeated hints restart both timers
                // rather than stacking them. A hidden hint leaves the flag set.
                if (isShow) {
                    this.handler.removeMessages(this.msgDelayConnect);
                    handler.sendEmptyMessageDelayed(this.msgDelayConnect, 20L);
                    this.handler.removeMessages(this.msgTimeout);
                    handler.sendEmptyMessageDelayed(this.msgTimeout, 30000L);
                } else {
                    shouldAutoConnect = true;
                }
            } else {
                shouldAutoConnect = false;
            }
        }
    }

    @Override
    public final void onGetMessage(byte[] event) {

    }

    //endregion

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.debug("GoproHomeFragment", "onCreate: ");
        mDeviceState = BleScannerHolder.manager.protocolState;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取出保存的设备页面index
        mDevicePageIndex = PreferencesUtils.getIntPref(requireContext(), 0, "GOPRO_HOME_DEVICE_PAGE_INDEX");
        Logger2.debug("GoproHomeFragment", "onCreateView: mDevicePageIndex = " + mDevicePageIndex);
        // Each view creation sets the guide-icon flag and resets the stored BLE-connect flag to
        // false.
        PreferencesUtils.putBooleanPref(requireContext(), "HOME_GUIDE_ICON_FLAG", true);
        PreferencesUtils.putBooleanPref(requireContext(), "IS_BLE_CONNECT", false);
        return inflater.inflate(R.layout.fragment_gopro_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("GoproHomeFragment", "onViewCreated: ");
        com.google.common.reflect.b_2.P(requireActivity().getWindow(), false);
        mDotOne = view.findViewById(R.id.home_dot_one);
        mDotTwo = view.findViewById(R.id.home_dot_two);
        touchSlop = ViewConfiguration.get(requireContext()).getScaledTouchSlop();
        mSettingButton = view.findViewById(R.id.home_gopro_setting);
        mSettingButton.setOnTouchListener(touchListener);
        mSettingButton.setOnClickListener(this);
        mConnectButton = view.findViewById(R.id.home_connect_or_remote_control);
        mConnectButton.setOnClickListener(this);
        mOpenCameraButton = view.findViewById(R.id.home_open_camera);
        mOpenCameraButton.setOnClickListener(this);
        ArrayList<BricaProductInfoBean> productInfoList = new ArrayList<>();
        String goproName = getString(R.string.HH_GoPro_Device_Name).toUpperCase();
        BricaProductInfoBean bricaProductInfoBean = new BricaProductInfoBean(R.mipmap.img_double_product_gopro, goproName);
        productInfoList.add(bricaProductInfoBean);

        fragments.clear();
        for (int i = 0; i < productInfoList.size(); i++) {
            BricaProductInfoBean infoBean = productInfoList.get(i);
            ProductInfoFragment fragment = new ProductInfoFragment();
            Bundle bundle = new Bundle();
            // Each page carries its bean in the arguments bundle under "bricaProductInfoBean", the
            // key ProductInfoFragment.onCreate reads back.
            bundle.putSerializable("bricaProductInfoBean", infoBean);
            Logger2.debug("BricaProductInfoFragment", "newInstance: GoproProductInfoBean = " + infoBean);
            fragment.setArguments(bundle);
            fragments.add(fragment);

        }
        //实例化ViewPage
        viewPager = view.findViewById(R.id.home_gopro_viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager mFManager = getChildFragmentManager();
        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(mFManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mDevicePageIndex);// 设置当前页面的索引
        // The page-change listener is attached only after the restored page is set, so the dots
        // are synced here by calling selectDot directly.
        selectDot(mDevicePageIndex);
        viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 5));
        //自动连接
        BleServerManager serverManager = BleScannerHolder.manager;
        // Auto reconnect is started on each view creation, but only when the manager has it
        // enabled.
        if (serverManager.isAutoReconnectEnabled()) {
            serverManager.startAutoReconnect();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.debug("GoproHomeFragment", "onDestroyView: ");
        // Removing the pending hideTask and both listeners stops callbacks into this fragment once
        // its view is gone; nulling the field makes a second pass skip this block.
        if (null != mSettingButton) {
            mSettingButton.removeCallbacks(hideTask);
            mSettingButton.setOnTouchListener(null);
            mSettingButton.setOnClickListener(null);
            mSettingButton = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.debug("GoproHomeFragment", "onPause: ");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The index is saved under the same key that onCreateView reads, so the last selected page
        // comes back when the view is recreated.
        Logger2.info("GoproHomeFragment", "onStop: ");
        //保存设备index
        PreferencesUtils.putIntPref(requireContext(), mDevicePageIndex, "GOPRO_HOME_DEVICE_PAGE_INDEX");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.debug("GoproHomeFragment", "onDestroy: ");
        // A null token removes every pending message and callback, so no delayed connect or
        // timeout fires after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Connected in modes 82 to 84 posts a connect request. Remote mode opens the
        // remote screen, otherwise the camera opens. When not connected, the BLE connection screen
        // opens.
        if (id == R.id.home_connect_or_remote_control) {
            Logger2.debug("GoproHomeFragment", "onClick: home_connect_or_remote_control");
            if (BleScannerHolder.manager.isConnected()) {
                if (mDeviceState.isMode82() || mDeviceState.isMode83() || mDeviceState.isMode84()) {
                    EventBus.getDefault().post(new ConnectRequestEvent());
                } else if (mDeviceState.isRemoteMode()) {
                    startActivity(new Intent(requireActivity(), GoproRemoteActivity.class));
                } else {
                    PermissionManager.getInstance().gotoCameraActivity(getContext());
                }
            } else {
                PermissionManager.getInstance().gotoBleConnectionActivity(getContext());
            }
        } else if (id == R.id.home_gopro_setting) {
            Logger2.debug("GoproHomeFragment", "onClick: home_gopro_setting");
            startActivity(new Intent(requireActivity(), DeviceInfoGoproActivity.class));
        } else if (id == R.id.home_open_camera) {
            Logger2.debug("GoproHomeFragment", "onClick: home_open_camera");
            PermissionManager.getInstance().gotoCameraActivity(requireContext());
        }
    }

    /**
     * State 0 hides the camera button with INVISIBLE, so its layout space stays. State 1 changes
     * only the text and keeps the previous background, colour and camera-button visibility. Values
     * outside 0 to 2 only update mPageState. Example: a CONNECTING status leads to state 0, which
     * gives a blue button with white text and a hidden camera button.
     */
    public final void updatePageState(int pageState) {
        mPageState = pageState;
        switch (pageState) {
            case 0:
                mConnectButton.setText(R.string.Brica_Home_ConnectGimbal);
                mConnectButton.setBackgroundResource(R.drawable.bg_blue_btn_gopro);
                mConnectButton.setTextColor(requireActivity().getColor(R.color.white));
                mOpenCameraButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mConnectButton.setText(R.string.EN_CONNECTION_START);
                break;
            case 2:
                mConnectButton.setText(R.string.HH_RemoteControl_RemoteControl);
                mConnectButton.setBackgroundResource(R.drawable.bg_white_btn_gopro);
                mConnectButton.setTextColor(requireActivity().getColor(R.color.black));
                mOpenCameraButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
