/*
 * Feeds the onboarding pager with step fragments built on demand from a list of factories, one
 * page per factory.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingStepAdapter(
    private val stepFragmentCreationFunctions: List<() -> Fragment>,
    containerFragment: Fragment
) : FragmentStateAdapter(containerFragment) {

    override fun getItemCount(): Int = stepFragmentCreationFunctions.count()

    /**
     * Each call invokes the factory and so builds a new fragment instance.
     */
    override fun createFragment(position: Int): Fragment = stepFragmentCreationFunctions[position]()
}
