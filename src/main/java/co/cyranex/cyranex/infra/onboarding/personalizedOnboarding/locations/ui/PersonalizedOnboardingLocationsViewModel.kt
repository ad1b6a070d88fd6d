/*
 * Backs an onboarding step where the user picks locations such as home, work or other. It decodes
 * the option list from a remote config JSON string, and moves the "other" option to the top when
 * foreground location permission is missing. For each option id it keeps the chosen location with
 * weather data loaded for it, and it exposes the last selected option id as a state flow. Read
 * initialListItems before calling shouldSetDeviceLocation, because that getter sets the flag the
 * call reads.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import android.content.Context

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingListOption
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.serialization.JsonSerializer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val HOME_OPTION_ID = "home"
private const val WORK_OPTION_ID = "work"
private const val NOT_FOUND = -1

class PersonalizedOnboardingLocationsViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val userUseCase: IUserUseCase,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    private val appContextProvider: IAppContextProvider,
) : ViewModel() {

    private val baseRequesterId = javaClass.simpleName
    /**
     * Decoded once per view model on first use; if decoding fails, the list is empty.
     */
    private val initialRemoteListItems by lazy { getInitialRemoteList() }
    private val mutableLastSelectedOptionId = MutableStateFlow("")
    val deviceLocation = deviceLocationUseCase.deviceLocation
    /**
     * Set only by alternateList and cleared on every read of initialListItems, so it describes the
     * list built most recently.
     */
    private var initialListWasAlternate = false
    val initialListItems: List<PersonalizedOnboardingListItem>
        get() {
            initialListWasAlternate = false
            return if (hasAtLeastLocationPermissionInForeground()) {
                initialRemoteListItems
            } else {
                val otherElementIndex =
                    initialRemoteListItems.indexOfFirst { it.option.id == OTHER_OPTION_ID }
                // With no "other" option the remote list is returned as is, and the flag stays
                // false.
                if (otherElementIndex == NOT_FOUND) {
                    initialRemoteListItems
                } else {
                    alternateList(initialRemoteListItems, otherElementIndex)
                }
            }
        }
    /**
     * One entry per option id; storing again for the same id replaces the earlier location and
     * weather data.
     */
    private val optionIdToLocationMap =
        mutableMapOf<String, LocationAndStatefulWeatherData>()
    val lastSelectedOptionId = mutableLastSelectedOptionId.asStateFlow()

    /**
     * For example, "home" gives "PersonalizedOnboardingLocationsViewModel_home".
     */
    fun getRequestorIdFor(optionId: String) = "${baseRequesterId}_$optionId"
    fun getLocationTypeFor(optionId: String) =
        when (optionId) {
            HOME_OPTION_ID -> LocationType.Home
            WORK_OPTION_ID -> LocationType.Work
            else -> LocationType.General
        }

    fun getRetrievedLocationFor(optionId: String) = optionIdToLocationMap[optionId]?.location
    fun getStatefulWeatherDataFor(optionId: String) =
        optionIdToLocationMap[optionId]?.statefulWeatherData


    /**
     * Weather loading begins before the entry is stored. StateFlow skips equal values, so storing
     * the same option twice emits no new selection.
     */
    fun storeLocationFor(optionId: String, location: Location) {
        val weatherData = locationDataUseCase.loadWeatherData(
            location,
            "weather for personalized onboarding location"
        )
        optionIdToLocationMap[optionId] = LocationAndStatefulWeatherData(location, weatherData)
        mutableLastSelectedOptionId.value = optionId
    }

    fun resetLastSelectedOptionIdIfNeeded(optionId: String) {
        if (mutableLastSelectedOptionId.value == optionId) {
            // Only reset the last selected option id if it matches the given one.
            mutableLastSelectedOptionId.value = ""
        }
    }

    /**
     * A mandatory config flag blocks skipping even when permission is granted; otherwise skipping
     * needs at least foreground permission.
     */
    fun canSkip() =
        if (RemoteConfigManager.config.personalizedOnboardingLocationsIsMandatory)
            false
        else
            hasAtLeastLocationPermissionInForeground()

    fun hasAtLeastLocationPermissionInForeground() =
        LocationPermissionStatus.isAtLeastInForeground(appContextProvider.appContext)

    fun setLocationPermissionStatus(context: Context) {
        userUseCase.setLocationPermissionStatus(LocationPermissionStatus.getStatus(context))
    }

    fun refreshDeviceLocation() {
        deviceLocationUseCase.refreshDeviceLocation()
    }

    /**
     * True only for "other" when the list last read was reordered, which means permission was
     * missing at that read.
     */
    fun shouldSetDeviceLocation(optionId: String) =
        optionId == OTHER_OPTION_ID && initialListWasAlternate

    private fun getInitialRemoteList(): List<PersonalizedOnboardingListItem> =
        JsonSerializer.decodeFromStringBlocking<List<PersonalizedOnboardingListOption>>(
            RemoteConfigManager.config.personalizedOnboardingLocationsOptionsAsJsonString,
            emptyList(),
            JsonSerializer.LogType.EnabledShowEncodedString
        ).map { PersonalizedOnboardingListItem(it) }

    // Moves the "other" option to the top of the list, using the alternative title.
    private fun alternateList(
        list: List<PersonalizedOnboardingListItem>,
        otherIndex: Int
    ): List<PersonalizedOnboardingListItem> {
        // Read later by shouldSetDeviceLocation.
        initialListWasAlternate = true
        val mutableList = list.toMutableList()
        // For example, [home, work, other] with index 2 becomes [other with the alternative title,
        // home, work].
        val otherItem = mutableList.removeAt(otherIndex)
        mutableList.add(
            0,
            otherItem.copy(
                option = otherItem.option.copy(
                    title = RemoteConfigManager.config.personalizedOnboardingLocationsOtherAlternativeTitle
                )
            )
        )
        return mutableList
    }
}
