// Stand-in for the Groupie library's view binding part (com.xwray.groupie.viewbinding), which no
// registry here serves: a view holder that keeps the row's binding.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

open class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
