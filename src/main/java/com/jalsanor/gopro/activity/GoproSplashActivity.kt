package com.jalsanor.gopro.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.jalsanor.gopro.R
import kotlinx.coroutines.launch

/**
 * Launcher screen: shows the product picture, then SplashDelayCoroutine opens GoproHomeActivity
 * after 2 s with the launch intent copied.
 */
class GoproSplashActivity : BaseLibActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        image.setImageResource(R.mipmap.img_double_product_gopro)
        root.addView(
            image,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        setContentView(root)
        lifecycleScope.launch(block = SplashDelayCoroutine(this))
    }
}
