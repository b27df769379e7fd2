/*
 * Gives page scripts in a WebView a set of @JavascriptInterface methods that post EventBus events,
 * read the current location through LocationUtils, or act on the HomeActivity held weakly in
 * activityRef. JSON arguments are parsed with the shared gson and mapType into string maps, and
 * methods read single keys from them. Anything that needs the activity silently does nothing once
 * activityRef is unset or its activity is gone, so activityRef must be assigned before the page
 * calls in. Answers go back to the page as JSON strings, or as null or "-1" when there is nothing
 * to report.
 */
package app.web.bridge

import android.content.Intent
import android.webkit.JavascriptInterface
import org.greenrobot.eventbus.EventBus
import app.media4.AppManager
import app.ui.Logger2
import app.videolist.BackClickEvent
import app.videolist.InputBoxUpEvent
import com.google.gson.Gson
import com.velronor.ui.activity.SignActivity
import com.calvetec.app.main.preferences.AppPreferencesActivity
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.HomeFullscreenRunnable
import com.calvetec.hohempro.activity.OuterWebViewActivity
import com.calvetec.hohempro.baselib.utils.LocationUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Type

class JsBridge {

    @JvmField
    val gson = Gson()
    @JvmField
    val mapType: Type = StringMapTypeToken().type
    @JvmField
    var activityRef: WeakReference<HomeActivity>? = null

    @JavascriptInterface
    fun jsCallAppDeleteAccountCompleteMethod() {
        val event = app.videolist.DeleteAccountCompleteEvent()
        EventBus.getDefault().post(event)
    }
    
    @JavascriptInterface
    fun jsCallAppDeleteAccountMethod() {
        val event = app.videolist.DeleteAccountEvent()
        EventBus.getDefault().post(event)
    }

    @JavascriptInterface
    fun jsCallAppHideStatusBar(json: String) {
        Logger2.info("JsCallAndroidApi", "jsCallAppHideStatusBar: json = $json")
        val dataMap: Map<String, String> = gson.fromJson(json, mapType)
        val hideStr = dataMap["hide"]
        
        getActivity()?.let { activity ->
            val isHide = hideStr!!.toInt()
            Logger2.info("HomeActivity", "toggleStatusBarVisibility: isHide = $isHide; mCurTopStatusBarState = ${activity.curTopStatusBarState}")
            
            // 避免重复调用
            if (activity.curTopStatusBarState == isHide) {
                Logger2.info("HomeActivity", "toggleStatusBarVisibility: state is same, return!")
                return
            }
            
            // The state is stored before the runnable is queued, so a second call that arrives
            // before the UI thread runs it is already seen as a repeat.
            activity.curTopStatusBarState = isHide
            // JavascriptInterface methods are called off the UI thread, so the view change is
            // posted with runOnUiThread.
            activity.runOnUiThread(HomeFullscreenRunnable(activity, isHide, 0))
        }
    }
    
    @JavascriptInterface
    fun jsCallAppLocationMethod(): String {
        var locationStr: String = "-1"

        // Called before locationBean is read; the page gets "-1" when no bean is set, otherwise a
        // JSON object with longitude, latitude and address.
        LocationUtils.getInstance().getLastUpdateLocation()
        val locationBean = LocationUtils.getInstance().locationBean

        Logger2.info("JsCallAndroidApi", "jsCallAppLocationMethod: locationBean = $locationBean")

        if (locationBean != null) {
            val dataMap = mapOf(
                "longitude" to locationBean.longitude,
                "latitude" to locationBean.latitude,
                "address" to locationBean.address
            )

            locationStr = gson.toJson(dataMap)
        }

        return locationStr
    }

