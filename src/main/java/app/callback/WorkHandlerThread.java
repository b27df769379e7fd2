/*
 * Runs a background thread that takes data packets posted to its handler and passes each to the
 * DataHandler held in the service's state, logging whether it was added. The handler exists only
 * once the looper is prepared.
 */
package app.callback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import packet.DataPacket;
import ota.util.OtaLog;

public final class WorkHandlerThread extends HandlerThread implements Handler.Callback {
    public final DataHandler2 service;
    public Handler workHandler;

    public WorkHandlerThread(DataHandler2 dataHandler2) {
        // Priority 10 is Android's background thread priority.
        super("Work_Thread", 10);
        this.service = dataHandler2;
    }

    // what == 1 queues outgoing data, what == 2 queues received data
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                DataPacket SendData = (DataPacket) msg.obj;
                // State is read anew for every message, so a replaced DataHandler is used. When it
                // is null, the packet is dropped without logging.
                DataHandler dataHandler = (DataHandler) this.service.state;
                if (dataHandler != null) {
                    OtaLog.debug("DataHandler", "-tryToAddSendData-  ret : " + dataHandler.tryToAdd(SendData) + ",isWaiting = " + dataHandler.isWaiting);
                }
                break;
            }
            case 2: {
                DataPacket RecvData = (DataPacket) msg.obj;
                DataHandler dataHandler = (DataHandler) this.service.state;
                if (dataHandler != null) {
                    // A null received packet is skipped before reaching tryToAdd.
                    if (RecvData == null) {
                        break;
                    }
                    OtaLog.debug("DataHandler", "-tryToAddRecvData-  ret : " + dataHandler.tryToAdd(RecvData) + ",isWaiting = " + dataHandler.isWaiting);
                }
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        // workHandler stays null until the thread starts and its looper is ready, so callers must
        // not post before then.
        this.workHandler = new Handler(getLooper(), this);
    }
}
