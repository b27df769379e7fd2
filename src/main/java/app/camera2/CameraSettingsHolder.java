/*
 * Process-wide holder for two camera setting flags, created lazily by getInstance with
 * double-checked locking on the volatile instance field. setExpanded stores the flag and, once
 * viewHolder is assigned, casts its target to CameraSettingView and calls notifyDataSetChanged on
 * that view's typeAdapter so the list rebinds.
 */
package app.camera2;

import app.media4.Adapter;
import com.velronor.moudle.camera.view.CameraSettingView;

public final class CameraSettingsHolder {
    public static volatile CameraSettingsHolder instance;
    public boolean expanded;
    public boolean pending;
    public Adapter viewHolder;

    public static CameraSettingsHolder getInstance() {
        if (instance == null) {
            synchronized(CameraSettingsHolder.class) {
                if (instance == null) {
                    CameraSettingsHolder holder = new CameraSettingsHolder();
                    holder.expanded = false;
                    holder.pending = false;
                    instance = holder;
                }
            }
        }
        return instance;
    }

    public final void setExpanded(boolean value) {
        expanded = value;
        Adapter holder = viewHolder;
        if (holder != null) {
            ((CameraSettingView) holder.target).typeAdapter.notifyDataSetChanged();
        }
    }
}
