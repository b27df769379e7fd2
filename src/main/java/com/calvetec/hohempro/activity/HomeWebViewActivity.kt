/*
 * Supplies the home web view layout to BaseHomeActivity; clicks sent to this listener do nothing
 * because onClick is empty.
 */
package com.calvetec.hohempro.activity

import android.view.View
import com.jalsanor.gopro.R
import com.calvetec.hohempro.base.BaseHomeActivity

class HomeWebViewActivity : BaseHomeActivity(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_home_webview
    }

    override fun onClick(v: View) {
    }
}
