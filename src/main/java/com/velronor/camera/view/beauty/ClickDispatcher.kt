/*
 * Routes a click to one of several handlers, picked by an integer code fixed at construction. Each
 * branch casts the captured target and payload to the types it expects, so a listener built with a
 * code and values that don't match throws ClassCastException when clicked. The list branches read
 * the holder's position only when the click happens, look the item up in the adapter's own list,
 * and hand holder, item and position to the adapter's listener. The other branches launch
 * activities, update stored preferences or toggle playback, using only the values captured at
 * construction.
 */
package com.velronor.camera.view.beauty

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.R
import com.jalsanor.gopro.activity.GoproPdfActivity
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.view.timelapse.TimelapseParamsAdapter
import com.velronor.camera.view.timelapse.TimelapseParamsHolder
import com.velronor.camera.view.timelapse.TimelapseTrackAdapter
import com.velronor.camera.view.timelapse.TimelapseTrackViewHolder
import com.velronor.community.bean.CommunityVideoInfo
import com.velronor.moment.solnenix.SolneNixStyleSelectionFragment
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.app.bean.BtConnectionHelpBean
import com.calvetec.app.main.videodetial.VideoDetailFragment
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.OuterWebViewActivity
import com.calvetec.hohempro.activity.SplashActivity
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ToastUtils
import device.DeviceInfoGoproAdapter
import app.ble.help.BtConnectionHelpGoProFragment
import app.ui.Logger2
import app.camera.methodbar.CenteredMethodBarAdapter
import app.camera.methodbar.MethodBarAdapter
import app.camera.methodbar.MethodBarViewHolder
import app.dialog2.PermissionDialog
import playback.PlaybackListenerHolder
import popup.PopupAdEvent
import logging.PreferencesUtils
import media.SampleVideoHelper
import com.velronor.camera.bean.SolneNixStyleShotGroup

