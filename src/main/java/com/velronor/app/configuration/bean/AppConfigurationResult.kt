package com.velronor.app.configuration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** App settings the server hands out on start: for now the pop-up ads of the home screen. */
@Keep
data class AppConfigurationResult(
    @SerializedName("popupAds") val popupAds: List<PopupAd>?,
    @SerializedName("startBanners") val startBanners: List<AppResultImgAndLink> = emptyList(),
    @SerializedName("webMenu") val webMenu: AppResultWebMenu? = null,
    @SerializedName("firmwareList") val firmwareList: List<AppResultProductFirmware> = emptyList()
)

/** One pop-up ad: the image to show and the page it links to. */
@Keep
data class PopupAd(
    @SerializedName("imgUrl") val imgUrl: String?,
    @SerializedName("linkUrl") val linkUrl: String?
)
