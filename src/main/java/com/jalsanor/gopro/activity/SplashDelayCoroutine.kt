/*
 * Suspend function object that waits two seconds and then, if the splash activity is still alive,
 * opens GoproHomeActivity with the splash intent's action, data and extras, using a fade
 * transition, and finishes the splash.
 */
package com.jalsanor.gopro.activity

import android.app.ActivityOptions
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 启动页 2 秒延迟跳转协程
 */
internal class SplashDelayCoroutine(
    private val activity: GoproSplashActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        // Skipped if the activity finished or was destroyed during the delay, so nothing is
        // launched from it.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent(activity, GoproHomeActivity::class.java)
            intent.action = activity.intent?.action
            intent.data = activity.intent?.data
            activity.intent.extras?.let { intent.putExtras(it) }
            intent.flags = 603979776
            activity.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
            )
            activity.finish()
        }
    }
}
