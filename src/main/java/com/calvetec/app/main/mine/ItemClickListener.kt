/*
 * One click listener class serves several unrelated click sources, picked by the type code each
 * constructor fixes. Video items open a detail screen, an overlay on HomeActivity is dismissed
 * before device scanning starts, and pop-up ads either open their link or fall back to a
 * dispatcher. Fields are stored as Any and cast back in onClick according to type, so each type
 * must be paired with the matching object kinds.
 */
package com.calvetec.app.main.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import popup.PopupAdEvent
import com.jalsanor.gopro.R
import com.velronor.camera.view.beauty.ClickDispatcher
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.community.bean.CommunityVideoLabel
import com.calvetec.app.main.videodetial.CommunityVideoDetailActivity
import com.calvetec.app.main.videodetial.LabelViewHolder
import com.calvetec.app.main.videodetial.VideoLabelAdapter
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.OuterAppTipsCallback
import com.calvetec.hohempro.baselib.utils.ToastUtils
import app.util.AppHelper

class ItemClickListener private constructor(
    private val type: Int,
    private val h: Any,
    private val holder: Any,
    private val data: Any
) : View.OnClickListener {
    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_LABEL = 1
        private const val TYPE_LOGIC = 2
    }

    /**
     * unit is not stored; this constructor fixes the type to TYPE_VIDEO.
     */
    constructor(
        h: VideoListAdapter, holder: VideoViewHolder, data: CommunityVideoInfo, unit: Int
    ) : this(TYPE_VIDEO, h, holder, data)

    /**
     * position is not stored; this constructor fixes the type to TYPE_LABEL.
     */
    constructor(
        h: VideoLabelAdapter, holder: LabelViewHolder, position: Int, data: CommunityVideoLabel
    ) : this(TYPE_LABEL, h, holder, data)

    /**
     * type comes from the caller. TYPE_LOGIC removes an overlay, and any value other than 0, 1 or
     * 2 is handled as a pop-up ad click. Passing 0 or 1 here makes the cast of h to an adapter throw
     * ClassCastException.
     */
    constructor(h: HomeActivity, holder: Any, data: Any, type: Int) : this(type, h, holder, data)

    override fun onClick(v: View?) {
        val h = h
        val data = data
        val holder = holder
        when (type) {
            TYPE_VIDEO -> {
                val clickCallback = (h as VideoListAdapter).clickCallback
                // Without a clickCallback the click does nothing. With one, its target must be a
                // MineVideoListFragment, and the detail screen opens only while that fragment is
                // attached to an activity.
                if (clickCallback != null) {
                    val info = data as CommunityVideoInfo
                    val fragment = clickCallback.target as MineVideoListFragment
                    val context: Context? = fragment.activity
                    if (context != null) {
                        val intent = Intent(context, CommunityVideoDetailActivity::class.java)
                        intent.putExtra("CommunityVideoDetail.DATA", info)
                        context.startActivity(intent)
                    }
                }
            }
            TYPE_LABEL -> if ((h as VideoLabelAdapter).labelCallback != null) {
                val labelHolder = holder as LabelViewHolder
                val label = data as CommunityVideoLabel
            }
            // Here holder is the overlay and data is its parent, so the overlay is hidden and
            // detached before HomeActivity.startDeviceScanning runs.
            TYPE_LOGIC -> {
                val ctx1 = h as HomeActivity
                val rootLayout1 = holder as FrameLayout
                rootLayout1.visibility = View.GONE
                (data as ViewGroup).removeView(rootLayout1)
                ctx1.startDeviceScanning()
            }
            else -> {
                val ctx = h as HomeActivity
                val adEvent = holder as PopupAdEvent
                val linkInfo = adEvent.popupAd.linkUrl
                // An ad whose link is null or empty has no URL to open, so the click is forwarded
                // to the ClickDispatcher held in data; v must be non-null on this path.
                if (TextUtils.isEmpty(linkInfo)) {
                    val dataCallback = data as ClickDispatcher
                    dataCallback.onClick(v!!)
                } else {
                    // Any exception while handing the link off is caught and shown as a generic
                    // system error toast instead of crashing the click.
                    try {
                        AppHelper.handleExternalUrl(
                            ctx,
                            linkInfo,
                            OuterAppTipsCallback(ctx) as (String, String) -> Unit
                        )
                    } catch (e: Exception) {
                        ToastUtils.showToastRes(
                            ctx,
                            R.string.HH_Public_SystemError,
                            0
                        )
                    }
                }
            }
        }
    }
}
