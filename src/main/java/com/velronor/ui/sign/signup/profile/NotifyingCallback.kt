package com.velronor.ui.sign.signup.profile

import android.webkit.WebResourceError

/**
 * Kind 0 forwards text of at most 20 characters; any other kind forwards a web error's description.
 */
class NotifyingCallback : (Any?) -> Unit {
    private lateinit var callback: (String) -> Unit
    private var kind: Int

    constructor(kind: Int, callback: (String) -> Unit) {
        this.kind = kind
        this.callback = callback
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a String, so null or another type throws. Text of 21 characters or
                // more is dropped with no callback.
                if ((p1 as String).length <= 20)
                    callback(p1)
            }
            else -> {
                // A null error or description still reaches the callback, as the string "null".
                p1 as WebResourceError?
                callback(p1?.description.toString())
            }
        }
    }
}
