/*
 * Hosts a GalleryFragment in an edge-to-edge layout and configures it from the launching intent.
 * The theme comes from the intent and from a cached flag, and it is set before setContentView so
 * the layout inflates with it. The content view is padded by the system bar insets. Fragment
 * arguments come from the intent extras, and activity results are forwarded to the fragment.
 */
package com.velronor.moudle.photo.ui

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.gallery.GalleryFragment
import app.ui.EdgeToEdgeAdapter
import com.velronor.moudle.photo.R
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import com.calvetec.hohempro.baselib.utils.ObjectCache

open class GalleryActivity : BaseLibActivity() {
    private var galleryFragment: GalleryFragment? = null

    /**
     * Results for requests the fragment started arrive at the activity, so they are passed on; if
     * no fragment was found after a restore, they are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        galleryFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MediaFileUtils.logDebug("GalleryActivity", "onCreate: E")
        val intent: Intent? = intent
        var fullGallery = false
        if (intent != null) {
            fullGallery = intent.getBooleanExtra("KeyRequestFullMedia", false)
            // Any non-null intent selects the dark theme here, whether or not the full-media extra
            // was set; the cached flag below may override it.
            setTheme(R.style.theme_gallery_fragment_dark)
        }
        try {
            ObjectCache.init()
            (ObjectCache.cache.get("KEY3") as Boolean?)?.let {
                if (it) {
                    setTheme(R.style.theme_gallery_fragment_dark)
                } else {
                    setTheme(R.style.theme_gallery_fragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.activity_gallery)

        findViewById<ConstraintLayout>(R.id.activity_gallery).let { content ->
            // apply the window insets to the content view
            val insetsAdapter = EdgeToEdgeAdapter(content)
            // The listener reads this flag on every inset dispatch, not just once, so changing it
            // later changes the bottom padding on the next dispatch.
            insetsAdapter.insetsLocked = true
            MediaFileUtils.logInfo("EdgeToEdgeAdapter", "apply: prepare insets")
            // Bottom padding depends on insetsAdapter.insetsLocked, which is set true just above, so all four
            // system bar insets become padding.
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, if (insetsAdapter.insetsLocked) bars.bottom else 0)
                insets
            }
        }

        // Defaults to true when the extra is absent or the intent is null, which gives work mode 2
        // in the non-full branch.
        val compatible =
            intent?.getBooleanExtra("KEY_GALLERY_VIDEO_MODE", true) ?: true
        // A full gallery passes list type 3 and work mode 3 as arguments. Otherwise only work mode
        // 2 or 1 is passed. After a configuration change the restored fragment, which keeps its
        // arguments, is used and no second one is added.
        galleryFragment = if (savedInstanceState != null) {
            // Can be null if the container holds no GalleryFragment; the activity then runs
            // without forwarding results.
            supportFragmentManager.findFragmentById(R.id.gallery_fragment_container) as GalleryFragment?
        } else if (fullGallery) {
            GalleryFragment().apply {
                val bundle = Bundle()
                bundle.putInt("KeyListType", 3)
                bundle.putInt("KeyWorkMode", 3)
                arguments = bundle
            }
        } else {
            GalleryFragment().apply {
                val bundle = Bundle()
                // For example, KEY_GALLERY_VIDEO_MODE=false gives work mode 1, and true or absent
                // gives 2.
                bundle.putInt("KeyWorkMode", if (compatible) 2 else 1)
                arguments = bundle
            }
        }
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            // On a fresh start one of the two builder branches always assigned the fragment, so
            // the non-null assertion holds here.
            add(R.id.gallery_fragment_container, galleryFragment!!)
            commit()
        }
        MediaFileUtils.logDebug("GalleryActivity", "onCreate: X")
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaFileUtils.logDebug("GalleryActivity", "onDestroy: ")
    }
}
