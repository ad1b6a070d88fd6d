// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves: a group made
// of an optional header followed by its child groups.
package com.xwray.groupie

open class Section(header: Group?, children: Collection<Group>) : Group, GroupDataObserver {

    constructor(children: Collection<Group>) : this(null, children)

    /**
     * The header and children are fixed when the section is made, unlike Groupie's Section, whose
     * children can later be added, removed or updated.
     */
    private val groups: List<Group> = listOfNotNull(header) + children
    private var parentDataObserver: GroupDataObserver? = null

    init {
        groups.forEach { it.registerGroupDataObserver(this) }
    }

    override val itemCount: Int get() = groups.sumOf { it.itemCount }

    override fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            if (position < offset + group.itemCount) return group.getItem(position - offset)
            offset += group.itemCount
        }
        throw IndexOutOfBoundsException("Wanted item at position $position of a section of $offset items")
    }

    override fun getPosition(item: Item<*>): Int {
        var offset = 0
        for (group in groups) {
            val position = group.getPosition(item)
            if (position >= 0) return offset + position
            offset += group.itemCount
        }
        return -1
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (parentDataObserver === groupDataObserver) parentDataObserver = null
    }

    override fun onChanged(group: Group) {
        parentDataObserver?.onChanged(this)
    }
}
