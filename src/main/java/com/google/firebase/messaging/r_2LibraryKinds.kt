package com.google.firebase.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Binder
import android.util.Log
import androidx.core.view.a2_2
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayDeque
import threading.DpUtils

/**
 * Library code that the shrinker merged into r_2: firebase-messaging's notification-delegate setup (kind 0) and a
 * serial task queue drain (kind 2 stands for r_2's old default branch). It reads private members of the real
 * libraries under shrunk names, so it stays out of the build; the libraries run these themselves.
 */
class r_2LibraryKinds(val kind: Int, val target: Any, val other: Any, val flag: Boolean) : Runnable {
    override fun run() {
        val target = target
        when (kind) {
            0 -> {
                val context = target as Context
                val task = other as TaskCompletionSource<Void?>
                try {
                    // Work continues only when the calling uid is this app's own. Otherwise it
                    // logs and returns, and finally still completes the callback.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                        return
                    }
                    val sharedPreferences: SharedPreferences = DpUtils.getPreferences(context)
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    // The preference is written before the notification manager calls, so it stays
                    // set even if those calls throw.
                    edit.putBoolean("proxy_notification_initialized", true)
                    edit.apply()
                    val systemService = context.getSystemService(NotificationManager::class.java)
                    if (flag) {
                        a2_2.p(systemService)
                        return
                    }
                    val notificationDelegate = systemService.notificationDelegate
                    // The delegate is changed only when it currently equals this package name. Any
                    // other delegate is left as is.
                    if ("com.google.android.gms" == notificationDelegate) {
                        a2_2.w(systemService)
                    }
                } finally {
                    // The callback always receives null, whether the method returns early,
                    // completes, or throws.
                    task.setResult(null)
                }
            }
            2 -> {
                val player = target as androidx.media3.exoplayer.g_2
                val finalTask = other as Runnable
                try {
                    synchronized(player.b) {
                        if (player.I && !flag) {
                            return
                        }
                    }
                    // Drain the queued tasks one at a time, then run the final task.
                    while (true) {
                        // Each poll takes the lock on its own, so tasks run outside it. Tasks
                        // queued during the drain also run before finalTask.
                        val poll: Runnable? = synchronized(player.b) {
                            (player.c as ArrayDeque<Runnable>).poll()
                        }
                        // finalTask runs once, and only after the queue is seen empty.
                        if (poll == null) {
                            finalTask.run()
                            return
                        }
                        poll.run()
                    }
                } catch (e: Exception) {
                    // An exception from any task stops the drain. The remaining queued tasks and
                    // finalTask are skipped, and the exception is passed to player.o.
                    player.o(e)
                }
            }
        }
    }
}
