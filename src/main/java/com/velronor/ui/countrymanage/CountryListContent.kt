/*
 * Fills a lazy list with one item per country group, where each group pairs a heading string with
 * its countries. Item content comes from CountryGroupItemLambda wrapped as a composable lambda,
 * and content types come from ItemKeyLambda.
 */
package com.velronor.ui.countrymanage

import com.velronor.sign.bean.CountryInfoBean
import kotlin.Pair
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope

class CountryListContent(
    private val countries: List<Pair<String, List<CountryInfoBean>>>,
    private val showSelected: Boolean,
    private val selectedCountry: String,
    private val itemContent: Function3<*, *, *, *>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // One lazy item per country group
        val size = countries.size
        // ItemKeyLambda is passed in the contentType position of items, not as the item key.
        val contentType = ItemKeyLambda(countries)
        val groupContent = CountryGroupItemLambda(
            countries,
            countries,
            showSelected,
            selectedCountry,
            itemContent
        )
        val composableContent = composableLambdaInstance(-1091073711, true, groupContent)
        // With a null key, items are keyed by position, so inserting a group changes the identity
        // of every group after it.
        @Suppress("UNCHECKED_CAST")
        listScope.items(
            size, null, contentType as (Int) -> Any?,
            composableContent as @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit
        )
    }
}
