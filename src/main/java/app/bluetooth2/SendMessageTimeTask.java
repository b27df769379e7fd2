/*
 * Timer task that, on each run, sends at most the first message of a shared queue to one device
 * while holding the queue's lock. A message leaves the queue once it is sent, once it has failed
 * three times, or after one try if it is a track message. Any other failure stays at the head for
 * the next run. A DeadObjectException removes the first null or empty entry and posts a
 * BleServerAction with the error text to the shared manager's main handler. Other exceptions are
 * ignored.
 */
package app.bluetooth2;

import android.os.DeadObjectException;
import android.util.Log;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * Timer task that sends the queued Bluetooth messages
 */
public final class SendMessageTimeTask extends java.util.TimerTask {
    public final BleBaseDevice device;
    public final ArrayList messages;

    public SendMessageTimeTask(BleBaseDevice device, ArrayList messages) {
        this.device = device;
        this.messages = messages;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        byte[] data;
        // The size is read before taking the lock; the head is read again under it.
        int messageCount = this.messages.size();
        if (messageCount > 0) {
            if (messageCount > 5) {
                Log.w("SendMessageTimeTask", "send: cmd list large size( " + messageCount + " )!!");
            }
            try {
                // Lets the compiler accept the DeadObjectException catch below
                if (false) {
                    throw (DeadObjectException) null;
                }
                synchronized (this.messages) {
                    BleMessage message = (BleMessage) this.messages.get(0);
                    // A null message, or one with no data, is removed without sending, one per
                    // run.
                    if (message == null || message.getData() == null) {
                        if (message != null) {
                            message.getData();
                        }
                        this.messages.remove(0);
                        return;
                    }
                    data = message.getData();
                    boolean sendResult;
                    try {
                        sendResult = this.device.sendRaw(data, message.getWriteUUID());
                    } catch (RuntimeException sendException) {
                        Log.e("SendMessageTimeTask", "send: ", sendException);
                        sendResult = false;
                    }
                    if (sendResult) {
                        message.setSuccess(true);
                    } else {
                        message.incrementErrorCount();
                    }
                    // Example: a normal message that fails on runs 1 and 2 stays queued. On run 3
                    // its error count reaches 3 and it is removed unsent.
                    if (sendResult || message.getErrorCount() >= 3 || message.isTrack()) {
                        this.messages.remove(0);
                        if (!message.isSuccess()) {
                            message.toString();
                        }
                    }
                }
            } catch (DeadObjectException deadException) {
                try {
                    synchronized (this.messages) {
                        Iterator messageIterator = this.messages.iterator();
                        while (messageIterator.hasNext()) {
                            BleMessage bleMessage = (BleMessage) messageIterator.next();
                            if (bleMessage == null || bleMessage.getData() == null) {
                                messageIterator.remove();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("SendMessageTimeTask", "clearNullDataMsg: ", e);
                }
                BleServerManager serverManager = BleScannerHolder.instance;
                String errorMessage = deadException.getMessage();
                serverManager.handler.post(new BleServerAction(1, serverManager, errorMessage));
            } catch (Exception ex) {
            }
        }
    }
}
