/*
 * Starts one FFmpeg command for an FFmpegV1 owner. It clears the owner's finish flag, restarts its
 * progress checker and sets the shared busy flag. It then passes the command, a new task number
 * and a callback to a helper that runs on AsyncTask's thread pool.
 */
package com.quadanor;

import android.os.AsyncTask;

import app.camera.controller.MagicStickReadyCallback;

public final class FFmpegExecTask implements Runnable {
   public final FFmpegV1 executor;
   public final String command;

   public FFmpegExecTask(FFmpegV1 executor, String command) {
      this.executor = executor;
      this.command = command;
   }

   @Override
   public final void run() {
      FFmpegV1 owner = this.executor;
      FFmpegV1.setFinishFlag(owner, false);
      owner.startProgressChecker();
      FFmpegV1.setBusy(true);
      MagicStickReadyCallback callback = new MagicStickReadyCallback(this, 7);
      // Each run gets a higher number from the shared counter than any run before it.
      long count = CompletionCallback.taskCounter.incrementAndGet();
      CutoutHelper helper = new CutoutHelper(count, this.command, callback);
      Void[] params = new Void[0];
      helper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
   }
}
