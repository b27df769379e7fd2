/*
 * Maps a method-bar item's itemType to an action on the shared CameraActivityKt. The actions leave
 * or switch the capture pattern, open settings, or toggle the flash, panorama-type, manual,
 * resolution/fps, countdown, example-video and resolution-speed panels. Each branch first checks
 * guards such as the expanded settings state or an active recording. It then either closes the
 * panel that is already showing and restores the status layout, or hides the other panels and
 * shows its own. Popups are built on first use, stored on the activity, reused later and anchored
 * to the item view; their callbacks go to a CameraCallbackHandler in mode 5.
 */
package com.velronor.moudle.camera.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth2.BleScannerHolder
import app.camera2.CameraSettingsHolder
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.view.ItemBinder
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.PanoramaType
import app.camera.methodbar.MethodBarItem
import app.camera.methodbar.MethodBarViewHolder


class CameraItemClickListener(@JvmField val activity: CameraActivityKt) : ItemBinder {
    /**
     * Despite being a bind callback, this does no view binding: it runs the item's action straight
     * away. It returns early for a null item, and whenever the overlay layout or share view is
     * visible.
     */
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val viewHolder = holder as MethodBarViewHolder
        val item2 = item as MethodBarItem?
        if (item2 == null) return
        val itemView = viewHolder.itemView
        val itemType = item2.itemType
        if (activity.isOverlayLayoutVisible() || activity.isShareViewVisible()) return
        // Item types with no branch here, such as 6, fall through and do nothing.
        when (itemType) {
            // Types 1 and 11 share the leave/back behaviour, chosen by the current pattern.
            // Several non-recording cases fall through to applyPattern(MOMENT) at the end of this
            // branch.
            1, 11 -> {
                // In a normal pattern, an expanded settings state only shows the recording tip.
                // Otherwise high-speed mode is cleared before the activity finishes.
                if (activity.patternType.isNormalPattern) {
                    if (CameraSettingsHolder.getInstance().expanded) {
                        activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                        return
                    }
                    activity.isHighSpeedMode = false
                    activity.finish()
                    return
                } else if (activity.patternType == PatternType.BILOCATION) {
                    if (activity.isRecording) {
                        activity.bilocationView!!.handleBackPress()
                        return
                    }
                } else if (activity.patternType == PatternType.PANORAMA) {
                    // An active panorama goes back to the moment pattern; an inactive one closes
                    // the activity.
                    if (activity.cameraConfig.isPanoramaActive) {
                        CameraActivityKt.showMomentPattern(activity)
                        return
                    }
                    activity.finish()
                    return
                } else if (activity.patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
                    if (activity.isRecording) {
                        activity.intelligenceZoomView!!.showBackDialog(activity)
                        return
                    }
                    // After restarting the preview, control continues to applyPattern(MOMENT)
                    // below.
                    activity.restartPreviewDelayed()
                } else if (activity.patternType.isMultiMerger) {
                    val cameraHelper = activity.cameraHelper
                    if (cameraHelper != null) {
                        // Keep the recorded segments while recording or once any segment is complete
                        if (activity.isRecording || cameraHelper.itemList.any { it.completed }) {
                            CameraActivityKt.showMomentPattern(activity)
                            return
                        }
                        // Segments are deleted only when nothing is recording and no segment is
                        // completed. A null cameraHelper skips both checks and switches straight
                        // to MOMENT.
                        activity.deleteSegmentedVideos()
                    }
                    activity.applyPattern(PatternType.MOMENT)
                    return
                } else if (activity.isRecording || activity.cameraConfig.isRecording) {
                    CameraActivityKt.showMomentPattern(activity)
                    return
                }
                activity.applyPattern(PatternType.MOMENT)
            }

            2 -> {
                // Opening settings is refused while the expanded flag is set.
                if (CameraSettingsHolder.getInstance().expanded) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                activity.hideAllPanels()
                activity.hideCameraLeftView()
                activity.hideAiOnlineHint()
                // Timelapse parameters are hidden only when the pattern is TIME_LAPSE.
                if (activity.patternType == PatternType.TIME_LAPSE) {
                    activity.hideTimelapseParams()
                }
                activity.settingsView?.visibility = View.VISIBLE
                return
            }

            3 -> {
                activity.mCameraPresenter.updateState()
                // The flash popup opens only when updateState() returns true.
                if (!activity.mCameraPresenter.updateState()) return
                val popupWindow = activity.zoomController
                // An already-showing popup makes this tap a close: the guide popup is dismissed,
                // the status layout comes back, and the flash icon is not updated.
                if (popupWindow != null && popupWindow.isShowing) {
                    activity.dismissGuidePopup()
                    activity.showStatusLayout()
                    return
                } else {
                    activity.hideFocusProgressBar()
                    activity.hideManualPanels()
                    activity.hideStatusLayout()
                    activity.dismissPopup()
                    activity.dismissPopupWindow()
                    activity.dismissGuidePopup()
                    activity.hideCancelDialog()
                    activity.hideOverlay()
                    activity.hideResolutionFpsView()
                    activity.onEmptyUpdate()
                    // The popup is created once and cached in activity.zoomController. The on/auto
                    // button visibility is therefore decided by the camera mode at creation time,
                    // and later taps reuse it unchanged.
                    if (activity.zoomController == null) {
                        val context = itemView.getContext()
                        val popup =
                            FlashModePopup(context)
                        popup.listener = CameraCallbackHandler(5, activity)
                        val onButton = popup.onButton
                        val autoButton = popup.autoButton
                        // Flash "on" and "auto" are offered only in PHOTO mode. The check uses
                        // reference identity against the enum constant.
                        if (activity.mCameraPresenter.cameraMode !== CameraMode.PHOTO) {
                            onButton.visibility = View.GONE
                            autoButton.visibility = View.GONE
                        } else {
                            onButton.visibility = View.VISIBLE
                            autoButton.visibility = View.VISIBLE
                        }
                        popup.setFlashMode(activity.mCameraPresenter.currentFlashMode())
                        activity.zoomController = popup
                    }
                    val zoomController = activity.zoomController
                    if (zoomController != null) {
                        zoomController.setOrientation(activity.orientationType)
                        itemView.getTop()
                        itemView.getHeight()
                        activity.getResources().getDimensionPixelSize(R.dimen.dp_8)
                        // The negative y offset lifts the popup from below the anchor. With
                        // content height 200 and item height 80, PICTURE gives -100 - 40 = -140,
                        // and other patterns give -40 - 50 = -90.
                        val yOffset = if (activity.patternType == PatternType.PICTURE) {
                            -zoomController.getContentView().getMeasuredHeight() / 2 -
                                    itemView.getHeight() / 2
                        } else {
                            -itemView.getHeight() / 2 -
                                    zoomController.getContentView().getMeasuredHeight() / 4
                        }
                        // The popup sits dp_8 from the anchor's end edge.
                        zoomController.showAsDropDown(
                            itemView,
                            activity.getResources().getDimensionPixelSize(R.dimen.dp_8),
                            yOffset, Gravity.TOP or Gravity.END
                        )
                    }
                }
                // Reached only when the popup was not already showing.
                activity.updateFlashIcon(true)
            }

            4 -> {
                // Panorama type selection is blocked while the expanded flag is set.
                if (CameraSettingsHolder.getInstance().expanded) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                val cameraStatusView = activity.cameraStatusView
                // A non-null cameraStatusView means the selector counts as open, so this tap takes
                // the closing path.
                if (cameraStatusView != null) {
                    activity.dismissPopupWindow()
                    activity.showStatusLayout()
                    return
                } else {
                    a4_2.n("CameraActivityKt", "showPanoSelectionView: E")
                    activity.hideManualPanels()
                    activity.dismissGuidePopup()
                    activity.hideStatusLayout()
                    // Only reached with a null cameraStatusView, so a new selector is built from
                    // the inflated layout here.
                    if (activity.cameraStatusView == null) {
                        val cameraStatusView2 =
                            PanoramaTypePopup(activity, null, 0)
                        // GRID_3X3 is only the initial value; setPanoramaType below replaces it
                        // with the configured type.
                        cameraStatusView2.panoramaType = (PanoramaType.GRID_3X3)
                        val layoutInflater = LayoutInflater.from(activity)
                        val viewInflate =
                            layoutInflater.inflate(R.layout.view_pano_selection_popup, null)
                        cameraStatusView2.anchorView = viewInflate
                        val vPopup3x3 =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_3x3)
                        cameraStatusView2.gridButton = vPopup3x3
                        val vPopup120 =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_120)
                        cameraStatusView2.a120Button = vPopup120
                        val vPopup180 =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_180)
                        cameraStatusView2.a180Button = vPopup180
                        val vPopup240 =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_240)
                        cameraStatusView2.a240Button = vPopup240
                        val vPopup360 =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_360)
                        cameraStatusView2.a360Button = vPopup360
                        val vPopupClone =
                            viewInflate.findViewById<ImageView>(R.id.v_popup_pano_sel_clone)
                        cameraStatusView2.magicCloneButton = vPopupClone
                        // Each option button sends its clicks to the popup itself, which acts as
                        // the click listener.
                        vPopup3x3.setOnClickListener(cameraStatusView2)
                        vPopup120.setOnClickListener(cameraStatusView2)
                        vPopup180.setOnClickListener(cameraStatusView2)
                        vPopup240.setOnClickListener(cameraStatusView2)
                        vPopup360.setOnClickListener(cameraStatusView2)
                        vPopupClone.setOnClickListener(cameraStatusView2)
                        cameraStatusView2.setContentView(viewInflate)
                        // Selection results are reported through a CameraCallbackHandler in mode
                        // 5, the same mode the flash and countdown popups use.
                        cameraStatusView2.listener =
                            CameraCallbackHandler(
                                5,
                                activity
                            )
                        activity.cameraStatusView = ((cameraStatusView2))
                    }
                    val cameraStatusView3 =
                        activity.cameraStatusView
                    if (cameraStatusView3 != null) {
                        val deviceType =
                            BleScannerHolder.instance.protocolState.deviceType
                        // For deviceType 85 or 86, every option button is forced visible. For any
                        // other type, each button keeps the visibility the layout or popup already
                        // set.
                        if (deviceType == 85 || deviceType == 86) {
                            val gridButton2 = cameraStatusView3.gridButton
                            gridButton2.visibility = View.VISIBLE
                            val button1202 = cameraStatusView3.a120Button
                            button1202.visibility = View.VISIBLE
                            val button1802 = cameraStatusView3.a180Button
                            button1802.visibility = View.VISIBLE
                            val button2402 = cameraStatusView3.a240Button
                            button2402.visibility = View.VISIBLE
                            val a360Button2 = cameraStatusView3.a360Button
                            a360Button2.visibility = View.VISIBLE
                            val magicCloneButton2 = cameraStatusView3.magicCloneButton
                            magicCloneButton2.visibility = View.VISIBLE
                        }
                        cameraStatusView3.setPanoramaType(
                            activity.cameraConfig.panoramaType
                        )
                        cameraStatusView3.setOrientation(activity.orientationType)
                        // Measuring with a zero spec, which is UNSPECIFIED, fills in the measured
                        // height needed for the offset below.
                        cameraStatusView3.getContentView().measure(0, 0)
                        // anchorOffset is the vertical centre of the item's first child. With
                        // child top 10 and bottom 50 it is 10 + 20 = 30. With content height 300,
                        // yOffset becomes -150 - 30 = -180. With no children the offset stays 0.
                        var anchorOffset = 0
                        // This cast throws ClassCastException if the item view is not a ViewGroup.
                        val vg = itemView as ViewGroup
                        if (vg.childCount > 0) {
                            val firstTextView = vg.getChildAt(0)
                            val textGroupTop = firstTextView.top
                            val textGroupHeight =
                                vg.getChildAt(0).bottom - vg.getChildAt(0).top
                            anchorOffset = textGroupTop + (textGroupHeight / 2)
                        }
                        val yOffset = -cameraStatusView3.getContentView()
                            .getMeasuredHeight() / 2 - anchorOffset
                        cameraStatusView3.showAsDropDown(
                            itemView,
                            activity.getResources().getDimensionPixelSize(R.dimen.dp_8),
                            yOffset, Gravity.TOP or Gravity.END
                        )
                        activity.updatePanoramaMode()
                    }
                    a4_2.n("CameraActivityKt", "showPanoSelectionView: X")
                }
            }

            5 -> {
                // Type 5 toggles the manual panels. When they are hidden, the tap calls
                // restoreViews instead of opening anything here.
                if (activity.isManualViewVisible) {
                    activity.hideManualPanels()
                    activity.showStatusLayout()
                    return
                } else {
                    activity.restoreViews()
                    return
                }
            }

            7 -> {
                // Type 7 toggles the resolution/fps view and is refused while the expanded flag is
                // set or the config reports recording.
                if (CameraSettingsHolder.getInstance().expanded) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                val cameraPresenter = activity.mCameraPresenter
                val currentSize = cameraPresenter.currentSize()
                val resolutionSize = activity.cameraConfig.resolutionSize
                a4_2.n(
                    "CameraActivityKt",
                    "handleBtnResolutionClick: $currentSize <> $resolutionSize"
                )
                if (activity.cameraConfig.isRecording) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                a4_2.n(
                    "CameraActivityKt",
                    "handleBtnResolutionClick: isResolutionViewShow = " + activity.isResolutionFpsVisible
                )
                if (activity.isResolutionFpsVisible) {
                    activity.hideResolutionFpsView()
                    activity.showStatusLayout()
                    return
                } else {
                    activity.hideRecognitionView()
                    activity.hideCancelDialog()
                    a4_2.n("CameraActivityKt", "showResolutionView: E")
                    activity.hideManualPanels()
                    activity.onEmptyUpdate()
                    activity.hideStatusLayout()
                    activity.hideFocusProgressBar()
                    activity.dismissGuidePopup()
                    activity.hideCancelDialog()
                    activity.hideOverlay()
                    activity.solneNixTutorialView?.visibility = View.GONE
                    activity.hideTimelapseParams()
                    val resolutionFpsView =
                        activity.mResolutionFpsView
                    // Rotation and layout work happen only when the view is not already visible,
                    // so a repeated show does not run zoomHandler again.
                    if (resolutionFpsView.visibility != View.VISIBLE) {
                        a4_2.n(
                            "CameraActivityKt",
                            "showResolutionView: viewDefaultRotation = " + activity.mOrientationRotation
                        )
                        resolutionFpsView.rotation = activity.mOrientationRotation
                        resolutionFpsView.visibility = View.VISIBLE
                        val viewWidth = resolutionFpsView.width
                        val zoomHandler = activity.zoomHandler
                        // Before layout, width and height are 0. In that case zoomHandler is
                        // posted to the view to run on a later pass, not run immediately.
                        if (viewWidth > 0 && resolutionFpsView.height > 0) {
                            zoomHandler.run()
                        } else {
                            resolutionFpsView.post(zoomHandler)
                        }
                    }
                    activity.mCameraLeftView.refresh()
                    // The selected entry follows the presenter's current size only while the
                    // activity reports the view as visible.
                    if (activity.isResolutionFpsVisible) {
                        a4_2.n("CameraActivityKt", "showResolutionView: set selected item")
                        activity.updateResolutionFps(activity.mCameraPresenter.currentSize())
                    }
                    a4_2.n("CameraActivityKt", "showResolutionView: X")
                }
            }

            8 -> {
                // A pending settings state ignores the tap without showing any tip.
                if (CameraSettingsHolder.getInstance().pending) {
                    return
                }
                val cameraSettingsView = activity.cameraSettingsView
                // A showing countdown popup is closed and the status layout restored.
                if (cameraSettingsView != null && cameraSettingsView.isShowing()) {
                    activity.dismissPopup()
                    activity.showStatusLayout()
                    return
                } else {
                    activity.hideAllPanels()
                    activity.hideManualPanels()
                    activity.hideStatusLayout()
                    // While paused, the panels are already hidden but no popup is shown and the
                    // icon is not updated.
                    if (activity.isPaused2) {
                        return
                    }
                    // Like the flash popup, the countdown popup is built once and cached on the
                    // activity.
                    if (activity.cameraSettingsView == null) {
                        val countDownPopup = CountDownPopup(activity)
                        countDownPopup.listener =
                            CameraCallbackHandler(5, activity)
                        activity.cameraSettingsView = (countDownPopup)
                    }
                    val cameraSettingsView2 = activity.cameraSettingsView
                    if (cameraSettingsView2 != null) {
                        cameraSettingsView2.updateOrientation(activity.orientationType)
                        cameraSettingsView2.selectDuration(activity.cameraConfig.countDownDuration)
                        cameraSettingsView2.getContentView().measure(0, 0)
                        // With content height 240 and item height 80, the offset is -120 - 40 =
                        // -160, which centres the popup on the item.
                        cameraSettingsView2.showAsDropDown(
                            itemView,
                            activity.getResources().getDimensionPixelSize(R.dimen.dp_8),
                            -cameraSettingsView2.getContentView().getMeasuredHeight() / 2 - itemView.getHeight() / 2,
                            Gravity.TOP or Gravity.END
                        )
                    }
                    activity.updateCountDownIcon()
                }
            }

            9 -> {
                // Type 9 first closes a visible example video, even during recording.
                val cameraVideoLayout =
                    activity.exampleVideoLayout
                if (cameraVideoLayout != null && cameraVideoLayout.visibility == View.VISIBLE) {
                    activity.hideExampleVideo()
                    return
                }
                if (activity.cameraConfig.isRecording || activity.isRecording) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                val exampleVideoLayout2 = activity.exampleVideoLayout
                // The layout is shown only when both the layout and activity.resultVideo exist;
                // otherwise the tap has no effect.
                if (exampleVideoLayout2 != null && activity.resultVideo != null) {
                    exampleVideoLayout2.visibility = View.VISIBLE
                    exampleVideoLayout2.bindVideo(activity.resultVideo)
                    val cameraLeftView = activity.mCameraLeftView
                    if (cameraLeftView.items.size > 0) {
                        throw l_2.n(0, cameraLeftView.items)
                    }
                }
                return
            }

            10 -> {
                // Type 10 has the same expanded and recording guards as type 7.
                if (CameraSettingsHolder.getInstance().expanded) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                if (activity.cameraConfig.isRecording) {
                    activity.showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
                    return
                }
                if (activity.isResolutionSpeedVisible) {
                    activity.hideResolutionSpeedView()
                    activity.showStatusLayout()
                    return
                } else {
                    activity.hideRecognitionView()
                    activity.hideCancelDialog()
                    activity.hideManualPanels()
                    activity.onEmptyUpdate()
                    activity.hideStatusLayout()
                    activity.hideFocusProgressBar()
                    activity.dismissGuidePopup()
                    activity.hideCancelDialog()
                    activity.hideOverlay()
                    activity.solneNixTutorialView?.visibility = View.GONE
                    // Unlike the resolution/fps view, this view is shown without rotation, a
                    // layout wait or timelapse hiding.
                    val resolutionSpeedView = activity.mResolutionSpeedView
                    resolutionSpeedView.setVisibility(View.VISIBLE)
                    activity.mCameraLeftView.refresh()
                }
            }
        }
    }
}
