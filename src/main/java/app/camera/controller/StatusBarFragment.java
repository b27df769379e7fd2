/*
 * Gives subclasses a helper that sizes a layout's status-bar placeholder view to the status bar
 * height reported by UiAudioHelper and makes it visible.
 */
package app.camera.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import app.core.BaseLibFragment;

/**
 * Fragment that sizes the status bar placeholder to the status bar height.
 */
public class StatusBarFragment extends BaseLibFragment
{
    public final void applyStatusBarPadding(View rootView)
    {
        UiAudioHelper.getInstance();
        Context context = this.getContext();
        int statusBarHeight = UiAudioHelper.getStatusBarHeight(context);
        // The root view must contain this placeholder with layout params already set. With a 72 px
        // status bar it becomes full width and 72 px tall.
        View statusBarLu = rootView.findViewById(R.id.home_status_bar_placeholder);
        ViewGroup.LayoutParams params = statusBarLu.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = statusBarHeight; // 使用状态栏的高度
        statusBarLu.setLayoutParams(params);
        statusBarLu.setVisibility(View.VISIBLE);
    }
}
