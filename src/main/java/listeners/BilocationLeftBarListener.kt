package listeners

import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.LeftBarListener

/** Left bar listener of the bilocation view; it keeps the view it was made for. */
class BilocationLeftBarListener(@JvmField val view: BilocationView) : LeftBarListener
