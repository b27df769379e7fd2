package com.calvetec.hohempro.entity.pro2;

import app.annotation.Alias;

/**
 * The fields have no accessors, so only reflection can read or set them.
 */
public class StartImageInfo {

    @Alias("imgUrl")
    private String imgUrl;

    @Alias("linkUrl")
    private String linkUrl;

}
