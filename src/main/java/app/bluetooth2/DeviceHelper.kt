package app.bluetooth2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.x4
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.bean.BleAcceptState
import com.calvetec.hohempro.baselib.R
import com.calvetec.hohempro.baselib.network.okhttp.cookie.persistence.SerializableCookie

import ble.BleClient
import callback.ResultCallback
import command.PubCommand
import cookie.CookieCache
import cookie.CookieCacheIterator
import dialog.ConfirmDialog
import dialog.ConfirmListener
import org.greenrobot.eventbus.EventBus
import format.VersionFormat
import app.messages.MessageHandler
import hex.HexUtils
import log.Logger
import persistence.PrefsCookieStore
import protocol.ByteFormat
import protocol.Packet
import reflect.MemberSignature
import reflect.NameFormat
import settings.SettingsPrompt
import tasks.ResultSource

import java.util.Objects

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.WeakHashMap

import org.mp4parser.aspectj.lang.l_2

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The compose, pointer and button-size kinds merged into this class are in DeviceHelperLibraryKinds.kt. */
class DeviceHelper : ResultCallback, app.dialog.ResultCallback, CookieJar, OnApplyWindowInsetsListener, ConfirmListener, l_2 {

    val type: Int

    @JvmField
    var obj1: Any? = null

    @JvmField
    var obj2: Any? = null


    constructor(v: ViewPager) {
        this.type = 12
        this.obj1 = Rect()
        this.obj2 = v
    }

    constructor(floatArray: FloatArray) {
        this.type = 3
        this.obj1 = floatArray
        this.obj2 = IntArray(2)
    }

    constructor(i: Int) {
        this.type = i
        if (type == 8) {
            this.obj1 = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            this.obj2 = Collections.synchronizedMap(WeakHashMap<Any, Any>())
        } else if (type == 13) {
            this.obj1 = HashMap<Any, Any>()
        } else {
            this.obj1 = MessageHandler(this, Looper.getMainLooper(), 5)
            this.obj2 = ""
        }
    }

    constructor(o: Any?) {
        type = 9
        obj1 = ArrayList<String>()
        obj2 = o
    }

