package com.calvetec.hohempro.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.hohempro.activity.DeviceInfoActivity
import com.calvetec.hohempro.activity.UnLogoActivity
import com.jalsanor.gopro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ScreenTaps

/**
 * The logged-out Me page's device-information icon opens the phone / app information; each group's title
 * (DeviceInfoAdapter binds item_title per DeviceInfoBean) heads its own rows, so "phone info" is not read as the
 * heading of the app rows below it.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoGroupTitlesTest {

    @Test
    fun eachGroupTitleSitsAboveItsRows() {
        val me = Robolectric.buildActivity(UnLogoActivity::class.java).setup().get()
        ScreenTaps.tap(me, me.findViewById(R.id.iv_device_information), "device information icon")
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, shadowOf(me).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val groups = info.findViewById<RecyclerView>(R.id.item_info_recyclerview)
        val titles = listOf(R.string.HH_Me_Setting_PhoneInfo, R.string.HH_Me_Setting_AppInfo)
        val firstKeys = listOf(R.string.HH_Me_Setting_PhoneModel, R.string.HH_Me_Setting_AppName)
        for (i in titles.indices) {
            val group = groups.findViewHolderForAdapterPosition(i)!!.itemView
            val title = group.findViewById<TextView>(R.id.item_title)
            val firstRow = group.findViewById<RecyclerView>(R.id.item_info_kv_recyclerview).getChildAt(0)
            val key = firstRow.findViewById<TextView>(R.id.item_textKey)
            assertEquals(info.getString(titles[i]), title.text.toString())
            assertEquals(info.getString(firstKeys[i]), key.text.toString())
            assertTrue("'${title.text}' is shown below its rows", top(title) < top(key))
        }
    }

    private fun top(v: View): Int = IntArray(2).also { v.getLocationInWindow(it) }[1]
}
