// Stand-in for the Groupie library's Kotlin Android Extensions part
// (com.xwray.groupie.kotlinandroidextensions), which no registry here serves: a plain view holder.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

open class GroupieViewHolder(containerView: View) : com.xwray.groupie.GroupieViewHolder(containerView)
