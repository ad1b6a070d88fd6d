/*
 * Base item that stores the listener GroupieAdapter assigns whenever the item is fetched.
 */
package co.cyranex.cyranex.utils.groupie

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

abstract class GroupieItem<IL : IGroupieItemListener> : Item<GroupieViewHolder>(), IGroupieItem<IL> {

    override var itemListener: IL? = null

}