    @JavascriptInterface
    fun jsCallAppLoginMethod(json: String): String? {
        var result: String? = null
        Logger2.info("JsCallAndroidApi", "jsCallAppLoginMethod: json = $json")
            val dataMap: Map<String, String> = gson.fromJson(json, mapType)

        val syncStr = dataMap["sync"]
        // Without a sync key, or with no activity, the page receives null.
        if (syncStr != null) {
            getActivity()?.let { activity ->
                var sync: Int = syncStr.toInt()
                Logger2.info("HomeActivity", "confirmLoginState: isSync = $sync")

                // If the sign-in screen is already on top, no second one is started, and forcing
                // sync to 0 skips the wait below.
                if (AppManager.isActivityTop(SignActivity::class.java)) {
                    Logger2.warn("HomeActivity", "confirmLoginState: app login activity has launched, web don't invoke any more!")
                    sync = 0
                } else {
                    val intent = Intent(activity, SignActivity::class.java)
                    intent.putExtra("WebViewPage", "SignPage")
                    activity.startActivity(intent)
                }

                // With sync 1 the calling thread closes loginSyncCondition and then blocks on it,
                // so the answer is built only after the condition is opened elsewhere.
                if (sync == 1) {
                    activity.loginSyncCondition.close()
                    activity.loginSyncCondition.block()
                }

                val gson = Gson()
                val dataMap = HashMap<String, String?>()
                
                // A logged-in user yields {"token":"…","result":"1"}; otherwise result is "0", and
                // because a default Gson drops null values, the JSON holds only result.
                if (activity.userSession.isLoggedIn) {
                    dataMap["token"] = activity.userSession.token
                    dataMap["result"] = "1"
                } else {
                    dataMap["token"] = null
                    dataMap["result"] = "0"
                }

                result = gson.toJson(dataMap)
            }
        }

        Logger2.info("JsCallAndroidApi", "jsCallAppLoginMethod: loginState = $result")
        return result
    }

    @JavascriptInterface
    fun jsCallAppOnClickBackMethod() {
        val event = BackClickEvent()
        EventBus.getDefault().post(event)
    }

    @JavascriptInterface
    fun jsCallAppSettingMethod() {
        getActivity()?.let { activity ->
            Logger2.info("HomeActivity", "redirectPreferencesActivity: ")
            val intent = Intent(activity, AppPreferencesActivity::class.java)
            activity.startActivity(intent)
        }
    }
    
    @JavascriptInterface
    fun jsCallAppTabBarHiddenMethod(json: String) {
        val dataMap: Map<String, String> = gson.fromJson(json, mapType)
        val hiddenStr = dataMap["hidden"]
        
        // A missing hidden key does nothing; the value reaches setBottomViewVisible as an int,
        // e.g. "1" gives 1.
        hiddenStr?.let {
            getActivity()?.let { activity ->
                activity.setBottomViewVisible(it.toInt())
            }
        }
    }

    @JavascriptInterface
    fun jsCallAppTabBarToMePage() {
        getActivity()?.let { activity ->
            Logger2.info("HomeActivity", "switchToMineFragment: mCurBottomNavigationState = ${activity.bottomNavState}")
            // The current bottom navigation state is kept in homeBottomState before switching to
            // the Mine page, tab 2, with the bottom view set to 0.
            activity.homeBottomState = activity.bottomNavState
            activity.fragmentNavigator.showFragment("MineWebViewFragment")
            activity.selectBottomTab(2)
            activity.setBottomViewVisible(0)
        }
    }

    @JavascriptInterface
    fun jsCallAppThirdPartyWebsiteMethod(json: String) {
        val dataMap: Map<String, String> = gson.fromJson(json, mapType)
        val url = dataMap["url"]
        val title = dataMap["title"]
        

        getActivity()?.let { activity ->
            Logger2.info("HomeActivity", "outerWebViewDisplay: title = $title")

            val intent = Intent(activity, OuterWebViewActivity::class.java)
            // url and title are passed as extras even when absent from the JSON, in which case
            // they are null.
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun jsCallAppUpInputBox(json: String) {
        val dataMap: Map<String, String> = gson.fromJson(json, mapType)
        val stateStr = dataMap["state"]
        // Only a present state key posts an InputBoxUpEvent, carrying the state as an int.
        stateStr?.let {
            val event = InputBoxUpEvent(it.toInt())
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Returns the activity only while activityRef is set and still refers to it; every caller
     * treats null as a no-op.
     */
    fun getActivity(): HomeActivity? {
        return if (activityRef != null && activityRef!!.get() != null) {
            activityRef!!.get()
        } else {
            null
        }
    }
}
