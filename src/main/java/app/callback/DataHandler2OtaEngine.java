package app.callback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.ble.connect.BleConnectManager;

import packet.DataPacket;

import java.util.HashMap;

import ota.util.OtaLog;

/**
 * The OTA data-engine role of DataHandler2 (its getInstance, release, startThread and postMessage, with
 * HandlerTimer and WorkHandlerThread): it runs the transfer engine's data thread (DataHandler) on frames
 * (packet.DataPacket), classes of the vendor OTA transfer that the sources do not hold. Nothing in the app
 * starts this engine, so it stays out of the build, unchanged, until those classes exist; DataHandler2 keeps
 * the permission-dialog role the app uses.
 */
public final class DataHandler2OtaEngine {
    public static volatile DataHandler2OtaEngine instance;
    public final int kind;
    public Object owner;
    public Object helper;
    public Object listener;
    public Object state;

    public DataHandler2OtaEngine(int kind, boolean unused) {
        this.kind = kind;
    }

   public static DataHandler2OtaEngine getInstance(BleConnectManager manager) {
      if(instance == null) {
         synchronized(DataHandler2OtaEngine.class) {
            if(instance == null) {
               // The threads are started before the handler is published, so other callers never
               // see an instance without them.
               DataHandler2OtaEngine handler = new DataHandler2OtaEngine(0, false);
               handler.owner = manager;
               handler.listener = new Handler(Looper.getMainLooper());
               handler.startThread();
               instance = handler;
            }
         }
      }
      return instance;
   }

   public void release() {
      OtaLog.error("DataHandler", "-release-");
      // Dispatcher state is cleared and its singleton dropped before the threads stop.
      AppLogger.remove(520);
      ((HashMap)CallbackDispatcher.getInstance().target).clear();
      CallbackDispatcher.instance = null;
      DataHandler dataThread = (DataHandler)this.state;
      if(dataThread != null) {
         OtaLog.warn("DataHandler", "-stopThread-");
         // The running flag is cleared before shutdown so the thread's loop does not carry on.
         dataThread.running = false;
         dataThread.shutdown();
         this.state = null;
      }

      HandlerThread workThread = (WorkHandlerThread)this.helper;
      if(workThread != null) {
         // quitSafely still delivers messages already due, so packets posted before release are
         // handled; helper is then cleared so postMessage knows the work thread is gone.
         workThread.quitSafely();
         this.helper = null;
      }

      // Cleared last, so the next getInstance builds a fresh handler with new threads.
      instance = null;
   }

   public void startThread() {
      // Threads are created only when no data thread exists, so repeated calls do not start a
      // second pair.
      if(((DataHandler)this.state) == null) {
         DataHandler dataThread = new DataHandler(this);
         this.state = dataThread;
         dataThread.start();
         if(((WorkHandlerThread)this.helper) == null) {
            this.helper = new WorkHandlerThread(this);
         }

         ((WorkHandlerThread)this.helper).start();
      }

   }

   public void postMessage(DataPacket packet) {
      if(this.helper == null) {
         this.startThread();
      }

      WorkHandlerThread workThread = (WorkHandlerThread)this.helper;
      // The handler is made lazily; getLooper waits until the started work thread has its looper
      // ready.
      if(workThread.workHandler == null) {
         workThread.workHandler = new Handler(workThread.getLooper(), workThread);
      }

      Message message = workThread.workHandler.obtainMessage();
      // The work thread's handler callback receives the packet under what 1.
      message.what = 1;
      message.obj = packet;
      workThread.workHandler.sendMessage(message);
   }
}
