/*
 * Presents a vertically paged carousel of moment shooting patterns, previews the selected one and
 * hands it to the camera control when started. The constructor inflates, sizes and wires the
 * layout. initData builds the module list, adapter and scroll view once, then posts a delayed
 * task. Selection changes arrive in l, which calls showModule for the preview (static image,
 * Hitchcock view or texture video) and applyPatternVisibility to set patternType. Orientation goes
 * through applyOrientation into applyRotation, which rotates the middle area and attached holders
 * and suspends selection. The start area and the volume key go through startPattern, which checks
 * a stored preference before startMoment.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MomentAdapter;
import adapter.MomentHolder;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.callback.CallbackDispatcher;
import app.callbacks.TaskRunnable;
import app.camera.CodecHelperHolder;
import app.camera.control.CameraControl;
import app.core.AppConfig;
import app.core.util.AppHelper;
import com.velronor.moment.solnenix.FirmwareUpgradeViewModel;
import app.dialog.LandscapeDialog;
import app.media4.Adapter;
import app.media4.GimbalSettingsHelper;
import app.media4.MomentModules;
import app.media4.TextureVideoPlayer;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.SurfaceTextureHandler;
import com.velronor.moudle.camera.bean.MomentModuleInfo;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.ResultVideo;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;

import java.util.Objects;

import java.util.ArrayList;

/**
 * Registers itself as the scroll view's selection listener in initData, and as click listener for
 * its buttons and for itself.
 */
