package com.quadanor;

import android.os.AsyncTask;

/** Runs one FFmpeg command off the main thread and hands its return code to the callback. */
public class CutoutHelper extends AsyncTask<Void, Integer, Integer> {
    private final long executionId;
    private final String command;
    private final CompletionCallback callback;

    public CutoutHelper(long executionId, String command, CompletionCallback callback) {
        this.executionId = executionId;
        this.command = command;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return Config.ffmpegExecute(executionId, Config.parseArguments(command));
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (callback != null) {
            callback.apply(executionId, returnCode);
        }
    }
}
