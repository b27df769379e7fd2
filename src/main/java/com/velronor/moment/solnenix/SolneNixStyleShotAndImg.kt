package com.velronor.moment.solnenix

import com.velronor.camera.bean.SolneNixStyleShotGroup

/**
 * 包含模板分镜组和图片路径的数据类
 */
data class SolneNixStyleShotAndImg(
    val templateId: String,
    val templateShotGroup: SolneNixStyleShotGroup,
    val templateShotImg: List<String>
)
