/*
 * Builds the camera settings panel. It creates one CameraSettingsInfo per CameraSettingType value,
 * lists them through CameraSettingsAdapter, and keeps a second list backed by itemData for one
 * type's options. Each constructor stores the context and calls initViews. initViews inflates the
 * layout and fills the defaults, some of them from shared preferences. It then attaches both
 * adapters with a back-reference to this view, registers an Adapter wrapper with
 * CameraSettingsHolder and makes the root layout square. applySavedValue later restores a saved
 * choice for one type: it finds the type's position with indexOfType, edits that info and
 * refreshes the type list. typeAdapter holds the same list object as settingsInfos, so edits show
 * up after notifyDataSetChanged.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CameraItemSettingsAdapter;
import adapter.CameraSettingsAdapter;
import control.CameraSettingsChooseListener;
import app.callbacks.DispatchHandler;
import app.camera2.CameraSettingsHolder;
import app.media4.Adapter;
import log.LogUtil;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.bean.CameraSettingsItem;
import com.velronor.settings.type.CameraSettingType;
import com.calvetec.camera2.bean.TrackType;
import com.calvetec.camera2.camera.PreviewScale;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机页面 设置页面
 */
public class CameraSettingView extends RelativeLayout {

    /**
     * Set by each constructor before initViews runs; initViews itself reads getContext().
     */
    public final Context context;
    //主布局
    public RelativeLayout rootLayout, mainLayout, itemMainLayout;
    //参数设置类型列表
    public RecyclerView typeList;
    public RelativeLayout itemBackLayout;
    public TextView itemTitleView;
    public RecyclerView typeItemList;
    public TextView progressText;
    //参数设置类型适配器


    public CameraItemSettingsAdapter itemAdapter;
    public CameraSettingsAdapter typeAdapter;

    /**
     * Filled in initViews in CameraSettingType.values() order, so each position matches the enum
     * order, with one entry per type.
     */
    public ArrayList<CameraSettingsInfo> settingsInfos;
    //当前类型
    public CameraSettingType currentType;
    //当前选中项
    public int selectedIndex;
    //当前类型的设置信息
    public CameraSettingsInfo settingsInfo;
    public SeekBar seekBar;
    //二级设置列表
    public final java.util.ArrayList<CameraSettingsItem> itemData = new java.util.ArrayList<>();

    public CameraSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CameraSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public CameraSettingView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Field initializers run right after super(), so this handler exists before initViews. It is
     * created with the main looper.
     */
    public final DispatchHandler handler = new DispatchHandler(this, Looper.getMainLooper(), 15);
    public boolean enabled = true;

    public void setCameraSettingsChooseListener(CameraSettingsChooseListener cameraSettingsChooseListener) {
    }

