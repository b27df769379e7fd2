/*
 * Shows a vertical list of options for one gimbal setting and turns a tap on a row into stored
 * preferences and timed device commands. At construction, initViews picks localized illustration
 * images and wires PtzSettingsAdapter2 to the shared itemList. The working-mode images also depend
 * on the connected model and UI state. onItemSelected updates the check marks and copies the
 * chosen title into the outer PtzSettingView row at currentTab. It then branches on currentTab and
 * settingType to save the choice and post ByteCommandTask runnables with short delays. Callers
 * must fill itemList and set currentTab, settingType, workBytes and flagBytes before a selection
 * arrives; highlightItem only redraws rows.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.ByteCommandTask;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.moudle.camera.bean.PtzSettingsBeanItem;
import com.velronor.moudle.camera.bean.ShootType;
import com.velronor.moudle.camera.bean.WorkParameterItem;
import com.velronor.settings.type.PtzSettingType;

import adapter.PtzSettingsAdapter2;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.media4.GimbalSettingsHelper;
import app.media4.VideoInfoReader;
import app.util.AppHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Panel listing the options for one gimbal setting. A selection is stored in the "velronor_joy"
 * preferences and sent as byte commands through mainHandler. currentTab and settingType decide
 * which setting a list position applies to.
 */
public class PtzSettingItemView extends RelativeLayout {

    /**
     * Tag passed to a4_2.n by the motor-response branch when it logs the outgoing value and the
     * flag array.
     */
    public final String logTag = "PtzSettingItemView";

    public final Context context;
    public RelativeLayout mainDetailLayout, detailLayout, backLayout;
    public PtzSettingsAdapter2 adapter;
    public RecyclerView typeRecycler;
    public TextView titleView;
    public ImageView detailIcon;
    public int motorResponseIconRes;
    /**
     * Holds the four working-mode images chosen by loadIcons, indexed by list position in
     * onItemSelected and highlightItem, so a position there must be between 0 and 3.
     */
    public int[] iconResIds;
    /**
     * workBytes must hold exactly 24 bytes before onItemSelected sends or stores anything.
     * flagBytes needs more than 18 bytes for the motor-response branch, which reads indexes 10 and
     * 12 and overwrites index 11.
     */
    public byte[] workBytes, flagBytes;
    /**
     * For tabs past 1, settingType picks the command branch. On every selection it also picks
     * which detail image is shown.
     */
    public PtzSettingType settingType = PtzSettingType.WORKING_MODE;
    /**
     * currentTab selects work mode (0), stabilization style (1) or the settingType branch
     * (anything else), and names the outer row that receives the chosen title.
     */
    public int followSpeedIconRes, currentTab = 0;

    /**
     * The adapter is given this same list object in initViews, so edits here are what its rows
     * show after a notify call.
     */
    public final ArrayList<PtzSettingsBeanItem> itemList = new ArrayList<>();
    /**
     * onItemSelected always casts this to PtzSettingView, so any other CameraBlankMarker set here
     * would throw ClassCastException on the first selection.
     */
    public CameraBlankMarker listener;
    /**
     * Looked up by a working-mode name from R.array.works_moudle. Each value is read as a list of
     * WorkParameterItem.
     */
    public HashMap workParamMap;

    /**
     * Every command is posted here with a delay, so it runs on the main thread in delay order.
     */
    public Handler mainHandler;

