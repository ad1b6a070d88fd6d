/*
 * Keeps a ConcatAdapter's children in step with a flag: an adapter is added only when it is
 * absent, so repeated calls with true never insert it twice, and false removes it.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

fun ConcatAdapter.addAdapterIfMissing(adapter: RecyclerView.Adapter<*>) {
    if (!adapters.contains(adapter)) {
        addAdapter(adapter)
    }
}

fun ConcatAdapter.addOrRemoveByCondition(shouldAdd: Boolean, adapter: RecyclerView.Adapter<*>) {
    if (shouldAdd) {
        addAdapterIfMissing(adapter)
    } else {
        removeAdapter(adapter)
    }
}
