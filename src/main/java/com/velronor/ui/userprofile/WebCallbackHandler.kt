/*
 * Takes a string result and writes a success line to the log, with the tag and message chosen by
 * callbackId. It does nothing else with the value.
 */
package com.velronor.ui.userprofile

import android.webkit.ValueCallback
import app.camera.Logger2

/**
 * Ids 0, 1, 3 and 4 log login-state messages under the UserProfileActivity,
 * CommunityWebViewFragment, MineWebViewFragment and TutorialWebViewFragment tags. Id 2 logs a
 * refresh message under CommunityWebViewFragment, and any other id logs one under
 * TutorialWebViewFragment.
 */
class WebCallbackHandler(private val callbackId: Int) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        when (callbackId) {
            0 -> {
                // The result is compared with the four-letter text "null", so a result of exactly
                // "null" is not logged. A Kotlin null result differs from that text and is logged
                // as "callback: null".
                if (result != "null") {
                    Logger2.log(
                        "UserProfileActivity",
                        "notifyWebLoginState: notify login state to web success! callback: $result"
                    )
                }
            }

            1 -> {
                if (result != "null") {
                    Logger2.log(
                        "CommunityWebViewFragment",
                        "notifyWebLoginState: notify login state to web success! callback: $result"
                    )
                }
            }

            2 -> {
                if (result != "null") {
                    Logger2.log(
                        "CommunityWebViewFragment",
                        "notifyWebRefreshPage: refresh web page success! callback: $result"
                    )
                }
            }

            3 -> {
                if (result != "null") {
                    Logger2.log(
                        "MineWebViewFragment",
                        "notifyWebLoginState: notify login state to web success! callback: $result"
                    )
                }
            }

            4 -> {
                if (result != "null") {
                    Logger2.log(
                        "TutorialWebViewFragment",
                        "notifyWebLoginState: notify login state to web success! callback: $result"
                    )
                }
            }

            else -> {
                if (result != "null") {
                    Logger2.log(
                        "TutorialWebViewFragment",
                        "notifyWebRefreshPage: refresh web page success! callback: $result"
                    )
                }
            }
        }
    }
}
