package com.velronor.camera.view.beauty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * Library code that the shrinker merged into ClickDispatcher as its kind 9: the youth banner
 * BannerAdapter's item click (its private onCreateViewHolder lambda, here under the shrunk name
 * `b`). Nothing in the app creates this kind and the library's own BannerAdapter handles the click,
 * so it stays out of the build.
 */
class ClickDispatcherLibraryKinds(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> {
                // BannerAdapter: hand the clicked view and its holder to the adapter.
                val banner = target as BannerAdapter<*, *>
                val holder = payload as RecyclerView.ViewHolder
                BannerAdapter.b(banner, holder, v)
            }
        }
    }
}
