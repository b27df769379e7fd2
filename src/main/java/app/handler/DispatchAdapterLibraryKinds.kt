package app.handler

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Metadata
import com.jalsanor.gopro.R
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.HitchcockController
import com.velronor.moudle.camera.MomentCountdownTimer
import com.velronor.moudle.camera.R.string
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.moudle.camera.view.CameraKidTopView
import com.velronor.moudle.camera.view.MomentHitchcockView
import com.velronor.moudle.camera.view.VisibilityListener
import com.velronor.remote.remoteactivity.GoproRemoteActivity
import com.velronor.remote.widget.timelapse.TimelapseTemplateView
import com.velronor.remote.widget.timelapse.bean.CenteredEntity
import com.velronor.settings.SettingsActivity
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.MicSettingType
import com.velronor.settings.type.OthersSettingType
import com.velronor.settings.type.PtzSettingType
import com.calvetec.app.activity.BtConnectionHelpActivity
import com.calvetec.bean.BleBaseDevice
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.hohempro.activity.FqaMainActivity
import com.calvetec.hohempro.activity.SupportActivity2022
import com.calvetec.hohempro.activity.UserInfoActivity
import com.calvetec.hohempro.baselib.Imp.OrientationType
import app.dialog2.PermissionDialog
import com.calvetec.hohempro.baselib.utils.AppUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.http.bean.RequestMethod
import com.calvetec.hohempro.view.PermissionManager
import com.calvetec.hohempro.view.ReconnectListener
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.media3.extractor.text.Subtitle
import androidx.media3.common.text.Cue
import listener.CenteredItemClickListener
import app.dialog.ActionListener
import app.dialog.ButtonListener
import app.callback2.DataCallback
import text.appearance.TypefaceApplier
import device.DeviceSelectListener
import app.fragment.FragmentListener
import app.orientation.OrientationListener
import app.settings.ui.SettingsListener
import app.ui.Logger2
import app.bluetooth2.BleScannerHolder
import app.ble.handshake.FirmwareUpgradeManager
import app.ble.handshake.UpgradeStep
import app.ble.help.BtConnectionHelpFragment
import app.ble.help.BtResetTutorialFragment
import app.http.HttpRequestManager
import api.ApiUrls
import app.media4.AppManager
import moment.MomentPresenter
import config.ProtocolConfig
import app.tasks.DialogAction
import app.click.TimerActionTask
import app.compat.Api28Impl
import app.legacy.LegacyImpl
import mediautil.Checks
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.metadata.id3.Id3Decoder
import log.LogHelper
import logging.PreferencesUtils
import userprofile.UserProfileRepository
import java.io.EOFException
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Timer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.room.util.performSuspending

/**
 * Library code that the shrinker merged into DispatchAdapter: appcompat's action-menu presenter
 * callback (close menu / open submenu), material's collapsing-text font callback and Compose's
 * lazy staggered grid full-span lookup. They read private library members under shrunk names; the
 * app builds none of these kinds, so they stay out of the build as copies.
 */
class DispatchAdapterLibraryKinds(val mode: Int, val target: Any?) {

    fun hasItemAt(position: Int): Boolean {
        if (position >= 0) {
            val colorPaintParams = target as ColorPaintParams
            if (position < colorPaintParams.size) {
                val `item` = colorPaintParams.itemAt(position).value as androidx.compose.foundation.lazy.staggeredgrid.c?
            }
        }

        return false
    }

    fun onCloseMenu(menu: MenuBuilder, isExclusiveItemAllowedToCollapse: Boolean) {
        if (menu is SubMenuBuilder) {
            // A change in a submenu closes the whole menu tree from its root.
            menu.rootMenu.close(false)
        }

        val callback = (target as androidx.appcompat.widget.k).b
        callback?.onCloseMenu(menu, isExclusiveItemAllowedToCollapse)
    }

    fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val helper = target as androidx.appcompat.widget.k
        val selectedMenuItem = helper.o
        // Reselecting the current item returns false without updating x or notifying the callback.
        if (menu === selectedMenuItem) {
            return false
        } else {
            helper.x = (menu as SubMenuBuilder).item.itemId
            val callback = helper.b
            return callback != null && callback.onOpenSubMenu(menu)
        }
    }

    fun applyTypeface(typeface: Typeface) {
        val callbacks = target as com.google.android.material.internal.I_2
        if (callbacks.m(typeface)) {
            callbacks.f(false)
        }
    }
}
