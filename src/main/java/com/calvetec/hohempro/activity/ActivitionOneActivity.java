/*
 * Builds the first activation screen. It fills the title and hint texts with the connected
 * product's name and sets the switch picture and the next button from isOnSwitch. It also records
 * IS_GO_ACTIVITON_PAGE as true and posts an ActivitionOneTask to TaskDispatcher. The next button
 * opens ActivatiSteadyXActivity with FLAG_ACTIVITY_CLEAR_TOP through o_2.u and finishes this
 * screen, and back just finishes it.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.l_2;
import androidx.recyclerview.widget.o_2;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.utils.LocationUtils;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.bluetooth2.BleScannerHolder;
import dispatch.ConfigHolder;
import dispatch.TaskDispatcher;
import app.media4.AppManager;

/**
 *  激活第一步
 */
public class ActivitionOneActivity extends BaseActivity implements View.OnClickListener {

    public TextView devicesInfoText;
    public ImageView switchImage;
    public Button nextButton;
    /**
     * Starts false, so the switch shows its off picture and the next button is disabled when the
     * screen opens.
     */
    public boolean isOnSwitch = false;
    public TextView titleText;
    public TextView connectHintText;
    public RelativeLayout switchLayout;
    public final Intent intent = new Intent();
    public static final int INITIAL_VALUE;
    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_one_activite;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformAdapter.getInstance();
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        this.findViewById(R.id.rl_back).setOnClickListener(this);
        this.findViewById(R.id.btn_next).setOnClickListener(this);
        TextView hintText  = findViewById(R.id.tv_get_devices_info_hint);
        String hintStr = currentActivity.getResources().getString(R.string.get_isteady_devices_info_hint);

        RelativeLayout backLayout = findViewById(R.id.rl_back);
        devicesInfoText = findViewById(R.id.tv_get_devices_info);
        switchImage = findViewById(R.id.iv_switch);
        titleText = findViewById(R.id.tv_title);
        connectHintText = findViewById(R.id.tv_connect_activite_hint);
        switchLayout = findViewById(R.id.rl_switch);
        switchImage = findViewById(R.id.iv_switch);
        // The switch row starts disabled even though it gets a click listener, so it reacts only
        // once something enables it.
        switchLayout.setEnabled(false);
        switchLayout.setOnClickListener(new l_2(this,11));
        if (isOnSwitch == true){
            switchImage.setImageResource(R.mipmap.ic_switch_on);
        }else {
            switchImage.setImageResource(R.mipmap.ic_switch_off);
        }

        nextButton = findViewById(R.id.btn_next);
        // The enabled state follows isOnSwitch as read at this point; later changes to the field
        // do not update the button by themselves.
        nextButton.setEnabled(isOnSwitch);
        // Only for simplified Chinese is the label set here, to a fixed string; other locales keep
        // the text from the layout.
        if (PreferencesUtils.isSimplifiedChinese()){
            nextButton.setText("一键激活");
        }
        String prodectName =  BleScannerHolder.bleScanning.getProductName();
        String titleFmt = currentActivity.getResources().getString(R.string.activation_isteady_x);
        // Removes "iSteady X" and appends the product name, so the name always ends the title. For
        // example, "Activate iSteady X" becomes "Activate " followed by the name.
        titleText.setText(titleFmt.replace("iSteady X","")+prodectName);

        String connectHintFmt = currentActivity.getResources().getString(R.string.connect_activite_hint);
        // Goes through the "AABBCC" placeholder before inserting the name, so any "AABBCC" already
        // in the text is also replaced by the product name.
        connectHintFmt = connectHintFmt.replace("iSteady X", "AABBCC");
        connectHintFmt = connectHintFmt.replace("AABBCC", prodectName);
        connectHintText.setText(connectHintFmt);

        String hintFmt = currentActivity.getResources().getString(R.string.get_isteady_devices_info);
        hintFmt = hintFmt.replace("iSteady X", "AABBCC");
        hintFmt = hintFmt.replace("AABBCC", prodectName);
        devicesInfoText.setText(hintFmt);

        // Marks this page as reached; reading the preference straight back returns true.
        PreferencesUtils.putBooleanPref(currentActivity,"IS_GO_ACTIVITON_PAGE",true);
        boolean isGO = PreferencesUtils.getBooleanPref(currentActivity,"IS_GO_ACTIVITON_PAGE",false);

        PlatformAdapter.getInstance();
        // LocationUtils is given the application context rather than this activity.
        LocationUtils.getInstance().context = getApplicationContext();

        int checkValue = ConfigHolder.value;
        // Posts ActivitionOneTask with this activity and index 0 to the shared TaskDispatcher
        // after the views are set up.
        TaskDispatcher.instance.post(new ActivitionOneTask(this, 0));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back){
            finish();
        }
        else if (id == R.id.btn_next){
            // Forwards the same way as the confirm screen: CLEAR_TOP through o_2.u, then finish.
            intent.setClass(currentActivity, ActivatiSteadyXActivity.class);
            o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP,currentActivity,intent);
            finish();
        }
    }
}
