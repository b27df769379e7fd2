/*
 * Drives the home screen: a two-page pager of product pages with matching dots, and one button
 * whose label and action follow the Bluetooth connection state and the selected page. Connection
 * events arrive through the onGetMessage overloads, which update the button text via
 * updateConnectText or schedule delayed connect and timeout messages on handler. The selected page
 * is saved on stop and read back in onCreateView. The inflated view is kept across view
 * recreations, so widget lookup and pager setup run only on first inflation.
 */
package brica.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.elrolia.brica.bean.BricaProductInfoBean;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.PageChangeDispatcher;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.BleAcceptState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;
import com.calvetec.hohempro.baselib.bean.PermissionBean;
import com.calvetec.hohempro.view.PermissionManager;

import app.messages.MessageHandler;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.bluetooth2.DeviceHelper;
import app.bluetooth2.GimbalState;
import app.camera.controller.StatusBarFragment;
import app.ui.Logger2;
import app.ui.adapter.FragmentPagerAdapterImpl;
import logging.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBricaFragment extends StatusBarFragment implements View.OnClickListener {
    private static final String TAG = "HomeBricaFragment";


    public View rootView;
    public TextView connectButton;
    public View statusBarPlaceholder;
    public ImageView dotOne;
    public ImageView dotTwo;
    /**
     * Selected pager page; saved under GOPRO_HOME_DEVICE_PAGE_INDEX in onStop and read back in
     * onCreateView.
     */
    public int devicePageIndex = 0;
    /**
     * Changed only through updateConnectText, letting selectDot reapply the label for a new page.
     */
    public int connectState = 0;//0-设备未连接 1-连接中  2-设备已连接
    public ViewPager viewpager = null;
    public final ArrayList<Fragment> fragments = new ArrayList<>();//Fragments界面


    /**
     * Posted 20 ms after a shown connect hint in onGetMessage(ConnectHitInfo).
     */
    public final int msgDelayConnect = 5002;

    /**
     * Posted 30 s after that hint; cancelled when the phone state is not ON or the fragment is
     * destroyed.
     */
    public final int msgTimeout = 5006;

    public final int msgReconnect = 5007;

    /**
     * Removed, together with msgTimeout, when the phone state is not ON.
     */
    public final int msgStopConnect = 5008;

    /**
     * Bound to the looper of the thread that constructs the fragment; all pending messages are
     * dropped in onDestroy.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.myLooper(), 3);

    public boolean ready=true;
    /**
     * Gates onGetMessage(ConnectHitInfo): cleared once connected or connecting, set again by
     * PhoneState.ON or by a hint whose isShow is false.
     */
    public boolean mAcceptMessage = true;

    /**
     * Resets both dots, then highlights the one for index; any index other than 0 or 1 leaves both
     * normal. The label is reapplied because in the connected state it depends on the page, so
     * connectButton and the dots must already be found, as onCreateView does before its first
     * call.
     */
    public final void selectDot(int index) {
        Logger2.debug(TAG,"selectDot: index = "+ index);
        devicePageIndex = index;
        dotOne.setImageResource(R.drawable.bg_brica_dot_normal);
        dotTwo.setImageResource(R.drawable.bg_brica_dot_normal);
        if (index == 0) {
            dotOne.setImageResource(R.drawable.bg_brica_dot_pressed);
        }else if (index == 1){
            dotTwo.setImageResource(R.drawable.bg_brica_dot_pressed);
        }
        updateConnectText(connectState);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_connect_or_remote_control:
                BleServerManager bleServerManager = BleScannerHolder.bleServerManager;
                // Not connected opens the connection screen. Connected: modes 82, 83 and 84 post a
                // ConnectRequestEvent; mode 85 opens remote control on page 0 and the camera on
                // page 1; any other mode opens the camera.
                if (bleServerManager.isConnected()) {
                    GimbalState gimbalState = bleServerManager.gimbalState;
                    if (gimbalState.isMode82() || gimbalState.isMode83() || gimbalState.isMode84()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectRequestEvent());
                    } else if (gimbalState.isMode85()) {
                        // With mode 85 and a page index other than 0 or 1, the click does nothing.
                        if (devicePageIndex == 0) {
                            Intent intent = new Intent(requireActivity(), RemoteActivity.class);
                            startActivity(intent);
                        } else if (devicePageIndex == 1) {
                            PermissionManager.getInstance().gotoCameraActivity(getContext());
                        }
                    } else {
                        PermissionManager.getInstance().gotoCameraActivity(getContext());
                    }
                } else {
                    PermissionManager.getInstance().gotoBleConnectionActivity(getContext());
                }
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read on every view creation, including the reuse path, so it reflects the value saved in
        // onStop.
        devicePageIndex = PreferencesUtils.getIntPref(requireContext(), 0, "GOPRO_HOME_DEVICE_PAGE_INDEX");
        Logger2.debug(TAG,"onCreateView: mDevicePageIndex = "+ devicePageIndex);
        // A kept view is only detached; widgets, pager and listeners from the first inflation are
        // reused.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_brica_home, null);
            PreferencesUtils.putBooleanPref(context, "HOME_GUIDE_ICON_FLAG", true);
            // If the fragment is not attached, the bare view is returned before any widget lookup.
            if (getActivity() == null || !isAdded()) {
                return rootView;
            }
            statusBarPlaceholder = rootView.findViewById(R.id.home_status_bar_placeholder);
            dotOne = rootView.findViewById(R.id.home_dot_one);
            dotTwo = rootView.findViewById(R.id.home_dot_two);
            applyStatusBarPadding(statusBarPlaceholder);
            BleConnectStatus status = BleConnectStatus.CONNECTING;
            connectButton = rootView.findViewById(R.id.home_connect_or_remote_control);
            connectButton.setOnClickListener(this);

            //商品信息集合
            List<BricaProductInfoBean> bricaProductInfoBeanList = new ArrayList<>();
            // Entry order sets the page index: the first is page 0 and the second page 1, matching
            // dotOne and dotTwo and the page checks in onClick and updateConnectText.
            bricaProductInfoBeanList.add(new BricaProductInfoBean(R.mipmap.icon_gopro_connection_m6g,
                    R.mipmap.icon_gopro_home_bottom_logo));
            bricaProductInfoBeanList.add(new BricaProductInfoBean(R.mipmap.icon_gopro_connection_phone,
                    R.mipmap.icon_gopro_home_bottom_logo));

            for (int i = 0; i < bricaProductInfoBeanList.size(); i++) {
                BricaProductInfoBean bricaProductInfoBean = bricaProductInfoBeanList.get(i);
                Fragment fragment = new BricaProductInfoFragment();
                Bundle bundle = new Bundle();
                // Each page reads this bean back under the same key in its onCreate.
                bundle.putSerializable("bricaProductInfoBean", bricaProductInfoBean);
                Logger2.debug("BricaProductInfoFragment",  "newInstance: bricaProductInfoBean = " + bricaProductInfoBean);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

            viewpager = rootView.findViewById(R.id.home_gopro_viewPager);
            // Child fragment manager, since the pages are nested inside this fragment.
            FragmentManager fm = getChildFragmentManager();
            FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(fm, fragments);
            viewpager.setAdapter(adapter);
            // Restores the saved page, then selectDot syncs the dots and label to it;
            // connectButton must already be set at this point.
            viewpager.setCurrentItem(devicePageIndex);
            selectDot(devicePageIndex);
            //viewpager添加切换事件
            viewpager.addOnPageChangeListener(new PageChangeDispatcher(this, 4));
            //进入主页 清除连接标志位
            PreferencesUtils.putBooleanPref(getContext(), "IS_BLE_CONNECT", false);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG,  "onDestroy: ");
        // Drops pending connect and timeout messages so none run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.debug(TAG,  "onDestroyView: ");
    }

    @Override
    public void onGetMessage(ConnectHitInfo connectHitInfo) {
        super.onGetMessage(connectHitInfo);
        if (!mAcceptMessage) {
            return;
        }
        // Connected or connecting stops further hints; otherwise a shown hint restarts the 20 ms
        // connect and 30 s timeout messages, removing earlier ones first so only one of each is
        // pending.
        if (BleScannerHolder.bleServerManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
            mAcceptMessage = false;
        } else if (BleScannerHolder.bleServerManager.connectStatus != BleConnectStatus.CONNECTING) {
            Controller.getInstance();
            if (connectHitInfo.isShow()) {
                handler.removeMessages(msgDelayConnect);
                handler.sendEmptyMessageDelayed(msgDelayConnect, 20);
                handler.removeMessages(msgTimeout);
                handler.sendEmptyMessageDelayed(msgTimeout, 30 * 1000);
            } else {
                mAcceptMessage = true;
            }
        } else {
            mAcceptMessage = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG,  "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(TAG,  "onStop: ");
        // Saves the page so the next onCreateView restores it.
        PreferencesUtils.putIntPref(requireContext(), devicePageIndex, "GOPRO_HOME_DEVICE_PAGE_INDEX");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug(TAG,  "onViewCreated: ");
        // Auto-reconnect starts only when Bluetooth scanning is supported.
        if (BleScannerHolder.bleServerManager.supportsBluetoothScan()) {
            BleScannerHolder.bleServerManager.startAutoReconnect();
        }
    }

    @Override
    public void onGetMessage(BleConnectStatus bleConnectStatus) {
        Logger2.info(TAG,  "onGetMessage: isClickConnect = false; BleConnectStatus = " + bleConnectStatus);
        // Only BLE_CONNECTED shows the connected label; every other status, including CONNECTING,
        // shows the connect label.
        if (bleConnectStatus == BleConnectStatus.BLE_CONNECTED) {
            updateConnectText(2);
        }else {
            updateConnectText(0);
        }
    }


    @Override
    public void onGetMessage(byte[] value) {
        BleServerManager bleServerManager = BleScannerHolder.bleServerManager;
        if (bleServerManager.acceptState == BleAcceptState.GIMBAL_UPGRADE) {
            return;
        }
    }



    @Override
    public void onGetMessage(@NonNull PermissionBean permissionBean) {
    }


    @Override
    public void onGetMessage(@Nullable DeviceInfo deviceInfo) {
        Logger2.debug(TAG, "onGetMessage: deviceInfo = "+deviceInfo);
    }

    @Override
    public void onGetMessage(ActConnectState connectState) {
        Logger2.debug(TAG,  "onGetMessage: ActConnectState = "+connectState);
        BleSessionState.getInstance().connecting = true;
        if (BleSessionState.getInstance().connecting) {
            BleServerManager bleServerManager = BleScannerHolder.bleServerManager;
            // When already connected, starts reading gimbal info.
            if (bleServerManager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                DeviceHelper.getInstance().startReadGimbalInfo();

                if (bleServerManager.getCurrentDevice() != null) {
                    bleServerManager.getCurrentDevice();
                }
            }
        }
    }

    @Override
    public void onGetMessage(PhoneState state) {
        super.onGetMessage(state);
        Logger2.info(TAG,  "onGetMessage: PhoneState = "+state);
        // ON re-enables hint handling; any other state stops it, cancels the timeout and stop
        // messages, and posts an ActStateInfo event.
        if (state == PhoneState.ON) {
            mAcceptMessage = true;
        } else {
            mAcceptMessage = false;
            handler.removeMessages(msgTimeout);
            handler.removeMessages(msgStopConnect);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActStateInfo());
        }
    }



    /**
     * 更新动态UI
     */
    public final void updateConnectText(int index){
        // Recorded so selectDot can reapply the label after a page change.
        connectState = index;
        switch (index)
        {
            case 0: //显示连接
                connectButton.setText(R.string.EN_CONNECTION);
                break;
            case 1: //显示连接中
                connectButton.setText(R.string.EN_CONNECTION_START);
                break;
            case 2: //显示已连接
                // The connected label depends on the page; a page index other than 0 or 1 keeps
                // the previous text.
                if (devicePageIndex == 0){
                    connectButton.setText(R.string.gopro_remote_control);
                }else if (devicePageIndex == 1){
                    connectButton.setText(R.string.gopro_enter_camera);
                }
                break;
            default:
                break;
        }
    }
}
