/*
 * A dialog fragment that listens on the default EventBus for BLE connection status and connection
 * hint events only while it is resumed. Registering in onResume and unregistering in onPause stay
 * paired, so the fragment is never registered twice. Dismissal is guarded against exceptions.
 */
package app.ble;

import android.content.DialogInterface;

import com.calvetec.bean.BleConnectStatus;
import com.calvetec.bean.ConnectHitInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.DialogFragment;

public class BleStatusDialog extends DialogFragment {

    /**
     * An exception from the superclass dismissal is printed instead of thrown, so it does not
     * reach the caller.
     */
    @Override
    public void onDismiss( DialogInterface dialog) {
        try {
            super.onDismiss(dialog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers these on the main thread, so a handler body may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BleConnectStatus status){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ConnectHitInfo connectHitInfo){

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

}
