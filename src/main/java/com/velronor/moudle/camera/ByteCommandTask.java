/*
 * Runnable that sends one byte command through the shared Bluetooth manager when it runs, so that
 * a Handler can post the send with a delay. The constructor fixes the bytes and an integer mode,
 * and run switches on that mode. Modes 0 to 3 and 5 to 13 send the bytes as given. Mode 4 wraps
 * them in a framed command first. Any other mode sends them as given and then builds a hex text of
 * the bytes.
 */
package com.velronor.moudle.camera;

import app.bluetooth2.BleScannerHolder;
import app.util.AppHelper;
import logging.PlatformAdapter;
import hex.HexUtils;

import java.util.Locale;

public final class ByteCommandTask implements Runnable {

    /**
     * Selects the branch in run. DelayPointController posts this task with mode 0, which sends
     * data unchanged.
     */
    public final int mode;

    /**
     * Bytes to send. In mode 4 they become only the payload of a framed command, not the whole
     * message.
     */
    public final byte[] data;

    public ByteCommandTask(byte[] data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0: 
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 1:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 2:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 3:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 4:
                // Mode 4 is the only branch that does not send data as it is. buildFramedCommand
                // wraps it with the current command key and the code byte 0x7A, and the framed
                // result is what goes out.
                byte[] cmd = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 0x7A, this.data);
                BleScannerHolder.manager.sendMessage(cmd);
                return;
            case 5:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 6:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 7:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 8:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 9:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 10:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 11:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 12:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            case 13:
                BleScannerHolder.manager.sendMessage(this.data);
                return;
            default:
                byte[] command = this.data;
                BleScannerHolder.manager.sendMessage(command);
                PlatformAdapter.getInstance();
                // This null check guards only the hex loop. The send above has already been handed
                // the array.
                if (command != null) {
                    // hex form of the command; the string is not kept
                    int length = command.length;
                    char[] hex = new char[length * 2];
                    int pos = 0;
                    for (int i = 0; i < length; i++) {
                        byte value = command[i];
                        // Each byte becomes two hex digits, high nibble first. For example, the
                        // byte 0xA5 picks indices 10 and 5 of HEX_DIGITS. The unsigned shift plus
                        // the 0xf mask keep the index in 0..15 even for negative bytes.
                        hex[pos++] = HexUtils.HEX_DIGITS[value >>> 4 & 0xf];
                        hex[pos++] = HexUtils.HEX_DIGITS[value & 0xf];
                    }
                    new String(hex).toUpperCase(Locale.ENGLISH);
                }
                return;
        }

    }
}
