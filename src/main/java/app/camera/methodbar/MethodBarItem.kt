/*
 * Holds one bar entry: a type, a state that can change, and a table mapping each state to an image
 * resource. Equality and hashing cover all four properties.
 */
package app.camera.methodbar

import android.util.SparseIntArray

class MethodBarItem(
    val itemType: Int,
    var itemState: Int,
    val itemImages: SparseIntArray,
) {
    /**
     * Always null, because it has no constructor parameter or setter, yet it still takes part in
     * equals, hashCode and toString.
     */
    val itemDescription: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MethodBarItem) return false

        if (itemType != other.itemType) return false
        if (itemState != other.itemState) return false
        if (itemImages != other.itemImages) return false
        if (itemDescription != other.itemDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemType
        // itemState is a var, so changing it after the item goes into a hash-based collection
        // changes its hash.
        result = 31 * result + itemState
        result = 31 * result + itemImages.hashCode()
        result = 31 * result + (itemDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CMethodBarItem(itemType=$itemType, itemState=$itemState, itemImages=$itemImages, itemDescription=$itemDescription)"
    }
}
