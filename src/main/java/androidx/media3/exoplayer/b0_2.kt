package androidx.media3.exoplayer

import com.jalsanor.gopro.R
import com.google.android.material.tabs.TabLayout
import com.calvetec.app.main.mine.UserInfoVideoGroupType
import androidx.media3.common.util.ListenerSet
import group.GroupListOwner
import group.GroupListener
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Objects

class b0_2(@JvmField val I: List<*>, @JvmField val l: Int) : ListenerSet.Event<Any>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Builds the kind used for GroupListener delivery (2), with list as I.
     */
    constructor(owner: GroupListOwner, list: List<*>) : this(list, 2)

    override fun invoke(listener: Any) {
        when(l){
            // The list is passed through unchecked, so it must hold Cue objects.
            0 -> @Suppress("UNCHECKED_CAST", "DEPRECATION") (listener as Player.Listener).onCues(I as List<Cue>)
            else -> listener as GroupListener
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // getOrNull means a position past the end of the list, or an unknown type, yields 0 and
        // leaves the tab text unchanged.
        val title = when (I.getOrNull(position)) {
            UserInfoVideoGroupType.WORKS -> R.string.HH_Home_Works
            UserInfoVideoGroupType.LIKES -> R.string.HH_Home_Likes
            else -> 0
        }
        if (title != 0) {
            tab.setText(title)
        }
        Objects.toString(tab.text)
    }
}
