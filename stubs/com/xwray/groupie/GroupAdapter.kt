// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves: a
// RecyclerView adapter over a list of groups, showing their items in order.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = mutableListOf<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private var lastItemForViewTypeLookup: Item<*>? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun addAll(newGroups: Collection<Group>) {
        val positionStart = itemCount
        newGroups.forEach { it.registerGroupDataObserver(this) }
        groups.addAll(newGroups)
        notifyItemRangeInserted(positionStart, itemCount - positionStart)
    }

    fun clear() {
        groups.forEach { it.unregisterGroupDataObserver(this) }
        groups.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the groups and notifies only the rows that differ, matching old and new items by
     * isSameAs and comparing them by hasSameContentAs.
     */
    fun update(newGroups: Collection<Group>) {
        val oldItems = flatItems(groups)
        val newItems = flatItems(newGroups)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                newItems[newPosition].isSameAs(oldItems[oldPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                newItems[newPosition].hasSameContentAs(oldItems[oldPosition])
        })
        groups.forEach { it.unregisterGroupDataObserver(this) }
        groups.clear()
        groups.addAll(newGroups)
        newGroups.forEach { it.registerGroupDataObserver(this) }
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Applies the update as update() does, then calls onAsyncUpdate.
     */
    fun updateAsync(newGroups: Collection<Group>, onAsyncUpdate: (() -> Unit)? = null) {
        // Groupie's updateAsync computes the diff on a background thread and calls onAsyncUpdate
        // later. Here the diff and its dispatch run on the calling thread, so onAsyncUpdate runs
        // before updateAsync returns.
        update(newGroups)
        onAsyncUpdate?.invoke()
    }

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    open fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            if (position < offset + group.itemCount) return group.getItem(position - offset)
            offset += group.itemCount
        }
        throw IndexOutOfBoundsException("Wanted item at position $position of an adapter of $offset items")
    }

    open fun getItem(holder: VH): Item<*> = holder.item ?: getItem(holder.bindingAdapterPosition)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewTypeLookup = item
        return item.getViewType()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewTypeLookup?.takeIf { it.getViewType() == viewType }
            ?: flatItems(groups).first { it.getViewType() == viewType }
        val itemView = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(itemView) as VH
    }

    /**
     * The click listener is set before the item binds, so an item may set its own instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.item = item
        val listener = onItemClickListener
        holder.itemView.setOnClickListener(listener?.let { View.OnClickListener { view -> it.onItemClick(item, view) } })
        item.bind(holder, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: VH) {
        (holder.item as Item<VH>?)?.unbind(holder)
        holder.item = null
    }

    override fun onChanged(group: Group) {
        notifyDataSetChanged()
    }

    private fun flatItems(groups: Collection<Group>): List<Item<*>> =
        groups.flatMap { group -> (0 until group.itemCount).map { group.getItem(it) } }
}
