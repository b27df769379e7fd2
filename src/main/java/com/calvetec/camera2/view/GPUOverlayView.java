/*
 * A translucent SurfaceView placed above other window content, which registers itself as its own
 * holder callback. Each surfaceCreated starts a new HandlerThread with a Handler on its looper,
 * and surfaceDestroyed clears that handler's queue and quits the thread, with both steps holding
 * lock. The green stroke Paint is prepared in initView.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GPUOverlayView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder holder;
    public final Object lock = new Object();
    public HandlerThread renderThread;
    public Handler renderHandler;
    public Paint paint;

    public GPUOverlayView(Context context) {
        super(context);
        initView();
    }

    public GPUOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GPUOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the callback, the transparent format and the paint are set
     * before any surface exists.
     */
    public final void initView() {
        holder = getHolder();
        holder.addCallback(this);
        // The translucent format lets the content behind show through, and z-order on top puts
        // this surface above the window and any other surfaces.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);


        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
    }


    @Override
    public final void surfaceCreated( SurfaceHolder holder) {
        synchronized (lock) {
            renderThread = new HandlerThread("GPUOverlayView");
            renderThread.start();
            renderHandler = new Handler(renderThread.getLooper());
        }
    }

    @Override
    public final void surfaceChanged( SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed( SurfaceHolder holder) {
        synchronized (lock) {
            if (renderHandler != null) {
                // Passing null removes every pending callback and message, so no queued task runs
                // after the surface is gone.
                renderHandler.removeCallbacksAndMessages(null);
            }
            if (renderThread != null) {
                renderThread.quitSafely();
                renderThread = null;
            }
        }
    }

}
