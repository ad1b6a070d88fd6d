/*
 * Gives ViewPager2 the onboarding step pages, building the fragment for each position by calling
 * the factory at that index.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingStepAdapter(
    private val stepFragmentCreationFunctions: List<() -> Fragment>,
    containerFragment: Fragment
) : FragmentStateAdapter(containerFragment) {

    /**
     * The page count equals the number of factories, so valid positions run from 0 to size minus
     * 1.
     */
    override fun getItemCount(): Int = stepFragmentCreationFunctions.size

    override fun createFragment(position: Int): Fragment {
        // Calls the factory each time the pager asks for this position.
        return stepFragmentCreationFunctions[position]()
    }
}
