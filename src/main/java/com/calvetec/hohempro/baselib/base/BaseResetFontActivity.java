package com.calvetec.hohempro.baselib.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity whose resources ignore the system font size: the font scale is reset to 1.0 before the
 * base context is attached, so text sizes stay as the layouts give them.
 */
public abstract class BaseResetFontActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        if (configuration.fontScale != 1.0F) {
            Configuration reset = new Configuration(configuration);
            reset.fontScale = 1.0F;
            newBase = newBase.createConfigurationContext(reset);
        }
        super.attachBaseContext(newBase);
    }
}
