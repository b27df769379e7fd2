package app.callback;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.f_2;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import app.ble.connect.BleConnectManager;
import app.bluetooth2.DeviceHelper;
import app.dialog2.PermissionDialog;
import app.dialog2.PermissionDialogListener;

import bind.BindDeviceLayout;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.k;
import com.google.android.gms.internal.measurement.n5_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.firebase.messaging.u_2;
import com.velronor.ble.upgrade.UpgradeActionCallback;
import com.calvetec.hohempro.baselib.utils.ColorPaintParams;
import com.calvetec.hohempro.view.PermissionManager;

import media.BleProtocolState;
import media.FlowCollectAction;
import media.FocusState;
import media.PeriodId;
import media.VideoDownloadTask;

import packet.DataPacket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ProtocolConstants;

import ota.util.OtaLog;

import session.AppHost;
import session.LeftBarLayoutListener;
import androidx.media3.common.Format;

/**
 * One class serves several roles chosen by kind, and each constructor gives owner, helper,
 * listener and state its own meaning, so the casts below only hold for the kind that set them.
 */
public final class DataHandler2 implements PermissionDialogListener, FlowCollectAction, LeftBarLayoutListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built handler.
     */
    public static volatile DataHandler2 instance;
    public final int kind;
    public Object owner;
    public Object helper;
    public Object listener;
    public Object state;

   public DataHandler2(int kind, Object state, Object owner, Object listener, Object helper) {
      this.kind = kind;
      this.state = state;
      this.owner = owner;
      this.listener = listener;
      this.helper = helper;
   }

   /**
    * Kind 4 gets empty collections; every other kind builds a runtime with "require",
    * "internal.platform" and a "runtime.counter" starting at 0.0 registered on it.
    */
   public DataHandler2(int i) {
      this.kind = i;
      if (i != 4) {
         t_2 evaluator = new t_2(0);
         this.owner = evaluator;
         u_2 runtime = new u_2(null, evaluator);
         this.helper = runtime;
         this.listener = runtime.j();
         n5_2 registry = new n5_2(1);
         this.state = registry;
         runtime.r("require", new o9_2(registry));
         b1_2 platform = new b1_2();
         ((HashMap) registry.l).put("internal.platform", platform);
         runtime.r("runtime.counter", new com.google.android.gms.internal.measurement.d_2(0.0));
      } else {
         this.owner = new androidx.collection.c(0);
         this.listener = new SparseArray();
         this.helper = new androidx.collection.n_2(null);
         this.state = new androidx.collection.c(0);
      }

   }

   public DataHandler2(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Kind 3 starts both dispatchers at window index 0 with no period; prepareDispatchers replaces
    * them once an event arrives for another window or period.
    */
   public DataHandler2(BleProtocolState protocolState, Object owner) {
      this.kind = 3;
      this.state = protocolState;
      this.listener = new ColorPaintParams((CopyOnWriteArrayList) protocolState.taskDispatcher.listeners, 0, (PeriodId)null);
      this.helper = new AppHost(protocolState.sessionDispatcher.listeners, 0, (PeriodId)null);
      this.owner = owner;
   }

   public static DataHandler2 getInstance(BleConnectManager manager) {
      if(instance == null) {
         synchronized(DataHandler2.class) {
            if(instance == null) {
               // The threads are started before the handler is published, so other callers never
               // see an instance without them.
               DataHandler2 handler = new DataHandler2(0, false);
               handler.owner = manager;
               handler.listener = new Handler(Looper.getMainLooper());
               handler.startThread();
               instance = handler;
            }
         }
      }
      return instance;
   }

   // Returns the task with its times adjusted for the owner, or the same task when nothing changed.
   public VideoDownloadTask clipPeriod(VideoDownloadTask task, PeriodId periodId) {
      BleProtocolState protocolState = (BleProtocolState)this.state;
      Object source = this.owner;
      long startTimeMs = protocolState.adjustTime(source, task.startTimeMs, periodId);
      long endTimeMs = protocolState.adjustTime(source, task.endTimeMs, periodId);
      // A new task is built only when either time changed, so an unchanged task is passed on as
      // the same object.
      if(startTimeMs != task.startTimeMs || endTimeMs != task.endTimeMs) {
         int trackType = task.trackType;
         Format trackFormat = task.trackFormat;
         int dataType = task.dataType;
         int selectionReason = task.selectionReason;
         Object selectionData = task.selectionData;
         task = new VideoDownloadTask(dataType, trackType, trackFormat, selectionReason, selectionData, startTimeMs, endTimeMs);
      }

      return task;
   }

   @Override
   public void onTaskDiscarded(int windowIndex, PeriodId periodId, VideoDownloadTask task) {
      // Every event below is dropped when prepareDispatchers returns false, that is, when a
      // non-null period cannot be resolved.
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskDiscarded(this.clipPeriod(task, periodId));
      }

   }

   @Override
   public void onTaskUpdated(int windowIndex, PeriodId periodId, VideoDownloadTask task) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskUpdated(this.clipPeriod(task, periodId));
      }

   }

   @Override
   public void onTaskStarted(int windowIndex, PeriodId periodId, FocusState info, VideoDownloadTask task) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskStarted(info, this.clipPeriod(task, periodId));
      }

   }

   @Override
   public void onTaskCanceled(int windowIndex, PeriodId periodId, FocusState info, VideoDownloadTask task) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskCanceled(info, this.clipPeriod(task, periodId));
      }

   }

   @Override
   public void onTaskCompleted(int windowIndex, PeriodId periodId, FocusState info, VideoDownloadTask task) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskCompleted(info, this.clipPeriod(task, periodId));
      }

   }

   @Override
   public void onKeysLoaded(int windowIndex, PeriodId periodId) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((AppHost)this.helper).keysLoaded();
      }

   }

   @Override
   public void onKeysRemoved(int windowIndex, PeriodId periodId) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((AppHost)this.helper).keysRemoved();
      }

   }

   @Override
   public void onKeysRestored(int windowIndex, PeriodId periodId) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((AppHost)this.helper).keysRestored();
      }

   }

   @Override
   public void onSessionAcquired(int windowIndex, PeriodId periodId, int sessionState) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((AppHost)this.helper).sessionAcquired(sessionState);
      }

   }

   @Override
   public void onSessionError(int windowIndex, PeriodId periodId, Exception error) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((AppHost)this.helper).sessionError(error);
      }

   }

   @Override
   public void onTaskFailed(int windowIndex, PeriodId periodId, FocusState info, VideoDownloadTask task, IOException error, boolean wasCanceled) {
      if(this.prepareDispatchers(windowIndex, periodId)) {
         ((ColorPaintParams)this.listener).taskFailed(info, this.clipPeriod(task, periodId), error, wasCanceled);
      }

   }

   // Rebuilds the dispatchers when the window index or period changed; false when the period cannot be resolved.
   public boolean prepareDispatchers(int windowIndex, PeriodId periodId) {
      BleProtocolState protocolState = (BleProtocolState)this.state;
      Object source = this.owner;
      PeriodId noPeriod = null;
      // A null period stays null and is still dispatched; only a non-null period that fails to
      // resolve stops the event.
      if(periodId != null) {
         periodId = protocolState.resolvePeriodId(source, periodId);
         if(periodId == null) {
            return false;
         }
      } else {
         periodId = noPeriod;
      }

      windowIndex = protocolState.resolveWindowIndex(windowIndex, source);
      ColorPaintParams taskDispatcher = (ColorPaintParams)this.listener;
      // Dispatchers are kept while the window index and period match, and rebuilt over the same
      // shared listener lists when either differs.
      if(taskDispatcher.windowIndex != windowIndex || !ProtocolConstants.areEqual((PeriodId)taskDispatcher.periodId, periodId)) {
         this.listener = new ColorPaintParams((CopyOnWriteArrayList) protocolState.taskDispatcher.listeners, windowIndex, periodId);
      }

      AppHost sessionDispatcher = (AppHost)this.helper;
      if(sessionDispatcher.windowIndex != windowIndex || !ProtocolConstants.areEqual(sessionDispatcher.periodId, periodId)) {
         this.helper = new AppHost(protocolState.sessionDispatcher.listeners, windowIndex, periodId);
      }

      return true;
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

   @Override
   public String toString() {
      switch (this.kind) {
         case 6: {
            return ((DeviceHelper) ((org.mp4parser.aspectj.lang.l_2) this.state)).toString();
         }
         default:
            return super.toString();
      }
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

   @Override
   public void onCloseClicked(PermissionDialog dialog) {
      ((PermissionManager) state).getClass();
   }

   @Override
   public void onNextClicked(PermissionDialog dialog) {
      // The dialog is dismissed before the permission request so it does not stay over the system
      // prompt.
      dialog.dismiss();
      ArrayList prePermissions = (ArrayList) listener;
      UpgradeActionCallback callback = (UpgradeActionCallback) helper;
      PermissionManager.requestPermissionUnchecked((AppCompatActivity) owner, prePermissions, callback);
   }

   public com.google.android.gms.internal.measurement.m_2 evaluate(u_2 runtime, o3_2... statements) {
      // With no statements, this starting value is what is returned; otherwise the last
      // statement's result is.
      com.google.android.gms.internal.measurement.m_2 result = com.google.android.gms.internal.measurement.m_2.d0;

      for (o3_2 statement : statements) {
         result = BindDeviceLayout.parse(statement);
         f_2.e0((u_2)helper);
         // Only results of type n_2 or k are passed on to the evaluator in owner; others are
         // returned as parsed.
         if (result instanceof n_2 || result instanceof k) {
            result = ((t_2) owner).l(runtime, result);
         }
      }

      return result;
   }
}
