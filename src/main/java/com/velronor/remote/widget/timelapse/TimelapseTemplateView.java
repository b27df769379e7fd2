/*
 * Runs a motion time-lapse panel for a device reached over Bluetooth LE. The panel has two tabs: a
 * parameter tab, where key points arrive from the device and a preset duration is chosen, and a
 * template tab, which lists JSON templates read from and saved to the app's motion_lapse
 * directory. Clicks on save, start, preview and stop build motion commands through the shared
 * GimbalState and send them with BleServerManager. onReceiveBleCommand handles the device's
 * replies: it fills key points, loads preview durations and ends runs. isRunning and isPreviewing
 * gate the save, start and preview clicks and decide which listener callback fires.
 * startResetPoint carries a template start over to the device's 102 reply, which uploads the
 * template's points before the run begins.
 */
package com.velronor.remote.widget.timelapse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.google.android.material.tabs.TabLayout;
import com.velronor.remote.R;
import com.velronor.remote.remoteactivity.TimelapseActionTask;
import com.velronor.remote.widget.timelapse.bean.DurationCenteredEntity;
import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;
import com.velronor.remote.widget.timelapse.bean.TimelapseTemplate;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;

import app.timelapse.TimelapsePointAdapter;
import app.timelapse.TimelapseTemplateAdapter;
import app.timelapse.TimelapseTemplateListener;

import timelapse.ActivityHost;
import timelapse.TabSyncListener;
import timelapse.TimelapseStartAction;
import timelapse.TimelapseTipDialog;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;

import app.protocol.ByteUtils;
import app.protocol.ProtocolFrame;

import app.handler.DispatchAdapter;
import app.callback.CallbackDispatcher;
import app.callback.MultiCallback;

import remote.device.GridSpacingDecoration;

import app.click.TimerActionTask;

import hex.HexUtils;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * A single onClick serves the save, start, preview and stop views, which are told apart by
 * comparing references.
 */
public class TimelapseTemplateView extends ConstraintLayout implements View.OnClickListener {

    public final ConstraintLayout paramSettingFrame;
    /**
     * Its selected position is an index into durationEntities, which fills it with the same eight
     * presets.
     */
    public final CenteredRecyclerView durationSelection;
    public final RecyclerView keypointRecycler;
    public final RecyclerView templateRecycler;

    /**
     * saveButton also serves as the edit button on the template tab; setTabPageVisibility swaps
     * its text.
     */
    public final TextView saveButton, startButton;

    public final ImageView previewButton;

    public final TextView recordingText;
    public final TextView stopMotionButton;
    public final TabLayout tabLayout;
    public final MotionLapsePreviewView previewView;
    /**
     * Built over motionPoints itself, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    public final TimelapsePointAdapter pointAdapter;
    /**
     * Built over templateList; a selectedPosition of -1 means no template is selected, and the
     * edit, start and button-state logic all test for it.
     */
    public final TimelapseTemplateAdapter templateAdapter;

    public final View tipView, dividingLine;

    /**
     * Key points for the parameter tab. The list grows from key-point-angle frames, is replaced
     * when a template is loaded for editing, and is cleared by resetPoints.
     */
    public final ArrayList<TimeLapsePoint> motionPoints = new ArrayList<>();
    /**
     * Templates loaded from disk in the constructor, plus any saved during the session; indices
     * match templateAdapter.selectedPosition.
     */
    public final ArrayList<TimelapseTemplate> templateList = new ArrayList<>();
    /**
     * Four durations read from a 101 frame. A non-empty list is the condition for resetting the
     * preview index and for acting on 105 frames.
     */
    public final LinkedList<Integer> previewDurations = new LinkedList<>();
    /**
     * Preset durations in seconds, indexed by durationSelection's selected position.
     */
    public final ArrayList<DurationCenteredEntity> durationEntities = new ArrayList<>();


    /**
     * Supplies the activity for the stop and completion dialogs; while it is null those dialogs
     * are not shown.
     */
    public ActivityHost activityHost;
    /**
     * May be null; each notification checks for it first.
     */
    public TimelapseTemplateListener templateListener;

    /**
     * 当前标签页索引
     */
    public int tabIndex = 0;

    /**
     * 是否正在录制
     */
    public boolean isRunning;
    /**
     * 是否处于预览状态
     */
    public boolean isPreviewing;

    /**
     * Set when a template run is started, and read and cleared by the next 102 frame, which then
     * uploads the template's points instead of ending the run.
     */
    public boolean startResetPoint;

    public TimelapseTemplateView(Context context) {
        this(context, null, 0);
    }

    public TimelapseTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelapseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before inflation but attached only once tabLayout has been found below.
        TabSyncListener onTabChanged = new TabSyncListener(this, 0);