// Shared click listener; `kind` selects which click is handled, `target` and `payload` are its captured values.
class ClickDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // BeautyFilterAdapter: forward click to the adapter's item listener.
                val vh = target as FilterItemViewHolder
                // The position is read at click time rather than bind time, so it reflects moves
                // since binding. It is RecyclerView.NO_POSITION (-1) while the holder is detached
                // or pending removal, and getOrNull then yields a null item instead of throwing.
                val pos = vh.getAbsoluteAdapterPosition()
                val ad = payload as BeautyFilterAdapter
                val listener = ad.itemListener
                // With no listener set, the click is dropped silently.
                if (listener != null) {
                    val list = ad.filterItemList
                    val item = list.getOrNull(pos)
                    listener.onBindItem(vh, item, pos)
                }
            }
            1 -> {
                // BeautyFilterCategoryAdapter: forward click to the adapter's listener.
                val vh = target as CategoryViewHolder
                val pos = vh.getAbsoluteAdapterPosition()
                val ad = payload as BeautyFilterCategoryAdapter
                // The adapter's filterAdapter field serves as the listener here; when it is null
                // the click is ignored.
                val binder = ad.filterAdapter
                if (binder != null) {
                    // Categories come from the shared state object rather than the adapter, so the
                    // item matches whatever list the state currently holds.
                    val cats = ad.state.remoteFilterCategoryList
                    val cat = cats.getOrNull(pos)
                    binder.onBindItem(vh, cat, pos)
                }
            }
            2 -> {
                // ParamsAdapter: forward click if position valid.
                val vh = target as TimelapseParamsHolder
                val pos = vh.getAbsoluteAdapterPosition()
                // This guards against NO_POSITION, but a non-negative position is passed straight
                // to items.get, so it must lie within the list.
                if (pos > -1) {
                    val ad = payload as TimelapseParamsAdapter
                    val listener = ad.listener
                    if (listener != null) {
                        listener.onBindItem(vh, ad.items.get(pos), pos)
                    }
                }
            }
            3 -> {
                // TrackAdapter: forward click if position valid.
                val vh = target as TimelapseTrackViewHolder
                val pos = vh.getAbsoluteAdapterPosition()
                // This uses the same guard as above, and the lookup also uses getOrNull, so a
                // position past the end gives a null point.
                if (pos >= 0) {
                    val ad = payload as TimelapseTrackAdapter
                    val listener = ad.listener
                    if (listener != null) {
                        val pts = ad.trackPoints
                        val pt = pts.getOrNull(pos)
                        listener.onBindItem(vh, pt, pos)
                    }
                }
            }
            4 -> {
                // SolneNixStyleSelectionFragment: open the camera with the selected template.
                val fragment = target as SolneNixStyleSelectionFragment
                // exportStatus holds the template; a null value ends the click with only a warning
                // logged.
                val template = fragment.viewModel.exportStatus.value as SolneNixStyleTemplate?
                if (template == null) {
                    Log.w("SolneNixStyleSelFragment", "onViewCreated: nullable template!!!")
                    return
                }
                val ctx = payload as Context?
                if (ctx == null) {
                    Log.w("SolneNixStyleSelFragment", "onViewCreated: unavailable template!!!")
                    ToastUtils.showToastRes(ctx, com.velronor.moudle.camera.R.string.HH_VideoTemplate_Downloading, 0)
                    return
                }
                val templateFile = SampleVideoHelper.getSampleVideoFile(ctx, template)
                val previewFile = SampleVideoHelper.getLocalTutorialFile(ctx, template)
                val configFile = SampleVideoHelper.getLocalAudioFile(ctx, template)
                // All three local files must exist before the camera opens. If any one is missing,
                // a toast with the downloading message is shown and nothing launches.
                if (!templateFile.exists() || !previewFile.exists() || !configFile.exists()) {
                    Log.w("SolneNixStyleSelFragment", "onViewCreated: unavailable template!!!")
                    ToastUtils.showToastRes(ctx, com.velronor.moudle.camera.R.string.HH_VideoTemplate_Downloading, 0)
                    return
                }
                // A missing shot group, or a fragment with no activity, ends the click without any
                // message.
                val shotGroup = fragment.viewModel.previewStatus.value as SolneNixStyleShotGroup?
                if (shotGroup == null) return
                val activity = fragment.activity
                if (activity == null) return
                // The preview player is paused if it is playing, then released and cleared before
                // leaving, so it holds nothing once the activity finishes.
                val player = fragment.player
                if (player != null) {
                    val isPlaying = player.isPlaying()
                    if (isPlaying) player.pause()
                    player.release()
                    fragment.player = null
                }
                // The template, the shot group and the fragment's selectedPosition travel as
                // extras, so both objects must be storable in an Intent.
                val intent = Intent(ctx, CameraActivityKt::class.java)
                intent.putExtra("TSS.TEMPLATE", template)
                intent.putExtra("TSS.SHOT_GROUP", shotGroup)
                intent.putExtra("TSS.SHOT_GROUP_POSITION", fragment.selectedPosition)
                // When the parent is "CAMERA", the intent is returned as the activity result under
                // this code; otherwise a new camera activity starts. The current activity finishes
                // in both cases.
                if (fragment.parentName == "CAMERA") activity.setResult(8913049, intent)
                else activity.startActivity(intent)
                activity.finish()
            }
            5 -> {
                // VideoDetailFragment: hide the clicked image and toggle the view model's flag.
                val s = target as ImageView
                s.setVisibility(View.GONE)
                val frag = payload as VideoDetailFragment
                val vm = frag.viewModel
                val playerView = frag.playerView
                // Until the video info is loaded, the click does nothing beyond hiding the image.
                val info = vm.videoInfo.value as CommunityVideoInfo?
                if (info != null) {
                    // A null isLoading counts as false. When the flag is true, the player pauses
                    // and the flag becomes false; when it is false, the player plays and the flag
                    // becomes true. For example, isLoading null leads to play() and then isLoading
                    // becomes true.
                    val loading = vm.isLoading.value ?: false
                    if (loading) { val pl = PlaybackListenerHolder.listener }
                    else { val pl = PlaybackListenerHolder.listener }
                    if (loading) playerView.player?.pause() else playerView.player?.play()
                    vm.isLoading.value = !loading
                }
            }
            6 -> {
                // HomeActivity popup-ad close: hide container, log AND persist the ad imgUrl to prefs.
                val s = target as HomeActivity
                Logger2.log("HomeActivity", "onShowPopupAdEvent: PopupCloseClick")
                // The popup container is hidden first, before the stored URL set is touched.
                val container = s.popupAdsContainer
                container.setVisibility(View.GONE)
                val event = payload as PopupAdEvent
                // append the closed ad's imgUrl to the stored set
                val ctx = s
                // Stored URLs form a set, so closing the same ad twice leaves a single entry. A
                // null result means nothing is stored yet, and a new one-element set is written.
                val prev = PreferencesUtils.getPopupAdsUrls(ctx)
                MediaFileUtils.logDebug("HomePageUseCase", "savePopupAdsShowState: imgSet = " + prev)
                if (prev == null) {
                    PreferencesUtils.putPopupAdsUrls(ctx, hashSetOf(event.popupAd.imgUrl))
                } else {
                    // toMutableSet builds a new set, so the URL is added to a copy that is then
                    // written back.
                    val newSet = prev.toMutableSet()
                    newSet.add(event.popupAd.imgUrl)
                    PreferencesUtils.putPopupAdsUrls(ctx, newSet)
                    MediaFileUtils.logDebug("HomePageUseCase", "savePopupAdsShowState: newImgSet = " + newSet)
                }
                // This runs on every close, after the URL set has been written.
                s.checkNeedingToShowCameraBtnTip()
            }
            7 -> {
                // SplashActivity: open the web page that follows "webPage" in the payload.
                val s = target as SplashActivity
                val positionStr = payload as String
                // A payload that doesn't contain "webPage" does nothing.
                if (positionStr.contains("webPage")) {
                    // Adding 8 skips the seven letters of "webPage" plus one more character. For a
                    // payload "id webPage=" followed by an address, indexOf returns 3, so the
                    // substring starts at 11, just after '='.
                    val startIndex = positionStr.indexOf("webPage") + 8
                    val httpUrl = positionStr.substring(startIndex, positionStr.length)
                    Log.i("tagTextLog", " httpUrl  : " + httpUrl)
                    // The https test runs first. Any remaining text containing "http" also opens
                    // in a VIEW intent, and text with neither is ignored.
                    if (httpUrl.contains("https")) {
                        val uri = Uri.parse(httpUrl)
                        val i = Intent("android.intent.action.VIEW", uri)
                        s.activity.startActivity(i)
                    } else if (httpUrl.contains("http")) {
                        val uri = Uri.parse(httpUrl)
                        val i = Intent("android.intent.action.VIEW", uri)
                        s.activity.startActivity(i)
                    }
                }
            }
            8 -> {
                // PermissionDialog: dismiss the dialog, then open this app's details settings page
                // from the captured context.
                val dialog = target as PermissionDialog
                // The dialog is dismissed before the settings screen is launched.
                dialog.dismiss()
                val ctx = payload as Context
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Uri.fromParts builds a package: URI from the package name, which the
                // application-details settings action uses to choose the app whose page it opens.
                intent.setData(Uri.fromParts("package", PreferencesUtils.cacheLimiter.packageName as String, null))
                ctx.startActivity(intent)
            }
            10 -> {
                // BtConnectionHelpGoProFragment: pass the first help item to the presenter.
                val fragment = target as BtConnectionHelpGoProFragment
                val presenter = fragment.presenter
                // Without a presenter the click does nothing. Otherwise only the first element of
                // the payload list is used, so the list must not be empty.
                if (presenter != null) {
                    val list = payload as ArrayList<*>
                    val bean = list.get(0) as BtConnectionHelpBean
                    presenter.showConnectionHelp(bean)
                }
            }
            11 -> {
                // DeviceInfoGoproAdapter: route the row click to the product-manual PDF,
                // the GoPro privacy-policy web page, or the GoPro terms web page based on the
                // captured label.
                val s = target as String
                Logger2.log("DeviceInfoGoproAdapter", "onBindViewHolder: key = " + s + "; Privacy Policy")
                val ad = payload as DeviceInfoGoproAdapter
                val ctx = ad.context
                // The captured label is matched against localized strings, so routing follows the
                // current locale's text. A label that matches neither the manual string nor the
                // privacy-policy string falls through to the terms page.
                if (s == ctx.getString(R.string.HH_Public_ProductManual)) {
                    val intent = Intent(ctx, GoproPdfActivity::class.java)
                    intent.putExtra("title", s)
                    // This extra tells the PDF activity to load its document from assets.
                    intent.putExtra("loadPdfFromAssets", true)
                    ctx.startActivity(intent)
                } else if (s == ctx.getString(R.string.HH_Me_Setting_PrivacyPolicy)) {
                    Logger2.log("DeviceInfoGoproAdapter", "onBindViewHolder: PubConstants.KEY_GOPRO_PRIVACY_POLICY")
                    val intent = Intent(ctx, OuterWebViewActivity::class.java)
                    // isChineseLanguage() picks the Chinese page when it returns true and the
                    // English page otherwise; the terms branch below uses the same rule.
                    if (PreferencesUtils.isChineseLanguage()) {
                        intent.putExtra("url", "https://gopro.com/zh/cn/legal/privacy-policy")
                    } else {
                        intent.putExtra("url", "https://gopro.com/en/us/legal/privacy-policy")
                    }
                    intent.putExtra("title", s)
                    ctx.startActivity(intent)
                } else {
                    val intent = Intent(ctx, OuterWebViewActivity::class.java)
                    if (PreferencesUtils.isChineseLanguage()) {
                        intent.putExtra("url", "https://gopro.com/zh/cn/legal/terms")
                    } else {
                        intent.putExtra("url", "https://gopro.com/en/us/legal/terms")
                    }
                    intent.putExtra("title", s)
                    ctx.startActivity(intent)
                }
            }
            12 -> {
                // MethodBar adapter: forward the click to the listener if set.
                val vh = target as MethodBarViewHolder
                // This forwards the same way as the filter branch: the position is read at click
                // time, and getOrNull gives a null item for NO_POSITION.
                val pos = vh.getAbsoluteAdapterPosition()
                val ad = payload as MethodBarAdapter
                val listener = ad.listener
                if (listener != null) {
                    val items = ad.items
                    val item = items.getOrNull(pos)
                    listener.onBindItem(vh, item, pos)
                }
            }
            else -> {
                // CenteredMethodBarAdapter: forward the click to the listener if set.
                val vh = target as MethodBarViewHolder
                // Every kind value not matched above lands here, so the target and payload for
                // such a code must be a MethodBarViewHolder and a CenteredMethodBarAdapter.
                val pos = vh.getAbsoluteAdapterPosition()
                val ad = payload as CenteredMethodBarAdapter
                val listener = ad.listener
                if (listener != null) {
                    val items = ad.items
                    val item = items.getOrNull(pos)
                    listener.onBindItem(vh, item, pos)
                }
            }
        }
    }
}
