/*
 * Adapts a position-to-span-count function into a GridLayoutManager span lookup, passing each
 * getSpanSize call to it.
 */
package co.cyranex.cyranex.utils

import androidx.recyclerview.widget.GridLayoutManager

class SimpleSpanSizeLookup(private val resolveSpanSize: (position: Int) -> Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = resolveSpanSize(position)
}
