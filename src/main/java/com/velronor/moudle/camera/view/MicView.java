/*
 * Builds the microphone settings panel: a list of mic entries drawn by MicAdapter, a mic switch, a
 * phone-mic switch and a nested MicItemView for choosing a level. initView inflates the layout,
 * reads the music stream's maximum volume and restores both switches from preferences. It then
 * wires the adapter and listeners, registers for orientation changes and sizes the panel for 270
 * degrees. The mic switch is on only when MicManager reports CONNECT and the saved IS_USE_MIC
 * preference, which defaults to true, is also true. Music on and off is stored as "2" and "1" in
 * the item states and in preferences, and setMusicEnabled keeps preferences, MicManager and
 * micItems in step.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MicAdapter;
import app.callbacks.DispatchHandler;
import app.camera.control.MicSettingsChooseListener;
import app.core.MicManager;
import app.media.MultiTypeHolder;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.MicInfo;
import com.velronor.moudle.camera.bean.MicType;
import com.calvetec.hohempro.baselib.bean.MicStateConnect;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.solvifen.swiss.provide.enums.State;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.ArrayList;

public class MicView extends RelativeLayout {

    public final Context context;
    public RelativeLayout mainLayout;
    public RecyclerView micTypeRecycler;
    public RelativeLayout micLayout;
    public TextView titleView;
    public TextView labelView;
    public TextView statusView;
    public View divider;
    /**
     * The nested level picker; its listener is set in initView.
     */
    public MicItemView micItemView;
    /**
     * Last applied angle in degrees. It starts at 0, so the first call to applyRotation with 0
     * returns early and changes nothing.
     */
    public int rotation;
    public MicAdapter micAdapter;
    /**
     * Shared by reference with micAdapter, so updates here followed by notifyDataSetChanged redraw
     * the list.
     */
    public final ArrayList<MicInfo> micItems = new ArrayList<>();
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 16);
    public boolean micEnabled = false;
    public AudioManager audioManager = null;
    public boolean muted = false;
    public SeekBar musicSeekBar;
    public SeekBar phoneSeekBar;
    public Switch micSwitch;
    public Switch phoneSwitch;
    public TextView hintView;
    /**
     * Highest volume index of the music stream, read once in initView.
     */
    public int maxVolume;
    /** Level texts and seek bars of the list items, handed over by MicAdapter when it binds them. */
    public TextView mikeProgressText;
    public TextView checkListenerProgressText;
    public TextView soundMixProgressText;
    public TextView musicProgressText;
    public SeekBar mikeSeekBar;
    /** Tint of an enabled switch; a disabled one is drawn grey. */
    public ColorStateList switchTint;
    public static final int DEFAULT_VALUE = 0;

    public MicView(Context context) {
        this(context, null);
    }

    public MicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Any exception from initView is printed and swallowed. In that case the view is left
        // partly built, and every field assigned after the failure point stays null.
        try {
            this.initView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * For each item whose type matches, sets the state to "2" when b is true and to "1" when it is
     * false. Other items are untouched, and an empty list does nothing. For example, b false on a
     * MUSIC item stores "1".
     */
    public static void updateMicState(ArrayList<MicInfo> items, boolean b, MicType type) {
        boolean isOpen = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                isOpen = b;
                int value = isOpen ? 2 : 1;
                items.get(i).setState(value + "");
            }


        }
    }

    /** Enables or disables a switch of this panel and tints it to match. */
    public static void updateSwitch(MicView view, Switch sw, boolean enabled, ColorStateList tint) {
        sw.setEnabled(enabled);
        // A null tint also gives grey, even for an enabled switch, and thumb and track always get
        // the same color.
        ColorStateList color = enabled && tint != null ? tint : ColorStateList.valueOf(Color.parseColor("#BFBFBF"));
        sw.setThumbTintList(color);
        sw.setTrackTintList(color);
    }

    /**
     * Swaps the thumb and progress drawables between the normal and disabled sets, then
     * invalidates so the bar redraws at once.
     */
    public static void applySeekBarStyle(MicView micSettingView, SeekBar seekBar, boolean isEnable, Context context) {
        seekBar.setEnabled(isEnable);
        if (isEnable) {
            Drawable tb = context.getResources().getDrawable(R.drawable.selector_seekbar_thumb);
            Drawable pg = context.getResources().getDrawable(R.drawable.my_seekbar);
            seekBar.setThumb(tb);
            seekBar.setProgressDrawable(pg);
        } else {
            Drawable pg = context.getResources().getDrawable(R.drawable.my_seekbar_disable);
            Drawable tb = context.getResources().getDrawable(R.drawable.selector_seekbar_disable_thumb);
            seekBar.setThumb(tb);
            seekBar.setProgressDrawable(pg);
        }
        seekBar.invalidate();
    }

    /**
     * Uses the same "2"/"1" codes as updateMicState, so the stored preference and the item state
     * agree.
     */
    public final void setMusicEnabled(boolean musicEnabled) {
        String useMusic = musicEnabled ? "2" : "1";
        PreferencesUtils.putStringPref(context,
                "MUSIC_PROGRESS_STATE", useMusic);
        MicManager.instance.setMusicState(musicEnabled ? State.OPEN : State.CLOSE);
        updateMicState(micItems, musicEnabled, MicType.MUSIC);
        PlatformAdapter.getInstance();
    }

    /**
     * Sets the progress of each MUSIC item and refreshes the list after each match. It needs
     * micAdapter from initView; with no MUSIC item, nothing is refreshed.
     */
    public void setSystemVolume(final int mSystemVolume) {
        for (int i = 0; i < micItems.size(); i++) {
            if (micItems.get(i).getType() == MicType.MUSIC) {
                micItems.get(i).setProgress(mSystemVolume);
                micAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * While scanning the mic switch is locked; the null check covers a view whose initView failed
     * before the switch was found.
     */
    public void setUserMicSwitch(boolean isScan) {
        if (micSwitch != null) {
            if (isScan) {
                micSwitch.setEnabled(false);
            } else {
                micSwitch.setEnabled(true);
            }
        }
    }

    /**
     * Returns early when the angle is unchanged or the layout is missing. At 270 the screen-height
     * value becomes the width and the notch-inclusive width becomes the height, so the rotated box
     * fills the screen. For example, with values 2400 and 1080, the box becomes 1080 wide and 2400
     * high. Any other angle keeps a width of 1080 and matches the parent's height.
     */
    public final void applyRotation(int r) {
        if (rotation == r) {
            return;
        }
        if (micLayout == null) {
            return;
        }
        rotation = r;
        ViewGroup.LayoutParams params = micLayout.getLayoutParams();
        int width = UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        int initWidth = UiAudioHelper.getInstance().getScreenHeight(context);
        if (r == 270) {
            PlatformAdapter.getInstance();
            params.width = initWidth;
            params.height = width;
        } else {
            PlatformAdapter.getInstance();
            params.width = initWidth;
            params.height = LayoutParams.MATCH_PARENT;
        }

        PlatformAdapter.getInstance();

        PlatformAdapter.getInstance();

        micLayout.setLayoutParams(params);
        // The whole layout is rotated after its size is set, then drawn on a dark background at
        // 80% opacity.
        micLayout.setRotation(r);
        micLayout.setBackgroundColor(context.getResources().getColor(R.color.color_000000));
        micLayout.setAlpha(0.8f);
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.layout_mic, this);
        // "audio" is the system-service key for the AudioManager.
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        this.audioManager = audioManager;
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        micLayout = findViewById(R.id.rl_mic);
        mainLayout = findViewById(R.id.rl_main);
        RelativeLayout titleLayout = findViewById(R.id.rl_title_mic);
        TextView micTitle = findViewById(R.id.tv_mic);
        divider = findViewById(R.id.view);
        micTypeRecycler = findViewById(R.id.rv_mic_type);
        micItemView = findViewById(R.id.micItemView);

        RelativeLayout switchLayout = findViewById(R.id.rl_switch_mic);
        micSwitch = findViewById(R.id.iv_mic_switch);
        phoneSwitch = findViewById(R.id.iv_open_phone_switch);
        switchTint = ColorStateList.valueOf(getResources().getColor(R.color.colorTheme, null));

        micLayout.setOnClickListener(new ClickActionListener(0));

        // This first read is replaced below, because the saved preference counts only while the
        // mic is connected.
        micEnabled = PreferencesUtils.getBooleanPref(context, "IS_USE_MIC", true);

        if (MicManager.instance.micState == MicStateConnect.CONNECT) {
            micEnabled = PreferencesUtils.getBooleanPref(context, "IS_USE_MIC", true);
        } else {
            micEnabled = false;
        }
        // The saved state is restored before the listener is attached at the next steps, so
        // restoring it does not trigger the change handler.
        micSwitch.setChecked(micEnabled);

        MicAdapter adapter = new MicAdapter();
        adapter.items = new ArrayList<>();
        adapter.levelItems = new ArrayList<>();
        // The empty list set just above is replaced by micItems, which the view and the adapter
        // then share.
        adapter.items = micItems;
        adapter.micView = this;
        micAdapter = adapter;
        micSwitch.setOnCheckedChangeListener(new MicSwitchListener(this, 0));

        // Level picks from the nested view come back to this view through a holder that holds it.
        micItemView.setMicItemListener(new MultiTypeHolder(this, 11));

        UiAudioHelper.getInstance().enableOrientationListener(context, new CallbackHolder(this));

        // Sizes the panel for the starting 270-degree angle; because rotation starts at 0, this
        // call always runs.
        applyRotation(270);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        micTypeRecycler.setLayoutManager(layoutManager);
        micTypeRecycler.setAdapter(micAdapter);


        // Defaults to off when no phone-mic preference has been saved; as with the mic switch, the
        // state is set before the listener.
        boolean isRecorderMic = PreferencesUtils.getBooleanPref(context, "IS_OPEN_PHONE_MIC", false);
        phoneSwitch.setChecked(isRecorderMic);
        phoneSwitch.setOnCheckedChangeListener(new MicSwitchListener(this, 1));

    }

    public MicSettingsChooseListener getMicSettingsChooseListener() {
        return null;
    }

    public void setMicSettingsChooseListener(MicSettingsChooseListener micSettingsChooseListener) {

    }
}
