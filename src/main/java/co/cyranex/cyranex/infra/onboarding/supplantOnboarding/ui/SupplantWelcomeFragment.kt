/*
 * Shows the onboarding welcome screen that asks the user to add a plot, then hands off to the main
 * activity. On view creation it loads the selected location, registers a one-time listener for the
 * add-plot result and wires the button that opens AddPlotFragment. When the result arrives, the
 * listener is cleared and onboarding is marked finished. The main activity is then launched
 * through a deep link that says whether a plot was added, and the onboarding activity is closed.
 */
package co.cyranex.cyranex.infra.onboarding.supplantOnboarding.ui

import android.app.ActivityOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSupplantWelcomeBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.infra.onboarding.supplantOnboarding.di.ISupplantWelcomeInjectable
import co.cyranex.cyranex.services.actionInvoker.OpenAgricultureActionMatcher
import co.cyranex.core.concurrent.launchAndForget
import org.rewedigital.katana.androidx.viewmodel.viewModel

class SupplantWelcomeFragment : CyraNexFragment(), ISupplantWelcomeInjectable {

    private val viewModel: SupplantWelcomeViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()

    private lateinit var viewBinding: FragmentSupplantWelcomeBinding
    /**
     * Lives on the fragment rather than the view, so it survives view recreation and stops the
     * listener from being registered twice.
     */
    private var fragmentResultListenerWasSet = false

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentSupplantWelcomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack.
        viewModel.loadSelectedLocationData()
        setFragmentResultListenerIfNeeded()
        setupAddPlotButton()
    }

    //endregion

    private fun setupAddPlotButton() {
        viewBinding.supplantWelcomeFragmentAddPlotButton.setOnClickListener {
            AddPlotFragment.open(this)
        }
    }

    private fun setFragmentResultListenerIfNeeded() {
        if (fragmentResultListenerWasSet) return
        // The listener is registered on the activity's fragment manager, so AddPlotFragment must
        // publish its result there under the same key. With no attached activity nothing is
        // registered and the flag stays false, so a later view creation tries again.
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.setFragmentResultListener(
            "addPlotResultKey",
            this,
            { _, bundle ->
                val wasPlotAdded = AddPlotFragment.getResultFromBundle(bundle)
                clearFragmentResultListener("addPlotResultKey")
                continueToMainActivity(wasPlotAdded)
            })
        fragmentResultListenerWasSet = true
    }

    private fun continueToMainActivity(wasPlotAdded: Boolean) {
        // Runs in the fragment's lifecycle scope, so the steps stop if the fragment is destroyed.
        // Onboarding is marked finished before navigation starts.
        lifecycleScope.launchAndForget {
            onboardingViewModel.onboardingFlowFinished(activity)
            openAgriculture(wasPlotAdded)
            // Closing the onboarding activity after the new stack starts keeps onboarding out of
            // the way behind the main activity.
            activity?.finish()
        }
    }

    private fun openAgriculture(wasPlotAdded: Boolean) {
        val context = context ?: return
        // The flag is inverted: an added plot gives createScheme(false), and a skipped plot gives
        // createScheme(true).
        val args = bundleOf(
            "recentDeepLinkScheme" to OpenAgricultureActionMatcher.createScheme(wasPlotAdded.not())
        )
        // Builds a task stack rooted at MainActivity with mainNavigationFragment as the
        // destination. It starts that stack with the default navigation enter and exit animations.
        NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.navigation_root)
            .setDestination(R.id.mainNavigationFragment)
            .setArguments(args)
            .createTaskStackBuilder()
            .startActivities(
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim
                ).toBundle()
            )
    }
}
