/*
 * Runs a block-based file transfer to a BLE device by reacting to its response frames. onResponse
 * reads an event code from each response and either answers with a signed command or asks for the
 * 512-byte block the device reports it needs next. The signed commands combine ProtocolConfig keys
 * and salt with bytes taken from listener.data. The started, paused and transferring flags stop
 * handshake steps from running twice, and state keeps the highest step reached. Delayed work runs
 * on one main-looper handler, which cancelPending clears before each chunk and on several
 * responses.
 */
package ble.transfer;

import android.os.Looper;
import android.util.Log;

import androidx.activity.d_2;

import app.ble.handshake.BleCommandHandler;
import app.ble.handshake.SendCommandTask;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.Controller;
import app.callbacks.TimerHolder;
import app.crypto.ProtocolConfig;
import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;
import hex.HexUtils;
import app.messages.MessageHandler;
import app.protocol.ProtocolFrame;
import app.util3.AppUtils;

import com.velronor.moudle.camera.TaskRunnable;
import com.calvetec.bean.BleBaseDevice;

import logging.PlatformAdapter;

import java.util.Arrays;
import java.util.Locale;

public class BleFileTransfer extends BleCommandHandler {

    /**
     * Set by one response event; while set, the timer-key response goes unanswered. Cleared by
     * finish.
     */
    public boolean paused;
    /**
     * Set once the transfer-key response is answered; while set, sendStartCommand is skipped.
     * Cleared by finish.
     */
    public boolean transferring;
    /**
     * Set by the first start event so chunk 0 goes out only once; finish does not clear it.
     */
    public boolean started;
    /**
     * Highest protocol step reached; onResponse only ever raises it.
     */
    public int state = 0;
    public int lastStep = -1;
    public int index = 0;
    public final String tag = BleFileTransfer.class.getSimpleName();
    public final int chunkSize;
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 6);
    /**
     * Only the TimerHolder constructor assigns this.
     */
    public TimerHolder listener2;

    public BleFileTransfer(BleBaseDevice device) {
        super(device);
        chunkSize = 20;
    }

    public static byte[] selectProtocolVariant() {
        if (!BleSessionState.getInstance().deviceInfo.hasVersion()) {
            return ProtocolConfig.INSTANCE.keyLegacy;
        }
        String version = BleSessionState.getInstance().deviceInfo.getVersion();

        try {
            // Dots are removed and the digits are compared as one integer: "10.18.02" becomes
            // 101802 and gives keyLegacy, while "10.17.99" (101799) or a short version like "2.0"
            // (20) gives keyCurrent.
            if (Integer.parseInt(version.replace(".", "")) >= 101802) {
                return ProtocolConfig.INSTANCE.keyLegacy;
            }
        } catch (Exception e) {
            // unparsable versions fall through to keyCurrent
        }
        return ProtocolConfig.INSTANCE.keyCurrent;
    }

    public final void onResponse(byte[] data) {
        int event = AppUtils.readLeInt(data);
        Integer.toHexString(event).toUpperCase();
        byte commandWord = ProtocolFrame.getCommand(data);
        // Step 1 is reached when the command word is 102 and byte 6 equals 1, so data must hold at
        // least 7 bytes.
        int step2 = commandWord == 102 && data[6] == 1 ? 1 : 0;
        char[] hexDigits = HexUtils.HEX_DIGITS;
        switch (event) {
            // Start event: send block 0 unless a start was already handled.
            case -1537891584:
                if (!started) {
                    sendChunk(0);
                }
                started = true;
                break;
            // The device reports a byte offset, and the transfer resumes at that block: 2048 gives
            // block 4, and zero or a negative value gives block 0.
            case -1537891499: {
                cancelPending();
                int i = AppUtils.readLeIntTail(data);
                sendChunk(i > 0 ? i / 512 : 0);
                break;
            }
            case -1537891495:
                paused = true;
                if (!started) {
                    ProtocolConfig cfg = ProtocolConfig.INSTANCE;
                    // The request is signed with keyMain, salt and iv plus their digest, and is
                    // sent only if the transfer has not started yet.
                    byte[] b = ProtocolConfig.sign(cfg.keyMain, cfg.salt, cfg.iv, ProtocolConfig.digest(cfg.keyMain, cfg.salt, cfg.iv));
                    new SendCommandTask(this, b, 500).l();
                }
                break;
            // All three progress events take the same path.
            case -1537891329:
            case -1537891073:
            case -1537890817: {
                int successfulBytes = AppUtils.readLeIntTail(data);
                byte[] bytes = Arrays.copyOfRange(listener.data, 4, 8);
                // total image size, little-endian
                int length;
                if (bytes.length == 4) {
                    length = bytes[0] & 0xFF | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
                } else {
                    length = 0;
                }
                // The callback gets the fraction of the total that is acknowledged, e.g. 1536 of
                // 3072 bytes gives 0.5.
                if (callback != null) {
                    callback.onItemProgress(this, (float) successfulBytes / (float) length);
                }
                // Once every byte is acknowledged, pending work is dropped, keyResend is sent and
                // the step becomes 11. Otherwise the next block is successfulBytes/512, so 1536
                // requests block 3.
                if (successfulBytes >= length) {
                    cancelPending();
                    ProtocolConfig cfg = ProtocolConfig.INSTANCE;
                    new SendCommandTask(this, cfg.keyResend, 500).l();
                    step2 = 11;
                } else {
                    int index = successfulBytes > 0 ? successfulBytes / 512 : 0;
                    sendChunk(index);
                }
                break;
            }
            case -178937088:
                Log.i("timerTaskLog", "cancelTimerTask : ");
                if (!transferring) {
                    sendStartCommand();
                }
                step2 = 6;
                break;
            case -178937070:
                if (!paused) {
                    ProtocolConfig cfg = ProtocolConfig.INSTANCE;
                    // Bytes 8..12 of listener.data feed both the digest and the signature.
                    byte[] dynamicKey = Arrays.copyOfRange(listener.data, 8, 12);
                    byte[] sign = ProtocolConfig.sign(cfg.keyTimer, cfg.salt, dynamicKey,
                            ProtocolConfig.digest(cfg.keyTimer, cfg.salt, dynamicKey));
                    char[] hex = new char[sign.length * 2];
                    for (int i = 0; i < sign.length; i++) {
                        hex[i * 2] = hexDigits[sign[i] >>> 4 & 0xF];
                        hex[i * 2 + 1] = hexDigits[sign[i] & 0xF];
                    }
                    new String(hex).toUpperCase(Locale.ENGLISH);
                    new SendCommandTask(this, sign).l();
                }
                break;
            case -178937067:
                if (!transferring) {
                    sendStartCommand();
                }
                break;
            case -178937049: {
                ProtocolConfig cfg2 = ProtocolConfig.INSTANCE;
                // Bytes 24..48 are digested. Only the first 4 digest bytes are hex-formatted, but
                // the whole digest goes into sign.
                byte[] someKey = Arrays.copyOfRange(listener.data, 24, 48);
                byte[] someSign = ProtocolConfig.digest(cfg2.keyInit, cfg2.salt, someKey);
                PlatformAdapter.getInstance();
                char[] signHex = new char[8];
                for (int i = 0; i < 4; i++) {
                    signHex[i * 2] = hexDigits[someSign[i] >>> 4 & 0xF];
                    signHex[i * 2 + 1] = hexDigits[someSign[i] & 0xF];
                }
                new String(signHex).toUpperCase(Locale.ENGLISH);
                byte[] sign = ProtocolConfig.sign(cfg2.keyInit, cfg2.salt, someKey, someSign);
                char[] hex = new char[sign.length * 2];
                for (int i = 0; i < sign.length; i++) {
                    hex[i * 2] = hexDigits[sign[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[sign[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                new SendCommandTask(this, sign).l();
                break;
            }
            case -178937035: {
                transferring = true;
                ProtocolConfig cfg = ProtocolConfig.INSTANCE;
                // Bytes 12..24 of listener.data are signed after the transferring flag is set.
                byte[] transferKey = Arrays.copyOfRange(listener.data, 12, 24);
                byte[] sign = ProtocolConfig.sign(cfg.keyTransfer, cfg.salt, transferKey,
                        ProtocolConfig.digest(cfg.keyTransfer, cfg.salt, transferKey));
                char[] hex = new char[sign.length * 2];
                for (int i = 0; i < sign.length; i++) {
                    hex[i * 2] = hexDigits[sign[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[sign[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                new SendCommandTask(this, sign).l();
                break;
            }
            case -178937024: {
                cancelPending();
                // A flag of 1 ends the transfer as verified; any other value ends it as not
                // verified.
                int flag = AppUtils.readLeIntTail(data);
                if (flag == 1) {
                    cancelPending();
                    finish(true);
                } else {
                    finish(false);
                }
                step2 = 12;
                break;
            }
            default:
                break;
        }
        // Keep the larger of the current state and this response's step, so an out-of-order
        // response never lowers it.
        if (step2 > state) {
            state = step2;
        }
        if (state >= 6) {
            Controller controller = Controller.getInstance();
            System.currentTimeMillis();
            controller.getClass();
        }
    }

    /**
     * Runnables posted here sit on the shared handler, so cancelPending removes them;
     * RetryCommandTask reschedules itself through this.
     */
    public final void postDelayed2(d_2 runnable, int delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Pending retries are cancelled first, then a TaskRunnable carrying the block offset and
     * listener.blockCount is posted to the dispatcher.
     */
    public final void sendChunk(int offset) {
        cancelPending();
        BleScannerHolder.INSTANCE.getClass();
        int subCmd = listener.blockCount;
        int mode = ConfigHolder.value;
        TaskDispatcher.instance.post(new TaskRunnable(this, offset, subCmd, 1));
    }

    public final void sendStartCommand() {
        ProtocolConfig cfg = ProtocolConfig.INSTANCE;
        // Bytes 4..8 of listener.data are signed with keyCancel and keyWrite.
        byte[] paramBytes = Arrays.copyOfRange(listener.data, 4, 8);
        byte[] sign = ProtocolConfig.sign(cfg.keyCancel, cfg.keyWrite, paramBytes,
                ProtocolConfig.digest(cfg.keyCancel, cfg.keyWrite, paramBytes));
        char[] hex = new char[sign.length * 2];
        for (int i = 0; i < sign.length; i++) {
            char[] hexDigits = HexUtils.HEX_DIGITS;
            hex[i * 2] = hexDigits[sign[i] >>> 4 & 0xF];
            hex[i * 2 + 1] = hexDigits[sign[i] & 0xF];
        }
        new String(hex).toUpperCase(Locale.ENGLISH);
        new SendCommandTask(this, sign).l();
    }

    /**
     * Only paused and transferring are reset; started and state keep their values.
     */
    public void finish(boolean verified) {
        paused = false;
        transferring = false;
        if (verified) {
            synchronized (this) {
            }
        } else {
            synchronized (this) {
            }
        }
    }

    @Override
    public final void cancelPending() {
        // A null token makes Handler remove every callback and message on this handler, including
        // retries posted through postDelayed2.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * No device goes to the superclass here; only the TimerHolder is kept.
     */
    public BleFileTransfer(TimerHolder timerHolder) {
        super(null);
        chunkSize = 20;
        this.listener2 = timerHolder;
    }

    /** Sends data now, ending any pending resend first. */
    public void write(byte[] data) {
        prepareAndSend(data);
    }

    /** Writes are not buffered, so there is nothing left to push out. */
    public void flush() {
    }
}
