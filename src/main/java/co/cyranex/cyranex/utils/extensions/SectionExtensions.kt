/*
 * Searches a list of Groupie sections in order and returns the first item of the requested type
 * that matches the predicate.
 */
package co.cyranex.cyranex.utils.extensions

import com.xwray.groupie.Item
import com.xwray.groupie.Section

inline fun <reified T : Item<*>> List<Section>.firstOrNull(predicate: (T) -> Boolean): T? {
    for (section in this) {
        for (i in 0 until section.itemCount) {
            try {
                // The safe cast gives null for other item types, so they are skipped.
                val item = section.getItem(i) as? T
                if (item != null && predicate(item)) {
                    return item
                }
            } catch (ex: Exception) {
                // Items that can't be read are skipped
            }
        }
    }
    return null
}
