package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CameraSettingHolder;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.CameraSettingsItem;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.moudle.camera.view.SettingsBarLayout;
import com.velronor.settings.type.CameraSettingType;
import logging.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's settings panel: a setting's option list marks the chosen option with a tick
 * (CameraItemSettingsAdapter shows iv_item_checked only for the checked item); a switch row saves
 * its tap and the zoom speed bar shows the value it is moved to.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTickTest {

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theChosenGridOptionShowsATick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsBarLayout bar = new SettingsBarLayout(activity);
        activity.setContentView(bar);
        bar.findViewById(R.id.rl_camera_settings).performClick();
        ShadowLooper.idleMainLooper();
        CameraSettingView settings = bar.findViewById(R.id.cameraSettingView);
        int grid = settings.indexOfType(CameraSettingType.GRID_TYPE);
        settings.typeList.scrollToPosition(grid);
        layOut(settings.typeList);
        CameraSettingHolder row = (CameraSettingHolder) settings.typeList.findViewHolderForAdapterPosition(grid);
        assertNotNull(row);
        row.itemTitleLayout.performClick();
        ShadowLooper.idleMainLooper();

        int checked = -1;
        for (int i = 0; i < settings.itemData.size(); i++) {
            if (settings.itemData.get(i).isCheck()) {
                checked = i;
            }
        }
        assertEquals("the saved grid option (none saved: the first) is the chosen one", 0, checked);
        settings.typeItemList.scrollToPosition(checked);
        layOut(settings.typeItemList);
        RecyclerView.ViewHolder option = settings.typeItemList.findViewHolderForAdapterPosition(checked);
        assertNotNull(option);
        android.widget.ImageView tick = option.itemView.findViewById(R.id.iv_item_checked);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertNotNull("the chosen option's tick shows an image", tick.getDrawable());
    }

    private static CameraSettingHolder openRow(CameraSettingType type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsBarLayout bar = new SettingsBarLayout(activity);
        activity.setContentView(bar);
        bar.findViewById(R.id.rl_camera_settings).performClick();
        ShadowLooper.idleMainLooper();
        CameraSettingView settings = bar.findViewById(R.id.cameraSettingView);
        int position = settings.indexOfType(type);
        settings.typeList.scrollToPosition(position);
        layOut(settings.typeList);
        CameraSettingHolder row = (CameraSettingHolder) settings.typeList.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        return row;
    }

    @Test
    public void aTapOnTheMirrorSwitchIsSaved() {
        CameraSettingHolder row = openRow(CameraSettingType.MIRROR_SELFIE);
        assertTrue("mirroring is on when nothing is saved", row.cameraSwitch.isChecked());
        row.cameraSwitch.setPressed(true);
        row.cameraSwitch.performClick();
        assertFalse(PreferencesUtils.getBooleanPref(row.itemView.getContext(), "KEY_MIRROR_SELFIE", true));
    }

    @Test
    public void theZoomSpeedBarShowsTheValueItIsMovedTo() {
        CameraSettingHolder row = openRow(CameraSettingType.SPEED_ZOOM);
        row.speedSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertTrue(row.speedSeekBar.getProgress() > 50);
        assertEquals(" " + row.speedSeekBar.getProgress(), row.zoomProgressText.getText().toString());
    }
}
