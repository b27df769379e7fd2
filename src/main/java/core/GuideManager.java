package core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;

import logging.PreferencesUtils;

/** Shows the home screen guide over an activity; a tap closes it and marks it as seen (HOME_GUIDE_ICON_FLAG). */
public final class GuideManager {
    public static volatile GuideManager instance;

    public View guideView;

    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public void showGuide(final Activity activity) {
        if (activity == null || activity.isFinishing() || guideView != null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(153, 0, 0, 0));
        overlay.setClickable(true);
        TextView tip = new TextView(activity);
        tip.setText(R.string.HH_Camera_Setting_More_AppGuide);
        tip.setTextColor(Color.WHITE);
        overlay.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(v);
                guideView = null;
                PreferencesUtils.putBooleanPref(activity, "HOME_GUIDE_ICON_FLAG", true);
            }
        });
        overlay.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (guideView == v) {
                    guideView = null;
                }
            }
        });
        guideView = overlay;
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
