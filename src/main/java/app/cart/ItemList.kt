/*
 * Wraps its own ArrayList copy of the given items and routes positional reads, writes, size and
 * clearing to it, so edits never reach the source list; lookups and removal by value use the
 * inherited code, which walks the same storage.
 */
package app.cart

import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

class ItemList(list: List<CartItem>) : AbstractMutableList<CartItem>() {
    override fun add(index: Int, element: CartItem) {
        elements.add(index, element)
    }

    override fun clear() {
        elements.clear()
    }

    override fun contains(element: CartItem): Boolean {
        return super.contains(element)
    }

    override fun get(index: Int): CartItem {
        return elements[index]
    }

    override fun indexOf(element: CartItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CartItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: CartItem): Boolean {
        return super.remove(element)
    }

    override fun set(index: Int, element: CartItem): CartItem {
        return elements.set(index, element)
    }

    override val size: Int
        get() = elements.size
    val elements = ArrayList(list)

    override fun removeAt(index: Int): CartItem {
        return elements.removeAt(index)
    }

    override fun add(element: CartItem): Boolean {
        return elements.add(element)
    }

    companion object {
        val idCounter = AtomicInteger()
    }

    /**
     * Ids come from one counter shared by all instances, so the first list gets "1", the next "2",
     * and so on.
     */
    val id = idCounter.incrementAndGet().toString()

    constructor(vararg items: CartItem) : this(items.asList())

    var handler: Handler? = null

    val observers = ArrayList<Any>()

}
