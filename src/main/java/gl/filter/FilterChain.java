/*
 * Runs a list of filters one after another, alternating between passTextures[0] and
 * passTextures[1] so that each pass reads the previous result. The chain's own textureId feeds the
 * first filter, and getOutputTexture exposes the last one written. Filters wait in pendingFilters
 * and are initialised, sized and attached only from onSizeChanged or draw, so their GL setup
 * happens on the rendering thread. The chain builds no program of its own, since it replaces draw
 * entirely.
 */
package gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.google.common.reflect.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FilterChain extends GlFilter {
    public ArrayList filters;
    public int filterCount;
    public int width;
    public int height;
    public int[] passTextures;
    public int framebuffer;
    public int passIndex;
    public ConcurrentLinkedQueue pendingFilters;

    public FilterChain(Context context) {
        super(context);
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;

        // Queued filters are attached only after the new size is stored, so they are sized to it.
        attachPending();
        if (this.framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{this.framebuffer}, 0);
        }
        GLES20.glDeleteTextures(this.passTextures.length, this.passTextures, 0);
        this.framebuffer = b_2.h();
        int i = 0;

        for (int length = this.passTextures.length; i < length; i++) {
            this.passTextures[i] = b_2.q(this.width, this.height);
        }

    }

    @Override
    public final void draw() {
        attachPending();
        this.passIndex = 0;

        if (this.filterCount > 0) {
            int i = 0;
            // Each pass renders into one of two textures and reads the other one
            for (Iterator iterator = this.filters.iterator(); iterator.hasNext(); i++) {
                GlFilter filter;
                filter = (GlFilter) iterator.next();

                b_2.b(this.framebuffer, this.passTextures[(i % 2)]);
                GLES20.glViewport(0, 0, this.width, this.height);

                if (i == 0)
                    filter.textureId = this.textureId;
                else
                    filter.textureId = this.passTextures[((i - 1) % 2)];
                filter.draw();
                b_2.Q();
                this.passIndex += 1;
            }
        }
    }

    public final int getOutputTexture() {
        // With no filters the input passes straight through. Otherwise passIndex counts the passes
        // of the last draw: with three filters the passes write T0, T1, T0, and (3 - 1) % 2 picks
        // passTextures[0].
        if (this.filterCount == 0) return this.textureId;
        return this.passTextures[((this.passIndex - 1) % 2)];
    }

    public final void attachPending() {
        GlFilter filter;
        // Drains the concurrent queue until poll returns null, giving each filter its init and the
        // current size before it joins the list.
        do {
            filter = (GlFilter) this.pendingFilters.poll();
            if (filter == null) break;
            filter.onInit();
            filter.onSizeChanged(this.width, this.height);
            this.filters.add(filter);
            this.filterCount += 1;
        } while (true);
    }

    @Override
    public final void initTag() {
        this.tag = FilterChain.class.getSimpleName();
    }

    @Override
    public final String getTag() {
        return this.tag;
    }
}
