/*
 * Gives every onboarding step one shared view model, scoped to the hosting activity. Each step
 * fragment that passes the same activity reads and writes the same selections and button flows.
 * The lookup helper returns null instead of throwing, so callers must handle a missing view model.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.flow.MutableStateFlow
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

private const val TAG = "PersonalizedOnboardingContainerSharedViewModel"

/**
 * Returns null when no activity is given, and also when creating the injector or the view model
 * throws; in that case it logs the stack trace as a warning.
 */
fun <T : IInjectable> T.getPersonalizedOnboardingContainerSharedViewModel(fragmentActivity: FragmentActivity?): PersonalizedOnboardingContainerSharedViewModel? {
    if (fragmentActivity == null) return null

    return try {
        val injector = createInjector()
        // Passing the activity as owner means every fragment of that activity receives the same
        // instance.
        injector.viewModelNow<PersonalizedOnboardingContainerSharedViewModel>(fragmentActivity)
    } catch (e: Throwable) {
        LoggerFactory.get.warning(TAG, "Failed to get $TAG - ${e.stackTraceString}")
        return null
    }
}

/**
 * What the steps of one personalized onboarding share: each step's selections, read by the later
 * steps and by the container when it finalizes, and the state of the container's buttons, which
 * the current step sets.
 */
class PersonalizedOnboardingContainerSharedViewModel : ViewModel() {

    val selectedInterestsOptionIds = mutableListOf<String>()
    val selectedHealthOptionIds = mutableListOf<String>()
    /**
     * A set, unlike the other selections, so adding the same activity id twice keeps only one
     * copy.
     */
    val selectedActivitiesOptionsIds = mutableSetOf<String>()
    val selectedAlertsOptionIds = mutableListOf<String>()

    /**
     * Each location stays paired with the option id that chose it, in the order added. This lets
     * analytics report option ids while selectedLocations exposes only the locations.
     */
    private val selectedLocationsWithOptionIds = mutableListOf<OptionIdAndMatchingLocation>()

    /**
     * Built anew on every read, so a caller holds a snapshot that later adds or clears do not
     * change.
     */
    val selectedLocations: List<Location>
        get() = selectedLocationsWithOptionIds.map { it.location }

    /**
     * Each read copies the current selections into a new array, so analytics receives a fixed
     * copy.
     */
    val selectedInterestsOptionIdsForAnalytics get() = selectedInterestsOptionIds.toTypedArray()
    val selectedHealthOptionIdsForAnalytics get() = selectedHealthOptionIds.toTypedArray()
    val selectedActivitiesOptionsIdsForAnalytics get() = selectedActivitiesOptionsIds.toTypedArray()
    val selectedAlertsOptionIdsForAnalytics get() = selectedAlertsOptionIds.toTypedArray()
    val selectedLocationsIdsForAnalytics get() = selectedLocationsWithOptionIds.map { it.optionId }.toTypedArray()

    /**
     * Set when a step asks for the location permission, so the later steps don't ask again.
     */
    var askedForLocationPermission = false

    /**
     * All three start disabled or empty, so nothing can be advanced or skipped until the current
     * step sets them.
     */
    val canAdvanceWithCurrentStep = MutableStateFlow(false)
    val skipButtonText = MutableStateFlow("")
    val canSkip = MutableStateFlow(false)

    fun addSelectedLocation(optionId: String, location: Location) {
        selectedLocationsWithOptionIds.add(OptionIdAndMatchingLocation(optionId, location))
    }

    /**
     * Clears locations and their option ids together, so selectedLocations and the analytics ids
     * stay in step.
     */
    fun clearSelectedLocations() {
        selectedLocationsWithOptionIds.clear()
    }
}