    /**
     * Handles only PHOTO_TIMER, GRID_TYPE, SPEED_ZOOM and PHOTO_SIZE. Any other type, or a type
     * that indexOfType reports as -1, changes nothing. For list types, a saved index outside the
     * items still enables the row and refreshes the list, but checks no item. For example, a saved
     * PHOTO_TIMER_INDEX of 2 checks "5S" and sets selectedIndex 2, while a saved 7 only enables
     * the row.
     */
    public final void applySavedValue(CameraSettingType type) {
        int index = indexOfType(type);
        if (index != -1) {
            if (settingsInfos.size() > 0) {
                if (type == CameraSettingType.PHOTO_TIMER) {
                    // Reads the saved timer index with 0, the first item, as the fallback.
                    int timerIndex = PreferencesUtils.getIntPref(context, 0, "PHOTO_TIMER_INDEX");
                    if (isValidIndex(index, settingsInfos)) {
                        if (isValidIndex(timerIndex, settingsInfos.get(index).getItems())) {
                            // Checks only the saved item; other items keep whatever check state
                            // they already had.
                            settingsInfos.get(index).getItems().get(timerIndex).setCheck(true);
                            settingsInfos.get(index).setSelectedIndex(timerIndex);
                        }
                        settingsInfos.get(index).setEnabled(true);
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                else if (type == CameraSettingType.GRID_TYPE) {
                    int gridTypeIndex = PreferencesUtils.getIntPref(context, 0, "GRID_TYPE_INDEX");
                    if (isValidIndex(index, settingsInfos)) {
                        if (isValidIndex(gridTypeIndex, settingsInfos.get(index).getItems())) {
                            settingsInfos.get(index).getItems().get(gridTypeIndex).setCheck(true);
                            settingsInfos.get(index).setSelectedIndex(gridTypeIndex);
                        }
                        settingsInfos.get(index).setEnabled(true);
                        typeAdapter.notifyDataSetChanged();
                    }
                }
                else if (type == CameraSettingType.SPEED_ZOOM) {
                    // The saved zoom value, 50 when unset, is written both as progress and as
                    // selectedIndex. Value -2 matches what initViews gives this type.
                    int precalculateZoomProgress = PreferencesUtils.getIntPref(context, 50, "ZOOM_PROGRESS");
                    PlatformAdapter.getInstance();
                    if (isValidIndex(index, settingsInfos)){
                        settingsInfos.get(index).setProgress(precalculateZoomProgress);
                        settingsInfos.get(index).setSelectedIndex(precalculateZoomProgress);
                        settingsInfos.get(index).setEnabled(true);
                        settingsInfos.get(index).setValue(-2);
                        typeAdapter.notifyDataSetChanged();
                    }
                }


                else if (type == CameraSettingType.PHOTO_SIZE) {
                    int photoSizeIndex = PreferencesUtils.getIntPref(context, 0, "PHOTO_SIZE_INDEX");
                    PlatformAdapter.getInstance();
                    if (isValidIndex(index, settingsInfos)){
                        if (isValidIndex(photoSizeIndex, settingsInfos.get(index).getItems())){
                            settingsInfos.get(index).getItems().get(photoSizeIndex).setCheck(true);
                            settingsInfos.get(index).setSelectedIndex(photoSizeIndex);
                        }
                        settingsInfos.get(index).setEnabled(true);
                        // Keeps the value -1 that initViews gives PHOTO_SIZE, while the row is
                        // enabled and refreshed.
                        settingsInfos.get(index).setValue(-1);
                        typeAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate types the last match would win.
     * Because initViews adds each enum value once, there is one match at most. Returns -1 when the
     * type is absent.
     */
    public final int indexOfType(CameraSettingType targetType) {
        int index = -1;
        for (int i = 0; i < settingsInfos.size(); i++) {
            CameraSettingsInfo settingsInfo = settingsInfos.get(i);
            CameraSettingType installedType = settingsInfo.getType();
            if (installedType == targetType) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Order matters here. The layout is inflated before any lookup, and settingsInfos is filled
     * before the adapters receive it. The root layout is sized last, after its layout params
     * exist.
     */
    public final void initViews() {

        //初始化view
        View.inflate(getContext(), com.velronor.moudle.camera.R.layout.layout_camera_settings, this);
        rootLayout = findViewById(com.velronor.moudle.camera.R.id.relayout_main);
        mainLayout = findViewById(com.velronor.moudle.camera.R.id.rl_main);
        TextView parameterSettingView = findViewById(com.velronor.moudle.camera.R.id.tv_parameter_setting);
        typeList = findViewById(com.velronor.moudle.camera.R.id.rv_settings_type);
        RelativeLayout ptzLayout = findViewById(com.velronor.moudle.camera.R.id.layout_ptz);
        itemMainLayout = findViewById(com.velronor.moudle.camera.R.id.rl_item_main);
        itemTitleView = findViewById(com.velronor.moudle.camera.R.id.tv_item_title);
        itemBackLayout = findViewById(com.velronor.moudle.camera.R.id.rl_item_back);
        typeItemList = findViewById(com.velronor.moudle.camera.R.id.rv_type_item);


        //初始化参数项数据
        Context context = getContext();
        ArrayList<CameraSettingsInfo> initInfos = new ArrayList<>();
        //初始化设置信息
        for (CameraSettingType type : CameraSettingType.values()) {
            Objects.toString(type);
            synchronized (LogUtil.class) {
            }
            CameraSettingsInfo setting = new CameraSettingsInfo();
            setting.setType(type);
            // Types with no case here still get an entry, carrying only their type.
            switch (type) {
                case PROFESS_MODE:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_ProfessionalMode));
                    setting.setItems(new ArrayList<>());
                    setting.setValue(0);
                    // Professional mode starts disabled with an empty item list and value 0.
                    setting.setEnabled(false);
                    setting.setSelectedIndex(0);
                    break;
                case PHOTO_SIZE:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_PhotoScale));
                    setting.setSelectedIndex(0);
                    setting.setValue(-1);
                    setting.setEnabled(true);
                    ArrayList<CameraSettingsItem> items = new ArrayList<>();
                    // PHOTO_SIZE_INDEX positions follow this order: FULL, 1:1, 4:3, 3:2, 16:9. A
                    // saved 2, for example, selects 4:3.
                    items.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Gimbal_Normal), PreviewScale.FULL));
                    items.add(new CameraSettingsItem("1:1", PreviewScale.SCALE_11));
                    items.add(new CameraSettingsItem("4:3", PreviewScale.SCALE_43));
                    items.add(new CameraSettingsItem("3:2", PreviewScale.SCALE_32));
                    items.add(new CameraSettingsItem("16:9", PreviewScale.SCALE_169));
                    setting.setItems(items);
                    break;
                case MIRROR_SELFIE:
                    setting.setTitle(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Mirror));
                    // Boolean preferences become value 1 or 0. Mirror selfie counts as on (1) when
                    // nothing is saved.
                    setting.setValue(PreferencesUtils.getBooleanPref(context, "KEY_MIRROR_SELFIE", true) ? 1 : 0);
                    setting.setEnabled(true);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    break;
                case VIDEO_RESOLUTION:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Resolution));
                    setting.setSelectedIndex(1);
                    setting.setValue(-1);
                    setting.setEnabled(true);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    break;
                case SPEED_ZOOM:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_ZoomSpeed));
                    setting.setValue(-2);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    // Reads ZOOM_PROGRESS from the velronor_joy preferences, defaulting to 50.
                    // This case never calls setEnabled; applySavedValue is what enables the row.
                    setting.setProgress(context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("ZOOM_PROGRESS", 50));
                    setting.setSelectedIndex(0);
                    break;
                case CHOOSE_LENS:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.lens_selection));
                    setting.setSelectedIndex(0);
                    setting.setValue(-1);
                    setting.setEnabled(true);
                    // No item list is set for this type, unlike the others.
                    break;

                case PHOTO_TIMER:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Timer));
                    setting.setSelectedIndex(0);
                    setting.setValue(-1);
                    ArrayList<CameraSettingsItem> list = new ArrayList<>();
                    // Timer options in order: close, 3S, 5S. This case also never calls
                    // setEnabled.
                    list.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Public_Close), PreviewScale.FULL));
                    list.add(new CameraSettingsItem("3S"));
                    list.add(new CameraSettingsItem("5S"));
                    setting.setItems(list);

                    break;
                case GRID_TYPE:
                    setting.setTitle(context.getResources().getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Grid));
                    setting.setValue(-1);
                    ArrayList<CameraSettingsItem> gridList = new ArrayList<>();
                    gridList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Grid_None)));
                    gridList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Grid_Cross)));
                    gridList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Grid_Diagonal)));
                    gridList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_Grid)));
                    // Reads the saved grid index, defaulting to 0, and checks that item only when
                    // it is below the list size. A saved 3 checks the fourth item; a saved 4
                    // checks none.
                    int selectedGridIndex = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("GRID_TYPE_INDEX", 0);
                    if (selectedGridIndex < gridList.size()) {
                        gridList.get(selectedGridIndex).setCheck(true);
                    }
                    setting.setItems(gridList);
                    // selectedIndex takes the saved value as read, even when the size check above
                    // left every item unchecked.
                    setting.setSelectedIndex(context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("GRID_TYPE_INDEX", 0));
                    break;
                case GESTURE_TYPE:
                    setting.setTitle(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Gesture_GestureControl));
                    setting.setValue(-1);
                    setting.setEnabled(true);
                    ArrayList<CameraSettingsItem> gestureList = new ArrayList<>();
                    gestureList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.track_type_follow_and_shoot),
                            TrackType.TRACK_AND_CAPTURE));
                    gestureList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.track_type_shoot_only),
                            TrackType.CAPTURE_ONLY));
                    gestureList.add(new CameraSettingsItem(context.getString(com.velronor.moudle.camera.R.string.track_type_follow_only),
                            TrackType.TRACK_ONLY));

                    // Gesture positions map to TRACK_AND_CAPTURE, CAPTURE_ONLY and TRACK_ONLY in
                    // that order, so a saved 1 checks CAPTURE_ONLY.
                    int selectedGestureIndex = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("KEY_GESTURE_TYPE", 0);
                    if (selectedGestureIndex < gestureList.size()) {
                        gestureList.get(selectedGestureIndex).setCheck(true);
                    }
                    setting.setItems(gestureList);
                    setting.setSelectedIndex(context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("KEY_GESTURE_TYPE", 0));
                    break;

                case SW_COMPATIBILITY:
                    setting.setTitle(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_SlowMotion_Compatibility));
                    // Compatibility and legacy-gesture switches count as off (0) when nothing is
                    // saved.
                    setting.setValue(PreferencesUtils.getBooleanPref(context, "KEY_SLOW_MOTION_COMPATIBILITY2", false) ? 1 : 0);
                    setting.setEnabled(true);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    break;

                case RECORD_COMPATIBILITY:
                    setting.setTitle(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_RecordCompatibility));
                    setting.setValue(PreferencesUtils.getBooleanPref(context, "KEY_RECORD_COMPATIBILITY", false) ? 1 : 0);
                    setting.setEnabled(true);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    break;
                case USE_LEGACY_GESTURE:
                    setting.setTitle(context.getString(com.velronor.moudle.camera.R.string.HH_Camera_Setting_Camera_EnableLagecyGesture));
                    setting.setValue(PreferencesUtils.getBooleanPref(context, "USE_LEGACY_GESTURE", false) ? 1 : 0);
                    setting.setEnabled(true);
                    setting.setItems(new ArrayList<CameraSettingsItem>());
                    break;
                default:
                    break;
            }
            initInfos.add(setting);
        }
        // typeAdapter receives this same list just below, so later edits to settingsInfos reach
        // the adapter.
        settingsInfos = new ArrayList<>(initInfos);
        //设置主设置项列表
        typeAdapter = new CameraSettingsAdapter();
        typeAdapter.items = settingsInfos;
        // The back-reference lets the adapter reach this view and its state.
        typeAdapter.settingView = this;
        typeList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeList.setAdapter(typeAdapter);
        //设置二级设置项列表
        itemAdapter = new CameraItemSettingsAdapter();
        // itemData is final, so the second adapter keeps this same list object; its options must
        // be changed in place rather than by assigning a new list.
        itemAdapter.items = itemData;
        itemAdapter.settingView = this;
        typeItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeItemList.setAdapter(itemAdapter);
        // Stores a wrapper around this view in the shared holder, replacing any wrapper stored
        // there earlier.
        CameraSettingsHolder.getInstance().viewHolder = new Adapter(this);


        itemBackLayout.setOnClickListener(new androidx.appcompat.app.l_2(this, 5));

        //动态设置显示区域的高度
        int screenWidth = com.google.common.reflect.b_2.x(getContext());
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Width and height both take the returned value, making the root square; 1080, for
        // example, gives 1080 by 1080.
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        rootLayout.setLayoutParams(layoutParams);

    }

    /**
     * False for a null list or an index outside it. On a three-item list, 2 is valid while 3 and
     * -1 are not.
     */
    public static boolean isValidIndex(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size();
    }
}
