package com.elrolia.brica;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvetec.hohempro.baselib.base.BaseResetFontActivity;
import com.calvetec.hohempro.view.ActionRunnable;
import com.jalsanor.gopro.R;

/**
 * Launch screen of the Brica product line: shows the product for two seconds, then opens
 * HomeBricaActivity with a fade.
 */
public class BricaQSplashActivity extends BaseResetFontActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActionRunnable openHome = new ActionRunnable(this, 7);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setImageResource(R.mipmap.icon_gopro_connection_m6g);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        handler.postDelayed(openHome, 2000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
