/*
 * Composes clip frames, transitions and an overlay with OpenGL ES 2 on a dedicated thread, shows
 * the result in a window surface and forwards it to an encoder thread. run() creates the EGL
 * display, context and a window surface for the view's Surface and makes it current. It then
 * repeats a pass until finished: wait on lock (renderMode 0) or sleep (renderMode 1), build every
 * shader filter when needsSetup is set, rebuild the offscreen targets when needsResize is set,
 * then call drawFrame. Resize reads filters that setup creates, so setup must have run first;
 * within one pass the setup check comes first. Other threads steer the loop only through the
 * public flags, the view size fields and wake().
 */
package app.render;

import java.util.Objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import com.jalsanor.gopro.R;
import com.google.common.reflect.b_2;
import com.calvetec.hohempro.activity.videoeditor.egl.EGLSurfaceView;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import callback.MomentPlayCallback;
import app.helpers.AppHelpers;
import app.video.editor.EditVideoState;
import app.video.editor.EncoderConfig;
import app.video.editor.EncoderSingleton;
import app.video.editor.EncoderThread;
import app.video.editor.VideoEncoderHolder;
import app.effect.ClipEffect;
import gl.filter.AbstractBlendFilter;
import gl.filter.BitmapFilter;
import gl.filter.FilterChain;
import gl.filter.FilterRegistry;
import gl.filter.GaussianBlurFilter;
import gl.filter.GlFilter;
import gl.filter.MixFilter;
import gl.filter.OffsetBlendFilter;
import gl.filter.PassthroughFilter;
import gl.filter.BlendFilter;
import gl.filter.ShaderVariantEight;
import gl.filter.ShaderVariantEleven;
import gl.filter.ShaderVariantFive;
import gl.filter.ShaderVariantFour;
import gl.filter.ShaderVariantNine;
import gl.filter.ShaderVariantOne;
import gl.filter.ShaderVariantSeven;
import gl.filter.ShaderVariantSix;
import gl.filter.ShaderVariantTen;
import gl.filter.ShaderVariantThree;
import gl.filter.ShaderVariantTwo;
import gl.filter.SurfaceInputFilter;
import gl.filter.ThreeScreenFilter;
import gl.filter.ThreeScreenVFilter;
import app.solnenix.ImageLoader;

/**
 * Start it once, after the view's surface exists. Every pass calls viewRef.get() without a null
 * check, so the referenced view must stay reachable while the thread runs. All GL work in this
 * class happens inside run() and drawFrame(), on this thread.
 */
public final class RenderThread extends Thread {
    public static final int NO_FLAG = 0;

    public final EGLSurfaceView surfaceView;
    /**
     * Null until run() has built the EGL objects. It is set back to null if the window surface
     * cannot be created, and again when the loop ends. drawFrame does nothing while it is null,
     * and setup hands this same object to the encoder holder and the renderer.
     */
    public ActionCallback eglCore = null;
    /**
     * Created by run() on this thread. drawFrame makes it current and swaps its eglSurface, using
     * the display of the core stored inside it.
     */
    public MomentPlayCallback windowSurface;
    /**
     * Created fresh at the start of run() and cleared at the end, so wake() is a no-op before the
     * thread starts and after it stops. In renderMode 0 the loop blocks on this object between
     * passes.
     */
    public Object lock = null;
    /**
     * Window size in pixels, read on every pass. On resize it is copied into the renderer's
     * scrollOffset and thumbHeightPx, which size the final viewport. The offscreen targets use the
     * renderer's own previewWidth and previewHeight instead.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Checked only at the top of each pass. run() resets it to false on entry, so a value set
     * before start() is lost. In renderMode 0 the loop stays blocked in wait, so it sees this flag
     * only after a following wake().
     */
    public boolean finished = false;
    /**
     * Consumed on the next pass where the view has a renderer; while the renderer is null the
     * request stays pending. Once handled, it rebuilds every filter object from scratch.
     */
    public boolean needsSetup = false;
    /**
     * Deferred the same way as needsSetup and handled after it in a pass. It also relies on setup
     * having run, because the resize block dereferences the filters setup creates.
     */
    public boolean needsResize = false;
    /**
     * False on entry to run(), so the first pass draws at once without waiting. It is set after
     * every drawFrame, so each later pass waits or sleeps first.
     */
    public boolean hasDrawn = false;
    /**
     * Dereferenced with get() on every pass and in drawFrame. It is set to null when the loop
     * ends, so drawFrame must not be called after that.
     */
    public WeakReference<EGLSurfaceView> viewRef;

    /**
     * Only stores the references. No EGL or GL state exists until run() executes on the new
     * thread.
     */
    public RenderThread(EGLSurfaceView surfaceView, WeakReference<EGLSurfaceView> weakReference) {
        super();
        this.surfaceView = surfaceView;
        this.viewRef = weakReference;
    }

    /**
     * Wakes a loop blocked in renderMode 0 so it runs one more pass. In renderMode 1 the loop
     * sleeps instead of waiting, so this has no effect there. As with any notifyAll, a call made
     * while the loop is not waiting is not remembered.
     */
    public final void wake() {
        Object obj = this.lock;
        if (obj != null) {
            synchronized (obj) {
                obj.notifyAll();
            }
        }
    }

