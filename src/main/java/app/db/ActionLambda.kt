/*
 * Packs many unrelated callbacks into one function object: kind picks a branch of invoke, which
 * casts p1, owner and action to the types that branch needs. Most branches return Unit; kind 4
 * returns an IntOffset and kind 10 returns a Boolean. Kind 0 and the final branch write database
 * rows through a connection, 3 and 5 fill lazy lists and grids, 6 filters text input and 8 merges
 * videos into an adapter, while the rest react to camera, permission, activity-result and sign-out
 * events. The instance keeps no state of its own; kind 10 keeps its state in the BooleanRef passed
 * as owner. The objects given at construction must match the kind, or the first invoke fails with
 * a ClassCastException.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.db

import androidx.compose.runtime.MutableFloatState

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import com.velronor.sign.bean.InterestBean
import androidx.compose.runtime.internal.ComposableLambda
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.sign.bean.UserProfileBean
import com.velronor.ui.activity.image.GoproTimerTask
import com.velronor.ui.activity.image.ImageViewModel
import com.velronor.ui.activity.image.GoproTouchListener
import com.velronor.ui.binddevice.BindDeviceComposeLambda
import com.velronor.ui.binddevice.BindDeviceStatus
import com.velronor.ui.binddevice.ItemIndexMapper
import com.velronor.ui.binddevice.LazyDeviceItemContent
import com.velronor.ui.binddevice.NullReturnLambda
import com.velronor.ui.binddevice.vm.BindDeviceViewModel
import com.velronor.ui.sign.signup.chooseinterest.InterestGridItemLambda
import com.velronor.ui.sign.signup.chooseinterest.InterestItemTypeLambda
import com.velronor.ui.sign.signup.profile.ChangeImage
import com.velronor.ui.sign.signup.profile.ProfileViewModel
import com.calvetec.app.main.mine.MineVideoListFragment
import com.calvetec.app.main.mine.VideoListAdapter
import com.calvetec.app.main.preferences.AppPreferencesActivity
import com.calvetec.app.main.preferences.PreferencesViewModel
import com.calvetec.app.main.preferences.SignOutTask
import com.calvetec.hohempro.activity.HomeActivity

import java.util.Objects

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

import logging.PreferencesUtils

import moment.MomentDraft
import db.BaseDataDao_Impl

import androidx.compose.ui.unit.Density as DensityScope
import androidx.compose.ui.unit.IntOffset

import app.media4.AppManager

import androidx.sqlite.SQLiteConnection


import userprofile.UserProfileDaoImpl

import androidx.compose.ui.geometry.Offset as PressEventData
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListScope
import com.google.accompanist.permissions.MultiplePermissionsState

// kind 决定执行哪一段回调逻辑，owner 与 action 为各回调捕获的两个对象
class ActionLambda(
    val kind: Int,
    val owner: Any?,
    val action: Any?
) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 10 reaches the final branch, so an unexpected kind is treated as a
     * user-profile insert rather than rejected.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val connection = p1 as SQLiteConnection
            // The owning DAO's insert adapter supplies the SQL and the bindings for the drafts
            // rows; this branch only passes it the connection and the array.
            val insertAdapter = (owner as BaseDataDao_Impl).__insertAdapterOfMomentDraft
            // Null elements are skipped. OR ABORT makes a duplicate mid fail the insert; entities
            // before the duplicate have already been written on this connection.
            val entities = action as Array<out MomentDraft?>
            insertAdapter.insert(connection, entities)
            Unit
        }
        1 -> {
            val newFlag = p1 as String
            CameraActivityKt.DEFAULT_MODE_FLAG
            val oldMode = owner as PatternType?
            Objects.toString(oldMode)
            val activity = action as CameraActivityKt

            // Exactly one guide key is set to true per call: the timelapse and panorama flags map
            // to their own keys, and any other string, including an unknown flag, sets
            // KEY_STANDARD_GUIDE.
            if (newFlag == "ID_TIMELAPSE_MODE_SWITCHER") {
                activity.getSensorHelper().putBoolean("KEY_TIMELAPSE_GUIDE", true)
            } else if (newFlag == "ID_PANORAMA_MODE_SWITCHER") {
                activity.getSensorHelper().putBoolean("KEY_PANORAMA_GUIDE", true)
            } else {
                activity.getSensorHelper().putBoolean("KEY_STANDARD_GUIDE", true)
            }

            // These three steps run for every flag value, after the guide key has been written.
            activity.hideOverlayLayout()
            activity.cameraConfig.enabled = false
            activity.audioConfig = null
            Unit
        }
        2 -> {
            p1 as PressEventData?
            val self = owner as ImageViewModel
            // On API 29 (Q) and later the touch event is sent without looking at permissions, and
            // action is not even cast there. Below Q the permission state decides; for example, on
            // API 28 with one permission denied, GoproTimerTask.instance is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                self.onEvent(GoproTouchListener.instance)
            } else if ((action as MultiplePermissionsState).allPermissionsGranted) {
                self.onEvent(GoproTouchListener.instance)
            } else {
                self.onEvent(GoproTimerTask.instance)
            }
            Unit
        }
        3 -> {
            // Emits one lazy item per bound device, with the count fixed from devices.size at this
            // call. ItemIndexMapper supplies each item's content type and LazyDeviceItemContent
            // its UI.
            val scope = p1 as LazyListScope
            val devices = (owner as BindDeviceStatus).devices
            val size = devices.size
            val typeMapper = ItemIndexMapper(NullReturnLambda, devices)
            val vm = action as BindDeviceViewModel
            val itemContent = LazyDeviceItemContent(devices, vm)
            // The numeric key identifies this composable lambda to the Compose runtime and must
            // stay the same across recompositions; the footer below uses a different key.
            val itemComposable = composableLambdaInstance(-632812321, true, itemContent)
            // The item key is null, so items are identified by their position in devices rather
            // than by a stable id.
            @Suppress("UNCHECKED_CAST")
            scope.items(
                size, null, typeMapper as (Int) -> Any?,
                androidx.compose.runtime.lambdaOf<@androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit>(itemComposable)
            )
            // 列表末尾再追加一项
            val footer = BindDeviceComposeLambda(vm, 0)
            androidx.privacysandbox.ads.adservices.java.internal.l_2.h(scope, composableLambdaInstance(-1057139100, true, footer))
            Unit
        }
        4 -> {
            p1 as DensityScope
            // Both offsets are rounded to the nearest pixel. A NaN value throws in roundToInt.
            IntOffset(
                (owner as MutableFloatState).floatValue.roundToInt(),
                (action as MutableFloatState).floatValue.roundToInt()
            )
        }
        5 -> {
            // The lowered items(count, contentType, itemContent) of the interest grid.
            val scope = p1 as LazyStaggeredGridScope
            // owner is the interest list and action the index callback. Both casts are unchecked,
            // so a list of another element type fails only when an element is read.
            @Suppress("UNCHECKED_CAST")
            scope.InterestGridItemLambda(owner as List<InterestBean>, action as (Int) -> Unit)
            Unit
        }
        6 -> {
            val waitInput = p1 as String
            // matches() requires the whole string to fit the pattern. With a pattern like \d+,
            // "12a" is dropped and the callback is not called, while an empty string is always
            // forwarded, so clearing the text reaches the callback.
            if (waitInput.isEmpty() || (owner as Regex).matches(waitInput)) {
                (action as (String) -> Any?).invoke(waitInput)
            }
            Unit
        }
        7 -> {
            val result = p1 as ActivityResult
            val self = owner as Ref.ObjectRef<*>
            // The image change is sent only when the ref holds a non-empty path and the launched
            // activity returned RESULT_OK; a cancelled result does nothing. The ref is read when
            // the result arrives, so whatever path it holds at that moment is used.
            if ((self.element as CharSequence).length > 0 && result.resultCode == Activity.RESULT_OK) {
                val element = self.element as String
                (action as ProfileViewModel).onEvent(ChangeImage(element))
            }
            Unit
        }
        8 -> {
            val videoList = p1 as List<CommunityVideoInfo>?
            val self = owner as MineVideoListFragment
            self.tabType
            Objects.toString(videoList)
            val adapter = action as VideoListAdapter
            videoList?.size

            // Incoming videos are merged into the adapter's own list instead of replacing it, so a
            // repeated page or a refresh of the same data adds nothing.
            val currentList = adapter.videoList

            videoList?.forEach { item ->
                val exists = currentList.any { it.id == item.id }
                if (!exists) {
                    Objects.toString(item)
                    currentList.add(item)
                    // Each append notifies only the new last position; for example, with 3 items
                    // present, a new video lands at index 3 and only position 3 is reported.
                    adapter.notifyItemInserted(currentList.size - 1)
                    adapter.notifyItemRangeChanged(currentList.size - 1, 1)
                }
            }

            // The empty hint follows the merged list, so a null or empty incoming list still hides
            // it when earlier items exist.
            self.tvEmpty.visibility = if (currentList.size == 0) View.VISIBLE else View.GONE
            Unit
        }
        9 -> {
            // Runs only when p1 is true; false leaves the session and the preferences untouched.
            if (p1 as Boolean) {
                val self = owner as PreferencesViewModel
                self.signOut()
                val context = action as AppPreferencesActivity
                // 清空偏好前先取出需要保留的值
                val cameraGuideIconFlag = PreferencesUtils.getBooleanPref(context, "CAMERA_GUIDE_ICON_FLAG", false)
                val isHasNotch = PreferencesUtils.getBooleanPref(context, "IS_HAS_NOTCH", false)
                val notchSafeTop = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("IS_HAS_NOTCH_SAFE_TOP", 0)
                val isEnableTestEnv = PreferencesUtils.getBooleanPref(context, "KEY_ENABLE_TEST_ENV", false)
                val popupAdUrls = PreferencesUtils.getPopupAdsUrls(context)
                // Every key in this preferences file is dropped. Values needed afterwards were
                // captured above and are written back below.
                with(context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).edit()) {
                    clear()
                    apply()
                }
                // The first-start, protocol, boot-video and home-guide flags are forced to true
                // rather than restored. The test-environment flag, popup URLs, camera guide and
                // notch values get back what they held before sign-out.
                PreferencesUtils.putBooleanPref(context, "IS_FRIST_START", true)
                PreferencesUtils.putBooleanPref(context, "ANGREEN_PROTOCOL", true)
                PreferencesUtils.putBooleanPref(context, "IS_BOOT_VIDEO", true)
                PreferencesUtils.putBooleanPref(context, "KEY_ENABLE_TEST_ENV", isEnableTestEnv)
                PreferencesUtils.putPopupAdsUrls(context, popupAdUrls)
                PreferencesUtils.putBooleanPref(context, "HOME_GUIDE_ICON_FLAG", true)
                PreferencesUtils.putBooleanPref(context, "CAMERA_GUIDE_ICON_FLAG", cameraGuideIconFlag)
                PreferencesUtils.putBooleanPref(context, "IS_HAS_NOTCH", isHasNotch)
                // This call takes the value before the key, unlike the boolean puts above.
                PreferencesUtils.putIntPref(context, notchSafeTop, "IS_HAS_NOTCH_SAFE_TOP")
                val index: Int = HomeActivity.defaultTabIndex
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("isSwitchUserFragment", false)
                intent.putExtra("isSignOut", true)
                AppManager.getInstance()
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are closed before it receives this intent and its sign-out extras.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
            Unit
        }
        10 -> {
            // Sequence.minus(element): drops only the first element equal to action.
            val removed = owner as Ref.BooleanRef
            // Returns false once, for the first element equal to action. For example, filtering
            // [a, b, a] with action a keeps [b, a], because the shared BooleanRef is already set
            // when the second a arrives.
            if (!removed.element && p1 == action) {
                removed.element = true
                false
            } else {
                true
            }
        }
        else -> {
            // A null profile skips the let block, so nothing is written.
            val connection = p1 as SQLiteConnection
            val insertAdapter = (owner as UserProfileDaoImpl).insertAdapter
            (action as UserProfileBean?)?.let { item ->
                val _stmt = connection.prepare(
                    "INSERT OR REPLACE INTO `UserProfileTable` (`videoMaster`,`videoMasterCreateVideoPageUrl`,`sex`,`name`,`avatar`,`id`,`introduction`,`countryName`,`country`,`attentions`,`fans`,`likes`,`works`,`birthday`,`phone`,`email`,`openId`,`token`) " +
                            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                )
                // use closes the statement even if bind or step throws. Because the SQL is INSERT
                // OR REPLACE, a row with the same id primary key is replaced instead of failing.
                _stmt.use {
                    // The adapter must bind values in the same order as the 18 columns named in
                    // the SQL; changing either one alone puts values into the wrong columns.
                    insertAdapter.bind(_stmt, item)
                    _stmt.step()
                }
            }
            Unit
        }
    }
}
