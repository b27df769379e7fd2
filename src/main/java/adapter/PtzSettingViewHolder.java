/*
 * Handles taps in one row of the gimbal settings list. Taps on the row body do one of four things
 * by setting type: open a confirm dialog, fill and show the shared PtzSettingItemView option
 * picker in place of the list, or send a restore command over BLE. The two control-mode labels
 * record a control type on the bean, queue follow-mode commands on the setting view's handler and
 * store settingState on the adapter. Switch changes write the checked state back into the bean and
 * forward it to the setting view for three types. All shared state is reached through the adapter:
 * its items, settingState and settingView.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import app.bluetooth2.BleScannerHolder;
import calibration.CalibrationCallback;
import callback.PtzSettingCallback;
import com.google.android.gms.internal.measurement.x4;
import com.velronor.moudle.camera.ByteCommandTask;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.moudle.camera.bean.PtzSettingsBeanItem;
import com.velronor.moudle.camera.view.PtzSettingItemView;
import com.velronor.moudle.camera.view.PtzSettingView;
import com.velronor.settings.type.PtzSettingType;
import app.util.AppHelper;
import app.camera.Logger2;
import dialog.ConfirmDialog;
import java.util.Objects;
import listener.ConfirmListener;
import app.ui.DialogDismissListener;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import mode.FollowModeHelper;
import record.RecordState;

import java.util.ArrayList;

public final class PtzSettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The owning adapter; this holder reads items and settingView from it and writes settingState,
     * which the adapter's next bind reads.
     */
    public final PtzSettingsAdapter adapter;
    public final RelativeLayout mainLayout;
    public final TextView nameView, titleView;
    public final RelativeLayout controlLayout, tileLayout;
    public final TextView headingAxisView, horizontalRollerView;
    public final Switch switchView;
    public final ImageView arrowView;
    /** The text colours the row is inflated with, which a connected bind puts back. */
    public final ColorStateList textColors;

    /**
     * Looks up every child view once and registers this holder as the listener for the two control
     * labels, the row body and the switch, so one holder serves all four inputs.
     */
    public PtzSettingViewHolder(PtzSettingsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        mainLayout = itemView.findViewById(R.id.rl_main);
        nameView = itemView.findViewById(R.id.tv_name);
        controlLayout = itemView.findViewById(R.id.rl_control);
        headingAxisView = itemView.findViewById(R.id.tv_heading_axis);
        horizontalRollerView = itemView.findViewById(R.id.tv_horizontal_roller);
        tileLayout = itemView.findViewById(R.id.rl_item_tile);
        titleView = itemView.findViewById(R.id.tv_item_title);
        switchView = itemView.findViewById(R.id.st_ptz_settings_switch);
        arrowView = itemView.findViewById(R.id.iv_go_item);
        // Taken from nameView only and later reused for all four text views.
        textColors = nameView.getTextColors();
        headingAxisView.setOnClickListener(this);
        horizontalRollerView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        switchView.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic setChecked calls, such as those in the adapter's bind, also fire this
        // listener; only a change made by touch gets past this check, so binding never writes back
        // into the bean or calls the setting view.
        if (!buttonView.isPressed()) return;

        // NO_POSITION means the holder is not bound to an item at the moment, so there is no bean
        // to update.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        if (position >= 0) {
            // The bean is updated before the setting view is called, so a later rebind shows the
            // new state even if that call throws.
            adapter.items.get(position).setChecked(isChecked);

            PtzSettingType type = adapter.items.get(position).getType();
            // Only three types forward the value to settingView; PITCH_TRACKING only logs, and
            // other types only update the bean. Exceptions from those calls are caught, so the
            // checked value stays in the bean.
            try {
                if (type == PtzSettingType.ROLL_AUTO_ROTATION) {
                    adapter.settingView.setRollAutoRotation(isChecked);
                } else if (type == PtzSettingType.LR_JOYSTICK_REVERSE) {
                    adapter.settingView.setCourseReverse(isChecked);
                } else if (type == PtzSettingType.UD_JOYSTICK_REVERSE) {
                    adapter.settingView.setPitchReverse(isChecked);
                    PlatformAdapter.getInstance();
                } else if (type == PtzSettingType.PITCH_TRACKING) {
                    Log.d("PtzSettingView", "onClickPitchTracking: +mcontext" + adapter.settingView.context);
                }
            } catch (Exception ex) {
                PlatformAdapter.getInstance();
                ex.toString();
            }
            PlatformAdapter.getInstance();
            Objects.toString(adapter.items.get(position).getType());
        }
    }


    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Same guard as in onCheckedChanged: a tap on an unbound holder is ignored before any
        // index is used.
        if (position == RecyclerView.NO_POSITION) return;

        // Three click targets share this listener and are told apart by view id: the row body,
        // then the heading-axis label, then the horizontal-roller label.
        if (v.getId() == R.id.rl_main) {
            PtzSettingsBean child = adapter.items.get(position);
            // What confirming does is decided by the listener passed to the dialog; this branch
            // only builds the dialog text from resources.
            if (child.getType() == PtzSettingType.AUTO_CALIBRATION) {
                Context context = adapter.settingView.context;
                String title = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_Calibration);
                String content = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_CalibrationContent);
                String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
                String confirm = context.getResources().getString(R.string.HH_Public_Confirm);
                ConfirmListener listener = new ConfirmListener(12);
                new ConfirmDialog(context, title, content, cancel, confirm, listener).show();
            } else if (child.getType() == PtzSettingType.RESTORE_SETTINGS) {
                PtzSettingView settingView = adapter.settingView;
                Context context = settingView.context;
                String title = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_Reset);
                String content = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_Reset_Tips);
                String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
                String confirm = context.getResources().getString(R.string.HH_Public_Confirm);
                PtzSettingCallback callback = new PtzSettingCallback(settingView, 13);
                new ConfirmDialog(context, title, content, cancel, confirm, callback).show();
            } else if (child.getType() == PtzSettingType.AI_MINOR_ADJUSTMENTS) {
                PtzSettingView settingView = adapter.settingView;
                PlatformAdapter.getInstance();
                boolean recording = RecordState.getInstance().isRecording;
                Context context = settingView.context;
                if (recording) {
                    String content = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_AiIsRecord);
                    String confirm = settingView.context.getResources().getString(R.string.HH_Public_Confirm);
                    DialogDismissListener listener = new DialogDismissListener(12);
                    new ConfirmDialog(settingView.context, " ", content, "", confirm, listener).show();
                } else if (BleScannerHolder.INSTANCE.protocolState.aiModuleStarted) {
                    String title = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_AiCalibrationTitle);
                    String content = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_AiCalibrationDes);
                    String cancel = context.getResources().getString(R.string.HH_Public_Cancel);
                    String confirm = context.getResources().getString(R.string.HH_Public_Confirm);
                    CalibrationCallback callback = new CalibrationCallback(12);
                    new ConfirmDialog(settingView.context, title, content, cancel, confirm, callback).show();
                } else {
                    String content = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_AiOffline);
                    String title = context.getResources().getString(R.string.HH_Camera_Setting_Gimbal_AiCalibrationTitle);
                    String confirm = settingView.context.getResources().getString(R.string.HH_Public_Confirm);
                    DialogDismissListener listener = new DialogDismissListener(12);
                    new ConfirmDialog(settingView.context, title, content, "", confirm, listener).show();
                }
            } else if (child.getType() == PtzSettingType.WORKING_MODE
                    || child.getType() == PtzSettingType.CTR_AB_DURATION
                    || child.getType() == PtzSettingType.FOLLOW_SPEED
                    || child.getType() == PtzSettingType.MOTOR_RESPONSE
                    || child.getType() == PtzSettingType.LR_JOYSTICK_SPEED
                    || child.getType() == PtzSettingType.UD_JOYSTICK_SPEED) {
                PtzSettingView settingView = adapter.settingView;
                // The list position, not the setting type, becomes both settingView.mode and the
                // picker's currentTab, so the preview icon chosen below depends on where this row
                // sits in the list.
                settingView.mode = position;
                PlatformAdapter.getInstance();
                ((PtzSettingsBean) settingView.settingBeans.get(position)).toString();
                PtzSettingItemView childView = settingView.itemView;
                PtzSettingsBean bean = (PtzSettingsBean) settingView.settingBeans.get(position);
                byte[] params = settingView.statusBytes;
                PtzSettingType type = bean.getType();
                childView.settingType = type;
                // The picker receives the setting view's statusBytes array itself, not a copy made
                // here.
                childView.workBytes = params;
                childView.currentTab = position;
                PtzSettingsAdapter2 itemAdapter = childView.adapter;
                String value = bean.getValue();
                ArrayList<PtzSettingsBeanItem> list = new ArrayList<>();
                Context context = itemAdapter.context;
                String[] stringArray;
                // Picks the option labels for the picker by type; the three speed-like settings
                // share the same level labels.
                switch (type) {
                    case WORKING_MODE:
                        stringArray = context.getResources().getStringArray(R.array.works_moudle);
                        // When o_2.v() holds, the first two working-mode labels swap places and
                        // only four labels are kept. For example, labels [A, B, C, D, E] become
                        // [B, A, C, D]. The source array needs at least four entries.
                        if (o_2.v()) {
                            stringArray = new String[]{stringArray[1], stringArray[0], stringArray[2],
                                    stringArray[3]};
                        }
                        break;
                    case FOLLOW_SPEED:
                        stringArray = x4.s(context);
                        break;
                    case CTR_AB_DURATION:
                        stringArray = context.getResources().getStringArray(R.array.ab_durations);
                        break;
                    case MOTOR_RESPONSE:
                    case LR_JOYSTICK_SPEED:
                    case UD_JOYSTICK_SPEED:
                        stringArray = context.getResources().getStringArray(R.array.level);
                        break;
                    default:
                        stringArray = context.getResources().getStringArray(R.array.modules_name);
                        break;
                }
                if (stringArray != null) {
                    // The bean's value must not be null here; trim() is called on it without a
                    // check.
                    if (value.trim().length() == 0) {
                        // no current value: the first option is checked
                        for (int i = 0; i < stringArray.length; i++) {
                            list.add(new PtzSettingsBeanItem(i == 0, stringArray[i]));
                        }
                    } else {
                        // An option is checked only when its label equals the value exactly. If no
                        // label matches, no option is checked and the detail icon is left as it
                        // was. With duplicate matching labels, each one is checked and
                        // selectedIndex ends at the last one.
                        int selectedIndex = 0;
                        for (int i = 0; i < stringArray.length; i++) {
                            synchronized (Logger2.class) {
                            }
                            if (stringArray[i].equals(value)) {
                                list.add(new PtzSettingsBeanItem(true, stringArray[i]));
                                PtzSettingItemView owner = itemAdapter.settingView;
                                // The detail icon is made visible only when a label matches the
                                // current value.
                                owner.detailIcon.setVisibility(View.VISIBLE);
                                int settingPosition = owner.currentTab;
                                // The preview icon follows the owning picker's currentTab.
                                // Only position 0 indexes iconResIds by option, so iconResIds needs
                                // at least as many entries as stringArray.
                                if (settingPosition == 0) {
                                    owner.detailIcon.setImageResource(owner.iconResIds[i]);
                                } else if (settingPosition == 1) {
                                    owner.detailIcon.setImageResource(owner.followSpeedIconRes);
                                } else if (settingPosition == 2) {
                                    owner.detailIcon.setImageResource(owner.motorResponseIconRes);
                                }
                                selectedIndex = i;
                            } else {
                                list.add(new PtzSettingsBeanItem(false, stringArray[i]));
                            }
                        }
                        // When o_2.v() holds and FOLLOW_SPEED has four options, the fourth is
                        // dropped. If the value matched that fourth label, selectedIndex is 3, so
                        // the first option is checked instead. The list then has three items with
                        // item 0 checked.
                        if (type == PtzSettingType.FOLLOW_SPEED && o_2.v()
                                && list.size() == 4) {
                            list.remove(3);
                            if (selectedIndex == 3) {
                                list.get(0).setChecked(true);
                            }
                        }
                    }
                }
                // The picker's list is refilled in place rather than replaced, and
                // notifyDataSetChanged redraws every option.
                childView.itemList.clear();
                childView.itemList.addAll(list);
                childView.adapter.notifyDataSetChanged();
                childView.titleView.setText(bean.getName());
                PtzSettingType settingType = childView.settingType;
                // Only working mode, follow speed and motor response show the detail area.
                // INVISIBLE still keeps its space in the layout, so the picker does not shift
                // between types.
                if (settingType != PtzSettingType.WORKING_MODE && settingType != PtzSettingType.FOLLOW_SPEED
                        && settingType != PtzSettingType.MOTOR_RESPONSE) {
                    childView.detailLayout.setVisibility(View.INVISIBLE);
                } else {
                    childView.detailLayout.setVisibility(View.VISIBLE);
                }
                // Showing the picker and hiding the main list swaps one screen for the other in
                // the same setting view.
                settingView.itemView.setVisibility(View.VISIBLE);
                settingView.mainLayout.setVisibility(View.GONE);
            } else if (child.getType() == PtzSettingType.RESTORE_AI_SETTINGS) {
                PtzSettingView settingView = adapter.settingView;
                long currentTimeMillis = System.currentTimeMillis();
                // ignore taps within 3 seconds of the last restore
                if (currentTimeMillis - settingView.lastTime >= 3000L) {
                    settingView.lastTime = currentTimeMillis;
                    byte[] command = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) 18);
                    BleScannerHolder.INSTANCE.write(command);
                }
            }
        } else if (v.getId() == R.id.tv_heading_axis) {
            PtzSettingView settingView = adapter.settingView;
            PlatformAdapter.getInstance();
            ((PtzSettingsBean) settingView.settingBeans.get(position)).setControlType(2);
            byte[] params = settingView.statusBytes;
            // Commands go out only once statusBytes holds a full 24-byte block.
            if (params != null && params.length == 24) {
                Context context = settingView.context;
                // The two preferences are written before the mode command is built from the same
                // context. Both tasks are posted now with delays of 80 and 150 ms, so the mode
                // command runs before the 0x84 status request.
                PreferencesUtils.putIntPref(context, 1, "COURS_MARK");
                PreferencesUtils.putIntPref(context, 0, "PITCH_MARK");
                byte[] modeCommand = FollowModeHelper.buildModeCommand(context, 2);
                settingView.handler.postDelayed(new ByteCommandTask(modeCommand, 7), 80L);
                byte[] statusCommand = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) 0x84);
                settingView.handler.postDelayed(new ByteCommandTask(statusCommand, 8), 150L);
            }
            // settingState is set even when no command went out; value 1 leaves the switch at list
            // position 3 enabled on the next bind.
            adapter.settingState = 1;
        } else if (v.getId() == R.id.tv_horizontal_roller) {
            PtzSettingView settingView = adapter.settingView;
            PlatformAdapter.getInstance();
            ((PtzSettingsBean) settingView.settingBeans.get(position)).setControlType(3);
            byte[] params = settingView.statusBytes;
            if (params != null && params.length == 24) {
                FollowModeHelper.INSTANCE.applyRollMode(settingView.context, settingView.handler);
            }
            // Value 2 makes the adapter's next bind disable the switch at list position 3.
            adapter.settingState = 2;
        }
    }

}
