/*
 * Scans adapter positions in order and returns the first whose item is a T matching the condition,
 * or -1 if none does.
 */
@file:JvmName("GroupieExtensionsKt")

package co.cyranex.cyranex.utils.groupie

import com.xwray.groupie.Item

inline fun <reified T : Item<*>> GroupieAdapter<*, *>.getFirstItemPositionFor(condition: (item: T) -> Boolean): Int {
    for (index in 0 until itemCount) {
        val item = (getItem(index) as? T)
        if (item?.let(condition) == true) {
            return index
        }
    }

    return -1
}
