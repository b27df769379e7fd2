/*
 * Runnable that, in mode 0, sends a code-104 frame as message 2000 on the target's handler and
 * calls target.o(). If UiAudioHelper reports the special key or the protocol state is ready, it
 * also sends a five-byte query command starting with 0x66 and logs its hex. Any other mode clears
 * every callback and message on that handler.
 */
package com.velronor.moudle.camera;

import android.os.Handler;
import android.os.Message;

import androidx.compose.foundation.text.s2_2;

import app.bluetooth2.BleScannerHolder;
import app.media4.FrameBuilder;
import app.util.AppHelper;
import com.google.android.gms.internal.measurement.a4_2;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import hex.HexUtils;

public final class NormalTimeMessageTask implements Runnable {
    public final int mode;
    public final s2_2 target;

    public NormalTimeMessageTask(s2_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                byte[] data = FrameBuilder.getSharedInstance().buildFrameCode104(0);
                Handler handler = target.b;
                Message message = handler.obtainMessage();
                message.what = 2000;
                message.obj = data;
                handler.sendMessage(message);
                target.o();
                if(UiAudioHelper.getInstance().isSpecialKey() || BleScannerHolder.manager.protocolState.isReady()){
                    // 0x66 comes back unchanged from the hex text round trip, and the other four
                    // payload bytes are zero.
                    byte[] cmd = new byte[]{(byte) Integer.parseInt(Integer.toHexString(0x66), 16), HexUtils.toByte(0), HexUtils.toByte(0), (byte) 0, HexUtils.toByte(0)};
                    // The framing depends on o_2.z(), the same way as the end-action query in
                    // DelayPointController.
                    byte[] value = (androidx.recyclerview.widget.o_2.z()) ? AppHelper.buildQueryCommand(cmd) : AppHelper.buildLegacyQueryCommand(cmd);
                    BleScannerHolder.manager.sendMessage(value);
                    a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + HexUtils.toHex(value));
                }
                return;

            default:
                target.b.removeCallbacksAndMessages(null);
                return;
        }
    }
}
