package util.pool

/**
 * Fixed-capacity pool that keeps reusable instances in an array.
 */
open class ObjectPool<T : Any>(maxSize: Int) {

    /**
     * Capacity is fixed here; push and release never grow the array, so extra instances are
     * dropped once it is full.
     */
    private val items: Array<Any?> = run {
        require(maxSize > 0) { "The max pool size must be > 0" }
        arrayOfNulls<Any>(maxSize)
    }
    private var size = 0

    constructor() : this(256)

    @Suppress("UNCHECKED_CAST")
    open fun pop(): T? {
        // Last in, first out: the most recently pushed instance is returned first.
        if (size > 0) {
            val lastIndex = size - 1
            val t = items[lastIndex] as T
            // Clears the slot so the pool no longer references an instance it has handed out.
            items[lastIndex] = null
            size--
            return t
        }
        return null
    }

    open fun push(instance: T?) {
        if (size < items.size) {
            items[size] = instance
            ++size
        }
    }

    /**
     * @return true if the instance is not already in the pool and a slot is available & added.
     * @throws IllegalStateException in case it's already in the pool
     */
    open fun release(instance: T): Boolean {
        // The identity check runs before the capacity check, so a duplicate throws even when the
        // pool is full.
        for (i in 0 until size) {
            if (items[i] === instance)
                throw IllegalStateException("Already in the pool!")
        }
        val rv = if (size < items.size) {
            items[size] = instance
            ++size
            true
        } else false
        return rv
    }

}
