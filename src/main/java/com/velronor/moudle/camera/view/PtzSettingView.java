/*
 * Shows the gimbal's settings as a list of rows and keeps them in step with the device. Incoming
 * packets go to handleStatusPacket, which, for packets whose byte 5 is 0x57, copies the settings
 * block into statusBytes, stores each setting in preferences and pushes readable values into the
 * row beans. It does this through the setItem methods, which find a row by its type in
 * typeIndexMap and refresh only that row. Without a cached packet, loadSettingsFromPrefs fills the
 * same rows from the stored values. The toggle methods write a preference and post a framed
 * command on the main-thread handler, so initView must have run first; every constructor runs it.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import adapter.PtzSettingsAdapter;
import app.bluetooth2.BleScannerHolder;
import app.camera.Logger2;
import app.camera.control.GimbalStatusListener;
import app.media4.GimbalSettingsCache;
import app.util.AppHelper;
import hex.HexUtils;
import com.google.android.gms.internal.measurement.x4;
import com.google.common.reflect.b_2;
import com.velronor.moudle.camera.ByteCommandTask;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.settings.type.PtzSettingType;
import com.calvetec.bean.BleConnectStatus;
import logging.PreferencesUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * PtzSettingView
 * <p>
 * 云台参数设置列表
 */

public class PtzSettingView extends RelativeLayout implements CameraBlankMarker {
    /**
     * Default returned by the preference reads in getCPByte when a joystick value has never been
     * stored.
     */
    public static final int INIT_VALUE = 0;
    public RelativeLayout mainLayout;
    public RelativeLayout gimbalLayout;
    public TextView bleConnectText;
    public RecyclerView settingsList;
    public PtzSettingItemView itemView;
    /**
     * Main-looper handler for outgoing commands; it stays null until initView's first data load
     * has finished, so nothing in that load may post through it.
     */
    public Handler handler;
    /**
     * Work-mode highlighting in handleStatusPacket and loadSettingsFromPrefs runs only while this
     * is 0; it starts at -1.
     */
    public int mode = -1;

    /**
     * Holds up to 24 bytes of the last status packet, starting at its byte 8, and
     * setRollAutoRotation resends three of them. Until a packet is handled every byte is 0.
     */
    public final byte[] statusBytes = new byte[24];

    /**
     * Created in initView with settingState 1; handleStatusPacket and loadSettingsFromPrefs later
     * set settingState to 2 or 1 from the roll value.
     */
    public PtzSettingsAdapter adapter;

    // 设置列表 对应的  bean
    public final ArrayList settingBeans = new ArrayList();
    // 设置类型对应的列表位置
    public final ArrayMap typeIndexMap = new ArrayMap();
    public long lastTime = 0L;
    /** Copy of the gimbal's last 24-byte settings frame (command 87). */
    public final byte[] gimbalSettings = new byte[24];
    public final Context context;

