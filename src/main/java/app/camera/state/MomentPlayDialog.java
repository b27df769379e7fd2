/*
 * Shows a recorded video in a full-screen dialog and plays it on a loop inside a TextureView, with
 * portrait and landscape control bars for save, rephotograph and close. onCreate sets up the
 * window and binds the views. onStart reads the file's size and rotation, shows a blurred preview
 * on the owning play view, sizes the texture view and starts preparing the player. onPrepared then
 * attaches the Surface made in onSurfaceTextureAvailable and starts playback. setLayoutRotate and
 * applyRotation choose the size and transform from the video rotation and the screen angle. The
 * player is created, started and released under the dialog's own lock, and onStop releases it.
 */
package app.camera.state;

import java.util.Objects;

import app.core.AppConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraApiHelper;
import com.velronor.moudle.camera.activity.CameraOrientationListener;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.camera.Logger2;
import app.util.AppHelper;
import log.Logger;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.moment.MomentPlayCallback;
import logging.PlatformAdapter;


import java.io.File;

public final class MomentPlayDialog extends Dialog implements View.OnClickListener, MediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    public String tag;
    public RelativeLayout portraitLayout;
    public RelativeLayout landscapeLayout;
    public RelativeLayout portraitCloseLayout;
    public RelativeLayout landscapeCloseLayout;
    public TextView portraitSaveView;
    public TextView landscapeSaveView;
    public TextView portraitRephotographView;
    public TextView landscapeRephotographView;
    public TextureView textureView;
    public CameraOrientationListener orientationListener;
    /**
     * Set when the texture becomes available and cleared when it is destroyed; onPrepared checks
     * it to decide between starting at once and retrying after a delay.
     */
    public SurfaceTexture surfaceTexture;
    private Surface surface;
    public String videoPath;
    /**
     * Width, height and rotation are parsed from the file's metadata in onStart; a rotation of 0
     * selects the landscape-video branch in applyRotation, and any other value selects the
     * portrait-video branch.
     */
    public int videoWidth;
    public int videoHeight;
    public int rotation;
    /**
     * Set by onCompletion, so that resumePlayback restarts with start() instead of preparing
     * again.
     */
    public boolean completed;
    public File videoFile;
    /**
     * Last angle passed to setLayoutRotate; it starts at 0, so a first call with 0 returns without
     * changing anything.
     */
    public float layoutRotate;
    /**
     * Created lazily in startPlayback and set to null in releasePlayer; access is guarded by the
     * dialog's monitor.
     */
    public MediaPlayer player;
    public MomentPlayCallback callback;
    public View middleView;

    public MomentPlayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onClick(View v) {
        // Rephotograph dismisses this dialog and also dismisses the dialog the play view holds,
        // then clears that reference so the view keeps no stale dialog.
        if (v.getId() == R.id.tv_landscape_rephotograph || v.getId() == R.id.tv_portrait_rephotograph) {
            if (this.callback != null) {
                this.dismiss();
                MomentPlayView playView = (MomentPlayView) this.callback.playView;
                a4_2.n("MomentPlayView", "onRephotograph: mPatternType = " + playView.patternType);
                playView.previewImageView.setVisibility(View.GONE);
                MomentPlayDialog dialog = playView.momentPlayDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    playView.momentPlayDialog = null;
                }
                playView.momentPlayDialog = null;
                PatternType patternType = playView.patternType;
                // Patterns other than the two time-lapse ones send the short command over BLE when
                // connected, then switch back to the same pattern; MOBILE_DELAY and PLAYBACK fall
                // back to MOMENT instead.
                if (patternType != PatternType.TIME_LAPSE && patternType != PatternType.TIME_LAPSE_MOVING) {
                    BleServerManager manager = BleScannerHolder.serverManager;
                    if (manager.isConnected()) {
                        manager.send(AppHelper.buildShortCommand());
                    }
                    PatternType current = playView.patternType;
                    if (current != PatternType.MOBILE_DELAY && current != PatternType.PLAYBACK) {
                        playView.cameraControl.switchPattern(current);
                    } else {
                        playView.cameraControl.switchPattern(PatternType.MOMENT);
                    }
                } else {
                    // Both time-lapse variants update the protocol mode when connected and then
                    // switch to plain TIME_LAPSE, so TIME_LAPSE_MOVING also ends on TIME_LAPSE.
                    BleServerManager manager = BleScannerHolder.serverManager;
                    if (manager.isConnected()) {
                        manager.protocolState.updateMode(false, false);
                    }
                    playView.cameraControl.switchPattern(PatternType.TIME_LAPSE);
                }
                // The rephotograph listener is told only after the camera pattern has been
                // switched.
                RephotographListener listener = (RephotographListener) this.callback.rephotographListener;
                if (listener != null) {
                    listener.onRephotograph();
                }
            }
        } else if (v.getId() == R.id.tv_portrait_save_video || v.getId() == R.id.tv_landscape_save_video) {
            if (this.callback != null) {
                this.callback.onSaveVideo(this);
            }
        } else if (v.getId() == R.id.rl_pro_close || v.getId() == R.id.rl_lan_close) {
            if (this.callback != null) {
                this.callback.onClose(this);
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.i(this.tag, "onCompletion: 循环");
        // Marking completion makes resumePlayback call start() on the finished player rather than
        // prepareAsync.
        this.completed = true;
        this.resumePlayback();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog fills the screen; the decor padding was zeroed above
        // so content reaches the edges.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
        try {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView. Any exception in this block is swallowed, so later flags are skipped
            // but the content view is still set.
            this.requestWindowFeature((int) 1L);
            window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decor = window.getDecorView();
            // These immersive-sticky flags hide the status and navigation bars, and the bars
            // return only transiently on swipe.
            int option = (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            option = (option | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            option = (option | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            decor.setSystemUiVisibility(option);
            window.setNavigationBarColor(Color.TRANSPARENT);
            layoutParams = window.getAttributes();
            // The cutout-mode helper needs API 28, so older devices keep their default cutout
            // behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CameraApiHelper.setShortEdgesCutoutMode(layoutParams);
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
        }

        this.setContentView(R.layout.layout_dialog_moment_play);
        this.middleView = this.findViewById(R.id.view_middle);
        UiAudioHelper.getInstance().applyDialogStyleCompat(this);
        this.textureView = this.findViewById(R.id.dialog_moment_textureView);
        this.landscapeLayout = this.findViewById(R.id.rl_main_landscape);
        RelativeLayout landscapeBottomView = this.findViewById(R.id.rl_landscape_bottom);
        this.landscapeRephotographView = this.findViewById(R.id.tv_landscape_rephotograph);
        this.landscapeSaveView = this.findViewById(R.id.tv_landscape_save_video);
        this.landscapeCloseLayout = this.findViewById(R.id.rl_lan_close);
        this.portraitLayout = this.findViewById(R.id.rl_main_pro);
        this.portraitCloseLayout = this.findViewById(R.id.rl_pro_close);
        RelativeLayout portraitBottomView = this.findViewById(R.id.rl_portrait_bottom);
        this.portraitSaveView = this.findViewById(R.id.tv_portrait_save_video);
        this.portraitRephotographView = this.findViewById(R.id.tv_portrait_rephotograph);
        // The texture listener may fire before or after the player exists;
        // onSurfaceTextureAvailable and onPrepared each attach the surface, whichever runs last.
        this.textureView.setSurfaceTextureListener(this);
        this.portraitRephotographView.setOnClickListener(this);
        this.landscapeRephotographView.setOnClickListener(this);
        this.portraitSaveView.setOnClickListener(this);
        this.landscapeSaveView.setOnClickListener(this);
        this.portraitCloseLayout.setOnClickListener(this);
        this.landscapeCloseLayout.setOnClickListener(this);
        // The dialog starts with the landscape bar; setLayoutRotate switches to the portrait bar
        // for 90, -90 or 270.
        this.showPortraitLayout(false);
        UiAudioHelper.getInstance().applyNotchWidth(this.getContext(), this.findViewById(R.id.ldmp_v_top));
        // Enabled here and again in onStart, and disabled in onStop, so rotation tracking follows
        // the dialog's visibility.
        this.orientationListener = new CameraOrientationListener(this, this.getContext());
        this.orientationListener.enable();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_UNKNOWN (0) and KEYCODE_SOFT_LEFT (1) are consumed; every other key, including
        // back, goes to the default Dialog handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
            case KeyEvent.KEYCODE_SOFT_LEFT:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        // 缓冲好后，开始播放
        Runnable r = new Runnable() {
            @Override
            public void run() {
                synchronized (MomentPlayDialog.this) {
                    if (MomentPlayDialog.this.player == mediaPlayer) {
                        if (MomentPlayDialog.this.surface != null) {
                            mediaPlayer.setSurface(MomentPlayDialog.this.surface);
                        }
                        mediaPlayer.start();
                    }
                }
            }
        };
        Objects.toString(this.surfaceTexture);
        Objects.toString(this.textureView);
        // If the texture is ready, playback starts now. Otherwise it is retried once after 100 ms,
        // and starts even if the surface is still missing; onSurfaceTextureAvailable attaches it
        // later. If both fields are null, nothing starts.
        if (this.surfaceTexture != null) {
            r.run();
        } else if (this.textureView != null) {
            this.textureView.postDelayed(r, 100);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // wait for the logger lock
        synchronized (Logger.class) {}
        MediaMetadataRetriever ret = new MediaMetadataRetriever();
        try {
            // videoPath must be set before the dialog is shown, and a null path ends up in the
            // catch block, which closes through the callback.
            this.videoFile = new File(this.videoPath);
            ret.setDataSource(this.videoFile.getAbsolutePath());
            ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightS = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationM = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // parseInt throws on missing or non-numeric metadata, which sends control to the catch
            // block and closes the dialog through the callback.
            this.videoWidth = Integer.parseInt(width);
            this.videoHeight = Integer.parseInt(heightS);
            this.rotation = Integer.parseInt(rotationM);
            Bitmap bitmap = ret.getFrameAtTime();
            Objects.toString(bitmap.getConfig());
            // The frame is copied into an ARGB_8888 bitmap before blurring, and the play view's
            // preview is shown with the blur colour behind the dialog.
            Bitmap bmp = bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            //finally, draw the bitmap on the canvas
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
            if (bmp != null) {
                Objects.toString(bmp.getConfig());
                UiAudioHelper.getInstance().blurBitmap(this.getContext(), bmp);
                if (this.callback != null) {
                    MomentPlayView playView = (MomentPlayView) this.callback.playView;
                    playView.previewImageView.setVisibility(View.VISIBLE);
                    playView.previewImageView.setBackgroundColor(playView.context.getResources().getColor(R.color.color_blur));
                }
            }
            // This must run after rotation is parsed above, because both the sizing and the
            // orientation branch depend on it.
            updateLayoutSize();
            startPlayback(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.onClose(this);
        } finally {
            try {
                // The retriever is released in finally, whether parsing succeeded or not.
                ret.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (this.orientationListener != null) {
            this.orientationListener.enable();
        }
    }

    public final void updateLayoutSize() {
        // Example for a 1080x2340 display: min 1080 times 0.8 gives 864 wide, and times 0.5625
        // (9:16) gives 486 high. Rotated videos (90 or 270) swap this to 486x864.
        int minSize = (int) (0.8 * Math.min(this.getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels));
        int heightP = (int) (0.5625f * minSize);
        ViewGroup.LayoutParams params = this.textureView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(minSize, heightP);
        } else {
            params.width = minSize;
            params.height = heightP;
        }
        if (this.rotation == 90 || this.rotation == 270) {
            params.width = heightP;
            params.height = minSize;
        }

        // The middle spacer is 64 dp, plus the video width only for rotation 90; at density 3 with
        // width 486 that is 192 + 486 = 678 px.
        int PullAndMargin = UiAudioHelper.getInstance().dpToPx(getContext(), 64);
        int width = PullAndMargin;
        if (this.rotation == 90) {
            width = PullAndMargin + params.width;

        }
        ViewGroup.LayoutParams middleParams = this.middleView.getLayoutParams();
        middleParams.width = width;
        middleParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        this.middleView.setLayoutParams(middleParams);

        // The final size and transform come from applyRotation: angle 0 for a landscape app
        // orientation, otherwise 90.
        if (AppConfig.getInstance().orientation == OrientationType.LANDSCAPE) {
            this.applyRotation(0);
        } else {
            this.applyRotation(90);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (Logger.class) {}
        // Releasing the player here means the next onStart creates a fresh one in startPlayback.
        this.releasePlayer();
        this.orientationListener.disable();
    }

    /**
     * prepareAsync returns at once and playback begins later in onPrepared. Looping is enabled,
     * and any exception is printed without a retry.
     */
    public final synchronized void startPlayback(String path) {
        Log.i(this.tag, String.format("onStart: %d, %d, %d", this.rotation, this.videoWidth, this.videoHeight));
        if (this.player == null) {
            this.player = new MediaPlayer();
        }
        try {
            this.player.setOnPreparedListener(this);
            this.player.setDataSource(path);
            this.player.setLooping(true);
            this.player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null player. When it is not playing, a completed player is started again;
     * otherwise it is prepared anew, and an IllegalStateException from a wrong player state is
     * printed.
     */
    public final synchronized void resumePlayback() {
        if (!this.player.isPlaying()) {
            if (this.completed) {
                this.player.start();
            } else {
                try {
                    this.player.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The player is stopped only if it is playing, then reset and released. Nulling the field
     * makes onPrepared's identity check reject late callbacks and makes startPlayback build a new
     * player.
     */
    public final synchronized void releasePlayer() {
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.reset();
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (Logger.class) {}
        // If no player exists yet, the stored Surface is attached later by the onPrepared
        // runnable.
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(surfaceTexture);
        if (this.player != null) {
            this.player.setSurface(this.surface);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        synchronized (Logger.class) {}
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        synchronized (Logger.class) {}
        // The player is stopped before the Surface it draws into is released. Clearing
        // surfaceTexture makes a later onPrepared take the delayed path.
        if (this.player != null) {
            this.player.stop();
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.surfaceTexture = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (this.player != null) {
            // A timestamp of 0 is taken as a frame that has not yet been produced by decoding, and
            // pausing then starting nudges the player.
            if (surfaceTexture.getTimestamp() == 0) {
                // restart playback while the frame has no timestamp yet
                synchronized (Logger.class) {}
                this.player.pause();
                this.player.start();
            }
        }
    }

    public final void setLayoutRotate(final float rotate) {
        // Repeating the same angle returns early, so repeated orientation events do not redo the
        // layout.
        if (this.layoutRotate == rotate) {
            return;
        }
        this.layoutRotate = rotate;
        String text = String.format("setLayoutRotate : %f", this.layoutRotate);
        Log.i(this.tag, text);
        // Angles 90, -90 and 270 show the portrait bar, and everything else shows the landscape
        // bar. applyRotation only handles 0, 180, 90 and -90, so 270 switches the bar but leaves
        // the size and transform unchanged.
        if (this.layoutRotate == 90 || this.layoutRotate == -90 || this.layoutRotate == 270) {
            this.showPortraitLayout(true);
        } else {
            this.showPortraitLayout(false);
        }
        this.applyRotation((int) this.layoutRotate);
    }

    /**
     * Chooses the size and matrix from the video rotation (0 or other) and the screen angle (0/180
     * or 90/-90); any other angle changes nothing.
     */
    public final void applyRotation(final int rotate) {
        int widthS = this.getContext().getResources().getDisplayMetrics().widthPixels;
        int heightS = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Log.i(this.tag, String.format("Display size :  %d, %d ,%d", widthS, heightS, this.rotation));
        Log.i(this.tag, String.format("rotate size :  %d, %d ,%d", rotate, rotate, rotate));

        if (this.rotation == 0) {// 横屏视频
            if (rotate == 0 || rotate == 180) { //横屏时的旋转角度
                // Example: min side 1080 times 1.2 gives 1296 wide and 1296 × 0.5625 = 729 high.
                // The identity matrix clears any transform left by a rotated branch.
                int maxSize = (int) (1.2 * Math.min(widthS, heightS));
                int heightL = (int) (0.5625f * maxSize);
                ViewGroup.LayoutParams params = this.textureView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(maxSize, heightL);
                } else {
                    params.width = maxSize;
                    params.height = heightL;
                }
                Log.i(this.tag, String.format("layout size : %d, %d", params.width, params.height));
                Matrix matrix = new Matrix();
                this.textureView.setTransform(matrix);
                this.textureView.setLayoutParams(params);
            } else if (rotate == 90 || rotate == -90) { // 竖屏时的旋转角度
                // This branch assumes the view already has layout params. With min 1080 the view
                // is 486 wide and 864 high; the rotation below turns landscape content to fit it.
                int maxSize = (int) (0.8 * Math.min(widthS, heightS));
                ViewGroup.LayoutParams params = this.textureView.getLayoutParams();
                params.width = (int) (0.5625f * maxSize);
                params.height = maxSize;
                Log.i(this.tag, String.format("init: %d, %d, %d", this.rotation, this.videoWidth, this.videoHeight));
                Log.i(this.tag, String.format("Params : %d, %d, %d", this.rotation, params.width, params.height));
                Log.i(this.tag, String.format("layout size : %d, %d", params.width, params.height));
                Matrix matrix = new Matrix();
                RectF r = new RectF(0, 0, params.width, params.height);
                PlatformAdapter.logIfEnabled(this.tag, r.toString() + " , " + rotate, true);
                // Rotating by -90 maps (x, y) to (y, -x). The 486x864 rect becomes x 0..864 and y
                // -486..0; the mapped rects are only logged and do not change the matrix.
                matrix.postRotate(-90);
                matrix.mapRect(r); //让matrix rotate后的矩阵参数映射到这个矩形
                PlatformAdapter.logIfEnabled(this.tag, "旋转。" + r, true);
                //平移上去
                matrix.postTranslate(0, params.width);
                RectF rRF = new RectF(0, 0, params.width, params.height);
                matrix.mapRect(rRF);
                PlatformAdapter.logIfEnabled(this.tag, "平移 转换后。" + rRF.toString(), true);
                float mScaleByHeight = 1f * params.height / params.width;
                float mScaleByWidth = 1f * params.width / params.height;
                PlatformAdapter.logIfEnabled(this.tag, "倍率值=。" + mScaleByWidth + " " + mScaleByHeight, true);
                // Scaling x by 486/864 = 0.5625 and y by 864/486 ≈ 1.78 brings the content to x
                // 0..486 and y 0..864, filling the view.
                matrix.postScale(mScaleByWidth, mScaleByHeight);
                RectF rect1 = new RectF(0, 0, params.width, params.height);
                matrix.mapRect(rect1);
                PlatformAdapter.logIfEnabled(this.tag, "倍率 转换后。" + rect1.toString(), true);
                this.textureView.setTransform(matrix);
                this.textureView.setLayoutParams(params);
            }
        } else { //竖屏视频
            if (rotate == 0 || rotate == 180) { //横屏时的旋转角度
                // A portrait video at screen angle 0 or 180 gets a 9:16 box of 486 wide and 864
                // high for min side 1080, with no transform.
                int maxSize = (int) (0.8 * Math.min(widthS, heightS));
                int heightL = (int) (0.5625f * maxSize);
                ViewGroup.LayoutParams params = this.textureView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(heightL, maxSize);
                } else {
                    params.width = heightL;
                    params.height = maxSize;
                }
                Log.i(this.tag, String.format("init: %d, %d, %d", this.rotation, this.videoWidth, this.videoHeight));
                Log.i(this.tag, String.format("layout size : %d, %d", params.width, params.height));
                Matrix matrix = new Matrix();
                this.textureView.setTransform(matrix);
                this.textureView.setLayoutParams(params);
            } else if (rotate == 90 || rotate == -90) { // 竖屏时的旋转角度
                // This branch also assumes the view has layout params. With min 1080 the view is
                // 1296 wide and 729 high.
                int maxSize = (int) (1.2 * Math.min(widthS, heightS));
                ViewGroup.LayoutParams params = this.textureView.getLayoutParams();
                params.width = maxSize;
                params.height = (int) (0.5625f * maxSize);
                Log.i(this.tag, String.format("竖屏视频 ==》 竖屏显示 init: %d, %d, %d", this.rotation, this.videoWidth, this.videoHeight));
                synchronized (Logger.class) {}
                Logger2.trace();
                Log.i(this.tag, String.format("layout size : %d, %d", params.width, params.height));
                Matrix matrix = new Matrix();
                RectF r = new RectF(0, 0, params.width, params.height);
                PlatformAdapter.logIfEnabled(this.tag, r.toString() + " , " + rotate, true);
                // Same steps as the landscape case: -90 maps the rect to x 0..729 and y -1296..0,
                // and shifting by the width (1296) gives y 0..1296.
                matrix.postRotate(-90);
                matrix.mapRect(r); //让matrix rotate后的矩阵参数映射到这个矩形
                PlatformAdapter.logIfEnabled(this.tag, "旋转。" + r, true);
                //平移上去
                matrix.postTranslate(0, params.width);
                RectF rRF = new RectF(0, 0, params.width, params.height);
                matrix.mapRect(rRF);
                PlatformAdapter.logIfEnabled(this.tag, "平移 转换后。" + rRF.toString(), true);
                float mScaleByWidth = 1f * params.height / params.width;
                float mScaleByHeight = 1f * params.width / params.height;
                PlatformAdapter.logIfEnabled(this.tag, "倍率值=。" + mScaleByWidth + " " + mScaleByHeight, true);
                // The local names are swapped, but x is still scaled by 1296/729 ≈ 1.78 and y by
                // 729/1296 = 0.5625, giving x 0..1296 and y 0..729.
                matrix.postScale(mScaleByHeight, mScaleByWidth);
                RectF rect1 = new RectF(0, 0, params.width, params.height);
                matrix.mapRect(rect1);
                PlatformAdapter.logIfEnabled(this.tag, "倍率 转换后。" + rect1.toString(), true);
                this.textureView.setTransform(matrix);
                this.textureView.setLayoutParams(params);
            }
        }
    }

    /**
     * Exactly one of the two bars is visible after any call.
     */
    public final void showPortraitLayout(final boolean show) {
        if (show) {
            this.portraitLayout.setVisibility(View.VISIBLE);
            this.landscapeLayout.setVisibility(View.GONE);
        } else {
            this.portraitLayout.setVisibility(View.GONE);
            this.landscapeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