    /**
     * Must run on this thread with the window surface current. It draws only when the view has a
     * renderer, the EGL core exists, bitmaps is non-empty and primaryInput is set. Steps: both
     * video inputs render into their own targets. One scene texture is chosen: a transition
     * between two clips, effect 17 over the last two clips, or the current clip alone. The overlay
     * is drawn and mixed with the scene. The result is drawn to the window at window size,
     * swapped, and passed to the encoder if one is configured.
     */
    public final void drawFrame() {
        // Both the renderer and the EGL core are needed. If either is missing, the whole frame is
        // skipped, including the listener callback at the end.
        if (viewRef.get().renderer != null && this.eglCore != null) {
            this.windowSurface.makeCurrent();
            DataQueue dataQueue = viewRef.get().renderer;
            MomentPlayCallback windowSurface = this.windowSurface;
            // The view's renderer must be a GlImageRenderer; any other DataQueue makes this cast
            // throw.
            GlImageRenderer viewRenderer = (GlImageRenderer) dataQueue;
            viewRenderer.getClass();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            ArrayList frameBitmaps = viewRenderer.bitmaps;
            // An entry of bitmaps is indexed by clip. A null entry means that clip's picture
            // comes from a video input rather than a bitmap.
            if (frameBitmaps != null && frameBitmaps.size() > 0) {
                windowSurface.makeCurrent();
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                // secondaryInput is read below before its own null check, so it must already exist
                // whenever primaryInput does; setup creates both together.
                SurfaceInputFilter frontGroup = viewRenderer.primaryInput;
                if (frontGroup != null) {
                    // Inputs that are not full width are drawn into a third of the view
                    if (!frontGroup.reversed && !viewRenderer.fullFrame) {
                        // Integer division truncates: a previewWidth of 1080 gives a 360-pixel
                        // viewport, and 1000 gives 333.
                        GLES20.glViewport(0, 0, viewRenderer.previewWidth / 3, viewRenderer.previewHeight);
                    } else {
                        GLES20.glViewport(0, 0, viewRenderer.previewWidth, viewRenderer.previewHeight);
                    }
                    SurfaceInputFilter front = viewRenderer.primaryInput;
                    if (front != null) {
                        // Draws the input's current video frame into its own target. Later steps
                        // only read the resulting frameTexture.
                        front.draw();
                    }
                    // The second input gets the same viewport rule, checked on its own reversed
                    // flag, which can differ from the first input's.
                    if (!viewRenderer.secondaryInput.reversed && !viewRenderer.fullFrame) {
                        GLES20.glViewport(0, 0, viewRenderer.previewWidth / 3, viewRenderer.previewHeight);
                    } else {
                        GLES20.glViewport(0, 0, viewRenderer.previewWidth, viewRenderer.previewHeight);
                    }
                    SurfaceInputFilter back = viewRenderer.secondaryInput;
                    if (back != null) {
                        back.draw();
                    }
                    // The chain is emptied on every frame, so filters queued into it on an earlier
                    // frame do not carry over.
                    FilterChain bitmapPass = viewRenderer.blurFilter;
                    bitmapPass.pendingFilters.clear();
                    bitmapPass.filters.clear();
                    bitmapPass.filterCount = 0;
                    // Every offscreen pass below renders at the preview size; the window size is
                    // used only for the last pass.
                    GLES20.glViewport(0, 0, viewRenderer.previewWidth, viewRenderer.previewHeight);
                    boolean[][] transitionFlags;
                    int currentIndex;
                    int sceneTexture;
                    // A transition blends clip selectedIndex - 1 into clip selectedIndex, so it
                    // needs selectedIndex > 0. pairFlags[selectedIndex - 1][0] tells whether
                    // the previous clip is a video, and [1] whether the current one is. Which
                    // video input holds which clip depends on primaryInput.selected. When it is false,
                    // primaryInput holds the current clip and secondaryInput the previous one. When it is
                    // true, the roles are reversed.
                    if (viewRenderer.animating && (transitionFlags = viewRenderer.pairFlags) != null && transitionFlags.length > 0 && (currentIndex = viewRenderer.selectedIndex) > 0) {
                        int previousIndex = currentIndex - 1;
                        boolean[] flags = transitionFlags[previousIndex];
                        boolean previousIsVideo = flags[0];
                        int toTexture;
                        int fromTexture;
                        // Both clips are videos, so each side of the transition comes from one
                        // input. For example, with selected true, toTexture comes from
                        // secondaryInput and fromTexture from primaryInput.
                        if (previousIsVideo && flags[1]) {
                            SurfaceInputFilter input = viewRenderer.primaryInput;
                            if (input.selected) {
                                SurfaceInputFilter other = viewRenderer.secondaryInput;
                                // Texture selection for a video input, used the same way in every
                                // branch below. A full-width input in wide mode gives
                                // drawOverlay(renderGroupB(input)); outside wide mode it gives its
                                // frameTexture as is. Any other input gives
                                // drawOverlay(frameTexture) in wide mode, and
                                // renderGroupA(input) otherwise.
                                toTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                                SurfaceInputFilter first = viewRenderer.primaryInput;
                                fromTexture = first.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(first)) : first.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(first.frameTexture) : viewRenderer.renderGroupA(first);
                            } else {
                                toTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                                SurfaceInputFilter other = viewRenderer.secondaryInput;
                                fromTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                            }
                        } else if (!previousIsVideo && flags[1]) {
                            SurfaceInputFilter input = viewRenderer.primaryInput;
                            if (!input.selected) {
                                toTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                            } else {
                                SurfaceInputFilter other = viewRenderer.secondaryInput;
                                toTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                            }
                            Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(viewRenderer.selectedIndex - 1);
                            Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(viewRenderer.selectedIndex - 1);
                            // When only one bitmap is drawn in a pass, it uses the
                            // frameWidth/frameHeight pair. A second bitmap in the same pass uses
                            // scratchWidth/scratchHeight, so the two results never share a target.
                            fromTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                        } else if (previousIsVideo && !flags[1]) {
                            SurfaceInputFilter input = viewRenderer.primaryInput;
                            if (input.selected) {
                                fromTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                            } else {
                                SurfaceInputFilter other = viewRenderer.secondaryInput;
                                fromTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                            }
                            Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(viewRenderer.selectedIndex);
                            Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(viewRenderer.selectedIndex);
                            toTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                        } else {
                            // previousIndex here holds the same value as selectedIndex - 1, used
                            // in the other branches.
                            Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(previousIndex);
                            Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(viewRenderer.selectedIndex - 1);
                            fromTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                            Bitmap nextBitmap = (Bitmap) viewRenderer.bitmaps.get(viewRenderer.selectedIndex);
                            Bitmap nextSecondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(viewRenderer.selectedIndex);
                            toTexture = viewRenderer.drawBitmap(nextBitmap, viewRenderer.scratchWidth, viewRenderer.scratchHeight);
                        }
                        // The transition is drawn between this call and b_2.Q(), with gridColumns
                        // and its paired texture gridRows passed in. gridRows is what the chain
                        // reads right after.
                        b_2.b(viewRenderer.gridColumns, viewRenderer.gridRows);
                        FilterRegistry filterRegistry = viewRenderer.filterRegistry;
                        // transitionClip must be non-null whenever animating is set with a
                        // selectedIndex above 0.
                        ClipEffect transitionEffect = viewRenderer.transitionClip;
                        filterRegistry.getClass();
                        AbstractBlendFilter transitionFilter;
                        // The registry field names do not follow the type numbers. Type 1 uses
                        // stageOneFilter, type 2 uses stageElevenFilter, and types 3 to 10 use
                        // stageTwoFilter to stageNineFilter in order. Every other value, such as 0
                        // or 11, falls to stageTenFilter. Which shader each slot holds is fixed in
                        // the setup block of run().
                        switch (transitionEffect.transitionType) {
                            case 1:
                                transitionFilter = filterRegistry.stageOneFilter;
                                break;
                            case 2:
                                transitionFilter = filterRegistry.stageElevenFilter;
                                break;
                            case 3:
                                transitionFilter = filterRegistry.stageTwoFilter;
                                break;
                            case 4:
                                transitionFilter = filterRegistry.stageThreeFilter;
                                break;
                            case 5:
                                transitionFilter = filterRegistry.stageFourFilter;
                                break;
                            case 6:
                                transitionFilter = filterRegistry.stageFiveFilter;
                                break;
                            case 7:
                                transitionFilter = filterRegistry.stageSixFilter;
                                break;
                            case 8:
                                transitionFilter = filterRegistry.stageSevenFilter;
                                break;
                            case 9:
                                transitionFilter = filterRegistry.stageEightFilter;
                                break;
                            case 10:
                                transitionFilter = filterRegistry.stageNineFilter;
                                break;
                            default:
                                transitionFilter = filterRegistry.stageTenFilter;
                                break;
                        }
                        // textureId gets the previous clip and textureId2 the current one,
                        // matching fromTexture and toTexture above.
                        transitionFilter.amount = viewRenderer.transitionProgress;
                        transitionFilter.textureId = fromTexture;
                        transitionFilter.textureId2 = toTexture;
                        transitionFilter.draw();
                        b_2.Q();
                        // gridRows is read into a local before enqueueFrame and then handed to the
                        // chain. The chain's output becomes the scene texture for the overlay mix.
                        int gridRows = viewRenderer.gridRows;
                        // On this path enqueueFrame runs after the transition draw. The
                        // single-clip path calls it before drawing, and the effect-17 path does
                        // not call it.
                        viewRenderer.enqueueFrame();
                        FilterChain chain = viewRenderer.blurFilter;
                        // gridRows is the texture paired with gridColumns, so the chain starts
                        // from the transition's output.
                        chain.textureId = gridRows;
                        chain.draw();
                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                    } else {
                        // This branch keys on pendingClip rather than transitionClip. It runs
                        // whenever the transition condition above fails, including while animating
                        // with a selectedIndex of 0.
                        ClipEffect currentEffect = viewRenderer.pendingClip;
                        // Effect 17 always blends the last two entries of bitmaps, whatever
                        // selectedIndex is. It needs at least two entries: with a single entry,
                        // get(size - 2) is get(-1) and throws.
                        if (currentEffect != null && currentEffect.effectType == 17) {
                            // For example, with five entries, lastIndex is 4 and secondLastIndex
                            // is 3, whatever selectedIndex is.
                            int size = viewRenderer.bitmaps.size();
                            ArrayList lastBitmaps = viewRenderer.bitmaps;
                            int lastIndex = size - 1;
                            int lastMissing;
                            // As elsewhere, a null entry marks a video clip. The 1 and 0 values
                            // here serve only as flags for choosing the branch below.
                            if (lastBitmaps.get(lastIndex) == null) {
                                lastMissing = 1;
                            } else {
                                lastMissing = 0;
                            }
                            ArrayList secondLastBitmaps = viewRenderer.bitmaps;
                            int secondLastIndex = size - 2;
                            int secondLastMissing;
                            if (secondLastBitmaps.get(secondLastIndex) == null) {
                                secondLastMissing = 1;
                            } else {
                                secondLastMissing = 0;
                            }
                            int secondTexture;
                            int inputTexture;
                            // secondTexture comes from the last clip and inputTexture from the one
                            // before it. When both are videos, selected decides which input holds
                            // which, as in the transition path.
                            if (secondLastMissing != 0 && lastMissing != 0) {
                                SurfaceInputFilter input = viewRenderer.primaryInput;
                                if (input.selected) {
                                    SurfaceInputFilter other = viewRenderer.secondaryInput;
                                    secondTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                                    SurfaceInputFilter first = viewRenderer.primaryInput;
                                    inputTexture = first.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(first)) : first.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(first.frameTexture) : viewRenderer.renderGroupA(first);
                                } else {
                                    secondTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                                    SurfaceInputFilter other = viewRenderer.secondaryInput;
                                    inputTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                                }
                            } else if (secondLastMissing == 0 && lastMissing != 0) {
                                SurfaceInputFilter input = viewRenderer.primaryInput;
                                if (input.selected) {
                                    SurfaceInputFilter other = viewRenderer.secondaryInput;
                                    secondTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                                } else {
                                    secondTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                                }
                                Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(secondLastIndex);
                                Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(secondLastIndex);
                                inputTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                            } else if (secondLastMissing != 0 && lastMissing == 0) {
                                SurfaceInputFilter input = viewRenderer.primaryInput;
                                if (input.selected) {
                                    inputTexture = input.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(input)) : input.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(input.frameTexture) : viewRenderer.renderGroupA(input);
                                } else {
                                    SurfaceInputFilter other = viewRenderer.secondaryInput;
                                    inputTexture = other.reversed ? viewRenderer.fullFrame ? viewRenderer.drawOverlay(viewRenderer.renderGroupB(other)) : other.frameTexture : viewRenderer.fullFrame ? viewRenderer.drawOverlay(other.frameTexture) : viewRenderer.renderGroupA(other);
                                }
                                Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(lastIndex);
                                Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(lastIndex);
                                secondTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                            } else {
                                Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(lastIndex);
                                Bitmap secondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(lastIndex);
                                secondTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                                Bitmap otherBitmap = (Bitmap) viewRenderer.bitmaps.get(secondLastIndex);
                                Bitmap otherSecondaryBitmap = (Bitmap) viewRenderer.transformedBitmaps.get(secondLastIndex);
                                inputTexture = viewRenderer.drawBitmap(otherBitmap, viewRenderer.scratchWidth, viewRenderer.scratchHeight);
                            }
                            // Same pattern as the transition path: the effect renders with the
                            // gridColumns/gridRows pair, and the chain then reads gridRows.
                            b_2.b(viewRenderer.gridColumns, viewRenderer.gridRows);
                            // The blend filter is obtained from imageLoader for pendingClip. Every
                            // source imageLoader holds is created in the setup block of run().
                            AbstractBlendFilter effectFilter = viewRenderer.imageLoader.resolve(viewRenderer.pendingClip);
                            effectFilter.amount = viewRenderer.transitionProgress;
                            effectFilter.textureId = inputTexture;
                            // textureId gets the second-last clip and textureId2 the last, in the
                            // same roles as in the transition path.
                            effectFilter.textureId2 = secondTexture;
                            effectFilter.draw();
                            b_2.Q();
                            int gridRows = viewRenderer.gridRows;
                            FilterChain chain = viewRenderer.blurFilter;
                            chain.textureId = gridRows;
                            chain.draw();
                            // On both the transition path and the effect path, the scene texture
                            // is the chain's output.
                            sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                        } else {
                            // On this path enqueueFrame runs before the scene is drawn.
                            viewRenderer.enqueueFrame();
                            // swapFinished swaps which video input fromPrimary selects. Swapped
                            // with fromPrimary uses primaryInput, otherwise secondaryInput. Not
                            // swapped with fromPrimary uses secondaryInput, otherwise primaryInput. A
                            // non-null bitmap for selectedIndex takes precedence over both.
                            if (viewRenderer.swapFinished) {
                                // A still image for the current clip is stored on the renderer and
                                // on scaleFilter, then drawn into the frameWidth/frameHeight
                                // target. It runs through the chain only when clipChanged is set.
                                if (viewRenderer.bitmaps.get(viewRenderer.selectedIndex) != null) {
                                    Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(viewRenderer.selectedIndex);
                                    viewRenderer.bitmap = bitmap;
                                    viewRenderer.scaleFilter.bitmap = bitmap;
                                    sceneTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                                    if (viewRenderer.clipChanged) {
                                        FilterChain chain = viewRenderer.blurFilter;
                                        chain.textureId = sceneTexture;
                                        chain.draw();
                                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                    }
                                    Objects.toString(viewRenderer.bitmap);
                                } else if (viewRenderer.fromPrimary) {
                                    // Example: swapFinished true, fromPrimary true, no bitmap,
                                    // input not reversed and fullFrame false.
                                    // renderGroupA(primaryInput) becomes the scene, and it goes
                                    // through the chain only if clipChanged is set.
                                    SurfaceInputFilter input = viewRenderer.primaryInput;
                                    // A full-width input outside wide mode always runs through the
                                    // chain, whether or not clipChanged is set. Wide-mode results
                                    // never do.
                                    if (input.reversed) {
                                        // In wide mode the input runs through renderGroupB and
                                        // then drawOverlay. Outside wide mode its raw frameTexture
                                        // goes straight into the chain.
                                        if (viewRenderer.fullFrame) {
                                            sceneTexture = viewRenderer.drawOverlay(viewRenderer.renderGroupB(input));
                                        } else {
                                            FilterChain chain = viewRenderer.blurFilter;
                                            chain.textureId = input.frameTexture;
                                            chain.draw();
                                            sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                        }
                                    } else if (viewRenderer.fullFrame) {
                                        sceneTexture = viewRenderer.drawOverlay(input.frameTexture);
                                    } else {
                                        // The renderGroupA output reaches the chain only when
                                        // clipChanged is set; otherwise it is used as the scene as
                                        // is.
                                        sceneTexture = viewRenderer.renderGroupA(input);
                                        if (viewRenderer.clipChanged) {
                                            FilterChain chain = viewRenderer.blurFilter;
                                            chain.textureId = sceneTexture;
                                            chain.draw();
                                            sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                        }
                                    }
                                } else {
                                    SurfaceInputFilter input = viewRenderer.secondaryInput;
                                    if (input.reversed) {
                                        if (viewRenderer.fullFrame) {
                                            sceneTexture = viewRenderer.drawOverlay(viewRenderer.renderGroupB(input));
                                        } else {
                                            FilterChain chain = viewRenderer.blurFilter;
                                            chain.textureId = input.frameTexture;
                                            chain.draw();
                                            sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                        }
                                    } else if (viewRenderer.fullFrame) {
                                        sceneTexture = viewRenderer.drawOverlay(input.frameTexture);
                                    } else {
                                        sceneTexture = viewRenderer.renderGroupA(input);
                                        if (viewRenderer.clipChanged) {
                                            FilterChain chain = viewRenderer.blurFilter;
                                            chain.textureId = sceneTexture;
                                            chain.draw();
                                            sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                        }
                                    }
                                }
                            } else if (viewRenderer.bitmaps.get(viewRenderer.selectedIndex) != null) {
                                Bitmap bitmap = (Bitmap) viewRenderer.bitmaps.get(viewRenderer.selectedIndex);
                                viewRenderer.bitmap = bitmap;
                                viewRenderer.scaleFilter.bitmap = bitmap;
                                sceneTexture = viewRenderer.drawBitmap(bitmap, viewRenderer.frameWidth, viewRenderer.frameHeight);
                                if (viewRenderer.clipChanged) {
                                    FilterChain chain = viewRenderer.blurFilter;
                                    chain.textureId = sceneTexture;
                                    chain.draw();
                                    sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                }
                                Objects.toString(viewRenderer.bitmap);
                            } else if (viewRenderer.fromPrimary) {
                                SurfaceInputFilter input = viewRenderer.secondaryInput;
                                if (input.reversed) {
                                    if (viewRenderer.fullFrame) {
                                        sceneTexture = viewRenderer.drawOverlay(viewRenderer.renderGroupB(input));
                                    } else {
                                        FilterChain chain = viewRenderer.blurFilter;
                                        chain.textureId = input.frameTexture;
                                        chain.draw();
                                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                    }
                                } else if (viewRenderer.fullFrame) {
                                    sceneTexture = viewRenderer.drawOverlay(input.frameTexture);
                                } else {
                                    sceneTexture = viewRenderer.renderGroupA(input);
                                    if (viewRenderer.clipChanged) {
                                        FilterChain chain = viewRenderer.blurFilter;
                                        chain.textureId = sceneTexture;
                                        chain.draw();
                                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                    }
                                }
                            } else {
                                SurfaceInputFilter input = viewRenderer.primaryInput;
                                if (input.reversed) {
                                    if (viewRenderer.fullFrame) {
                                        sceneTexture = viewRenderer.drawOverlay(viewRenderer.renderGroupB(input));
                                    } else {
                                        FilterChain chain = viewRenderer.blurFilter;
                                        chain.textureId = input.frameTexture;
                                        chain.draw();
                                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                    }
                                } else if (viewRenderer.fullFrame) {
                                    sceneTexture = viewRenderer.drawOverlay(input.frameTexture);
                                } else {
                                    sceneTexture = viewRenderer.renderGroupA(input);
                                    if (viewRenderer.clipChanged) {
                                        FilterChain chain = viewRenderer.blurFilter;
                                        chain.textureId = sceneTexture;
                                        chain.draw();
                                        sceneTexture = viewRenderer.blurFilter.getOutputTexture();
                                    }
                                }
                            }
                        }
                    }
                    // This viewport must match the size overlayGroup gets in the resize step,
                    // which is videoWidth × videoHeight.
                    GLES20.glViewport(0, 0, viewRenderer.videoWidth, viewRenderer.videoHeight);
                    // The overlay input renders into its own target. Its frameTexture is the
                    // second input of the mix below.
                    viewRenderer.overlayGroup.draw();
                    int overlayTexture = viewRenderer.overlayGroup.frameTexture;
                    GLES20.glViewport(0, 0, viewRenderer.previewWidth, viewRenderer.previewHeight);
                    // The mix is drawn between this call and b_2.Q(), with spacing and its paired
                    // texture padding passed in. padding is then read by the final pass and handed
                    // to the encoder.
                    b_2.b(viewRenderer.spacing, viewRenderer.padding);
                    MixFilter mixFilter = viewRenderer.blendFilter;
                    // sceneTexture goes in as textureId and the overlay as overTextureId. Java's
                    // definite-assignment rule requires every branch above to set sceneTexture
                    // before this point.
                    mixFilter.textureId = sceneTexture;
                    mixFilter.overTextureId = overlayTexture;
                    mixFilter.draw();
                    b_2.Q();
                    // This is the only pass sized to the window. scrollOffset and thumbHeightPx
                    // carry viewWidth and viewHeight from the last resize, while the texture drawn
                    // here was rendered at the preview size.
                    GLES20.glViewport(0, 0, viewRenderer.scrollOffset, viewRenderer.thumbHeightPx);
                    GlFilter fadePass = viewRenderer.fadeFilter;
                    // Draws the mixed result, padding, to the window surface that is current on
                    // this thread.
                    fadePass.textureId = viewRenderer.padding;
                    fadePass.draw();
                    // The surface and display both come from windowSurface, so the swap targets
                    // the same surface made current at the start.
                    EGLSurface eglSurface = (EGLSurface) windowSurface.eglSurface;
                    // Nothing is swapped when bitmaps is empty or primaryInput is null, so on
                    // those frames the window keeps its previous picture.
                    EGL14.eglSwapBuffers(((ActionCallback) windowSurface.eglCore).display, eglSurface);
                    // Encoder work happens only when encoderConfig is set. Two messages go to the
                    // encoder thread's handler: first what 1, then what 2 with padding's id as
                    // arg1. Each one is skipped when the thread or its handler is null.
                    if (viewRenderer.encoderConfig != null) {
                        // Hand the rendered frame over to the encoder thread
                        EditVideoState encoder = EncoderSingleton.state;
                        EncoderThread encoderThread = encoder.thread;
                        if (encoderThread != null) {
                            Handler handler = encoderThread.handler;
                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(1));
                            }
                        }
                        // frameTexture here is padding, the mixed output that the window has just
                        // shown.
                        EncoderConfig encoderConfig = viewRenderer.encoderConfig;
                        int frameTexture = viewRenderer.padding;
                        encoderConfig.getClass();
                        EncoderThread currentEncoderThread = encoder.thread;
                        if (currentEncoderThread != null) {
                            Handler handler = currentEncoderThread.handler;
                            if (handler != null) {
                                handler.sendMessage(handler.obtainMessage(2, frameTexture, 0));
                            }
                        }
                    }
                }
            }
            // Runs after every pass that had a renderer and an EGL core, including passes where
            // nothing was drawn or swapped.
            if (viewRenderer.listener != null) {
                System.currentTimeMillis();
                viewRenderer.listener.onFrameRendered();
            }
        }
    }

    @Override
    public final void run() {
        // The thread is built with no Runnable, so Thread.run() has nothing to do here; all the
        // work follows.
        super.run();
        // The loop flags and the wait lock are set up before anything else, so wake() takes effect
        // from here on.
        finished = false;
        hasDrawn = false;
        lock = new Object();
        ActionCallback eglCore = new ActionCallback();
        EGLDisplay display = eglCore.display = EGL14.EGL_NO_DISPLAY;
        eglCore.eglContext = EGL14.EGL_NO_CONTEXT;
        eglCore.eglConfig = null;
        if (display != EGL14.EGL_NO_DISPLAY) {
            Log.e("EGLCore", "EglCore: EGL already set up");
        } else {
            // EGL_NO_CONTEXT as the share context means the new context shares its textures and
            // programs with no other context.
            EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
            EGLDisplay defaultDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            eglCore.display = defaultDisplay;
            if (defaultDisplay == EGL14.EGL_NO_DISPLAY) {
                Log.e("EGLCore", "EglCore: unable to get EGL14 display");
            } else {
                // eglInitialize writes the major version into version[0] and the minor version
                // into version[1].
                int[] version = new int[2];
                if (!EGL14.eglInitialize(defaultDisplay, version, 0, version, 1)) {
                    eglCore.display = null;
                    Log.e("EGLCore", "EglCore: unable to initialize EGL14");
                } else {
                    if (eglCore.eglContext == EGL14.EGL_NO_CONTEXT) {
                        // RGBA 8888 config renderable with OpenGL ES 2
                        int[] configAttribs = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344, 0, 12344};
                        // Only one matching config is requested, and the first one returned is
                        // used.
                        EGLConfig[] configs = new EGLConfig[1];
                        int[] numConfigs = new int[1];
                        EGLConfig config;
                        if (!EGL14.eglChooseConfig(eglCore.display, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
                            Log.w("EGLCore", "unable to find RGB8888 / 2 EGLConfig");
                            config = null;
                        } else {
                            config = configs[0];
                        }
                        // Throwing here ends the thread before this.eglCore is assigned, so
                        // drawFrame never runs.
                        if (config == null) {
                            throw new RuntimeException("Unable to find a suitable EGLConfig");
                        }
                        // EGL_CONTEXT_CLIENT_VERSION 2
                        int[] contextAttribs = {12440, 2, 12344};
                        // Because no context is shared, the GL objects that setup makes belong to
                        // this context alone.
                        EGLContext context = EGL14.eglCreateContext(eglCore.display, config, sharedContext, contextAttribs, 0);
                        ActionCallback.checkEglError("eglCreateContext");
                        eglCore.eglConfig = config;
                        eglCore.eglContext = context;
                    }
                    int[] values = new int[1];
                    EGL14.eglQueryContext(eglCore.display, eglCore.eglContext, 12440, values, 0);
                }
            }
        }
        // From here on, drawFrame's null check on the core passes.
        this.eglCore = eglCore;
        Object obj = MomentPlayCallback.sharedLock;
        // The view's surface must be an android.view.Surface. A null value fails the instanceof
        // check and is reported as "invalid surface: null".
        Surface surface = viewRef.get().surface;
        MomentPlayCallback windowSurface = new MomentPlayCallback(20);
        windowSurface.eglSurface = EGL14.EGL_NO_SURFACE;
        windowSurface.eglCore = eglCore;
        EGLSurface eglSurface;
        try {
            if (!(surface instanceof Surface)) {
                String message = "invalid surface: " + surface;
                throw new RuntimeException(message);
            }
            int[] surfaceAttribs = {12344};
            // Uses the config chosen above, so the window surface and the context are created from
            // the same config.
            eglSurface = EGL14.eglCreateWindowSurface(eglCore.display, eglCore.eglConfig, surface, surfaceAttribs, 0);
            ActionCallback.checkEglError("eglCreateWindowSurface");
            if (eglSurface == null) {
                throw new RuntimeException("surface was null");
            }
        } catch (RuntimeException e) {
            this.eglCore = null;
            eglCore.release();
            throw e;
        }
        // The EGL surface and its Surface are stored together only after creation succeeds.
        windowSurface.eglSurface = eglSurface;
        windowSurface.surface = surface;
        this.windowSurface = windowSurface;
        // Made current once here, so the context is bound to this thread before the first setup,
        // resize or drawFrame.
        windowSurface.makeCurrent();

        while (!finished) {
            if (hasDrawn) {

                // renderMode 0 blocks until wake() calls notifyAll. renderMode 1 sleeps 16 ms, so
                // with 4 ms of drawing a pass takes about 20 ms, near 50 passes a second. Any
                // other value throws out of run.
                if (viewRef.get().renderMode == 0) {
                    synchronized (lock) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (viewRef.get().renderMode == 1) {
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    throw new RuntimeException("mRenderMode is wrong value");
                }
            }
            // Setup builds every filter and shader program while this thread's context is current,
            // since GL objects can only be created with a current context.
            if (needsSetup && viewRef.get().renderer != null) {
                needsSetup = false;
                DataQueue dataQueue = viewRef.get().renderer;
                ActionCallback handler = this.eglCore;
                GlImageRenderer viewRenderer = (GlImageRenderer) dataQueue;
                viewRenderer.getClass();
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                // The same EGL core object is handed to VideoEncoderHolder's instance and to the
                // renderer.
                VideoEncoderHolder.instance.eglCore = handler;
                viewRenderer.clickHandler = handler;
                // The loading bitmap is the initial content of both scaleFilter and panFilter, until
                // frame bitmaps replace it.
                Bitmap imageBitmap = BitmapFactory.decodeResource(viewRenderer.context.getResources(), R.drawable.ic_loading_01);
                // Both inputs are recreated on each setup, replacing any previous ones; their tags
                // tell them apart.
                viewRenderer.primaryInput = new SurfaceInputFilter(viewRenderer.context);
                viewRenderer.primaryInput.tag = "FilterVideo1";
                viewRenderer.secondaryInput = new SurfaceInputFilter(viewRenderer.context);
                viewRenderer.secondaryInput.tag = "FilterVideo2";
                ShaderVariantOne shaderVariantOne;
                // Every transition filter goes through the same steps: read its vertex and
                // fragment shader from raw resources, construct it, store it in its registry slot,
                // then call onInit while the context is current. The slot decides which
                // transitionType selects it in drawFrame.
                FilterRegistry filterRegistry = new FilterRegistry();
                viewRenderer.filterRegistry = filterRegistry;

                String DoorWayTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.doorway_tran_vertex),
                        DoorWayTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.doorway_tran_frg);
                shaderVariantOne = new ShaderVariantOne(viewRenderer.context, DoorWayTranVertext, DoorWayTranFrg, 1);
                // This slot serves every transitionType outside 1 to 10.
                filterRegistry.stageTenFilter = shaderVariantOne;
                shaderVariantOne.onInit();

                String CrossWarpTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.crosswarp_tran_vertex),
                        CrossWarpTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.crosswarp_tran_frg);
                ShaderVariantThree shaderVariantThree = new ShaderVariantThree(viewRenderer.context, CrossWarpTranVertext, CrossWarpTranFrg, 1);
                // Selected by transitionType 1.
                filterRegistry.stageOneFilter = shaderVariantThree;
                shaderVariantThree.onInit();

                String ScaleInTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.scalein_tran_vertex),
                        ScaleInTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.scalein_tran_frg);
                ShaderVariantFour shaderVariantFour = new ShaderVariantFour(viewRenderer.context, ScaleInTranVertext, ScaleInTranFrg, 1);
                // Selected by transitionType 2.
                filterRegistry.stageElevenFilter = shaderVariantFour;
                shaderVariantFour.onInit();

                String FadeInOutTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadeinout_tran_vertex),
                        FadeInOutTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadeinout_tran_frg);
                ShaderVariantFive shaderVariantFive = new ShaderVariantFive(viewRenderer.context, FadeInOutTranVertext, FadeInOutTranFrg, 1);
                // Selected by transitionType 3.
                filterRegistry.stageTwoFilter = shaderVariantFive;
                shaderVariantFive.onInit();

                String SwipeLeftTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.swipeleft_tran_vertex),
                        SwipeLeftTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.swipeleft_tran_frg);
                ShaderVariantSix shaderVariantSix = new ShaderVariantSix(viewRenderer.context, SwipeLeftTranVertext, SwipeLeftTranFrg, 1);
                // Selected by transitionType 4.
                filterRegistry.stageThreeFilter = shaderVariantSix;
                shaderVariantSix.onInit();

                String SwipeDownTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.swipedown_tran_vertex),
                        SwipeDownTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.swipedown_tran_frg);
                ShaderVariantSeven shaderVariantSeven = new ShaderVariantSeven(viewRenderer.context, SwipeDownTranVertext, SwipeDownTranFrg, 1);
                // Selected by transitionType 5.
                filterRegistry.stageFourFilter = shaderVariantSeven;
                shaderVariantSeven.onInit();

                String SwapTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.swap_tran_vertex),
                        SwapTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.swap_tran_frg);
                ShaderVariantEight shaderVariantEight = new ShaderVariantEight(viewRenderer.context, SwapTranVertext, SwapTranFrg, 1);
                // Selected by transitionType 6.
                filterRegistry.stageFiveFilter = shaderVariantEight;
                shaderVariantEight.onInit();

                String FadeGrayScaleTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadegrayscale_tran_vertex),
                        FadeGrayScaleTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadegrayscale_tran_frg);
                ShaderVariantNine shaderVariantNine = new ShaderVariantNine(viewRenderer.context, FadeGrayScaleTranVertext, FadeGrayScaleTranFrg, 1);
                // Selected by transitionType 7.
                filterRegistry.stageSixFilter = shaderVariantNine;
                shaderVariantNine.onInit();

                String ZoomBlurTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomblur_tran_vertex),
                        ZoomBlurTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomblur_tran_frg);
                ShaderVariantTen shaderVariantTen = new ShaderVariantTen(viewRenderer.context, ZoomBlurTranVertext, ZoomBlurTranFrg, 1);
                // Selected by transitionType 8.
                filterRegistry.stageSevenFilter = shaderVariantTen;
                shaderVariantTen.onInit();

                String MovementTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.movement_tran_vertex),
                        MovementTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.movement_tran_frg);
                ShaderVariantEleven shaderVariantEleven = new ShaderVariantEleven(viewRenderer.context, MovementTranVertext, MovementTranFrg, 1);
                // Selected by transitionType 9.
                filterRegistry.stageEightFilter = shaderVariantEleven;
                shaderVariantEleven.onInit();

                String TwirlTranVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.twirl_tran_vertex),
                        TwirlTranFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.twirl_tran_frg);
                ShaderVariantTwo shaderVariantTwo = new ShaderVariantTwo(viewRenderer.context, TwirlTranVertext, TwirlTranFrg, 1);
                // Selected by transitionType 10.
                filterRegistry.stageNineFilter = shaderVariantTwo;
                shaderVariantTwo.onInit();
                // The effect sources below go through the same read, construct, store and onInit
                // steps. They are stored in imageLoader, which drawFrame asks for the filter on
                // the effect-17 path.
                ImageLoader imageLoader = new ImageLoader();
                viewRenderer.imageLoader = imageLoader;

                String DefaultFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.default_filter_vertex),
                        DefaultFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.default_filter_frg);
                BlendFilter shaderBlendFilter = new BlendFilter(viewRenderer.context, DefaultFilterVertext, DefaultFilterFrg, 11);
                imageLoader.defaultSource = shaderBlendFilter;
                shaderBlendFilter.onInit();

                String FadeGrayScaleFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadegrayscale_filter_vertex),
                        FadeGrayScaleFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.fadegrayscale_fillter_frg);
                BlendFilter shaderBlendFilter2 = new BlendFilter(viewRenderer.context, FadeGrayScaleFilterVertext, FadeGrayScaleFilterFrg, 8);
                imageLoader.typeTwoSource = shaderBlendFilter2;
                shaderBlendFilter2.onInit();
                String MQLookupTableFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.mqlookuptable_filter_vertex),
                        MQLookupTableFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.mqlookuptable_filter_frg);
                BlendFilter shaderBlendFilter3 = new BlendFilter(viewRenderer.context, MQLookupTableFilterVertext, MQLookupTableFilterFrg, 9);
                imageLoader.typeEightSource = shaderBlendFilter3;
                shaderBlendFilter3.onInit();
                String ZoomInFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomin_filter_vertex),
                        ZoomInFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomin_filter_frg);
                BlendFilter shaderBlendFilter4 = new BlendFilter(viewRenderer.context, ZoomInFilterVertext, ZoomInFilterFrg, 10);
                imageLoader.typeNineSource = shaderBlendFilter4;
                shaderBlendFilter4.onInit();
                String SoulOutFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.soulout_filter_vertex),
                        SoulOutFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.soulout_filter_frg);
                BlendFilter shaderBlendFilter5 = new BlendFilter(viewRenderer.context, SoulOutFilterVertext, SoulOutFilterFrg, 0);
                imageLoader.typeTenSource = shaderBlendFilter5;
                shaderBlendFilter5.onInit();

                String ScaleAnimFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.scaleanim_filter_vertex),
                        ScaleAnimFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.scaleanim_filter_frg);
                BlendFilter shaderBlendFilter6 = new BlendFilter(viewRenderer.context, ScaleAnimFilterVertext, ScaleAnimFilterFrg, 1);
                imageLoader.typeTwelveSource = shaderBlendFilter6;
                shaderBlendFilter6.onInit();
                String FlashWhiteFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.flashwhite_filter_vertex),
                        FlashWhiteFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.flashwhite_filter_frg);
                BlendFilter shaderBlendFilter7 = new BlendFilter(viewRenderer.context, FlashWhiteFilterVertext, FlashWhiteFilterFrg, 2);
                imageLoader.typeThirteenSource = shaderBlendFilter7;
                shaderBlendFilter7.onInit();
                String BurrEffectFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.burreffect_filter_vertex),
                        BurrEffectFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.burreffect_filter_frg);
                BlendFilter shaderBlendFilter8 = new BlendFilter(viewRenderer.context, BurrEffectFilterVertext, BurrEffectFilterFrg, 3);
                imageLoader.typeFourteenSource = shaderBlendFilter8;
                shaderBlendFilter8.onInit();
                String BlackBorderFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.blackborder_filter_vertex),
                        BlackBorderFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.blackborder_filter_frg);
                BlendFilter shaderBlendFilter9 = new BlendFilter(viewRenderer.context, BlackBorderFilterVertext, BlackBorderFilterFrg, 4);
                imageLoader.typeFifteenSource = shaderBlendFilter9;
                shaderBlendFilter9.onInit();
                // Reads the same two shader resources as typeNineSource, but builds a separate
                // filter object with a different final constructor argument.
                String ZoomInFilterVertext2 = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomin_filter_vertex),
                        ZoomInFilterFrg2 = AppHelpers.readRawResource(viewRenderer.context, R.raw.zoomin_filter_frg);
                BlendFilter shaderBlendFilter10 = new BlendFilter(viewRenderer.context, ZoomInFilterVertext2, ZoomInFilterFrg2, 5);
                imageLoader.typeSixteenSource = shaderBlendFilter10;
                shaderBlendFilter10.onInit();
                String MagicCloneFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.magicclone_filter_vertex),
                        MagicCloneFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.magicclone_filter_frg);
                BlendFilter shaderBlendFilter11 = new BlendFilter(viewRenderer.context, MagicCloneFilterVertext, MagicCloneFilterFrg, 6);
                imageLoader.typeSeventeenSource = shaderBlendFilter11;
                shaderBlendFilter11.onInit();
                String ReflectionInWaterHalfFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.reflectioninwaterhalf_filter_vertex),
                        ReflectionInWaterHalfFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.reflectioninwaterhalf_filter_frg);
                // The only effect source built as an OffsetBlendFilter; its offsets are set before
                // onInit.
                OffsetBlendFilter offsetFilter = new OffsetBlendFilter(viewRenderer.context, ReflectionInWaterHalfFilterVertext, ReflectionInWaterHalfFilterFrg, 0);
                offsetFilter.offsetX = 778;
                offsetFilter.offsetY = 616;
                imageLoader.typeEighteenSource = offsetFilter;
                offsetFilter.onInit();
                String SoulComeInFilterVertext = AppHelpers.readRawResource(viewRenderer.context, R.raw.soulcomein_filter_vertex),
                        SoulComeInFilterFrg = AppHelpers.readRawResource(viewRenderer.context, R.raw.soulcomein_filter_frg);
                BlendFilter shaderBlendFilter12 = new BlendFilter(viewRenderer.context, SoulComeInFilterVertext, SoulComeInFilterFrg, 7);
                imageLoader.typeNineteenSource = shaderBlendFilter12;
                shaderBlendFilter12.onInit();
                // The overlay input is sized separately at resize, to videoWidth × videoHeight
                // rather than the preview size.
                viewRenderer.overlayGroup = new SurfaceInputFilter(viewRenderer.context);
                // Both bitmap filters start with the loading bitmap. drawFrame later replaces
                // scaleFilter.bitmap with the current clip's bitmap.
                viewRenderer.scaleFilter = new BitmapFilter(viewRenderer.context, imageBitmap);
                viewRenderer.panFilter = new BitmapFilter(viewRenderer.context, imageBitmap);
                viewRenderer.bloomFilter1 = new GaussianBlurFilter(viewRenderer.context);
                viewRenderer.bloomFilter3 = new GaussianBlurFilter(viewRenderer.context);
                viewRenderer.bloomFilter4 = new GaussianBlurFilter(viewRenderer.context);
                viewRenderer.bloomFilter2 = new GaussianBlurFilter(viewRenderer.context);
                viewRenderer.blendFilter = new MixFilter(viewRenderer.context);
                viewRenderer.fadeFilter = new PassthroughFilter(viewRenderer.context);
                viewRenderer.passthroughFilter = new PassthroughFilter(viewRenderer.context);
                // The chain starts with two pass textures and empty filter lists; drawFrame clears
                // both lists again on every frame.
                FilterChain filterChain = new FilterChain(viewRenderer.context);
                filterChain.passTextures = new int[2];
                filterChain.filters = new ArrayList<>();
                filterChain.pendingFilters = new ConcurrentLinkedQueue<>();
                viewRenderer.blurFilter = filterChain;
                viewRenderer.photoPassFilter = new ThreeScreenFilter(viewRenderer.context);
                viewRenderer.videoPassFilter = new ThreeScreenVFilter(viewRenderer.context);
                viewRenderer.blendFilter.getClass();
                viewRenderer.primaryInput.onInit();
                viewRenderer.secondaryInput.onInit();
                viewRenderer.overlayGroup.onInit();
                viewRenderer.scaleFilter.onInit();
                viewRenderer.panFilter.onInit();
                viewRenderer.bloomFilter1.onInit();
                viewRenderer.bloomFilter3.onInit();
                viewRenderer.bloomFilter4.onInit();
                viewRenderer.bloomFilter2.onInit();
                viewRenderer.blendFilter.onInit();
                viewRenderer.fadeFilter.onInit();
                viewRenderer.passthroughFilter.onInit();
                viewRenderer.blurFilter.getClass();
                viewRenderer.photoPassFilter.onInit();
                viewRenderer.videoPassFilter.onInit();
                // The listener hears onFrameAvailable once setup is complete, before any resize or
                // draw in this pass.
                DecoderListener aspectChangeListener = viewRenderer.listener;
                if (aspectChangeListener != null) {
                    aspectChangeListener.onFrameAvailable();
                }
            }
            // The size is read once per pass, before the resize check.
            int w = this.viewWidth, h = this.viewHeight;
            // Needs setup to have run. Each getClass() below throws NullPointerException if its
            // slot is still null, so a resize handled before any setup fails here.
            if (this.needsResize && viewRef.get().renderer != null) {
                this.needsResize = false;
                GlImageRenderer viewRenderer = (GlImageRenderer) viewRef.get().renderer;
                // The window size goes only into the final viewport. The offscreen targets below
                // are sized from the renderer's previewWidth and previewHeight.
                viewRenderer.scrollOffset = w;
                viewRenderer.thumbHeightPx = h;
                int previewWidth = viewRenderer.previewWidth;
                int viewHeight = viewRenderer.previewHeight;
                FilterRegistry filterRegistry = viewRenderer.filterRegistry;
                filterRegistry.stageTenFilter.getClass();
                filterRegistry.stageOneFilter.getClass();
                filterRegistry.stageElevenFilter.getClass();
                filterRegistry.stageTwoFilter.getClass();
                filterRegistry.stageThreeFilter.getClass();
                filterRegistry.stageFourFilter.getClass();
                filterRegistry.stageFiveFilter.getClass();
                filterRegistry.stageSixFilter.getClass();
                filterRegistry.stageSevenFilter.getClass();
                filterRegistry.stageEightFilter.getClass();
                filterRegistry.stageNineFilter.getClass();
                ImageLoader imageLoader = viewRenderer.imageLoader;
                imageLoader.defaultSource.getClass();
                imageLoader.typeTwoSource.getClass();
                imageLoader.typeEightSource.getClass();
                imageLoader.typeNineSource.getClass();
                imageLoader.typeTenSource.getClass();
                imageLoader.typeTwelveSource.getClass();
                imageLoader.typeThirteenSource.getClass();
                imageLoader.typeFourteenSource.getClass();
                imageLoader.typeFifteenSource.getClass();
                imageLoader.typeSixteenSource.getClass();
                imageLoader.typeSeventeenSource.getClass();
                imageLoader.typeEighteenSource.getClass();
                imageLoader.typeNineteenSource.getClass();
                // The two video inputs and the chain match the preview size used by drawFrame's
                // offscreen viewports. The overlay matches the videoWidth × videoHeight viewport
                // that drawFrame sets for it.
                viewRenderer.primaryInput.onSizeChanged(previewWidth, viewHeight);
                viewRenderer.secondaryInput.onSizeChanged(previewWidth, viewHeight);
                viewRenderer.overlayGroup.onSizeChanged(viewRenderer.videoWidth, viewRenderer.videoHeight);
                viewRenderer.scaleFilter.getClass();
                viewRenderer.panFilter.getClass();
                viewRenderer.bloomFilter1.width = previewWidth;
                viewRenderer.bloomFilter1.height = viewHeight;
                viewRenderer.bloomFilter3.width = previewWidth;
                viewRenderer.bloomFilter3.height = viewHeight;
                viewRenderer.bloomFilter4.width = previewWidth;
                viewRenderer.bloomFilter4.height = viewHeight;
                viewRenderer.bloomFilter2.width = previewWidth;
                viewRenderer.bloomFilter2.height = viewHeight;
                viewRenderer.fadeFilter.getClass();
                viewRenderer.passthroughFilter.getClass();
                viewRenderer.blurFilter.onSizeChanged(previewWidth, viewHeight);
                viewRenderer.bloomFilter2.blurRadius = 8;
                viewRenderer.bloomFilter2.offsetX = 0.0F;
                viewRenderer.bloomFilter2.offsetY = 1.0F;
                viewRenderer.bloomFilter1.blurRadius = 8;
                viewRenderer.bloomFilter1.offsetX = 1.0F;
                viewRenderer.bloomFilter1.offsetY = 0.0F;
                viewRenderer.bloomFilter3.blurRadius = 8;
                viewRenderer.bloomFilter3.offsetX = 0.0F;
                viewRenderer.bloomFilter3.offsetY = 1.0F;
                viewRenderer.bloomFilter4.blurRadius = 8;
                viewRenderer.bloomFilter4.offsetX = 1.0F;
                viewRenderer.bloomFilter4.offsetY = 0.0F;
                // A resize replaces the offscreen targets, so the ones of the last size are deleted first.
                GLES20.glDeleteFramebuffers(7, new int[]{viewRenderer.spacing, viewRenderer.frameWidth, viewRenderer.bitmapW,
                        viewRenderer.scratchWidth, viewRenderer.backWidth, viewRenderer.gridColumns, viewRenderer.taskMaxCount}, 0);
                // frameBuffers and textureIds are deleted and then refilled in place, so their
                // lengths never change across resizes.
                GLES20.glDeleteFramebuffers(viewRenderer.frameBuffers.length, viewRenderer.frameBuffers, 0);
                GLES20.glDeleteTextures(7, new int[]{viewRenderer.padding, viewRenderer.frameHeight, viewRenderer.bitmapH,
                        viewRenderer.scratchHeight, viewRenderer.backHeight, viewRenderer.gridRows, viewRenderer.scrollY}, 0);
                GLES20.glDeleteTextures(viewRenderer.textureIds.length, viewRenderer.textureIds, 0);
                // The framebuffer fields deleted above are reassigned from b_2.h(), and their
                // paired texture fields from b_2.q with the preview size. These are the pairs
                // drawFrame uses: spacing with padding for the mix, frameWidth with frameHeight
                // and scratchWidth with scratchHeight for bitmaps, and gridColumns with gridRows
                // for transitions and effects.
                viewRenderer.spacing = b_2.h();
                viewRenderer.frameWidth = b_2.h();
                viewRenderer.bitmapW = b_2.h();
                viewRenderer.scratchWidth = b_2.h();
                viewRenderer.backWidth = b_2.h();
                viewRenderer.gridColumns = b_2.h();
                viewRenderer.taskMaxCount = b_2.h();

                for (int i = 0; i < viewRenderer.frameBuffers.length; ++i) {
                    viewRenderer.frameBuffers[i] = b_2.h();
                }
                viewRenderer.padding = b_2.q(previewWidth, viewHeight);
                viewRenderer.frameHeight = b_2.q(previewWidth, viewHeight);
                viewRenderer.bitmapH = b_2.q(previewWidth, viewHeight);
                viewRenderer.scratchHeight = b_2.q(previewWidth, viewHeight);
                viewRenderer.backHeight = b_2.q(previewWidth, viewHeight);
                viewRenderer.gridRows = b_2.q(previewWidth, viewHeight);
                viewRenderer.scrollY = b_2.q(previewWidth, viewHeight);

                for (int i = 0; i < viewRenderer.textureIds.length; ++i) {
                    viewRenderer.textureIds[i] = b_2.q(previewWidth, viewHeight);
                }
                // onStart is reported after every resize, once the new targets are assigned.
                DecoderListener aspectChangeListener = viewRenderer.listener;
                if (aspectChangeListener != null) {
                    aspectChangeListener.onStart();
                }
            }
            // drawFrame runs on every pass, after any setup or resize in that pass, so it sees the
            // targets for the latest handled size.
            this.drawFrame();
            this.hasDrawn = true;
            surfaceView.getClass();
        }
        // Reached only after finished is set. The core is released, and lock and viewRef are
        // cleared, so from then on wake() does nothing and drawFrame must not be called.
        ActionCallback eglCoreInbuild = this.eglCore;
        if (eglCoreInbuild != null) {
            eglCoreInbuild.release();
            this.eglCore = null;
            this.lock = null;
            viewRef = null;
        }
    }
}
