/*
 * Click listener for a ZoomFocusLayout, with kind choosing the action. Kind 0 shows the focus,
 * zoom, and item views, enables the focus seek bar according to the layout's visible flag, and
 * picks icons from that flag. Visible gives the normal icons, with the mode icon following
 * zoomMode; otherwise the disabled icons are shown. Any other kind switches between zoom and focus
 * through setZoomState, within the limits of visible and supportZoom.
 */
package com.velronor.moudle.camera.view;

import android.view.View;
import android.widget.ImageView;


public final class ZoomFocusClickListener implements View.OnClickListener {

    public final int kind;
    public final ZoomFocusLayout layout;

    public ZoomFocusClickListener(ZoomFocusLayout zoomFocusLayout, int i) {
        this.kind = i;
        this.layout = zoomFocusLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ZoomFocusLayout zoomFocusLayout = this.layout;
                // This branch redraws from visible and leaves the flag's value as it was.
                boolean visible = zoomFocusLayout.visible;
                zoomFocusLayout.focusSeekBar.setEnabled(visible);
                zoomFocusLayout.focusNearView.setVisibility(View.VISIBLE);
                zoomFocusLayout.zoomFarView.setVisibility(View.VISIBLE);
                zoomFocusLayout.zoomItemLayout.setVisibility(View.VISIBLE);
                zoomFocusLayout.visible = visible;
                if (visible) {
                    ImageView modeIcon = zoomFocusLayout.focusZoomSettingView;
                    // ic_zoom is set here first. The mode check below replaces it with ic_focus
                    // when zoomMode is false.
                    int icZoom = com.velronor.moudle.camera.R.mipmap.ic_zoom;
                    modeIcon.setImageResource(icZoom);
                    zoomFocusLayout.focusNearView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_focus_near);
                    zoomFocusLayout.zoomFarView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_focus_far);
                    if (zoomFocusLayout.zoomMode) {
                        zoomFocusLayout.focusZoomSettingView.setImageResource(icZoom);
                    } else {
                        zoomFocusLayout.focusZoomSettingView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_focus);
                    }
                } else {
                    zoomFocusLayout.focusZoomSettingView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_zoom_fcous_unuse);
                    zoomFocusLayout.focusNearView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_focus_near_unuseble);
                    zoomFocusLayout.zoomFarView.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_focus_far_unuseble);
                }
                return;
            default:
                ZoomFocusLayout zoomFocusLayout2 = this.layout;
                boolean z = zoomFocusLayout2.visible;
                // Four cases. Visible and supportZoom toggle zoomMode. Only supportZoom forces
                // zoom on. Only visible forces it off. Neither does nothing. For example, visible
                // true and supportZoom false leads to setZoomState(false).
                if (z || zoomFocusLayout2.supportZoom) {
                    ZoomFocusLayout zoomFocusLayout3 = this.layout;
                    if (z && zoomFocusLayout3.supportZoom) {
                        zoomFocusLayout3.setZoomState(zoomFocusLayout3.zoomMode ^ true);
                        return;
                    } else if (zoomFocusLayout3.supportZoom) {
                        zoomFocusLayout3.setZoomState(true);
                        return;
                    } else if (z) {
                        zoomFocusLayout3.setZoomState(false);
                        return;
                    }
                }
                return;
        }
    }
}
