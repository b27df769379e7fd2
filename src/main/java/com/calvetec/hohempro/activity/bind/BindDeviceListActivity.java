/*
 * Lists the user's bound devices and offers one button whose target depends on the current
 * Bluetooth connection. Setup in hideSystemUi finds the views, gives the adapter the shared list,
 * sets the panels from the scanner holder's current status and sends a GET for the bound-device
 * list. A BindDeviceData[] event, delivered on the main thread, refills the shared list in place
 * and refreshes the adapter. BleConnectStatus events re-run updateBleState, so the panels and
 * button text follow the connection as it changes.
 */
package com.calvetec.hohempro.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import app.ui.adapter.BindDeviceAdapter;
import api.ApiUrls;
import app.media4.AppManager;
import app.bluetooth2.BleScannerHolder;
import app.http.HttpRequestManager;
import app.http2.HttpParams;

import com.jalsanor.gopro.R;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.entity.BindDeviceData;
import com.calvetec.hohempro.baselib.view.PubToolBar;
import com.calvetec.hohempro.http.bean.RequestMethod;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;

public class BindDeviceListActivity extends BaseActivity implements View.OnClickListener {

    public PubToolBar toolbar;
    public RecyclerView rvBindDevices;
    public TextView tvBluetoothOperationState;
    public RelativeLayout rlBindBluetooth;
    public RelativeLayout rlUncheckBluetooth;
    /**
     * Final and handed to the adapter by reference during setup, so clearing and refilling it in
     * place is how the displayed rows change.
     */
    public final ArrayList list = new ArrayList<>();
    public BindDeviceAdapter mAdapter;
    /**
     * One Intent reused across clicks; both click branches set its target class before passing it
     * on, so the previous destination is never reused by mistake.
     */
    public final Intent mIntent = new Intent();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_device_list;
    }

    /**
     * Serves as the view-setup step: the view fields are only assigned here, so updateBleState and
     * onClick depend on it having run first.
     */
    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        toolbar = findViewById(R.id.pubToolbar);
        TextView tvBindDevice = findViewById(R.id.tv_bind_device);
        rvBindDevices = findViewById(R.id.rv_bind_devices);
        TextView tvUnbindDevice = findViewById(R.id.tv_unbind_device);
        RelativeLayout rlIcWarning = findViewById(R.id.rl_ic_warning);
        TextView tvBluetoothBeforeBinding = findViewById(R.id.tv_bluetooth_before_binding);
        RelativeLayout rlConnectOperation = findViewById(R.id.rl_connect_operation);
        tvBluetoothOperationState = findViewById(R.id.tv_bluetooth_operation_state);
        rlBindBluetooth = findViewById(R.id.rl_bind_bluetooth);
        rlUncheckBluetooth = findViewById(R.id.rl_uncheck_bluetooth);
        BindDeviceAdapter adapter = new BindDeviceAdapter();
        new ArrayList<>();
        // The adapter shares this list object rather than a copy, which lets the reply handler
        // update rows without touching the adapter's items.
        adapter.items = list;
        mAdapter = adapter;
        // Seeds the panels from the holder's status before any status event arrives.
        updateBleState(BleScannerHolder.INSTANCE.connectStatus);
        tvBluetoothOperationState.setOnClickListener(this);
        // mAdapter is already assigned above, so a reply handled on the main thread finds the
        // adapter ready to notify.
        HttpRequestManager.getInstance().request(RequestMethod.GET, ApiUrls.BIND_DEVICE_LIST, new HttpParams());
        setupToolBar(toolbar, R.string.bind_device);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBindDevices.setLayoutManager(layoutManager);
        rvBindDevices.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bluetooth_operation_state) {
            // Connected goes to the new-device binding screen; any other status goes to the
            // Bluetooth connection screen, using the same call shape.
            if (BleScannerHolder.INSTANCE.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                mIntent.setClass(currentActivity, BindNewDeviceActivity.class);
                o_2.u(AppManager.getInstance(), mIntent,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, mIntent);
            } else {
                mIntent.setClass(currentActivity, BleConnectActivity.class);
                o_2.u(AppManager.getInstance(), mIntent,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, mIntent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorCompat(currentActivity.getResources()
                .getColor(R.color.color_f7f7f7));
    }

    @Override
    public final void onGetMessage(BleConnectStatus msg) {
        super.onGetMessage(msg);
        // Keeps the base class handling, then syncs the panels and button text to the new status.
        updateBleState(msg);
    }

    /** The bound-device list reply: it replaces what the adapter lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BindDeviceData[] devices) {
        // The reply replaces rather than appends, so an empty array leaves an empty list.
        list.clear();
        list.addAll(Arrays.asList(devices));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Anything other than BLE_CONNECTED, null included, shows the not-connected panel and the
     * connect prompt.
     */
    public final void updateBleState(BleConnectStatus status) {
        if (status == BleConnectStatus.BLE_CONNECTED) {
            rlBindBluetooth.setVisibility(View.VISIBLE);
            rlUncheckBluetooth.setVisibility(View.GONE);
            tvBluetoothOperationState.setText(R.string.bind_new_device);
        } else {
            rlBindBluetooth.setVisibility(View.GONE);
            rlUncheckBluetooth.setVisibility(View.VISIBLE);
            tvBluetoothOperationState.setText(R.string.connect_device_bluetooth);
        }
    }

}
