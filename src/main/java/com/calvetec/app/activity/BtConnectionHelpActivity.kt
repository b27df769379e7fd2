/*
 * Shows a Bluetooth connection help screen by inflating a layout, finding its frame container and
 * adding a help fragment into it by the container's id. Before adding it, the fragment gets a
 * DispatchAdapter built from this activity and 1 as its connection help listener. Entry and exit
 * of onCreate, and onDestroy, are logged.
 */
package com.calvetec.app.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.jalsanor.gopro.R
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import app.ble.help.BtConnectionHelpFragment
import app.handler.DispatchAdapter
import app.ui.Logger2

class BtConnectionHelpActivity : BaseLibActivity() {
    private lateinit var container: FrameLayout
    private val helpListener = DispatchAdapter(this, 1)

    private var helpFragment: BtConnectionHelpFragment ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.log("BtConnectionHelpActivity", "onCreate: E")
        setContentView(R.layout.activity_bt_connection_help)
        container = findViewById(R.id.a_bch_fl_container)
        helpFragment = BtConnectionHelpFragment().also {
            it.setConnectionHelpListener(helpListener)
            // commit() is asynchronous, so the fragment is attached after this transaction runs,
            // not while onCreate is still executing.
            supportFragmentManager.beginTransaction().add(container.id, it).commit()
        }
        Logger2.log("BtConnectionHelpActivity", "onCreate: X")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("BtConnectionHelpActivity", "onDestroy: ")
    }
}
