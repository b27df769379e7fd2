/*
 * Subscribes each fragment instance to the default EventBus from onCreate to onDestroy, so events
 * arrive for the whole life of the fragment, not only while it is visible. EventBus picks the
 * onGetMessage overload by the class of the posted object, and ThreadMode.MAIN delivers it on the
 * main thread, so subclass overrides may touch views. Most bodies are empty hooks for subclasses.
 */
package app.core;

import java.util.Objects;

import android.content.Context;
import android.os.Bundle;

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


import org.greenrobot.eventbus.Subscribe;

import logging.PlatformAdapter;

import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that passes itself to EventBus in onCreate and again in onDestroy. Every
 * onGetMessage overload is marked with ThreadMode.MAIN.
 */
public abstract class BaseLibFragment extends Fragment {

    /**
     * Replaced in onCreate by the runtime subclass's simple name, so this default shows only
     * before onCreate.
     */
    public String tag = "BaseLibFragment";
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // EventBus rejects a subscriber with no @Subscribe methods; declaring them here lets every
        // subclass register even if it overrides none.
        org.greenrobot.eventbus.EventBus.getDefault().register(BaseLibFragment.this);
        tag = getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate; after it the bus holds no reference to the
        // fragment and delivers nothing more to it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(BaseLibFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String msg) {
        PlatformAdapter.getInstance();
    }

    /**
     * Empty here: a subclass overrides the overload for each event type it handles, and types it
     * leaves alone end in these bodies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Boolean bool_Msg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(byte[] info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(DeviceInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ConnectHitInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdateAlbumType msg) {
        PlatformAdapter.getInstance();
        Objects.toString(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PermissionBean bean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ActConnectState actConnectState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(NeedConnectHit info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BootCmdInfo info) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ActStateInfo actState) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PhoneState msg) {
    }

}
