package com.elrolia.brica;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.d0_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.view.ActionRunnable;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.PageChangeDispatcher;

import java.util.ArrayList;

import app.camera.controller.StatusBarFragment;
import app.dispatch3.TaskDispatcher;
import app.messages.MessageHandler;
import app.ui.adapter.FragmentPagerAdapterImpl;
import brica.ui.AboutFragment;
import brica.ui.HomeBricaFragment;

/**
 * Home screen of the Brica product line: a pager over the device page (HomeBricaFragment) and the
 * about page. A second back press within two seconds leaves the app.
 */
public class HomeBricaActivity extends BaseHomeActivity {
    public static final int HOME_INDEX = 0;

    public ViewPager viewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** Time of the last back press that showed the exit tip; 0 means none yet. */
    public long lastUpdateTime = 0L;

    public final MessageHandler getHandler() {
        return this.mainHandler;
    }

    /** The screen is built in code (see setContentView), so there is no layout resource. */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.viewPager);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    public final void hideSystemUi() {
        super.hideSystemUi();
        viewPager = findViewById(R.id.viewPager);
        fragments.add(new HomeBricaFragment());
        fragments.add(new AboutFragment());
        for (Fragment fragment : fragments) {
            if (fragment instanceof StatusBarFragment) {
                ((StatusBarFragment) fragment).context = this;
            }
        }
        viewPager.setAdapter(new FragmentPagerAdapterImpl(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new PageChangeDispatcher(this, 3));
        selectTab(HOME_INDEX);
    }

    /** Shows page 0 (device) or 1 (about). */
    public final void selectTab(int position) {
        if (position >= 0 && position < fragments.size() && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        getOnBackPressedDispatcher().addCallback(this, new d0_2(new ActionRunnable(this, 8), 4));
        PermissionManager.getInstance().requestHomePermission(this, new TaskDispatcher(this, 7));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
