/*
 * Shows the Bluetooth connection help screen, with the pro device panel and its operation hint,
 * plus a toolbar and a reconnect link.
 */
package com.calvetec.hohempro.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.base.BaseActivity;
import com.calvetec.hohempro.baselib.view.PubToolBar;

public class ConnectHelpActivity extends BaseActivity {
    public TextView hintText;
    public RelativeLayout velronorProLayout;
    public TextView reconnectText;

    public PubToolBar toolbar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bluetooth_connect_help;
    }

    @Override
    public final void hideSystemUi() {
        // BaseActivity calls this hook, and here it also serves as the place where views are
        // looked up and filled.
        super.hideSystemUi();

        RelativeLayout joyLayout = findViewById(R.id.rl_velronor_joy);
        velronorProLayout = findViewById(R.id.rl_velronor_pro);
        hintText = findViewById(R.id.tv_rebase_bluetooth_connect_hint);

        velronorProLayout.setVisibility(View.VISIBLE);
        hintText.setText(currentActivity.getResources().getString(R.string.HH_Ble_Help_XEOperation));

        toolbar = findViewById(R.id.pubToolbar);
        reconnectText = findViewById(R.id.tv_reconnect);

        setupToolBar(toolbar, R.string.HH_Ble_Help_Title);
        // Reconnect just closes this screen, returning to whatever started it.
        reconnectText.setOnClickListener(v -> finish());
    }
}