    @Throws(RemoteException::class)
    constructor(iBinder: IBinder) {
        type = 4
        var descriptor = iBinder.interfaceDescriptor
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            obj1 = Messenger(iBinder)
            obj2 = null
        } else if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            obj1 = null
            obj2 = zzd(iBinder)
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + descriptor)
            throw RemoteException()
        }
    }

    constructor(otype: Int, b: Boolean) {
        this.type = otype
    }

    constructor(otype: Int, o1: Any?, o2: Any?, b: Boolean) {
        this.type = otype
        this.obj1 = o2
        this.obj2 = o1
    }

    constructor(otype: Int, o1: Any?, o2: Any?) {
        this.type = otype
        this.obj1 = o1
        this.obj2 = o2
    }


    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inherentWindowInsets = ViewCompat.onApplyWindowInsets(view, insets)
        if (inherentWindowInsets.isConsumed) {
            return inherentWindowInsets
        }
        val rect = this.obj1 as Rect
        rect.left = inherentWindowInsets.systemWindowInsetLeft
        rect.top = inherentWindowInsets.systemWindowInsetTop
        rect.right = inherentWindowInsets.systemWindowInsetRight
        rect.bottom = inherentWindowInsets.systemWindowInsetBottom
        val viewPager = this.obj2 as ViewPager
        val childCount = viewPager.childCount
        for (i in 0 until childCount) {
            val applyWindowInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), inherentWindowInsets)
            rect.left = Math.min(applyWindowInsets.systemWindowInsetLeft, rect.left)
            rect.top = Math.min(applyWindowInsets.systemWindowInsetTop, rect.top)
            rect.right = Math.min(applyWindowInsets.systemWindowInsetRight, rect.right)
            rect.bottom = Math.min(applyWindowInsets.systemWindowInsetBottom, rect.bottom)
        }
        return inherentWindowInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onResult(dialog: ConfirmDialog, confirmed: Boolean) {
        if (confirmed){
            var intent = Intent(Settings.ACTION_SETTINGS)
            (obj1 as Context).startActivity(intent)
        }
        (obj2 as SettingsPrompt).dialog = null
        dialog.dismiss()
    }

    /** Kind 14: HttpRequestManager's no-network dialog (obj1 is the context); confirm opens the system settings. */
    override fun onResult(dialog: app.dialog.CommonDialog, confirmed: Boolean) {
        if (confirmed) {
            (obj1 as Context).startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        dialog.dismiss()
    }

    fun addParam(obj: Any?, key: String) {
        var sb = StringBuilder(key).append("=").append(obj.toString())
        (obj1 as ArrayList<String>).add(sb.toString())
    }

    fun showCenterToast(context: Context, stringId: Int) {
        if (obj1 == null) {
            obj1 = LayoutInflater.from(context).inflate(R.layout.toast_center, null);
            obj2 = (obj1 as View).findViewById<TextView>(R.id.toast_msg);
        }
        var toast = Toast(context);
        var toastMsg = (obj2 as TextView);
        toastMsg.setText(context.getResources().getText(stringId));
        toast.setView(obj1 as View?);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    fun onDismiss() {
        var mActivity = (obj1 as CameraActivityKt).mContext
        org.slf4j.helpers.c.C(mActivity, obj2 as CaptureFile?)
    }

    fun onGetMessage(bArr: ByteArray) {
        Logger.i("ReadDevicesManager", "onGetMessage: E data = " + ByteFormat.format(bArr, true))
        val manager = BleClient.manager
        val device = manager.device
        var cmd = bArr[5]
        if (cmd == 'I'.code.toByte()) {
            (obj1 as MessageHandler).removeMessages(1067)
            BleSessionState.getInstance().onReply()
            if (BleSessionState.getInstance().isReading()) {
                Logger.w("ReadDevicesManager", "onGetMessage: ship repeating, wait...")
            } else {
                if (bArr[7] == 0.toByte()) {
                    Logger.i("ReadDevicesManager", "onGetMessage: cmd 0x00")
                    BleSessionState.getInstance().ready = true
                    BleSessionState.getInstance().finishHandshake()
                    BleSessionState.getInstance().deviceInfo.setNeedInit(false)
                    startDataAccept()
                } else if (bArr[7] == 1.toByte()) {
                    Logger.i("ReadDevicesManager", "onGetMessage: cmd 0x01")
                    device.setInitialized(true)
                    BleSessionState.getInstance().deviceInfo.setNeedInit(true)
                    synchronized(this) {
                        Logger.i("ReadDevicesManager", "postReadCommands: E")
                        sendCommand(PubCommand.simpleCommand(PubCommand.nextSequence(), 'S'.code.toByte()))
                        sendCommand(PubCommand.simpleCommand(PubCommand.nextSequence(), 'T'.code.toByte()))
                        sendCommand(PubCommand.simpleCommand(PubCommand.nextSequence(), '5'.code.toByte()))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), '4'.code.toByte(), byteArrayOf(0)))
                        sendCommand(PubCommand.simpleCommand(PubCommand.nextSequence(), (-124).toByte()))
                        val current = manager.device
                        var isEpvMode = current.isEpvMode()
                        sendCommand(Packet.build(current.address, (-46).toByte(), byteArrayOf((if (isEpvMode) 3 else 1).toByte())))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), (-63).toByte(), byteArrayOf(3, 0, 0, 0, 0, 0, 0, 0)))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), (-102).toByte(), byteArrayOf(1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), (-102).toByte(), byteArrayOf(3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), (-53).toByte(), byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)))
                        sendCommand(PubCommand.modeQueryCommand(true, false))
                        sendCommand(PubCommand.dataCommand(PubCommand.nextSequence(), (-63).toByte(), byteArrayOf(3, 0, 0, 0, 0, 0, 0, 0)))
                        sendCommand(byteArrayOf(-52, 102, 96, 0, 0, 0, 0, 0, 0, -110))
                        sendCommand(PubCommand.paramQueryCommand(5, 2, 2, 2))
                        val latest = manager.device
                        var isStabilizer = latest.isStabilizer()
                        if (isStabilizer) {
                            sendCommand(PubCommand.versionQueryCommand())
                        } else {
                            val sequence = PubCommand.nextSequence()
                            val data = ByteArray(2)
                            Logger.i("PubCommand", "buildCheckAIVersionCommand: ")
                            sendCommand(PubCommand.dataCommand(sequence, 42.toByte(), data))
                        }
                        sendCommand(PubCommand.simpleCommand(PubCommand.nextSequence(), 'W'.code.toByte()))
                        if (latest.isModelPro() || latest.isModelMax() || latest.isModelUltra()) {
                            sendCommand(PubCommand.configCommand(false, null, 0))
                        }
                        if (latest.isModelPro() || latest.isModelMax() || latest.isModelUltra() || latest.isModelLite()) {
                            sendCommand(PubCommand.settingsCommand(false, 0, 0, 0))
                        }
                        Logger.i("ReadDevicesManager", "postReadCommands: X")
                    }
                    BleSessionState.getInstance().finishHandshake()
                }
            }
            device.stateCmd = bArr[6]
            device.stateValue = bArr[7]
        } else {
            parseResponse(bArr)
        }
        device.onMessage(bArr)
        Logger.i("ReadDevicesManager", "onGetMessage: X")
    }

    fun parseResponse(bArr: ByteArray) {
        if (!BleSessionState.getInstance().isReading()) {
            return
        }
        if (!Packet.isValid(bArr)) {
            return
        }
        val device = BleClient.manager.device
        var cmd = bArr[5]

        if (cmd == 'W'.code.toByte()) {
            BleSessionState.getInstance().deviceInfo.setActiviteByte(bArr)
            val bArr2 = byteArrayOf(bArr[14], bArr[15], bArr[16], bArr[17])
            val code = HexUtils.encode(bArr2)
            if (HexUtils.encode(byteArrayOf(1, 2, 3, 4)).equals(code, ignoreCase = true)) {
                BleSessionState.getInstance().deviceInfo.setActivite(true)
                device.codeMatched = true
            } else {
                BleSessionState.getInstance().deviceInfo.setActivite(false)
                device.codeMatched = false
            }
            BleSessionState.getInstance().onReply()
            if (BleSessionState.getInstance().isReading()) {
                startDataAccept()
            }
        } else {
            if (cmd == 52.toByte()) {
                if (bArr.size == 15) {
                    val subCmd = bArr[6]
                    if (subCmd == 1.toByte()) {
                        parseBluetoothVersion(device, bArr, 2)
                    } else if (subCmd == 2.toByte()) {
                        val replace = x4.q(2, bArr).replace(",", ".")
                        BleSessionState.getInstance().deviceInfo.setMcuVersion(replace)
                        try {
                            Integer.parseInt(replace.replace(".", ""))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    parseBluetoothVersion(device, bArr, 0)
                }
            } else if (cmd == 53.toByte()) {
                val substring = HexUtils.encode(bArr).substring(12, 28)
                val sb = StringBuilder()
                var firmwareVersion = "0.00.00"
                try {
                    val bArr8 = HexUtils.decode(substring)
                    for (element in bArr8) {
                        sb.append(Character.toString(HexUtils.toUnsigned(element).toChar()))
                    }
                    firmwareVersion = sb.toString()
                } catch (e2: Exception) {
                }
                BleSessionState.getInstance().deviceInfo.setFirmwareVersion(firmwareVersion)
                device.firmwareVersion = firmwareVersion
                try {
                    device.firmwareVersionCode = Integer.parseInt(firmwareVersion.replace(".", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    device.firmwareVersionCode = 0
                }
                BleSessionState.getInstance().onReply()
            } else if (cmd == 83.toByte()) {
                obj2 = ""
                // Hex-encode the whole frame.
                val cArr2 = CharArray(bArr.size * 2)
                var j = 0
                for (b in bArr) {
                    val i = b.toInt()
                    val digits = HexUtils.DIGITS
                    cArr2[j++] = digits[i ushr 4 and 15]
                    cArr2[j++] = digits[i and 15]
                }
                val substring2 = String(cArr2).uppercase(Locale.ENGLISH)
                val s = substring2.substring(20, 26)
                val s2 = substring2.substring(28, 36)
                val formatFirmwareNumber: String = VersionFormat.parse(s) + VersionFormat.parse(s2)
                BleSessionState.getInstance().deviceInfo.setFirmwareNumber(formatFirmwareNumber)
                val substring5 = substring2.substring(36, 44)
                obj2 = if (substring5 == "00000000") "" else VersionFormat.parse(substring5)
                device.firmwareNumber = formatFirmwareNumber
                BleSessionState.getInstance().onReply()
            } else if (cmd == 84.toByte()) {
                HexUtils.encode(bArr)
                val hex = HexUtils.encode(bArr)
                val sb2 = StringBuilder()
                val versionFormat = VersionFormat.INSTANCE
                sb2.append(VersionFormat.parse(hex.substring(16, 20)))
                val substring7 = hex.substring(20, 24)
                var middle = ""
                try {
                    val parsed = VersionFormat.parse(substring7)
                    middle = versionFormat.normalize(parsed)
                } catch (e3: Exception) {
                }
                sb2.append(middle)
                sb2.append(VersionFormat.INSTANCE.normalize(VersionFormat.parse(hex.substring(24, 28))))
                sb2.append(VersionFormat.parse(hex.substring(34, hex.length - 4)))
                if ((obj2 as String).length > 0) {
                    sb2.append(obj2 as String)
                }
                BleSessionState.getInstance().deviceInfo.setProductCode(sb2.toString())
                device.productCode = sb2.toString()
                BleSessionState.getInstance().onReply()
            } else if (cmd == (-102).toByte()) {
                var subCmd = bArr[6]
                Logger.i("ReadDevicesManager", "searchInfo: TYPE_CMD_SMALL_ADJUSTMENT cmd2 = $subCmd")
                if (subCmd == 1.toByte()) {
                    device.parseAdjustment(bArr)
                    BleSessionState.getInstance().onReply()
                } else if (subCmd == 3.toByte()) {
                    device.parseAdjustment(bArr)
                    BleSessionState.getInstance().onReply()
                } else if (subCmd == 9.toByte()) {
                    BleSessionState.getInstance().onReply()
                } else if (subCmd == 10.toByte()) {
                    BleSessionState.getInstance().onReply()
                }
            } else if (cmd == (-124).toByte()) {
                synchronized(device) {
                    val hex = HexUtils.toHexString(bArr)
                    val payload = HexUtils.decode(hex.substring(12, hex.length - 4))
                    device.deviceId = SteadyDevice.combine(payload[17], payload[18])
                    if (device.deviceType.toInt() == 49) {
                        device.workMode = bArr[8]
                    }
                    val status = bArr[29]
                }
                BleSessionState.getInstance().onReply()
            } else if (cmd == (-46).toByte()) {
                device.modeValue = bArr[7]
                BleSessionState.getInstance().onReply()
            } else if (cmd == (-63).toByte()) {
                device.parseSpeed(bArr)
                BleSessionState.getInstance().onReply()
            } else if (cmd == (-53).toByte()) {
                if (bArr[6] == 1.toByte()) {
                    val armPackageVer = String.format("%d.%03d.%03d", bArr[10], bArr[11], bArr[12])
                    BleSessionState.getInstance().deviceInfo.setRemoteSoftwareVersion(armPackageVer)
                    Log.d("ReadDevicesManager", "searchInfo: remoteSoftwareVersion = $armPackageVer")
                }
            }
        }
    }


    @Synchronized
    fun startReadGimbalInfo() {
        var manager = BleClient.manager
        if (manager.isConnected()) {
            BleSessionState.getInstance().reset()
            BleSessionState.getInstance().dataAccepted = false
            manager.acceptState = BleAcceptState.READ_GIMBAL_INFO
            (obj1 as MessageHandler).sendEmptyMessageDelayed(1066, 1000)
        }
    }


    fun notifyResults(force: Boolean, status: Status) {
        val map: HashMap<Any, Any>
        synchronized(obj1 as Map<*, *>) {
            map = HashMap(obj1!! as MutableMap<out Any, out Any>)
        }
        val map2: HashMap<Any, Any>
        synchronized(obj2 as Map<*, *>) {
            map2 = HashMap(obj2!! as MutableMap<out Any, out Any>)
        }
        for ((key, value) in map) {
            if (force || (value as Boolean)) {
                (key as BasePendingResult<*>).forceFailureUnlessReady(status)
            }
        }
        for ((key, value) in map2) {
            if (force || value as Boolean) {
                (key as ResultSource).setFailure(com.google.android.gms.common.api.ApiException(status))
            }
        }
    }

    override fun onResult(path: String) {
        a4_2.n("CameraActivityKt", "onClickSave: path = $path")
        var activity = (obj1 as CameraActivityKt)
        var handler = activity.mHandler
        handler!!.removeMessages(3012)
        var message = activity.mHandler!!.obtainMessage()
        message.obj = path
        message.what = 3012
        activity.mHandler!!.sendMessage(message)
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        (obj1 as CookieCache).addAll(cookies)
        var arrayList = ArrayList<Cookie>()
        for (cookie in cookies) {
            if (cookie.persistent) {
                arrayList.add(cookie)
            }
        }
        var editor = ((obj2 as PrefsCookieStore).preferences as SharedPreferences).edit()
        for (cookie2 in arrayList) {
            editor.putString(
                PrefsCookieStore.createCookieKey(cookie2),
                SerializableCookie().encode(cookie2)
            )
        }
        editor.commit()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        var arrayList = ArrayList<Cookie>()
        var arrayList2 = ArrayList<Cookie>()
        var iterator = (obj1 as CookieCache).iterator() as CookieCacheIterator
        while (iterator.delegate.hasNext()) {
            var next = iterator.next() as Cookie
            if (next.expiresAt < System.currentTimeMillis()) {
                arrayList.add(next)
                iterator.remove()
            } else if (next.matches(url)) {
                arrayList2.add(next)
            }
        }
        var edit = ((obj2 as PrefsCookieStore).preferences as SharedPreferences).edit()
        var iterator2 = arrayList.iterator()
        while (iterator2.hasNext()) {
            edit.remove(
                PrefsCookieStore.createCookieKey(iterator2.next())
            )
        }
        edit.commit()
        return arrayList2
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?, replyTo: Messenger?) {
        val obtain = Message.obtain()
        obtain.what = what
        obtain.arg1 = 1
        obtain.data = data
        obtain.replyTo = replyTo
        if (obj1 != null) {
            (obj1 as Messenger).send(obtain)
        } else {
            (obj2 as zzd).zzb(obtain)
        }
    }

    override fun toString(): String {
        when (type) {
            9 -> {
                // ClassName{key=value, ...}
                val sbContents = StringBuilder(100)
                sbContents.append(obj2!!.javaClass.simpleName)
                sbContents.append('{')
                val size: Int = (obj1 as ArrayList<String>).size
                for (index in 0 until size) {
                    sbContents.append((obj1 as ArrayList<String>)[index])
                    if (index < size - 1) {
                        sbContents.append(", ")
                    }
                }
                sbContents.append('}')
                return sbContents.toString()
            }

            16 -> {
                val mode = NameFormat.DEFAULT
                val builder = StringBuffer()
                var name = obj2 as String?
                val index = name!!.lastIndexOf('-')
                if (index != -1) {
                    name = name.substring(index + 1)
                }
                builder.append(name)
                    .append("(")
                    .append((obj1 as MemberSignature).toShortString())
                    .append(")")
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    fun cachedMap(): MutableMap<Any?, Any?>? {
        synchronized(this) {
            if (obj2 == null) {
                obj2 = Collections.unmodifiableMap(
                    HashMap(obj1 as MutableMap<out Any, out Any>)
                )
            }
            return obj2 as MutableMap<Any?, Any?>?
        }
    }

    companion object {

        @Volatile
        @JvmField
        var instance: DeviceHelper? = null

        @JvmStatic
        fun getInstance(): DeviceHelper {
            if (instance == null) {
                synchronized(DeviceHelper::class.java) {
                    if (instance == null) {
                        instance = DeviceHelper(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun restartReadTimer(helper: DeviceHelper) {
            synchronized(helper) {
                (helper.obj1 as MessageHandler).removeMessages(1067)
                ReplyFilter.getInstance().ignore = true
                var manager = BleClient.manager
                manager.send(PubCommand.simpleCommand(PubCommand.nextSequence(), 73))
                (helper.obj1 as MessageHandler).sendEmptyMessageDelayed(1067, 1000L)
            }
        }

        @JvmStatic
        fun sendCommand(bArr: ByteArray) {
            var manager = BleClient.manager
            manager.send(bArr)
        }

        @JvmStatic
        fun startDataAccept() {
            var manager = BleClient.manager
            var state = BleAcceptState.DATA_ACCEPT
            manager.acceptState = state
            BleSessionState.getInstance().dataAccepted = true
            BleSessionState.getInstance().reset()
            var info = BleSessionState.getInstance().deviceInfo
            EventBus.getDefault().post(info)
        }

        @JvmStatic
        fun parseBluetoothVersion(device: SteadyDevice, bArr: ByteArray, i: Int) {
            val replace = x4.q(i, bArr).replace(",", ".")
            BleSessionState.getInstance().deviceInfo.setBluetoothVersion(replace)
            Logger.i("ISteady", "setBluetoothVersion: $replace")
            device.bluetoothVersion = replace
            try {
                device.bluetoothVersionCode = Integer.parseInt(replace.replace(".", ""))
            } catch (e: Exception) {
                e.printStackTrace()
                device.bluetoothVersionCode = 0
            }
            BleSessionState.getInstance().onReply()
        }
    }
}
