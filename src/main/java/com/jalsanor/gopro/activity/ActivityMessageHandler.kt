/*
 * Handles messages on the given looper, with behavior fixed by the mode chosen at construction.
 * Modes 0, 3 and 7 each watch for one what value and ask BleClient.connection to reconnect when it
 * is not connected. Mode 4 writes a command built from byte 0 when what is 100, and mode 8 writes
 * a packed session payload and then restarts CommandTimer. The connection is shared through
 * BleClient rather than held by the handler, and any unlisted mode falls back to Handler's default
 * handling.
 */
package com.jalsanor.gopro.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

import ble.BleClient

import com.calvetec.bean.BleConnectStatus

import protocol.CommandFactory

import util.CommandTimer

/**
 * Activity 内部 BLE 消息处理 Handler
 */
internal open class ActivityMessageHandler : Handler {

    /**
     * Handler 模式
     */
    private val mode: Int

    constructor(looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        Looper.getMainLooper()
    }

    /**
     * With a Callback, Android's Handler offers each message to the callback first and calls
     * handleMessage only when the callback returns false.
     */
    constructor(looper: Looper, callback: Callback, mode: Int) : super(looper, callback) {
        this.mode = mode
    }

    constructor(looper: Looper, mode: Int, flag: Boolean) : super(looper) {
        this.mode = mode
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                if (msg.what == 10022) {
                    val l = BleClient.connection
                    // Reconnect is requested only while the status differs from BLE_CONNECTED, so
                    // repeated messages leave a live link alone.
                    if (l.status != BleConnectStatus.BLE_CONNECTED) {
                        l.reconnect()
                    }
                }
            }

            2 -> {
                super.handleMessage(msg)
                val i: Int = msg.what
            }

            3 -> {
                if (msg.what == 0x186A2) {
                    val l = BleClient.connection
                    if (l.status != BleConnectStatus.BLE_CONNECTED) {
                        l.reconnect()
                    }
                }
            }

            4 -> {
                super.handleMessage(msg)
                val k = msg.what
                if (k == 100) {
                    val command = CommandFactory.createCommand(0.toByte())
                    BleClient.connection.write(command)
                }
            }

            5 -> {
                super.handleMessage(msg)
                val k = msg.what
                if (k == 5446) {
                    msg.obj as Int
                }
            }

            6 -> super.handleMessage(msg)
            7 -> {
                if (msg.what == 10022) {
                    val l = BleClient.connection
                    if (l.status != BleConnectStatus.BLE_CONNECTED) {
                        l.reconnect()
                    }
                }
            }

            8 -> {
                super.handleMessage(msg)
                val k = msg.what
                if (k == 1001002) {
                    val cpsSession = CommandFactory.sessionPayload()
                    val bs = CommandFactory.packCommand(cpsSession, 0x84.toByte())
                    BleClient.connection.write(bs)
                    // CommandTimer restarts only on this path, after the session packet has been
                    // passed to write.
                    CommandTimer.restart()
                }
            }

            else -> super.handleMessage(msg)
        }
    }
}
