/*
 * Holds a list of BleBaseDevice entries together with flags that track the first run of the unfold
 * and device icon rotation animations and of their bindView and page-selection callbacks. Being a
 * data class, it gets equals, hashCode and copy over all constructor properties.
 */
package app.ble.search

import com.calvetec.bean.BleBaseDevice

data class AnimationStatus(
    var devList: List<BleBaseDevice>,
    val isAgreeUpdate: Boolean = false,
    var isFirstStartInPDSB: Boolean = false,
    @JvmField var isFirstProductSupport:Boolean = false,
    @JvmField var isFirstStartPlayingUnfold: Boolean = false,
    val isFirstPlayingUnfold: Boolean = false, //首次播放完今日推荐展开动画
    @JvmField var isFirstFinishUnfold: Boolean = false,    //首次展开动画完成
    var isFirstStartPlayingRotate: Boolean = false,  //首次播放设备icon旋转动画
    @JvmField var isFirstPlayingRotate: Boolean = false,   //首次开始设备icon旋转
    @JvmField var isFirstFinishRotate: Boolean = false,    //首次完成设备icon旋转
    @JvmField var onBindViewFinish: ArrayList<MutableMap<Int, Boolean>> = arrayListOf(),      //设备icon旋转时bindView回调完成(单个)
    @JvmField var firstInPageSelectFromBindView: Boolean = false,  //第一页设备icon旋转时bindView回调完成(统一)
    @JvmField var noticeFromPageSelect: Boolean = false,   //第一页设备icon旋转时回调onPageSelect
    var iSAnimation: Boolean = false       //是否在动画中(单个)
)
