/*
 * Index of a TabLayout's last tab, which is -1 when it has no tabs.
 */
package co.cyranex.cyranex.utils.extensions

import com.google.android.material.tabs.TabLayout

val TabLayout.lastIndex: Int
    get() = tabCount - 1
