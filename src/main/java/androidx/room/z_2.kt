/*
 * Dispatches one-argument callbacks for many unrelated screens through a single Function1: the
 * constructor stores a receiver and a branch number, and each invoke casts both the argument and
 * the receiver to the types that branch expects. Branches range from reading every row of the
 * drafts table into MomentDraft objects, through rebuilding filter-panel lists and download flags,
 * to building player and GL surface views, updating view-model state and posting popup-ad events.
 * Branches share no state; each reads or changes only what its receiver holds. A receiver or
 * argument of the wrong type for the chosen branch fails with ClassCastException.
 */
package androidx.room

import androidx.compose.runtime.MutableIntState

import android.app.Dialog
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.jalsanor.gopro.R as GoproR
import com.velronor.app.configuration.bean.AppConfigurationResult
import com.velronor.ble.upgrade.FirmwareUpgradeActivity
import com.velronor.ble.upgrade.UpgradeStateLambda
import com.velronor.camera.bean.RemoteFilterCategory
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.camera.fragment.guides.V3GuideViewType
import com.velronor.camera.view.BeautyPanelController
import com.velronor.camera.view.beauty.FilterDownloadState
import com.velronor.moment.solnenix.SolneNixStyleActionAdapter
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.remote.R
import com.velronor.remote.RemoteViewModel
import com.velronor.remote.remoteactivity.RemoteActivity
import com.velronor.ui.bindaccount.bindphone.BindPhoneViewModel
import com.velronor.ui.binddevice.BindDeviceFragment
import com.velronor.ui.sign.signin.phoneverifycode.PhoneVerifyUiState
import com.velronor.ui.sign.signup.chooseinterest.ChooseInterestHandler
import com.velronor.ui.sign.signup.chooseinterest.ChooseLabel
import com.velronor.ui.userprofile.UserProfileUIStatus
import com.velronor.ui.userprofile.UserProfileViewModel
import com.velronor.ui.userprofile.WebCallbackHandler
import com.velronor.ui.video.SeekProgressAction
import com.velronor.ui.video.VideoPlayerActivity
import com.velronor.ui.video.VideoPlayerViewModel
import com.velronor.ui.webview.WebViewActivity
import com.calvetec.hohempro.fragment.CommunityWebViewFragment
import com.calvetec.hohempro.fragment.TutorialWebViewFragment
import com.velronor.moudle.camera.bean.PatternType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.camera.Logger2
import materials.MaterialCache
import moment.MomentDraft
import popup.PopupAdEvent
import logging.PreferencesUtils
import render.AttachStateListener
import render.YuvRenderer
import app.settings.ui.WorkModeFragment
import androidx.sqlite.SQLiteConnection
import app.media2.CollectionUtils
import app.workmode.WorkModeState
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.util.Objects
import kotlin.jvm.internal.Ref
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavHostController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.util.getColumnIndexOrThrow

/**
 * Holds several one-argument lambda bodies; [branch] selects which one runs against [receiver].
 */
class z_2(@JvmField val receiver: Any?, @JvmField val branch: Int) : Function1<Any?, Any?> {

