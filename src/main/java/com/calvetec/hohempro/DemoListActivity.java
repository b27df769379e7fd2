/*
 * A BaseActivity whose getLayoutId returns 0 as its layout id.
 */
package com.calvetec.hohempro;

import com.calvetec.hohempro.base.BaseActivity;

public class DemoListActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return 0;
    }

}
