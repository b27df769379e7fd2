package com.calvetec.hohempro.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.exoplayer.d0_2;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import drag.DragController;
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
 * post (media3), an appcompat widget callback and a measurement callback delivery (Play services).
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
        }
    }
}
