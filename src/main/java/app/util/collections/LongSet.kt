/*
 * Growable array of unique longs kept in insertion order, with lookup and removal by index.
 */
package app.util.collections

class LongSet {
    private var values: LongArray = LongArray(32)
    private var size: Int = 0

    /**
     * The linear duplicate scan makes each add take time proportional to size.
     */
    fun add(value: Long) {
        // 检查是否已存在该元素
        for (i in 0 until size) {
            if (values[i] == value) {
                return  // 已存在，直接返回
            }
        }
        ensureCapacity(size + 1)
        values[size++] = value
    }

    private fun ensureCapacity(requiredCapacity: Int) {
        if (requiredCapacity > values.size) {
            // Grows to at least double: with 32 slots, the 33rd element gives 64.
            val newCapacity = maxOf(requiredCapacity, values.size * 2)
            values = values.copyOf(newCapacity)
        }
    }

    /**
     * Shifts later elements left by one; indexes at or past size are ignored.
     */
    fun removeAt(index: Int) {
        if (index >= size) {
            return
        }
        for (i in index until size - 1) {
            values[i] = values[i + 1]
        }
        size--
    }


    /**
     * Unlike add, this skips the duplicate scan, so the same value can be stored twice.
     */
    fun append(value: Long) {
        if (size == values.size) {
            values = values.copyOf(size * 2)
        }
        values[size++] = value
    }

    operator fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return values[index]
    }
}
