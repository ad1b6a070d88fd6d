// Stand-in for the Groupie library's Kotlin Android Extensions part
// (com.xwray.groupie.kotlinandroidextensions), which no registry here serves: an item whose rows
// use that part's view holder.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>() {
    override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)
}
