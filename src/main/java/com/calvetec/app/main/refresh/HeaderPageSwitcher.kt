/*
 * Advances the header's indicator by one page each call, wrapping from the last page back to page
 * 0.
 */
package com.calvetec.app.main.refresh

/**
 * @Description 切换indicator的页码位置
 */
class HeaderPageSwitcher(private val header: SloganClassicHeader) {
    fun switchPage() {
        header.pageIndex++
        if (header.pageIndex >= header.pageCount) {
            header.pageIndex = 0
        }
        header.indicator.onPageSelected(header.pageIndex)
    }
}
