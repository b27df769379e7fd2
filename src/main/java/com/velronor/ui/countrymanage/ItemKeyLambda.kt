/*
 * This key lambda only indexes items, which throws for an out-of-range index, and always returns
 * null as the key.
 */
package com.velronor.ui.countrymanage

import com.velronor.sign.bean.CountryInfoBean

class ItemKeyLambda(private val items: List<Pair<String, List<CountryInfoBean>>>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
