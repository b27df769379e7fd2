/*
 * Adds one staggered-grid item per interest bean, all sharing a single content type. Each item
 * renders its bean and reports its index to onChooseInterest when clicked.
 */
package com.velronor.ui.sign.signup.chooseinterest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velronor.sign.bean.InterestBean

fun LazyStaggeredGridScope.InterestGridItemLambda(
    items: List<InterestBean>,
    onChooseInterest: (Int) -> Unit,
) {
    items(
        count = items.size,
        contentType = InterestItemTypeLambda(items),
    ) { index ->
        val bean = items[index]

        InterestItemContent(
            bean,
            Modifier.run {
                // Only the item at index 1 gets 72dp of start padding. Padding comes before
                // clickable, so that padded strip lies outside the clickable area.
                if (1 == index) {
                    padding(start = 72.dp)
                } else {
                    this
                }
            }.clickable {
                onChooseInterest(index)
            },
        )
    }
}
