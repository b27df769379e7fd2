/*
 * Advances the footer's indicator by one page each call, wrapping from the last page back to page
 * 0.
 */
package com.calvetec.app.main.refresh

/**
 * @Description 切换indicator的页码位置
 */
class FooterPageSwitcher(private val footer: VelronorClassicFooter) {
    fun switchPage() {
        footer.pageIndex++
        if (footer.pageIndex >= footer.pageCount) {
            footer.pageIndex = 0
        }
        footer.indicator.onPageSelected(footer.pageIndex)
    }
}
