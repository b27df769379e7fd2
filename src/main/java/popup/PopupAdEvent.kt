package popup

import com.velronor.app.configuration.bean.PopupAd

/** EventBus event asking the home screen to show a pop-up ad. */
class PopupAdEvent(@JvmField val popupAd: PopupAd) {
    override fun toString(): String = "PopupAdEvent(popupAd=$popupAd)"
}
