/*
 * Clips the view's drawing to a rounded rectangle with corner radius 15 and measures itself to
 * exactly the sizes given in the measure specs. The SurfaceHolder.Callback methods have empty
 * bodies, and this class does not register itself with its holder.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import logging.PlatformAdapter;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Height taken from the most recent height spec; it is updated on each onMeasure call.
     */
    public  int measuredHeight;



    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 进行 自定义，通过Path进行裁剪,画布，也就是*/

    @Override
    public final void draw(Canvas canvas) {
        PlatformAdapter.getInstance();

        // The rounded-rectangle path is rebuilt from the current width and height on every draw,
        // so it follows size changes.
        Path path = new Path();
        // addRoundRect(), 为当前Path对象添加一个圆角矩形，圆角半径为15。
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 15, 15, Path.Direction.CCW);
        //如果 SDK >= 28 ,进行特定处理
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            canvas.clipPath(path);
        }else{
            //如果 SDK <28 进行特定处理
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        // The superclass draws only after the clip is set, so everything it draws stays inside the
        // rounded shape.
        super.draw(canvas);

    }

    /**
     *  重写该方法，可以根据需要重新测量SurfaceView的高度*/
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by the superclass is replaced right away by the raw spec sizes, whatever
        // the mode; with an UNSPECIFIED spec that size can be 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获得宽度MODE
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获得宽度的值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获得高度MODE
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获得高度的值
         measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, measuredHeight);
    }

    /**
     * Nothing happens on surface creation, change or destruction.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

    }
}
