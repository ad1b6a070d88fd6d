/*
 * Builds the personalized onboarding alerts list from the user's earlier onboarding answers, and
 * plays an item's preview animation when an alert is newly checked. getInitialList asks the use
 * case for alerts and remembers each alert's animation name by id. updateLastSelectedItems later
 * compares the new selection with the previous one and emits the added alert's animation name on
 * animateItemPreviewEventBus. Animations therefore only fire for alerts loaded by getInitialList
 * first. Location permission and notification choices go straight to the user use case.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingUseCase
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingAlert
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.OnboardingListCheckState
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.MutableEventBus
import co.cyranex.cyranex.utils.asEventBus
import co.cyranex.core.concurrent.launchAndForget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

class PersonalizedOnboardingAlertsViewModel(
    private val personalizedOnboardingUseCase: IPersonalizedOnboardingUseCase,
    private val userUseCase: IUserUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Previous selection, used only to work out which id was just added; it is read and replaced
     * inside the coroutine started by updateLastSelectedItems.
     */
    private var lastSelectedItemsList: List<PersonalizedOnboardingListItem> = emptyList()
    val contentType = MutableStateFlow<PersonalizedOnboardingAlertsContentType>(PersonalizedOnboardingAlertsContentType.Main)

    private val mutableAnimateItemPreviewEventBus = MutableEventBus<String>()
    val animateItemPreviewEventBus = mutableAnimateItemPreviewEventBus.asEventBus()
    /**
     * Alert id to animation name, filled by getInitialList; a later load overwrites entries with
     * the same id and keeps the others.
     */
    private val alertToAnimationMap = mutableMapOf<String, String?>()

    suspend fun getInitialList(
        selectedInterestsOptionIds: List<String>,
        selectedHealthOptionIds: List<String>,
        selectedActivitiesOptionsIds: Set<String>,
        selectedAlertsOptionIds: List<String>,
        selectedLocationsOptionsId: List<Location>,
    ): List<PersonalizedOnboardingListItem> {
        val selections = PersonalizedOnboardingUserSelections(
            interests = selectedInterestsOptionIds,
            health = selectedHealthOptionIds,
            activities = selectedActivitiesOptionsIds,
            alerts = selectedAlertsOptionIds,
            locations = selectedLocationsOptionsId,
        )
        // Every alert starts Unchecked, whatever the alerts selection passed in.
        return personalizedOnboardingUseCase.getAlerts(selections).map { alert ->
            alertToAnimationMap[alert.id] = alert.animationName
            PersonalizedOnboardingListItem(
                option = getListOption(alert),
                checkState = OnboardingListCheckState.Unchecked,
            )
        }
    }

    /**
     * Reads the current permission status from the given context and stores it through the user
     * use case.
     */
    fun setLocationPermissionStatus(context: Context) {
        userUseCase.setLocationPermissionStatus(LocationPermissionStatus.getStatus(context))
    }

    fun updateLastSelectedItems(newSelectedItems: List<PersonalizedOnboardingListItem>) {
        // Runs on defaultDispatcher, so the comparison and the emit happen off the caller's
        // thread.
        viewModelScope.launchAndForget(defaultDispatcher) {
            // Plays the preview animation of an alert that was just selected
            val selectedIds = newSelectedItems.map { it.option.id }
            val lastSelectedIds = lastSelectedItemsList.map { it.option.id }
            val selectedIdsSet = selectedIds.toSet()
            val lastSelectedIdsSet = lastSelectedIds.toSet()

            // Set sizes are compared so repeated ids do not count as additions. Example: previous
            // {a, b}, new [a, b, c] gives 3 > 2 and addedId c; new [a] gives 1 > 2 false, so null
            // and no animation on deselection.
            val addedId = if (selectedIdsSet.size > lastSelectedIdsSet.size) {
                selectedIds.firstOrNull { it !in lastSelectedIds }
            } else {
                null
            }

            if (addedId != null) {
                // An id with no animation name, or one never loaded by getInitialList, ends the
                // coroutine here without emitting.
                mutableAnimateItemPreviewEventBus.emit(alertToAnimationMap[addedId] ?: return@launchAndForget)
            }
            lastSelectedItemsList = newSelectedItems
        }
    }

    fun setAllowNotifications(isAllowed: Boolean) {
        userUseCase.setNotificationsEnabled(isAllowed)
    }

    /**
     * Maps a domain alert to a list row, keeping id, title and icon.
     */
    private fun getListOption(personalizedOnboardingAlert: PersonalizedOnboardingAlert) =
        PersonalizedOnboardingListOption(
            id = personalizedOnboardingAlert.id,
            title = personalizedOnboardingAlert.title,
            subtitle = personalizedOnboardingAlert.subtitle.takeIf {
                // The subtitle is kept only when this remote config flag is true, and is null
                // otherwise.
                RemoteConfigManager.config.personalizedOnboardingAlertsDescriptionsShown
            },
            icon = personalizedOnboardingAlert.icon,
        )
}