    /**
     * Builds the four-byte joystick payload in the order course direction, course speed, pitch
     * direction, pitch speed. It frames the payload with command byte 0x79 and posts it 50 ms
     * later on the handler. Each stored int is cast to byte, keeping only its low 8 bits, so 257
     * would go out as 1. Callers store their new value first, since the payload is read back from
     * preferences here.
     */
    private void getCPByte() {
        byte[] joystickValue = {
                (byte)PreferencesUtils.getIntPref(context, INIT_VALUE, "COURS_D"),
                (byte)context.getSharedPreferences("velronor_joy",
                        Context.MODE_PRIVATE).getInt("COURS_S", INIT_VALUE),
                (byte)context.getSharedPreferences("velronor_joy",
                        Context.MODE_PRIVATE).getInt("PAITCH_D", INIT_VALUE),
                (byte)context.getSharedPreferences("velronor_joy",
                        Context.MODE_PRIVATE).getInt("PAITCH_S", INIT_VALUE)
        };
        byte[] bytes = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 0x79, joystickValue);
        ByteCommandTask listenerTask = new ByteCommandTask(bytes, 6);
        handler.postDelayed(listenerTask, 50);
    }

    /**
     * Maps a speed byte to one of three level strings. 0-2 gives entry 0, 3-5 gives entry 1 and
     * 6-7 gives entry 2. Anything else, including the negative bytes that raw values above 127
     * become, falls back to entry 1, so 4 and 9 both give entry 1.
     */
    public final String getLevelText(byte value) {
        String[] stringArray = context.getResources().getStringArray(R.array.level);

        if (0 <= value && value <= 2) {
            return stringArray[0];
        } else if (2 < value && value <= 5) {
            return stringArray[1];
        } else if (5 < value && value <= 7) {
            return stringArray[2];
        }

        return stringArray[1];
    }

    public void setGimbalStatusListener(GimbalStatusListener gimbalStatusListener) {
    }

    /**
     * 左右遥杆反向设置
     */

    public final void setCourseReverse(boolean checked) {
        if (statusBytes == null || statusBytes.length != 24) {
            return;
        }

        // Direction 1 is reversed and 0 is normal, matching how handleStatusPacket reads byte 6;
        // the value is stored before getCPByte so the sent payload carries it.
        if (checked) {
            PreferencesUtils.putIntPref(context,1,"COURS_D");
        } else {
            PreferencesUtils.putIntPref(context,0,"COURS_D");
        }
        getCPByte();
    }


    /**
     * 上下遥杆反向设置
     */

    public final void setPitchReverse(boolean checked) {
        if (statusBytes == null || statusBytes.length != 24) {
            return;
        }
        // Stores the pitch direction as 1 or 0 before getCPByte, which resends all four joystick
        // values, not only this one.
        if (checked) {
            PreferencesUtils.putIntPref(context,1,"PAITCH_D");
        } else {
            PreferencesUtils.putIntPref(context,0,"PAITCH_D");
        }
        getCPByte();
    }



    /***
     * 横滚自动旋转
     */

    public final void setRollAutoRotation(boolean checked) {
        if (statusBytes == null || statusBytes.length != 24) {
            return;
        }

        // A checked row sends 0 in the last byte and an unchecked one sends 1, the same inverted
        // sense handleStatusPacket and loadSettingsFromPrefs use when they mark the row checked
        // for 0.
        if (checked) {
            // The first three bytes repeat the course mark, pitch mark and work mode, so they
            // carry the values from the last status packet, or 0 before any packet has arrived.
            byte[] properties = {
                    statusBytes[10],
                    statusBytes[11],
                    statusBytes[12],
                    (byte) 0
            };

            byte[] bytes = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 0x7A, properties);
            // The preference is written before the command goes out, so loadSettingsFromPrefs
            // shows the new state even if no status packet follows.
            PreferencesUtils.putIntPref(context,0,"STARAT_ROLL_S");
            ByteCommandTask listenerTask = new ByteCommandTask(bytes, 6);
            handler.postDelayed(listenerTask, 50);
        } else {
            byte[] properties = {
                    statusBytes[10],
                    statusBytes[11],
                    statusBytes[12],
                    (byte) 1
            };
            PreferencesUtils.putIntPref(context,1,"STARAT_ROLL_S");
            byte[] bytes = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 0x7A, properties);
            ByteCommandTask listenerTask = new ByteCommandTask(bytes, 6);
            handler.postDelayed(listenerTask, 50);
        }
    }


    /**
     * 更新蓝牙连接状态提示
     */

    public final void updateBleStatus() {
        // Connected gives an empty text; any other status shows the unconnected message in
        // parentheses.
        if (
                BleScannerHolder.instance.connectStatus == BleConnectStatus.BLE_CONNECTED
        ) {
            bleConnectText.setText("");
        } else {
            bleConnectText.setText("(" + context.getResources().getText(R.string.HH_Ble_Connect_Unconnect) + ")");
        }
    }

    /**
     * A type with no row in typeIndexMap, such as any type before the list is built, is ignored.
     * Only the changed row is refreshed, and the adapter check lets this run while the adapter is
     * null.
     */
    public final void setItemChecked(PtzSettingType type, boolean checked) {

        Integer index = (Integer) typeIndexMap.get(type);

        if (index != null) {
            PtzSettingsBean bean = (PtzSettingsBean) settingBeans.get(index);
            bean.setChecked(checked);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Turns a setting byte into a label for the row of the given type. The string array is chosen
     * by the row's position, not its type. Row 0 uses works_moudle, with its first two entries
     * swapped when o_2.v() returns true. Row 1 uses the array returned by x4.s, and every other
     * row uses works_moudle as is.
     */
    public final void setItemValue(PtzSettingType type , byte data) {
        Integer index = (Integer) typeIndexMap.get(type);

        Log.d("PtzSettingView", "setTitle: " + type + ", " + index + ", " + data);

        if (index != null) {
            PtzSettingsBean bean = (PtzSettingsBean) settingBeans.get(index);
            int i = index;
            String[] moudles;
            moudles = context.getResources().getStringArray(R.array.works_moudle);
            if (i == 0) {
                String[] stringArray = context.getResources().getStringArray(R.array.works_moudle);
                if (o_2.v()) {
                    stringArray = new String[]{
                            stringArray[1],
                            stringArray[0],
                            stringArray[2],
                            stringArray[3]};
                }
                moudles = stringArray;
            } else if (i == 1) {
                moudles = x4.s(context);
            }
            String value;
            // Values 1 to 3 pick entries 1 to 3, so the chosen array needs at least four entries.
            // 0 and any other value, such as 7 or a negative byte, pick entry 0.
            switch (data) {
                case 0:
                default:
                    value = moudles[0];
                    break;
                case 1:
                    value = moudles[1];
                    break;
                case 2:
                    value = moudles[2];
                    break;
                case 3:
                    value = moudles[3];
                    break;
            }
            bean.setValue(value);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Sets the row's value text exactly as given, with the same lookup and refresh rules as
     * setItemChecked.
     */
    public final void setItemText(PtzSettingType type, String text) {
        Integer index = (Integer) typeIndexMap.get(type);

        if (index != null) {
            PtzSettingsBean bean = (PtzSettingsBean) settingBeans.get(index);
            bean.setValue(text);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Stores the number as the row's control type; handleStatusPacket and loadSettingsFromPrefs
     * pass 3 or 2 for the left-right joystick row.
     */
    public final void setItemNumber(PtzSettingType type, int value) {
        Integer index = (Integer) typeIndexMap.get(type);
        if (index != null) {
            PtzSettingsBean bean = (PtzSettingsBean) settingBeans.get(index);
            bean.setControlType(value);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * 处理云台回传的状态数据
     */
    public final synchronized void handleStatusPacket(byte[] data) {
        // The whole packet goes to itemView before the command check, so itemView sees every
        // packet, while the rest runs only when byte 5 is 0x57. Such packets must be at least 22
        // bytes long, since indexes up to 21 are read. The method shares this view's lock with
        // initView.
        itemView.setFlagByte(data);
        if (data[5] == 0x57) {
            Logger2.flush();
            // The settings block from byte 8 on is kept for the commands the rows send back:
            // its [10], [11] and [12] are the course mark, pitch mark and work mode (bytes 18-20).
            if (data.length > 8) {
                // Copies at most 24 bytes, fewer when the packet is shorter: a 30-byte packet
                // copies bytes 8 to 29 into the first 22 slots and leaves the last two as they
                // were.
                System.arraycopy(data, 8, statusBytes, 0, Math.min(statusBytes.length, data.length - 8));
            }
            byte iuAngleToCourse = data[18];
            byte iuAngleToPitch = data[19];
            byte[] markBytes = new byte[2];
            markBytes[0] = iuAngleToCourse;
            markBytes[1] = iuAngleToPitch;

            // The marks are shown and also stored under COURS_MARK and PITCH_MARK, so
            // loadSettingsFromPrefs can show them again without a packet.
            itemView.setMarkByte(markBytes);
            PreferencesUtils.putIntPref(context, iuAngleToCourse, "COURS_MARK");
            PreferencesUtils.putIntPref(context, iuAngleToPitch, "PITCH_MARK");

            // 工作模式
            byte iuBdWorkMode = data[20];
            PreferencesUtils.putIntPref(context,iuBdWorkMode,"WORK_MODE");
            // The work mode is stored before its label is set, and it also drives the highlight at
            // the end of this method.
            setItemValue(PtzSettingType.WORKING_MODE,iuBdWorkMode);

            // 跟随方式
            byte iuBdSteadyStyle = data[21];
            PreferencesUtils.putIntPref(context,iuBdSteadyStyle,"STEADY_STYLE");

            // The follow style byte fills the FOLLOW_SPEED row through the same label lookup.
            setItemValue(PtzSettingType.FOLLOW_SPEED,iuBdSteadyStyle);

            char[] hexChars = new char[data.length * 2];
            int t = 0;
            for (byte byte0 : data) {
                int t2 = t + 1;
                hexChars[t] = HexUtils.HEX_DIGITS[(byte0 >>> 4) & 0xf];
                t = t2 + 1;
                hexChars[t2] = HexUtils.HEX_DIGITS[byte0 & 0xf];
            }

            new String(hexChars).toUpperCase(Locale.ENGLISH);

            // A motor response outside 0 to 2 is shown and stored as 1, so a byte of 5 gives the
            // middle level and DIANJI_S becomes 1.
            if (!(data[11] == 0 || data[11] == 1 || data[11] == 2)) {
                byte temp = 1;
                setItemText(PtzSettingType.MOTOR_RESPONSE,
                        getMotorResponseText(temp));
                PreferencesUtils.putIntPref(context, (int) temp, "DIANJI_S");
            } else {
                setItemText(PtzSettingType.MOTOR_RESPONSE, getMotorResponseText(data[11]));
                PreferencesUtils.putIntPref(context, (int) data[11], "DIANJI_S");
            }

            byte iuBdAllowRoll = data[13];
            // Byte 19, read above as the pitch mark, is also stored under STARAT_ROLL_S and
            // chooses the joystick row's control type below, while the roll row's check comes from
            // byte 13.
            byte iuBdAutoRotation = data[19];
            PreferencesUtils.putIntPref(context,iuBdAutoRotation,"STARAT_ROLL_S");


            // Byte 13 equal to 0 marks the roll row checked, matching the 0 that
            // setRollAutoRotation sends for a checked row.
            if (iuBdAllowRoll == 0) {
                setItemChecked(PtzSettingType.ROLL_AUTO_ROTATION, true);
            } else {
                setItemChecked(PtzSettingType.ROLL_AUTO_ROTATION, false);
            }
            setItemChecked(PtzSettingType.LEFT_RIGHT_JOYSTICK, false);
            byte rollAutoRotation = data[19];
            // Values outside 0 to 2 count as 1. A value of 1 gives control type 3 and adapter
            // state 2; 0 or 2 give control type 2 and state 1.
            rollAutoRotation = (
                    rollAutoRotation == 0 ||
                            rollAutoRotation == 1 ||
                            rollAutoRotation == 2
            ) ? rollAutoRotation : 1;

            if (rollAutoRotation == 1) {
                setItemNumber(PtzSettingType.LEFT_RIGHT_JOYSTICK, 3);
                if (adapter != null) {
                    adapter.settingState = 2;
                }
            } else {
                setItemNumber(PtzSettingType.LEFT_RIGHT_JOYSTICK, 2);
                if (adapter != null) {
                    adapter.settingState = 1;
                }
            }


            // Any non-zero direction byte checks the reverse row; the raw byte is stored under
            // COURS_D, which getCPByte sends back.
            byte tempLeft = data[6];//0.正 1.反
            setItemChecked(PtzSettingType.LR_JOYSTICK_REVERSE, (tempLeft != 0));
            PreferencesUtils.putIntPref(context,tempLeft,"COURS_D");
            byte tempLeftSpeed = data[7];
            setItemText(PtzSettingType.LR_JOYSTICK_SPEED, getLevelText(tempLeftSpeed));
            PreferencesUtils.putIntPref(context,tempLeftSpeed,"COURS_S");


            byte tempUpDownReverse = data[8];//0.正 1.反
            setItemChecked(PtzSettingType.UD_JOYSTICK_REVERSE, (tempUpDownReverse != 0));
            PreferencesUtils.putIntPref(context,tempUpDownReverse,"PAITCH_D");
            byte tempUpDownSpeed = data[9];

            String[] stringArray = context.getResources().getStringArray(R.array.level);
            String level;
            // This scale differs from getLevelText. 2 or below, negatives included, is entry 0, 7
            // or above is entry 2 and 3 to 6 is entry 1, so 6 shows entry 1 here but entry 2 on
            // the left-right row.
            if (tempUpDownSpeed <= 2) {
                level = stringArray[0];
            } else if (7 <= tempUpDownSpeed) {
                level = stringArray[2];
            } else {
                level = stringArray[1];
            }
            setItemText(PtzSettingType.UD_JOYSTICK_SPEED, level);
            PreferencesUtils.putIntPref(context,tempUpDownSpeed,"PAITCH_S");

            // Highlighting needs itemView visible and the field mode at 0; inside this block the
            // local byte mode shadows the field. Work modes 0 to 3 pass through, and any other
            // value highlights item 0.
            if (itemView.getVisibility() == VISIBLE) {
                if (mode == 0) {
                    byte mode = data[20];
                    int modeNumber = 0;
                    if (mode == 0) {
                        modeNumber = 0;
                    } else if (mode == 1) {
                        modeNumber = 1;
                    } else if (mode == 2) {
                        modeNumber = 2;
                    } else if (mode == 3) {
                        modeNumber = 3;
                    }

                    itemView.highlightItem(modeNumber);
                }
            }
        }

    }

    /**
     * Maps 0, 1 and 2 to level entries 0, 1 and 2; any other byte gives the middle entry.
     */
    public final String getMotorResponseText(byte iuBdMotorSpeed) {
        String value = "";
        String[] stringArray = context.getResources().getStringArray(R.array.level);

        if (iuBdMotorSpeed == 0) {
            value = stringArray[0];
        } else if (iuBdMotorSpeed == 1) {
            value = stringArray[1];
        } else if (iuBdMotorSpeed == 2) {
            value = stringArray[2];
        } else {
            value = stringArray[1];
        }

        return value;
    }

    /**
     * 更新设置 item 显示数据
     */

    public final void updateGimbalSettingsData() {
        // Builds the rows on the first call and refreshes them on later ones. With an empty list
        // it copies the beans returned by x4.t and records each bean's type against its index. It
        // then fills the rows from GimbalSettingsCache.INSTANCE.lastSettings when that is set, or
        // from preferences when it is not.
        ArrayMap typeIndexMap = this.typeIndexMap;
        ArrayList settingBeans = this.settingBeans;

        Log.d("PtzSettingView", "updateGimbalSettingsDate: ");
        try {
            if (settingBeans.size() == 0) {
                Log.d("PtzSettingView", "updateGimbalSettingsDate: new list");
                ArrayList newList = new ArrayList(x4.t(context));

                // 记录数据对应的 index
                typeIndexMap.clear();
                // The map is built before settingBeans is replaced; if two beans share a type, the
                // later index wins and lookups reach only that row.
                for (int index = 0; index < newList.size(); index++) {
                    PtzSettingsBean bean = (PtzSettingsBean) newList.get(index);
                    typeIndexMap.put(bean.getType(), index);
                }

                // 设置参数
                Log.d("PtzSettingView", "updateGimbalSettingsDate: clear data");
                settingBeans.clear();
                settingBeans.addAll(newList);
                GimbalSettingsCache sInstance = GimbalSettingsCache.INSTANCE;
                byte[] cache = sInstance.lastSettings;
                // Without a cached packet, the rows come from preferences and a PtzSettingTask
                // with 0 is queued through View.post. The handler cannot be used because it is
                // still null during the first call from initView.
                if (cache == null) {
                    loadSettingsFromPrefs();
                    post(new PtzSettingTask(this, 0));
                }
                else
                {
                    handleStatusPacket(cache);
                }


            } else {
                // On later calls, a missing cache posts a PtzSettingTask with 1 after 20 ms, and a
                // present cache only reloads the rows from preferences, which handleStatusPacket
                // keeps current.
                GimbalSettingsCache sInstance = GimbalSettingsCache.INSTANCE;
                byte[] cache = sInstance.lastSettings;
                if (cache == null) {
                    handler.postDelayed(new PtzSettingTask(this, 1), 20);
                } else {
                    loadSettingsFromPrefs();
                }

            }

        } catch (Exception e) {
            // Any exception while building or filling rows is printed and dropped, leaving
            // whatever rows were already set.
            e.printStackTrace();
        }
    }

    /**
     * Refills every row from stored values, reading 0 for any key never written, so a fresh
     * install shows entry-0 labels, the roll row checked and the first duration. It only reads
     * preferences and sends nothing. AB_DURATION is used directly as an index into ab_durations,
     * so the stored value must lie within that array.
     */
    public final void loadSettingsFromPrefs() {

        // 等待持有 Logger2 锁的操作完成
        synchronized (Logger2.class) {
        }
        byte iuAngleToCourse = (byte) PreferencesUtils.getIntPref(context, 0, "COURS_MARK");
        byte iuAngleToPitch = (byte) PreferencesUtils.getIntPref(context, 0, "PITCH_MARK");
        byte[] markBytes = new byte[2];
        markBytes[0] = iuAngleToCourse;
        markBytes[1] = iuAngleToPitch;
        itemView.setMarkByte(markBytes);
        byte iuBdWorkMode = (byte) PreferencesUtils.getIntPref(context, 0, "WORK_MODE");

        setItemValue(PtzSettingType.WORKING_MODE, iuBdWorkMode);
        if (itemView.getVisibility() == VISIBLE) {
            if (mode == 0) {
                int modeNumber = 0;
                if (iuBdWorkMode == 0) {
                    modeNumber = 0;
                } else if (iuBdWorkMode == 1) {
                    modeNumber = 1;
                } else if (iuBdWorkMode == 2) {
                    modeNumber = 2;
                } else if (iuBdWorkMode == 3) {
                    modeNumber = 3;
                }

                itemView.highlightItem(modeNumber);
            }
        }
        byte iuBdSteadyStyle = (byte) PreferencesUtils.getIntPref(context, 0, "STEADY_STYLE");


        setItemValue(PtzSettingType.FOLLOW_SPEED, iuBdSteadyStyle);

        //后台不支持默认给成中间 值

        setItemText(PtzSettingType.MOTOR_RESPONSE, getMotorResponseText((byte) PreferencesUtils.getIntPref(context, 0, "DIANJI_S")));

        byte iuBdAutoRotation = (byte) PreferencesUtils.getIntPref(context, 0, "STARAT_ROLL_S");
        // Same inverted sense as in handleStatusPacket: 0 means checked.
        if (iuBdAutoRotation == 0) {
            setItemChecked(PtzSettingType.ROLL_AUTO_ROTATION, true);
        } else {
            setItemChecked(PtzSettingType.ROLL_AUTO_ROTATION, false);
        }
        setItemChecked(PtzSettingType.LEFT_RIGHT_JOYSTICK, false);
        // Values outside 0 to 2 count as 1, giving control type 3 and adapter state 2; 0 and 2
        // give type 2 and state 1.
        iuBdAutoRotation = (iuBdAutoRotation == 0 || iuBdAutoRotation == 1 || iuBdAutoRotation == 2)
                ? iuBdAutoRotation :
                1;
        if (iuBdAutoRotation == 1) {
            setItemNumber(PtzSettingType.LEFT_RIGHT_JOYSTICK, 3);
            if (adapter != null) {
                adapter.settingState = 2;
            }
        } else {
            setItemNumber(PtzSettingType.LEFT_RIGHT_JOYSTICK, 2);
            if (adapter != null) {
                adapter.settingState = 1;
            }
        }

        byte tempLeft = (byte) PreferencesUtils.getIntPref(context, 0, "COURS_D");//0.正 1.反
        setItemChecked(PtzSettingType.LR_JOYSTICK_REVERSE, (tempLeft != 0));

        byte tempLeftSpeed = (byte) PreferencesUtils.getIntPref(context, 0, "COURS_S");
        setItemText(PtzSettingType.LR_JOYSTICK_SPEED, getLevelText(tempLeftSpeed));

        byte tempUpDownReverse = (byte) PreferencesUtils.getIntPref(context, 0, "PAITCH_D");//0.正 1.反
        setItemChecked(PtzSettingType.UD_JOYSTICK_REVERSE, (tempUpDownReverse != 0));

        byte tempUpDownSpeed = (byte) PreferencesUtils.getIntPref(context, 0, "PAITCH_S");
        String level;
        String[] stringArray = context.getResources().getStringArray(R.array.level);
        // Same scale as the up-down row in handleStatusPacket, not the one in getLevelText.
        if (tempUpDownSpeed <= 2) {
            level = stringArray[0];
        } else if (7 <= tempUpDownSpeed) {
            level = stringArray[2];
        } else {
            level = stringArray[1];
        }
        setItemText(PtzSettingType.UD_JOYSTICK_SPEED, level);

        int durations = PreferencesUtils.getIntPref(context, 0, "AB_DURATION");
        String[] durationArray = context.getResources().getStringArray(R.array.ab_durations);
        setItemText(PtzSettingType.CTR_AB_DURATION, durationArray[durations]);

    }


    /**
     * Order matters. The adapter is created with settingType 1 before the list is filled, so the
     * first data load can replace that type. The adapter receives the same list instance, so later
     * bean updates show up in the rows. The handler is created only after the first data load.
     */
    public final synchronized void initView() {
        // Inflates into this view, so every findViewById below searches the new children.
        inflate(getContext(), R.layout.layout_ptz_settings, this);

        gimbalLayout = findViewById(R.id.layout_gimbal);
        mainLayout = findViewById(R.id.rl_main);
        RelativeLayout parentLayout = findViewById(R.id.rl_parent_frame);
        TextView tvTitle = findViewById(R.id.tv_parameter_setting);
        bleConnectText = findViewById(R.id.tv_ble_connect);
        settingsList = findViewById(R.id.rv_settings_type);

        // itemView must be found before the first data load, which calls its setFlagByte,
        // setMarkByte and highlightItem.
        itemView = findViewById(R.id.ptzSettingItemView);
        itemView.setPtzSettingItemViewListener(this);

        // 设置适配器
        adapter = new PtzSettingsAdapter();
        adapter.settingState = 1;
        adapter.items = settingBeans;
        adapter.settingView = this;

        updateGimbalSettingsData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingsList.setLayoutManager(layoutManager);
        settingsList.setAdapter(adapter);
        handler = new Handler(Looper.getMainLooper());

        updateBleStatus();

        // gimbalLayout and itemView are both made square with the same side, taken from b_2.x.
        ViewGroup.LayoutParams layoutParams = gimbalLayout.getLayoutParams();
        int gimbalLayoutSize = b_2.x(getContext());
        layoutParams.width = gimbalLayoutSize;
        layoutParams.height = gimbalLayoutSize;
        gimbalLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();
        itemViewLayoutParams.width = gimbalLayoutSize;
        itemViewLayoutParams.height = gimbalLayoutSize;
        itemView.setLayoutParams(itemViewLayoutParams);
    }


    /**
     * Each constructor stores the context before initView, which needs it for resources and
     * preferences.
     */
    public PtzSettingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PtzSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PtzSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
