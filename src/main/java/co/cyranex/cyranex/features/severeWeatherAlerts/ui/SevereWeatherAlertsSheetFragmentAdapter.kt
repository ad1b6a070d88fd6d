/*
 * Feeds a pager one page per severe weather alert, each page built by
 * SevereWeatherInfoFragment.create from the alert at that index.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert

class SevereWeatherAlertsSheetFragmentAdapter(
    containerFragment: Fragment,
    private val severeWeatherAlerts: List<SevereWeatherAlert>
) : FragmentStateAdapter(containerFragment) {
    override fun getItemCount(): Int = severeWeatherAlerts.size

    /**
     * The pager asks only for positions below getItemCount, so the index stays within the list.
     */
    override fun createFragment(position: Int): Fragment {
        return SevereWeatherInfoFragment.create(severeWeatherAlerts[position])
    }
}
