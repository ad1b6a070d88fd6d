/*
 * Re-exports RecyclerView.NO_POSITION as a compile-time constant that marks an absent index.
 */
package co.cyranex.cyranex.utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    const val NO_INDEX = RecyclerView.NO_POSITION
}
