package user.profile

import actions.ResetAction
import app.callback.CallbackDispatcher
import app.callback.MultiCallback
import app.camera.callback.PermissionHelper
import app.camera.controller.MagicStickReadyCallback
import app.dialog.DialogCallback
import app.handler.DispatchAdapter
import app.media.MultiTypeHolder
import app.media4.Adapter
import appcore.MultiTypeListener
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import logging.PlatformAdapter

/**
 * 一个用例集合. Each use case is one of the app's merged callback classes built over the profile
 * repository (see DependencyProvider).
 */
data class UserProfileUseCase(
    /**
     * 查询全部数据
     */
    val queryAllFlow: MultiCallback,

    /**
     * 查询全部用户资料
     */
    val queryAll: Adapter,

    /**
     * 插入新用户资料
     */
    val insertProfile: CallbackDispatcher,

    /**
     * 删除用户资料
     */
    val deleteProfile: DispatchAdapter,

    /**
     * 修改用户区号
     */
    val updateCountryCode: ResetAction,

    /**
     * 修改用户性别
     */
    val updateGender: MultiTypeHolder,

    /**
     * 修改用户昵称
     */
    val updateNickname: CallbackHolder,

    /**
     * 修改个人简介
     */
    val updateIntroduction: DialogCallback,

    /**
     * 修改国家名称
     */
    val updateCountryName: PlatformAdapter,

    /**
     * 修改用户生日
     */
    val updateBirthday: MagicStickReadyCallback,

    /**
     * 修改用户头像
     */
    val updateAvatar: MultiTypeListener,

    /**
     * 更新 token
     */
    val updateToken: PermissionHelper
)
