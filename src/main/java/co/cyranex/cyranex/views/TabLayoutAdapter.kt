/*
 * Supplies a ViewPager2 with one page for each entry in tabs, using that entry's fragment.
 */
package co.cyranex.cyranex.views

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.cyranex.cyranex.utils.TabLayoutFragment

class TabLayoutAdapter(fragment: Fragment, private val tabs: List<TabLayoutFragment>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        when(position in tabs.indices) {
            true -> tabs[position].fragment
            false -> tabs[tabs.lastIndex].fragment
        }
}
