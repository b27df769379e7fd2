/*
 * Enumerates goods categories, each with a fixed title string.
 */
package com.calvetec.app.main.home

enum class GoodsCategory(val title: String) {
    Web("webPage"),
    JD("JD"),
    TMALL("TMALL"),
    Video("video"),
    Image("picture");
}
