/*
 * Shows a GoPro connection help screen by inflating the shared help layout, finding its frame
 * container and adding a GoPro help fragment into it by the container's id. Before adding it, the
 * fragment gets a CallbackDispatcher built from this activity and 1 as its listener. onCreate and
 * onDestroy are logged.
 */
package com.calvetec.app.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import app.ble.help.BtConnectionHelpGoProFragment
import app.callback.CallbackDispatcher
import app.ui.Logger2

class GoproBleConnectionHelpActivity : BaseLibActivity() {
    lateinit var container: FrameLayout
    val helpListener = CallbackDispatcher(this, 1)

    private var helpFragment: BtConnectionHelpGoProFragment ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.log("BtConnectionHelpActivity", "onCreate: E")
        setContentView(R.layout.activity_bt_connection_help)
        container = findViewById(R.id.a_bch_fl_container)
        helpFragment = BtConnectionHelpGoProFragment().also {
            it.setConnectionHelpListener(helpListener)
            // commit() is asynchronous, so the fragment attaches after this transaction runs, not
            // during onCreate.
            supportFragmentManager.beginTransaction().add(container.id, it).commit()
        }
        Logger2.log("BtConnectionHelpActivity", "onCreate: X")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("BtConnectionHelpActivity", "onDestroy: ")
    }
}
