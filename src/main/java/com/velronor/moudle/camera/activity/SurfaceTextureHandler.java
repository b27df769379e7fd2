/*
 * Routes TextureView surface events to one of several views or activities, chosen by kind and held
 * as target. Each kind casts target to its own type, so kind and target must match when the
 * handler is built. Kind 0 drives a camera preview in TestCameraActivity2: it sets the view
 * transform, starts a background camera thread and opens the camera, then tears the thread down
 * when the texture is destroyed. Kinds 1 to 4 hand the texture to video layouts and, when it
 * becomes available, wake threads waiting on a player lock. Kinds 5 and 6 feed boot-video players
 * and post a message to their activity, and any other kind targets MergerPlaybackView. Every
 * destroy path returns false, leaving release of the SurfaceTexture to the caller.
 */
package com.velronor.moudle.camera.activity;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.KeyEvent;
import android.view.TextureView;

import app.camera.Logger2;
import com.velronor.moment.view.MergerPlaybackView;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.velronor.moudle.camera.view.ActionCallback;
import com.velronor.moudle.camera.view.CameraMomentView;
import com.velronor.moudle.camera.view.ExampleVideoLayout;
import com.velronor.moudle.camera.view.ExampleVideoProLayout;
import com.velronor.moudle.camera.view.MomentDemoVideoLayout;
import com.velronor.moudle.camera.view.VisibilityListener;
import com.velronor.moudle.camera.view.DemoVideoListener;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.activity.StartBootActivity;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.view.AdapterBase;
import com.calvetec.hohempro.view.GoproClickListener;
import com.calvetec.hohempro.view.PubBootVideoRelayout;
import com.calvetec.hohempro.view.PubStartBootLayout;
import app.callback.MultiCallback;
import logging.PlatformAdapter;
import media2.PlaybackHandler;

