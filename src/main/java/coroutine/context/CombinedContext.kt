/*
 * Stores a coroutine context as a chain that grows to the left: each node holds one element plus
 * the rest of the chain, and the innermost left is a single Element. get walks from the outermost
 * node inward, while fold recurses to the innermost node first, so elements are visited oldest to
 * newest. equals compares contents regardless of order, and hashCode sums the element hashes to
 * match. For Java serialization the chain is replaced by a flat array of its elements.
 */
package coroutine.context

import functions.StringFolder
import java.io.Serializable
import kotlin.jvm.internal.Ref

class CombinedContext(
    val element: CoroutineContext.Element, left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * The rest of this chain, without [element].
     */
    val left: CoroutineContext =
    left

    /**
     * Replaces this context by a serializable array of its elements.
     */
    private fun writeReplace(): Any {
        val elementsSize = depth()
        val elements = arrayOfNulls<CoroutineContext>(elementsSize)
        var index: Ref.IntRef = Ref.IntRef()
        fold<kotlin.Unit>(
            Unit, ConsentCallback(elements, index)
        )
        // check throws IllegalStateException unless ConsentCallback advanced index exactly once
        // per array slot.
        check(index.element == elementsSize)
        return SerializedContext(elements)
    }

    /** Returns the length of this context. */
    fun depth(): Int {
        var cur = this
        // The count starts at 2 to cover this element and the non-combined context at the end. For
        // CombinedContext(C, CombinedContext(B, A)) one hop adds 1, giving 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // Checks the newest element first, and the first match is returned.
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If this element matches, the node is dropped and left is returned without searching it.
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        // When nothing changed, this is returned so identity is kept, and an emptied left
        // collapses to the bare element. Removing B from (C, (B, A)) gives CombinedContext(C, A).
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Matching depth plus finding every element of this in other, by key and value, means both
        // hold the same elements in any order.
        return this === other || other is CombinedContext && other.depth() == depth() && other.contains(this)
    }

    private operator fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private operator fun contains(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // This assumes the chain ends in a single Element; otherwise the cast throws
                // ClassCastException.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        '['.toString() + fold(
            "",
            StringFolder(3)
        ) + "]"
}
