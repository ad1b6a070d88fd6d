/*
 * Starts the onboarding screen and prepares the app in onCreate. It first builds the injector,
 * then picks one of two layouts from the view model and starts loading the estimated location. It
 * then hands the cold start tasks to ColdStartExecutor and records that onboarding was shown.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.os.Bundle
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.ColdStartExecutor
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingInjectable
import co.cyranex.cyranex.services.onboardingFlow.domain.OnboardingFlowUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "OnboardingActivity"

class OnboardingActivity : CyraNexActivity(), IOnboardingInjectable {

    companion object {
        /**
         * Reassigned on every onCreate. Reading it before the first onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var onboardingInjector: Component
            private set
    }

    private val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before setContentView, so the injector is already set when the layout is
        // inflated.
        onboardingInjector = createInjector()

        determineAndSetContentView()

        viewModel.loadEstimatedLocation()

        executeOnColdStart()

        // Mark that the onboarding was shown to a user
        OnboardingFlowUseCase.setWasOnboardingShown(true)
    }

    private fun determineAndSetContentView() {
        // Either the supplant onboarding layout or the regular one
        if (viewModel.shouldShowSupplantOnboarding())
            // The view model's flag alone picks between the two layouts, and setContentView is
            // called exactly once.
            setContentView(R.layout.activity_supplant_onboarding)
        else
            setContentView(R.layout.activity_onboarding)
    }

    /**
     * Runs the cold start tasks through the ColdStartExecutor
     */
    private fun executeOnColdStart() {
        // The three tasks in this block run in the order written: metadata, alerts, then remote
        // config tasks.
        ColdStartExecutor.executeOnColdStart {
            LoggerFactory.get.debug(TAG, "Executing cold start tasks...")

            // Load the activities metadata
            viewModel.loadActivitiesMetadata()

            // Load alerts settings
            viewModel.loadAlertsSettings()

            // Launch remote config dependent tasks
            RemoteConfigManager.launchRemoteConfigDependentTasks()
        }
    }
}
