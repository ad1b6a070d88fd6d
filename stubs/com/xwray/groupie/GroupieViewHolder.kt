// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves: the view
// holder of an item's row, which remembers the item bound to it.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    var item: Item<*>? = null
        internal set
}
