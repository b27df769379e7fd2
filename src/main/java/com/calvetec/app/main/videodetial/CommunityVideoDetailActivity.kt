/*
 * Hosts the community video detail screen. onCreate sets system UI flags by orientation, inflates
 * the layout and reads a CommunityVideoInfo from the launch intent. On first creation only, it
 * adds a VideoDetailFragment that carries that object in its arguments under the same key.
 * Landscape gets immersive fullscreen, while portrait keeps the existing flags and only lays
 * content out behind the status bar. The shared player in VideoPlayerApplication is released when
 * back is pressed while a VideoDetailFragment is attached.
 */
package com.calvetec.app.main.videodetial

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import com.jalsanor.gopro.R
import com.velronor.community.bean.CommunityVideoInfo
import dagger.hilt.android.AndroidEntryPoint
import videoplayer.VideoPlayerApplication

@AndroidEntryPoint
class CommunityVideoDetailActivity : Hilt_CommunityVideoDetailActivity() {

    /**
     * Computed once in onCreate from the current configuration; nothing here updates it
     * afterwards.
     */
    var isLandscape = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Any failure while setting the flags, including a missing window or decor view, is
        // swallowed so the layout below is still set.
        runCatching {
            window?.decorView?.let { decorView ->
                decorView.systemUiVisibility = if (isLandscape) {
                    // 横屏：全屏模式
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 沉浸式全屏，手势控制显示
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 启用稳定的布局
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 将布局放在导航栏后面
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) // 将布局放在状态栏后面

                } else {
                    // 竖屏：布局延伸到状态栏后面
                    (decorView.systemUiVisibility // 保留其他已有标志
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }
            }
        }

        setContentView(R.layout.activity_community_video_detail)
        val launchIntent: Intent? = intent
        val data = runCatching {
            // The class-typed extra getter exists only from API 33; older devices use the
            // deprecated generic overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launchIntent?.getParcelableExtra("CommunityVideoDetail.DATA", CommunityVideoInfo::class.java)
            } else {
                launchIntent?.getParcelableExtra<CommunityVideoInfo>("CommunityVideoDetail.DATA")
            }
        }.getOrElse {
            // 新接口读取失败时回退到旧接口
            runCatching {
                launchIntent?.getParcelableExtra<CommunityVideoInfo>("CommunityVideoDetail.DATA")
            }.getOrNull()
        }
        // With no extra, or with both reads failing, the container stays empty. A non-null
        // savedInstanceState means the FragmentManager is restoring the earlier fragment, so
        // adding again would stack a second copy.
        if (data != null && savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.content_container,
                    VideoDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable(
                                "CommunityVideoDetail.DATA",
                                data
                            )
                        }
                    })
                commit()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is VideoDetailFragment) {
                // Leaving the page releases the shared player.
                VideoPlayerApplication.release()
            }
        }
    }
}
