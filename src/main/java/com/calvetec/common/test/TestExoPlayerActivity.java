package com.calvetec.common.test;

import app.callbacks.CallbackDispatcher;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Metadata;
import androidx.media3.ui.PlayerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.view.CustomBar;

import app.camera.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util2.c1_2;
import app.util2.e0_2;
import app.util2.e1_2;
import app.util2.j0_2;
import app.util2.k0_2;
import app.util2.k1;
import app.util2.l0_2;
import app.util2.m0_2;
import app.util2.n0_2;
import app.util2.o0_2;
import app.util2.v0_2;

import m2.o_2;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Test screen that plays the first .mp4 found in DCIM/ClipVideos. It implements n0_2 only so it
 * can be registered on the player; every callback below is empty.
 */
public class TestExoPlayerActivity extends AppCompatActivity implements n0_2 {

    public ExoPlayer player;//播放器

    public ArrayList<File> videoFiles;

    public static final int ZERO_INDEX = 0;//从第一个视频文件开始播放

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_exo_player);

        initControl();

        videoFiles = new ArrayList<>();

        //TODO 测试默认的视频文件夹路径
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/ClipVideos");
        //判断文件夹是否存在
        if (folder.exists() && folder.isDirectory()) {
            // listFiles returns null when the folder cannot be read or an I/O error occurs, so
            // that case is checked before the loop.
            File[] files = folder.listFiles();
            if (files != null) {
                //过滤出mp4视频文件
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The match is case-sensitive, so names ending in ".MP4" are skipped.
                    // listFiles gives no guaranteed order, so the "first" video is not necessarily
                    // the alphabetically first one.
                    if (file != null && file.getName().endsWith(".mp4")) {
                        file.getName();
                        synchronized (Logger2.class) {
                        }
                        videoFiles.add(file);
                    }
                }
            }
        }
        videoFiles.size();
        Logger2.flush();

        // The player must exist before it is handed to PlayerView and before any media is set on
        // it.
        player = new ExoPlayer.Builder(this).build(); // 初始化播放器
        player.addListener(this);//注册需要监听player的listener

        PlayerView playerView = findViewById(R.id.activity_tep_player_view);
        playerView.setPlayer(player);//关联视图组件PlayerView和播放器

        //若有视频文件，则从文件夹中第一个视频播放
        if (videoFiles.size() > 0) {
            // Only the file at ZERO_INDEX (0) is queued; the rest of the list is collected but not
            // played here.
            e0_2 mm = e0_2.o(videoFiles.get(ZERO_INDEX).getAbsolutePath());
            player.setMediaItem(mm);
            player.prepare();
        }
    }

    private void initControl() {
        CustomBar toolbar = findViewById(R.id.activity_tep_tb);
        toolbar.setOnLeftImageClickListener(new CallbackDispatcher(this, 29));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // player is null only if onCreate stopped before the player was built. W0 runs only while
        // the player is playing; release always runs after that.
        ExoPlayer myExoPlayer = player;

        if (myExoPlayer != null) {
            if (myExoPlayer.isPlaying()) {
                player.pause();
            }
            player.release();
        }
    }

    /**
     * The n0_2 callbacks from here down receive player events and ignore them.
     */
    @Override
    public final void N(k0_2 errorInfo) {

    }

    @Override
    public final void Q(j0_2 error) {

    }

    @Override
    public final void j0(j0_2 error) {

    }

    @Override
    public final void m0(int playbackState1, int playbackState2) {

    }

    @Override
    public final void y0(boolean isPlaying) {

    }

    @Override
    public final void l(int playbackState) {

    }

    @Override
    public final void s(float playbackState) {

    }

    @Override
    public final void K(c1_2 metadata) {

    }

    @Override
    public final void z(k2.g0_2 item) {

    }

    @Override
    public final void c(e0_2 timeline, int reason) {

    }

    @Override
    public final void u(int reason) {

    }

    @Override
    public final void W() {

    }

    @Override
    public final void x(m0_2 availableCommands) {

    }

    @Override
    public final void R(k1 tracks) {

    }

    @Override
    public final void h0(e1_2 videoSize) {

    }

    @Override
    public final void F(boolean loading) {

    }

    @Override
    public final void Z(boolean loading) {

    }

    @Override
    public final void w0(int reason, o0_2 oldPosition, o0_2 newPosition) {

    }

    @Override
    public final void V(Metadata metadata) {

    }

    @Override
    public final void k(boolean shuffleModeEnabled) {

    }

    @Override
    public final void r(int repeatMode, boolean playWhenReady) {

    }

    @Override
    public final void U(int sleepTime) {

    }

    @Override
    public final void c0(int state, boolean playing) {

    }

    @Override
    public final void a(int state) {

    }

    @Override
    public final void a0(List cues) {

    }

    @Override
    public final void L(o_2 cue) {

    }

    @Override
    public final void X(l0_2 deviceInfo) {

    }

    @Override
    public final void p(v0_2 session, int err) {

    }
}
