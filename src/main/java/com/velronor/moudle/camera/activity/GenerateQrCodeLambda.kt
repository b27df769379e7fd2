/*
 * Builds a share URL and encodes it as a QR code. The URL is the cloud address with the auth code
 * when one is given, and otherwise the device's Wi-Fi IPv4 address on port 8081. The code is a
 * 1000×1000 bitmap with a scaled logo in the centre and rounded corners. The bitmap, or null if
 * encoding fails, is then passed to ShowQrBitmapLambda on the main dispatcher.
 */
package com.velronor.moudle.camera.activity

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.net.wifi.WifiManager
import android.util.TypedValue
import com.google.android.gms.internal.measurement.a4_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.velronor.moudle.camera.R
import androidx.lifecycle.lifecycleScope
import com.google.zxing.WriterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qrcode.QrEncoder

/**
 * @Description: 生成二维码, 然后在主线程显示
 */
class GenerateQrCodeLambda(private val activity: CameraActivityKt,
                           private val authCode: String?) {
    suspend operator fun invoke() {
        // 有授权码时走云端地址, 否则使用局域网IP地址
        val ip: String?
        ip = if (!authCode.isNullOrEmpty()) {
            "https://cloud.example/signal/"
        } else {
            val wifiManager =
                activity.currentActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (wifiManager == null) {
                // With no Wi-Fi service, ip stays null.
                null
            } else {
                val wifiInfo = wifiManager.connectionInfo
                // ipAddress keeps the first octet in its lowest byte, so the bytes are printed
                // from low to high. For example, 0x0101A8C0 gives 192.168.1.1.
                val ipInt = wifiInfo.ipAddress
                String.format(
                    "%d.%d.%d.%d",
                    ipInt and 0xff,
                    ipInt shr 8 and 0xff,
                    ipInt shr 16 and 0xff,
                    ipInt shr 24 and 0xff
                )
            }
        }
        val qrcodeText = if (!authCode.isNullOrEmpty()) {
            // Both URL forms end with version=android. Only the cloud form carries the auth code.
            ip + "?" + "authCode=" + authCode + "&version=android"
        } else {
            "http://" + ip + ":8081/" + "signal/" + "?version=android"
        }
        // 授权码不写入日志
        a4_2.n(
            "CameraActivityKt",
            "generateQRCode() qrcode = " +
                if (authCode.isNullOrEmpty()) qrcodeText else "$ip?authCode=***&version=android"
        )

        var qrCodeyLogo = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_share_qrcode_logo)
        var resultBitmap: Bitmap? = null
        try {
            val hintMap = HashMap<EncodeHintType, Any>()
            // Level H is the highest error correction level. It keeps the code readable while the
            // logo covers its centre.
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val result = QrEncoder.encode(
                qrcodeText,
                BarcodeFormat.QR_CODE, hintMap
            )
            val width = 1000
            val hight = 1000
            val bitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            for (i in 0 until width) {
                for (j in 0 until hight) {
                    // Each row is packed into 32-bit words that start at i * rowSize. Column j is
                    // bit (j and 31) of word j / 32. For example, j = 37 reads bit 5 of the row's
                    // second word. The pixel is drawn at x = j, y = i.
                    val index = i * result.rowSize + j / 32
                    // if value == true, paint a pixel on Bitmap.
                    if (result.bits[index] ushr (j and 0x1f) and 1 != 0) {
                        bitmap.setPixel(j, i, Color.BLACK)
                    }
                }
            }
            // The scale makes the logo one fifth of the width: a 100 px logo gets scale 2. It is
            // centred at 450 and scaled about 500, so it covers 400 to 600.
            if (qrCodeyLogo != null) {
                // 缩放因子
                val scalePro = width * 1.0f / 5.0f / qrCodeyLogo.width
                // 中心点是二维码中心
                canvas.scale(scalePro, scalePro, (width / 2).toFloat(), (hight / 2).toFloat())
                // draw logo in center.
                canvas.drawBitmap(qrCodeyLogo, ((width - qrCodeyLogo.width) / 2).toFloat(), ((hight - qrCodeyLogo.height) / 2).toFloat(), null)
            }

            //生成最终的Bitmap
            resultBitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(resultBitmap)
            // The radius is 19 dp, converted with the system display metrics. The clip leaves the
            // corners of the new bitmap transparent.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 19f,
                Resources.getSystem().displayMetrics
            )
            val path = Path()
            path.addRoundRect(
                RectF(
                    0f, 0f, width.toFloat(),
                    hight.toFloat()
                ), radius, radius, Path.Direction.CW
            )
            canvas2.clipPath(path)
            canvas2.drawBitmap(bitmap, 0f, 0f, null)

        } catch (w: WriterException) {
            w.printStackTrace()
            // On failure the popup still receives null.
            resultBitmap = null
        }

        // The logo is recycled after drawing, whether encoding succeeded or failed.
        qrCodeyLogo?.recycle()
        activity.lifecycleScope.launch(Dispatchers.Main) {
            ShowQrBitmapLambda(activity, resultBitmap)()
        }
    }
}
