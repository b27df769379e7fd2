/*
 * Shows a dialog that lists scanned Bluetooth LE devices in a pager and moves the user through the
 * searching, device-pager, connecting, success and failure panels. onCreate inflates the layout
 * and sizes the window, rotating the card when the screen is landscape. It binds views into
 * instance fields and into companion statics. If the phone's Bluetooth is ON it builds searchState
 * and feeds the scanner's current devices to addDeviceList; otherwise it shows the open-Bluetooth
 * panel. showConnecting issues a connect and arms a 12 s timeout on mDlgHandler, setSearching then
 * picks the success or fail panel, and dismiss clears pending handler work. The companion views
 * are static, so refreshTitle and setViewHidden act on whichever instance last ran onCreate.
 */
package app.ble.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.Controller
import app.bluetooth2.GimbalState
import app.dispatch2.TaskRunnable
import app.dispatch3.TaskDispatcher
import app.messages.MessageHandler
import com.velronor.moudle.camera.activity.CameraActivityHolder
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.baselib.R
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import com.calvetec.camera2.view.VerticalTextView
import logging.DebugLogger
import kotlin.math.max
import kotlin.math.min
import logging.PreferencesUtils
import product.ProductSupport

/**
 * Views are held in lateinit fields, so the panel methods below need onCreate to have run first;
 * of these, only showSearchingPanel checks for that.
 */
class BleSearchDialog(val mContext: Context) : Dialog(mContext, R.style.dialog_comm_style) {

    init {
        // mPortrait lives in the companion object, so this assignment changes the flag for every
        // instance and for the static helpers.
        mPortrait = true
    }

    @JvmField
    var callback: SearchBleCallback? = null

    /**
     * Created in onCreate over mDevices; addDeviceList dereferences it with !!, so calling
     * addDeviceList before onCreate throws.
     */
    @JvmField
    var pagerAdapter: BleImageAdapter? = null

    /**
     * showConnecting takes its pager-driven connect path only when this is non-null.
     */
    var activity: CameraActivityHolder? = null

    /**
     * Built lazily on the first showConnecting and reused afterwards: it spins a full turn about
     * its own centre every 2 s and repeats forever.
     */
    var spinner: RotateAnimation? = null // 连接中旋转动画

    lateinit var openCameraView: View // 打开相机

    lateinit var closeButton: RelativeLayout // 关闭按钮

    lateinit var helpButton: RelativeLayout // 帮助按钮

    lateinit var openBlePanel: ConstraintLayout // 未开蓝牙面板

    lateinit var failPanel: View            // 连接失败面板

    lateinit var pagerPanel: ConstraintLayout // 主面板

    lateinit var devicePager: ViewPager2


    lateinit var searchingPanel: ConstraintLayout // 查询设备面板

    lateinit var tipText: TextView
    /**
     * Cast to TextView or to VerticalTextView depending on mPortrait, as showNotFound does.
     */
    lateinit var tipView: View

    lateinit var mLayoutConnecting: View

