package app.bluetooth2;

import android.content.Context;

/** Receives the data a GATT link delivers, and gives the context its notices are shown in. */
public interface BluetoothGattListener {

    Context getContext();

    void onReceive(byte[] data);
}
