/*
 * Resizes views once layout has given them real sizes, with the action code picking the job. Code
 * 0 sizes two PlaybackFragment panels from the watched view's width. Any other code gives a
 * FrameLayout a 16:9 width for its height and records that size on a SegmentedMomentFragment. Each
 * branch unregisters the listener first, so its work runs once per registration.
 */
package com.velronor.moment.solnenix

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.camera.ui.SegmentedMomentFragment

class GlobalLayoutListener(private val view: View, private val fragment: Fragment, private val action: Int):ViewTreeObserver.OnGlobalLayoutListener {
         override fun onGlobalLayout() {
             when (action) {
                 0->{
                     view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                     // 左侧控制面板宽度取视图宽度的40%
                     val leftPanelWidth = view.width * 0.4f
                     if (leftPanelWidth > 0) {
                         (fragment as PlaybackFragment).viewBinding.o.let { panel ->
                             panel.getLayoutParams().width = leftPanelWidth.toInt()
                             panel.requestLayout()
                         }

                         // 同时调整右侧按钮容器的大小
                         fragment.viewBinding.I.let { panel ->
                             panel.getLayoutParams().width = leftPanelWidth.toInt()
                             panel.requestLayout()
                         }
                     }
                 } else->{
                     (view as FrameLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                     // Dividing by 0.5625 (9/16) gives a 16:9 width: a 1080 px height yields 1920
                     // px, stored on the fragment before the view itself is widened.
                     val widthByHeight = (view.height / 0.5625).toInt()
                     val previewHeight = view.height
                     val  segmentedFragment = fragment  as SegmentedMomentFragment
                     segmentedFragment.previewWidth = widthByHeight
                     segmentedFragment.previewHeight = previewHeight
                     view.layoutParams.width =  widthByHeight
                     view.requestLayout()
                 }
             }

         }
     }
