package user.profile

import avatar.UpdateAvatar
import birthday.UpdateBirthday
import com.calvetec.hohempro.baselib.utils.UpdateNickname
import countrycode.UpdateCountryCode
import countryname.UpdateCountryName
import deletion.DeleteProfile
import gender.UpdateGender
import introduction.UpdateIntroduction
import profiles.InsertProfile
import profiles.QueryAllFlow
import queries.QueryAll
import token.UpdateToken

/**
 * 一个用例集合
 */
data class UserProfileUseCase(
    /**
     * 查询全部数据
     */
    val queryAllFlow: QueryAllFlow,

    /**
     * 查询全部用户资料
     */
    val queryAll: QueryAll,

    /**
     * 插入新用户资料
     */
    val insertProfile: InsertProfile,

    /**
     * 删除用户资料
     */
    val deleteProfile: DeleteProfile,

    /**
     * 修改用户区号
     */
    val updateCountryCode: UpdateCountryCode,

    /**
     * 修改用户性别
     */
    val updateGender: UpdateGender,

    /**
     * 修改用户昵称
     */
    val updateNickname: UpdateNickname,

    /**
     * 修改个人简介
     */
    val updateIntroduction: UpdateIntroduction,

    /**
     * 修改国家名称
     */
    val updateCountryName: UpdateCountryName,

    /**
     * 修改用户生日
     */
    val updateBirthday: UpdateBirthday,

    /**
     * 修改用户头像
     */
    val updateAvatar: UpdateAvatar,

    /**
     * 更新 token
     */
    val updateToken: UpdateToken
)