public final class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
    /**
     * Selects the branch in every callback. Values 0 to 6 have fixed target types, and any other
     * value means MergerPlaybackView.
     */
    public final int kind;
    /**
     * Stored as KeyEvent.Callback, a type shared by views and activities, and downcast for each
     * kind.
     */
    public final KeyEvent.Callback target;

    public SurfaceTextureHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    /**
     * Rather than clearing the layout's texture, passes the dying texture back to it and returns
     * false, so the TextureView does not release it.
     */
    private final boolean onSurfaceTextureDestroyed$Demo(SurfaceTexture surfaceTexture) {
        int i = MomentDemoVideoLayout.DEFAULT_VALUE;
        MomentDemoVideoLayout momentDemoVideoLayout = (MomentDemoVideoLayout) this.target;
        momentDemoVideoLayout.getClass();
        PlatformAdapter.getInstance().getClass();
        PlatformAdapter.logIfEnabled("videoPlayLog", " onSurfaceTextureDestroyed.......", true);
        momentDemoVideoLayout.setSurfaceTexture(surfaceTexture);
        return false;
    }

    /**
     * Stores the texture both in the public field and through the setter, as the other
     * CameraMomentView callbacks do.
     */
    private final boolean onSurfaceTextureDestroyed$Moment(SurfaceTexture surfaceTexture) {
        CameraMomentView cameraMomentView = (CameraMomentView) this.target;
        cameraMomentView.surfaceTexture = surfaceTexture;
        PlatformAdapter.getInstance();
        cameraMomentView.setSurfaceTexture(surfaceTexture);
        return false;
    }

    /**
     * Receives no width or height, so a resize only stores the texture again.
     */
    private final void onSurfaceTextureSizeChanged$CameraMomentView(SurfaceTexture surfaceTexture) {
        PlatformAdapter.getInstance();
        CameraMomentView cameraMomentView = (CameraMomentView) this.target;
        cameraMomentView.surfaceTexture = surfaceTexture;
        cameraMomentView.setSurfaceTexture(surfaceTexture);
    }

    /**
     * The texture is set and waiters are notified inside the lock on videoPlayer.tag. Any woken
     * thread resumes only after the texture is in place and this block exits.
     */
    private final void onSurfaceTextureAvailable$Demo(SurfaceTexture surfaceTexture, int width, int height) {
        int i3 = MomentDemoVideoLayout.DEFAULT_VALUE;
        MomentDemoVideoLayout momentDemoVideoLayout = (MomentDemoVideoLayout) this.target;
        momentDemoVideoLayout.getClass();
        synchronized (momentDemoVideoLayout.videoPlayer.tag) {
            PlatformAdapter.getInstance().getClass();
            PlatformAdapter.logIfEnabled("videoPlayLog", " onSurfaceTextureAvailable.......", true);
            momentDemoVideoLayout.setSurfaceTexture(surfaceTexture);
            // notifyAll takes effect for waiters only when the synchronized block ends, so the
            // listener call below runs first.
            momentDemoVideoLayout.videoPlayer.tag.notifyAll();
            DemoVideoListener visibilityListener = momentDemoVideoLayout.listener;
            if (visibilityListener != null) {
                visibilityListener.onSurfaceAvailable();
            }
        }
    }

    private final void onSurfaceTextureAvailable$Moment(SurfaceTexture surfaceTexture, int width, int height) {
        CameraMomentView cameraMomentView = (CameraMomentView) this.target;
        // The field is set before the lock is taken, and the setter inside the lock stores the
        // same texture again.
        cameraMomentView.surfaceTexture = surfaceTexture;
        // The texture is set under the player lock before notifyAll, so a waiter sees it; the
        // player reads the view size from its TextureView itself.
        synchronized (cameraMomentView.momentPlayer.playerLock) {
            PlatformAdapter.getInstance();
            ((CameraMomentView) this.target).setSurfaceTexture(surfaceTexture);
            ((CameraMomentView) this.target).momentPlayer.playerLock.notifyAll();
        }
    }

    /**
     * Besides waking waiters on player.playerLock, this calls the action listener and, when a
     * resultVideo is pending, resets it and loads it into the player. All of this happens while
     * the lock is held.
     */
    private final void onSurfaceTextureAvailable$Pro(SurfaceTexture surfaceTexture, int width, int height) {
        Logger2.verbose();
        ExampleVideoProLayout exampleVideoProLayout = (ExampleVideoProLayout) this.target;
        exampleVideoProLayout.surfaceTexture = surfaceTexture;
        synchronized (exampleVideoProLayout.player.playerLock) {
            ((ExampleVideoProLayout) this.target).setSurfaceTexture(surfaceTexture);
            ((ExampleVideoProLayout) this.target).player.playerLock.notifyAll();
            // The listener and the pending video run while playerLock is held, so a woken waiter
            // cannot continue until both return.
            ActionCallback actionCallback = ((ExampleVideoProLayout) this.target).listener;
            if (actionCallback != null) {
                actionCallback.onAction();
            }
            ResultVideo resultVideo = ((ExampleVideoProLayout) this.target).resultVideo;
            if (resultVideo != null) {
                resultVideo.reset();
                ExampleVideoProLayout exampleVideoProLayout2 = (ExampleVideoProLayout) this.target;
                exampleVideoProLayout2.player.loadVideo(exampleVideoProLayout2.resultVideo);
            }
        }
    }

    /**
     * Like the other destroy paths, this keeps the texture reference and returns false, leaving
     * release to the caller.
     */
    private final boolean onSurfaceTextureDestroyed$Pro(SurfaceTexture surfaceTexture) {
        synchronized (Logger2.class) {
        }
        ((ExampleVideoProLayout) this.target).surfaceTexture = surfaceTexture;
        ((ExampleVideoProLayout) this.target).setSurfaceTexture(surfaceTexture);
        return false;
    }

    /**
     * The width and height are ignored; only the texture is stored again.
     */
    private final void onSurfaceTextureSizeChanged$Pro(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (Logger2.class) {
        }
        ExampleVideoProLayout exampleVideoProLayout = (ExampleVideoProLayout) this.target;
        exampleVideoProLayout.surfaceTexture = surfaceTexture;
        exampleVideoProLayout.setSurfaceTexture(surfaceTexture);
    }

    /**
     * A resize recomputes the preview transform for the new view size and opens the camera again.
     * The preview size is read from previewSizes at sizeIndex, which must be a valid index.
     */
    private final void onSurfaceTextureSizeChanged$Camera(SurfaceTexture surfaceTexture, int width, int height) {
        TestCameraActivity2 testCameraActivity2 = (TestCameraActivity2) this.target;
        Size size = testCameraActivity2.previewSizes[testCameraActivity2.sizeIndex];
        size.getWidth();
        size.getHeight();
        synchronized (Logger2.class) {
        }
        Matrix matrix = TestCameraActivity2.computeTransform((TestCameraActivity2) this.target, width, height);
        ((TestCameraActivity2) this.target).previewView.setTransform(matrix);
        ((TestCameraActivity2) this.target).openCamera();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.kind) {
            case 0:
                synchronized (Logger2.class) {
                }
                TestCameraActivity2 testCameraActivity2 = (TestCameraActivity2) this.target;
                // computeTransform receives the view's current width and height, so the matrix
                // fits the preview to this view size before the camera opens.
                Matrix matrix = TestCameraActivity2.computeTransform(testCameraActivity2, width, height);
                testCameraActivity2.previewView.setTransform(matrix);
                matrix.toString();
                Logger2.trace();
                // Each availability creates a new thread, and onSurfaceTextureDestroyed quits it,
                // so these two calls are expected to come in pairs.
                testCameraActivity2.cameraThread = new HandlerThread("Camera-Background");
                testCameraActivity2.cameraThread.start();
                // The Handler is bound to the new thread's looper, so session setup and repeating
                // requests posted to cameraHandler run off the main thread.
                testCameraActivity2.cameraHandler = new Handler(testCameraActivity2.cameraThread.getLooper());
                testCameraActivity2.openCamera();
                return;
            case 1:
                onSurfaceTextureAvailable$Moment(surfaceTexture, width, height);
                return;
            case 2:
                int i3 = ExampleVideoLayout.DEFAULT_STATE;
                ExampleVideoLayout exampleVideoLayout = (ExampleVideoLayout) this.target;
                exampleVideoLayout.getClass();
                // Uses the same handshake as kind 1: the texture is set and playerLock is notified
                // together, so a waiting player wakes with the texture in place.
                synchronized (exampleVideoLayout.player.playerLock) {
                    PlatformAdapter.getInstance();
                    ((ExampleVideoLayout) this.target).setSurfaceTexture(surfaceTexture);
                    ((ExampleVideoLayout) this.target).player.playerLock.notifyAll();
                }
                return;
            case 3:
                onSurfaceTextureAvailable$Pro(surfaceTexture, width, height);
                return;
            case 4:
                onSurfaceTextureAvailable$Demo(surfaceTexture, width, height);
                return;
            case 5:
                PlatformAdapter.getInstance();
                String.format("width is %d,height is %d ", Integer.valueOf(width), Integer.valueOf(height));
                PubBootVideoRelayout pubBootVideoRelayout = (PubBootVideoRelayout) this.target;
                // The texture goes to both the layout and its video player. If dialogListener is
                // set, its target activity gets msgResume posted again, and removeMessages runs
                // first so only one such message stays queued.
                pubBootVideoRelayout.surfaceTexture = surfaceTexture;
                pubBootVideoRelayout.videoPlayer.surfaceTexture = surfaceTexture;
                if (pubBootVideoRelayout.textureView.getSurfaceTexture() == null) {
                    PlatformAdapter.getInstance();
                }
                AdapterBase bootVideoListener = pubBootVideoRelayout.dialogListener;
                if (bootVideoListener != null) {
                    // The listener must be a CallbackHolder whose target is a BootVideoActivity;
                    // any other implementation fails this cast.
                    BootVideoActivity bootVideoActivity = ((BootVideoActivity) ((CallbackHolder) bootVideoListener).target);
                    bootVideoActivity.handler.removeMessages(bootVideoActivity.msgResume);
                    bootVideoActivity.handler.sendEmptyMessage(bootVideoActivity.msgResume);
                    return;
                }
                return;
            case 6:
                PlatformAdapter.getInstance();
                String.format("width is %d,height is %d ", Integer.valueOf(width), Integer.valueOf(height));
                PubStartBootLayout pubStartBootLayout = (PubStartBootLayout) this.target;
                // Mirrors kind 5 for PubStartBootLayout, but posts permissionRequestCode to the
                // StartBootActivity behind dialogListener.
                pubStartBootLayout.surfaceTexture = surfaceTexture;
                pubStartBootLayout.videoPlayer.surfaceTexture = surfaceTexture;
                if (pubStartBootLayout.textureView.getSurfaceTexture() == null) {
                    PlatformAdapter.getInstance();
                }
                GoproClickListener goproClickListener = pubStartBootLayout.dialogListener;
                if (goproClickListener != null) {
                    // Here the listener must be a MultiCallback wrapping a StartBootActivity.
                    StartBootActivity startBootActivity = ((StartBootActivity) ((MultiCallback) goproClickListener).target);
                    startBootActivity.handler.removeMessages(startBootActivity.permissionRequestCode);
                    startBootActivity.handler.sendEmptyMessage(startBootActivity.permissionRequestCode);
                    return;
                }
                return;
            default:
                synchronized (Logger2.class) {
                }
                MergerPlaybackView mergerPlaybackView = (MergerPlaybackView) this.target;
                mergerPlaybackView.getClass();
                // The buffer size follows the callback's width and height. reset runs only after
                // attachSurface has taken the new surface.
                surfaceTexture.setDefaultBufferSize(width, height);
                MergerPlaybackView.attachSurface(mergerPlaybackView, surfaceTexture, width, height);
                mergerPlaybackView.reset();
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                synchronized (Logger2.class) {
                }
                TestCameraActivity2 testCameraActivity2 = (TestCameraActivity2) this.target;
                // The render display is unbound first. With no cameraThread, that is all that
                // happens.
                testCameraActivity2.renderHandler.unbindDisplay();
                // When a thread exists, its looper is stopped and removeCallbacksAndMessages(null)
                // drops every pending message and callback on cameraHandler. cameraHandler is
                // assumed to be non-null whenever cameraThread is.
                HandlerThread handlerThread = testCameraActivity2.cameraThread;
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                    testCameraActivity2.cameraThread.quit();
                    testCameraActivity2.cameraHandler.removeCallbacksAndMessages(null);
                }
                return false;
            case 1:
                return onSurfaceTextureDestroyed$Moment(surfaceTexture);
            case 2:
                int i = ExampleVideoLayout.DEFAULT_STATE;
                ExampleVideoLayout exampleVideoLayout = (ExampleVideoLayout) this.target;
                exampleVideoLayout.getClass();
                PlatformAdapter.getInstance();
                exampleVideoLayout.setSurfaceTexture(surfaceTexture);
                return false;
            case 3:
                return onSurfaceTextureDestroyed$Pro(surfaceTexture);
            case 4:
                return onSurfaceTextureDestroyed$Demo(surfaceTexture);
            // Boot-video layouts ignore destruction and leave the texture to the caller.
            case 5:
                return false;
            case 6:
                return false;
            default:
                MergerPlaybackView mergerPlaybackView = (MergerPlaybackView) this.target;
                // With no merger, nothing is stopped and the method still returns false.
                PlaybackHandler playbackHandler = mergerPlaybackView.merger;
                if (playbackHandler != null) {
                    // stopped is raised before stop() is called.
                    playbackHandler.stopped = true;
                    playbackHandler.stop();
                    synchronized (Logger2.class) {
                    }
                }
                return false;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        int i3 = this.kind;
        KeyEvent.Callback obj = this.target;
        // For kinds 1 to 4 a resize only stores the texture again, and kinds 5 and 6 ignore it.
        // Kind 0 reopens the camera with a new transform, and the MergerPlaybackView path resizes
        // the buffer and reattaches.
        switch (i3) {
            case 0:
                onSurfaceTextureSizeChanged$Camera(surfaceTexture, width, height);
                return;
            case 1:
                onSurfaceTextureSizeChanged$CameraMomentView(surfaceTexture);
                return;
            case 2:
                PlatformAdapter.getInstance();
                int i4 = ExampleVideoLayout.DEFAULT_STATE;
                ExampleVideoLayout exampleVideoLayout = (ExampleVideoLayout) obj;
                exampleVideoLayout.getClass();
                exampleVideoLayout.setSurfaceTexture(surfaceTexture);
                return;
            case 3:
                onSurfaceTextureSizeChanged$Pro(surfaceTexture, width, height);
                return;
            case 4:
                PlatformAdapter.getInstance().getClass();
                PlatformAdapter.logIfEnabled("videoPlayLog", " onSurfaceTextureSizeChanged.......", true);
                int i5 = MomentDemoVideoLayout.DEFAULT_VALUE;
                MomentDemoVideoLayout momentDemoVideoLayout = (MomentDemoVideoLayout) obj;
                momentDemoVideoLayout.getClass();
                momentDemoVideoLayout.setSurfaceTexture(surfaceTexture);
                return;
            case 5:
                PlatformAdapter.getInstance();
                return;
            case 6:
                PlatformAdapter.getInstance();
                return;
            default:
                synchronized (Logger2.class) {
                }
                MergerPlaybackView mergerPlaybackView = (MergerPlaybackView) obj;
                mergerPlaybackView.getClass();
                // Unlike the availability path, a resize reattaches the surface without calling
                // reset.
                surfaceTexture.setDefaultBufferSize(width, height);
                MergerPlaybackView.attachSurface(mergerPlaybackView, surfaceTexture, width, height);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        int i = this.kind;
        KeyEvent.Callback obj = this.target;
        // Runs for each frame update, so each branch only stores the texture again. Kind 0, kinds
        // 5 and 6, and the MergerPlaybackView path do nothing.
        switch (i) {
            case 0:
                return;
            case 1:
                CameraMomentView cameraMomentView = (CameraMomentView) obj;
                cameraMomentView.surfaceTexture = surfaceTexture;
                cameraMomentView.setSurfaceTexture(surfaceTexture);
                return;
            case 2:
                int i2 = ExampleVideoLayout.DEFAULT_STATE;
                ExampleVideoLayout exampleVideoLayout = (ExampleVideoLayout) obj;
                exampleVideoLayout.getClass();
                exampleVideoLayout.setSurfaceTexture(surfaceTexture);
                return;
            case 3:
                ExampleVideoProLayout exampleVideoProLayout = (ExampleVideoProLayout) obj;
                exampleVideoProLayout.surfaceTexture = surfaceTexture;
                exampleVideoProLayout.setSurfaceTexture(surfaceTexture);
                return;
            case 4:
                int i3 = MomentDemoVideoLayout.DEFAULT_VALUE;
                MomentDemoVideoLayout momentDemoVideoLayout = (MomentDemoVideoLayout) obj;
                momentDemoVideoLayout.getClass();
                momentDemoVideoLayout.setSurfaceTexture(surfaceTexture);
                return;
            default:
                return;
        }
    }
}
