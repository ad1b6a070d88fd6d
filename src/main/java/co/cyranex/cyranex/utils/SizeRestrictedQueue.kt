/*
 * Keeps a bounded first-in-first-out queue: additions evict the oldest elements from the front
 * once the cap is reached, while all other Queue operations pass straight to an internal
 * ArrayDeque.
 */
package co.cyranex.cyranex.utils

import java.util.ArrayDeque
import java.util.Queue
import java.util.function.Consumer
import java.util.function.Predicate
import java.util.stream.Stream

class SizeRestrictedQueue<T : Any>(
    val maximumNumberOfElements: Int
) : Queue<T> {
    private val deque = ArrayDeque<T>()

    override val size get() = deque.size

    override fun contains(element: T) = deque.contains(element)

    /**
     * Calls add for each element so evictions still apply; because add returns true, the result is
     * true, including for an empty collection.
     */
    override fun addAll(elements: Collection<T>) = elements.all { add(it) }

    override fun clear() = deque.clear()

    override fun element(): T = deque.element()

    override fun parallelStream(): Stream<T> = deque.parallelStream()

    override fun removeAll(elements: Collection<T>) = deque.removeAll(elements)

    override fun add(element: T) = apply {
        // Removes from the head until there is room: with a limit of 3 holding [a, b, c], adding d
        // leaves [b, c, d].
        while (size >= maximumNumberOfElements) deque.removeFirst()
        deque.addLast(element)
    }.let { true }

    override fun offer(e: T) = add(e)

    override fun stream(): Stream<T> = deque.stream()

    override fun iterator() = deque.iterator()

    override fun forEach(action: Consumer<in T>?) = deque.forEach(action)

    override fun peek(): T? = deque.peek()

    override fun hashCode() = deque.hashCode()

    override fun isEmpty() = deque.isEmpty()

    override fun equals(other: Any?) = deque.equals(other)

    override fun remove() = deque.remove()

    override fun remove(element: T) = deque.remove(element)

    override fun containsAll(elements: Collection<T>) = deque.containsAll(elements)

    override fun removeIf(filter: Predicate<in T>) = deque.removeIf(filter)

    override fun retainAll(elements: Collection<T>) = deque.retainAll(elements)

    override fun poll(): T? = deque.poll()
}
