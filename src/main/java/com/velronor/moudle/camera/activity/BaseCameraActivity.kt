/*
 * Gives camera activities fragment helpers and window setup on top of BaseWebRtcActivity.
 * addFragment attaches a fragment with no container, and addFragmentToLayout swaps a fragment into
 * a FrameLayout unless the activity is in the background. Both print and swallow any transaction
 * exception. onCreate hooks a WindowInsetsListener onto the decor view, and onDestroy removes
 * every remaining fragment synchronously.
 */
package com.velronor.moudle.camera.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.common.reflect.b_2
import com.velronor.moment.solnenix.WindowInsetsListener
import androidx.core.view.WindowInsetsCompat

open class BaseCameraActivity : BaseWebRtcActivity() {
    var windowInsets: WindowInsetsCompat? = null
    fun addFragment(fragment: Fragment?) {
        if (fragment != null) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                // With no container id and a null tag, the fragment gets no view slot and can't be
                // looked up by tag later.
                transaction.add(fragment, null)
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addFragmentToLayout(
        fragment: Fragment?,
        layout: FrameLayout?
    ) {
        if (layout != null && fragment != null) {
            // inBackground comes from the base activity; while it is set, no transaction is
            // started at all, so nothing is committed after the state is saved.
            if (inBackground) return
            try {
                val transaction = supportFragmentManager.beginTransaction()
                // replace first removes whatever fragment already sits in the layout's container,
                // so the layout needs a valid id.
                transaction.replace(layout.id, fragment)
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            b_2.C(window)
            window.decorView.setOnApplyWindowInsetsListener(
                WindowInsetsListener(this, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val fragmentList = supportFragmentManager.fragments
        // Each fragment gets its own transaction, so an exception on one still lets the rest be
        // removed.
        for (fragment in fragmentList) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                // Commit immediately, allowing state loss
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
