package app.ble;

import android.content.DialogInterface;

import androidx.fragment.app.v_2;

import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;

import app.handler.a_2;
import app.handler.h_2;

import org.greenrobot.eventbus.ThreadMode;

public class BleStatusDialog extends v_2 {

    @Override
    public void onDismiss( DialogInterface dialog) {
        // Any Exception thrown by the superclass dismissal is printed and swallowed, so dismissing
        // this dialog never passes it on to the caller.
        try {
            super.onDismiss(dialog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status){
    }

    @h_2(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ConnectHitInfo connectHitInfo){

    }

    @Override
    public void onPause() {
        super.onPause();
        a_2.I().i(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        a_2.I().g(this);
    }

}
