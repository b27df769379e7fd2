package com.calvetec.hohempro.view;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.exoplayer.d0_2;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.callbacks2.ViewCallbackAdapter;
import app.dispatch3.TaskDispatcher;
import checks.Guards;
import drag.DragController;
import events.EventCollector;
import events.EventTask;
import executor.SerialExecutor;
import resource.ReleasableResource;
import resource.SharedResource;
import tasks.TaskOwner;
import transform.LoaderFactory;
import transform.MediaSequence;
import transform.ProcessingError;
import transform.SequenceItem;
import transform.SequenceLoadTask;
import transform.TransformSession;
import sheet.BottomSheetController;
import track.TrackController;
import track.TrackHandle;
import track.TrackTask;

import com.google.android.gms.measurement.internal.k0_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Library code that the shrinker merged into ActionRunnable: the side sheet's settle step and the
 * carousel's relayout (material), the spherical GL surface view's release and a player track task
 * post (media3), an appcompat widget callback and a measurement callback delivery (Play services);
 * kinds 6, 23, 25, 26, 27: a ref-counted shared resource release, the video sink's first-frame
 * listener call (media3), the transport runtime's context scheduling (datatransport WorkInitializer,
 * run through TaskDispatcher's store/scheduler branch), the analytics collector's release (media3
 * event 1028, player released) and the transformer's sequence loader advancing to the next item
 * (media3, error code 1000 = unexpected).
 * It reads private members of the real libraries under shrunk names, so it cannot compile against
 * them and stays out of the build; the libraries do this work themselves. Nothing in the app
 * constructs these kinds.
 */
public final class ActionRunnableLibraryKinds implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnableLibraryKinds(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                BottomSheetController bottomSheetController = (BottomSheetController) this.target;
                // Marks the pending post as consumed before any settle step runs.
                bottomSheetController.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) bottomSheetController.behavior;
                DragController dragController = sideSheetBehavior.f;
                // While the drag controller still reports motion, settling continues toward the
                // target state. Otherwise the state is handed to the behaviour, but only in the
                // one state tested below.
                if (dragController != null && dragController.continueSettling()) {
                    bottomSheetController.settleTo(bottomSheetController.targetState);
                } else if (sideSheetBehavior.e == 2) {
                    sideSheetBehavior.w(bottomSheetController.targetState);
                }
                break;
            }
            case 11: {
                SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = surfaceView.e;
                // Listeners are called with null before the texture and surface are released.
                if (surface != null) {
                    for (d0_2 surfaceListener : (CopyOnWriteArrayList<d0_2>) surfaceView.l) {
                        surfaceListener.l.U0(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.d;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Fields are cleared so a second run finds nothing to release again.
                surfaceView.d = null;
                surfaceView.e = null;
                break;
            }
            case 12:
                ((CarouselLayoutManager) this.target).r();
                break;
            case 18:
                ((androidx.appcompat.widget.y_2) this.target).n();
                break;
            case 22: {
                TrackController trackController = (TrackController) this.target;
                TrackTask trackTask = new TrackTask(trackController, 5);
                ((androidx.media3.exoplayer.g_2) trackController.player).b(trackTask);
                break;
            }
            case 24: {
                k0_2 pending = (k0_2) this.target;
                ((TrackHandle) pending.I).callback.deliver(pending.l);
                break;
            }
            case 6: {
                SharedResource shared = (SharedResource) this.target;
                // Each run drops one reference. The resource is released exactly when the count
                // reaches 0, and it must be non-null then.
                int count = shared.refCount - 1;
                shared.refCount = count;
                if (count <= 0) {
                    // Going below zero means more releases than acquisitions. This throws with the
                    // negative count.
                    if (count < 0) {
                        throw new IllegalStateException(String.valueOf(shared.refCount));
                    }
                    ReleasableResource held = shared.resource;
                    Guards.ensureNotNull(held);
                    held.release();
                }
                break;
            }
            case 23: {
                TransformSession session = (TransformSession) ((ViewCallbackAdapter) this.target).target;
                session.dispatcher.dispatch(session.pendingEvent);
                break;
            }
            case 25: {
                TaskOwner taskOwner = (TaskOwner) this.target;
                TaskDispatcher dispatcher = new TaskDispatcher(taskOwner, 23);
                ((SerialExecutor) taskOwner.executor).submit(dispatcher);
                break;
            }
            case 26: {
                EventCollector collector = (EventCollector) this.target;
                // The event is sent before the listeners are released, so they still receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, new EventTask(25));
                collector.listeners.release();
                break;
            }
            case 27: {
                SequenceLoadTask sequenceTask = (SequenceLoadTask) this.target;
                try {
                    // A released sequence is skipped entirely.
                    if (!sequenceTask.sequence.released) {
                        sequenceTask.sequence.finishCurrent();
                        // The finished item's duration is added before its loader is released.
                        sequenceTask.totalDuration += sequenceTask.sequence.currentDuration;
                        sequenceTask.sequence.loader.release();
                        MediaSequence sequence = sequenceTask.sequence;
                        sequence.loading = false;
                        // Wrap around to the first item and count one more loop
                        if (++sequence.index == sequence.items.size()) {
                            MediaSequence wrapped = sequenceTask.sequence;
                            wrapped.index = 0;
                            wrapped.loopCount++;
                        }
                        MediaSequence current = sequenceTask.sequence;
                        SequenceItem item = (SequenceItem) current.items.get(current.index);
                        MediaSequence next = sequenceTask.sequence;
                        LoaderFactory loaderFactory = next.loaderFactory;
                        // The new loader uses the looper of the thread running this case.
                        Looper looper = Looper.myLooper();
                        next.loader = loaderFactory.create(item, looper, sequenceTask.sequence);
                        sequenceTask.sequence.loader.start();
                    }
                } catch (RuntimeException e) {
                    // Runtime failures are reported to the sequence instead of being thrown out of
                    // run().
                    sequenceTask.sequence.onError(ProcessingError.of(e, 1000));
                }
                break;
            }
        }
    }
}
