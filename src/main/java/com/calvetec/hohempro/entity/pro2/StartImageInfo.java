/*
 * Gson model whose two URL fields map from the JSON keys imgUrl and linkUrl.
 */
package com.calvetec.hohempro.entity.pro2;

import com.google.gson.annotations.SerializedName;

public class StartImageInfo {

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("linkUrl")
    private String linkUrl;

}
