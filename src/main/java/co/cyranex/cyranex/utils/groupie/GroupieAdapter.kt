/*
 * Adapter that, on each item lookup by position or holder, assigns its current listener to items
 * implementing IGroupieItem, so a changed listener reaches items when they are next fetched.
 */
package co.cyranex.cyranex.utils.groupie

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

open class GroupieAdapter<VH : GroupieViewHolder, IL : IGroupieItemListener> : GroupAdapter<VH>() {

    var itemListener: IL? = null

    override fun getItem(holder: VH) = super.getItem(holder).also { item ->
        (item as? IGroupieItem<IL>)?.itemListener = itemListener
    }

    override fun getItem(position: Int) = super.getItem(position).also { item ->
        (item as? IGroupieItem<IL>)?.itemListener = itemListener
    }

}
