/*
 * Routes clicks from many unrelated screens through one listener. Each instance pairs a target
 * object with an action code, and onClick switches on that code, casts the target and acts on its
 * current fields. Depending on the code, a click closes an activity or dialog, toggles a panel,
 * steps a seek bar, starts a reachability check, opens a player or the home screen, or starts
 * deleting selected gallery items. The dispatcher keeps no state of its own beyond that pair, so
 * every click reads the target afresh.
 */
package com.jalsanor.gopro.activity

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View

import androidx.media3.ui.PlayerControlView
import androidx.room.z_2

import app.bluetooth.BleDeviceDialog

import com.velronor.ble.VelronorBleActivity
import com.velronor.camera.view.BeautyFaceView
import com.velronor.camera.view.BeautyFilterView
import com.velronor.camera.view.timelapse.TimelapseParamsView
import com.velronor.camera.view.timelapse.TimelapseTrackView
import com.velronor.moudle.camera.activity.DialogButtonListener
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.DeviceInfoView
import com.velronor.moudle.camera.view.GestureHelpPopupWindow
import com.velronor.moudle.camera.activity.GestureHelpCallback
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.photo.R.string
import com.velronor.moudle.photo.bean.GalleryItem
import com.velronor.remote.probeReachability
import com.velronor.remote.R.id
import com.velronor.remote.remoteactivity.GoproSpeedFragment
import com.velronor.remote.remoteactivity.RemoteActivity
import com.velronor.remote.widget.timelapse.bean.CenteredEntity
import com.velronor.settings.VelronorSettingsView
import com.calvetec.app.main.mine.UserInfoFragment
import com.calvetec.hohempro.activity.ExoPlayerActivity
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.PrivatePolicyActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.entity.MomentVideo
import com.calvetec.hohempro.view.VideoViewHolder

import app.media4.AppManager

import app.dialog.PermissionHintDialog
import com.calvetec.hohempro.activity.MultiCallbackAdapter
import com.calvetec.hohempro.view.TipDialog

import app.gallery.DeleteConfirmListener2
import app.gallery.GalleryDeleteDialog
import app.media2.GalleryPresenter
import app.gallery.GalleryFragment

import java.util.LinkedList

import app.camera.ui.DetectsEvaluationDialog
import app.camera.ui.PreviewImageDialog

import photo.gallery.VideoPreviewHolder


import app.timelapse.TimelapseAdapter

import logging.PreferencesUtils

import widget.ActionItemView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 细粒度的点击/交互事件分发器
 */
