package com.velronor.community.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of community videos; [rowIndex] is where the next page starts. */
@Keep
data class CommunityVideoResult(
    @SerializedName("lists") val lists: List<CommunityVideoInfo>?,
    @SerializedName("rowIndex") val rowIndex: Int
)
