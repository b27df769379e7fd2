/*
 * Draws an overlay bar with a normal time, an optional delay time with an arrow, and the free
 * external-storage space. start() creates a java.util.Timer and schedules a TimerActionTask built
 * from this view every 40 ms. pause() and resume() only flip the paused flag under the instance
 * lock, and only while running. setBarOrientation rotates barParent, and updateTranslation moves
 * it to the top edge, or to the side when rotated. onDetachedFromWindow cancels the task and the
 * timer and clears running, so a later start() rebuilds both.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.ShowTimeInfo;
import com.calvetec.hohempro.baselib.utils.TimeUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.camera.Logger2;
import app.click.TimerActionTask;
import subtitles.SubtitleDecoderFactory;

import java.io.File;
import java.util.Timer;

public class TimeShowBar extends RelativeLayout {

    public final Context context;
    /**
     * Natural height of barParent in pixels, measured once in initViews and used as the inset in
     * updateTranslation; 0 until then.
     */
    public int barHeight = 0;
    /**
     * Pixel size of the dp_40 dimension, added to the X shift only in the rotated layout.
     */
    public int sideOffset;
    //更新时间相关
    public Timer timer;
    public TimerActionTask updateTask;
    public PlayerStateListener listener;
    public RelativeLayout barParent;

    public TextView delayTimeView;
    public TextView arrowsView;
    public TextView normalTimeView;
    public TextView availableSizeView;

    /**
     * Set under the instance lock by pause and resume, and cleared by start when a new task is
     * scheduled.
     */
    public boolean paused = false;
    public int orientation;
    /**
     * Seeded in initViews with an empty delay time, a formatted zero normal time and the
     * free-space text.
     */
    public final ShowTimeInfo timeInfo = new ShowTimeInfo();
    /**
     * Volatile, so a value written by updateAvailableSize on one thread is seen by reads on any
     * other.
     */
    public volatile String availableSizeText = "";
    /**
     * True from start() until onDetachedFromWindow; pause and resume do nothing while it is false,
     * and start does nothing while it is true.
     */
    public boolean running = false;
    /** Time (ms) the bar counts from; lastShowTime starts there. */
    public final long initialTime = 0L;
    public long lastShowTime = 0;
    public long lastHideTime = 0;

    public TimeShowBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TimeShowBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TimeShowBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Sets the flag only; the scheduled task keeps running and the bar keeps its visibility.
     */
    public final void pause() {
        Logger2.trace();
        if (!running) {
            return;
        }

        if (timer == null) {
            return;
        }
        synchronized (this) {
            paused = true;
        }
    }

    public final void resume() {
        Logger2.trace();
        if (!running) {
            return;
        }

        if (timer == null) {
            return;
        }
        synchronized (this) {
            paused = false;
        }

        // Resuming also makes barParent visible again, whatever visibility it had before.
        barParent.setVisibility(View.VISIBLE);
    }

    /**
     * A call with the current value returns at once. Only 270 and 0 change the rotation; any other
     * value is stored and passed to updateTranslation while the previous rotation stays.
     */
    public final void setBarOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        // briefly takes the helper's class lock
        synchronized (Logger2.class) {
        }
        this.orientation = orientation;
        if (this.orientation == 270) {
            barParent.setRotation(270);
        } else if (this.orientation == 0) {
            barParent.setRotation(0);
        }
        updateTranslation(this.orientation);
    }

    public final void start() {
        // briefly takes the helper's class lock
        synchronized (Logger2.class) {
        }
        if (!running) {
            // The timer is created lazily and kept across restarts. onDetachedFromWindow cancels
            // it and sets it to null, and a cancelled Timer cannot take new tasks, so the next
            // start builds a fresh one.
            if (timer == null) {
                timer = new Timer();
            }
            // A TimerTask can be scheduled only once, so any old task is cancelled and a new one
            // is built on every start.
            if (updateTask != null) {
                updateTask.cancel();
            }

            barParent.setVisibility(View.VISIBLE);
            updateTranslation(orientation);

            paused = false;
            updateTask = new TimerActionTask(this, 3);
            // The first run is immediate, then one every 40 ms (about 25 a second), on the timer's
            // own background thread.
            timer.schedule(updateTask, 0, 40);
            running = true;
        }
    }

    public final String updateAvailableSize() {
        StringBuffer sb = new StringBuffer();
        sb.append(sb.toString());
        String sd = "";
        SubtitleDecoderFactory.getInstance();
        try {
            String status = Environment.getExternalStorageState();

            // sd stays empty when storage is not mounted or when any call in the query throws, so
            // the stored text is then empty.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdcardDir.getPath());
                long blockSize = sf.getBlockSizeLong();
                long availCount = sf.getAvailableBlocksLong();
                // Free bytes are block size times free blocks; for example 4096 × 1,000,000 gives
                // 4,096,000,000 bytes before formatting.
                long availSize = blockSize * availCount;
                sd = SubtitleDecoderFactory.formatByteSize(availSize);
            }
        } catch (Exception ignored) {
        }
        availableSizeText = sb.append(sd).toString();
        return availableSizeText;
    }

    /**
     * This method touches views, so it has to run on the UI thread. An empty delay time hides both
     * the delay and the arrow with GONE, so they take no space; a non-empty one shows both.
     */
    public final void updateTimeInfo(ShowTimeInfo updateInfo) {
        normalTimeView.setText(updateInfo.getNormalTime());
        if (updateInfo.getDelayTime().length() == 0) {
            delayTimeView.setVisibility(View.GONE);
            arrowsView.setVisibility(View.GONE);
        } else {
            delayTimeView.setText(updateInfo.getDelayTime());
            delayTimeView.setVisibility(View.VISIBLE);
            arrowsView.setVisibility(View.VISIBLE);
        }
        availableSizeView.setText(updateInfo.getAvailableSize());
    }

    /**
     * Called from every constructor, so all view fields and barHeight are set before any other
     * method can run.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_time_show_bar, this);
        sideOffset = getResources().getDimensionPixelSize(R.dimen.dp_40);
        float statusBarHeight = context.getResources().getDimension(R.dimen.statusLayoutHeightSize);
        barParent = findViewById(R.id.view_time_show_bar_parent);
        delayTimeView = findViewById(R.id.tv_delay_time);
        arrowsView = findViewById(R.id.tv_arrows);
        normalTimeView = findViewById(R.id.tv_normal_time);
        availableSizeView = findViewById(R.id.tv_available_size);

        UiAudioHelper.getInstance().getScreenWidthWithNotch(getContext());
        UiAudioHelper.getInstance().getScreenHeight(getContext());
        // A zero spec is MeasureSpec.UNSPECIFIED, so barParent reports its natural size even
        // before layout, which gives barHeight.
        barParent.measure(0, 0);
        barParent.getMeasuredWidth();
        barHeight = barParent.getMeasuredHeight();
        updateAvailableSize();
        timeInfo.setDelayTime("");
        timeInfo.setNormalTime(TimeUtils.getInstance().formatTime(0L));
        timeInfo.setAvailableSize(availableSizeText);
    }

    /**
     * For 270 or -90 the bar is shifted left by half the parent width less barHeight, plus
     * sideOffset. With width 1080, barHeight 60 and sideOffset 100, X is -(540-60)+100 = -380.
     * Otherwise it is shifted up; with height 1920, Y is -(960-60) = -900.
     */
    public final void updateTranslation(int orientation) {
        View parentView = (View) getParent();
        // With no parent (not yet attached), nothing moves, and start() leaves the bar where it
        // is.
        if (parentView == null) {
            return;
        }
        int maxLayoutWidth = parentView.getWidth();
        int maxLayoutHeight = parentView.getHeight();
        if (orientation == 270 || orientation == -90) {
            barParent.setTranslationX(-(maxLayoutWidth / 2 - barHeight) + sideOffset);
            barParent.setTranslationY(0);
        } else {
            barParent.setTranslationX(0);
            barParent.setTranslationY(-(maxLayoutHeight / 2 - barHeight));
        }
    }

    /**
     * The task is cancelled before the timer, and running is cleared, so start() works again after
     * the view is re-attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    public void setTimeShowBarListener(PlayerStateListener listener) {
        this.listener = listener;
    }
}
