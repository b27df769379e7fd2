/*
 * Supplies a ViewPager2 with three fixed pages, created per position. The first two fragments get
 * a "msg" string argument in a Bundle, and the third gets none.
 */
package com.velronor.remote.remoteactivity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RemotePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // Must match the branches in createFragment, because any position from 3 upward reaches
        // the throwing else branch.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        when (position) {
            0 -> {
                fragment = GoproSpeedFragment()
                val args = Bundle()
                args.putString("msg", "FirstFragment, Instance 1")
                fragment.setArguments(args)
            }

            1 -> {
                fragment = SpeedFragment()
                val args = Bundle()
                args.putString("msg", "SecondFragment, Instance 1")
                fragment.setArguments(args)
            }

            2 -> {
                fragment = TiltReverseFragment()
            }

            else -> throw IndexOutOfBoundsException("Invalid position $position")
        }
        return fragment
    }
}
