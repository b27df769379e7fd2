/*
 * A full-screen landscape test activity that requests camera, audio, media, connect and location
 * permissions, seeds a Room database on an IO coroutine, starts BLE scanning and builds a
 * CameraPresenter that receives this activity as both its view host and its camera control. During
 * onCreate it walks the camera IDs, assigns each accepted camera a LensFacing role, and writes
 * device, chipset and timing lines into a monospace TextView. setRefreshEnabled later appends a
 * per-camera feature table built from the presenter's cameraFeatures. EventBus registration in
 * onCreate pairs with unregistration in onDestroy, and orientation events re-lay out an optional
 * MergerPlaybackFragment overlay. Most of the camera control and view host overrides have empty
 * bodies.
 */
package com.velronor.moudle.camera.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import androidx.room.RoomDatabase

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.view.ViewHost
import camera.keys.CameraVendorKeys
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.draft.repository.AppDatabase
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.camera.CameraSettings
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.DeviceInfo
import com.calvetec.hohempro.baselib.utils.ImmersiveUtil
import com.calvetec.hohempro.baselib.view.happybubble.landscape.BubbleRelativeLayout
import com.calvetec.hohempro.view.ActivityHelper
import app.bluetooth2.BleScannerHolder
import app.camera.CodecHelperHolder
import app.camera.MediaCodecHelper
import app.camera.control.CameraControl
import app.db.BaseDataDao
import app.log.FileLogger
import app.merger.MergerPlaybackFragment
import com.velronor.moudle.camera.view.ConfirmDialog
import app.camera.Logger2
import workstate.CameraActivityWorkState
import app.core.AppConfig

import java.util.Collections
import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers

/**
 * Landscape test screen that prints device, chipset and lens-detection results, and hosts sample
 * controls. It implements ViewHost and CameraControl and passes itself as both to CameraPresenter,
 * but most of those callbacks do nothing.
 */
class LandTestActivity : AppCompatActivity(), ViewHost, CameraControl {

    /**
     * Nullable until onCreate sets it to this, so the value passed to BleScannerHolder.start is
     * the running activity.
     */
    private var instance: LandTestActivity? = null
    /**
     * Assigned in onCreate after the presenter is built; both onCreate and setRefreshEnabled
     * append text to it, so any append before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var testInfo: TextView
    /**
     * Built in onCreate; setRefreshEnabled reads its cameraFeatures three times to build the
     * camera summary.
     */
    lateinit var cameraPresenter: CameraPresenter
    /**
     * When null, onGetMessage ignores orientation events.
     */
    var overlayView: MergerPlaybackFragment? = null


