package com.quadanor;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Bridge to the native FFmpeg library: runs and cancels commands and keeps the last log line for progress. */
public final class Config {
    private static final String TAG = "ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    public static final int RETURN_CODE_UNAVAILABLE = 1;

    private static final boolean NATIVE_LOADED;
    private static volatile String lastLogMessage = "";

    static {
        boolean loaded;
        try {
            System.loadLibrary("ffmpegkit");
            loaded = true;
        } catch (Throwable t) {
            Log.w(TAG, "native FFmpeg not available: " + t.getMessage());
            loaded = false;
        }
        NATIVE_LOADED = loaded;
    }

    private Config() {
    }

    /** Runs the command; returns FFmpeg's return code, or RETURN_CODE_UNAVAILABLE without the native library. */
    public static int ffmpegExecute(long executionId, String[] arguments) {
        lastLogMessage = "";
        if (!NATIVE_LOADED) {
            log("FFmpeg unavailable, command not run (id " + executionId + ")");
            return RETURN_CODE_UNAVAILABLE;
        }
        return nativeFFmpegExecute(executionId, arguments);
    }

    public static void nativeFFmpegCancel(long executionId) {
        if (NATIVE_LOADED) {
            nativeFFmpegCancelNative(executionId);
        }
    }

    public static String getCurrentLogMessage() {
        return lastLogMessage;
    }

    /** Called for every log line FFmpeg writes. */
    public static void log(String message) {
        if (message != null) {
            lastLogMessage = message;
            Log.d(TAG, message);
        }
    }

    /** Splits a command line on spaces, keeping text inside single or double quotes together. */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    args.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }

    private static native int nativeFFmpegExecute(long executionId, String[] arguments);

    private static native void nativeFFmpegCancelNative(long executionId);
}