        // Inflation must come before every findViewById below; otherwise the final view fields
        // would be null.
        inflate(context, R.layout.view_timelpase_template, this);
        paramSettingFrame = findViewById(R.id.vtt_cl_param_setting_frame);
        durationSelection = findViewById(R.id.vtt_rv_timelapse_duration_selection);
        keypointRecycler = findViewById(R.id.vtt_rv_timelapse_keypoint);
        templateRecycler = findViewById(R.id.vtt_rv_timelapse_template);
        tipView = findViewById(R.id.vtt_tv_timelapse_tip);
        dividingLine = findViewById(R.id.vtt_v_dividing_line);
        saveButton = findViewById(R.id.vtt_tv_timelapse_save);
        startButton = findViewById(R.id.vtt_tv_timelapse_start);
        previewButton = findViewById(R.id.vtt_iv_preview);
        recordingText = findViewById(R.id.vtt_tv_timelapse_recording);
        stopMotionButton = findViewById(R.id.vtt_tv_stop_motion_lapse);
        previewView = findViewById(R.id.vtt_view_motion_lapse_preview);

        saveButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        stopMotionButton.setOnClickListener(this);

        // Both action buttons start disabled, because there are no key points and no selected
        // template yet.
        setLeftBtnState(false);
        setRightBtnState(false);

        tabLayout = findViewById(R.id.vtt_tl_tabs);
        tabLayout.addOnTabSelectedListener(onTabChanged);
        com.google.android.material.tabs.TabLayout.Tab tabParams = tabLayout.newTab();
        tabParams.setText(R.string.HH_RemoteControl_ParameterSetting); // 设置参数
        tabParams.setId(0);
        // The third argument is true only while the layout has no tabs, so the parameter tab is
        // selected and the template tab is not.
        tabLayout.addTab(tabParams, tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
        com.google.android.material.tabs.TabLayout.Tab tabTemplates = tabLayout.newTab();
        tabTemplates.setText(R.string.HH_RemoteControl_CustomTemplates); // 自定义模板
        tabTemplates.setId(1);
        tabLayout.addTab(tabTemplates, tabLayout.getTabCount(), tabLayout.getTabCount() == 0);


        // Eight presets in seconds, from 60 (1 minute) up to 10800 (180 minutes); the inline notes
        // give each value in minutes.
        durationEntities.clear();
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(60)); //1分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(300)); //5分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(600)); //10分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(900)); //15分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(1800)); //30分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(3600)); //60分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(7200)); //120分
        durationEntities.add(DurationCenteredEntity.createDurationCenteredEntity(10800)); //180分


        durationSelection.setItems(durationEntities);
        // Position 0 is the 60-second preset; resetPoints returns the selector here.
        durationSelection.setTargetPosition(0);
        durationSelection.setCenteredItemClickListener(new DispatchAdapter(this, 20));
        durationSelection.addOnScrollListener(new q_2(this, 2));

        // Key points scroll horizontally, with spacing added by the decoration.
        keypointRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        int orientationSpacing = org.slf4j.helpers.c.v(8);
        RecyclerView.ItemDecoration orientationDecoration = new GridSpacingDecoration(orientationSpacing, RecyclerView.HORIZONTAL, 0);
        keypointRecycler.addItemDecoration(orientationDecoration);

        // Lets a fling settle with the nearest key point snapped into place.
        LinearSnapHelper keypointSnapHelper = new LinearSnapHelper();
        keypointSnapHelper.attachToRecyclerView(keypointRecycler);
        pointAdapter = new TimelapsePointAdapter(motionPoints);
        keypointRecycler.setAdapter(pointAdapter);
        pointAdapter.pointSpec = new CallbackDispatcher(this, 20);


        templateList.clear();

        // Same directory that the save branch of onClick writes to, so saved templates reappear on
        // the next construction.
        File f = FilePathUtils.getOrCreateDir(getContext(), "motion_lapse");

        // File.listFiles returns null for a non-directory or an I/O error, and its order is
        // unspecified, so the template list follows whatever order the file system gives.
        File[] files = f.listFiles();

