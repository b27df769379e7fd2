package callback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import adapter.PtzSettingViewHolder;
import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.moudle.camera.view.PtzSettingView;
import com.velronor.settings.type.PtzSettingType;
import dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The camera's gimbal panel (PtzSettingView): confirming "restore gimbal settings" sends what the panel's own confirm
 * answer (app.camera.callback.PermissionHelper, kind 13) sends: commands 0x79 and 0x7A, then the settings query.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalRestoreRulesTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static Button button(View view, CharSequence text) {
        if (view instanceof Button && text.toString().contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmingTheRestoreRowSendsThePanelsRestoreCommands() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:02", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        int row = 0;
        while (((PtzSettingsBean) panel.settingBeans.get(row)).getType() != PtzSettingType.RESTORE_SETTINGS) {
            row++;
        }
        panel.settingsList.scrollToPosition(row);
        panel.settingsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.settingsList.layout(0, 0, 1080, 1920);
        PtzSettingViewHolder holder = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(row);
        assertNotNull(holder);
        gimbal.received.clear();

        holder.mainLayout.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), activity.getString(com.velronor.moudle.camera.R.string.HH_Public_Confirm))
                .performClick();
        StandInGimbal.runApp(1000);

        assertFalse(dialog.isShowing());
        assertTrue(gimbal.receivedWith(0x79).size() > 0);
        assertTrue(gimbal.receivedWith(0x7A).size() > 0);
        assertTrue(gimbal.receivedWith(0x75).isEmpty());
    }
}
