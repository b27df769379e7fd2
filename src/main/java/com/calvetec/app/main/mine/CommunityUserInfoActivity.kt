/*
 * Hosts a single UserInfoFragment full-screen. It passes on the CommunityUserInfo extra it was
 * started with, together with a UI mode value, as the fragment's arguments.
 */
package com.calvetec.app.main.mine

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityUserInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommunityUserInfoActivity : Hilt_CommunityUserInfoActivity() {
    private lateinit var fragmentContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars; UserInfoFragment sizes its v_head view to
        // make room for the status bar.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window?.decorView?.let { decorView ->
            decorView.systemUiVisibility = (decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        setContentView(R.layout.activity_community_user_info)
        fragmentContainer = findViewById(R.id.activity_cui_container)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a duplicate. Without the extra, nothing
        // is added and the container stays empty.
        if (savedInstanceState == null) intent?.getParcelableExtra<CommunityUserInfo>("CommunityUserInfo.DATA")?.let { userInfo ->
            val userInfoFragment = UserInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt("CommunityUserInfo.UI_MODE", 17)
                    putParcelable("CommunityUserInfo.DATA", userInfo)
                }
            }
            supportFragmentManager.beginTransaction().add(fragmentContainer.id, userInfoFragment)
                .commit()
        }
    }
}