    /**
     * These statics are shared by all instances, and each onCreate rebinds them to its own views.
     */
    companion object {
        /**
         * Selects which cast (TextView or VerticalTextView) the orientation-dependent views get.
         */
        var mPortrait = false
        var isStartHideView = false
        /**
         * Process-wide: refreshTitle in the non-portrait branch skips exactly its first call, and
         * nothing here sets this back to true.
         */
        var isFirst = true
        /**
         * Typed as View because its concrete class depends on the layout, so callers cast it
         * according to mPortrait.
         */
        lateinit var mTvDevName: View
        lateinit var mTvDevDesc: View
        lateinit var mTvNotMine: TextView
        lateinit var mTvConnection: TextView
        lateinit var mIvRotate: ImageView
        lateinit var mTvConnection2: View
        lateinit var mTvSetting: TextView
        lateinit var mTvHelp: TextView
        lateinit var mIvLeft: ImageView     //前一页
        lateinit var mIvRight: ImageView    //后一页
        lateinit var mIvClose: ImageView
        lateinit var mIvHelp: ImageView

        @JvmStatic
        fun refreshTitle(device: BleBaseDevice) {
            MediaFileUtils.logDebug("PubDlgSearchBle", "refreshSearchTitle: mPortrait = $mPortrait; device = $device")
            if (mPortrait) {
                (mTvDevName as TextView).text = device.productName
                (mTvDevDesc as TextView).text = device.bleName
                val co = deviceColor(device.bleName)
                if (co != 0) {
                    (mTvDevName as TextView).setTextColor(co)
                    (mTvDevDesc as TextView).setTextColor(co)
                    (mTvConnection2 as TextView).setTextColor(co)
                    mIvClose.setColorFilter(co)
                    mIvHelp.setColorFilter(co)
                    mIvLeft.setColorFilter(co)
                    mIvRight.setColorFilter(co)
                }
            } else {
                // The first non-portrait call returns before touching any view; it only flips
                // isFirst so that later calls update the title.
                if (isFirst) {
                    isFirst = false
                    return
                }
                (mTvDevName as VerticalTextView).text = device.productName
                (mTvDevDesc as VerticalTextView).text = device.bleName
                val co = deviceColor(device.bleName)
                if (co != 0) {
                    (mTvDevName as VerticalTextView).setTextColor(co)
                    (mTvDevDesc as VerticalTextView).setTextColor(co)
                    (mTvConnection2 as VerticalTextView).setTextColor(co)
                    mIvClose.setColorFilter(co)
                    mIvHelp.setColorFilter(co)
                    mIvLeft.setColorFilter(co)
                    mIvRight.setColorFilter(co)
                }
            }
        }

        /**
         * 设置标题等视图是否隐藏
         *
         * @param setHide   是否开始隐藏
         */
        @JvmStatic
        fun setViewHidden(setHide: Boolean?, currentPage: Int, pageCount: Int) {
            isStartHideView = setHide!!
            MediaFileUtils.logDebug("PubDlgSearchBle",  "setViewHidden: isStartHideView = $isStartHideView")
            if (isStartHideView) {
                mIvHelp.visibility = View.GONE
                mTvDevName.visibility = View.GONE
                mTvDevDesc.visibility = View.GONE
                mIvClose.visibility = View.GONE
                mTvNotMine.visibility = View.GONE
                mTvConnection.visibility = View.GONE
                mIvLeft.visibility = View.GONE
                mIvRight.visibility = View.GONE
            } else {
                mIvHelp.visibility = View.VISIBLE
                // Name and description show only while the phone's Bluetooth is ON.
                if (Controller.getInstance().phoneState == PhoneState.ON) {
                    mTvDevName.visibility = View.VISIBLE
                    mTvDevDesc.visibility = View.VISIBLE
                } else {
                    mTvDevName.visibility = View.GONE
                    mTvDevDesc.visibility = View.GONE
                }
                mIvClose.visibility = View.VISIBLE
                mTvNotMine.visibility = View.VISIBLE
                mTvConnection.visibility = View.VISIBLE

                if (currentPage == 0) {
                    mIvLeft.visibility = View.GONE
                } else {
                    mIvLeft.visibility = View.VISIBLE
                }
                if (currentPage ==  pageCount -1) {
                    mIvRight.visibility = View.GONE
                } else {
                    mIvRight.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Resolves the device's icon resource through its profile; modelIcon stays 0 when the name
         * is null or no profile matches. Tracing the condition shows that WHITE is returned only
         * for the m5s, m6, mt2, v2s_black and xe icons, and BLACK for every other icon. For
         * example, icon 0 passes every != test and falls through to the final "!= xe" term, which
         * yields BLACK.
         */
        fun deviceColor(moudle: String?): Int {
            var modelIcon = 0
            if (moudle != null) {
                val prefile = GimbalState.findProfileByName(moudle)
                if (prefile != null) {
                    modelIcon = prefile.getIconRes(moudle)
                }
            }
            return if (modelIcon != R.mipmap.img_devices_m5s && modelIcon != R.mipmap.img_devices_m6
                && (modelIcon == R.mipmap.img_devices_m7 || modelIcon != R.mipmap.img_devices_mt2
                && (modelIcon == R.mipmap.img_devices_q || modelIcon != R.mipmap.img_devices_v2s_black
                && (modelIcon == R.mipmap.img_devices_v2s_white
                || modelIcon == R.mipmap.img_devices_v3_black || modelIcon == R.mipmap.img_devices_v3_white || modelIcon == R.mipmap.hh_product_x3se
                || modelIcon == R.mipmap.hh_product_x3se_dark || modelIcon == R.mipmap.hh_product_x3_dark || modelIcon == R.mipmap.img_devices_v3pro_white
                || modelIcon == R.mipmap.img_devices_v3pro_black
                || modelIcon == R.mipmap.img_devices_x3_grey || modelIcon != R.mipmap.img_devices_xe)))
            ) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }
    }

    /**
     * While this is true, addDeviceList ignores every incoming list.
     */
    var isConnecting = false

    var clickItem = 0

    /**
     * Starts at -1, meaning no position has been taken yet; addDeviceList copies clickItem into
     * it.
     */
    var playingPosition = -1

    /**
     * Epoch milliseconds of the last pager-driven connect; its starting value of 0 lets the first
     * showConnecting pass the 7 s check.
     */
    var mLastStartConnectTime: Long = 0

    fun showNotFound() {
        // Shows the not-found message in red, casting tipView to match the current orientation.
        if (mPortrait) {
            (tipView as TextView).setTextColor(Color.parseColor("#FF3B30"))
            (tipView as TextView).text =
                mContext.getString(R.string.HH_Ble_Connect_NotFound)
        } else {
            (tipView as VerticalTextView).setTextColor(Color.parseColor("#FF3B30"))
            (tipView as VerticalTextView).text =
                mContext.getString(R.string.HH_Ble_Connect_NotFound)
        }
    }


    /**
     * Assigned only in onCreate's Bluetooth-ON branch. addDeviceList reads it whenever it receives
     * a changed, non-empty list, so that branch must have run first.
     */
    lateinit var searchState: AnimationStatus

    var isSearchTask = false
    /**
     * The delayed task armed by showConnecting; setSearching(true) and dismiss cancel it.
     */
    val mTimeoutTask = TaskRunnable(this, 21)

    /**
     * Takes the connect result: true stops the connection timeout and shows the success panel, and
     * false shows the fail panel without cancelling that timeout.
     */
    fun setSearching(enable: Boolean) {
        isSearchTask = enable
        if (isSearchTask) {
            mDlgHandler.removeCallbacks(mTimeoutTask)
            showSuccessPanel()
            // Clearing the queue before sending message 137 drops any older work and keeps only
            // this new message.
            mDlgHandler.removeCallbacksAndMessages(null)
            mDlgHandler.sendEmptyMessage(137)
        } else {
            showFailPanel()
        }
    }

    /**
     * Runs on the main looper, so posted tasks touch views on the UI thread.
     */
    val mDlgHandler = MessageHandler(this@BleSearchDialog,
        Looper.getMainLooper(), 9)

    /**
     * Hides the choice labels, arrows, fail panel and open-camera view and locks pager swiping,
     * then starts a connect.
     */
    fun showConnecting(dev: BleBaseDevice) {
        MediaFileUtils.logDebug("PubDlgSearchBle", "showConnecting: E")
        mTvNotMine.visibility = View.GONE
        mTvConnection.visibility = View.GONE
        mLayoutConnecting.visibility = View.VISIBLE
        failPanel.visibility = View.GONE
        openBlePanel.visibility = View.GONE
        tipText.visibility = View.GONE

        mIvLeft.visibility = View.GONE
        mIvRight.visibility = View.GONE
        devicePager.setUserInputEnabled(false)
        openCameraView.visibility = View.GONE
        helpButton.visibility = View.INVISIBLE
        var connectIssued = false
        // Pager path: it runs only with a non-empty mDevices, at least 7 s since the last such
        // connect, and activity set. It connects mDevices at the pager's current item rather than
        // the dev argument, turns off auto-reconnect and stops the scan first. For example, calls
        // at t=0 s and t=5 s make the second call fall through to the direct connect below.
        if (mDevices.size > 0 && System.currentTimeMillis() - mLastStartConnectTime > 7 * 1000) {
            mLastStartConnectTime = System.currentTimeMillis()
            val index = devicePager.currentItem
            val a = activity
            if (a != null) {
                val dev = mDevices[index]
                val mBleServer = BleScannerHolder.getInstance()
                mBleServer.setAutoReconnect(false)
                mBleServer.stopScanBle(0)
                mBleServer.connect(dev)
                connectIssued = true
                // Reschedules message 3005 on the activity's handler 2 s out; removing it first
                // keeps only one pending.
                a.activity.handler!!.removeMessages(3005)
                a.activity.handler!!.sendEmptyMessageDelayed(
                    3005,
                    2 * 1000L
                )
            }
        }
        // This connect runs when the block above issued none, and the 12 s timeout is restarted
        // on every call.
        synchronized(this@BleSearchDialog) {
            val bleServer = BleScannerHolder.getInstance()
            if (!connectIssued) {
                bleServer.connect(dev)
            }
            // Removing before posting keeps a single pending timeout, so repeated calls push the
            // deadline 12 s past the latest call.
            mDlgHandler.removeCallbacks(mTimeoutTask)
            mDlgHandler.postDelayed(mTimeoutTask, 12 * 1000L)
            if (mIvRotate != null) {
                if (spinner == null) {
                    spinner =
                        RotateAnimation(
                            0.0f,
                            360.0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5F,
                            Animation.RELATIVE_TO_SELF,
                            0.5F
                        )
                    spinner!!.setRepeatCount(Animation.INFINITE)
                    spinner!!.setDuration(2 * 1000L)
                }
                // Restarting the shared animation resumes the spin from the start after
                // showSuccessPanel has cleared it.
                mIvRotate.startAnimation(spinner!!)
            }
        }
        MediaFileUtils.logDebug("PubDlgSearchBle", "showConnecting: X")
    }

    override fun dismiss() {
        // Drops the timeout and any queued messages so none of them runs after the dialog is gone.
        mDlgHandler.removeCallbacksAndMessages(null)

        // Releases the adapter's media player when one exists.
        pagerAdapter?.player?.release()

        super.dismiss()
    }

    /**
     * Shows the failure panel and hides the connect controls. It leaves pager swiping in the state
     * showConnecting set.
     */
    fun showFailPanel() {
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showFailPanel: E")
        mTvNotMine.visibility = View.GONE
        mTvConnection.visibility = View.GONE
        mLayoutConnecting.visibility = View.GONE
        failPanel.visibility = View.VISIBLE
        openBlePanel.visibility = View.GONE


        openCameraView.visibility = View.GONE
        helpButton.visibility = View.INVISIBLE
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showFailPanel: X")
    }

    fun showSearchingPanel() {
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showSearchingPanel: E")
        // 视图尚未初始化时不处理
        if (!::pagerPanel.isInitialized) {
            return
        }
        pagerPanel.visibility = View.GONE
        searchingPanel.visibility = View.VISIBLE
        openBlePanel.visibility = View.GONE
        tipText.visibility = View.GONE
        mTvDevName.visibility = View.GONE
        mTvDevDesc.visibility = View.GONE
        mTvNotMine.visibility = View.GONE
        mTvConnection.visibility = View.GONE
        closeButton.visibility = View.VISIBLE
        mLayoutConnecting.visibility = View.GONE
        failPanel.visibility = View.GONE


        // The open-camera entry is hidden only in the non-portrait layout; portrait leaves its
        // visibility as it was.
        if ( !mPortrait) {
            openCameraView.visibility = View.GONE

        }
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showSearchingPanel: X")
    }


    @SuppressLint("SetTextI18n", "ResourceType")
    fun showSuccessPanel() {
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showSuccessPanel: E")
        // Stops the connecting spin and resets the rotation to 0 so the success icon is drawn
        // upright.
        if (mIvRotate != null) {
            mIvRotate.clearAnimation()
            mIvRotate.rotation = 0F
        }
        // Reuses the connecting area for the result: same container and image view, with a new
        // icon and text.
        mLayoutConnecting.visibility = View.VISIBLE
        mIvRotate.setImageResource(R.drawable.icon_success)
        if (mPortrait) {
            (mTvConnection2 as TextView).text =
                mContext.getString(R.string.HH_Ble_Connect_ConnectSuccess)
        } else {
            (mTvConnection2 as VerticalTextView).text =
                mContext.getString(R.string.HH_Ble_Connect_ConnectSuccess)
        }
        failPanel.visibility = View.GONE
        mTvNotMine.visibility = View.GONE
        mTvConnection.visibility = View.GONE
        MediaFileUtils.logDebug("PubDlgSearchBle",  "showSuccessPanel: X")
    }

    /**
     * Switches from the searching or open-Bluetooth state to the device pager and hides any
     * connect result.
     */
    fun showPagerPanel() {
        pagerPanel.visibility = View.VISIBLE
        searchingPanel.visibility = View.GONE
        openBlePanel.visibility = View.GONE
        tipText.visibility = View.GONE
        mLayoutConnecting.visibility = View.GONE
    }

    @JvmField
    val mDevices = ArrayList<BleBaseDevice>()

    /** The device page last selected. */
    @JvmField
    var selectedIndex = 0

    /**
     * Merges a scan result into the pager. The lists count as unchanged only when both have the
     * same size and the same productName at each index. For example, old [A,B] against new [A,B]
     * is skipped, while [A,C] or [B,A] rebuilds. An empty list brings back the searching panel.
     */
    fun addDeviceList(devices: List<BleBaseDevice>) {
        MediaFileUtils.logDebug("PubDlgSearchBle",  "addDeviceList: E isConnecting = $isConnecting")
        if (isConnecting) {
            return
        }
        for (i in devices.indices) {
            MediaFileUtils.logDebug("PubDlgSearchBle", "addDeviceList: i = $i; curdevice = ${devices[i]}")
        }
        if (devices.size > 0) {
            var flag = false
            if (mDevices!!.size == devices.size) {
                for (i in mDevices!!.indices) {
                    if (mDevices!![i].productName != devices[i].productName) {
                        flag = false
                        break
                    }
                    // flag is set to true only on the last index, so it ends up true only when
                    // every name matched.
                    if (i >= mDevices!!.size - 1) {
                        flag = true
                    }
                }
            }
            DebugLogger.d("addDeviceList: flag = ", "PubDlgSearchBle", flag)
            if (!flag) {
                MediaFileUtils.logDebug("PubDlgSearchBle",  "addDeviceList: isFirstStartInPDSB = ${searchState.isFirstStartInPDSB}")
                // Only the first accepted list replaces mDevices and searchState.devList; later
                // changed lists reach only adapter.mList.
                if (searchState.isFirstStartInPDSB) {
                    mDevices!!.clear()
                    mDevices!!.addAll(devices)
                    searchState.devList = devices
                }
                val adapter = pagerAdapter!!
                val status = searchState
                MediaFileUtils.logDebug("AdapterBleImage", "addDevList: E devList = $devices")
                MediaFileUtils.logDebug("AdapterBleImage", "addDevList: status = $status")
                // Holds the adapter's monitor while swapping its state and list, so other code
                // that locks the adapter sees a complete update.
                synchronized(adapter) {
                    adapter.adapterState = status
                    val oldDevices = status.devList
                    var isSameDevices = false
                    if (oldDevices.size == devices.size) {
                        for (i in oldDevices.indices) {
                            if (oldDevices[i].productName != devices[i].productName) {
                                isSameDevices = false
                                break
                            }
                            if (i >= oldDevices.size - 1) {
                                isSameDevices = true
                            }
                        }
                    }
                    MediaFileUtils.logDebug("AdapterBleImage", "addDevList: isSameDevices = $isSameDevices")
                    // isFirstProductSupport depends on the first device of searchState.devList,
                    // and this code only ever sets it to true.
                    if (ProductSupport.isSupported(status.devList[0].model)) {
                        status.isFirstProductSupport = true
                    }
                    adapter.mList.clear()
                    adapter.mList.addAll(devices)
                    adapter.notifyDataSetChanged()
                }
                MediaFileUtils.logDebug("AdapterBleImage", "addDevList: X")
                // Cleared after the first pass, so later calls no longer replace mDevices.
                searchState.isFirstStartInPDSB = false
                // Requires the adapter to have a player, because the !! throws otherwise.
                val isPlaying = (pagerAdapter!!.player!!.isPlaying)
                val isFirstProductSupport = searchState.isFirstProductSupport
                MediaFileUtils.logDebug("PubDlgSearchBle",                     "addDeviceList: isPlaying = $isPlaying; isFirstProduct = $isFirstProductSupport"

                )
                // The name and action labels are shown unless the player is playing and the first
                // product is supported.
                if (!isPlaying || !isFirstProductSupport) {
                    mTvDevName.visibility = View.VISIBLE
                    mTvDevDesc.visibility = View.VISIBLE
                    mTvNotMine.visibility = View.VISIBLE
                    mTvConnection.visibility = View.VISIBLE
                }
                showPagerPanel()
                // For example, with clickItem 2 and 3 devices, playingPosition becomes 2. With
                // clickItem 5 it becomes 5 only while playingPosition is still -1, and otherwise
                // it keeps its value.
                if (clickItem < devices.size || playingPosition == -1) {
                    playingPosition = clickItem
                }
            }
        } else {
            showSearchingPanel()
        }
        MediaFileUtils.logDebug("PubDlgSearchBle",  "addDeviceList: X")
    }


    @SuppressLint("RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exceptions from the status-bar setup are swallowed, so layout continues without the
        // translucent bar.
        try {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window!!.statusBarColor = Color.TRANSPARENT
        } catch (e: Exception) {
        }
        mPortrait = true
        setContentView(R.layout.pub_dlg_search_ble)
        window!!.decorView.systemUiVisibility = View.INVISIBLE

        MediaFileUtils.logDebug("PubDlgSearchBle", "initView: E mPortrait = $mPortrait")
        val wm: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d: Display = wm.defaultDisplay
        val metric = DisplayMetrics()
        d.getMetrics(metric)


        val attr = window!!.attributes
        val absHeight = metric.heightPixels

        PreferencesUtils.getIntPref(
                    mContext, -1, "BLUE_TOOTH_STATUS")
        if (mPortrait) {
            // On a landscape screen the card is rotated 270° and shifted right. Take a real
            // display of 2400x1080 and dp_1 resolving to 3 px: the width is 1080-96=984, the
            // height is 400*3=1200, and translationX is 2400/2-1200/2-96=504, using integer
            // division.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //获取当前手机的屏幕密度（像素比例：0.75/1.0/1.5/2.0/3.0）
                val scale = context.resources.getDimension(R.dimen.dp_1)
                val cardView = findViewById<CardView>(R.id.pdsb_cv)
                val height = (400 * scale).toInt()
                var visibileWidth = (32 * scale).toInt()
                var realMee = DisplayMetrics()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
                    realMee
                )
                // Sorting the real display sides into longer and shorter makes the sizing the same
                // whichever way the display reports width and height.
                var maxSize = max(realMee.widthPixels, realMee.heightPixels)
                var minSize = min(realMee.widthPixels, realMee.heightPixels)
                val size = Size(maxSize, minSize)
                minSize = min(size.width, size.height)
                maxSize = max(size.width, size.height)
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                attr.height = ViewGroup.LayoutParams.MATCH_PARENT
                val density = metric.density
                val absWidth =  (minSize - 32 * scale).toInt()
                Log.d(
                    "PubDlgSearchBle",
                    "当前屏幕密度为:${density} maxSize:${maxSize} minSize${minSize} layoutParams width${absWidth}"
                )
                val layoutParam = cardView.layoutParams as FrameLayout.LayoutParams
                layoutParam.gravity = Gravity.CENTER
                layoutParam.bottomMargin = 0
                layoutParam.rightMargin = 0
                layoutParam.leftMargin = 0
                layoutParam.width = absWidth
                layoutParam.height = height
                cardView.rotation = 270f
                cardView.translationX = (maxSize / 2 - height / 2 - visibileWidth).toFloat()
            } else {
                //竖屏直接铺满底部
                val cardView = findViewById<CardView>(R.id.pdsb_cv)
                attr.height = ViewGroup.LayoutParams.MATCH_PARENT
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                val layoutParam = cardView.layoutParams as FrameLayout.LayoutParams
                layoutParam.gravity = Gravity.BOTTOM
            }

        } else {
            // The non-portrait layout uses a 399 dp-wide window at full display height, shifted
            // along x by its width minus 244 dp.
            UiAudioHelper.dpToPxFloat(mContext, 16f)
            attr.width = UiAudioHelper.dpToPxFloat(mContext, 399f)
            attr.height = absHeight
            attr.x = attr.width - UiAudioHelper.dpToPxFloat(mContext, 244f)
        }
        // Assigning the attributes back is what applies the width, height and x changes to the
        // window.
        window!!.attributes = attr
        openCameraView = findViewById(R.id.pdsb_tv_open_camera)
        // Each navigation view gets a SearchBleNavClickListener with its own action code; the two
        // choice labels below use SearchBleClickListener instead.
        openCameraView.setOnClickListener(SearchBleNavClickListener(this, 1))
        closeButton = findViewById(R.id.pdsb_close)
        closeButton.setOnClickListener(SearchBleNavClickListener(this, 2))
        helpButton = findViewById(R.id.pdsb_help)
        helpButton.setOnClickListener(SearchBleNavClickListener(this, 3))
        openBlePanel = findViewById(R.id.pdsb_panel_open_ble)
        failPanel = findViewById(R.id.pdsb_panel_fail)
        mIvLeft = findViewById(R.id.pdsb_p1_left)
        mIvRight = findViewById(R.id.pdsb_p1_right)
        pagerPanel = findViewById(R.id.pdsb_panel_pager)
        devicePager = findViewById(R.id.pdsb_view_pager)
        val cv = findViewById<CardView>(R.id.pdsb_cv)
        searchingPanel = findViewById(R.id.pdsb_panel_searching)
        tipView = findViewById(R.id.pdsb_ref_tv1)
        mTvDevName = findViewById(R.id.pdsb_p1_dev_name)
        mTvDevDesc = findViewById(R.id.pdsb_p1_dev_desc)
        mTvNotMine = findViewById(R.id.pdsb_p1_not_mine)
        mLayoutConnecting = findViewById(R.id.pdsb_p1_connecting)
        mTvConnection = findViewById(R.id.pdsb_p1_connection)
        mIvRotate = findViewById(R.id.pdsb_p1_img)
        mTvConnection2 = findViewById(R.id.pdsb_p1_result)
        mTvSetting = findViewById(R.id.pdsb_p1_setting)
        mTvHelp = findViewById(R.id.pdsb_p1_help)
        tipText = findViewById(R.id.pdsb_ref_tv4)
        mIvClose = findViewById(R.id.pdsb_close_iv)
        mIvHelp = findViewById(R.id.pdsb_help_iv)

        tipText.setOnClickListener(SearchBleNavClickListener(this, 4))
        mTvSetting.setOnClickListener(SearchBleNavClickListener(this, 5))
        mTvHelp.setOnClickListener(SearchBleNavClickListener(this, 6))

        mTvNotMine.setOnClickListener(SearchBleClickListener(this, 0))
        mTvConnection.setOnClickListener(SearchBleClickListener(this, 1))

        mIvLeft.setOnClickListener(SearchBleNavClickListener(this, 7))
        mIvRight.setOnClickListener(SearchBleNavClickListener(this, 0))

        MediaFileUtils.logDebug("PubDlgSearchBle", "initViewPager: E")

        // Created only now that the views exist; the adapter is given mDevices and a dispatcher as
        // its play listener.
        pagerAdapter = BleImageAdapter(mContext, mDevices)
        pagerAdapter?.playListener = TaskDispatcher(this, 15)
        devicePager.adapter = pagerAdapter

        // The non-portrait layout pages vertically.
        if (!mPortrait) {
            devicePager.orientation = ViewPager2.ORIENTATION_VERTICAL
        }
        devicePager.registerOnPageChangeCallback(DevicePageChangeCallback(this))
        MediaFileUtils.logDebug("PubDlgSearchBle", "initViewPager: X")


        val mBleServer = BleScannerHolder.getInstance()
        // searchState must be assigned before addDeviceList, which reads it. Because
        // isFirstStartInPDSB starts true, the first non-empty list always differs from the empty
        // mDevices and becomes both mDevices and the pager content.
        if (Controller.getInstance().phoneState == PhoneState.ON) {
            showSearchingPanel()
            // Single-entry list whose map holds key 0 mapped to false; it is passed into
            // searchState unchanged.
            val onBindViewFinish = arrayListOf<MutableMap<Int, Boolean>>(hashMapOf(Pair(0, false)))
            val noticeFromPageSelect = false
            val firstInPageSelectFromBindView = true

            val devList = mBleServer.devices
            searchState = AnimationStatus(
                devList = devList,
                isFirstStartInPDSB = true,
                isFirstProductSupport =  false,
                isFirstStartPlayingUnfold = false,
                isFirstFinishUnfold = false,
                isFirstPlayingRotate =  false,
                isFirstFinishRotate = false,
                onBindViewFinish = onBindViewFinish,
                firstInPageSelectFromBindView = firstInPageSelectFromBindView,
                noticeFromPageSelect = noticeFromPageSelect,
                iSAnimation =  false
            )

            addDeviceList(mBleServer.devices)

        } else {


            // Bluetooth is not ON: only the open-Bluetooth panel with its close and help buttons
            // shows, and searchState stays unassigned.
            MediaFileUtils.logDebug("PubDlgSearchBle", "showOpenBlePanel: E")
            failPanel.visibility = View.GONE
            pagerPanel.visibility = View.GONE
            searchingPanel.visibility = View.GONE
            openBlePanel.visibility = View.VISIBLE
            mTvDevName.visibility = View.GONE
            mTvDevDesc.visibility = View.GONE
            mTvNotMine.visibility = View.GONE
            mTvConnection.visibility = View.GONE
            mTvHelp.visibility = View.GONE
            closeButton.visibility = View.VISIBLE
            helpButton.visibility = View.VISIBLE
            mLayoutConnecting.visibility = View.GONE
            MediaFileUtils.logDebug("PubDlgSearchBle", "showOpenBlePanel: X")
        }

        MediaFileUtils.logDebug("PubDlgSearchBle", "initView: X")
    }

    override fun show() {
        // On the first show, super.show() runs onCreate, so views and searchState are set up
        // before scanning starts.
        super.show()

        BleScannerHolder.getInstance().startScanning()
    }

}