    /**
     * This callback runs only for configuration changes the activity declares it handles; other
     * changes recreate the activity and run onCreate again. The toString result is discarded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Objects.toString(newConfig)
        // acquires and releases the Logger2 lock
        synchronized(Logger2::class.java) {}
    }

    /**
     * Order matters here: AppConfig is attached and EventBus is registered before any view exists,
     * and the window flags are set before setContentView. Any exception during the window setup is
     * swallowed, which skips the rest of that setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.getInstance().attach(applicationContext)
        instance = this
        EventBus.getDefault().register(this)
        try {
            ImmersiveUtil.getInstance().setImmersive(this)
            // First pass: the layout extends under the system bars, and the status bar is made
            // transparent.
            window.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                //透明
                statusBarColor = Color.TRANSPARENT
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Alpha is zero, so the navigation bar is fully transparent.
            window.navigationBarColor = Color.parseColor("#00000000")
            val params = window.attributes
            // The cutout mode field exists only from API 28; SHORT_EDGES lets the content extend
            // into a notch along the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = params
            }
        } catch (_: Exception) {
        }
        setContentView(R.layout.activity_land_test)
        ActivityHelper.hideSystemBars(this)
        // Queries 48 kHz, stereo, 16-bit PCM. The value is only logged; AudioRecord returns a
        // negative error code instead of a size when the configuration is unsupported.
        val minBufferSize = AudioRecord.getMinBufferSize(
            48000,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        Log.d(TAG, "onCreate: getMinBufferSize $minBufferSize")
        // Reads each PreviewScale's scale and string form, and discards both.
        for (scale in PreviewScale.values()) {
            scale.scale
            scale.toString()
        }
        // Camera and microphone come first, then the helper-added media and connect permissions,
        // then both location levels; request code 555 tags the request.
        val permissions: MutableList<String> = mutableListOf()
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.RECORD_AUDIO)
        ActivityHelper.addMediaPermissions(permissions)
        ActivityHelper.addConnectPermissions(permissions)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        requestPermissions(permissions.toTypedArray(), 555)
        ActivityHelper.hideSystemBars(this)
        val key = CameraVendorKeys.sessionEisMode
        val key2 = CameraVendorKeys.eisEnabled
        Objects.toString(key)
        Objects.toString(key2)
        // The database file is "app-base-data". allowMainThreadQueries lets the DAO run on the UI
        // thread, but the seeder here runs on Dispatchers.IO.
        val builder: RoomDatabase.Builder<AppDatabase> =
            Room.databaseBuilder(applicationContext, AppDatabase::class.java, "app-base-data")
        builder.allowMainThreadQueries()
        val db = builder.build()
        val dao: BaseDataDao = db.draftDao()
        // This scope is not tied to the activity lifecycle, so seeding continues after the
        // activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            MomentDraftSeeder(dao, db).run()
        }
        BleScannerHolder.instance.start(instance)
        // 代理接口
        cameraPresenter = CameraPresenter(this, this, CameraActivityWorkState())
        // The no-argument Handler binds to the current thread's looper, the main one in onCreate,
        // and traces once after 2000 ms.
        Handler().postDelayed({ Logger2.trace() }, 2000)
        testInfo = findViewById(R.id.test_tv_info)
        testInfo.typeface = Typeface.MONOSPACE
        val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Filled by the scan below with one entry per distinct role, in the order the cameras are
        // accepted.
        val lensFacings: MutableList<LensFacing> = mutableListOf()

        val start = System.currentTimeMillis()
        val start11 = System.currentTimeMillis()
        // lensFacings was created empty just above, so the scan block runs on every onCreate.
        if (lensFacings.size <= 0) {
            // The initLens label lets return@initLens leave the whole scan, skipping the final
            // trace, when the system lists no camera IDs.
            run initLens@{
                try {
                    val cIds: MutableList<String> = mutableListOf<String>()
                    for (id in cameraManager.cameraIdList) {
                        cIds.add(id)
                    }
                    if (cIds.size <= 0) {
                        return@initLens
                    }
                    // IDs "2" and "3" are appended whether or not cameraIdList contains them; a
                    // failing lookup for either is caught per ID below.
                    if (DeviceInfo.hasExtraCameraIds()) {
                        cIds.add("2")
                        cIds.add("3")
                    }
                    cIds.toString()
                    synchronized(Logger2::class.java) {}
                    // cameraIds and characteristics are parallel lists: index i of one matches
                    // index i of the other. Both stop growing at four entries.
                    val cameraIds = mutableListOf<String?>()
                    val characteristics = mutableListOf<CameraCharacteristics?>()
                    // br1, br2 and br3 hold the a4_2.x values of the first three accepted
                    // back-facing cameras, in scan order. Zero means the slot is still empty, so a
                    // camera whose value is 0 leaves the slot open for the next one.
                    var br1 = 0f
                    var br2 = 0f
                    var br3 = 0f
                    // A camera is accepted only if it lists SurfaceTexture output sizes, passes
                    // a4_2.O, and is not a front camera arriving after ID "1" was accepted. For
                    // example, with IDs 0 (back), 1 (front) and 3 (front), ID 3 is skipped.
                    for (id in cIds) {
                        if (cameraIds.size >= 4) {
                            break
                        }
                        var isAvail = false
                        try {
                            val chara = cameraManager.getCameraCharacteristics(id)
                            if (chara != null) {
                                val configs: StreamConfigurationMap? =
                                    chara.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                if (configs?.getOutputSizes(SurfaceTexture::class.java) != null) {
                                    isAvail = true
                                }
                            }
                            if (isAvail) {
                                // chara is non-null here because isAvail is set only inside the
                                // null check.
                                if (!a4_2.O(chara!!)) {
                                    continue
                                }
                                val key = CameraCharacteristics.LENS_FACING
                                val lensFacing = chara.get(key)
                                if (lensFacing != null && lensFacing == CameraMetadata.LENS_FACING_FRONT && cameraIds.contains(
                                        "1"
                                    )
                                ) {
                                    continue
                                }
                                cameraIds.add(id)
                                characteristics.add(chara)
                                val facing = chara.get(key)
                                if (facing != null && facing == CameraMetadata.LENS_FACING_BACK) {
                                    val br = a4_2.x(chara)
                                    if (br1 == 0f) {
                                        // If the hardware level key is absent, the !! throws. The
                                        // exception is caught at the end of this iteration after
                                        // the ID was already added, so br1 stays 0.
                                        val hardwareLevel =
                                            chara.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)!!
                                        Logger2.trace()
                                        br1 = br
                                    } else if (br2 == 0f) {
                                        br2 = br
                                    } else if (br3 == 0f) {
                                        br3 = br
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                    // Fallback probing runs when at most two cameras were accepted. It tries
                    // numeric IDs c*10+d that the system may not list.
                    if (cameraIds.size <= 2) {
                        val can2Int: Int =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                1
                            } else {
                                0
                            }
                        // Without extra IDs there are three rounds: c=0 tries IDs 0 to 7, c=1
                        // tries 10 to 14, and c=2 tries 20 to 24. With extra IDs there is one
                        // round over 0 to 4 on API 30 and above, and no round below it.
                        val times = if (DeviceInfo.hasExtraCameraIds()) (if (can2Int != 0) 1 else 0) else 3
                        for (c in 0 until times) {
                            var s = if (!DeviceInfo.hasExtraCameraIds() && c == 0) 8 else 5
                            for (d in 0 until s) {
                                // Stops probing once four cameras are held. The outer round loop
                                // keeps running but ends each time at this check.
                                if (cameraIds.size >= 4) {
                                    break
                                }
                                val id = (c * 10 + d).toString()
                                // Skips IDs already accepted so that no camera is listed twice;
                                // the continue moves on to the next d.
                                if (cameraIds.contains(id)) {
                                    continue
                                }
                                var isAvail = false
                                try {
                                    val chara = cameraManager.getCameraCharacteristics(id)
                                    if (chara != null) {
                                        val configs: StreamConfigurationMap? =
                                            chara.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                        if (configs?.getOutputSizes(SurfaceTexture::class.java) != null) {
                                            isAvail = true
                                        }
                                    }
                                    if (isAvail) {
                                        if (!a4_2.O(chara!!)) {
                                            continue
                                        }
                                        val key = CameraCharacteristics.LENS_FACING
                                        val lensFacing = chara.get(key)
                                        if (lensFacing != null && lensFacing == CameraMetadata.LENS_FACING_FRONT && cameraIds.contains(
                                                "1"
                                            )
                                        ) {
                                            continue
                                        }
                                        cameraIds.add(id)
                                        characteristics.add(chara)
                                        val facing = chara.get(key)
                                        if (facing != null && facing == CameraMetadata.LENS_FACING_BACK) {
                                            val br = a4_2.x(chara)
                                            if (br1 == 0f) {
                                                br1 = br
                                            } else if (br2 == 0f) {
                                                br2 = br
                                            } else if (br3 == 0f) {
                                                br3 = br
                                            }
                                        }
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    // Second phase: each accepted camera is mapped to a role, using index i across
                    // both parallel lists.
                    Logger2.logStep()
                    for (i in cameraIds.indices) {
                        val currentCameraIdStr = cameraIds[i]!!
                        val cameraCharacteristic: CameraCharacteristics = characteristics[i]!!
                        val lensFacingFromSdk: Int =
                            cameraCharacteristic.get(CameraCharacteristics.LENS_FACING)!!
                        var curLensFacing: LensFacing
                        when (lensFacingFromSdk) {
                            CameraCharacteristics.LENS_FACING_FRONT -> {
                                curLensFacing = LensFacing.FRONT
                            }

                            // The first back camera becomes BACK. Later ones become WIDE when
                            // fewer than four cameras are held. With four, i=2 becomes WIDE if br2
                            // > br3 and i=3 becomes WIDE if br3 > br2; every other case becomes
                            // TELE. Example: IDs 0 back, 1 front, 2 back with br 2.0, 3 back with
                            // br 1.5 give BACK, FRONT, WIDE, TELE.
                            CameraCharacteristics.LENS_FACING_BACK -> {
                                val br = a4_2.x(cameraCharacteristic)
                                curLensFacing = LensFacing.BACK
                                if (lensFacings.contains(curLensFacing)) {
                                    curLensFacing =
                                        if (cameraIds.size == 4) {
                                            if (i == 2 && br2 > br3) {
                                                if (br2 > br3) LensFacing.WIDE else LensFacing.TELE
                                            } else if (i == 3 && br3 > br2) {
                                                if (br3 > br2) LensFacing.WIDE else LensFacing.TELE
                                            } else {
                                                LensFacing.TELE
                                            }
                                        } else {
                                            LensFacing.WIDE
                                        }
                                }
                            }

                            else -> {
                                Logger2.trace()
                                continue
                            }
                        }
                        try {
                            // A role is filled only once, so a second camera mapping to the same
                            // role, such as two TELE cameras, is dropped, and setIdStr is called
                            // only for the first one.
                            if (!lensFacings.contains(curLensFacing)) {
                                curLensFacing.setIdStr(currentCameraIdStr)
                                lensFacings.add(curLensFacing)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                System.currentTimeMillis()
                Objects.toString(lensFacings)
                Logger2.trace()
            }
        }

        // start12 covers the lens scan. start1 also covers the text appends, and both are measured
        // from start.
        val start12 = System.currentTimeMillis() - start
        val api = Build.VERSION.SDK_INT
        // Build.SOC_MODEL exists only from API 31, so older devices print a shorter line without
        // it.
        if (api >= 31) {
            testInfo.append(
                (DeviceInfo.platform + ", " + DeviceInfo.chipset + ", "
                        + Build.HARDWARE + ", " + Build.SOC_MODEL) + "\n"
            )
        } else {
            testInfo.append((DeviceInfo.platform + ", " + DeviceInfo.chipset + ", " + Build.HARDWARE + "，low api") + "\n")
        }
        testInfo.append("MAIN = ${DeviceInfo.platform}-${DeviceInfo.chipset}\n")
        testInfo.append("MANUFACTURER = ${android.os.Build.MANUFACTURER}\n")
        testInfo.append("MODEL = ${android.os.Build.MODEL}\n")
        testInfo.append("SDK_INT = $api\n")
        val start1 = System.currentTimeMillis() - start
        // Both times are in milliseconds; the second is at least as large as the first.
        testInfo.append("initLensFacings use $start12 | $start1 ms")
        // The codec list is scanned before 4K, 1080p and 720p at 30 fps are checked against it.
        CodecHelperHolder.mediaCodecHelper.initialize()
        CustomSize(
            3840,
            2160,
            30
        ).apply {
            MediaCodecHelper.isSupportedVideoConfig(this)
            toString()
            Logger2.trace()
        }
        CustomSize(
            1920,
            1080,
            30
        ).apply {
            MediaCodecHelper.isSupportedVideoConfig(this)
            toString()
            Logger2.trace()
        }
        CustomSize(
            1280,
            720,
            30
        ).apply {
            MediaCodecHelper.isSupportedVideoConfig(this)
            toString()
            Logger2.trace()
        }

        // Each button gets its own LandTestClickListener with a distinct index from 0 to 3, and
        // the activity is passed along with it.
        findViewById<View>(R.id.gotoCamera).setOnClickListener(LandTestClickListener(this, 0))
        findViewById<View>(R.id.btn_test_dialog).setOnClickListener(LandTestClickListener(this, 1))
        findViewById<View>(R.id.gotoGallery).setOnClickListener(LandTestClickListener(this, 2))
        // Attaches the activity itself, after the application context was attached at the start of
        // onCreate; onDestroy detaches it.
        AppConfig.getInstance().attach(this)
        BleScannerHolder.instance.startAutoReconnect()

        // The manual controls are fed single-entry lists of 1000 for both exposure time and ISO,
        // and their change listener ignores every callback.
        val manualView: CameraManualView2 = findViewById(R.id.test_cmv2)
        manualView.supportManual = true
        manualView.updateExposureTimeValues(Collections.singletonList(1_000))
        manualView.updateIsoValues(Collections.singletonList(1_000))
        manualView.setOnManualValueChangeListener(object : ConfirmDialog {
            override fun onProgressChanged(value: Int) {}
            override fun onEnabledChanged(enabled: Boolean) {}
            override fun onItemClick(itemClick: Int) {}
            override fun onPositionChanged(position: Int) {}
        })
        manualView.setEvRange(-12f, 12f, 2f)
        manualView.setExposureCompensation(0f)
        // The safe call skips wiring when the layout has no view with this ID.
        findViewById<Button>(R.id.btn_test_button_02)?.setOnClickListener(LandTestClickListener(this, 3))
        val fakeShutterButton: CircleZoomView = findViewById(R.id.test_view_circle_zoom)
        val tvZoom: ZoomValueView = findViewById(R.id.test_view_zoom_focus)
        val handler = Handler(Looper.getMainLooper())
        // Touch-state changes are posted to the main handler. A touch inside the mode zone hides
        // the zoom value; otherwise each call hides it if shown and shows it if hidden. touchDown,
        // state and action are unused.
        fakeShutterButton.setOnTouchStateListener(CircleZoomView.OnTouchStateListener { inModeZone: Boolean, touchDown: Boolean, state: Int, action: Int ->
            handler.post {
                if (inModeZone) {
                    tvZoom.hide()
                    return@post
                }
                if (tvZoom.isShown) {
                    tvZoom.hide()
                    return@post
                }
                tvZoom.show()
            }
        })
        // Every gesture callback is ignored while the circle zoom view reports isChanging, and
        // each returns false, so the detector never reports an event as consumed.
        val gestureDetector = GestureDetector(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (fakeShutterButton.isChanging) {
                        return false
                    }
                    // deltaY is reset on a down action; of the other actions, only ACTION_MOVE
                    // passes its y coordinate to calculateDeviationValue.
                    if (e2.action == MotionEvent.ACTION_DOWN) {
                        tvZoom.deltaY = 0
                    }
                    if (e2.action != MotionEvent.ACTION_MOVE) {
                        return false
                    }
                    tvZoom.calculateDeviationValue(e2.y)
                    return false
                }

                // Visibility is captured at tap time and applied 50 ms later.
                // removeCallbacksAndMessages(null) clears every pending post on this shared
                // handler, including queued touch-state toggles, so only the last tap's toggle
                // runs.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (fakeShutterButton.isChanging) {
                        return false
                    }
                    val showZoomView = tvZoom.isShown == false
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        if (fakeShutterButton.isChanging) {
                            return@postDelayed
                        }
                        if (showZoomView) {
                            tvZoom.show()
                        } else {
                            tvZoom.hide()
                        }
                    }, 50)
                    return false
                }
            })
        // While the circle zoom view is changing, touches on the zoom value are consumed and never
        // reach the gesture detector.
        tvZoom.setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (fakeShutterButton.isChanging) {
                return@setOnTouchListener true
            }
            gestureDetector.onTouchEvent(motionEvent)
        }

        com.google.common.reflect.b_2.x(this)

        val cvGuideTipParent: TextView = findViewById(R.id.test_tv_guide_tip_parent)
        val brlGuideParent: BubbleRelativeLayout = findViewById(R.id.test_brl_guide_tip_parent)
        // The arrow is dp_16 wide and half that high.
        val arrowParam = resources.getDimension(R.dimen.dp_16)
        brlGuideParent.setArrowWidth(arrowParam)
        brlGuideParent.setArrowHeight(arrowParam / 2)
        // Collects the visible children of test_ll_1 in layout order; these are the guide steps
        // the click below cycles through.
        val items: MutableList<View> = mutableListOf()
        run {
            val llParent: LinearLayout = findViewById(R.id.test_ll_1)
            var i = 0
            val childCount: Int = llParent.childCount
            while (i < childCount) {
                val v = llParent.getChildAt(i)
                if (v != null && v.visibility == View.VISIBLE) {
                    items.add(v)
                }
                i++
            }
        }
        val rlGuide: RelativeLayout = findViewById(R.id.test_rl_guide)
        // IntRef gives the click lambda a mutable counter that starts at 0. The first click
        // already moves to index 1, so item 0 appears only after wrapping. If no child is visible,
        // items[0] throws.
        val curIndexRef: Ref.IntRef = Ref.IntRef()
        rlGuide.setOnClickListener {
            curIndexRef.element++
            if (curIndexRef.element >= items.size) {
                curIndexRef.element = 0
            }
            val v = items[curIndexRef.element]
            val xHigh = 124f
            val xLow = 32f
            // Items 0 and 1 use offset 32. Later items use t = 255*(n-i)/n clamped to 32..124.
            // With n=6, i=2 gives 170, so 124; i=4 gives 85; i=5 gives 42.5.
            if (curIndexRef.element > 1) {
                val t =
                    255f * (items.size - curIndexRef.element) / items.size.toFloat()
                if (t > xHigh) {
                    brlGuideParent.setXOffset(xHigh)
                } else if (t > xLow) {
                    brlGuideParent.setXOffset(t)
                } else {
                    brlGuideParent.setXOffset(xLow)
                }
            } else {
                brlGuideParent.setXOffset(xLow)
            }
            // The bubble is moved to the chosen view, aligned to its top, and labeled with its
            // contentDescription.
            brlGuideParent.update(v)
            brlGuideParent.setYOffset(v.top.toFloat())
            cvGuideTipParent.text = v.contentDescription
        }

        // The three filter names are shown in the spinner in this order, and
        // SpinnerSelectionListener receives the same list along with the activity.
        val filters: ArrayList<String> = ArrayList()
        filters.add("NONE")
        filters.add("DetectsEvaluation")
        filters.add("DetectsEvaluation2")
        val filterSpinner: Spinner = findViewById(R.id.test_spinner)
        val filterAdapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item, filters
        )
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        filterSpinner.setAdapter(filterAdapter)
        filterSpinner.onItemSelectedListener = SpinnerSelectionListener(filters, this)

    }

    /**
     * Undoes the AppConfig attach and the EventBus registration from onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppConfig.getInstance().detach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread. LANDSCAPE maps to rotation 0 and anything else to
     * 270. The overlay is re-laid out only when it is visible, its view has non-zero width, and
     * the rotation actually changed; isVisible is checked first, so requireView is reached only
     * after the fragment reports visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(orientationType: OrientationType) {
        FileLogger.log("TAG_ORIENTATION orientationType : $orientationType")
        val overlay = overlayView
        if (overlay != null) {
            val rotation = if (orientationType == OrientationType.LANDSCAPE) 0 else 270
            if (overlay.isVisible && overlay.requireView().width != 0 && rotation != overlay.orientation) {
                overlay.orientation = rotation
                overlay.layoutPlayer()
            }
        }
    }

    /**
     * The key name is computed and discarded, and handling falls through to the default.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            KeyEvent.keyCodeToString(event.keyCode)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        synchronized(Logger2::class.java) {}
    }

    /**
     * The indexed assignment calls Rect.set(0, 0, width, height) with the real display size. From
     * API 30, the maximum window bounds then overwrite it, and the value is only traced.
     */
    override fun onResume() {
        super.onResume()
        synchronized(Logger2::class.java) {}
        val hardwareMetrics = Rect()
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        hardwareMetrics[0, 0, displayMetrics.widthPixels] = displayMetrics.heightPixels
        hardwareMetrics.toString()
        Logger2.trace()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hardwareMetrics.set(windowManager.maximumWindowMetrics.bounds)
            hardwareMetrics.toString()
            Logger2.trace()
        }
    }

    /**
     * The enabled flag is ignored. Each call appends a list of supported cameras, then a
     * fixed-width table with one row per cameraFeatures entry, then the platform and chipset, all
     * to testInfo.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        val supportCamerasStringBuilder = StringBuilder("support cameras: ")
        // Every value is cast to CameraSettings; any other type throws ClassCastException.
        val supportFeatures = cameraPresenter.cameraFeatures
        for (i in 0 until supportFeatures.size()) {
            supportFeatures.keyAt(i)
            val cameraFacing = supportFeatures.valueAt(i) as CameraSettings
            supportCamerasStringBuilder.append(cameraFacing.cameraId)
            supportCamerasStringBuilder.append("[" + (if (cameraFacing.isFront) "front" else "back") + "], ")
        }
        // Header widths match the row format below, so columns line up in the monospace TextView.
        val inKeyUtilBuilder = StringBuilder("\n")
        inKeyUtilBuilder.append(
            String.format(
                "%6s, %4s, %5s, %13s, %12s, %5s, %5s, %16s, %4s",
                "CID", "APE", "EFD", "ZoomRange", "FDRange", "Pro", "HS", "fpsList", "HD-R",
            )
        )
        val tableFeatures = cameraPresenter.cameraFeatures
        for (i in 0 until tableFeatures.size()) {
            tableFeatures.keyAt(i)
            val cameraFacing = tableFeatures.valueAt(i) as CameraSettings
            inKeyUtilBuilder.append("\n")
            // Produces labels such as "0-[B]" for a back camera or "1-[F]" for a front one,
            // right-aligned in six characters.
            val s =
                "${cameraFacing.cameraId}-[" + (if (cameraFacing.isFront) "F" else "B") + "]"
            // The APE column is always printed as 0.00. In the last column, a camera whose
            // maxPixelsPerSecond is 2.48832E8 (3840x2160 at 30 fps) shows 4.00.
            val s1 = String.format(
                "%6s, %4.2f, %5.2f, (%4.3f,%5.2f), (%5.2f,%4.2f), %5b, %5b, %16s, %4.2f",
                s,
                0.00f,
                cameraFacing.equivalentFocalLength,
                cameraFacing.minDigitalZoom,
                cameraFacing.maxDigitalZoom,
                cameraFacing.minimumFocusDistance,
                cameraFacing.hyperfocalDistance,
                cameraFacing.supportsManualSensor,
                cameraFacing.supportsHighSpeedVideo,
                cameraFacing.normalFpsSet,
                // pixel rate relative to 1920x1080 at 30 fps
                cameraFacing.maxPixelsPerSecond / 6.2208E7f
            )
            inKeyUtilBuilder.append(s1)
        }
        inKeyUtilBuilder.append("\n").append(DeviceInfo.platform).append(", ")
            .append(
                DeviceInfo.chipset
            )
        testInfo.append("\n")
        testInfo.append(supportCamerasStringBuilder.toString())
        testInfo.append(inKeyUtilBuilder.toString())
        // This third pass formats the header and every row again, but discards the strings, so
        // nothing is appended.
        val cameraFeatures = cameraPresenter.cameraFeatures
        String.format(
            "%6s, %4s, %5s, %13s, %12s, %5s, %5s, %16s, %4s",
            "CID", "APE", "EFD", "ZoomRange", "FDRange", "Pro", "HS", "fpsList", "HD-R",
        )
        for (i in 0 until cameraFeatures.size()) {
            cameraFeatures.keyAt(i)
            val cameraFacing = cameraFeatures.valueAt(i) as CameraSettings
            val s =
                "${cameraFacing.cameraId}-[" + (if (cameraFacing.isFront) "F" else "B") + "]"
            String.format(
                "%6s, %4.2f, %5.2f, (%4.3f,%5.2f), (%5.2f,%4.2f), %5b, %5b, %16s, %4.2f",
                s,
                0.00f,
                cameraFacing.equivalentFocalLength,
                cameraFacing.minDigitalZoom,
                cameraFacing.maxDigitalZoom,
                cameraFacing.minimumFocusDistance,
                cameraFacing.hyperfocalDistance,
                cameraFacing.supportsManualSensor,
                cameraFacing.supportsHighSpeedVideo,
                cameraFacing.normalFpsSet,
                cameraFacing.maxPixelsPerSecond / 6.2208E7f
            )
        }
        val tag = DeviceInfo.tag
    }

    /**
     * Takes the single View parameter that an android:onClick handler needs; the body is empty.
     */
    fun onClickBtnBeauty(view: View) {
    }

    /**
     * Same View-parameter signature as onClickBtnBeauty, also with an empty body.
     */
    fun showExampleVideoLayout(view: View) {
    }

    /**
     * Each call returns a new RelativeLayout that is not attached to this activity's content view.
     */
    override fun getContainer(): ViewGroup {
        return RelativeLayout(this)
    }

    /**
     * This and each camera control override below it up to onRecordStart are empty or return a
     * constant, so presenter calls that reach them have no effect.
     */
    override fun setPreviewSize(width: Int, height: Int) {
    }

    override fun setBitmap(bitmap: Bitmap) {
    }

    override fun setPatternType(type: PatternType) {
    }

    override fun setPattern(type: PatternType) {

    }

    override fun applyPattern(type: PatternType) {
    }

    override fun takePhoto() {
    }

    override fun startVideoRecording() {
    }

    override fun setOutputPath(path: String) {
    }

    override fun stopVideoRecording() {
    }

    /**
     * The listener is dropped, so no record status is ever reported through it.
     */
    override fun setCallback(onRecordListener: RecordStatusListener) {
    }

    override fun pausePreview() {
    }

    override fun resetCamera() {
    }

    override fun startPreview() {
    }

    override fun setExposure(exposure: Float) {
    }

    override fun focus() {
    }

    override fun startFocus() {
    }

    override fun setZoom2(scale: Float) {
    }

    override fun switchCamera() {
    }

    /**
     * Always reports zoom level 0.
     */
    override fun getZoomLevel(): Int {
        return 0
    }

    override fun setFlashEnabled(enable: Boolean) {
    }

    override fun toggleFlash() {
    }

    override fun open() {
    }

    override fun lockExposure() {
    }

    override fun unlockExposure() {
    }

    override fun setMirror(horizontal: Boolean, vertical: Boolean) {
    }

    override fun stopPreview() {
    }

    override fun cancelCapture() {
    }

    override fun close() {
    }

    override fun onVideoResult(result: ResultVideo) {
    }

    override fun setOffsets(first: Int, second: Int, third: Int) {
    }

    /**
     * Not an override, and the body is empty.
     */
    fun releaseCameraAndPreview() {
    }

    override fun setVideoResetAction() {
    }

    override fun onVideoPauseClick() {
    }

    override fun stopRecording() {
    }

    override fun closePattern(type: PatternType) {
    }

    override fun onPatternReset() {
    }

    override fun onMobileDelayCancelled() {
    }

    override fun switchPattern(type: PatternType) {
    }

    override fun onRecordStart() {
    }

    companion object {
        /**
         * Tag for the onCreate buffer-size log line.
         */
        private const val TAG = "LandTestActivity"

        private const val DEFAULT_MODE = 0

    }
}
