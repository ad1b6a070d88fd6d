// Stand-in for the Groupie library's Kotlin helpers (com.xwray.groupie.groupiex), which no registry
// here serves: adapter += groups.
package com.xwray.groupie.groupiex

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

operator fun GroupAdapter<*>.plusAssign(groups: Collection<Group>) = addAll(groups)
