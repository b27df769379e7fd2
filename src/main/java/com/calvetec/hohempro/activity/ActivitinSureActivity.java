/*
 * Shows the phone number stored under PHONE_NUMBER and lets the user go back, change account or
 * continue. Both forward choices set the target class on the shared intent and pass it with
 * FLAG_ACTIVITY_CLEAR_TOP to o_2.u. This activity then finishes itself.
 */
package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.o_2;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import logging.PreferencesUtils;
import app.media4.AppManager;

public class ActivitinSureActivity extends BaseActivity implements View.OnClickListener {

    public TextView accountTV;
    /**
     * Shared by both forward buttons; setClass replaces the target each time.
     */
    public final Intent intent = new Intent();
    @Override
    public final int getLayoutId() {
        return R.layout.activity_sure_activite;
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();

        RelativeLayout backLayout = findViewById(R.id.rl_back);
        accountTV = findViewById(R.id.tv_account);
        TextView changeAccountBTN = findViewById(R.id.tv_change_account);
        Button nextBTN = findViewById(R.id.btn_next);

        this.findViewById(R.id.tv_change_account).setOnClickListener(this);
        this.findViewById(R.id.rl_back).setOnClickListener(this);
        this.findViewById(R.id.btn_next).setOnClickListener(this);

        // 获取手机账号
        String accountInfo = PreferencesUtils.getStringPref(currentActivity,"PHONE_NUMBER","");
        // Shows empty text when no number has been stored.
        accountTV.setText(accountInfo);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back){
            finish();
        }
        else if (id == R.id.tv_change_account){
            // Changing account leads to LoginActivity, while the next button at the end leads to
            // ActivatiSteadyXActivity.
            intent.setClass(currentActivity, LoginActivity.class);
            o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP,currentActivity,intent);
            finish();
        }
        else if (view.getId() == R.id.btn_next){
            intent.setClass(currentActivity, ActivatiSteadyXActivity.class);
            o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP,currentActivity,intent);
            finish();
        }
    }

}
