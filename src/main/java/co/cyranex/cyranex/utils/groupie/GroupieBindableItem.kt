/*
 * Base Groupie view-binding item that carries an optional listener and can report the item count
 * of the group it belongs to.
 */
package co.cyranex.cyranex.utils.groupie

import androidx.viewbinding.ViewBinding

import com.xwray.groupie.Group
import com.xwray.groupie.viewbinding.BindableItem

abstract class GroupieBindableItem<VB : ViewBinding, IL : IGroupieItemListener?> :
    BindableItem<VB>(),
    IGroupieItem<IL?> {

    override var itemListener: IL? = null

    fun getParentItemsCount(): Int? =
        (parentDataObserver as? Group)?.itemCount
}
