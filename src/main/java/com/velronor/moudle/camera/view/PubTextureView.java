/*
 * A rounded-corner container that inflates layout_pub_texture into itself and registers as a
 * MediaPlayer buffering, completion and prepared listener. Each constructor inflates the layout
 * and then runs initUtils, and onDraw clips the canvas to a rounded rectangle the size of the
 * view.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;

public class PubTextureView extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    public PubTextureView(Context context) {
        super(context);
        // Inflation comes before initUtils because initUtils looks up R.id.relayout among the
        // inflated children; the other two constructors keep the same order.
        LayoutInflater.from(context).inflate(R.layout.layout_pub_texture, this);
        // 初始化工具类
        initUtils(context);

    }

    public PubTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pub_texture, this);
        // 初始化工具类
        initUtils(context);
    }

    public PubTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_pub_texture, this);
        // 初始化工具类
        initUtils(context);

    }

    @Override
    public final void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mp) {
        PlatformAdapter.getInstance().getClass();
        throw null;
    }

    @Override
    public final void onPrepared(android.media.MediaPlayer mp) {
        PlatformAdapter.getInstance().getClass();
        throw null;
    }
    public final void initUtils(Context context) {
        UiAudioHelper.getInstance().getClass();
        UiAudioHelper.getScreenHeight(context);
        UiAudioHelper.getInstance().getClass();
        UiAudioHelper.getScreenWidthWithNotch(context);

        RelativeLayout relayout = findViewById(R.id.relayout);
    }

    public void setSurfaceTexture(SurfaceTexture surface) {
        PlatformAdapter sInstance = PlatformAdapter.getInstance();
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The clip is set after super.onDraw, so it limits only what is drawn on this canvas
        // afterwards, not what super.onDraw has already drawn.
        super.onDraw(canvas);
        // 圆角裁剪
        Path path = new Path();
        // The path is rebuilt on every draw from the current width and height, so the 15-pixel
        // corner radius follows any resize.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), 15, 15, Path.Direction.CCW);
        // From API 28 on, clipPath with an op other than INTERSECT or DIFFERENCE throws, so only
        // the one-argument form is used there. Older versions pass INTERSECT explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
    }
}