public class CameraMomentView extends RelativeLayout implements com.yarolegovich.discretescrollview.b_2,
        View.OnClickListener {
    private static final String TAG = "CameraMomentView";
    public static final int DEFAULT_INDEX = 0;

    /**
     * Cached right margin of layoutPattern; setScrollBarWidth returns early when the value is
     * unchanged, so a first call with 0 does nothing.
     */
    public int scrollBarWidth = 0;
    public boolean autoPlay = true;
    public boolean portrait = false;
    /**
     * Index last passed to showModule; the mute button replays it so the player picks up the new
     * audio flag.
     */
    public int currentIndex = DEFAULT_INDEX;
    /**
     * Pattern that startPattern and startMoment act on; l replaces it with the selected entry's
     * pattern.
     */
    public PatternType patternType = PatternType.MOMENT_HITCHCOCK;
    public ArrayList<MomentModuleInfo> momentModuleInfoList = new ArrayList<>();
    public OrientationType orientationType;
    public com.yarolegovich.discretescrollview.d_2 scrollLayoutManager;

    public final RelativeLayout layoutPattern;
    public final RelativeLayout scrollBarContainer;  // 导航栏显示隐藏
    /**
     * While false, l ignores selection changes; applyRotation clears it so selections fired while
     * holders are being rotated are dropped.
     */
    public boolean selectionEnabled = true;
    /**
     * Position after mapping through scrollLayoutManager; this is the index used into
     * momentModuleInfoList.
     */
    public int selectedPosition = DEFAULT_INDEX;
    /**
     * Raw position last reported to l; -1 means nothing has been selected yet, and applyRotation
     * posts its 60 ms task only when this is not -1.
     */
    public int pendingPosition = -1;

    public MomentAdapter momentAdapter;
    public DiscreteScrollView discreteScrollView;
    public final Context context;
    public final MyTextureView textureView;
    public final TextureVideoPlayer momentPlayer;
    //盗梦预览视图
    public final MomentHitchcockView hitchcockView;
    /** Spacer kept for the notch; its width is set to 0 unless keepLayout is set. */
    public View spaceView;
    public boolean keepLayout;

    public final TextureVideoPlayer getPlayer() {
        return momentPlayer;
    }

    /** The presenter of the Hitchcock moment: the Hitchcock view's listener, when it is one. */
    public final moment.MomentPresenter getMomentPresenter() {
        // Yields null when the listener is absent or of any other type.
        ZoomStateListener listener = hitchcockView.listener;
        return listener instanceof moment.MomentPresenter ? (moment.MomentPresenter) listener : null;
    }

    public final TextView contentView;
    public final TextView titleView;
    public final RelativeLayout detailsLayout;
    public CameraControl bottomViewListener;
    public SurfaceTexture surfaceTexture;

    public final RelativeLayout degreeLayout;
    public final TextView degree270View;
    public final TextView degree180View;
    public final RelativeLayout startLayout;
    public final RelativeLayout middleOneLayout;
    public final RelativeLayout moduleMiddleLayout;
    public final ImageView muteButton;
    public final ImageView exitButton;
    //我的作品（草稿箱）
    public final ImageView draftButton;
    public boolean soundOn;
    public final ImageView imagePreview;
    public final TextView inceptionPrompt;

    /**
     * Last angle applied by applyRotation; it is copied to the adapter and to each attached
     * holder's item layout.
     */
    public int rotationAngle=270;  //设置初始值

    public CameraMomentView(Context context) {
        this(context, null, 0);
    }

    public CameraMomentView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraMomentView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a4_2.n(TAG, "initView: E context = " + context);

        this.context = context;
        // Inflation must come first: every final view field below is looked up in the inflated
        // layout.
        inflate(context, R.layout.view_camera_moment, this);


        RelativeLayout layoutMain = findViewById(R.id.relayout_main);
        layoutPattern = findViewById(R.id.layout_pattern);
        scrollBarContainer = findViewById(R.id.view_moment_rl_scrollbar_p);
        LinearLayout lyContent = findViewById(R.id.ly_content); // 内容区域


        hitchcockView = findViewById(R.id.momentHitchcockView);  // 盗梦视图
        detailsLayout = findViewById(R.id.rl_details); // 详细视图
        imagePreview = findViewById(R.id.iv_image);
        imagePreview.setImageResource(R.mipmap.ic_moment_mofafenshen);
        imagePreview.setVisibility(View.GONE);
        inceptionPrompt = findViewById(R.id.tv_HH_Moment_InceptionPrompt);
        textureView = findViewById(R.id.myTextureView);
        // The player draws into the texture view; it only gets its surface through
        // setSurfaceTexture.
        momentPlayer = new TextureVideoPlayer(textureView, this.context); // 处理局部视频播放功能
        titleView = findViewById(R.id.tv_title);  // 标题
        contentView = findViewById(R.id.tv_content);  // 内容
        degreeLayout = findViewById(R.id.rl_degree); // 270、180区域
        degree270View = findViewById(R.id.tv_270);
        degree180View = findViewById(R.id.tv_180);
        startLayout = findViewById(R.id.rl_start); //开始按钮区域
        discreteScrollView = findViewById(R.id.discreteScrollView);
        RelativeLayout layoutShadow = findViewById(R.id.rl_shadow);

        moduleMiddleLayout = findViewById(R.id.rl_module_middle);
        muteButton = findViewById(R.id.view_camera_moment_iv_mute);
        exitButton = findViewById(R.id.view_camera_moment_iv_exit);
        draftButton = findViewById(R.id.view_moment_iv_draft);

        GimbalSettingsHelper.resetSettings(context);

        soundOn = PreferencesUtils.getBooleanPref(this.context, "SOUND_STATE", true);
        soundOn = false;
        PreferencesUtils.putBooleanPref(this.context, "SOUND_STATE", soundOn);

        muteButton.setVisibility(GONE);
        // The player's audio flag follows soundOn; the mute branch of onClick flips both together.
        momentPlayer.audioEnabled = soundOn;
        if (soundOn) {
            muteButton.setBackgroundResource(R.mipmap.ic_play_sound_on);
        } else {
            muteButton.setBackgroundResource(R.mipmap.ic_play_sound_off);
        }

        degree180View.setOnClickListener(this);
        degree270View.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        draftButton.setOnClickListener(this);

        // The stored inception angle, 180 when unset, picks which degree button starts
        // highlighted.
        int defaultDegree = PreferencesUtils.getIntPref(this.context, 180, "INCEPTION_ANGLE");
        updateDegreeButtons(defaultDegree);


        // Screen height is used for both sides so the middle area is square and keeps the same
        // footprint when applyRotation turns it by 270 degrees.
        int minSize = UiAudioHelper.getInstance().getScreenHeight(context);
        ViewGroup.LayoutParams middleLayoutParams = moduleMiddleLayout.getLayoutParams();
        //固定中间区域的大小；
        middleLayoutParams.width = minSize;
        middleLayoutParams.height = minSize;
        moduleMiddleLayout.setLayoutParams(middleLayoutParams);

        middleOneLayout = findViewById(R.id.rl_middle_one);
        //高度调整为16:9;
        ViewGroup.LayoutParams middleOneLayoutParams = middleOneLayout.getLayoutParams();
        // Width is the square side minus 32 dp, height is 9/16 of that with integer truncation;
        // for a 1080 px side and 96 px of margin, width 984 and height 553.
        middleOneLayoutParams.width = minSize - UiAudioHelper.getInstance().dpToPxFloat(getContext(), 32f);
        middleOneLayoutParams.height = middleOneLayoutParams.width * 9 / 16;
        middleOneLayout.setLayoutParams(middleOneLayoutParams);

        startLayout.setOnClickListener(this);

        textureView.setSurfaceTextureListener(new SurfaceTextureHandler(this, 1));

        // Clicks on the view itself reach onClick but match no branch, so they do nothing.
        setOnClickListener(this);
        hitchcockView.setListener(new CallbackDispatcher(this, 12));

        View v_header = findViewById(R.id.view_cm_v_header); //header区域
        spaceView = v_header;
        // The header spacer is given the notch width so content clears the cutout.
        UiAudioHelper.getInstance().applyNotchWidth(this.context, v_header);
        // momentAdapter is still null at this point, so applyRotation returns before rotating
        // anything; only orientationType and portrait are recorded, provided the view is visible.
        applyOrientation(AppConfig.getInstance().orientation);
        a4_2.n(TAG, "initView: X");
    }

    /**
     * 初始化盗梦视频数据，设置适配器、监听器
     */
    public final void initData() {
        a4_2.n(TAG, "initData: momentModuleInfoList = " + momentModuleInfoList);
        // Everything inside runs only while the list is empty, so later calls just post the
        // delayed task again.
        if (momentModuleInfoList.isEmpty()) {
            // Lazily creates the shared MomentModules instance before module entries are built
            // from it.
            if (MomentModules.instance == null) {
                synchronized (MomentModules.class) {
                    MomentModules.instance = new MomentModules();
                }
            }
            CodecHelperHolder.mediaCodecHelper.initialize();

            if (!UiAudioHelper.getInstance().isSpecialKey()) {
                if (!UiAudioHelper.getInstance().isReady()) {
                    if (!UiAudioHelper.getInstance().isReadyState()) {
                        androidx.recyclerview.widget.o_2.z();
                    }
                }
            }
            // The fixed order defines the indices used everywhere else: 0 MOBILE_DELAY, 1
            // MOMENT_HITCHCOCK, 2 PANORAMIC, 3 MOMENT_INCEPTION.
            ArrayList<MomentModuleInfo> moduleInfoList = new ArrayList<>();
            moduleInfoList.add(MomentModules.createModuleInfo(this.context, PatternType.MOBILE_DELAY));
            moduleInfoList.add(MomentModules.createModuleInfo(this.context, PatternType.MOMENT_HITCHCOCK));
            moduleInfoList.add(MomentModules.createModuleInfo(this.context, PatternType.PANORAMIC));
            moduleInfoList.add(MomentModules.createModuleInfo(this.context, PatternType.MOMENT_INCEPTION));
            momentModuleInfoList = moduleInfoList;

            momentAdapter = new MomentAdapter();
            momentAdapter.moments = moduleInfoList; // 设置数据源
            // The adapter keeps a back reference to this view.
            momentAdapter.momentView = this; // 设置适配器视图
            // 分页滑动组件
            discreteScrollView = findViewById(R.id.discreteScrollView);
            discreteScrollView.setOrientation(DSVOrientation.VERTICAL); // 垂直滑动
            discreteScrollView.o.add(this); // 选中项变化监听

            scrollLayoutManager = new com.yarolegovich.discretescrollview.d_2();
            // 设置适配器数据
            scrollLayoutManager.l = momentAdapter;
            // 添加观察者
            momentAdapter.registerAdapterDataObserver(new ObserverAdapterDelegate(scrollLayoutManager, 1));
            // The scroll view is given the wrapper, not momentAdapter, which is why l converts raw
            // positions through scrollLayoutManager.
            discreteScrollView.setAdapter(scrollLayoutManager);
            // 设置滑动时间
            discreteScrollView.setItemTransitionTimeMillis(150);
            com.yarolegovich.discretescrollview.transform.a_2 transformer = new com.yarolegovich.discretescrollview.transform.a_2();
            transformer.o = Pivot.X.CENTER.create();
            transformer.a = Pivot.Y.CENTER.create();
            transformer.l = 0.9f;
            transformer.I = 1 - 0.9f;
            discreteScrollView.setItemTransformer(transformer);
        }

        //延时 60毫秒
        new Handler(Looper.getMainLooper()).postDelayed(new MomentDelayedTask(this, 0), 60L);

    }


    /**
     * 设置选中状态
     *
     * @param index 角度
     */
    public final void updateDegreeButtons(int index) {
        // Only 180 and 270 change anything; any other value leaves both buttons and the prompt as
        // they were. The prompt is shown only for 270.
        if (index == 180) {
            degree180View.setTextColor(context.getResources().getColor(R.color.white));
            degree180View.setBackgroundResource(R.drawable.bg_degree_pressed);
            degree270View.setBackgroundResource(R.drawable.bg_degree_normal);
            degree270View.setTextColor(context.getResources().getColor(R.color.color_000000));
            inceptionPrompt.setVisibility(GONE);
        } else if (index == 270) {
            degree180View.setTextColor(context.getResources().getColor(R.color.color_000000));
            degree180View.setBackgroundResource(R.drawable.bg_degree_normal);
            degree270View.setBackgroundResource(R.drawable.bg_degree_pressed);
            degree270View.setTextColor(context.getResources().getColor(R.color.white));
            inceptionPrompt.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置指定索引下的模块信息
     * @param index 索引
     */
    public final void showModule(int index) {
        // 当前索引
        currentIndex = index;
        // index must be within momentModuleInfoList, otherwise get throws; with an empty list
        // every call fails here.
        momentModuleInfoList.get(index).markChecked();
        //设置内容
        contentView.setText(momentModuleInfoList.get(index).getContent());
        //设置标题
        titleView.setText(momentModuleInfoList.get(index).getTitle());

        // 该方法是一个空方法，不需要添加容器宽高逻辑
        setContentLayoutSize(momentModuleInfoList.get(index).getContent());

        //设置视图显示
        if (momentModuleInfoList.get(index).getLoadType() == MomentModuleInfo.LoadType.IMAGE) {
            // Image entries show the static preview: the player is released first so no video
            // keeps running behind it, and all four Hitchcock demo videos are turned off.
            momentPlayer.release();
            textureView.setVisibility(View.GONE);
            imagePreview.setVisibility(View.VISIBLE);

            detailsLayout.setVisibility(View.VISIBLE);
            hitchcockView.setVisibility(View.GONE);
            hitchcockView.proNearVideo.setDemoVisible(false);
            hitchcockView.proFarVideo.setDemoVisible(false);
            hitchcockView.landNearVideo.setDemoVisible(false);
            hitchcockView.landFarVideo.setDemoVisible(false);
        }
        else if (momentModuleInfoList.get(index).getLoadType() == MomentModuleInfo.LoadType.OTHER_VIEW) {
            // OTHER_VIEW entries replace both the video and the details panel with the Hitchcock
            // view.
            momentPlayer.release();
            textureView.setVisibility(View.GONE);
            imagePreview.setVisibility(View.GONE);

            hitchcockView.setVisibility(VISIBLE);
            hitchcockView.updateVideoPlayback(false);
            detailsLayout.setVisibility(View.GONE);
        }
        else {
            // Any other load type previews a video on the texture view, with the Hitchcock demos
            // turned off.
            hitchcockView.setVisibility(View.GONE);
            hitchcockView.proNearVideo.setDemoVisible(false);
            hitchcockView.proFarVideo.setDemoVisible(false);
            hitchcockView.landNearVideo.setDemoVisible(false);
            hitchcockView.landFarVideo.setDemoVisible(false);
            textureView.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
            Objects.toString(surfaceTexture);
            // A video is loaded only once setSurfaceTexture has supplied a surface and this view
            // is visible; otherwise the texture view is just shown empty until showModule runs
            // again.
            if (surfaceTexture != null) {
                if (this.getVisibility() == View.VISIBLE) {
                    // currentIndex equals index here, since it was assigned at the top of this
                    // method.
                    ResultVideo curVideo = momentModuleInfoList.get(currentIndex).getResultVideo();
                    if (curVideo == null) {
                        Log.w(TAG, "playerVideoOperation: null video ");
                    } else {
                        Log.d(TAG, "playerVideoOperation: " + curVideo);
                        // Unguarded call: setCameraBottomViewListener must have run before a video
                        // entry is shown, or this throws.
                        bottomViewListener.onVideoResult(curVideo);
                        curVideo.prepare();
                        momentPlayer.layoutVideo(false, curVideo);
                        momentPlayer.loadVideo(curVideo);
                    }
                }
            }

            detailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据指定的角度(angle)对视图进行旋转，并更新相关组件的状态。
     *
     * @param angle 旋转的角度，270度表示垂直旋转，0度表示水平旋转
     *
     * 此方法首先检查视图是否可见，如果不可见则直接返回。接着检查是否具有适配器，
     * 如果没有适配器也直接返回。然后根据角度值对不同的组件进行旋转，并最终更新适配器的
     * 旋转值及当前子项的旋转。
     */
    public final void applyRotation(int angle) {
        // Hidden view or no adapter yet means nothing changes, not even rotationAngle.
        if (this.getVisibility() != View.VISIBLE) {
            return;
        }
        if (momentAdapter == null) return;

        rotationAngle = angle;
        // 270 is the portrait case: the middle area turns 270 degrees while the exit and mute
        // buttons turn -90, the same direction; any other angle resets all three to 0.
        if (angle == 270) {
            moduleMiddleLayout.setRotation(270f);
            exitButton.setRotation(-90f);
            muteButton.setRotation(-90f);
            hitchcockView.applyOrientation(angle);
        } else {
            moduleMiddleLayout.setRotation(0f);
            exitButton.setRotation(0f);
            muteButton.setRotation(0f);
            hitchcockView.applyOrientation(angle);

        }


        // Stored on the adapter as well as applied to the holders currently attached below.
        int rotation = momentAdapter.rotation = this.rotationAngle;
        if (discreteScrollView != null) {
            // Only attached children are rotated; any throwable ends the loop and is only printed,
            // so the remaining steps still run.
            try {
                int count = discreteScrollView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = discreteScrollView.getChildAt(i);
                    RecyclerView.ViewHolder vh = discreteScrollView.getChildViewHolder(child);
                    if (vh instanceof MomentHolder) {
                        ((MomentHolder) vh).itemLayout.setRotation(rotation);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        PlatformAdapter.getInstance();
        // Selection stays suspended until a posted task changes it; l drops every change
        // meanwhile.
        selectionEnabled = false;

        // The 60 ms task is posted only after some selection has been reported.
        if (pendingPosition != -1) {
            new Handler(Looper.getMainLooper()).postDelayed(new MomentDelayedTask(this, 1), 60L);
        }

        //延时恢复 selectionEnabled 状态
        new Handler(Looper.getMainLooper()).postDelayed(new MomentDelayedTask(this, 2), 500L);
    }

    /**
     * 开始运动
     */
    public final void startMoment() {
        // BleScannerHolder.serverManager must be non-null; it is read without a check.
        Context ctx = this.context;
        BleServerManager manager = BleScannerHolder.serverManager;
        Objects.toString(manager.connectStatus);
        Objects.toString(patternType);
        // The preview player is released before the pattern is handed to the camera control.
        if (momentPlayer != null) {
            momentPlayer.release();
        }

        // Both Hitchcock variants start without a Bluetooth check; the smart variant goes through
        // setMirror with the portrait flag instead of applyPattern.
        if (patternType == PatternType.MOMENT_HITCHCOCK || patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
                bottomViewListener.setMirror(false, portrait);
            } else {
                bottomViewListener.applyPattern(patternType);
            }
        } else {
            // Under this module's own package name the connection check is skipped; otherwise an
            // unconnected device gets a reminder dialog and the pattern is not applied.
            if ("com.velronor.moudle.camera".equals(this.context.getPackageName())) {
                bottomViewListener.applyPattern(patternType);
            } else {
                //需要设备连接状态
                if (!manager.isConnected()) {
                    String tagTitle = ctx.getResources().getString(R.string.HH_Public_Reminder);
                    String content = ctx.getResources().getString(R.string.HH_Moment_NoBle);
                    String btn_right = ctx.getResources().getString(R.string.HH_Public_Confirm);
                    LandscapeDialog dialog = new LandscapeDialog(this.context, tagTitle, content, "", btn_right,
                            new AppHelper(12));
                    dialog.show();
                } else {
                    bottomViewListener.applyPattern(patternType);
                }
            }
        }

        UiAudioHelper.getInstance();
        // Runs whichever branch was taken above, including when the dialog was shown; a device
        // whose name contains "SV2" turns the record state on.
        BleBaseDevice curDevice = manager.getCurrentDevice();
        if (curDevice != null && curDevice.getBluetoothDevice() != null) {
            Log.d("u", "compareProduct: SV2, " + curDevice.getBleName());
            String name = curDevice.getBleName();
            PlatformAdapter.getInstance();
            if (name.contains("SV2"))
            {
                Adapter.getInstance().applyRecordState(true);
            }
        }
    }

    /**
     * 设置横竖屏切换
     */
    public final int screenOrientation = getResources().getConfiguration().orientation;
    public final void applyOrientation(OrientationType orientation){
        // While hidden the call is dropped without recording the orientation, so the same
        // orientation arriving later is still applied.
        if (this.getVisibility() != View.VISIBLE) {
            return;
        }

        // A repeated orientation is ignored; any value other than PORTRAIT, null included, is
        // treated as landscape.
        if(orientation == orientationType) return;
        orientationType = orientation;       //记录方向

        //竖屏状态
        if( OrientationType.PORTRAIT ==  orientation ){
            portrait = true;
            applyRotation(270);
        }else{
            portrait = false;
            applyRotation(0);  //横屏状态
        }
    }


    /**
     * 选中的索引变化
     *
     * @param position 选中项的位置
     */
    @Override
    public final void l(int position) {
        // Ignored while applyRotation has selection suspended.
        if (selectionEnabled) {
            pendingPosition = position;
            // The raw position from the scroll view is mapped to a list index; pendingPosition
            // keeps the raw value.
            selectedPosition = scrollLayoutManager.a(position);
            if (momentModuleInfoList.size() > 0) {

                showModule(selectedPosition);
            }
            // patternType follows the selection, so the next start uses the entry just shown.
            patternType = applyPatternVisibility(selectedPosition);
        }
    }

    /**
     * 根据索引设置模式
     */
    public final PatternType applyPatternVisibility(int selectedIndex) {
        // Each call first resets to the default layout: degree chooser hidden, content shown,
        // prompt hidden; only MOMENT_INCEPTION changes it afterwards.
        degreeLayout.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        inceptionPrompt.setVisibility(GONE);

        PatternType patternType = momentModuleInfoList.get(selectedIndex).getPatternType();
        if (patternType == PatternType.MOMENT_INCEPTION) {
            degreeLayout.setVisibility(VISIBLE);
            // The prompt follows the stored angle, defaulting to 180, which leaves it hidden.
            int defaultDegree = PreferencesUtils.getIntPref(this.context, 180, "INCEPTION_ANGLE");
            if (defaultDegree == 270) {
                inceptionPrompt.setVisibility(VISIBLE);
            } else {
                inceptionPrompt.setVisibility(GONE);
            }
            //如果没达到ready 状态就显示角度选择
            BleServerManager serverManager = BleScannerHolder.serverManager;
            // When connected and any of the four checks passes, the description is shown; when
            // connected with none passing, the angle chooser replaces it; when not connected, the
            // description is shown.
            if (BleConnectStatus.BLE_CONNECTED == serverManager.connectStatus) {
                if (androidx.recyclerview.widget.o_2.z()
                    || UiAudioHelper.getInstance().isReady() || UiAudioHelper.getInstance().isReadyState()
                    || serverManager.device.supportsServoInception()) {
                    contentView.setVisibility(VISIBLE);
                    degreeLayout.setVisibility(GONE);

                }else{
                    contentView.setVisibility(GONE);
                    degreeLayout.setVisibility(VISIBLE);

                }
            } else {
                contentView.setVisibility(VISIBLE);
                degreeLayout.setVisibility(GONE);
            }

        }
        // Returns the entry's pattern, for example MOMENT_INCEPTION for index 3 in the order built
        // by initData.
        return patternType;
    }

    public void setContentLayoutSize(String content) {
    }

    /**
     * 点击事件处理
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // The draft button's id falls through every branch, so it does nothing here.
        int id = v.getId();
        if (id == R.id.rl_start) {
            Objects.toString(patternType);
            startPattern();
        } else if (id == R.id.tv_180) {
            updateDegreeButtons(180);
            // The chosen angle is persisted so applyPatternVisibility and the next construction
            // show the same choice.
            PreferencesUtils.putIntPref(context, 180, "INCEPTION_ANGLE");
        } else if (id == R.id.tv_270) {
            updateDegreeButtons(270);
            PreferencesUtils.putIntPref(context, 270, "INCEPTION_ANGLE");
        } else if (id != R.id.view_moment_iv_draft) {
            // Flips sound, persists it, and replays the current entry so the player reloads with
            // the new audio flag.
            if (v == muteButton) {
                soundOn = !soundOn;
                momentPlayer.audioEnabled = soundOn;
                if (soundOn) {
                    muteButton.setBackgroundResource(R.mipmap.ic_play_sound_on);
                } else {
                    muteButton.setBackgroundResource(R.mipmap.ic_play_sound_off);
                }
                PreferencesUtils.putBooleanPref(context, "SOUND_STATE", soundOn);

                showModule(currentIndex);
            } else if (v == exitButton) {  // 退出按钮处理
                // Exit releases the preview, sets IS_QUERY_BATTERY, switches the controller back
                // to VIDEO and resets the record state.
                if (momentPlayer != null) {
                    momentPlayer.release();
                }

                PreferencesUtils.putBooleanPref(context, "IS_QUERY_BATTERY", true);

                if (bottomViewListener != null) {
                    bottomViewListener.setPattern(PatternType.VIDEO);  // 切换到普通拍摄模式
                }
                Adapter instance = Adapter.getInstance();
                Adapter.resetRecordState();
            }
        }
    }

    /** A volume key in the moment pattern acts as the start button. */
    public final void onVolumeKeyPressed() {
        startPattern();
    }

    public final void startPattern() {
        // When this check passes, the stored DESTOPK_MODULE value (2 when unset) gates patterns: 1
        // blocks both inception variants, anything else blocks PANORAMIC, BILOCATION and
        // MOBILE_DELAY. For example, with nothing stored, PANORAMIC shows the desktop tip and
        // returns without starting. When the check fails, startMoment always runs.
        if (androidx.recyclerview.widget.o_2.z()) {
            if (patternType == PatternType.MOMENT_INCEPTION) {
                int defaultDegree = PreferencesUtils.getIntPref(this.context, 2, "DESTOPK_MODULE");
                if (1 == defaultDegree) {
                    MultiPurposeHelper.getInstance().showToastText(context, context.getResources().getString(R.string.HH_Camera_Tips_UseHandheldTips));
                    return;
                }
            } else if (patternType == PatternType.MOMENT_SMART_INCEPTION) {
                int defaultDegree = PreferencesUtils.getIntPref(this.context, 2, "DESTOPK_MODULE");
                if (1 == defaultDegree) {
                    MultiPurposeHelper.getInstance().showToastText(context, "请在手持模式下使用智能盗梦空间");
                    return;
                }
            } else if (patternType == PatternType.PANORAMIC) {
                int defaultDegree = PreferencesUtils.getIntPref(this.context, 2, "DESTOPK_MODULE");
                if (1 != defaultDegree) {
                    MultiPurposeHelper.getInstance().showToastText(context, context.getResources().getString(R.string.HH_Camera_Tips_UseDesktopTips));
                    return;
                }
            } else if (patternType == PatternType.BILOCATION) {
                int defaultDegree = PreferencesUtils.getIntPref(this.context, 2, "DESTOPK_MODULE");
                if (1 != defaultDegree) {
                    MultiPurposeHelper.getInstance().showToastText(context, context.getResources().getString(R.string.HH_Camera_Tips_UseDesktopTips));
                    return;
                }
            } else if (patternType == PatternType.MOBILE_DELAY) {
                int defaultDegree = PreferencesUtils.getIntPref(this.context, 2, "DESTOPK_MODULE");
                if (1 != defaultDegree) {
                    MultiPurposeHelper.getInstance().showToastText(context, context.getResources().getString(R.string.HH_Camera_Tips_UseDesktopTips));
                    return;
                }
            }
            startMoment();
        }else{
            startMoment();
        }
    }

    /**
     * 横屏时设置滚动条区域的右边距
     * @param margin 右边距
     */
    public void setScrollBarMarginEnd(int margin) {
        // Uses the orientation captured when the view was created, not the current configuration;
        // in portrait the call does nothing.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((ViewGroup.MarginLayoutParams) scrollBarContainer.getLayoutParams()).setMarginEnd(margin);
        }
    }

    /**
     * 设置模式区域的右边距
     * @param width  新的边距
     */
    public void setScrollBarWidth(int width) {
        // Skips relayout when the width is unchanged.
        if (scrollBarWidth == width) {
            return;
        }
        scrollBarWidth = width;

        //适配新的大小；
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) layoutPattern.getLayoutParams();
        layoutParams.setMarginEnd(width);
        layoutPattern.setLayoutParams(layoutParams);
    }

    public void setCameraBottomViewListener(CameraControl listener) {
        this.bottomViewListener = listener;
    }

    public void setOnBtnStartMomentClickListener(FirmwareUpgradeViewModel listener) {
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Both this view and the player keep the surface; showModule needs it non-null before any
        // video plays.
        this.surfaceTexture = surfaceTexture;
        momentPlayer.surfaceTexture = surfaceTexture;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only GONE releases the player; INVISIBLE leaves playback in place.
        if (visibility == GONE) {  // 释放media player
            if (momentPlayer != null) {
                momentPlayer.release();
            } else {
                PlatformAdapter.getInstance();
            }
        }

        // 页面可见时，设置默认模块信息;
        if (visibility == VISIBLE && bottomViewListener != null) {
            int width = bottomViewListener.getZoomLevel();
            if (width > 0) {
                setScrollBarWidth(width);
            }

            post(new TaskRunnable(this, 25));
        }
    }


}
