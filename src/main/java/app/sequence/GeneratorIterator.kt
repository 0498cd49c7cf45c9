/*
 * Iterates a generated sequence lazily. The first element comes from owner.a, each later one from
 * owner.b applied to the previous element, and a null result ends iteration.
 */
package app.sequence

import java.util.NoSuchElementException

internal class GeneratorIterator(private val owner: sf.c_2) : Iterator<Any?> {
    // -2: not started, -1: value handed out, 0: finished, 1: value ready
    private var state: Int = -2
    private var value: Any? = null

    private fun advance() {
        val yielded = if (state == -2) {
            owner.a.a()
        } else {
            owner.b.g(value!!)
        }
        value = yielded
        state = if (yielded != null) {
            1
        } else {
            0
        }
    }

    /**
     * Repeated calls don't advance again while a value is ready.
     */
    override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = value
        state = -1
        return result
    }
}
