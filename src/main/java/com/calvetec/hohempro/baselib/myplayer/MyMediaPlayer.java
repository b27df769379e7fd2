package com.calvetec.hohempro.baselib.myplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import app.callback.PlayerLayoutHolder;
import app.playback.PlaybackListener;
import cj.FormatChangeListener;

/**
 * Surface a video is played on. It keeps the video's aspect ratio: videoWidth and videoHeight are
 * set when the decoder reports the size, then requestLayout() measures again.
 */
public class MyMediaPlayer extends SurfaceView {
    public int videoWidth;
    public int videoHeight;
    public PlaybackListener listener;
    public Object mediaCallback;
    public PlayerLayoutHolder viewListener;
    public FormatChangeListener formatListener;

    public MyMediaPlayer(Context context) {
        super(context);
    }

    public MyMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
