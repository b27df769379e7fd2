package callback

import adapter.TopHomeListener
import com.velronor.moudle.camera.bean.TopHomeInfo
import com.velronor.moudle.camera.view.MomentPlayView

/**
 * Top bar of the moment play view ([kind] 12, target MomentPlayView): item 0 closes the running
 * moment (or asks first while it records), item 2 hides the example video.
 */
class AdapterCallback(@JvmField val target: Any?, @JvmField val kind: Int) : TopHomeListener {
    override fun onItemSelected(position: Int) {
        val view = target as MomentPlayView
        if (position == 0) {
            view.closeOperation()
        } else if (position == 2) {
            view.hideExampleVideo()
        }
    }

    override fun onItemClicked(position: Int, info: TopHomeInfo?) {
    }
}
