package com.velronor.ble.upgrade

import com.google.common.collect.ImmutableList
import dispatch.DispatchQueue
import dispatch.GimbalItem
import dispatch.ItemCreator
import dispatch.ItemTask
import dispatch.Mediator
import util.MicItemListener

/**
 * Library code that the shrinker merged into UpgradeActionCallback: a track-selection factory that
 * builds one track entry per track of a group (media3 exoplayer). It uses shrunk library types,
 * so it cannot compile against the real library and stays out of the build; the library does this
 * work itself. Nothing in the app constructs this kind.
 */
class UpgradeActionCallbackLibraryKinds : ItemCreator {
    @JvmField
    val module: Any

    @JvmField
    val horizontal: Boolean

    @JvmField
    val filePath: Any?

    @JvmField
    val isNewFirmware: Any?

    /**
     * Works only on an instance from the DispatchQueue constructor. Builds one task per t in 0
     * until itemList.count, so source needs at least count entries and the IntArray at least n +
     * 1. Example: count 3 gives tasks t = 0, 1, 2 with source[0..2]. All of them share
     * startPosition[n] and one Mediator.
     */
    override fun createItems(n: Int, itemList: MicItemListener, source: IntArray): ImmutableList<ItemTask> {
        val itemListener = Mediator(module as DispatchQueue, 0)
        val image = (isNewFirmware as IntArray)[n]

        val currentMics = ImmutableList.builder<ItemTask>()
        for (t in 0 until itemList.count) {
            val attachedViewer = source[t]
            val products = filePath as GimbalItem
            val soundTask = ItemTask(n, itemList, t, products, attachedViewer, horizontal, itemListener, image)
            currentMics.add(soundTask)
        }
        return currentMics.build()
    }

    /**
     * Maps to module = queue, filePath = GimbalItem, isNewFirmware = startPosition array.
     */
    constructor(localView: DispatchQueue, mic: GimbalItem, inLine: Boolean, startPosition: IntArray) {
        module = localView
        filePath = mic
        horizontal = inLine
        isNewFirmware = startPosition
    }
}
