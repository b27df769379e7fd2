/*
 * Finds the header whose recorded offset is closest to the current header offset and records it as
 * selected. When the selection changes, it launches a scroll of the list state to the matching
 * group in the given coroutine scope.
 */
package com.velronor.ui.countrymanage

import androidx.compose.foundation.lazy.i0_2
import appcore.PressEventData
import com.velronor.sign.bean.CountryInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.math.abs
import androidx.compose.runtime.MutableIntState

class NearestHeaderSyncLambda(
    private val headersOffsetByScrollTop: Map<Int, Float>,
    private val selectedHeaderIndex: MutableIntState,
    private val countryProfileInfoBean: List<Pair<String, List<CountryInfoBean>>>,
    private val coroutineScope: CoroutineScope,
    private val headerOffset: k1<*>,
    private val listState: i0_2
) : suspend (CoroutineScope) -> Unit {
    /**
     * Example: with offsets {0: 10, 1: 120} and a current y of 100, the distances are 90 and 20,
     * so index 1 is chosen; an empty map gives -1 and nothing happens.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Header whose offset lies closest to the current offset
        val nearestIndex = headersOffsetByScrollTop.mapValues { entry ->
            abs(entry.value - PressEventData.getY((headerOffset.value as PressEventData).packedValue))
        }.minByOrNull { it.value }?.key ?: -1

        // Acting only when the index changes keeps repeated calls from launching the same scroll
        // again.
        if (nearestIndex != -1 && (selectedHeaderIndex as MutableIntState).intValue != nearestIndex) {
            (selectedHeaderIndex as MutableIntState).intValue = nearestIndex
            // The map key is used as an index into the group list, and the search returns the
            // first group whose uppercased heading equals that group's heading, or -1 when none
            // does.
            val selected = countryProfileInfoBean.withIndex().find { (_, pair) ->
                pair.first.uppercase() == countryProfileInfoBean[(selectedHeaderIndex as MutableIntState).intValue].first
            }?.index ?: -1
            coroutineScope.launch {
                i0_2.f(listState, selected)
            }
        }
    }
}
