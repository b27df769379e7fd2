/*
 * Builds the remote-access popup and switches it between layouts by toggling child visibility and
 * popup width. The layouts are the scan page with the QR code (stage 1), the LAN tips page with an
 * animated guide and settings and scan buttons (stage 2), and a no-network page. "Can't connect"
 * opens the LAN tips and turns remote access off. The scan button looks up a site-local address
 * and either starts the local HTTP server on it or shows the no-network page, while close restores
 * the camera controls and releases resources. setQrBitmap shows a spinner while the QR image is
 * visible but empty, and each layout pass gives the settings and scan buttons one shared text size
 * that fits both.
 */
package com.velronor.moudle.camera.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraActivityKt
import kotlinx.coroutines.launch
import logging.PlatformAdapter
import qrcode.QrcodeCallbackImpl
import java.net.NetworkInterface
import kotlin.math.min
import kotlinx.coroutines.Dispatchers

class QrcodePopupView : RelativeLayout, View.OnClickListener {
    /**
     * 1 for the scan page and 2 for the LAN tips page; the scan button and the no-network layout
     * leave it unchanged, so it stays 2 there.
     */
    var stage = 1
    private lateinit var subContentText: TextView
    private lateinit var wanSubContentText: TextView
    private lateinit var contentText: TextView
    private lateinit var cannotConnectArea: LinearLayout
    private lateinit var hintText: TextView
    private lateinit var titleText: TextView
    private lateinit var scanHintText: TextView
    lateinit var loadingView: RotatingCircleView
    private lateinit var qrcodeImage: ImageView
    private lateinit var closeButton: ImageView
    private lateinit var settingText: TextView
    private lateinit var scanText: TextView

    lateinit var gifLayout: RelativeLayout
    private lateinit var gifImage: ImageView

    private lateinit var noNetworkImage: ImageView
    private lateinit var noNetworkText: TextView

    /**
     * Set through setCallback; the click handlers cast it to QrcodeCallbackImpl with as, so a null
     * value or another implementation makes those clicks throw.
     */
    private var callback: QrcodeCallback? = null

    constructor(context: Context): super(context) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(
        context, attrs, defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Every constructor runs this, so all lateinit views are bound before any other method can
     * run.
     */
    private fun initViews(context: Context) {
        inflate(context, R.layout.view_qrcode_popup, this)
        val root = findViewById<RelativeLayout>(R.id.cl_qrcode_root)
        titleText = findViewById(R.id.tv_qrcode_title)
        scanHintText = findViewById(R.id.tv_scan_qrcode_text)
        hintText = findViewById(R.id.tv_qrcode_hint)
        loadingView = findViewById(R.id.rc_qrcode_loading)
        qrcodeImage = findViewById(R.id.iv_qrcode)
        closeButton = findViewById(R.id.iv_qrcode_close)
        contentText = findViewById(R.id.tv_qrcode_content)
        cannotConnectArea = findViewById(R.id.rl_area_can_not_connect)
        subContentText = findViewById(R.id.tv_qrcode_sub_content)
        wanSubContentText = findViewById(R.id.tv_qrcode_wan_sub_content)
        val rightImage = findViewById<ImageView>(R.id.iv_qrcode_right)
        settingText = findViewById(R.id.tv_qrcode_setting)
        scanText = findViewById(R.id.tv_qrcode_scan)
        settingText.setOnClickListener(this)
        scanText.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        cannotConnectArea.setOnClickListener(this)

        gifLayout = findViewById(R.id.rl_qrcode_gif)
        gifImage = findViewById(R.id.iv_qrcode_gif)
        // The animated guide is loaded once at construction; later stage changes only toggle
        // gifLayout's visibility.
        Glide.with(context)
            .load(R.drawable.gif_qrcode_net)
            .into(gifImage)

        noNetworkImage = findViewById(R.id.iv_qrcode_no_network)
        noNetworkText = findViewById(R.id.tv_qrcode_no_network)
    }

    /**
     * Returns, in whole sp, the largest size between 8sp and 16sp at which the current text fits
     * on one line inside the view's width minus padding. The view must already be laid out: with
     * zero width nothing fits and the 8sp floor comes back.
     */
    private fun fitTextSize(textView: TextView): Int {
        val paint = Paint(textView.paint).also {
            it.isAntiAlias = true
            it.isSubpixelText = true
        }

        val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
        val text = textView.text.toString()
        val displayMetrics = resources.displayMetrics
        var low = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, displayMetrics)
        var high = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, displayMetrics)
        var bestFit = low

