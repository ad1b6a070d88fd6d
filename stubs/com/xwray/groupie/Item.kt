// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves: one row of
// the list, a group of one item that inflates its layout and binds its view holder.
package com.xwray.groupie

import android.view.View

abstract class Item<VH : GroupieViewHolder> : Group {

    protected var parentDataObserver: GroupDataObserver? = null
        private set

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    open fun unbind(viewHolder: VH) {}

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    /**
     * Items of one layout share a view type, so their view holders are recycled between them.
     */
    open fun getViewType(): Int = getLayout()

    /**
     * Whether other stands for the same row, so that an update moves or rebinds it instead of
     * replacing it. By default only the same instance does.
     */
    open fun isSameAs(other: Item<*>): Boolean = this === other

    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    override val itemCount: Int get() = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a group of one")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (parentDataObserver === groupDataObserver) parentDataObserver = null
    }
}
