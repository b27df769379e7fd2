/*
 * Plays a local video file on a looping MediaPlayer, with a MySurfaceView inflated from its layout
 * as the display. setUrl replaces any earlier player with a new one, sets the file and display,
 * and starts asynchronous preparation with prepared, completion and error listeners attached. If
 * setup fails, the new player is released and the field is left null.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import logging.PlatformAdapter;

import java.io.File;

public class PatternSurfaceView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The surface taken from the inflated layout; every player created in setUrl uses its holder
     * as the display.
     */
    public  final MySurfaceView surfaceView;
    /**
     * At most one player is held at a time; each setUrl call that gets past the file check
     * replaces it.
     */
    public MediaPlayer mediaPlayer;

    public PatternSurfaceView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_patter_surface, this);
        surfaceView = layout.findViewById(R.id.surfaceView);
    }

    public PatternSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_patter_surface, this);
        surfaceView = layout.findViewById(R.id.surfaceView);
    }

    public PatternSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_patter_surface, this);
        surfaceView = layout.findViewById(R.id.surfaceView);
    }

    public void setUrl(String path){
        File file = new File(path);
        // If the file is missing, the method returns before touching the player, so whatever was
        // playing keeps playing.
        if (!file.exists()) {
            PlatformAdapter.getInstance();
            return;
        }

            try {
                    //创建MediaPlayer对象
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                //设置音频文件的类型 这里用了AudioManager.STREAM_MUSIC
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //设置要播放的音频文件的位置,path 可以用本地路径
                mediaPlayer.setDataSource(file.getAbsolutePath());
                //设置 MediaPlayer 播放的目标 是SurfaceView
                mediaPlayer.setDisplay(surfaceView.getHolder());
                mediaPlayer.setLooping(true);//设置循环播放
                PlatformAdapter.getInstance();
                // Preparation runs in the background; the player is not ready to start until the
                // prepared listener is called.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 0) );//设置播放监听事件
                mediaPlayer.setOnCompletionListener(new LoopPlaybackListener());
                mediaPlayer.setOnErrorListener(new VideoErrorListener(this, 0) );//设置播放监听事件

            } catch (Exception e) {
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }}

}
