/*
 * Shows a community user's profile, with name, introduction and avatar plus a blurred copy of the
 * avatar as header background, above a tabbed pager of that user's videos. The CommunityUserInfo
 * comes from the fragment arguments. onAttach must supply userProfileAPI before onViewCreated,
 * which compares the stored user id with the signed-in one to decide whether the menu icons show.
 * Header heights are stretched by the status bar height so content drawn under the system bars
 * lines up, and AppBarAlphaListener reads ivBgAvatar while the bar scrolls.
 */
package com.calvetec.app.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalsanor.gopro.R
import com.jalsanor.gopro.activity.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.sign.utils.UserSessionManager
import com.calvetec.hohempro.baselib.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import transform.BitmapBlur

@AndroidEntryPoint
class UserInfoFragment : Fragment() {
    private lateinit var vpVideoList: ViewPager2
    private lateinit var tlVideoGroup: TabLayout
    var userInfo: CommunityUserInfo? = null

    @Inject
    lateinit var userProfileAPI: UserSessionManager

    private lateinit var ivMenu: ImageView
    private lateinit var ivAvatar: ImageView
    lateinit var ivBgAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvIntroduction: TextView

    /**
     * userProfileAPI is assigned by hand from the host activity's generated component. The host
     * must therefore implement GeneratedComponentManager with an app.di.ActivityComponent, or the
     * casts here throw ClassCastException.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        val component = (requireActivity() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
        userProfileAPI = (component as app.di.ActivityComponent).appComponent.signUtilsProvider.get() as UserSessionManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_community_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 without an activity, which leaves the header spacer and the heights
        // below unadjusted.
        val statusBarHeight =
            activity?.let { com.google.common.reflect.b_2.B(it.window) } ?: 0
        val headView = view.findViewById<View>(R.id.v_head)
        // The spacer is resized and shown only when there is a positive height and it has margin
        // layout params to change.
        if (headView.layoutParams is ViewGroup.MarginLayoutParams && statusBarHeight > 0) {
            val mp = headView.layoutParams as ViewGroup.MarginLayoutParams
            mp.height = statusBarHeight
            headView.layoutParams = mp
            headView.visibility = View.VISIBLE
        }
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // Both heights add the status bar height. With a 56 px toolbar minimum, a 300 px default
        // height and a 24 px status bar, the toolbar collapses to 80 px and starts at 324 px.
        val mToolbarHeight = toolbar.minimumHeight + statusBarHeight
        val appBarHeight =
            view.resources.getDimensionPixelSize(R.dimen.fragment_cui_default_height) + statusBarHeight

        val maskView = view.findViewById<View>(R.id.v_bg_mask)


        toolbar.apply {
            minimumHeight = mToolbarHeight
            layoutParams.height = appBarHeight
        }
        tlVideoGroup = view.findViewById(R.id.fragment_cui_tl_video_group)
        vpVideoList = view.findViewById(R.id.fragment_cui_vp2_video_list)

        val ivBack = view.findViewById<ImageView>(R.id.fragment_cui_iv_back)
        ivBack.setOnClickListener(ClickDispatcher(this, 15))
        val ivBackDark = view.findViewById<ImageView>(R.id.fragment_cui_iv_back_dark)
        ivMenu = view.findViewById(R.id.fragment_cui_iv_menu)
        val ivMenuDark = view.findViewById<ImageView>(R.id.fragment_cui_iv_menu_dark)
        ivAvatar = view.findViewById(R.id.fragment_cui_iv_avatar)
        ivBgAvatar = view.findViewById(R.id.fragment_cui_iv_bg_avatar)
        tvUserName = view.findViewById(R.id.fragment_cui_tv_user_name)
        tvIntroduction = view.findViewById(R.id.fragment_cui_tv_introduction)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)

        val barBgInfo: ConstraintLayout = view.findViewById(R.id.cl_user_info_bar)
        val barBgBg: ConstraintLayout = view.findViewById(R.id.cl_user_info_bar_bg)
        barBgInfo.measure(0, 0)
        barBgBg.measure(0, 0)
        val lp = barBgInfo.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            0,
            0,
            0,
            0
        )
        // appBarHeight is passed as the listener's toolbarHeight, so the fade distance is
        // ivBgAvatar's height minus appBarHeight.
        appBarLayout.addOnOffsetChangedListener(
            AppBarAlphaListener(
                this,
                appBarHeight,
                ivBackDark,
                ivMenuDark,
                maskView
            )
        )

        arguments?.let {
            val userInfo = it.getParcelable<CommunityUserInfo>("CommunityUserInfo.DATA")
            // A missing user only shows an error toast. The name, avatars and userInfo stay unset,
            // and the pager below still gets a null userInfo.
            if (userInfo == null) {
                ToastUtils.showToast(context, 0, "error user id!")
            } else {
                userInfo.toString()
                tvUserName.text = userInfo.userName
                tvIntroduction.text = userInfo.userIntroduction
                Glide.with(view).load(userInfo.avatar)
                    .into(ivAvatar)
                Glide.with(view).load(userInfo.avatar)
                    .apply(RequestOptions.bitmapTransform(BitmapBlur())).into(ivBgAvatar)
                // Stored on the property because the lines after this let block read
                // this.userInfo, not the local value.
                this.userInfo = userInfo
            }
        }
        val userId: String = userProfileAPI.getUserId()
        // The non-empty check keeps an empty signed-in id from matching a profile whose id is also
        // empty; a null userInfo never matches.
        val isMine = userInfo?.userId == userId && !userId.isNullOrEmpty()
        ivMenu.visibility = if (isMine) View.VISIBLE else View.GONE
        ivMenuDark.visibility = if (isMine) View.VISIBLE else View.GONE
        // Only the WORKS tab is listed, so the pager has one page and the tab layout one tab.
        val videoGroupList: MutableList<UserInfoVideoGroupType> =
            mutableListOf(UserInfoVideoGroupType.WORKS)
        vpVideoList.adapter = VideoGroupPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            userInfo,
            videoGroupList
        )
        // attach links tab selection to pager position, and it must run after the pager has its
        // adapter.
        com.google.android.material.tabs.TabLayoutMediator(
            tlVideoGroup,
            vpVideoList,
            androidx.media3.exoplayer.b0_2(videoGroupList, 1)
        ).attach()
    }
}
