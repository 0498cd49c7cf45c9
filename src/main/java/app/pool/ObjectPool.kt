/*
 * Keeps released objects in a fixed-length array used as a stack. Release and push write at index
 * size, and acquire reads index size - 1 and then nulls that slot. The array length is set in the
 * constructor, either 256 or maxSize, and never changes. Every method reads and moves size, so
 * each slot at or above size stays null.
 */
package app.pool

class ObjectPool {
    // 0 for the default pool of 256 slots, 1 for a pool of a given size
    val mode: Int

    constructor(maxSize: Int) {
        mode = 1
        // Zero or a negative size is rejected before the array is made, so elements always has at
        // least one slot.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0".toString())
        } else {
            elements = arrayOfNulls(maxSize)
        }
    }

    constructor() {
        mode = 0
        elements = arrayOfNulls(256)
    }

    var size = 0
    val elements: Array<Any?>

    fun acquire(): Any? {
        when (mode) {
            0 -> {
                // An empty pool returns null instead of throwing. With size 3, slot 2 is returned
                // and cleared, and size becomes 2.
                return if (size > 0) {
                    val i: Int = size - 1
                    val value: Any? = elements[i]
                    elements[i] = null // Clear the reference of the popped object
                    size--
                    value
                } else {
                    null
                }
            }

            else -> {
                return if (size > 0) {
                    val i: Int = size - 1
                    val value: Any? = elements[i]
                    elements[i] = null // Clear the reference of the popped object
                    size--
                    value
                } else {
                    null
                }
            }
        }
    }


    fun push(instance: Any) {
        // When the pool is full the instance is dropped without any signal. Unlike release, push
        // does not check whether the instance is already pooled.
        if (size < elements.size) {
            elements[size] = instance
            size++
        }
    }

    fun release(instance: Any): Boolean {
        var found = false
        // Scans the filled slots by identity, so an object that is already pooled throws before
        // anything is stored. The scan gets slower as size grows.
        for (i in 0 until size) {
            if (elements[i] === instance) {
                found = true
                break
            }
        }
        if (found) {
            throw IllegalStateException("Already in the pool!")
        }

        // Returns false when every slot is taken, and the instance is not kept.
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }
}
