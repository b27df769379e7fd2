/*
 * Runs FFmpeg commands off the caller's thread and turns FFmpeg log lines into a percentage of the
 * expected duration. execFFmpegCmd stores the listener and duration, then starts a thread running
 * FFmpegExecTask. That task restarts the progress checker. The static accessors give other code
 * the listener, the duration, the run flag and the progress array. The busy flag is static, so
 * every instance shares it, and creating a new instance clears it.
 */
package com.quadanor;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;
import androidx.activity.DispatchRunnable;

public class FFmpegV1 {
  private static boolean isBusy = false;
  private Thread dummyProThread;
  private StatusListener mStatusUpdate;
  private long curDuration = 0;
  private Context context;
  /**
   * This is a one-element array, so getProgressArray hands out a shared reference whose contents
   * can be updated in place.
   */
  private int[] curProgress= new int[1];
  /**
   * This flag is volatile because threads other than the checker thread write it.
   */
  private volatile boolean runFlag=true;
  private boolean finishFlag= false;
  public enum Type {
    IMG_VIDEO, CUT_VIDEO, VIDEO_CON, VIDEO_OVERLAY, AV_COMBINE
  }

  public FFmpegV1(Context context) {
    this.context = context;
    isBusy = false;
  }

  public void cancelCurCmd() {
    try {
      AtomicLong counter = CompletionCallback.taskCounter;
      // Any exception from the native cancel call is swallowed.
      Config.nativeFFmpegCancel(0L);
    } catch (Exception e) {
      //nothing need to do here
    }
  }

  /**
   * Each call starts a new thread and overwrites the stored listener and duration.
   */
  public synchronized void execFFmpegCmd(String cmdGenerated, Type type, long duration, StatusListener listener) {
    this.mStatusUpdate = listener;
    this.curDuration = duration;
    Runnable runnable = new FFmpegExecTask(this, cmdGenerated);
    Thread thread = new Thread(runnable);
    thread.start();
  }

  public void startProgressChecker(){
    // If an earlier checker thread exists, runFlag is cleared and this call waits for that thread
    // to end before starting a new one.
    if(dummyProThread!=null){
      runFlag=false;
      try {
        dummyProThread.join();
      } catch (InterruptedException e) {
        // The interrupt status is restored, and a new checker is still started.
        Thread.currentThread().interrupt();
      }
    }
    runFlag=true;
    dummyProThread = new Thread(new DispatchRunnable(this,8));
    dummyProThread.start();
  }

  /**
   * This method resets the progress and clears the flag, but it does not wait for the checker
   * thread to end.
   */
  public void stopProgressChecker(){
    curProgress[0]=0;
    runFlag=false;
  }

  private int getCurProgress(int duration, String mes) {
    int pro = getHandleProgress(mes, duration);
    getHandleTime(mes);
    return pro;
  }

  // Parses the "time=hh:mm:ss.xx" part of an FFmpeg log line into a percentage of the total.
  private int getHandleProgress(String msg, long total) {
    int progress = 0;
    try {
      // For "time=00:01:30.50 bitrate=" this takes "00:01:30.50". The +5 skips "time=" and the -1
      // drops the space before "bitrate".
      String time = msg.substring(msg.indexOf("time") + 5, (msg.indexOf("bitrate")) - 1);
      String[] times = time.split(":");
      int hh = Integer.parseInt(times[0]);// hour
      int mm = Integer.parseInt(times[1]);// min
      float len_f = Float.parseFloat(times[2]);// sec
      // Seconds are cut to whole numbers: 0h, 1m and 30.5s give 90. With a total of 180 the result
      // is 50.
      long cur = (long) (hh * 3600) + mm * 60 + (long) len_f;
      long alltime = total;
      // Clamping keeps the result at 100 or below. A total of 0 gives 0/0, which is NaN, and the
      // cast turns it into 0.
      if (cur > alltime) {
        cur = alltime;
      }
      progress  = (int) (cur * 1.0 / alltime * 100);
    } catch (Exception e) {
    }
    return progress;
  }

  private String getHandleTime(String cmdMsg) {
    String time = null;
    try {
      // This returns null if taking the substring throws.
      time = cmdMsg.substring(cmdMsg.indexOf("time") + 5, (cmdMsg.indexOf("bitrate")) - 1);
    } catch (Exception e) {
    }
    return time;
  }

  public static boolean isIsBusy() {
    return isBusy;
  }

  public static void setBusy(boolean isBusy) {
    FFmpegV1.isBusy = isBusy;
  }

  public static StatusListener getStatusUpdate(FFmpegV1 ffmpegV1) {
    return ffmpegV1.mStatusUpdate;
  }

  public static long getCurDuration(FFmpegV1 ffmpegV1) {
    return ffmpegV1.curDuration;
  }

  public static boolean isRunning(FFmpegV1 ffmpegV1) {
    return ffmpegV1.runFlag;
  }
  public static int[] getProgressArray(FFmpegV1 ffmpegV1) {
    return ffmpegV1.curProgress;
  }
  public static void setFinishFlag(FFmpegV1 ffmpegV1, boolean flag) {
    ffmpegV1.finishFlag = flag;
  }
  /**
   * This sets runFlag back to true without starting a checker thread.
   */
  public static void resumeRun(FFmpegV1 ffmpegV1) {
    ffmpegV1.runFlag=true;
  }
  public static int computeCurProgress(FFmpegV1 ffmpegV1, int duration, String mes) {
    return ffmpegV1.getCurProgress(duration,mes);
  }
}