internal class ClickDispatcher(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * Each action value selects one branch and fixes the type that target must have. A mismatched
     * pair throws ClassCastException on the first click, not at construction. The library kinds
     * merged into this class (1-4 and the player-control default) are in ClickDispatcherLibraryKinds.kt.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> (target as GoproPdfActivity).finish()
            5 -> BeautyFaceView.onTabClicked(target as BeautyFaceView, v)
            6 -> {
                val f = target as BeautyFilterView
                f.setEnableFilter(false)
                // The filter is switched off on the view first, and then the optional listener is
                // told the new state is false; with no listener, only the view changes.
                f.filterListener?.onToggleChanged(false)
            }

            7 -> {
                val p = target as TimelapseParamsView
                // Anything other than VISIBLE, whether INVISIBLE or GONE, counts as hidden, so the
                // click shows the content; a visible panel is hidden.
                p.setContentShowing(p.contentView.visibility != View.VISIBLE)
            }

            // GONE also frees the tip view's layout space, unlike INVISIBLE.
            9 -> (target as CameraTipView).visibility = View.GONE
            10 -> {}
            11 -> {
                // If the listener is absent, the click does nothing. Otherwise the activity's
                // popup is dismissed and its reference cleared, so a repeated click finds null and
                // skips the dismiss.
                val listener = (target as GestureHelpPopupWindow).listener as GestureHelpCallback?
                if (listener != null) {
                    val activity = listener.activity
                    activity.mGestureHelpPopupWindows?.dismiss()
                    activity.mGestureHelpPopupWindows = null
                }
            }

            12 -> (target as GestureSelectionPopupView).checkBox.isChecked
            13 -> {
                val panel = target as GoproSpeedFragment
                // Only the six arrow ids are handled, and any other view id is ignored. Each arrow
                // moves its seek bar one step and keeps it within 1..5: at 1, decrease gives 0,
                // which is clamped back to 1; at 5, increase gives 6, which is clamped to 5. The
                // clamped value is stored on the bar and then passed to the panel setter in that
                // branch.
                when (v.id) {
                    id.ar_decrease_direction -> {
                        val progress = (panel.directionSeekBar.progress - 1).coerceAtLeast(1)
                        panel.directionSeekBar.progress = progress
                        panel.setDirectionMode(progress)
                    }

                    id.ar_increase_direction -> {
                        val progress = (panel.directionSeekBar.progress + 1).coerceAtMost(5)
                        panel.directionSeekBar.progress = progress
                        panel.setDirectionMode(progress)
                    }

                    id.ar_decrease_pitching -> {
                        val progress = (panel.pitchingSeekBar.progress - 1).coerceAtLeast(1)
                        panel.pitchingSeekBar.progress = progress
                        panel.setRollValue(progress)
                    }

                    id.ar_increase_pitching -> {
                        val progress = (panel.pitchingSeekBar.progress + 1).coerceAtMost(5)
                        panel.pitchingSeekBar.progress = progress
                        panel.setRollValue(progress)
                    }

                    id.ar_decrease_roll -> {
                        val progress = (panel.rollSeekBar.progress - 1).coerceAtLeast(1)
                        panel.rollSeekBar.progress = progress
                        panel.setDirectionValue(progress)
                    }

                    id.ar_increase_roll -> {
                        val progress = (panel.rollSeekBar.progress + 1).coerceAtMost(5)
                        panel.rollSeekBar.progress = progress
                        panel.setDirectionValue(progress)
                    }
                }
            }

            14 -> {
                val activity = target as RemoteActivity
                val model = activity.remoteViewModel
                val onCheckResult = z_2(activity, 8)
                // Only one transmission reachability check runs at a time
                if (model.job == null) {
                    // The probe runs in viewModelScope, so it lives with the view model rather
                    // than the activity, and its result reaches onCheckResult.
                    model.job = model.probeReachability(model.viewModelScope) { onCheckResult.invoke(it) }
                }
            }

            // A fragment not attached to an activity gives null here, and then the click does
            // nothing.
            15 -> (target as UserInfoFragment).activity?.finish()

            16 -> {
                val c = target as VideoViewHolder
                c.pausePlayback()
                Log.d("ExoVideoListView", "CourseViewHolder: " + c.adapterPosition)
                val f = c.adapter
                val intent = Intent(f.listView.context, ExoPlayerActivity::class.java)
                // The item at the holder's adapter position must be a MomentVideo.ListsBean, and
                // its address goes in the "address" extra.
                val s = (f.videoList[c.adapterPosition] as MomentVideo.ListsBean).address
                intent.putExtra("address", s)
                val p = c.player
                // The playback position is added only when the holder has a player; without one,
                // the intent carries no "position" extra.
                if (p != null) {
                    intent.putExtra("position", p.currentPosition)
                }
                f.listView.context.startActivity(intent)
            }

            17 -> {
                val i = target as TimelapseAdapter
                val list = i.entities
                // The view's tag holds the item position as text. A null or empty tag does
                // nothing, and a non-numeric tag is logged through the outer catch without calling
                // the listener. With tag "3" and two entities, 3 is not below the size, so entity
                // stays null and the listener gets (3, null).
                val tag = v.tag as String?
                if (!TextUtils.isEmpty(tag)) {
                    try {
                        val position = tag!!.toInt()
                        var entity: CenteredEntity? = null
                        try {
                            if (position < list.size) {
                                entity = list[position] as CenteredEntity?
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        i.clickListener?.onItemClicked(position, entity)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }

            // A new dialog is built for the activity on each click.
            18 -> BleDeviceDialog(target as VelronorBleActivity).show()
            19 -> BleDeviceDialog.onButtonClick(target as BleDeviceDialog)
            20 -> VelronorSettingsView.onBackClicked(target as VelronorSettingsView)
            21 -> (target as ActionItemView).actionListener?.onAction()

            22 -> {
                val v_ = target as GalleryFragment
                val s = v_.galleryAdapter
                s.countSelected()
                // With nothing selected, the adapter leaves selection mode and redraws the whole
                // list, and no delete is attempted.
                if (s.countSelected() <= 0) {
                    s.setSelectionMode(false)
                    s.notifyDataSetChanged()
                } else {
                    // Deletion needs the fragment's activity. Without it no items are removed, but
                    // select mode is still exited below.
                    if (v_.activity != null) {
                        // Selected items are copied into a new list first, because the dialog and
                        // the delete request use it after hideGarbageBar has already run.
                        val list = LinkedList<GalleryItem>()
                        for (item in s.items) {
                            // Only entries that are GalleryItem and marked selected are copied;
                            // every other entry in the adapter list is skipped.
                            if (item is GalleryItem && item.selected) {
                                list.add(item)
                            }
                        }
                        // Below API 30 the app asks for confirmation in its own dialog. From 30
                        // on, GalleryPresenter takes the request, and any exception it throws is only
                        // logged.
                        if (Build.VERSION.SDK_INT < 30) {
                            GalleryDeleteDialog.createDeleteDialog(v_.context, list)
                                .setPositiveButton(string.HH_Public_Confirm, DeleteConfirmListener2(v_, list))
                                .setNegativeButton(string.HH_Public_Cancel, DialogButtonListener(v_, 1))
                                .show()
                        } else {
                            try {
                                GalleryPresenter.removeGalleryItems(v_.activity, list)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    v_.hideGarbageBar()
                }
            }

            23 -> (target as DetectsEvaluationDialog).dismiss()
            24 -> {
                // With no listener set, the click changes nothing.
                val callback = (target as PreviewImageDialog).listener
                if (callback != null) {
                    val activity = callback.activity
                    // Restores everything showImagePreview changed: the dialog, the overlay and the
                    // panels it hid. The camera preview kept running meanwhile.
                    activity.hideCapturePreview()
                }
            }

            25 -> {
                val video = target as ActivityEditVideo
                val state = video.editState
                // A null editState ignores the click. Otherwise each click flips adjusting:
                // entering shows adjustLayout and calls updateControls(false), while leaving hides
                // it and calls updateControls(true), so the layout and controls follow the flag.
                if (state != null) {
                    if (!state.adjusting) {
                        state.adjusting = true
                        video.adjustLayout.visibility = View.VISIBLE
                        video.updateControls(false)
                    } else {
                        state.adjusting = false
                        video.adjustLayout.visibility = View.GONE
                        video.updateControls(true)
                    }
                }
            }

            26 -> {
                val h = target as VideoPreviewHolder
                // Forwards the holder and the clicked view; if the holder has no click listener,
                // or that listener has no preview activity, nothing happens.
                h.clickListener?.previewActivity?.onGuideDismissClick(h, v)
            }

            27 -> (target as TipDialog).dismiss()

            28 -> {
                val m = target as PermissionHintDialog
                // The hint dialog's listener must be a MultiCallbackAdapter, or the cast throws.
                val p = m.listener as MultiCallbackAdapter
                // owner must be a PrivatePolicyActivity or the cast throws.
                val a = p.owner as PrivatePolicyActivity
                // Both preference flags are stored as true before navigating, so they are already
                // written when the launch call runs.
                PreferencesUtils.putBooleanPref(a.currentActivity, "HINT_PERMISSION", true)
                PreferencesUtils.putBooleanPref(a.currentActivity, "ANGREEN_PROTOCOL", true)
                val intent = a.launchIntent
                // The activity's own launch intent is reused and retargeted to HomeActivity,
                // keeping whatever extras it already held.
                intent.setClass(a.currentActivity, HomeActivity::class.java)
                a.animType = 2
                androidx.recyclerview.widget.o_2.u(
                    AppManager.getInstance(),
                    intent,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    a.currentActivity,
                    intent
                )
                // The policy activity finishes, and the dialog is dismissed, only after the intent
                // has been handed to o_2.u.
                a.finish()
                m.dismiss()
            }

        }
    }
}
