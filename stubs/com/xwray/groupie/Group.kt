// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves: a group of
// RecyclerView items, flattened in order, and the observer that a group reports its changes to.
package com.xwray.groupie

interface Group {
    val itemCount: Int

    fun getItem(position: Int): Item<*>

    /**
     * The flat position of item in this group, or -1 when the group does not hold it.
     */
    fun getPosition(item: Item<*>): Int

    fun registerGroupDataObserver(groupDataObserver: GroupDataObserver)

    fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver)
}

/**
 * The parent of a group: a Section or the GroupAdapter.
 */
interface GroupDataObserver {
    fun onChanged(group: Group)
}
