/*
 * Shows a Bluetooth reset tutorial by adding a fragment, built from the product name passed in the
 * intent, to the layout's container during the hideSystemUi hook.
 */
package com.calvetec.hohempro.activity

import app.ble.help.BtResetTutorialFragment
import app.camera.callback.PermissionHelper
import com.jalsanor.gopro.R
import com.calvetec.app.bean.BtConnectionHelpBean
import com.calvetec.hohempro.base.BaseActivity

/**
 * 蓝牙重置教程页
 * 采用 fragment 方式承载
 */
open class BtResetTutorialActivity : BaseActivity() {

    final override fun getLayoutId(): Int = R.layout.activity_bt_reset_tutorial

    final override fun hideSystemUi() {
        super.hideSystemUi()
        // With no intent, productName is null; with an intent that lacks the extra, it is an empty
        // string.
        val productName = intent?.let { it.getStringExtra("KEY_PRODUCT_NAME") ?: "" }
        val connectionHelpBean = BtConnectionHelpBean(productName, 0)
        val fragment = BtResetTutorialFragment.newInstance(connectionHelpBean)
        fragment.btConnectionHelpListener = PermissionHelper(this, 0x0f)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.activity_brt_fl_container, fragment)
        fragmentTransaction.commit()
    }
}
