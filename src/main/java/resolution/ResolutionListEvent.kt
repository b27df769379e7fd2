package resolution

import com.calvetec.camera2.bean.CustomSize

/** Posted when the camera's list of resolution/frame-rate sizes is known. */
class ResolutionListEvent(val list: ArrayList<CustomSize>)
