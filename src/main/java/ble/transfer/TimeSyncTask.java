/*
 * Sends one date or header-only command to the device through BleScannerHolder.INSTANCE, picked by
 * the type given at construction. Type 0 carries the current year and type 1 the month and day,
 * framed by AppHelper.buildFramedCommand with command codes 125 and 126. Types 2 and 3 and any
 * other value send header-only commands with codes 114, 116 and 87. Every branch fetches the
 * command key from AppHelper, sends the packet raw and then builds an uppercase hex string of it.
 */
package ble.transfer;

import java.util.Calendar;
import java.util.Locale;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import hex.HexUtils;
import app.util.AppHelper;
import logging.PlatformAdapter;

public final class TimeSyncTask implements Runnable {

    /**
     * Values 0..3 pick their own branch; any other value falls to the default code 87.
     */
    public final int type;
    /**
     * The only thing read from the owner is its host field.
     */
    public final MediaSourceProvider owner;

    public TimeSyncTask(MediaSourceProvider owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        char[] hexDigits = HexUtils.HEX_DIGITS;
        BleServerManager scanner;
        byte[] packet;
        char[] hex;
        byte key;
        MediaSourceProvider ref;
        Object host;
        switch (type) {
            case 0: {
                ref = owner;
                Calendar cal = Calendar.getInstance();
                int yearNow = cal.get(Calendar.YEAR);
                // year as big-endian int
                byte[] yearBytes = new byte[4];
                // The year is written high byte first, unlike the little-endian fields elsewhere
                // in the transfer code.
                yearBytes[0] = (byte) (yearNow >> 24 & 0xFF);
                yearBytes[1] = (byte) (yearNow >> 16 & 0xFF);
                yearBytes[2] = (byte) (yearNow >> 8 & 0xFF);
                yearBytes[3] = (byte) (yearNow & 0xFF);
                packet = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 125, yearBytes);
                scanner = BleScannerHolder.INSTANCE;
                scanner.sendRaw(packet);
                PlatformAdapter.getInstance();
                host = ref.host;
                hex = new char[packet.length * 2];
                // Each byte is turned into a hex digit pair: the high nibble comes from an
                // unsigned shift and the low nibble from a mask, and masking with 0xF keeps both
                // indexes in 0..15 even for negative bytes.
                for (int i = 0; i < packet.length; i++) {
                    hex[i * 2] = hexDigits[packet[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[packet[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                break;
            }
            case 1: {
                ref = owner;
                key = AppHelper.getCommandKey();
                Calendar cal = Calendar.getInstance();
                // Calendar field 2 is MONTH, counted from 0, hence the +1; field 5 is
                // DAY_OF_MONTH.
                int monthNow = cal.get(2) + 1;
                int dayNow = cal.get(5);
                byte[] monthDay = new byte[4];
                // Byte 0 is always zero and byte 1 holds the month, 1..12.
                monthDay[0] = 0;
                monthDay[1] = (byte) monthNow;
                // day of month as two decimal digits
                if (String.valueOf(dayNow).length() > 1) {
                    String dayStr = String.valueOf(dayNow);
                    monthDay[2] = (byte) Integer.valueOf(dayStr.substring(0, 1)).intValue();
                    monthDay[3] = (byte) Integer.valueOf(dayStr.substring(1, 2)).intValue();
                } else {
                    monthDay[2] = 0;
                    monthDay[3] = (byte) dayNow;
                }
                packet = AppHelper.buildFramedCommand(key, (byte) 126, monthDay);
                scanner = BleScannerHolder.INSTANCE;
                scanner.sendRaw(packet);
                PlatformAdapter.getInstance();
                host = ref.host;
                hex = new char[packet.length * 2];
                for (int i = 0; i < packet.length; i++) {
                    hex[i * 2] = hexDigits[packet[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[packet[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                break;
            }
            case 2: {
                ref = owner;
                key = AppHelper.getCommandKey();
                packet = AppHelper.buildHeaderCommand(key, (byte) 114);
                scanner = BleScannerHolder.INSTANCE;
                scanner.sendRaw(packet);
                PlatformAdapter.getInstance();
                host = ref.host;
                hex = new char[16];
                // Only the first 8 packet bytes are converted, so the header command must be at
                // least 8 bytes long.
                for (int i = 0; i < 8; i++) {
                    hex[i * 2] = hexDigits[packet[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[packet[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                break;
            }
            case 3: {
                ref = owner;
                key = AppHelper.getCommandKey();
                packet = AppHelper.buildHeaderCommand(key, (byte) 116);
                scanner = BleScannerHolder.INSTANCE;
                scanner.sendRaw(packet);
                PlatformAdapter.getInstance();
                host = ref.host;
                hex = new char[16];
                for (int i = 0; i < 8; i++) {
                    hex[i * 2] = hexDigits[packet[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[packet[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                break;
            }
            default: {
                ref = owner;
                key = AppHelper.getCommandKey();
                packet = AppHelper.buildHeaderCommand(key, (byte) 87);
                scanner = BleScannerHolder.INSTANCE;
                scanner.sendRaw(packet);
                PlatformAdapter.getInstance();
                host = ref.host;
                hex = new char[16];
                for (int i = 0; i < 8; i++) {
                    hex[i * 2] = hexDigits[packet[i] >>> 4 & 0xF];
                    hex[i * 2 + 1] = hexDigits[packet[i] & 0xF];
                }
                new String(hex).toUpperCase(Locale.ENGLISH);
                break;
            }
        }
    }
}