    public PtzSettingItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ptz_item_settings,this);
        // initViews looks up children by id, so it has to run after the layout is inflated into
        // this view.
        initViews();
    }

    public PtzSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ptz_item_settings,this);
        initViews();
    }

    public PtzSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ptz_item_settings,this);
        initViews();
    }

    public final void initViews() {
        mainDetailLayout = findViewById(R.id.rl_ptz_item_main_details);
        detailLayout = findViewById(R.id.rl_ptz_item_details);
        // The secondary detail layout starts hidden.
        detailLayout.setVisibility(View.GONE);
        VideoInfoReader.getInstance();
        Locale currentLocale = PreferencesUtils.currentLocale;
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        // Picks the motor-response image by locale language only, ignoring case and country.
        // Chinese splits on isSimplifiedChinese, and any language not listed falls back to
        // English.
        if (language.equalsIgnoreCase("ja")) {
            motorResponseIconRes = R.mipmap.motor_response_ja;
        } else if (language.equalsIgnoreCase("es")) {
            motorResponseIconRes = R.mipmap.motor_response_es;
        } else if (language.equalsIgnoreCase("zh")) {
            motorResponseIconRes = PreferencesUtils.isSimplifiedChinese() ? R.mipmap.motor_response_cn : R.mipmap.motor_response_cn_hk;
        } else if (language.equalsIgnoreCase("de")) {
            motorResponseIconRes = R.mipmap.motor_response_de;
        } else if (language.equalsIgnoreCase("fr")) {
            motorResponseIconRes = R.mipmap.motor_response_fr;
        } else if (language.equalsIgnoreCase("it")) {
            motorResponseIconRes = R.mipmap.motor_response_it;
        } else if (language.equalsIgnoreCase("ko")) {
            motorResponseIconRes = R.mipmap.motor_response_ko;
        } else if (language.equalsIgnoreCase("ru")) {
            motorResponseIconRes = R.mipmap.motor_response_ru;
        } else if (language.equalsIgnoreCase("en")) {
            motorResponseIconRes = R.mipmap.motor_response_en;
        } else if (language.equalsIgnoreCase("pt")) {
            motorResponseIconRes = R.mipmap.motor_response_pt;
        } else {
            motorResponseIconRes = R.mipmap.motor_response_en;
        }
        // loadIcons runs only here during construction, so the working-mode images reflect the
        // model and UI state at that moment; later changes need another call.
        loadIcons();
        VideoInfoReader.getInstance();
        Locale currentLocale2 = PreferencesUtils.currentLocale;
        // The result of o_2.v() chooses between the gb_3styles and follow_speed image families for
        // every language below.
        boolean is3 = androidx.recyclerview.widget.o_2.v();
        String lang2 = currentLocale2.getLanguage();
        String country2 = currentLocale2.getCountry();
        if (lang2.equalsIgnoreCase("ja")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_ja;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_ja;
            }
        } else if (lang2.equalsIgnoreCase("es")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_es;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_es;
            }
        } else if (lang2.equalsIgnoreCase("zh")) {
            // Simplified Chinese gets the cn images. Any other Chinese setting gets
            // gb_3styles_hans or follow_speed_hk.
            if (PreferencesUtils.isSimplifiedChinese()) {
                if (is3) {
                    followSpeedIconRes = R.mipmap.gb_3styles_cn;
                } else {
                    followSpeedIconRes = R.mipmap.follow_speed_cn;
                }

            } else {
                if (is3) {
                    followSpeedIconRes = R.mipmap.gb_3styles_hans;
                } else {
                    followSpeedIconRes = R.mipmap.follow_speed_hk;
                }
            }
        } else if (lang2.equalsIgnoreCase("de")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_de;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_de;
            }
        } else if (lang2.equalsIgnoreCase("fr")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_fr;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_fr;
            }
        } else if (lang2.equalsIgnoreCase("it")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_it;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_it;
            }
        } else if (lang2.equalsIgnoreCase("ko")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_ko;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_ko;
            }
        } else if (lang2.equalsIgnoreCase("ru")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_ru;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_ru;
            }
        } else if (lang2.equalsIgnoreCase("en")) {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_en;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_en;
            }
        } else {
            if (is3) {
                followSpeedIconRes = R.mipmap.gb_3styles_en;
            } else {
                followSpeedIconRes = R.mipmap.follow_speed_en;
            }
        }
        mainHandler = new Handler(Looper.getMainLooper());
        // Built once from the context. The stabilization branch of onItemSelected depends on it
        // having an entry for each working-mode name.
        workParamMap = com.google.common.reflect.b_2.w(context);
        detailIcon = findViewById(R.id.iv_ptz_item_details);
        RelativeLayout ptzPtzLayout = findViewById(R.id.layout_ptz_item_ptz);
        RelativeLayout mainLayout = findViewById(R.id.rl_ptz_item_main);
        RelativeLayout topLayout = findViewById(R.id.rl_ptz_item_top);
        titleView = findViewById(R.id.tv_ptz_item_title);
        backLayout = findViewById(R.id.rl_ptz_item_back);
        typeRecycler = findViewById(R.id.rv_ptz_item_type_item);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter shares itemList and holds a reference back to this view, and rows are
        // stacked vertically by the manager set above.
        PtzSettingsAdapter2 settingsAdapter = new PtzSettingsAdapter2();
        settingsAdapter.items = itemList;
        settingsAdapter.settingView = this;
        settingsAdapter.context = context;
        adapter = settingsAdapter;
        backLayout.setOnClickListener(new androidx.appcompat.app.l_2(this,7));
        typeRecycler.setLayoutManager(manager);
        typeRecycler.setAdapter(adapter);
        mainDetailLayout.setAlpha(0.8f);
    }

    // 根据机型与系统语言选择工作模式图标
    public final void loadIcons() {
        // Picks four working-mode icons, indexed by list position. Checks run in order:
        // the M5 model (device type 68), then the M6 model, then isReady or isReadyState, then the default set. The
        // M6 and XE sets only distinguish Chinese from English, so other languages get English.
        UiAudioHelper uiWidgetProvider = UiAudioHelper.getInstance();
        if (BleScannerHolder.instance.protocolState.deviceType == 68) {
            VideoInfoReader.getInstance();
            int[] cnIconsXW600 = new int[]{R.mipmap.pf_cn_m5, R.mipmap.ptf_m5_cn, R.mipmap.lock_cn_m5, R.mipmap.pov_cn_m5};
            int[] enIconsXW600 = new int[]{R.mipmap.pf_en_m5, R.mipmap.ptf_en_m5, R.mipmap.lock_en_m5, R.mipmap.pov_en_m5};
            int[] esIconsXW600 = new int[]{R.mipmap.pf_es_m5, R.mipmap.ptf_es_m5, R.mipmap.lock_es_m5, R.mipmap.pov_es_m5};
            int[] frIconsXW600 = new int[]{R.mipmap.pf_fr_m5, R.mipmap.ptf_fr_m5, R.mipmap.lock_fr_m5, R.mipmap.pov_fr_m5};
            int[] itIconsXW600 = new int[]{R.mipmap.pf_it_m5, R.mipmap.ptf_it_m5, R.mipmap.lock_it_m5, R.mipmap.pov_it_m5};
            int[] jaIconsXW600 = new int[]{R.mipmap.pf_jp_m5, R.mipmap.ptf_jp_m5, R.mipmap.lock_jp_m5, R.mipmap.pov_jp_m5};
            int[] koIconsXW600 = new int[]{R.mipmap.pf_kr_m5, R.mipmap.ptf_kr_m5, R.mipmap.lock_kr_m5, R.mipmap.pov_kr_m5};
            int[] deIconsXW600 = new int[]{R.mipmap.pf_de_m5, R.mipmap.ptf_de_m5, R.mipmap.lock_de_m5, R.mipmap.pov_de_m5};
            int[] ruIconsXW600 = new int[]{R.mipmap.pf_ru_m5, R.mipmap.ptf_ru_m5, R.mipmap.lock_ru_m5, R.mipmap.pov_ru_m5};
            int[] selectedIconsXW600;

            Locale currentLocale = PreferencesUtils.currentLocale;
            String language = currentLocale.getLanguage();
            String country = currentLocale.getCountry();

            // On the M5 branch, Chinese of any script gets the cn set, unlike the default branch
            // below, which separates simplified from other Chinese.
            if (language.equalsIgnoreCase("ja")) {
                selectedIconsXW600 = jaIconsXW600;
            } else if (language.equalsIgnoreCase("es")) {
                selectedIconsXW600 = esIconsXW600;
            } else if (language.equalsIgnoreCase("zh")) {
                selectedIconsXW600 = cnIconsXW600;
            } else if (language.equalsIgnoreCase("de")) {
                selectedIconsXW600 = deIconsXW600;
            } else if (language.equalsIgnoreCase("fr")) {
                selectedIconsXW600 = frIconsXW600;
            } else if (language.equalsIgnoreCase("it")) {
                selectedIconsXW600 = itIconsXW600;
            } else if (language.equalsIgnoreCase("ko")) {
                selectedIconsXW600 = koIconsXW600;
            } else if (language.equalsIgnoreCase("ru")) {
                selectedIconsXW600 = ruIconsXW600;
            } else if (language.equalsIgnoreCase("en")) {
                selectedIconsXW600 = enIconsXW600;
            } else {
                selectedIconsXW600 = enIconsXW600;
            }
            this.iconResIds = selectedIconsXW600;
        } else {
            if (BleScannerHolder.instance.protocolState.isM6Model()){
                VideoInfoReader.getInstance();
                int[] settingIcons;
                if (PreferencesUtils.isChineseLanguage()) {
                    settingIcons = new int[]{
                            R.mipmap.pf_cn_m6,
                            R.mipmap.ptf_cn_m6,
                            R.mipmap.lock_cn_m6,
                            R.mipmap.pov_cn_m6
                    };
                } else {
                    settingIcons = new int[]{
                            R.mipmap.pf_en_m6,
                            R.mipmap.ptf_en_m6,
                            R.mipmap.lock_en_m6,
                            R.mipmap.pov_en_m6
                    };
                }
                this.iconResIds = settingIcons;
            } else {
                UiAudioHelper uiWidgetProvider1 = UiAudioHelper.getInstance();
                if (uiWidgetProvider1.isReady() || uiWidgetProvider1.isReadyState()){
                    VideoInfoReader.getInstance();
                    int[] cnIconsXE = new int[]{R.mipmap.ptf_cn_xe, R.mipmap.pf_cn_xe, R.mipmap.lock_cn_xe, R.mipmap.pov_cn_xe};
                    int[] enIconsXE = new int[]{R.mipmap.ptf_en_xe, R.mipmap.pf_en_xe, R.mipmap.lock_en_xe, R.mipmap.pov_en_xe};
                    // Here only isChineseLanguage decides; every other language gets the English
                    // set.
                    this.iconResIds = PreferencesUtils.isChineseLanguage() ? cnIconsXE : enIconsXE;
                } else {
                    VideoInfoReader.getInstance();
                    int[] cnIcons = new int[]{R.mipmap.tilt_follow_cn, R.mipmap.pan_follow_cn, R.mipmap.all_lock_cn, R.mipmap.pov_cn};
                    int[] enIcons = new int[]{R.mipmap.tilt_follow_en, R.mipmap.pan_follow_en, R.mipmap.all_lock_en, R.mipmap.pov_en};
                    int[] esIcons = new int[]{R.mipmap.tilt_follow_es, R.mipmap.pan_follow_es, R.mipmap.all_lock_es, R.mipmap.pov_es};
                    int[] frIcons = new int[]{R.mipmap.tilt_follow_fr, R.mipmap.pan_follow_fr, R.mipmap.all_lock_fr, R.mipmap.pov_fr};
                    int[] itIcons = new int[]{R.mipmap.tilt_follow_it, R.mipmap.pan_follow_it, R.mipmap.all_lock_it, R.mipmap.pov_it};
                    int[] jaIcons = new int[]{R.mipmap.tilt_follow_ja, R.mipmap.pan_follow_ja, R.mipmap.all_lock_ja, R.mipmap.pov_ja};
                    int[] koIcons = new int[]{R.mipmap.tilt_follow_ko, R.mipmap.pan_follow_ko, R.mipmap.all_lock_ko, R.mipmap.pov_ko};
                    int[] deIcons = new int[]{R.mipmap.tilt_follow_de, R.mipmap.pan_follow_de, R.mipmap.all_lock_de, R.mipmap.pov_de};
                    int[] ruIcons = new int[]{R.mipmap.tilt_follow_ru, R.mipmap.pan_follow_ru, R.mipmap.all_lock_ru, R.mipmap.pov_ru};
                    //中文繁体
                    int[] zhHkIcons = new int[]{R.mipmap.tilt_follow_hk, R.mipmap.pan_follow_hk, R.mipmap.all_lock_hk, R.mipmap.pov_hk};
                    // Starts on the traditional-Chinese set, which survives only when the language
                    // is "zh" and isSimplifiedChinese is false. For example, a zh-HK locale keeps
                    // pov_hk at index 3.
                    int[] defaultIcons = zhHkIcons;

                    String language = PreferencesUtils.currentLocale.getLanguage();
                    if (language.equalsIgnoreCase("ja")) {
                        defaultIcons = jaIcons;
                    } else if (language.equalsIgnoreCase("es")) {
                        defaultIcons = esIcons;
                    } else if (language.equalsIgnoreCase("zh")) {
                        if (PreferencesUtils.isSimplifiedChinese()) {
                            defaultIcons = cnIcons;
                        }
                    } else if (language.equalsIgnoreCase("de")) {
                        defaultIcons = deIcons;
                    } else if (language.equalsIgnoreCase("fr")) {
                        defaultIcons = frIcons;
                    } else if (language.equalsIgnoreCase("it")) {
                        defaultIcons = itIcons;
                    } else if (language.equalsIgnoreCase("ko")) {
                        defaultIcons = koIcons;
                    } else if (language.equalsIgnoreCase("ru")) {
                        defaultIcons = ruIcons;
                    } else if (language.equalsIgnoreCase("en")) {
                        defaultIcons = enIcons;
                    } else {
                        defaultIcons = enIcons;
                    }
                    this.iconResIds = defaultIcons;
                }
            }
        }
    }

    /**
     * Applies the choice at pos, which must be a valid index into itemList because get(pos) is
     * called on it below.
     */
    public final void onItemSelected(int pos) {
        // Rebinds only rows whose checked state changes. Moving the selection from row 2 to row 0
        // makes two notifyItemChanged calls.
        for (int i = 0; i < itemList.size(); i++) {
            boolean select = pos == i;
            if (itemList.get(i).isChecked() != select) {
                itemList.get(i).setChecked(select);
                adapter.notifyItemChanged(i);
            }
        }

        String item = itemList.get(pos).getTitle();
        if (listener != null) {
            // 同步外层设置列表中当前项的选中值
            PtzSettingView settingView = (PtzSettingView) listener;
            PlatformAdapter.getInstance();
            ArrayList<PtzSettingsBean> settingsList = settingView.settingBeans;
            settingsList.get(currentTab).setChecked(true);
            settingsList.get(currentTab).setValue(item);
            for (int i = 0; i < settingsList.size(); i++) {
                if (settingsList.get(i).getName().equals(item)) {
                    PlatformAdapter.getInstance();
                }
            }
            settingView.adapter.notifyItemChanged(currentTab);
        }

        if (currentTab == 0) {//工作模式
            // Without a 24-byte workBytes nothing is stored or sent for this tab, but the detail
            // image below is still updated.
            if (workBytes != null && workBytes.length == 24) {
                final Context ctx = this.context;
                GimbalSettingsHelper gimbalSettingsHelper = GimbalSettingsHelper.INSTANCE;
                // resetSettings runs before the new work mode is stored and before the other
                // values are read back.
                gimbalSettingsHelper.resetSettings(ctx);
                int wkModeIdx = pos;
                PreferencesUtils.putIntPref(ctx, wkModeIdx, "WORK_MODE");

                SharedPreferences sp = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                // The frame carries all four values, so the unchanged style and both marks are
                // read back from preferences. The marks default to -1, which the byte cast turns
                // into 0xFF.
                int workStyle = sp.getInt("STEADY_STYLE", 0);

                SharedPreferences sp2 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                int courseMark = sp2.getInt("COURS_MARK", -1);

                SharedPreferences sp3 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                int pitchMark = sp3.getInt("PITCH_MARK", -1);

                // Payload order is course mark, pitch mark, mode, style. With unset marks, pos 2
                // and style 1, that gives FF FF 02 01 before buildRawCommand; it is sent as type 3
                // after 10 ms.
                byte[] data = AppHelper.buildRawCommand(new byte[]{(byte) courseMark, (byte) pitchMark, (byte) wkModeIdx, (byte) workStyle});
                ByteCommandTask cmdTask = new ByteCommandTask(data, 3);
                this.mainHandler.postDelayed(cmdTask, 10L);
            }
        } else if (currentTab == 1) {//稳定模式
            if (workBytes != null && workBytes.length == 24) {
                final Context ctx = this.context;
                int styleIdx = pos;
                PreferencesUtils.putIntPref(ctx, styleIdx, "STEADY_STYLE");

                UiAudioHelper uiWidgetProvider = UiAudioHelper.getInstance();
                // When isSpecialKey is true only the four-byte frame is sent. Otherwise the
                // matching per-style parameter commands follow it.
                if (uiWidgetProvider.isSpecialKey()) {
                    SharedPreferences sp = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int workMode = sp.getInt("WORK_MODE", 0);

                    SharedPreferences sp2 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int courseMark = sp2.getInt("COURS_MARK", -1);

                    SharedPreferences sp3 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int pitchMark = sp3.getInt("PITCH_MARK", -1);

                    byte[] data = AppHelper.buildRawCommand(new byte[]{(byte) courseMark, (byte) pitchMark, (byte) workMode, (byte) styleIdx});
                    ByteCommandTask cmdTask = new ByteCommandTask(data, 3);
                    this.mainHandler.postDelayed(cmdTask, 10L);
                } else {
                    SharedPreferences sp = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int workMode = sp.getInt("WORK_MODE", 0);

                    String[] modeList = ctx.getResources().getStringArray(R.array.works_moudle);
                    // The stored WORK_MODE indexes the works_moudle array, so a value past its end
                    // throws. The resulting name must be a key of workParamMap, or parameterList
                    // is null and size() throws.
                    String workModeItem = modeList[workMode];
                    // Positions 0 to 3 map to GENERAL, SOFT, MOVING and FAST; any other position
                    // falls back to GENERAL.
                    final ShootType workItemType = pos == 0 ? ShootType.GENERAL :
                            pos == 1 ? ShootType.SOFT :
                                    pos == 2 ? ShootType.MOVING :
                                            pos == 3 ? ShootType.FAST : ShootType.GENERAL;
                    List<WorkParameterItem> parameterList = (List) this.workParamMap.get(workModeItem);
                    WorkParameterItem workParameterItem = null;
                    // Takes the first item whose shoot type matches. If none matches, only the
                    // four-byte frame is sent.
                    for (int i = 0; i < parameterList.size(); i++) {
                        if (workItemType == parameterList.get(i).getShootType()) {
                            workParameterItem = parameterList.get(i);
                            break;
                        }
                    }

                    SharedPreferences sp2 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int courseMark = sp2.getInt("COURS_MARK", -1);

                    SharedPreferences sp3 = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                    int pitchMark = sp3.getInt("PITCH_MARK", -1);

                    PlatformAdapter.getInstance();
                    Objects.toString(workItemType);
                    // Uses the same frame layout as tab 0, posted at 10 ms so it runs ahead of
                    // every parameter command.
                    byte[] data = AppHelper.buildRawCommand(new byte[]{(byte) courseMark, (byte) pitchMark, (byte) workMode, (byte) styleIdx});
                    ByteCommandTask cmdTask = new ByteCommandTask(data, 3);
                    this.mainHandler.postDelayed(cmdTask, 10L);
                    if (workParameterItem != null) {
                        for (int i = 0; i < workParameterItem.getCommands().size(); i++) {
                            byte[] tempData = workParameterItem.getCommands().get(i);
                            ByteCommandTask tempCmdTask = new ByteCommandTask(tempData, 3);
                            // Command i is posted at (i + 1) * 50 ms. Three commands therefore
                            // leave at 50, 100 and 150 ms, in list order and after the frame.
                            this.mainHandler.postDelayed(tempCmdTask, (long) ((i + 1) * 50));
                        }
                    }
                }
            }
        } else if (workBytes != null && workBytes.length == 24) {
            // The length check guarantees that indexes 10 to 12 of flagBytes exist before they are
            // read and written.
            if (settingType == PtzSettingType.MOTOR_RESPONSE && flagBytes != null && flagBytes.length > 18) {
                final Context ctx = this.context;
                int motorResponse = pos;
                PreferencesUtils.putIntPref(ctx, motorResponse, "DIANJI_S");

                byte data = (byte) motorResponse;

                a4_2.n(logTag, "getDianJI: data = " + data + "; flagByte = " + Arrays.toString(flagBytes));
                SharedPreferences sp = ctx.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
                int startRollSpeed = sp.getInt("STARAT_ROLL_S", 0);

                // Writes into the array stored by setFlagByte, so later sends that read flagBytes
                // carry the new response value.
                flagBytes[11] = data;
                // Payload is flag byte 10, the new response, flag byte 12 and the start roll speed
                // (default 0). It is sent unframed as type 4 after 50 ms.
                byte[] data2 = new byte[]{flagBytes[10], data, flagBytes[12], (byte) startRollSpeed};
                ByteCommandTask cmdTask = new ByteCommandTask(data2, 4);
                this.mainHandler.postDelayed(cmdTask, 50L);
            } else if (settingType == PtzSettingType.CTR_AB_DURATION) {
                final Context ctx = this.context;
                int abDuration = pos;
                PreferencesUtils.putIntPref(ctx, abDuration, "AB_DURATION");

                // The AB duration is only stored and handed to protocolState; no command is posted
                // from here.
                setABDuration(abDuration);
            } else if (settingType == PtzSettingType.LR_JOYSTICK_SPEED) {
                final Context ctx = this.context;
                // Maps position 0 to speed 2 and position 1 to 5; any other position maps to 9.
                int speed = pos == 0 ? 2 :
                        pos == 1 ? 5 : 9;
                PreferencesUtils.putIntPref(ctx, speed, "COURS_S");

                // getCPByte takes no arguments and reads the speeds from preferences, so the new
                // value is stored before the call.
                getCPByte();
            } else if (settingType == PtzSettingType.UD_JOYSTICK_SPEED) {
                final Context ctx = this.context;
                // Maps positions 0, 1 and 2 to speeds 1, 3 and 7; any other position maps to 3,
                // the same default getCPByte uses.
                int speed2 = pos == 0 ? 1 :
                        pos == 1 ? 3 :
                                pos == 2 ? 7 : 3;
                PreferencesUtils.putIntPref(ctx, speed2, "PAITCH_S");

                getCPByte();
            }
        }

        // Runs whether or not a command was sent. The image follows settingType rather than
        // currentTab, and other setting types keep whatever image was already shown.
        detailIcon.setVisibility(VISIBLE);
        if (settingType == PtzSettingType.WORKING_MODE) {
            // pos has to be below 4, the length of every set loadIcons assigns.
            detailIcon.setImageResource(iconResIds[pos]);
        } else if (settingType == PtzSettingType.FOLLOW_SPEED) {
            detailIcon.setImageResource(followSpeedIconRes);
        } else if (settingType == PtzSettingType.MOTOR_RESPONSE) {
            detailIcon.setImageResource(motorResponseIconRes);
        }
    }

    /**
     * Only hands the value to protocolState; nothing is sent to the device here.
     */
    private void setABDuration(int abDuration) {
        BleServerManager bleScannerHolder = BleScannerHolder.instance;
        bleScannerHolder.protocolState.setAbDuration(abDuration);
    }

    // 发送摇杆方向与速度参数
    private void getCPByte() {
        // Rebuilds the whole joystick frame from the stored COURS_D, COURS_S, PAITCH_D and
        // PAITCH_S values, with defaults 0, 5, 0 and 3. With nothing stored the payload is 00 05
        // 00 03.
        SharedPreferences sp = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        int c_d = PreferencesUtils.getIntPref(context, 0, "COURS_D");
        int c_s = sp.getInt("COURS_S", 5);

        SharedPreferences sp2 = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE);
        int pai_d = sp2.getInt("PAITCH_D", 0);
        int pai_s = sp2.getInt("PAITCH_S", 3);
        byte[] cmd = new byte[]{(byte) c_d, (byte) c_s, (byte) pai_d, (byte) pai_s};
        // Wraps the four bytes with AppHelper.getCommandKey() and command byte 121, then posts
        // them as type 5 after 50 ms.
        byte[] cpCmd = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 121, cmd);
        this.mainHandler.postDelayed(new ByteCommandTask(cpCmd, 5), 50L);
    }

    /**
     * Marks a row without storing or sending anything and rebinds every row. On tab 0 it also
     * swaps the working-mode image, so position must be below 4.
     */
    public final void highlightItem(int position) {
        for (int i = 0; i < itemList.size(); i++) {
            boolean select = position == i;
            itemList.get(i).setChecked(select);
        }

        adapter.notifyDataSetChanged();
        if(currentTab == 0) {
            detailIcon.setImageResource(iconResIds[position]);
        }
    }

    public void setPtzSettingItemViewListener(CameraBlankMarker listener) {
        this.listener = listener;
    }

    public void setMarkByte(byte[] bytes) {
    }

    /**
     * Keeps the array reference itself, which the motor-response branch of onItemSelected later
     * writes into at index 11.
     */
    public void setFlagByte(byte[] bytes) {
        this.flagBytes = bytes;
    }
}
