/*
 * Turns a boolean into one of two drawables on a single image view of the fragment; as a (Boolean)
 * -> Unit, it can be passed straight to any callback that takes a boolean.
 */
package com.calvetec.app.main.videodetial

import com.jalsanor.gopro.R

/**
 * 根据布尔状态更新 [VideoDetailFragment] 的收藏图标或播放状态图标的高阶函数.
 */
class VideoDetailIconUpdater(val fragment: VideoDetailFragment, val kind: Int) :
    (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Kind 0 sets ivFavorite, with true giving the activated drawable; any other kind sets
        // ivPlayState, with true giving the pause drawable.
        when (kind) {
            0 -> {
                if (p1) {
                    fragment.ivFavorite.setImageResource(R.drawable.ic_homepage_favorite_activate_24)
                } else {
                    fragment.ivFavorite.setImageResource(R.drawable.ic_homepage_favorite_white_24)
                }
            }

            else -> {
                if (p1) {
                    fragment.ivPlayState.setImageResource(R.drawable.ic_homepage_pause_linear_44)
                } else {
                    fragment.ivPlayState.setImageResource(R.drawable.ic_homepage_play_linear_44)
                }
            }
        }
    }
}
