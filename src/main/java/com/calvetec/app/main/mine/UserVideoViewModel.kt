/*
 * Shares the favorites use case, the video list live data and the passed-in user between a tab
 * fragment and the load functions it launches.
 */
package com.calvetec.app.main.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velronor.community.bean.CommunityUserInfo
import com.velronor.community.bean.CommunityVideoInfo
import com.calvetec.app.main.home.VideoFavoriteManager

class UserVideoViewModel(
    communityVideoUseCase: VideoFavoriteManager
) : ViewModel() {
    val useCase = communityVideoUseCase

    val videoList = MutableLiveData<List<CommunityVideoInfo>>()

    //用户信息，传入的首次数据
    var userInfo: CommunityUserInfo? = null

}
