/*
 * Hosts the personalized onboarding steps in a nested navigation host and drives them with shared
 * back, advance and skip buttons. The advance button's enabled state, the skip label and the skip
 * visibility come from flows on a shared view model obtained from the activity, collected in the
 * view lifecycle scope. Advancing from the initial step asks the view model to work out the
 * remaining steps from the selected interests, sizes the step indicator and header, and opens the
 * first of them. After that, each step's next action picks the following step until one completes
 * onboarding. Completion saves the selections, finalizes onboarding, tracks the elapsed time, and
 * then, in a finally block, starts MainActivity and finishes the current activity.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingContainerBinding
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.IPersonalizedOnboardingContainerInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.welcome.ui.PersonalizedOnboardingWelcomeFragment
import co.cyranex.cyranex.infra.uiIntensiveFragment.UIIntensiveFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceInMilliseconds
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import kotlinx.coroutines.CoroutineScope
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Container screen whose buttons act on whichever step fragment is currently the primary
 * navigation fragment of the nested host.
 */
class PersonalizedOnboardingContainerFragment :
    UIIntensiveFragment<FragmentPersonalizedOnboardingContainerBinding>(),
    IPersonalizedOnboardingContainerInjectable {

    /**
     * Owns the step list and the initial step id, and performs the finalize and save calls.
     */
    private val viewModel: PersonalizedOnboardingContainerViewModel by viewModel()
    /**
     * Built lazily from the activity, so the value can be null, and every use below checks for
     * null first.
     */
    private val containerSharedViewModel by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }
    /**
     * Used only at completion, to mark the wider onboarding flow as finished.
     */
    private val onboardingViewModel: OnboardingViewModel by viewModel()

    /**
     * Set in setupContentNavigationHost and null before that, so navigation and step lookups
     * quietly do nothing until then.
     */
    private var contentNavigationHost: NavHostFragment? = null
    /**
     * Stops repeated taps from starting several action-and-advance coroutines while one is still
     * running.
     */
    private var isAdvancing = false
    /**
     * Looked up again on each access, so it follows the host's current controller.
     */
    private val contentNavController: NavController?
        get() = contentNavigationHost?.findNavController()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentPersonalizedOnboardingContainerBinding =
        FragmentPersonalizedOnboardingContainerBinding.inflate(inflater, container, false)

    /**
     * Starts the three collectors. Each one exits at once when the shared view model is null.
     */
    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        observeCurrentCanAdvanceState()
        observeSkipButtonText()
        observeCanSkip()
    }

    private fun observeCurrentCanAdvanceState() {
        // collect suspends until the view lifecycle scope is cancelled. Cancellation ends it
        // silently, while any other error is logged and stops updates for the rest of this view.
        viewLifecycleScope.launchAndForget {
            try {
                val canAdvanceWithCurrentStep =
                    containerSharedViewModel?.canAdvanceWithCurrentStep ?: return@launchAndForget

                // Each emission toggles the advance button's enabled state and fades its alpha.
                canAdvanceWithCurrentStep.collect { canAdvance ->
                    handleCurrentCanAdvanceState(canAdvance)
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget

                LoggerFactory.get.warning(TAG, "Failed to observe current can advance state - $throwable")
            }
        }
    }

    private fun observeSkipButtonText() {
        viewLifecycleScope.launchAndForget {
            try {
                val skipButtonText =
                    containerSharedViewModel?.skipButtonText ?: return@launchAndForget

                // Copies each emitted label onto the skip button.
                skipButtonText.collect { text ->
                    uiIntensiveViewBinding.personalizedOnboardingContainerFragmentSkipButton.setText(
                        text
                    )
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget

                LoggerFactory.get.warning(TAG, "Failed to observe skip button text - $throwable")
            }
        }
    }

    private fun observeCanSkip() {
        viewLifecycleScope.launchAndForget {
            try {
                val canSkip = containerSharedViewModel?.canSkip ?: return@launchAndForget

                // Each emission shows the skip button or makes it invisible.
                canSkip.collect { canSkip ->
                    uiIntensiveViewBinding.personalizedOnboardingContainerFragmentSkipButton.showOrInvisibleByCondition(
                        canSkip
                    )
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget

                LoggerFactory.get.warning(TAG, "Failed to observe can skip - $throwable")
            }
        }
    }

    /**
     * The navigation host must be set up first. The initial navigation and the destination
     * listener both need its controller.
     */
    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        setupContentNavigationHost()
        setupBackButton()
        setupAdvanceButton()
        setupSkipButton()
        setupHeaderBackground()
    }

    private fun setupBackButton() {
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentBackButton.setOnClickListener {
            // The tap is tracked before the back press is handed to the visible step, and nothing
            // else happens when no step fragment is found.
            Tracked.POB.Events.BackButtonClicked().track()
            // Gets the current visible fragment inside the content navigation host
            val currentFragment = currentPersonalizedOnboardingNavFragment
            currentFragment?.handleBackPress()
        }
    }

    private fun setupAdvanceButton() {
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentAdvanceButton.setOnClickListener {
            // The flag is set synchronously, so a second tap before the coroutine starts is
            // ignored.
            if (isAdvancing) return@setOnClickListener
            isAdvancing = true
            executeCurrentActionAndAdvance(viewLifecycleScope)
        }
    }

    /**
     * The current step's action runs before advance, so any exception it throws skips navigation
     * and is logged. The finally block clears isAdvancing on both success and failure.
     */
    private fun executeCurrentActionAndAdvance(scope: CoroutineScope) =
        scope.launchAndForget {
            try {
                currentPersonalizedOnboardingNavFragment?.executeAction()
                advance()
            } catch (throwable: Throwable) {
                LoggerFactory.get.warning(
                    TAG,
                    "Failed to execute current action and advance - $throwable"
                )
            } finally {
                isAdvancing = false
            }
        }

    /**
     * Skipping lets the step react, resets its state, and then advances without running its
     * action. Unlike the advance button, there is no isAdvancing guard here.
     */
    private fun setupSkipButton() {
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentSkipButton.setOnClickListener {
            val currentStep = currentPersonalizedOnboardingNavFragment
            currentStep?.onSkipButton()
            currentStep?.reset()
            advance()
        }
    }

    private fun setupHeaderBackground() {
        // Starting count used until determineAndNavigateToNextSteps replaces it with the real
        // total.
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentHeaderBackground.steps = 5
    }

    /**
     * Returns silently without a controller or a current destination. On the initial step the
     * remaining steps are computed first, and later steps follow their own configured next action.
     */
    private fun advance() {
        val navController = contentNavController ?: return
        val currentStep = navController.currentDestination ?: return

        if (currentStep.id == viewModel.initialStepDestinationId) {
            determineAndNavigateToNextSteps(viewLifecycleScope)
        } else {
            executeCurrentStepNextAction(currentStep.id)
        }
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the visible destination.
     * The safe cast gives null when that fragment is not a PersonalizedOnboardingNavFragment.
     */
    private val currentPersonalizedOnboardingNavFragment: PersonalizedOnboardingNavFragment?
        get() =
            contentNavigationHost
                ?.childFragmentManager
                ?.primaryNavigationFragment as? PersonalizedOnboardingNavFragment

    /**
     * Runs asynchronously. If determineNextSteps leaves steps empty, first() throws
     * NoSuchElementException, which is caught and logged, so no navigation happens.
     */
    private fun determineAndNavigateToNextSteps(scope: CoroutineScope) =
        scope.launchAndForget {
            try {
                val selectedInterestsOptionsIds =
                    containerSharedViewModel?.selectedInterestsOptionIds

                // Determine the next steps and set them inside the onboarding container view model.
                viewModel.determineNextSteps(selectedInterestsOptionsIds)

                // The total steps count should be the next steps + the first step (the interests
                // step).
                val totalSteps = viewModel.steps.count() + 1
                // Example: three determined steps give totalSteps = 4, which is applied to both
                // the indicator and the header.
                uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator.steps =
                    totalSteps
                uiIntensiveViewBinding.personalizedOnboardingContainerFragmentHeaderBackground.steps =
                    totalSteps

                // Could not set this in a val higher in the function because viewModel.steps is
                // populated when determineNextSteps is called.
                val firstStepAfterInterestsStep = viewModel.steps.first()
                navigateToStep(firstStepAfterInterestsStep.destinationId)
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget

                LoggerFactory.get.warning(
                    TAG,
                    "Failed to determine and navigate to next steps - $throwable"
                )
            }
        }

    /**
     * getStepFor returns null for destinations outside the determined steps, and nothing happens
     * then. Otherwise the step's next action either navigates onward or completes onboarding.
     */
    private fun executeCurrentStepNextAction(currentStepDestinationId: Int) {
        val currentStep = viewModel.getStepFor(currentStepDestinationId)
        val nextAction = currentStep?.value?.personalizedOnboardingNextAction ?: return
        when (nextAction) {
            is NavigateToNextStep -> {
                navigateToStep(nextAction.destinationId)
            }
            CompleteOnboarding -> completeOnboarding()
        }
    }

    private fun navigateToStep(stepDestinationId: Int) {
        // Every step change after the initial one uses the slide-from-right options.
        contentNavController?.navigate(resId = stepDestinationId, NavigationUtils.slideFromRightNavOptions)
    }

    /**
     * Uses the fragment's lifecycleScope rather than the view's, so the work can continue after
     * the view is destroyed, as long as the fragment lives.
     */
    private fun completeOnboarding() = lifecycleScope.launchAndForget {
        try {
            // The button shows progress and back is hidden first, so the user cannot act during
            // the save calls.
            finalizeAdvanceButton()
            hideBackButton()
            containerSharedViewModel?.let {
                saveSelectedLocationsAndActivities(it)

                finalizePersonalizedOnboarding(it)
            }

            // Runs only when the save and finalize calls did not throw. A failure jumps to the
            // catch, which tracks an unsuccessful finish.
            onboardingViewModel.onboardingFlowFinished(activity, false)

            with(Tracked) {
                Tracked.POB.Events.FinishedOnboarding()
                    .totalTimeInSeconds(totalTimeInSecondsSinceOnboardingFlowStarted)
                    .successfully(true)
                    .track()
            }
        } catch (throwable: Throwable) {
            if (throwable.isCoroutineCancellationException()) return@launchAndForget

            LoggerFactory.get.error(TAG, "Failed to complete onboarding - $throwable")

            with(Tracked) {
                Tracked.POB.Events.FinishedOnboarding()
                    .totalTimeInSeconds(totalTimeInSecondsSinceOnboardingFlowStarted)
                    .successfully(false)
                    .track()
            }
        } finally {
            // In finally, so the user reaches MainActivity and this activity finishes even when
            // completion failed or was cancelled.
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }

    private fun hideBackButton() =
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentBackButton.hide()

    /**
     * bindProgressButton ties the progress drawable to the view lifecycle. The isProgressActive
     * check keeps a repeated call from restarting the progress, and the button keeps its trimmed
     * text and text color.
     */
    private fun finalizeAdvanceButton() {
        with(uiIntensiveViewBinding.personalizedOnboardingContainerFragmentAdvanceButton) {
            viewLifecycleOwner.bindProgressButton(this)

            if (!isProgressActive()) {
                showProgress {
                    buttonText = this@with.text.toString().trim()
                    progressColor = this@with.currentTextColor
                }
            }
        }
    }

    /**
     * Measured from the start date held on the welcome fragment. Example: a difference of 90,500
     * ms gives 90.5 seconds.
     */
    private val totalTimeInSecondsSinceOnboardingFlowStarted: Double
        get() {
            val onboardingFlowEndDate = SystemDate.now()
            return onboardingFlowEndDate.differenceInMilliseconds(
                PersonalizedOnboardingWelcomeFragment.onboardingFlowStartDate
            ) / 1000.0
        }

    /**
     * Passes every selection category from the shared view model to a single suspend finalize
     * call.
     */
    private suspend fun finalizePersonalizedOnboarding(
        personalizedOnboardingContainerSharedViewModel: PersonalizedOnboardingContainerSharedViewModel
    ) {
        viewModel.finalizeOnboarding(
            selectedInterestsOptionIds =
            personalizedOnboardingContainerSharedViewModel.selectedInterestsOptionIds,
            selectedHealthOptionIds =
            personalizedOnboardingContainerSharedViewModel.selectedHealthOptionIds,
            selectedActivitiesOptionsIds =
            personalizedOnboardingContainerSharedViewModel.selectedActivitiesOptionsIds,
            selectedAlertsOptionIds =
            personalizedOnboardingContainerSharedViewModel.selectedAlertsOptionIds,
            selectedLocations = personalizedOnboardingContainerSharedViewModel.selectedLocations
        )
    }

    /**
     * Called before finalizePersonalizedOnboarding, with only the locations and activities.
     */
    private fun saveSelectedLocationsAndActivities(
        personalizedOnboardingContainerSharedViewModel: PersonalizedOnboardingContainerSharedViewModel
    ) {
        viewModel.saveSelectedLocationsAndActivities(
            personalizedOnboardingContainerSharedViewModel.selectedLocations,
            personalizedOnboardingContainerSharedViewModel.selectedActivitiesOptionsIds
        )
    }

    /**
     * Sets the enabled flag at once, while the alpha change is animated so the button fades
     * between its two states.
     */
    private fun handleCurrentCanAdvanceState(canAdvance: Boolean) {
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentAdvanceButton.isEnabled =
            canAdvance
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentAdvanceButton.animate().apply {
            alpha(getButtonAlphaValue(canAdvance))
            start()
        }
    }

    /**
     * The alphas are stored as dimen resources holding raw floats, so they are read through
     * TypedValue with references resolved rather than as dimensions.
     */
    private fun getButtonAlphaValue(canAdvance: Boolean): Float {
        val resValue =
            when {
                canAdvance -> R.dimen.personalized_onboarding_enabled_button_alpha
                else -> R.dimen.personalized_onboarding_disabled_button_alpha
            }

        val outValue = TypedValue()
        resources.getValue(resValue, outValue, true)
        return outValue.float
    }

    /**
     * The host fragment is found by id in the child manager. The initial navigation runs before
     * the listener is added.
     */
    private fun setupContentNavigationHost() {
        contentNavigationHost =
            childFragmentManager.findFragmentById(
                R.id.personalizedOnboardingContainerFragment_contentNavigationHost
            ) as? NavHostFragment
        navigateToInitialStepFragment()
        setupOnDestinationChangedListener()
    }

    private fun setupOnDestinationChangedListener() {
        // The listener fires once right away for the current destination, if there is one, and
        // then again on every change.
        contentNavController?.addOnDestinationChangedListener { _, destination, _ ->
            showBackButtonForCurrentDestination(destination)
            updateStepIndicator(destination)
        }
    }

    /**
     * Back is hidden only on the initial step, because there is nothing earlier to go back to.
     */
    private fun showBackButtonForCurrentDestination(destination: NavDestination) {
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentBackButton.showOrHideByCondition(
            destination.id != viewModel.initialStepDestinationId
        )
    }

    /**
     * The step index counts from zero among the determined steps, and null means the destination
     * is not one of them, for example the initial step.
     */
    private fun updateStepIndicator(destination: NavDestination) {
        val destinationStep = viewModel.getStepFor(destination.id)?.index
        // Read before the visibility changes, so it tells whether the user has just come from the
        // interests step.
        val wasStepIndicatorVisible =
            uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator
                .isVisible
        // We don't want to show the step indicator in the interests step because it doesn't count
        // as part of the step selection.
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator
            .showOrHideByCondition(
                destination.id !=
                    R.id.personalizedOnboardingInterestsFragment
            )
        // If the destination isn't one of the steps, set the current step to zero in both step
        // indicator and header bg.
        if (destinationStep == null) {
            // Destinations outside the step list reset both the indicator and the header to zero.
            uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator.currentStep =
                0
            uiIntensiveViewBinding.personalizedOnboardingContainerFragmentHeaderBackground.currentStep =
                0
            return
        }

        // Let's add an extra 1 step because we aren't including the interests step.
        val currentStep = destinationStep + 1
        // If the indicator was not visible the user is going from the interests step to the first
        // step after, so the step change is posted with a delay.
        if (wasStepIndicatorVisible) {
            uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator.currentStep =
                currentStep
        } else {
            // Delaying the update lets the freshly shown indicator appear before it moves to the
            // new step.
            uiIntensiveViewBinding.personalizedOnboardingContainerFragmentStepIndicator.postDelayed(
                {
                    uiIntensiveViewBinding
                        .personalizedOnboardingContainerFragmentStepIndicator
                        .currentStep = currentStep
                },
                INDICATOR_STEP_CHANGE_REVEAL_DELAY_MS
            )
        }
        // The header background updates at once in both branches.
        uiIntensiveViewBinding.personalizedOnboardingContainerFragmentHeaderBackground.currentStep =
            currentStep
    }

    /**
     * setGraph must run before graph.startDestinationId is read. Popping the start destination
     * inclusively leaves the initial step at the root of the back stack.
     */
    private fun navigateToInitialStepFragment() {
        val navController = contentNavController ?: return

        // Sets the navigation graph.
        navController.setGraph(R.navigation.navigation_personalized_onboarding)
        // Navigate to the initial step, popping the back stack up to and including the graph's
        // start destination.
        val navOptions =
            NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, inclusive = true)
                .build()

        navController.navigate(resId = viewModel.initialStepDestinationId, navOptions)
    }

    companion object {
        /**
         * Log tag used by every warning and error in this fragment.
         */
        private const val TAG = "PersonalizedOnboardingContainerFragment"
    }
}
