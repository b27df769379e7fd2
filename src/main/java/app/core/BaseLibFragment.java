package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.i0_2;

import com.calvetec.bean.ActConnectState;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.BootCmdInfo;
import com.calvetec.bean.ConnectHitInfo;
import com.calvetec.bean.DeviceInfo;
import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.baselib.bean.ActStateInfo;
import com.calvetec.hohempro.baselib.bean.NeedConnectHit;
import com.calvetec.hohempro.baselib.bean.PermissionBean;
import com.calvetec.hohempro.baselib.bean.UpdateAlbumType;

import j$.util.Objects;

import app.handler.h_2;

import logging.PlatformAdapter;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment that passes itself to lo.a_2 in onCreate and again in onDestroy. Every
 * onGetMessage overload is marked with ThreadMode.MAIN.
 */
public abstract class BaseLibFragment extends i0_2 {

    public String tag = "BaseLibFragment";
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        lo.a_2.I().g(BaseLibFragment.this);
        // The tag becomes the concrete subclass name, so the default value holds only until
        // onCreate.
        tag = getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the call in onCreate and runs once for each fragment instance.
        lo.a_2.I().i(BaseLibFragment.this);
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        PlatformAdapter.getInstance();
    }

    /**
     * Empty bodies let a subclass override only the message types it handles. The overloads differ
     * only in their parameter type.
     */
    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Boolean bool_Msg) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(byte[] info) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DeviceInfo info) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ConnectHitInfo info) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdateAlbumType msg) {
        PlatformAdapter.getInstance();
        Objects.toString(msg);
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PermissionBean bean) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ActConnectState actConnectState) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NeedConnectHit info) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BootCmdInfo info) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ActStateInfo actState) {
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PhoneState msg) {
    }

}
