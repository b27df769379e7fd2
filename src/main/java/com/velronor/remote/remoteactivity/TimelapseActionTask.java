/*
 * Holds a target, given as a KeyEvent.Callback, together with a type code. When L or K runs, it
 * casts the target to the class the code implies and calls that class's timelapse handler. L
 * confirms on either activity and closes the template otherwise. K only acts for code 2, where it
 * closes the template.
 */
package com.velronor.remote.remoteactivity;

import android.view.KeyEvent;

import com.google.common.reflect.b_2;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;

/**
 * Dialog callbacks routed by type: 0 = GoproRemoteActivity, 1 = RemoteActivity, otherwise TimelapseTemplateView.
 */
public final class TimelapseActionTask extends b_2 {

    public final int valueType;
    public final KeyEvent.Callback target;

    public TimelapseActionTask(KeyEvent.Callback target, int valueType) {
        super(0);
        this.valueType = valueType;
        this.target = target;
    }

    @Override
    public final void L() {
        // Every code other than 0 and 1 reaches the template branch, not only code 2, so for those
        // codes the target must be a TimelapseTemplateView.
        switch (valueType) {
            case 0: {
                GoproRemoteActivity t = (GoproRemoteActivity) target;
                t.onTimelapseConfirm();
                break;
            }
            case 1: {
                RemoteActivity t = (RemoteActivity) target;
                t.onTimelapseConfirm();
                break;
            }
            default: {
                MediaFileUtils.logDebug("TimelapseTemplateView", "onClickConfirm: ");
                ((TimelapseTemplateView) target).closeTemplate();
                break;
            }
        }
    }

    @Override
    public void K() {
        // For codes other than 2, K does nothing, including codes 0 and 1 on the activities.
        switch (valueType) {
            case 2: {
                MediaFileUtils.logDebug("TimelapseTemplateView", "onClickClose: ");
                ((TimelapseTemplateView) target).closeTemplate();
                break;
            }
            default:
                break;
        }
    }

}
