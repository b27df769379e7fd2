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
 * Library code the shrinker merged into DataHandler2: the measurement runtime's script evaluator set-up
 * (gms measurement), androidx.collection holders, and media3's forwarding media-source/DRM event dispatcher
 * (window index and period re-resolved per event). It reads library internals under shrunk names; the libraries
 * do this work themselves and nothing in the app creates these kinds, so it stays out of the build, unchanged.
 */
public final class DataHandler2LibraryKinds implements FlowCollectAction, LeftBarLayoutListener {
    public final int kind;
    public Object owner;
    public Object helper;
    public Object listener;
    public Object state;

   /**
    * Kind 4 gets empty collections; every other kind builds a runtime with "require",
    * "internal.platform" and a "runtime.counter" starting at 0.0 registered on it.
    */
   public DataHandler2LibraryKinds(int i) {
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


   /**
    * Kind 3 starts both dispatchers at window index 0 with no period; prepareDispatchers replaces
    * them once an event arrives for another window or period.
    */
   public DataHandler2LibraryKinds(BleProtocolState protocolState, Object owner) {
      this.kind = 3;
      this.state = protocolState;
      this.listener = new ColorPaintParams((CopyOnWriteArrayList) protocolState.taskDispatcher.listeners, 0, (PeriodId)null);
      this.helper = new AppHost(protocolState.sessionDispatcher.listeners, 0, (PeriodId)null);
      this.owner = owner;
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
