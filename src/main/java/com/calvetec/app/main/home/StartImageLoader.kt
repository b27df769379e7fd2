/*
 * Downloads the start page image through FileUtils only when its link differs from the one saved
 * under START_IMAGE_URL. The RateLimiter gets the context, both links and 14.
 */
package com.calvetec.app.main.home

import android.content.Context
import app.media4.RateLimiter
import com.calvetec.hohempro.baselib.utils.FileUtils
import logging.PreferencesUtils

//启动页图片加载辅助类
class StartImageLoader(
    private val context: Context,
    private val imgLink: String,
    private val urlLink: String
) {
    fun load() {
        val startImageUrl =
            PreferencesUtils.getStringPref(context, "START_IMAGE_URL", "")
        // A matching stored link skips the download entirely.
        if (startImageUrl != imgLink) {
            FileUtils.downloadFile(
                imgLink,
                RateLimiter(context, imgLink, urlLink, 14)
            )
        }
    }

}
