/*
 * Click handler for the work-mode popup. For whichever of four mode labels was tapped, it
 * highlights that label and resets the other three to white. It then posts a numeric work mode to
 * the gimbal state, refreshes the activity's mode icon and dismisses the popup. Mode 0 reads the
 * gimbal state from a GoproRemoteActivity and any other mode reads it from a RemoteActivity; apart
 * from that, the two paths run the same steps. The stored activity must be of the class the mode
 * implies, because it is cast on every click.
 */
package com.velronor.remote.remoteactivity;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import app.bluetooth2.GimbalState;

import com.velronor.remote.R;

public final class WorkModeClickListener implements View.OnClickListener {

    /**
     * Picks the activity cast in onClick: 0 means GoproRemoteActivity and any other value means
     * RemoteActivity.
     */
    public final int mode;
    public final PopupWindow popupWindow;
    /**
     * Declared as BaseBleBatActivity and cast to the concrete activity on each click.
     */
    public final BaseBleBatActivity activity;
    public final AppCompatTextView povLabel;
    public final AppCompatTextView lLabel;
    public final AppCompatTextView ptfLabel;
    public final AppCompatTextView pfLabel;

    /**
     * The labels arrive in the order pf, ptf, pov, l. Passing them in another order would colour
     * the wrong label as selected.
     */
    public WorkModeClickListener(BaseBleBatActivity activity, AppCompatTextView pf, AppCompatTextView ptf, AppCompatTextView pov, AppCompatTextView l, PopupWindow popupWindow, int mode) {
        this.mode = mode;

        this.activity = activity;
        pfLabel = pf;
        ptfLabel = ptf;
        povLabel = pov;
        lLabel = l;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // GoproRemoteActivity widget work mode

                int currentMode = 0;
                // currentMode starts at 0. That value is also what gets posted if the clicked view
                // matches none of the four ids.
                GoproRemoteActivity act = (GoproRemoteActivity) activity;
                GimbalState gimbalState = act.gimbalState;
                // For the pf label the posted code depends on the follow flag: follow on gives 0
                // and follow off gives 1. With no gimbal state the code stays 0, and nothing is
                // posted anyway.
                if (view.getId() == R.id.wmw_work_mode_pf) {
                    if (null == gimbalState)
                        currentMode = 0;
                    else currentMode = gimbalState.isFollowMode() ? 0 : 1;
                    pfLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.white));
                } else if (view.getId() == R.id.wmw_work_mode_ptf) {
                    if (null == gimbalState)
                        currentMode = 0;
                    else currentMode = gimbalState.isFollowMode() ? 1 : 0;
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.white));
                } else if (view.getId() == R.id.wmw_work_mode_pov) {
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    lLabel.setTextColor(act.getColor(R.color.white));
                    currentMode = 3;
                } else if (view.getId() == R.id.wmw_work_mode_l) {
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    currentMode = 2;
                }
                // Without a gimbal state the post is skipped, but the label colours, the icon
                // refresh and the dismissal still run.
                if (gimbalState != null) gimbalState.postWorkMode(currentMode);
                act.updateWorkModeIcon();
                // Dismissing the popup also calls any OnDismissListener that has been set on it.
                popupWindow.dismiss();
                break;
            }
            default: {
                // RemoteActivity widget work mode
                int currentMode = 0;
                // Same steps as case 0, but the gimbal state is read from RemoteActivity.device
                // instead of gimbalState.
                RemoteActivity act = (RemoteActivity) activity;
                GimbalState gimbalState = act.device;
                if (view.getId() == R.id.wmw_work_mode_pf) {
                    if (null == gimbalState)
                        currentMode = 0;
                    else currentMode = gimbalState.isFollowMode() ? 0 : 1;
                    pfLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.white));
                } else if (view.getId() == R.id.wmw_work_mode_ptf) {
                    if (null == gimbalState)
                        currentMode = 0;
                    else currentMode = gimbalState.isFollowMode() ? 1 : 0;
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.white));
                } else if (view.getId() == R.id.wmw_work_mode_pov) {
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    lLabel.setTextColor(act.getColor(R.color.white));
                    currentMode = 3;
                } else if (view.getId() == R.id.wmw_work_mode_l) {
                    pfLabel.setTextColor(act.getColor(R.color.white));
                    ptfLabel.setTextColor(act.getColor(R.color.white));
                    povLabel.setTextColor(act.getColor(R.color.white));
                    lLabel.setTextColor(act.getColor(R.color.work_mode_selected));
                    currentMode = 2;
                }
                // As in case 0, the post happens only when device is non-null.
                if (gimbalState != null) gimbalState.postWorkMode(currentMode);
                act.updateWorkModeIcon();
                popupWindow.dismiss();
                break;
            }
        }
    }
}
