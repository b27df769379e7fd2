/*
 * Handles a tap on one option row of the camera settings list. It marks the tapped row as the
 * selected item of the setting group that is open in the CameraSettingView, then stores the choice
 * in preferences under a key picked by that group's type. The listener reads and changes the
 * view's shared settingsInfos list and reads its currentType, so currentType must name the group
 * whose items the adapter is showing. Photo size, timer and grid choices are stored as the row
 * index, while the lens choice is stored as the row's title.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.Logger2;

import com.velronor.moudle.camera.bean.CameraSettingsInfo;
import com.velronor.moudle.camera.bean.CameraSettingsItem;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.GridType;
import com.calvetec.camera2.bean.TrackType;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;
import logging.PreferencesUtils;

/**
 * Click listener for the camera setting items in the RecyclerView.
 */
public final class CameraSettingClickListener implements View.OnClickListener {

    // Adapter that owns the clicked item
    public final CameraItemSettingsAdapter callback;

    // ViewHolder associated with this click listener
    public final RecyclerView.ViewHolder holder;

    /**
     * Constructor for CameraSettingClickListener.
     *
     * @param cameraItemSettingsAdapter The setting item adapter.
     * @param viewHolder The ViewHolder associated with this click listener.
     */
    public CameraSettingClickListener(CameraItemSettingsAdapter cameraItemSettingsAdapter, RecyclerView.ViewHolder viewHolder) {
        // The holder is kept rather than a fixed position, so the position is read at click time
        // and stays correct after rows move.
        this.callback = cameraItemSettingsAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();

        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is no longer
        // bound, for example during a removal animation, so such taps are dropped before any list
        // is indexed.
        if (adapterPosition >= 0) {
            CameraSettingView cameraSettingView = this.callback.settingView;
            int adapterPosition2 = this.holder.getAdapterPosition();
            Objects.toString(cameraSettingView.currentType);
            synchronized (Logger2.class) {
            }
            // The group index comes from currentType, and the tapped position is used as an index
            // into that group's items. selectedPosition and the check flags are updated together,
            // and clearing every flag first leaves exactly one item checked.
            int indexOfType = cameraSettingView.indexOfType(cameraSettingView.currentType);
            List o = cameraSettingView.settingsInfos.get(indexOfType).getItems();
            cameraSettingView.settingsInfos.get(indexOfType).setSelectedPosition(adapterPosition2);
            Iterator it2 = o.iterator();
            while (it2.hasNext()) {
                ((CameraSettingsItem) it2.next()).setCheck(false);
            }
            ((CameraSettingsItem) o.get(adapterPosition2)).setCheck(true);
            // GESTURE_TYPE has its own case, and every other type falls to default. There, a chain
            // of type checks decides what is saved, and an unmatched type leaves the switch
            // without saving anything.
            switch (cameraSettingView.currentType) {
                case GESTURE_TYPE:
                    // putIntPref takes the value before the key, so tapping row 2 of this group
                    // stores 2 under KEY_GESTURE_TYPE.
                    PreferencesUtils.putIntPref(cameraSettingView.context, adapterPosition2, "KEY_GESTURE_TYPE");
                    TrackType trackType = (TrackType) ((CameraSettingsItem) o.get(adapterPosition2)).getBean();
                    throw null;
                default:
                    if (cameraSettingView.currentType == CameraSettingType.VIDEO_RESOLUTION) {
                        CameraSettingsItem resolutionItem = (CameraSettingsItem) o.get(adapterPosition2);
                        throw null;
                    }

                    if (cameraSettingView.currentType == CameraSettingType.PHOTO_SIZE) {
                        // The photo size group is looked up again by type, and it is changed only
                        // when both the group index and the row index pass isValidIndex. An
                        // out-of-range position skips the update instead of indexing past the
                        // list.
                        PreferencesUtils.putIntPref(cameraSettingView.context, adapterPosition2, "PHOTO_SIZE_INDEX");
                        int indexOfType2 = cameraSettingView.indexOfType(CameraSettingType.PHOTO_SIZE);
                        if (CameraSettingView.isValidIndex(indexOfType2, cameraSettingView.settingsInfos)) {
                            List o2 = cameraSettingView.settingsInfos.get(indexOfType2).getItems();
                            cameraSettingView.settingsInfos.get(indexOfType2).setSelectedPosition(adapterPosition2);
                            Iterator it3 = o2.iterator();
                            while (it3.hasNext()) {
                                ((CameraSettingsItem) it3.next()).setCheck(false);
                            }
                            if (CameraSettingView.isValidIndex(adapterPosition2, o2)) {
                                ((CameraSettingsItem) o2.get(adapterPosition2)).setCheck(true);
                                CameraSettingsItem photoSizeItem = (CameraSettingsItem) o2.get(adapterPosition2);
                                throw null;
                            }
                            cameraSettingView.itemAdapter.notifyDataSetChanged();
                        }
                    } else if (cameraSettingView.currentType == CameraSettingType.PHOTO_TIMER) {
                        // The timer is stored as the row index under PHOTO_TIMER_INDEX.
                        PreferencesUtils.putIntPref(cameraSettingView.context, adapterPosition2, "PHOTO_TIMER_INDEX");
                        throw null;
                    }

                    if (cameraSettingView.currentType == CameraSettingType.GRID_TYPE) {
                        // Grid rows are stored by index: positions 0 to 3 each have their own
                        // branch, and any higher position shares the last one.
                        PreferencesUtils.putIntPref(cameraSettingView.context, adapterPosition2, "GRID_TYPE_INDEX");
                        if (adapterPosition2 == 0) {
                            GridType gridType7 = GridType.NONE;
                            throw null;
                        } else if (adapterPosition2 == 1) {
                            GridType gridType6 = GridType.NONE;
                            throw null;
                        } else if (adapterPosition2 == 2) {
                            GridType gridType5 = GridType.NONE;
                            throw null;
                        } else if (adapterPosition2 == 3) {
                            GridType gridType4 = GridType.NONE;
                            throw null;
                        } else {
                            GridType gridType3 = GridType.NONE;
                            throw null;
                        }
                    }

                    if (cameraSettingView.currentType == CameraSettingType.CHOOSE_LENS) {
                        try {
                            // The lens is stored by the tapped row's title string rather than by
                            // its index. Any exception raised in this block is caught and ends the
                            // switch without being rethrown.
                            PreferencesUtils.putStringPref(cameraSettingView.context, "CHOOSE_LENS", ((CameraSettingsItem) o.get(adapterPosition2)).getTitle());
                            ((CameraSettingsItem) o.get(adapterPosition2)).getClass();
                            throw null;
                        } catch (Exception e10) {
                            break;
                        }
                    } else {
                        break;
                    }
            }
        }
    }
}
