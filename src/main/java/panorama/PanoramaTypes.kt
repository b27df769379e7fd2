package panorama

import com.calvetec.camera2.bean.PanoramaType

/** Panorama types by stored index (KEY_PANORAMA_TYPE holds the ordinal). */
object PanoramaTypes {
    @JvmField
    val types: Array<PanoramaType> = PanoramaType.values()
}
