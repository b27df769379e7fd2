/*
 * Applies window insets for one of two activity types, chosen by the action code. Code 0 treats
 * the activity as a BaseFullActivity. On Android 9 (API 28) and later it passes that activity the
 * insets and any display cutout. Any other code stores the insets on a BaseCameraActivity and, on
 * API 28 and later, reads the status bar, navigation bar and cutout areas. Earlier versions only
 * log a warning.
 */
package com.velronor.moment.solnenix

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import com.velronor.moudle.camera.activity.BaseCameraActivity
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity

class WindowInsetsListener(private val activity: BaseResetFontActivity, private val action: Int):View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (action) {
            0->{
                val i2Compat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                //如果安卓版本为9及以上 那么监听刘海屏 并适配
                val basefullactivity = activity as BaseFullActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    basefullactivity.applyWindowInsets(i2Compat)
                    //监听刘海屏
                    val displayCutout = i2Compat.displayCutout
                    // applyDisplayCutout runs only when the device reports a cutout, while
                    // applyWindowInsets runs either way.
                    if (null != displayCutout) {
                        //适配刘海屏
                        basefullactivity.applyDisplayCutout(displayCutout)
                    }
                }else {
                    Log.w("BaseFullActivity", "onApplyWindowInsets: ignore setting inset when android api is lower than 9!")
                }
            }
            else ->{
                val i2Compat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                val basecameraactivity = activity as BaseCameraActivity
                // Stored before the version check, so windowInsets is set on every API level.
                basecameraactivity.windowInsets = i2Compat
                //如果安卓版本为9及以上 读取系统栏和刘海屏的区域
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val statusBarInsets = i2Compat.getInsets(WindowInsetsCompat.Type.statusBars())
                    val navigationBarInsets = i2Compat.getInsets(WindowInsetsCompat.Type.navigationBars())
                    val displayCutout = i2Compat.displayCutout
                } else {
                    //如果安卓版本低于9 不需要适配刘海屏
                    Log.w("BaseCameraActivity", "onApplyWindowInsets: ignore setting inset when android api is lower than 9!")
                }
            }
        }
        // Both branches return the incoming insets unchanged rather than a consumed copy.
        return insets
    }
}
