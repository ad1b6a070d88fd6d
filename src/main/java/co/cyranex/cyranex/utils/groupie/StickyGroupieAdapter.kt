package co.cyranex.cyranex.utils.groupie

import com.jay.widget.StickyHeaders
import com.xwray.groupie.GroupieViewHolder

class StickyGroupieAdapter<L : IGroupieItemListener> : GroupieAdapter<GroupieViewHolder, L>(), StickyHeaders {

    /**
     * A position is sticky only if its item implements StickyHeader and its isSticky is true at
     * this call.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return getItem(position).let { item ->
            item is StickyHeader && item.isSticky
        }
    }

}
