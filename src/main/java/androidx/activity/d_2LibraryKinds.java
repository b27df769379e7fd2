package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;
import android.view.View;

import anetwork.channel.aidl.ParcelableHeader;

import a.b_2;
import a.l_2;
import network.ResponseListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;

/**
 * Library code that the shrinker merged into d_2: ActivityResultRegistry's result dispatch and IntentSender failure
 * report (activity), BottomSheetBehavior's settle runnable (material) and the network SDK's response callback
 * (kind 6, d_2's old default branch). It reads private members of the real libraries under shrunk names, so it
 * stays out of the build; the libraries run these themselves.
 */
public class d_2LibraryKinds implements Runnable {
    public final int l;
    public final Object a;
    public final Object o;
    public final int I;

    /**
     * Argument order differs from the other four-argument constructor: here the kind comes last,
     * there it comes third.
     */
    public d_2LibraryKinds(e_2 registry, int requestCode, Object value, int kind) {
        this.l = kind;
        this.o = registry;
        this.I = requestCode;
        this.a = value;
    }

    /**
     * Kind 6 falls to the default branch, which sends `code` and the headers to the listener.
     */
    public d_2LibraryKinds(ResponseListener listener, int code, Map headers) {
        this.l = 6;
        this.a = listener;
        this.I = code;
        this.o = headers;
    }

    @Override
    public final void run() {
        Object owner = this.o;
        int code = this.I;
        Object payload = this.a;
        switch (this.l) {
            case 5: {
                int i = BottomSheetBehavior.A0;
                ((BottomSheetBehavior) owner).L((View) payload, code, false);
                return;
            }
            case 1: {
                // Reports the IntentSender failure as result code 0, which equals
                // Activity.RESULT_CANCELED, with the exception carried in the extra.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) payload);
                ((e_2) owner).l(code, 0, intent);
                return;
            }
            case 0: {
                b.l_2 result = (b.l_2) payload;
                e_2 registry = (e_2) owner;
                // Results for an unknown request code are dropped.
                String key = (String) registry.l.get(code);
                if (key != null) {
                    b_2 callbackAndContract = (b_2) registry.b.get(key);
                    Object value = result.l;
                    if (callbackAndContract != null) {
                        l_2 callback = callbackAndContract.l;
                        if (callback != null) {
                            // The callback fires only while the key is still in `a`; removing it
                            // makes a second delivery a no-op, and a result arriving after removal
                            // is dropped rather than stored.
                            if (registry.a.remove(key)) {
                                callback.l(value);
                            }
                            return;
                        }
                    }
                    // Without a live callback the value is kept in `c` under its key, replacing
                    // any earlier one, and the key is removed from `d`.
                    registry.d.remove(key);
                    registry.c.put(key, value);
                }
                return;
            }
            case 6:
                // A RemoteException from the listener is caught, so this branch never throws it.
                try {
                    ResponseListener listener = (ResponseListener) payload;
                    Map headers = (Map) owner;
                    ParcelableHeader response = new ParcelableHeader();
                    response.l = code;
                    response.I = headers;
                    listener.onResponse(code, response);
                } catch (RemoteException e) {}
                return;
            default:
                throw new IllegalStateException("d_2LibraryKinds kind " + this.l);
        }
    }
}
