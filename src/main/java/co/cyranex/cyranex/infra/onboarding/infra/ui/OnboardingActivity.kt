/*
 * Hosts the onboarding flow. On creation it sets the layout, builds the onboarding injector and
 * publishes it through the companion, picks the navigation graph from the view model and starts
 * loading the estimated location. It then hands loading, remote-config and dialog work to
 * ColdStartExecutor. The static flag marking onboarding as shown is set last.
 */
package co.cyranex.cyranex.infra.onboarding.infra.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.tomOrrow.ui.TomOrrowIntroDialogFragment
import co.cyranex.cyranex.infra.ColdStartExecutor
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.infra.onboarding.infra.di.IOnboardingInjectable
import co.cyranex.cyranex.services.onboardingFlow.domain.OnboardingFlowUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingActivity : CyraNexActivity(), IOnboardingInjectable {

    companion object {
        /**
         * This is assigned in every onCreate, so it holds the injector of the most recently
         * created activity. Reading it before any onCreate throws, because it is lateinit.
         */
        lateinit var onboardingInjector: Component
            private set
    }

    private val viewModel by viewModel<OnboardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // This is built before setNavGraph, which is the first read of the lazily resolved view
        // model.
        onboardingInjector = createInjector()
        setNavGraph()
        viewModel.loadEstimatedLocation()
        executeOnColdStart()
        OnboardingFlowUseCase.wasOnboardingShown = true
    }

    private fun setNavGraph() {
        (supportFragmentManager
            .findFragmentById(R.id.onboardingActivity_rootNavigationHost) as? NavHostFragment)?.let {
            it.findNavController().setGraph(viewModel.navigationGraph)
        }
    }

    private fun executeOnColdStart() {
        // markPurchaseModalAfterOnboarding sets the mark that openPurchaseModalAfterOnboarding
        // checks when the flow finishes. If it has not run by then, no purchase-modal deep link is
        // stored.
        ColdStartExecutor.executeOnColdStart {
            LoggerFactory.get.debug("OnboardingActivity", "Executing cold start tasks...")
            viewModel.loadActivitiesMetadata()
            viewModel.loadAlertsSettings()
            viewModel.markPurchaseModalAfterOnboarding()
            RemoteConfigManager.launchRemoteConfigDependentTasks()
            TomOrrowIntroDialogFragment.show(supportFragmentManager)
        }
    }
}
