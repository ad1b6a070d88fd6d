/*
 * Shows the supplant welcome screen, asks its view model to load the selected location, and opens
 * the add-plot screen when the button is tapped. The add-plot result comes back through a listener
 * for "addPlotResultKey" on the activity's fragment manager. When that result arrives, onboarding
 * is marked finished, MainActivity's root navigation graph is opened by deep link with a scheme
 * built from whether a plot was added, and the hosting activity is finished.
 */
package co.cyranex.cyranex.infra.supplantOnboarding.ui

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
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import co.cyranex.cyranex.infra.supplantOnboarding.di.ISupplantWelcomeInjectable
import co.cyranex.cyranex.services.actionInvoker.OpenAgricultureActionMatcher
import co.cyranex.core.concurrent.launchAndForget

import org.rewedigital.katana.androidx.viewmodel.viewModel

class SupplantWelcomeFragment : CyraNexFragment(),
    ISupplantWelcomeInjectable {

    /**
     * This flag lives on the fragment instance, not the view, so a later onViewCreated on the same
     * instance skips registering the listener again.
     */
    private var fragmentResultListenerWasSet = false
    private val viewModel by viewModel<SupplantWelcomeViewModel>()
    private val onboardingViewModel by viewModel<OnboardingViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var viewBinding: FragmentSupplantWelcomeBinding


    // Lifecycle functions


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSupplantWelcomeBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadSelectedLocationData()

        setFragmentResultListenerIfNeeded()

        setupAddPlotButton()
    }


    // Private functions


    private fun finishActivityWithResult(wasPlotAdded: Boolean) {
        // The steps run in order: the onboarding view model is told the flow is done, then
        // MainActivity is started, and only then is the host activity finished.
        lifecycleScope.launchAndForget {
            onboardingViewModel.onboardingFlowFinished(activity)
            openAgriculture(wasPlotAdded)

            activity?.finish()
        }
    }

    private fun openAgriculture(wasPlotAdded: Boolean) {
        // Without a context nothing is launched, but the caller still tries to finish the
        // activity.
        val context = context ?: return

        // The scheme uses the negation of wasPlotAdded, so a result of true passes false to
        // createScheme.
        val args = bundleOf(
            "recentDeepLinkScheme" to OpenAgricultureActionMatcher.createScheme(!wasPlotAdded)
        )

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

    private fun setFragmentResultListenerIfNeeded() {
        if (fragmentResultListenerWasSet) return
        // When the fragment is not attached to an activity, nothing is registered and the flag
        // stays false, so the next onViewCreated tries again.
        val fragmentManager = activity?.supportFragmentManager ?: return

        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // started, and the listener is dropped when it is destroyed.
        fragmentManager.setFragmentResultListener(
            "addPlotResultKey",
            this
        ) { _, bundle ->
            val wasPlotAdded = AddPlotFragment.getResultFromBundle(bundle)
            clearFragmentResultListener("addPlotResultKey")

            finishActivityWithResult(wasPlotAdded)
        }

        fragmentResultListenerWasSet = true
    }

    private fun setupAddPlotButton() {
        viewBinding.supplantWelcomeFragmentAddPlotButton.setOnClickListener {
            AddPlotFragment.open(this)
        }
    }
}
