/*
 * Renders photo and video groups through OpenGL filter chains into a small ring of frame buffers
 * and returns the texture ids of the results. setBitmaps installs bitmaps under lock and rebuilds
 * the per-pair missing flags, and swapGroup alternates between the primary and secondary input
 * groups. renderGroupA and renderGroupB blur a group's frame twice and combine it with the
 * original through the three-screen filters, while drawBitmap draws one bitmap, with extra steps
 * for portrait images. enqueueFrame queues the pending clip's mix filter once per tag, and the
 * static defaultScale carries the mix strength between calls.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.google.common.reflect.b_2;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.effect.ClipEffect;
import app.solnenix.ImageLoader;
import app.video.editor.EncoderConfig;
import gl.filter.BitmapFilter;
import gl.filter.FilterChain;
import gl.filter.FilterRegistry;
import gl.filter.GaussianBlurFilter;
import gl.filter.GlFilter;
import gl.filter.MixFilter;
import gl.filter.AbstractBlendFilter;
import gl.filter.OffsetBlendFilter;
import gl.filter.PassthroughFilter;
import gl.filter.SurfaceInputFilter;
import gl.filter.ThreeScreenFilter;
import gl.filter.ThreeScreenVFilter;

public final class GlImageRenderer implements DataQueue {
    /**
     * Shared by every instance; enqueueFrame reads it for filters under real-time control and
     * resets it to 0 for all others.
     */
    public static float defaultScale;
    public int passZoom;
    public int horizontalZoom;
    public int bitmapW;
    public int bitmapH;
    public int backWidth;
    public int backHeight;
    public int taskMaxCount;
    public int scrollY;
    public int screenHeight;
    public int originalClip;
    public int frameAdvance;
    public int index;
    /**
     * frameBuffers and textureIds are parallel arrays that index cycles through, so they must have
     * the same length.
     */
    public int[] frameBuffers;
    public int[] textureIds;
    public EncoderConfig encoderConfig;
    public ArrayList bitmaps;
    public ArrayList transformedBitmaps;
    public Bitmap bitmap;
    public int swapInterval;
    public int captureWidth;
    public boolean isInitialized;
    public float currentMin;
    public boolean needsRedraw;
    public boolean isRendering;
    public int resumeStage;
    public boolean fromPrimary;
    public int maxScrollDistance;
    public boolean swapFinished;
    public Context context;
    public SurfaceInputFilter currentInput;
    public ClipEffect currentClip;
    public DecoderListener listener;
    public ClipEffect pendingClip;
    public Object lock;
    public ActionCallback clickHandler;
    public int pinchStartX;
    public int pinchStartY;
    public SurfaceInputFilter primaryInput;
    public SurfaceInputFilter secondaryInput;
    public SurfaceInputFilter tertiaryInput;
    public boolean[][] pairFlags;
    public PassthroughFilter passthroughFilter;
    /** Mixes the scene with the overlay video. */
    public MixFilter blendFilter;
    /** Final pass onto the window. */
    public PassthroughFilter fadeFilter;
    public int screenWidth;
    public FilterChain blurFilter;
    public BitmapFilter scaleFilter;
    public int remainingPositions;
    public BitmapFilter panFilter;
    public GaussianBlurFilter bloomFilter1;
    public GaussianBlurFilter bloomFilter2;
    public GaussianBlurFilter bloomFilter3;
    public GaussianBlurFilter bloomFilter4;
    public ThreeScreenFilter photoPassFilter;
    public ThreeScreenVFilter videoPassFilter;
    public FilterRegistry filterRegistry;
    public ImageLoader imageLoader;
    /** Size of the offscreen passes (1920 x 1080); the final output is outputWidth x outputHeight. */
    public int previewWidth;
    public int previewHeight;
    public int outputWidth;
    public int outputHeight;
    /** Size of the GL view on screen. */
    public int surfaceWidth;
    public int surfaceHeight;
    /** Size of the template video. */
    public int videoWidth;
    public int videoHeight;
    /** The template fills the whole frame (portrait templates) rather than the middle third. */
    public boolean fullFrame;
    public boolean scrollable;
    /** Forces the 1920 x 1520 output whatever the clip size. */
    public boolean keepAspect;
    public int textureId;
    public boolean surfaceReady;
    public boolean recording;
    public boolean paused;
    public boolean firstFrame = true;
    public boolean released;
    /** Window size of the final pass, set by RenderThread on a resize. */
    public int scrollOffset;
    public int thumbHeightPx;
    /** Input of the template's background video. */
    public SurfaceInputFilter overlayGroup;
    /** Clip shown now, a transition running into it and how far it has got (0..1). */
    public int selectedIndex;
    public boolean animating;
    public boolean clipChanged;
    public ClipEffect transitionClip;
    public float transitionProgress;
    /**
     * Framebuffer / texture pairs made by RenderThread on a resize: the mix output (also the
     * encoder's frame), two bitmap targets and the transition output.
     */
    public int spacing;
    public int padding;
    public int frameWidth;
    public int frameHeight;
    public int scratchWidth;
    public int scratchHeight;
    public int gridColumns;
    public int gridRows;

    // Records for each neighbouring pair of bitmaps which of the two is missing
    public final void buildFlags() {
        // Rows start as {false,false}. The loop fills every row except the last, which keeps that
        // default, and an empty list gives an empty array.
        pairFlags = new boolean[this.bitmaps.size()][2];
        for (int index = 0; index < (this.bitmaps.size() - 1); index++) {
            var flag = this.bitmaps.get(index) == null;
            // For bitmaps [b0, null, b2], row 0 becomes {false,true} and row 1 becomes
            // {true,false}.
            this.pairFlags[index] = new boolean[]{flag, (this.bitmaps.get(index + 1) == null)};
        }
    }

    // Runs the texture through two blur passes and returns the resulting texture
    public final int drawTexture(int texture) {
        // Each pass sets a full-screen viewport, sets the filter's input texture and draws,
        // between the b_2.b and b_2.Q calls. The first pass reads the given texture, the second
        // reads from bitmapH, and backHeight is returned as the result.
        b_2.b(this.bitmapW, this.bitmapH);
        GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
        this.bloomFilter4.textureId = texture;
        this.bloomFilter4.draw();
        b_2.Q();
        b_2.b(this.backWidth, this.backHeight);
        GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
        this.bloomFilter3.textureId = this.bitmapH;
        this.bloomFilter3.draw();
        b_2.Q();
        return this.backHeight;
    }

    public final SurfaceInputFilter swapGroup(boolean reverse, boolean resetSelected) {
        // If primary is selected, it is deselected, secondary becomes selected, and primary is
        // returned with fromPrimary true. Otherwise primary becomes selected, and secondary is
        // deselected and returned. Either way the returned group is the one selected before the
        // call, and it takes reverse as its reversed flag.
        this.swapFinished = false;
        SurfaceInputFilter resultGroup = this.primaryInput;
        if (resultGroup.selected) {
            this.fromPrimary = true;
            resultGroup.selected = false;
            this.secondaryInput.selected = true;
            resultGroup.reversed = reverse;
        } else {
            this.fromPrimary = false;
            resultGroup.selected = true;
            resultGroup = this.secondaryInput;
            resultGroup.selected = false;
            resultGroup.reversed = reverse;
        }
        // With resetSelected false, the previous current group is hidden first; if it is the same
        // object as the result, the following assignment makes it visible again.
        if (resetSelected) {
            resultGroup.hidden = false;
        } else {
            SurfaceInputFilter otherGroup = this.currentInput;
            if (otherGroup != null) {
                otherGroup.hidden = true;
            }
            resultGroup.hidden = false;
        }
        // currentInput always ends up pointing at the returned group, which is left visible.
        this.currentInput = resultGroup;
        return resultGroup;
    }

    public final void recycleBitmaps(ArrayList bitmaps) {
        synchronized (this.lock) {
            try {
                // Only walks the list; the bitmaps themselves are left untouched
                for (Bitmap bmp : (ArrayList<Bitmap>) bitmaps) {
                }
            } catch (Exception e) {
            }
        }
    }

    public final void enqueueFrame() {
        // Nothing is queued when there is no pending clip or when the loader returns no filter for
        // it.
        if (this.pendingClip != null) {
            AbstractBlendFilter filter = this.imageLoader.resolve(this.pendingClip);
            if (filter != null) {

                // A filter that needs real-time control takes the shared strength; any other
                // filter resets that strength to zero for later calls.
                if (filter.isNeedRealTimeControl()) {
                    filter.strength = defaultScale;
                } else {
                    defaultScale = 0f;
                }
                if (filter instanceof OffsetBlendFilter) {
                    ((OffsetBlendFilter) filter).offsetX = this.pinchStartX;
                    ((OffsetBlendFilter) filter).offsetY = this.pinchStartY;
                }
                ConcurrentLinkedQueue pendingFilters = this.blurFilter.pendingFilters;
                // A filter whose tag matches one already in the queue is not added, so repeated
                // calls queue at most one filter per tag.
                for (Object pending : pendingFilters) {
                    if (((GlFilter) pending).getTag().equals(filter.tag)) {
                        return;
                    }
                }
                pendingFilters.add(filter);
            }
        }
    }

    public final void setBitmaps(ArrayList newBitmaps) {
        // The whole replacement happens under lock, so other holders of lock never see a
        // half-built list; recycleBitmaps takes the same lock again on the same thread, which
        // Java's reentrant monitors allow.
        synchronized (this.lock) {
            if (this.bitmaps != null) {
                recycleBitmaps(this.bitmaps);
                this.bitmaps.clear();
            }
            if (this.transformedBitmaps != null) {
                recycleBitmaps(this.transformedBitmaps);
                this.transformedBitmaps.clear();
            }
            this.bitmaps = new ArrayList();
            this.transformedBitmaps = new ArrayList();
            this.bitmaps.addAll(newBitmaps);
            int resizeWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(this.context);
            // transformedBitmaps keeps one entry per bitmap, with null where the bitmap is null,
            // so the two lists stay index-aligned.
            for (int i = 0; i < this.bitmaps.size(); i++) {
                Bitmap bmp = (Bitmap) this.bitmaps.get(i);
                if (bmp == null) {
                    this.transformedBitmaps.add(null);
                } else {
                    this.transformedBitmaps.add(bmp);
                }
            }

            // Flags are rebuilt last, after both lists hold the new content.
            buildFlags();
        }
    }

    public final int renderGroupA(SurfaceInputFilter group) {
        int resizeWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(this.context);
        // The screen width is split into thirds with integer division: at 1080 pixels h is 360,
        // which gives leftIndex 0.333 and rightIndex 0.667.
        int h = resizeWidth / 3;
        this.photoPassFilter.leftIndex = (float) h / resizeWidth;
        this.photoPassFilter.rightIndex = (float) (h * 2) / resizeWidth;
        // Two drawTexture passes produce the blurred texture, which the photo filter then combines
        // with the group's unblurred frame.
        int n = this.drawTexture(this.drawTexture(group.frameTexture));
        int n2 = this.index;
        // The ring index advances before drawing, so with two buffers successive calls use slots
        // 0, 1, 0, and the returned texture belongs to the slot just drawn into.
        this.index = (n2 + 1) % frameBuffers.length;
        b_2.b(frameBuffers[n2], textureIds[n2]);
        GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
        this.photoPassFilter.textureId = group.frameTexture;
        this.photoPassFilter.gaussTextureId = n;
        this.photoPassFilter.draw();
        b_2.Q();
        return textureIds[n2];
    }

    public final int renderGroupB(SurfaceInputFilter group) {
        int resizeWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(this.context);
        int h = resizeWidth / 3;
        this.videoPassFilter.leftIndex = (float) h / resizeWidth;
        this.videoPassFilter.rightIndex = (float) (h * 2) / resizeWidth;
        // Same steps as renderGroupA, but the blurred result goes to the video filter's
        // toTextureId.
        int n = this.drawTexture(this.drawTexture(group.frameTexture));
        int n2 = this.index;
        this.index = (n2 + 1) % frameBuffers.length;
        b_2.b(frameBuffers[n2], textureIds[n2]);
        GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
        this.videoPassFilter.textureId = group.frameTexture;
        this.videoPassFilter.toTextureId = n;
        this.videoPassFilter.draw();
        b_2.Q();
        return textureIds[n2];
    }

    public final int drawOverlay(int texture) {
        int fbIdx = this.index;
        // Shares the ring with the render methods, so each output slot is overwritten once the
        // ring wraps around.
        this.index = (++this.index % frameBuffers.length);
        b_2.b(frameBuffers[fbIdx], textureIds[fbIdx]);
        GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
        // Requires pendingClip to yield a filter; a null result would throw when its texture is
        // set.
        var filter = this.imageLoader.resolve(this.pendingClip);
        filter.textureId = texture;
        filter.draw();
        b_2.Q();
        return textureIds[fbIdx];
    }

    public final int drawBitmap(Bitmap bitmap, int frameBuffer, int textureId) {
        // A null bitmap draws nothing and returns 0.
        if (bitmap == null) return 0;
        // A portrait bitmap, narrower than it is tall, goes through the scaled three-screen path.
        // Any other bitmap is drawn at full screen size into the given buffer, and the given
        // textureId is returned unchanged.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            int resizeWidth = UiAudioHelper.getInstance().getScreenWidthWithNotch(this.context);
            int h = resizeWidth / 3;
            // At a screen width of 1080, h is 360, sw is 360 and h_divide is 540, so the bitmap is
            // scaled to 540 wide by previewHeight tall and the filter window runs from 0.333 to
            // 0.667.
            int sw = (resizeWidth - h) / 2;
            int h_divide = (h * 3) / 2;
            bitmap = Bitmap.createScaledBitmap(bitmap, h_divide, this.previewHeight, false);
            GLES20.glViewport(0, 0, bitmap.getWidth(), this.previewHeight);
            b_2.b(frameBuffer, textureId);
            this.scaleFilter.bitmap = bitmap;
            this.scaleFilter.draw();
            b_2.Q();
            int newTextureId = this.drawTexture(this.drawTexture(textureId));
            this.photoPassFilter.leftIndex = (float) sw / resizeWidth;
            this.photoPassFilter.rightIndex = (float) (sw + h) / resizeWidth;

            b_2.b(this.taskMaxCount, this.scrollY);
            this.photoPassFilter.textureId = textureId;
            this.photoPassFilter.gaussTextureId = newTextureId;
            this.photoPassFilter.draw();
            b_2.Q();
            // The portrait path returns the value held in scrollY rather than the texture passed
            // in.
            textureId = this.scrollY;
        } else {
            GLES20.glViewport(0, 0, this.previewWidth, this.previewHeight);
            b_2.b(frameBuffer, textureId);
            this.scaleFilter.bitmap = bitmap;
            this.scaleFilter.draw();
            b_2.Q();
        }
        return textureId;
    }
}
