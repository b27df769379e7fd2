package com.velronor.ui.countrymanage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColorScheme
import com.velronor.sign.bean.CountryInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The side letter bar of the country picker: each entry of `countries` is one letter and the
// countries filed under it; the list shows one item per letter, so a letter's index is its item.

@Suppress("UNCHECKED_CAST")
private fun groupOf(entry: Pair<String, Any?>): List<CountryInfoBean> =
    (entry.second as? List<*>)?.filterIsInstance<CountryInfoBean>() ?: emptyList()

/** One list item per letter: the letter, its countries (the chosen one highlighted) and a divider. */
fun LazyListScope.countryGroupItems(
    countries: List<Pair<String, Any?>>,
    showDialCode: Boolean,
    country: String,
    onItemCountry: (String, String, Int) -> Unit,
) {
    items(countries.size) { index ->
        val entry = countries[index]
        val colors = LocalAppColorScheme.current
        Text(
            text = entry.first,
            modifier = Modifier.fillMaxWidth(),
            color = colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
        )
        Spacer(Modifier.height(16.dp))
        for (bean in groupOf(entry)) {
            val label = "${bean.name} ${if (showDialCode) "(+${bean.phoneCode})" else ""}"
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemCountry(bean.name, bean.phoneCode.toString(), bean.id) },
                color = if (bean.name == country) colors.highlight else colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(16.dp))
        }
        if (index < countries.size - 1) {
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, colors.divider)
        }
    }
}

private fun letterIndexAt(y: Float, sidebarHeight: Float, count: Int): Int {
    if (count <= 0 || sidebarHeight <= 0f) return 0
    return ((y / sidebarHeight) * count).toInt().coerceIn(0, count - 1)
}

private fun touchLetter(
    position: Offset,
    touching: Boolean,
    sidebarHeight: MutableFloatState,
    selectedIndex: MutableIntState,
    touchOffset: MutableState<Offset>,
    countries: List<Pair<String, Any?>>,
    onLetterTouch: (String, Float, Boolean, Int) -> Unit,
) {
    if (countries.isEmpty()) return
    val index = letterIndexAt(position.y, sidebarHeight.floatValue, countries.size)
    selectedIndex.intValue = index
    touchOffset.value = position
    onLetterTouch(countries[index].first, position.y, touching, index)
}

/** A tap on the letter bar picks the letter under the finger while it is pressed. */
suspend fun PointerInputScope.detectLetterTaps(
    sidebarHeight: MutableFloatState,
    selectedIndex: MutableIntState,
    touchOffset: MutableState<Offset>,
    countries: List<Pair<String, Any?>>,
    onLetterTouch: (String, Float, Boolean, Int) -> Unit,
) {
    detectTapGestures(onPress = { position ->
        touchLetter(position, true, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
        tryAwaitRelease()
        touchLetter(position, false, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
    })
}

/** Dragging along the letter bar follows the finger from letter to letter. */
suspend fun PointerInputScope.detectLetterDrags(
    sidebarHeight: MutableFloatState,
    selectedIndex: MutableIntState,
    touchOffset: MutableState<Offset>,
    countries: List<Pair<String, Any?>>,
    onLetterTouch: (String, Float, Boolean, Int) -> Unit,
) {
    var current = Offset.Zero
    detectVerticalDragGestures(
        onDragStart = { start ->
            current = start
            touchLetter(current, true, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
        },
        onDragEnd = {
            touchLetter(current, false, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
        },
        onDragCancel = {
            touchLetter(current, false, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
        },
        onVerticalDrag = { change, dragAmount ->
            change.consume()
            current = Offset(current.x, current.y + dragAmount)
            touchLetter(current, true, sidebarHeight, selectedIndex, touchOffset, countries, onLetterTouch)
        },
    )
}

/**
 * Scrolls the country list to the group of the touched letter: the letter whose laid-out position
 * is the last one at or above the touch (the selected index when no positions are known yet).
 */
suspend fun scrollToTouchedLetter(
    letterPositions: SnapshotStateList<Float>,
    selectedIndex: MutableIntState,
    countries: List<Pair<String, Any?>>,
    scope: CoroutineScope,
    touchOffset: MutableState<Offset>,
    listState: LazyListState,
) {
    if (countries.isEmpty()) return
    var index = selectedIndex.intValue
    if (letterPositions.isNotEmpty()) {
        val y = touchOffset.value.y
        var found = 0
        for (i in letterPositions.indices) {
            if (letterPositions[i] <= y) found = i else break
        }
        index = found
    }
    index = index.coerceIn(0, countries.size - 1)
    selectedIndex.intValue = index
    scope.launch { listState.scrollToItem(index) }
}
