package co.cyranex.cyranex.views.recyclerView

import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.Adapter] that takes a [ViewBindingHolder] as generic parameter
 */
abstract class ViewBindingRecyclerViewAdapter<T : ViewBindingHolder<*>> :
    RecyclerView.Adapter<T>() {

    /**
     * Whether the adapter has any items.
     * @return true if the count currently isn't zero
     */
    fun isNotEmpty() = itemCount > 0
    /**
     * True when itemCount is zero.
     */
    fun isEmpty() = !isNotEmpty()

    /**
     * Forwards to the holder, so subclasses rarely need to override this.
     */
    override fun onBindViewHolder(holder: T, position: Int) = holder.bind(position)
}
