/*
 * Copies the first queried profile into a community user record, then publishes that record, its
 * video-master flag and the creation-page URL into the view model's lazy live data.
 */
package com.calvetec.app.main.mine

import com.velronor.community.bean.CommunityUserInfo
import com.velronor.sign.bean.UserProfileBean

internal suspend fun UserProfileViewModel.collectProfile(
    it: List<UserProfileBean>
) {
    // An empty list changes nothing.
    val data = it.firstOrNull()
    if (data != null) {
        val cui = CommunityUserInfo(
            data.avatar,
            data.id,
            data.name,
            data.introduction,
            data.videoMaster
        )
        userInfoLiveData.value.value = cui
        isVideoMasterLiveData.value.value = cui.isVideoMaster
        videoPageUrlLiveData.value.value =
            data.videoMasterCreateVideoPageUrl + "?token=" + data.token
    }
}