        ArrayList<TimelapseTemplate> templates = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.getName().endsWith(".json")) {
                    // Only .json files are parsed; any that yield null are skipped.
                    TimelapseTemplate temp = TimelapseTemplate.getTemplateByPath(file.getAbsolutePath());
                    Objects.toString(temp);
                    if (temp != null) {
                        // A template stored without a name is shown under its file name.
                        if (temp.getTemplateName() == null) {
                            temp.setTemplateName(file.getName());
                        }
                        templates.add(temp);
                    }
                }
            }
        }
        // Filled before the adapter is created, so no notify call is needed.
        templateList.addAll(templates);

        templateRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        int verticalSpacing = org.slf4j.helpers.c.v(16);
        RecyclerView.ItemDecoration verticalDecoration = new GridSpacingDecoration(verticalSpacing, RecyclerView.VERTICAL, 0);
        templateRecycler.addItemDecoration(verticalDecoration);
        // As with the point adapter, the adapter shares templateList rather than holding its own
        // list.
        templateAdapter = new TimelapseTemplateAdapter(templateList);
        templateAdapter.owner = new MultiCallback(this, 19);
        templateRecycler.setAdapter(templateAdapter);
    }

    /**
     * These static helpers let code outside the class reach the private setters; the visibility
     * and preview-state helpers always pass true.
     */
    public static void showPreviewPoints(TimelapseTemplateView view, List<TimeLapsePoint> param) {
        view.setMotionLapsePreviewPoints(param);
    }

    public static void showMotionLapsePreview(TimelapseTemplateView view) {
        view.setMotionLapsePreviewVisibility(true);
    }

    public static void showPreviewState(TimelapseTemplateView view) {
        view.setPreviewState(true);
    }

    public static void showTabPage(TimelapseTemplateView view, int param) {
        view.setTabPageVisibility(param);
    }

    /**
     * The enabled state and the text colour change together: white when enabled, grey when
     * disabled.
     */
    private void setLeftBtnState(boolean enable) {
        saveButton.setEnabled(enable);
        if (enable) {
            saveButton.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            saveButton.setTextColor(Color.parseColor("#FF808080"));
        }
    }

    /**
     * 设置预览的时长
     */
    private void setMotionLapsePreviewDurations(List<Integer> durations) {
        // Resetting the index makes the preview start again from its first point whenever the
        // durations are replaced.
        previewView.setDurations(durations);
        previewView.setPointIndex(0);
    }

    private void setMotionLapsePreviewPoints(List<TimeLapsePoint> points) {
        // Same reset as for durations, so a new point list never keeps an old index.
        previewView.setTimeLapsePointList(points);
        previewView.setPointIndex(0);
    }

    private void setMotionLapsePreviewVisibility(boolean show) {
        if (show) {
            // INVISIBLE keeps the hidden views' space, so the layout does not shift while the
            // preview is shown.
            tabLayout.setVisibility(INVISIBLE);
            paramSettingFrame.setVisibility(INVISIBLE);

            saveButton.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);

            dividingLine.setVisibility(INVISIBLE);
            keypointRecycler.setVisibility(INVISIBLE);
            templateRecycler.setVisibility(INVISIBLE);

            recordingText.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.VISIBLE);
            stopMotionButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding the preview restores whichever tab was last shown, using tabIndex, which also
            // refreshes the button states for that tab.
            setTabPageVisibility(tabIndex);
            recordingText.setVisibility(View.GONE);
            previewView.setVisibility(View.GONE);
            stopMotionButton.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the preview button and the status text for the preview or running state. Both branches
     * disable the start button, so callers that want it back call updateSaveButtons or
     * updateEditButtons afterwards.
     */
    private void setPreviewState(boolean b) {
        if (b) {
            recordingText.setText(R.string.HH_RemoteControl_PreviewTimelapsePoint);

            previewButton.setImageResource(R.drawable.ic_motion_lapse_preview_highlight);
            previewButton.setEnabled(false);
            setRightBtnState(false);
        } else {
            recordingText.setText(R.string.HH_RemoteControl_TimelapseInProgress);
            previewButton.setImageResource(R.drawable.ic_motion_lapse_preview_white);
            previewButton.setEnabled(true);
            setRightBtnState(false);
        }
        // Callback rule shared with onClick and the 102 handler: onRefresh while running,
        // otherwise onStateChanged with the value of isPreviewing.
        if (templateListener != null) {
            if (isRunning) {
                templateListener.onRefresh();
            } else if (isPreviewing) {
                templateListener.onStateChanged(true);
            } else {
                templateListener.onStateChanged(false);
            }
        }
    }

    /**
     * Same enabled/colour pairing as setLeftBtnState, but with a lighter grey for the disabled
     * state.
     */
    private void setRightBtnState(boolean enable) {
        startButton.setEnabled(enable);
        if (enable) {
            startButton.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            startButton.setTextColor(Color.parseColor("#FFB2B2B2"));
        }
    }

    /**
     * Any index other than 0 is treated as the template tab, and tabIndex becomes 1.
     */
    private void setTabPageVisibility(int index) {
        tabLayout.setVisibility(VISIBLE);

        saveButton.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);

        dividingLine.setVisibility(VISIBLE);

        if (index == 0) { // 参数设置
            tabIndex = 0;
            paramSettingFrame.setVisibility(VISIBLE);
            keypointRecycler.setVisibility(VISIBLE);
            templateRecycler.setVisibility(INVISIBLE);

            saveButton.setText(R.string.HH_RemoteControl_SaveTemplate);
            // On the parameter tab, both buttons depend on having at least two key points.
            updateSaveButtons();
        } else { // 自定义模板
            tabIndex = 1;
            paramSettingFrame.setVisibility(INVISIBLE);
            keypointRecycler.setVisibility(INVISIBLE);
            templateRecycler.setVisibility(VISIBLE);

            saveButton.setText(R.string.HH_RemoteControl_EditTemplate);
            // On the template tab, both buttons depend on having a selected template.
            updateEditButtons();
        }

    }


    @Override
    public final void onClick(View view) {

        // Local aliases of fields only; every change goes to the shared lists.
        TextView saveButton = this.saveButton;
        TimelapseTemplateAdapter adapter = this.templateAdapter;
        ArrayList<TimelapseTemplate> templateList = this.templateList;
        ArrayList<TimeLapsePoint> points = this.motionPoints;
        ArrayList<DurationCenteredEntity> durations = this.durationEntities;

        if (view == saveButton) {
            if (isRunning || isPreviewing) return;
            previewView.setPointIndex(0);
            int index = tabIndex;
            if (index == 0) {
                int selectIndex = durationSelection.getSelectedPosition();
                // Guards against the selector reporting no valid position, so a save never reads
                // outside durationEntities.
                if (selectIndex < 0 || selectIndex >= durations.size()) {
                    return;
                }
                DurationCenteredEntity entity = durations.get(selectIndex);
                TimelapseTemplate tp = new TimelapseTemplate();
                // The formatted current date-time plus ".json" is both the display name and the
                // file name in motion_lapse.
                tp.setTemplateName(FilePathUtils.dateTimeFormat.format(new Date()) + ".json");
                tp.setDuration(entity.getDuration());
                // Each point is copied so that later edits on the parameter tab, and the angles the
                // device sends for a key point, do not alter the saved template.
                ArrayList<TimeLapsePoint> savedPoints = new ArrayList<>();
                for (TimeLapsePoint point : points) {
                    savedPoints.add(new TimeLapsePoint(point.getType(), point.getPanDegree(), point.getTiltDegree(), point.getRollDegree()));
                }
                tp.setTimeLapsePointList(savedPoints);

                File f = FilePathUtils.getOrCreateDir(getContext(), "motion_lapse");

                File templateFile = new File(f, tp.getTemplateName());

                TimelapseTemplate.saveTemplate(tp, templateFile.getAbsolutePath());
                // The template is shown only if its file exists after saving, so a failed write
                // adds nothing to the list; the new row is always the last index.
                String path = templateFile.exists() ? templateFile.getAbsolutePath() : null;
                if (path != null) {
                    templateList.add(tp);
                    adapter.notifyItemInserted(templateList.size() - 1);
                }
            } else {
                // On the template tab this button edits: it loads the selected template back into
                // the parameter tab.
                int selectIndex = adapter.selectedPosition;
                if (selectIndex > -1) {
                    TimelapseTemplate tp = templateList.get(selectIndex);
                    int duration = tp.getDuration();
                    int targetPosition = -1;
                    // A linear search for the preset that equals the template's duration; for
                    // example, a template with 900 seconds matches position 3. If no preset
                    // matches, nothing changes.
                    for (int i = 0; i < durations.size(); i++) {
                        DurationCenteredEntity d = durations.get(i);
                        if (d.getDuration() == duration) {
                            targetPosition = i;
                            break;
                        }
                    }
                    if (targetPosition >= 0) {
                        // Switches to the parameter tab before the points are replaced, so the
                        // edited template is shown there.
                        tabLayout.selectTab(tabLayout.getTabAt(0), true);
                        durationSelection.setTargetPosition(targetPosition);
                        points.clear();
                        // Copies, so that the angles the device sends for a key point do not alter
                        // the template.
                        for (TimeLapsePoint point : tp.getTimeLapsePointList()) {
                            points.add(new TimeLapsePoint(point.getType(), point.getPanDegree(), point.getTiltDegree(), point.getRollDegree()));
                        }
                        pointAdapter.notifyDataSetChanged();
                        // A loaded template with two or more points enables save and start at
                        // once.
                        updateSaveButtons();
                    }

                }
            }
        } else if (view == startButton) {
            // The flags are set before branching, so later listener calls see a running state.
            if (isRunning || isPreviewing) return;
            previewView.setPointIndex(0);

            isRunning = true;
            isPreviewing = false;
            int index = tabIndex;
            if (index == 0) { // 开始录制，设置参数方式
                // The preview gets a new list holding the same point objects, so later additions
                // to motionPoints do not extend the preview.
                setMotionLapsePreviewPoints(new ArrayList<>(points));
                DurationCenteredEntity entity = durations.get(durationSelection.getSelectedPosition());

                int time1 = entity.getMin();
                int time2 = entity.getSec();
                byte min = (byte) time1;
                byte sec = (byte) time2;

                BleServerManager bleServerManager = BleScannerHolder.serverManager;
                GimbalState protocol = bleServerManager.protocolState;

                // The second argument is 0 here to record and 1 in the preview branch; seconds
                // come before minutes in the argument order.
                byte[] content = protocol.buildMotionCommand((byte) 101, 0, 0, sec, min);

                bleServerManager.sendMessage(content);

                // isRunning was set just above, so this block always ends in onRefresh.
                if (templateListener != null) {
                    if (isRunning) {
                        templateListener.onRefresh();
                    } else if (isPreviewing) {
                        templateListener.onStateChanged(true);
                    } else {
                        templateListener.onStateChanged(false);
                    }
                }
            } else { // 开始录制，自定义模板方式
                // Template start: the points must first be uploaded, which happens when the device
                // answers with a 102 frame.
                int selectIndex = adapter.selectedPosition;
                if (selectIndex != -1 && selectIndex < templateList.size()) {
                    TimelapseTemplate tp = templateList.get(selectIndex);

                    // setPreviewState is reused for the button states; the status text is then
                    // overwritten with the in-progress message.
                    setPreviewState(true);
                    recordingText.setText(R.string.HH_RemoteControl_TimelapseInProgress);
                    setMotionLapsePreviewPoints(new ArrayList<>(tp.getTimeLapsePointList()));
                    // The 102 handler reads this flag to upload this template's points and then
                    // send the start command with the template's duration.
                    startResetPoint = true;
                    boolean reset = true;
                    boolean resetTimelapse = false;
                    BleScannerHolder.serverManager.protocolState.postMotionLapseSetMode(resetTimelapse, reset);
                } else {
                    // No valid selection means nothing was started, so the running flag is undone.
                    isRunning = false;
                }
            }
            setMotionLapsePreviewVisibility(true);
        } else if (view == previewButton) { // 预览
            // Checked before the state guard, so the toast appears even while a run is active.
            if (points.size() < 2) {
                Toast.makeText(getContext(), R.string.HH_RemoteControl_MoreThanTwoPoints, Toast.LENGTH_LONG).show();
                return;
            }

            if (isRunning || isPreviewing) return;
            // Set before setPreviewState, whose callback then fires onStateChanged(true), because
            // isRunning is known to be false here.
            isPreviewing = true;
            setPreviewState(true);

            DurationCenteredEntity entity = durations.get(durationSelection.getSelectedPosition());

            int time1 = entity.getMin();
            int time2 = entity.getSec();
            byte min = (byte) time1;
            byte sec = (byte) time2;

            BleServerManager bleServerManager = BleScannerHolder.serverManager;
            GimbalState protocol = bleServerManager.protocolState;

            // Same command as a parameter-tab start, but with 1 in the second argument.
            byte[] content = protocol.buildMotionCommand((byte) 101, 1, 0, sec, min);

            bleServerManager.sendMessage(content);

            // After the guard above, isRunning is false and isPreviewing is true, so this always
            // ends in onStateChanged(true).
            if (templateListener != null) {
                if (isRunning) {
                    templateListener.onRefresh();
                } else if (isPreviewing) {
                    templateListener.onStateChanged(true);
                } else {
                    templateListener.onStateChanged(false);
                }
            }

            // Unlike the start path, the preview is given motionPoints itself rather than a new
            // list.
            setMotionLapsePreviewPoints(points);
            setMotionLapsePreviewVisibility(true);

        } else if (view == stopMotionButton) { // 结束延时

            // Stopping asks for confirmation first; the work runs from this task when the dialog's
            // listener fires.
            TimelapseActionTask stopAction = new TimelapseActionTask(this, 2);

            Activity topActivity = null;
            if (activityHost != null) {
                topActivity = activityHost.getActivity();
            }

            MediaFileUtils.logDebug("TimelapseTemplateView", "showMotionLapseDialog: context = " + topActivity);
            if (topActivity != null) {
                // The host activity must be a FragmentActivity, or this cast throws.
                FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
                TimelapseTipDialog dialog = new TimelapseTipDialog();
                dialog.listener = stopAction;
                // messageRes is stored for when the dialog builds its view; contentText is set
                // here only if that view already exists.
                int message = dialog.messageRes = R.string.HH_Camera_Tips_StopRecord;
                TextView messageView = dialog.contentText;
                if (messageView != null) {
                    messageView.setText(message);
                }
                dialog.show(fragmentManager, "MotionLapseTip");
            }
        }
    }

    /** Stops the running motion lapse or preview on the gimbal (control 103), then resets the panel. */
    public final void closeTemplate() {
        // The stop command goes out only while something is active, but the panel reset below
        // always runs.
        if (isRunning || isPreviewing) {
            BleServerManager manager = BleScannerHolder.serverManager;
            manager.sendMessage(manager.protocolState.buildMotionCommand((byte) 103, 0, 0, 0, 0));
        }
        resetMotionLapse();
    }

    /**
     * Returns the panel to idle: clears both flags, posts two mode changes to the device, stops
     * the preview timer, hides the preview and clears the key points.
     */
    public final void resetMotionLapse() {
        isRunning = isPreviewing = false;

        // The two posts are made in this order, (false, true) and then (true, true).
        BleScannerHolder.serverManager.protocolState.postMotionLapseSetMode(false, true);
        BleScannerHolder.serverManager.protocolState.postMotionLapseSetMode(true, true);

        MotionLapsePreviewView previewView = this.previewView;
        Timer timer = previewView.timer;
        if (timer != null) {
            timer.cancel();
            previewView.timer = null;
        }
        // The preview index is reset only once durations from a 101 frame are known.
        if (previewDurations.size() > 0) {
            previewView.setPointIndex(0);
        }
        setMotionLapsePreviewVisibility(false);
        // Runs last, so the key points are cleared and the duration selector returns to 60 seconds
        // after the preview is hidden.
        resetPoints();
    }

    /** Stops the preview timer and returns the preview to its first point, as a new preview starts. */
    public final void resetPreview() {
        MotionLapsePreviewView previewView = this.previewView;
        Timer timer = previewView.timer;
        if (timer != null) {
            timer.cancel();
            previewView.timer = null;
        }
        if (previewDurations.size() > 0) {
            previewView.setPointIndex(0);
        }
    }

    public void setActivityBridge(ActivityHost listener) {
        activityHost = listener;
    }

    public void setListener(TimelapseTemplateListener templateListener) {
        this.templateListener = templateListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        GimbalState protocol = BleScannerHolder.serverManager.protocolState;

        if (visibility == VISIBLE) {
            boolean resetTimelapse = true;
            boolean reset = true;
            protocol.postMotionLapseSetMode(resetTimelapse, reset);

        } else {
            protocol.postMotionLapseSetMode(false, true);
        }
    }

    /**
     * Parses a received frame: byte 5 is the function, byte 6 the subfunction, and the payload
     * starts at byte 7. Frames that fail the ProtocolFrame check are ignored.
     */
    public final void onReceiveBleCommand(byte[] data) {
        MediaFileUtils.logDebug("TimelapseTemplateView", "onReceiveBleCommand: data = " + HexUtils.toHex(data));
        if (ProtocolFrame.isValidFrame(data)) {
            byte function = data[5];
            if (function == (byte) 0x91) {
                byte subFunction = data[6];

                BleServerManager bleServerManager = BleScannerHolder.serverManager;
                GimbalState protocol = bleServerManager.protocolState;

                // This is a signed byte comparison, so subfunction bytes from 0x80 upwards are
                // negative and enter this branch, but only 1 and 2 act on them.
                if (subFunction < 5) {
                    byte cmd = data[7];

                    if (subFunction == 1) { // 关键点角度

                        // The device numbers key points from 1, so a cmd of 1 addresses index 0.
                        int pointIndex = cmd - 1;
                        // Tilt, roll and pan are signed 16-bit values in tenths of a degree, in
                        // byte pairs 8–9, 10–11 and 12–13. For example, 905 becomes 90.5 and -123
                        // becomes -12.3.
                        int tiltValue = ByteUtils.toShort(data[8], data[9]);
                        int rollValue = ByteUtils.toShort(data[10], data[11]);
                        int panValue = ByteUtils.toShort(data[12], data[13]);


                        float tilt = tiltValue / 10f;
                        float roll = rollValue / 10f;
                        float pan = panValue / 10f;

                        List<TimeLapsePoint> pointList = motionPoints;
                        // An existing point is updated in place. Otherwise the point is appended
                        // at the end, whatever cmd was: with two points, a cmd of 5 adds a third
                        // point.
                        if (pointIndex < pointList.size()) {

                            TimeLapsePoint point = pointList.get(pointIndex);

                            point.setTiltDegree(tilt);
                            point.setRollDegree(roll);
                            point.setPanDegree(pan);
                            pointAdapter.notifyItemChanged(pointIndex);
                            // Posting queues the runnable, so it runs after this handler returns
                            // and the adapter change has been dispatched.
                            androidx.media3.exoplayer.I_2 r = new androidx.media3.exoplayer.I_2(pointIndex, 5, this);
                            keypointRecycler.post(r);
                        } else {
                            // Points that arrive from the device are created with type 0.
                            TimeLapsePoint point = new TimeLapsePoint();
                            point.setType(0);
                            point.setTiltDegree(tilt);
                            point.setRollDegree(roll);
                            point.setPanDegree(pan);
                            pointList.add(point);
                            pointAdapter.notifyDataSetChanged();

                            androidx.media3.exoplayer.I_2 r = new androidx.media3.exoplayer.I_2(pointIndex, 5, this);
                            keypointRecycler.post(r);

                        }

                        // Receiving a second point enables save and start.
                        updateSaveButtons();
                    } else if (subFunction == 2) { // 添加关键点失败
                        Toast.makeText(getContext(), R.string.HH_RemoteControl_MotionTimeLapse_AddPointFail, Toast.LENGTH_SHORT).show();
                    }
                } else if (subFunction == 98) {
                    byte l = data[8];

                } else if (subFunction == 101) {
                    LinkedList<Integer> durations = previewDurations;

                    // A 101 frame that arrives while a run or a preview is active first sends the
                    // 103 command.
                    if (isRunning || isPreviewing) {
                        byte[] content = protocol.buildMotionCommand((byte) 103, 0, 0, 0, 0);
                        bleServerManager.sendMessage(content);
                    }

                    // Four 16-bit durations are read from bytes 7 to 14. At i = 0 the loop reads
                    // bytes 7 and 8; at i = 3 it reads bytes 13 and 14.
                    if (data.length >= 20) {
                        // 从第 7 字节开始读取 4 个时长

                        durations.clear();

                        for (int i = 0; i < 4; i++) {
                            int index = i * 2;
                            int t = ByteUtils.toShort(data[index + 7], data[index + 8]);
                            durations.add(t);
                        }
                        setMotionLapsePreviewDurations(durations);
                        // The preview timer starts at point index 1, with zero progress.
                        startPreviewTimer(1);
                    } else {
                        // A frame shorter than 20 bytes clears the durations, so later 105 frames
                        // and resets leave the preview index alone.
                        durations.clear();
                        previewView.setDurations(null);
                    }
                } else if (subFunction == 102) { // 退出延时

                    LinkedList<Integer> durations = previewDurations;
                    MediaFileUtils.logDebug("TimelapseTemplateView", "onReceiveBleCommand: exit timelapse startResetPoint = " + startResetPoint);
                    // A template start is pending: this 102 reply triggers the upload of that
                    // template's points rather than ending a run.
                    if (startResetPoint) {
                        startResetPoint = false;
                        protocol.postMotionLapseSetMode(true, true);

                        int selectIndex = templateAdapter.selectedPosition;
                        // Returning here skips the timer cleanup at the end of this branch.
                        if (selectIndex == -1) return;
                        TimelapseTemplate tp = templateList.get(selectIndex);
                        // Upload numbering starts at 1, the same as in the key-point-angle frames.
                        int count = 1;
                        for (TimeLapsePoint point : tp.getTimeLapsePointList()) {
                            float panDegree = point.getPanDegree();
                            float tiltDegree = point.getTiltDegree();

                            // Each angle is cut to a whole degree, halved and stored in a byte;
                            // integer division truncates toward zero. For example, pan 91.6
                            // becomes 91 and then 45, and tilt -30.4 becomes -30 and then -15.
                            short panShort = (short) panDegree;
                            short tiltShort = (short) tiltDegree;

                            byte pan = (byte) (panShort / 2);
                            byte tilt = (byte) (tiltShort / 2);

                            // Each point takes two commands with the same count: 110 carries tilt
                            // and pan, and 112 carries roll.
                            byte[] content = protocol.buildMotionCommand((byte) 110, tilt, pan, count, 0);
                            bleServerManager.sendMessage(content);

                            short rollShort = (short) point.getRollDegree();
                            byte roll = (byte) (rollShort / 2);

                            content = protocol.buildMotionCommand((byte) 112, roll, 0, count, 0);
                            bleServerManager.sendMessage(content);
                            count++;
                        }

                        // The start command follows only after all points have been sent; its
                        // second argument is 1 when previewing and 0 when recording, as in the
                        // click paths.
                        int type = isPreviewing ? 1 : 0;
                        int min = tp.getMin();
                        int sec = tp.getSec();

                        byte[] content = bleServerManager.protocolState.buildMotionCommand(
                                (byte) 101, type, 0, (byte) sec, (byte) min);

                        bleServerManager.sendMessage(content);

                        if (templateListener != null) {
                            if (isRunning) {
                                templateListener.onRefresh();
                            } else if (isPreviewing) {
                                templateListener.onStateChanged(true);
                            } else {
                                templateListener.onStateChanged(false);
                            }
                        }
                    } else {
                        // No template start is pending: the run or the preview has ended on the
                        // device side.
                        if (isRunning) {
                            // The completion dialog is shown only if a recording, not a preview,
                            // was running; its confirm action gets the shared protocol state.
                            final TimelapseStartAction yesAction = new TimelapseStartAction(this, protocol);

                            Activity topActivity = null;
                            if (activityHost != null) {
                                topActivity = activityHost.getActivity();
                            }
                            Objects.toString(topActivity);

                            if (topActivity != null) {
                                FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
                                TimelapseTipDialog dialog = new TimelapseTipDialog();
                                dialog.listener = yesAction;
                                int message = dialog.messageRes = R.string.HH_RemoteControl_TimelapseCompleted;
                                TextView messageView = dialog.contentText;
                                if (messageView != null) {
                                    messageView.setText(message);
                                }
                                // With no cancel button and no way to cancel, the user must
                                // confirm to close the dialog.
                                dialog.showCancel = false;
                                dialog.setCancelable(false);
                                dialog.show(fragmentManager, "MotionLapseSuccessTip");
                            }
                        }

                        // The order matters. Hiding the preview restores the tab, the flags are
                        // cleared, setPreviewState(false) disables start and sends
                        // onStateChanged(false), and then the tab-specific update enables the
                        // buttons again where allowed.
                        setMotionLapsePreviewVisibility(false);
                        isRunning = isPreviewing = false;
                        setPreviewState(false);

                        if (tabIndex == 0) {
                            updateSaveButtons();
                        } else {
                            updateEditButtons();
                        }
                    }

                    // The preview timer is stopped and the index reset in both branches above,
                    // except after the early return.
                    MotionLapsePreviewView previewView = this.previewView;
                    Timer timer = previewView.timer;
                    if (timer != null) {
                        timer.cancel();
                        previewView.timer = null;
                    }
                    if (durations.size() > 0) {
                        previewView.setPointIndex(0);
                    }

                } else if (subFunction == 105) {
                    // This restarts the preview timer on the leg to the point in byte 7, but only
                    // after a 101 frame has supplied durations.
                    LinkedList<Integer> durations = previewDurations;
                    // Ignored until a 101 frame has supplied durations.
                    if (durations.size() > 0) {
                        byte pointIndex = data[7];
                        startPreviewTimer(pointIndex);

                    }
                }
            } else if (function == (byte) 0x98) {
                // Function 0x98 clears both flags; setPreviewState then restores the preview
                // button and calls onStateChanged(false).
                boolean b = false;
                isRunning = isPreviewing = b;
                setPreviewState(false);

            }
        }
    }

    /**
     * Used on the template tab, where both buttons follow whether a template is selected.
     */
    public final void updateEditButtons() {
        if (templateAdapter.selectedPosition == -1) {
            setLeftBtnState(false);
            setRightBtnState(false);
        } else {
            setLeftBtnState(true);
            setRightBtnState(true);
        }
    }

    /**
     * Used on the parameter tab, where at least two key points are needed; for example, one point
     * leaves both buttons disabled.
     */
    public final void updateSaveButtons() {
        int size = motionPoints.size();
        if (size > 1) {
            setLeftBtnState(true);
            setRightBtnState(true);
        } else {
            setLeftBtnState(false);
            setRightBtnState(false);
        }
    }

    /**
     * Returns the parameter tab to its initial state: the 60-second preset, no points and no
     * selected point.
     */
    public final void resetPoints() {
        durationSelection.setTargetPosition(0);
        motionPoints.clear();
        pointAdapter.selectedPosition = -1;
        pointAdapter.notifyDataSetChanged();
    }

    public final void startPreviewTimer(int pointIndex) {
        MotionLapsePreviewView lapsePreviewView = previewView;
        // The previous Timer is cancelled first, so that only one Timer thread drives the preview.
        Timer timer = lapsePreviewView.timer;
        if (timer != null) {
            timer.cancel();
            lapsePreviewView.timer = null;
        }


        // The time, index and progress fields are reset before scheduling, so the first tick
        // starts from a fresh state.
        lapsePreviewView.startTime = System.currentTimeMillis();
        lapsePreviewView.currentIndex = pointIndex;
        lapsePreviewView.progress = 0;

        timer = new Timer();
        lapsePreviewView.timer = timer;
        TimerTask task = new TimerActionTask(lapsePreviewView, 10);


        // The task runs with no initial delay, then every 24 ms (about 41 times per second), on
        // the Timer's own background thread rather than the UI thread.
        long delay = 0;
        long period = 24;
        timer.schedule(task, delay, period);
    }
}
