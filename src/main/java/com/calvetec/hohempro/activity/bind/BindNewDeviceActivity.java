/*
 * Binds the connected camera to the user's account. The operation button builds a product code
 * from the BLE session's device info and sends a bind request with it and the device serial
 * number; if the code is still empty it sets send_bind_message, and the next DeviceInfo event
 * sends the request instead. The HttpReply for the bind endpoint sets hasBound, after which the
 * same button goes to HomeActivity with CLEAR_TOP. The back view just finishes.
 */
package com.calvetec.hohempro.activity.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.c0_2;

import api.ApiUrls;
import app.http.HttpReply;
import app.http.HttpRequestManager;
import app.ui.ToastHelper;
import com.velronor.sign.bean.BaseResponse;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.media4.AppManager;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;

import com.jalsanor.gopro.R;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.hohempro.activity.HomeActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import utils.AppLogger;
import logging.PreferencesUtils;

public class BindNewDeviceActivity extends BaseLibActivity implements View.OnClickListener {
    public RelativeLayout rl_additional_one_year;
    public RelativeLayout rl_head;
    public RelativeLayout rl_main_bind_product;
    public TextView tv_operation;
    /**
     * Bind requests go out through this object's o call, with the endpoint, product code and
     * serial number; its l is cleared here at creation and again when a bind reply arrives.
     */
    public c0_2 mRequestGuard;
    public final BindNewDeviceActivity activity = this;

    /**
     * Set when a click finds no product code yet; onGetMessage(DeviceInfo) sends the deferred
     * request and clears it once the code is non-empty.
     */
    public boolean send_bind_message = false;
    /**
     * Chooses what the operation button does. Only a reply with code 200 sets it true, and any
     * later bind reply with another code, or with no parsed body, sets it back to false.
     */
    public boolean hasBound;

    public BindNewDeviceActivity() {
        hasBound = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_bind_new_device);
        TextView tv_bind_product_title = (TextView) findViewById(R.id.tv_bind_product_title);
        rl_additional_one_year = (RelativeLayout) findViewById(R.id.rl_additional_one_year);
        RelativeLayout rl_bind_success = (RelativeLayout) findViewById(R.id.rl_bind_success);
        TextView tv_additional_one_year_description = (TextView) findViewById(R.id.tv_additional_one_year);
        rl_main_bind_product = (RelativeLayout) findViewById(R.id.rl_main_bind_product);
        RelativeLayout rl_bind_product_title_hint = (RelativeLayout) findViewById(R.id.rl_bind_product_title_hint);
        TextView tv_bind_product_title_hint = (TextView) findViewById(R.id.tv_bind_product_title_hint);
        rl_head = (RelativeLayout) findViewById(R.id.rl_head);
        UiAudioHelper.getInstance();
        // Header height follows the stored notch safe area, or wraps its content without a notch
        boolean hasNotch = PreferencesUtils.getBooleanPref(activity, "IS_HAS_NOTCH", false);
        // Used only when a notch is stored; with a notch and no stored safe top, the default of 0
        // gives the header a height of 0.
        int safeTop = PreferencesUtils.getIntPref(activity, 0, "IS_HAS_NOTCH_SAFE_TOP");
        ViewGroup.LayoutParams layoutParams = rl_head.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = hasNotch ? safeTop : ViewGroup.LayoutParams.WRAP_CONTENT;
        rl_head.setLayoutParams(layoutParams);
        // The screen starts with the binding panel shown and the additional-one-year panel hidden.
        rl_additional_one_year.setVisibility(View.GONE);
        rl_main_bind_product.setVisibility(View.VISIBLE);
        tv_operation = (TextView) findViewById(R.id.tv_operation);
        c0_2 guard = new c0_2();
        guard.l = false;
        mRequestGuard = guard;
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_operation.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_operation) {
            // After a successful bind, the button leads home instead of binding again.
            if (hasBound) {
                AppManager.getInstance();
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // Plain concatenation of the two device-info parts; for example, parts "AB" and
                // "CD" give "ABCD", and empty parts give an empty code.
                String productCode = BleSessionState.getInstance().deviceInfo.getISXProductCode()
                        + BleSessionState.getInstance().deviceInfo.getISXMonthYearDay();
                String deviceId=BleScannerHolder.INSTANCE.protocolState.serialNumber;

                // An empty code means the device info has not arrived yet, so the request is
                // deferred rather than sent.
                if (productCode.length() > 0) {
                    //添加绑定关系库
                    mRequestGuard.o(ApiUrls.BIND_DEVICE, productCode,deviceId);
                }else {
                    AppLogger.getInstance();//等蓝牙信息
                    // The flag makes the next DeviceInfo event send the request.
                    send_bind_message=true;
                }
            }
        }else if(v.getId() == R.id.rl_back){
            finish();
        }
    }

    @Override
    public final void onGetMessage(DeviceInfo msg) {
        // Acts only for a deferred click; if the code is still empty, the flag stays set and the
        // next event tries again.
        if(send_bind_message){//发送绑定信息给服务端 等待跟你相机信息
            String productCode = BleSessionState.getInstance().deviceInfo.getISXProductCode()
                    + BleSessionState.getInstance().deviceInfo.getISXMonthYearDay();
            String deviceId=BleScannerHolder.INSTANCE.protocolState.serialNumber;

            if (productCode.length() > 0) {
                //添加绑定关系库
                mRequestGuard.o(ApiUrls.BIND_DEVICE, productCode,deviceId);
                send_bind_message=false;
            }
        }
    }

    /** The bind reply: with code 200 the device is bound and the button now leads home; a refusal shows the server's message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(HttpReply reply) {
        // Replies for other endpoints fall through untouched.
        if (reply.isFor(ApiUrls.BIND_DEVICE, null, null)) {
            mRequestGuard.l = false;
            BaseResponse<?> answer = HttpRequestManager.gson.fromJson(reply.body, BaseResponse.class);
            // A body that parses to null leaves hasBound false and shows no toast.
            hasBound = answer != null && answer.getCode() == 200;
            if (answer != null && !hasBound) {
                ToastHelper.getInstance().showToast(activity, answer.getMessage());
            }
        }
    }
}