    /**
     * Most branches return Unit, but branch 2 returns the list of drafts, branches 11 and 12
     * return a newly built view, and branch 8 returns null, so callers must cast the result to
     * match the branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                // Room's connection-manager hook (library-internal); nothing in the app creates kind 0.
                throw IllegalStateException("z_2 kind 0")
            }
            1 -> {
                throw NotImplementedError()
            }
            2 -> {
                // The statement is prepared on the connection passed in as the argument, and the
                // finally block closes it even when a column lookup or a row conversion throws.
                val _stmt = (p1 as SQLiteConnection).prepare("SELECT * FROM drafts")
                val _result: ArrayList<MomentDraft>
                try {
                    // Column indexes are looked up once by name before stepping, so a missing
                    // column throws before any row is read.
                    val _columnIndexOrThrow = getColumnIndexOrThrow(_stmt, "mid")
                    val _columnIndexOrThrow_1 = getColumnIndexOrThrow(_stmt, "patternType")
                    val _columnIndexOrThrow_2 = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOrThrow_3 = getColumnIndexOrThrow(_stmt, "createTimestamp")
                    val _columnIndexOrThrow_4 = getColumnIndexOrThrow(_stmt, "modifiedTimestamp")
                    val _columnIndexOrThrow_5 = getColumnIndexOrThrow(_stmt, "templatePath")
                    _result = ArrayList()
                    while (_stmt.step()) {
                        // mid is read as a 64-bit integer and narrowed with toInt, which keeps
                        // only its low 32 bits.
                        val mid = _stmt.getLong(_columnIndexOrThrow).toInt()
                        // PatternType.valueOf throws IllegalArgumentException when the stored text
                        // matches no constant name, and that ends the whole read.
                        val patternType = PatternType.valueOf(_stmt.getText(_columnIndexOrThrow_1))
                        // Only title and templatePath are checked with isNull; every other column
                        // is read directly.
                        val title = if (_stmt.isNull(_columnIndexOrThrow_2)) null else _stmt.getText(_columnIndexOrThrow_2)
                        val createTimestamp = _stmt.getLong(_columnIndexOrThrow_3)
                        val modifiedTimestamp = _stmt.getLong(_columnIndexOrThrow_4)
                        val templatePath = if (_stmt.isNull(_columnIndexOrThrow_5)) null else _stmt.getText(_columnIndexOrThrow_5)
                        _result.add(MomentDraft(mid, patternType, title, createTimestamp, modifiedTimestamp, templatePath))
                    }
                } finally {
                    _stmt.close()
                }
                // An empty table yields an empty list, not null.
                return _result
            }
            3 -> {
                val start = p1 as Boolean
                // The flag is logged and then handed to UpgradeStateLambda, which runs in the
                // activity's lifecycleScope, so the coroutine is cancelled when the activity is
                // destroyed.
                Logger2.i("FirmwareUpgradeActivity", "getNewFirmwareVersion: isStart = $start")
                val activity = receiver as FirmwareUpgradeActivity
                activity.lifecycleScope.launch(
                    block = UpgradeStateLambda(activity, start) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            4 -> {
                val type = p1 as V3GuideViewType
                Objects.toString(type)
                // Both start and end notify the listener, and running does nothing; if
                // stepListener is null, the safe call skips the notification.
                when (type) {
                    V3GuideViewType.TYPE_START, V3GuideViewType.TYPE_END -> {
                        (receiver as BeginnerGuideFragment).stepListener?.onGuideStartOrEnd()
                    }
                    V3GuideViewType.TYPE_RUNNING -> {
                    }
                }
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = p1 as List<RemoteFilterCategory>?
                if (categories != null) {
                    // A null category list skips this block and leaves the panel unchanged.
                    val panel = receiver as BeautyPanelController
                    categories.size
                    val viewState = panel.beautyFilterViewState
                    // The view state's category list is cleared and then refilled at the end, so
                    // it holds exactly the incoming categories, with at most one of them replaced.
                    viewState.remoteFilterCategoryList.clear()
                    // Working on a copy lets one category be swapped without changing the caller's
                    // list.
                    val mutableCategories = ArrayList(categories)
                    val freeFilterCategory = mutableCategories.firstOrNull { it.id == "64ad7a88139448aba30c597ae0dbde6d" }
                    if (freeFilterCategory != null && freeFilterCategory.id == "64ad7a88139448aba30c597ae0dbde6d") {
                        // For the category with that id, the remote materials are kept first, and
                        // then the four listed ids taken from the local category in deferredValue
                        // are appended in the local list's order, so an item the remote list
                        // already has would appear twice.
                        val materials = ArrayList(freeFilterCategory.materials)
                        val freeCategoryLocal = panel.deferredValue.value as RemoteFilterCategory
                        val bundledItems = ArrayList<RemoteFilterItem>()
                        for (item in freeCategoryLocal.materials) {
                            if (item.id == "a24befc6e74466cf18a2272634e5840e"
                                || item.id == "1fdbed3e6af5ad94092ad6d9ab3b490f"
                                || item.id == "45b185f0aebb805c2762db4bb3b5373d"
                                || item.id == "548431c76cabde7127bf5c4724fcf686"
                            ) {
                                bundledItems.add(item)
                            }
                        }
                        materials.addAll(bundledItems)
                        // The rebuilt category goes back at the index of the matched element, so
                        // the list keeps its order.
                        mutableCategories[mutableCategories.indexOf(freeFilterCategory)] = RemoteFilterCategory(freeFilterCategory.id, materials, freeFilterCategory.title)
                    }
                    viewState.remoteFilterCategoryList.addAll(mutableCategories)
                    val stateMap = viewState.downloadStateMap
                    // The state map is rebuilt from scratch for every item of every category, so
                    // entries for items that are no longer listed are dropped.
                    stateMap.clear()
                    for (category in mutableCategories) {
                        for (item in category.materials) {
                            // An item counts as present when the cache's file for its id exists on
                            // disk.
                            val exists = (panel.downloader.target as MaterialCache).fileFor(item.id).exists()
                            val downloadState = FilterDownloadState()
                            // Filters bundled with the app count as downloaded even without a local file.
                            if (!exists
                                && item.id != "5b1a845688204d7ca98e7b412f54a536"
                                && item.id != "a24befc6e74466cf18a2272634e5840e"
                                && item.id != "1fdbed3e6af5ad94092ad6d9ab3b490f"
                                && item.id != "548431c76cabde7127bf5c4724fcf686"
                                && item.id != "45b185f0aebb805c2762db4bb3b5373d"
                            ) {
                                // Example: an item with no cached file whose id is not in the list
                                // above gets 16385, while an item with a file, or with a listed
                                // id, gets 16387.
                                downloadState.state = 16385
                            } else {
                                downloadState.state = 16387
                            }
                            // Each entry starts at progress 0 with no job, so any job reference
                            // held in the old map is dropped.
                            downloadState.progress = 0
                            downloadState.downloadJob = null
                            stateMap.put(item.id, downloadState)
                        }
                    }
                    // Both adapters are refreshed only after the lists and the map are complete,
                    // so they bind against the new state.
                    panel.filterGroupAdapter.notifyDataSetChanged()
                    panel.filterCategoryAdapter.notifyDataSetChanged()
                }
                return Unit
            }
            6 -> {
                val shotGroup = p1 as SolneNixStyleShotGroup?
                if (shotGroup != null) {
                    val storyboards = shotGroup.storyboards
                    if (storyboards != null) {
                        val adapter = receiver as SolneNixStyleActionAdapter
                        val selected = adapter.selectedTemplate
                        // Shots are replaced only when a template is selected, its storyboards are
                        // not equal to the incoming ones, and its shot image string is not empty;
                        // otherwise the adapter keeps its current shots.
                        if (selected != null && selected.templateShotGroup.storyboards != storyboards
                            && !selected.templateShotImg.isEmpty()
                        ) {
                            val shots = adapter.shots
                            shots.clear()
                            shots.addAll(storyboards)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val activity = receiver as CameraActivityKt
                // The !! checks run only when the tutorial view is non-null, because a safe call
                // skips evaluating its arguments; in that case both the template and the shot
                // group must be set.
                activity.solneNixTutorialView?.setupTemplate(activity.solneNixTemplate!!, activity.solneNixShotGroup!!)
                // An index of -1 is treated as unset and moved to the first step before the view
                // is told which step to show.
                if (activity.mCurrentIndex == -1) {
                    activity.mCurrentIndex = 0
                }
                activity.solneNixTutorialView?.setTutorialIndex(activity.mCurrentIndex)
                return Unit
            }
            8 -> {
                val connected = p1 as Boolean
                val activity = receiver as RemoteActivity
                if (connected) {
                    // When connected, the container fragment replaces whatever the container
                    // holds; commit schedules the transaction rather than running it at once.
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.ar_fl_container, activity.containerFragment)
                    transaction.commit()
                } else {
                    // When not connected, the container is left as it is and a long toast is shown
                    // instead.
                    Toast.makeText(activity, R.string.HH_RemoteControl_DeviceUnconnected, Toast.LENGTH_LONG).show()
                }
                return null
            }
            9 -> {
                val viewModel = receiver as BindPhoneViewModel
                // Defaults are applied only while the current country is empty, so a country that
                // is already set is kept and later calls change nothing.
                if ((viewModel.mutableUiState.value as PhoneVerifyUiState).curCountry.length == 0) {
                    val prevValue = viewModel.uiState.value as PhoneVerifyUiState
                    val countryName = viewModel.context.getString(GoproR.string.HH_Country_China)
                    // copy keeps every other field of the earlier state and sets the phone code,
                    // country name and country id together.
                    viewModel.mutableUiState.value = prevValue.copy(phoneCode = 86, curCountry = countryName, curCountryId = 40)
                }
                return Unit
            }
            10 -> {
                if (p1 as Boolean) {
                    val fragment: DialogFragment = receiver as BindDeviceFragment
                    val dialog: Dialog? = fragment.dialog
                    // dismiss is called only when the dialog exists and is showing; a false
                    // argument does nothing.
                    if (dialog != null && dialog.isShowing) {
                        fragment.dismiss()
                    }
                }
                return Unit
            }
            11 -> {
                // The view is given the receiver's player, has its built-in controls turned off,
                // and fills its parent, since -1 is MATCH_PARENT in both directions.
                val playerView = PlayerView(p1 as Context)
                playerView.setPlayer(receiver as ExoPlayer)
                playerView.setUseController(false)
                playerView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                return playerView
            }
            12 -> {
                val surfaceView = GLSurfaceView(p1 as Context)
                // The OpenGL ES 3 context version has to be set before setRenderer, as
                // GLSurfaceView requires.
                surfaceView.setEGLContextClientVersion(3)
                val renderer = receiver as YuvRenderer
                surfaceView.setRenderer(renderer)
                // Mode 0 is RENDERMODE_WHEN_DIRTY, so frames are drawn only when a render is
                // requested.
                surfaceView.setRenderMode(0)
                // The renderer keeps only a weak reference, so it does not keep the view alive;
                // the attach listener is built with the same renderer and kind 0.
                renderer.surfaceView = WeakReference(surfaceView)
                surfaceView.addOnAttachStateChangeListener(AttachStateListener(renderer, 0))
                return surfaceView
            }
            13 -> {
                (receiver as RemoteViewModel).service.slideValue = p1 as Float
                return Unit
            }
            14 -> {
                (receiver as ChooseInterestHandler).onEvent(ChooseLabel(p1 as Int))
                return Unit
            }
            15 -> {
                val focusState = p1 as FocusState
                // The keyboard is hidden only when focus is lost; gaining focus does nothing, and
                // a null controller is skipped.
                if (!focusState.isFocused) {
                    val softwareKeyboardController = receiver as SoftwareKeyboardController?
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide()
                    }
                }
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (receiver as Ref.ObjectRef<LocalDate>).element = p1 as LocalDate
                return Unit
            }
            17 -> {
                val viewModel = receiver as UserProfileViewModel
                // Same default rule as branch 9, but for the profile state, whose fields use
                // different names.
                if ((viewModel.mutableUiState.value as UserProfileUIStatus).curCountry.length == 0) {
                    val prevValue = viewModel.uiState.value as UserProfileUIStatus
                    val countryName = viewModel.context.getString(GoproR.string.HH_Country_China)
                    viewModel.mutableUiState.value = prevValue.copy(curPhoneCode = 86, curCountry = countryName, curCountryID = 40)
                }
                return Unit
            }
            18 -> {
                val url = p1 as String
                // Handling of the URL is passed to CollectionUtils together with the player
                // activity as the context.
                CollectionUtils.handleUrl(receiver as VideoPlayerActivity, url)
                return Unit
            }
            19 -> {
                val progress = p1 as Float
                (receiver as VideoPlayerViewModel).handleEvent(SeekProgressAction(progress))
                return Unit
            }
            20 -> {
                (receiver as MutableIntState).intValue = p1 as Int
                return Unit
            }
            21 -> {
                (receiver as WebViewActivity).TAG
                return Unit
            }
            22 -> {
                val code = p1 as Int?
                if (code != null && code == 101) {
                    val webView = (receiver as CommunityWebViewFragment).webView
                    webView?.evaluateJavascript("AndroidCallJsRefreshNoticeMethod('');", WebCallbackHandler(2))
                    Logger2.log("CommunityWebViewFragment", "notifyWebRefreshPage: ")
                }
                return Unit
            }
            23 -> {
                val configuration = p1 as AppConfigurationResult?
                if (configuration != null) {
                    val popupAds = configuration.popupAds
                    if (popupAds != null) {
                        // Ads are checked in list order.
                        val iterator = popupAds.iterator()
                        while (iterator.hasNext()) {
                            val link = iterator.next()
                            val popupEvent = PopupAdEvent(link)
                            // The set of shown URLs is read again from preferences on every pass
                            // through the loop, using the receiver view's context.
                            val showedUrls = PreferencesUtils.getPopupAdsUrls((receiver as View).context)
                            // Only the first ad that has not been shown yet is posted.
                            if (showedUrls != null && showedUrls.contains(link.imgUrl)) {
                                continue
                            }
                            // Posting returns at once, so at most one PopupAdEvent is sent per
                            // call and NullAdEvent is then not posted.
                            org.greenrobot.eventbus.EventBus.getDefault().post(popupEvent)
                            return Unit
                        }
                    }
                }
                // No ad left to show: the home screen goes on with its camera tip and scan.
                org.greenrobot.eventbus.EventBus.getDefault().post(ads.NullAdEvent())
                return Unit
            }
            24 -> {
                val code = p1 as Int?
                if (code != null && code == 102) {
                    val webView = (receiver as TutorialWebViewFragment).webView
                    webView?.evaluateJavascript("AndroidCallJsRefreshNoticeMethod('');", WebCallbackHandler(5))
                    Logger2.log("TutorialWebViewFragment", "notifyWebRefreshPage: ")
                }
                return Unit
            }
            25 -> {
                val workMode = p1 as WorkModeState?
                (receiver as WorkModeFragment).applyWorkMode(workMode!!)
                return Unit
            }
            26 -> {
                // The stdlib's own TypeReference argument printer; the app never builds kind 26.
                throw IllegalStateException("z_2 kind 26")
            }
            else -> {
                // Every branch number not matched above, negative ones included, lands here; true
                // navigates to the EnterProfile route and false does nothing.
                if (p1 as Boolean) {
                    (receiver as NavHostController).navigate("EnterProfile")
                }
                return Unit
            }
        }
    }
}
