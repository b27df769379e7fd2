package app.media4

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.http2.HttpResult
import com.calvetec.hohempro.baselib.utils.DownloadCallback
import com.jalsanor.gopro.R
import logging.PreferencesUtils
import java.io.File

/**
 * Shared holder used in several roles, picked by [kind]: the application holder (18), the cached
 * camera fps support lists (0), the home-tab fragment navigator and the start-image download callback (14).
 */
class RateLimiter(@JvmField val kind: Int, @JvmField var flag: Boolean) : DownloadCallback {

    @JvmField var packageName: Any? = null
    @JvmField var application: Application? = null

    @JvmField var supprotFps720: ArrayList<Int> = ArrayList()
    @JvmField var supprotFps1080: ArrayList<Int> = ArrayList()
    @JvmField var supprotFps2160: ArrayList<Int> = ArrayList()

    private var fragmentManager: FragmentManager? = null
    private var context: Context? = null
    private var imgLink: String? = null
    private var urlLink: String? = null

    /** Navigator over the home tabs; each tab fragment is tagged with its simple class name. */
    constructor(fragmentManager: FragmentManager) : this(-1, false) {
        this.fragmentManager = fragmentManager
    }

    /** Stores the downloaded start image together with its link once the download ends. */
    constructor(context: Context, imgLink: String, urlLink: String, kind: Int) : this(kind, false) {
        this.context = context
        this.imgLink = imgLink
        this.urlLink = urlLink
    }

    fun attach(application: Application) {
        this.application = application
        packageName = application.packageName
    }

    fun showFragment(tag: String) {
        val manager = fragmentManager ?: return
        val transaction = manager.beginTransaction()
        for (fragment in manager.fragments) {
            if (fragment.tag != tag) {
                transaction.hide(fragment)
            }
        }
        var target: Fragment? = manager.findFragmentByTag(tag)
        if (target == null) {
            val className = "com.calvetec.hohempro.fragment.$tag"
            target = manager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
            transaction.add(R.id.home_fragment_container, target, tag)
        } else {
            transaction.show(target)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onDownloaded(file: File, config: HttpResult) {
        val ctx = context ?: return
        PreferencesUtils.putStringPref(ctx, "START_IMAGE_URL", imgLink)
        PreferencesUtils.putStringPref(ctx, "START_IMAGE_URL_LINK", urlLink)
        PreferencesUtils.putStringPref(ctx, "START_IMAGE_LOCAL_PATH", file.absolutePath)
    }

    override fun onFinished(info: HttpResult) {
    }

    companion object {
        @Volatile
        @JvmField
        var instance: RateLimiter? = null
    }
}
