/*
 * Feeds a ViewPager2 with one video-list fragment per group, and each fragment gets the same user
 * as a parcelable argument.
 */
package com.calvetec.app.main.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velronor.community.bean.CommunityUserInfo

internal class VideoGroupPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val userInfo: CommunityUserInfo?,
    val groupList: List<UserInfoVideoGroupType>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return MineVideoListFragment().apply {
            this.arguments = Bundle().apply {
                this.putParcelable("CommunityUserInfo.DATA", userInfo)
            }
            // The group's enum position becomes the tab type, so the group order must keep works
            // at 0 and likes at 1.
            tabType = groupList[position].ordinal
        }
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

}