        // 二分查找能放下文字的最大字号
        while (low <= high) {
            val mid = (low + high) / 2
            paint.textSize = mid
            val textWidth = paint.measureText(text)
            if (textWidth < availableWidth) {
                bestFit = mid
                low = mid + 1f
            } else {
                high = mid - 1f
            }
        }

        // Converts back to sp with scaledDensity, which includes the user's font scale. For
        // example, 27px / 2.0 truncates to 13.
        return (bestFit / displayMetrics.scaledDensity).toInt()
    }

    /** Stage 1: the scan page (title, QR code, scan tip, "can't connect" link, LAN tips). */
    fun showScanStage() {
        // Restores the stage 1 layout from any other layout; layoutParams must already be set, as
        // it is once the view has a parent.
        stage = 1
        layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_230)
        titleText.visibility = View.VISIBLE
        titleText.setText(R.string.HH_Camera_RemoteAccess_ScanCode)
        qrcodeImage.visibility = View.VISIBLE
        scanHintText.visibility = View.VISIBLE
        scanHintText.setText(R.string.HH_Camera_RemoteAccess_ScanCode)
        cannotConnectArea.visibility = View.VISIBLE
        contentText.setText(R.string.HH_Camera_RemoteAccess_LANTips)
        contentText.visibility = View.VISIBLE
        gifLayout.visibility = View.GONE
        hintText.visibility = View.GONE
        settingText.visibility = View.GONE
        scanText.visibility = View.GONE
        noNetworkImage.visibility = View.GONE
        noNetworkText.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    fun showLanTips() {
        // Repeated calls while already in stage 2 are ignored, so the layout is not redone.
        if (stage == 2) return
        stage = 2
        layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_270)
        titleText.setText(R.string.HH_Camera_RemoteAccess_LANTips_Title)
        scanHintText.visibility = View.GONE
        qrcodeImage.visibility = View.GONE
        contentText.visibility = View.GONE
        cannotConnectArea.visibility = View.GONE
        loadingView.visibility = View.GONE
        titleText.visibility = View.VISIBLE
        hintText.visibility = View.VISIBLE
        settingText.visibility = View.VISIBLE
        scanText.visibility = View.VISIBLE

        gifLayout.visibility = View.VISIBLE
    }

    override fun onClick(view: View) {
        when {
            // Close restores the camera controls and turns remote access and remote control off,
            // skipping the controller when cameraController is null. The release then runs on the
            // IO dispatcher in the activity's lifecycle scope, so it is cancelled if that scope
            // ends.
            view.id == R.id.iv_qrcode_close -> {
                val callbackImpl = callback as QrcodeCallbackImpl
                a4_2.n("CameraActivityKt", "qrcodePopupVew click close --")
                val activity = callbackImpl.activity as CameraActivityKt
                CameraActivityKt.restoreCameraControls(activity)
                activity.remoteAccessActive = false
                activity.mCameraPresenter.cameraController?.remoteControlEnabled = false
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.releaseResources() }
            }
            view.id == R.id.rl_area_can_not_connect -> {
                // showLanTips has just hidden qrcodeImage, so setQrBitmap(null) takes its else
                // branch: the spinner is stopped and hidden and the old code is cleared.
                showLanTips()
                setQrBitmap(null)
                val callbackImpl = callback as QrcodeCallbackImpl
                a4_2.n("CameraActivityKt", "qrcodePopupVew click can not connect --")
                val activity = callbackImpl.activity as CameraActivityKt
                activity.remoteAccessActive = false
                activity.mCameraPresenter.cameraController?.remoteControlEnabled = false
                // Only the services are released here, unlike close, which calls releaseResources
                // and also restores the camera controls.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.releaseServices() }
            }
            view.id == R.id.tv_qrcode_setting -> {
                val settingsIntent = Intent(Settings.ACTION_SETTINGS)
                context.startActivity(settingsIntent)
            }
            view.id == R.id.tv_qrcode_scan -> {
                // Scan-again layout: like stage 1 but without the title and the can't-connect
                // link, and with wanSubContentText shown; stage is not changed.
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_230)
                scanHintText.visibility = View.VISIBLE
                scanHintText.setText(R.string.HH_Camera_RemoteAccess_ScanCode)
                qrcodeImage.visibility = View.VISIBLE
                contentText.visibility = View.VISIBLE
                cannotConnectArea.visibility = View.GONE
                titleText.visibility = View.GONE
                hintText.visibility = View.GONE
                settingText.visibility = View.GONE
                scanText.visibility = View.GONE
                gifLayout.visibility = View.GONE
                wanSubContentText.visibility = View.VISIBLE
                noNetworkImage.visibility = View.GONE
                noNetworkText.visibility = View.GONE
                // qrcodeImage was made visible just above, so this starts the spinner; it runs
                // until setQrBitmap gets a non-null bitmap or the no-network branch below cancels
                // it.
                setQrBitmap(null)
                val callbackImpl = callback as QrcodeCallbackImpl
                // 查找本机局域网IPv4地址
                val hostAddress: String? = run lookup@{
                    try {
                        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                        while (networkInterfaces.hasMoreElements()) {
                            val networkInterface = networkInterfaces.nextElement()
                            if (!networkInterface.isLoopback && !networkInterface.isVirtual && networkInterface.isUp) {
                                val inetAddresses = networkInterface.inetAddresses
                                while (inetAddresses.hasMoreElements()) {
                                    val address = inetAddresses.nextElement()
                                    if (!address.isLoopbackAddress && !address.isLinkLocalAddress
                                        && address.isSiteLocalAddress
                                    ) {
                                        val found = address.hostAddress
                                        PlatformAdapter.getInstance()
                                        networkInterface.displayName
                                        return@lookup found
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        PlatformAdapter.getInstance()
                    }
                    PlatformAdapter.getInstance()
                    Log.w("u", "\u672a\u627e\u5230\u5408\u9002\u7684IP\u5730\u5740\uff0c\u8fd4\u56denull")
                    null
                }
                // A null or empty address leads to the no-network layout instead of starting the
                // server.
                if (!hostAddress.isNullOrEmpty()) {
                    val activity = callbackImpl.activity as CameraActivityKt
                    activity.lifecycleScope.launch(Dispatchers.IO) { activity.startLocalHttpServer(hostAddress) }
                } else {
                    // The popup reached through the callback gets the no-network layout: the wider
                    // dp_270 width, the no-network image and text and the NoNetwork hint are
                    // shown, everything else is hidden and the spinner is stopped.
                    val popupView = callbackImpl.popupView as QrcodePopupView
                    popupView.layoutParams.width = popupView.resources.getDimensionPixelSize(R.dimen.dp_270)
                    popupView.scanHintText.setText(R.string.HH_Camera_RemoteAccess_NoNetwork)
                    popupView.scanHintText.visibility = View.VISIBLE
                    popupView.noNetworkImage.visibility = View.VISIBLE
                    popupView.noNetworkText.visibility = View.VISIBLE
                    popupView.titleText.visibility = View.GONE
                    popupView.hintText.visibility = View.GONE
                    popupView.settingText.visibility = View.GONE
                    popupView.scanText.visibility = View.GONE
                    popupView.gifLayout.visibility = View.GONE
                    popupView.loadingView.visibility = View.GONE
                    loadingView.rotateAnimator.cancel()
                    popupView.contentText.visibility = View.GONE
                    popupView.cannotConnectArea.visibility = View.GONE
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setCallback(callback: QrcodeCallback?) {
        this.callback = callback
    }


    /**
     * Runs after each layout pass, when the buttons have real widths for fitTextSize to measure
     * against.
     */
    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (settingText != null && scanText != null) {
            // Auto-size is turned off first because TextView ignores setTextSize while auto-sizing
            // is on. API 27 and later call it directly; older versions go through
            // AutoSizeableTextView only when the view implements it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                settingText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            } else if (settingText is AutoSizeableTextView) {
                (settingText as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                scanText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            } else if (scanText is AutoSizeableTextView) {
                (scanText as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            // Both buttons take the smaller of their two fitted sizes so they match; e.g. 14sp and
            // 12sp give both 12sp.
            val minSize = min(fitTextSize(settingText), fitTextSize(scanText))

            settingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, minSize.toFloat())
            scanText.setTextSize(TypedValue.COMPLEX_UNIT_SP, minSize.toFloat())
        }

    }

    /**
     * The spinner shows only while the QR image is visible and has no bitmap; a non-null bitmap or
     * a hidden image cancels the animator and hides the spinner. The bitmap, null included, is
     * always set on the image.
     */
    fun setQrBitmap(bitmap: Bitmap?) {
        if (bitmap == null && qrcodeImage.visibility == View.VISIBLE) {
            loadingView.visibility = View.VISIBLE
            loadingView.rotateAnimator.start()
        } else {
            loadingView.rotateAnimator.cancel()
            loadingView.visibility = View.GONE
        }
        qrcodeImage.setImageBitmap(bitmap)
    }
}
