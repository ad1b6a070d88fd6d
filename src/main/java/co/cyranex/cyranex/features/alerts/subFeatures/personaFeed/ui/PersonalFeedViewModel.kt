/*
 * Turns the personal feed stream into day-grouped Groupie sections exposed as LiveData, and edits
 * per-type alert settings on request. The feed flow is combined with the alerts-settings flow, and
 * items whose alert type has alert center disabled are dropped. The rest are grouped by calendar
 * day, and each item is paired with a resolved Location and an unread flag before the feed is
 * marked read. A private Zero-or-EmptyFeed value is kept current from alert-center settings and
 * from each feed emission, and setNoItemsContentState publishes it through contentState. The
 * toggle, hide and open-settings actions run as fire-and-forget coroutines that log instead of
 * throwing on failure.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.PredefinedCustomAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.CustomAlertPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PrecipitationAlertPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.SevereWeatherPersonalFeedUIModel
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items.CustomAlertPersonalFeedItem
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items.PrecipitationAlertPersonalFeedItem
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items.SevereWeatherPersonalFeedItem
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui.SevereWeatherAlertsManagementFragment
import co.cyranex.cyranex.features.calendar.ui.EventsDayHeaderItem
import co.cyranex.cyranex.features.noLocationsPrompt.domain.NoLocationsState
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedCustomAlertItem
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedData
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedLocation
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedPrecipitationAlertItem
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedSevereWeatherAlertItem
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.getAddressStringOrEmpty
import co.cyranex.cyranex.utils.extensions.getCountryCodeOrEmpty
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.extensions.tryGetDataIgnoringState
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mapToLiveData
import co.cyranex.statefulLiveData.core.putValue
import com.xwray.groupie.Section
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

private const val TAG = "PersonalFeedViewModel"

class PersonalFeedViewModel(
    private val personalFeedUseCase: IPersonalFeedUseCase,
    private val userUseCase: IUserUseCase,
    internal val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val geocoderManager: IGeocoderManager,
    private val appScopeProvider: IAppScopeProvider
) : ViewModel() {

    /**
     * Only ever Zero or EmptyFeed. It is stored here and reaches contentState only when
     * setNoItemsContentState is called.
     */
    private var personalFeedNoItemsState: PersonalFeedContentState
    /**
     * Declared read-only but backed by MutableLiveData; setContentState casts it back in order to
     * write.
     */
    val contentState: LiveData<PersonalFeedContentState> = MutableLiveData()

    /**
     * Emits StatefulData holding day sections; asLiveData collects the source on
     * Dispatchers.Default while the LiveData is observed.
     */
    val personalFeed: LiveData<StatefulData<List<Section>>>

    init {
        // Launches a coroutine that derives the no-items state from whether any alert type has
        // alert center enabled.
        applyAlertsSettingsNoItemsState(alertsSettingsUseCase)
        // Starting value; both the coroutine launched above and each successful feed emission can
        // overwrite it.
        personalFeedNoItemsState = PersonalFeedContentState.Zero

        // The lambda below maps the data of successful emissions into sections, after first
        // refreshing the no-items state from the data's showZeroState.
        personalFeed = combinedPersonalFeedWithAlertsSettings()
            .mapSuccess { data ->
                updateNoItemsState(data.showZeroState)

                val sections = groupToSections(data.items)
                // Runs only after groupToSections has read the unread list, so items in this
                // emission still carry their unread flag.
                personalFeedUseCase.markPersonalFeedAsRead(data)
                sections
            }
            .asLiveData(Dispatchers.Default)
    }

    /**
     * Sole writer of contentState. Callers pick Main, Loading or Error, while
     * setNoItemsContentState supplies Zero or EmptyFeed.
     */
    fun setContentState(newPersonalFeedContentState: PersonalFeedContentState) {
        (contentState as? MutableLiveData)?.putValue(newPersonalFeedContentState)
    }

    /**
     * Publishes whichever of Zero or EmptyFeed was written last: by the start-up settings check or
     * by the latest feed emission.
     */
    fun setNoItemsContentState() {
        setContentState(personalFeedNoItemsState)
    }

    /**
     * True only for NoLocationsNorPermission; every other NoLocationsState gives false.
     */
    fun shouldShowNoLocationsPrompt(context: Context): Boolean {
        return NoLocationsState.getCurrentNoLocationsState(
            context,
            userUseCase
        ) == NoLocationsState.NoLocationsNorPermission
    }

    /**
     * Each call builds a new LiveData over the settings flow. It emits the push-enabled flag for
     * the item's alert type, and false when settings are null or a custom item's type id matches
     * no settings.
     */
    fun getAlertsSettingsForType(feedItem: APersonalFeedItem): LiveData<Boolean> {
        return alertsSettingsUseCase.alertsSettings
            .asLiveData(Dispatchers.Default).mapToLiveData().map { settings ->
                if (settings == null) return@map false
                when (feedItem) {
                    is PersonalFeedPrecipitationAlertItem -> {
                        return@map settings.precipitation.isPushEnabled
                    }
                    is PersonalFeedSevereWeatherAlertItem -> {
                        return@map settings.severe.isPushEnabled
                    }
                    is PersonalFeedCustomAlertItem -> {
                        val customTypeSettings = settings.tryGetCustomAlertTypeSettingsForId(
                            feedItem.data.customTypeSettings?.id
                        )
                        return@map customTypeSettings?.isPushEnabled ?: false
                    }
                }
            }
    }

    /**
     * combine emits once both flows have emitted, then again whenever either one emits, pairing
     * the latest values of each.
     */
    private fun combinedPersonalFeedWithAlertsSettings(): Flow<StatefulData<PersonalFeedData>> =
        personalFeedUseCase.personalFeed.combine(
            alertsSettingsUseCase.alertsSettings
        ) { personalFeedData, alertsSettings ->
            val personalFeedDataIgnoringState =
                personalFeedData.tryGetDataIgnoringState()
                    ?: return@combine personalFeedData

            val alertsSettingsIgnoringState =
                alertsSettings.tryGetDataIgnoringState()
                    ?: return@combine personalFeedData

            // Keeps only items whose alert type has alert center enabled; custom items with no
            // matching type settings are dropped. Example: with precipitation enabled, severe
            // disabled and no settings for a custom item's id, one item of each type leaves only
            // the precipitation item.
            val personalFeedItemsForAlertCenter =
                personalFeedDataIgnoringState.items.filter { personalFeedItem ->
                    when (personalFeedItem) {
                        is PersonalFeedPrecipitationAlertItem -> {
                            alertsSettingsIgnoringState.precipitation.isAlertCenterEnabled
                        }
                        is PersonalFeedSevereWeatherAlertItem -> {
                            alertsSettingsIgnoringState.severe.isAlertCenterEnabled
                        }
                        is PersonalFeedCustomAlertItem -> {
                            val customTypeSettings =
                                alertsSettingsIgnoringState.tryGetCustomAlertTypeSettingsForId(
                                    personalFeedItem.data.customTypeSettings?.id
                                )
                            customTypeSettings?.isAlertCenterEnabled ?: false
                        }
                    }
                }

            // copy keeps every other PersonalFeedData field, such as showZeroState, and swaps in
            // the filtered items.
            val personalFeedDataForAlertCenter = personalFeedDataIgnoringState.copy(
                items = personalFeedItemsForAlertCenter
            )
            // Loading if either input is null or loading, still carrying the filtered data. Any
            // other combination of input states becomes Success.
            return@combine when {
                personalFeedData.isNullOrLoading || alertsSettings.isNullOrLoading -> {
                    StatefulData.Loading(personalFeedDataForAlertCenter)
                }
                else -> StatefulData.Success(personalFeedDataForAlertCenter)
            }
        }

    /**
     * true maps to Zero and false to EmptyFeed; only setNoItemsContentState reads the result.
     */
    private fun updateNoItemsState(showZeroState: Boolean) {
        personalFeedNoItemsState = if (showZeroState)
            PersonalFeedContentState.Zero
        else PersonalFeedContentState.EmptyFeed
    }

    /**
     * Buckets items by the day key from convertToDateOnly. mutableMapOf keeps insertion order, so
     * days follow the order of their first item and items keep input order within a day. Example:
     * items at 09:00 and 18:00 on one day and 08:00 on the next give two sections, with two items
     * and one item.
     */
    private suspend fun groupToSections(personalFeedList: List<APersonalFeedItem>): List<Section> {
        val map = mutableMapOf<Date, MutableList<APersonalFeedItem>>()
        personalFeedList.forEach {
            val dateAtStartOfDay = it.time.convertToDateOnly()
            map.getOrPut(dateAtStartOfDay) { mutableListOf() }.add(it)
        }

        // A day whose items all fail location lookup yields no section, so no header is shown
        // without items.
        return map.mapNotNull {
            val sectionItems = generateSectionItems(it)
            if (sectionItems.isNotEmpty()) {
                Section(EventsDayHeaderItem(it.key), sectionItems)
            } else null
        }
    }

    /**
     * Converts one day's items into bindable items, dropping any item whose Location cannot be
     * resolved.
     */
    private suspend fun generateSectionItems(
        feedElementsForDate: Map.Entry<Date, List<APersonalFeedItem>>,
    ) : List<GroupieBindableItem<*, *>> {
        // Fetched once per day group, so a feed spanning three days reads the unread flow three
        // times.
        val currentlyUnreadPersonalFeedItems = getCurrentlyUnreadPersonalFeedItems()

        return feedElementsForDate.value.mapNotNull {
            // Matched by hash. An item whose hash is null never counts as unread.
            val isUnread = currentlyUnreadPersonalFeedItems.any { unreadItems ->
                unreadItems.hash != null && unreadItems.hash == it.hash
            }

            when (it) {
                is PersonalFeedCustomAlertItem -> {
                    val savedLocation = tryFindSavedLocationFromFeedItem(it) ?: return@mapNotNull null
                    CustomAlertPersonalFeedItem(
                        CustomAlertPersonalFeedUIModel(
                            it,
                            savedLocation,
                            isUnread = isUnread
                        )
                    )
                }
                is PersonalFeedSevereWeatherAlertItem -> {
                    val savedLocation = tryFindSavedLocationFromFeedItem(it) ?: return@mapNotNull null
                    SevereWeatherPersonalFeedItem(
                        SevereWeatherPersonalFeedUIModel(
                            it,
                            savedLocation,
                            isUnread = isUnread
                        )
                    )
                }
                is PersonalFeedPrecipitationAlertItem -> {
                    val savedLocation = tryFindSavedLocationFromFeedItem(it) ?: return@mapNotNull null
                    PrecipitationAlertPersonalFeedItem(
                        PrecipitationAlertPersonalFeedUIModel(
                            it,
                            savedLocation,
                            isUnread = isUnread
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes only the first emission of the unread flow. Only Success contributes, with null data
     * becoming empty; any other state, or no emission, gives an empty list, so nothing shows as
     * unread.
     */
    private suspend fun getCurrentlyUnreadPersonalFeedItems() : List<APersonalFeedItem> {
        val currentlyUnreadPersonalFeedItems =
            personalFeedUseCase.unreadPersonalFeedItems.firstOrNull()
        return when (currentlyUnreadPersonalFeedItems) {
            is StatefulData.Success -> {
                currentlyUnreadPersonalFeedItems.data.orEmpty()
            }
            else -> {
                listOf()
            }
        }
    }

    /**
     * Resolves in this order: null if the item has no alert, then the user's last seen location
     * for user-location alerts, then a saved location at the alert's coordinate, and finally a new
     * Location built from the alert plus a geocoded address.
     */
    private fun tryFindSavedLocationFromFeedItem(personalFeedElement: PersonalFeedCustomAlertItem): Location? {
        val alert: CCAlert =
            personalFeedElement.data.alert ?: return null

        if (alert.isUserLocation) {
            return userUseCase.lastSeenLocation
        }

        var savedLocation =
            savedLocationsUseCase.getSavedLocationForCoordinate(alert.coordinate)

        // Should create the location from the alert if it's unsaved/no longer saved
        if (savedLocation == null) {
            val addressFromCoordinate = geocoderManager.getAddressForCoordinate(alert.coordinate)
            savedLocation = Location.get(
                alert,
                addressFromCoordinate.getAddressStringOrEmpty(),
                addressFromCoordinate.getCountryCodeOrEmpty()
            )
        }
        return savedLocation
    }

    /**
     * Device location for user-location items. Otherwise a saved location at the feed coordinate,
     * and failing that one built from the server-sent location.
     */
    private fun tryFindSavedLocationFromFeedItem(personalFeedElement: PersonalFeedSevereWeatherAlertItem): Location? {
        val personalFeedLocation = personalFeedElement.data.location
        if (personalFeedElement.data.isUserLocation) {
            return getDeviceLocation(personalFeedLocation)
        }

        return tryGetFromSavedLocations(personalFeedLocation) ?: tryGetLocationFromServerBasicLocation(personalFeedLocation)
    }

    /**
     * Same resolution order as the severe-weather overload.
     */
    private fun tryFindSavedLocationFromFeedItem(personalFeedElement: PersonalFeedPrecipitationAlertItem): Location? {
        val personalFeedLocation = personalFeedElement.data.location
        if (personalFeedElement.data.isUserLocation) {
            return getDeviceLocation(personalFeedLocation)
        }

        return tryGetFromSavedLocations(personalFeedLocation) ?: tryGetLocationFromServerBasicLocation(personalFeedLocation)
    }

    /**
     * Prefers a device Location rebuilt from the feed's own name and coordinate. Only when the
     * feed carries no location does it return the user's last seen location.
     */
    private fun getDeviceLocation(personalFeedLocation: PersonalFeedLocation?): Location? {
        personalFeedLocation?.location?.let {
            return Location.getDeterminedDeviceLocation(it.locationName, it.coordinate)
        }
        return userUseCase.lastSeenLocation
    }

    /**
     * Null when the feed location or its coordinate is missing; otherwise it returns whatever the
     * saved-locations lookup gives.
     */
    private fun tryGetFromSavedLocations(personalFeedLocation: PersonalFeedLocation?): Location? {
        personalFeedLocation?.location?.coordinate?.let {
            return savedLocationsUseCase.getSavedLocationForCoordinate(it)
        }
        return null
    }

    /**
     * Requires both a country code and a basic location, otherwise returns null. The location type
     * falls back from locationType to type's locationType to General, and a missing activities set
     * becomes empty.
     */
    private fun tryGetLocationFromServerBasicLocation(personalFeedLocation: PersonalFeedLocation?): Location? {
        val serverBasicLocation = personalFeedLocation?.location
        if (personalFeedLocation?.countryCode == null || serverBasicLocation == null) return null

        return Location.get(
            name = serverBasicLocation.locationName,
            coordinate = serverBasicLocation.coordinate,
            address = serverBasicLocation.address,
            locationType = personalFeedLocation.locationType
                ?: personalFeedLocation.type?.locationType
                ?: LocationType.General,
            timezone = personalFeedLocation.timezone,
            countryCode = personalFeedLocation.countryCode,
            placeId = personalFeedLocation.placeId,
            activityIds = personalFeedLocation.activitiesSet ?: setOf()
        )
    }

    /**
     * Sets Zero when the first value says no alert type has alert center enabled, and EmptyFeed
     * otherwise. A null first value fails the !! check and, like any other exception here, is
     * logged, leaving the state as it was.
     */
    private fun applyAlertsSettingsNoItemsState(alertsSettingsUseCase: IAlertsSettingsUseCase) {
        viewModelScope.launch {
            try {
                val isAnyAlertAlertCenterEnabled = alertsSettingsUseCase
                    .isAnyAlertAlertCenterEnabled.mapToFlow()

                updateNoItemsState(!isAnyAlertAlertCenterEnabled.first()!!)
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    TAG,
                    "Error while trying to apply no items state to feed - $exception"
                )
            }
        }
    }

    /**
     * Flips only the push flag for the item's alert type and writes the current alert-center flag
     * back unchanged. It runs on the provider's app scope using Main.immediate. Missing settings
     * end it silently. A custom type with no settings throws CustomAlertSettingsNotFoundException,
     * which the catch logs.
     */
    fun togglePushStateForAlert(item: APersonalFeedItem) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Main.immediate) {
            try {
                val alertSettings =
                    alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull() ?: return@launchAndForget

                when (item) {
                    is PersonalFeedPrecipitationAlertItem -> {
                        alertsSettingsUseCase.setPrecipitationAlertsPushAndAlertCenterEnabled(
                            isPushEnabled = !alertSettings.precipitation.isPushEnabled,
                            isAlertCenterEnabled = alertSettings.precipitation.isAlertCenterEnabled,
                        )
                    }
                    is PersonalFeedSevereWeatherAlertItem -> {
                        alertsSettingsUseCase.setSevereAlertsPushAndAlertCenterEnabled(
                            isPushEnabled = !alertSettings.severe.isPushEnabled,
                            isAlertCenterEnabled = alertSettings.severe.isAlertCenterEnabled,
                        )
                    }
                    is PersonalFeedCustomAlertItem -> {
                        var customAlertType = alertSettings.tryGetCustomAlertTypeSettingsForId(
                            item.data.customTypeSettings?.id
                        ) ?: throw CustomAlertSettingsNotFoundException()

                        customAlertType = customAlertType.copy(
                            isPushEnabled = !customAlertType.isPushEnabled
                        )
                        alertsSettingsUseCase.updateCustomAlertType(customAlertType)
                    }
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    TAG,
                    "Error while trying to toggle push state for alert - $exception"
                )
            }
        }
    }

    /**
     * Turns alert center off for the item's alert type and keeps its push flag. Once the settings
     * flow reflects the change, combinedPersonalFeedWithAlertsSettings filters that type's items
     * out of the feed.
     */
    fun hideInAlertCenterForAlert(item: APersonalFeedItem) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Main.immediate) {
            try {
                val alertSettings =
                    alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull() ?: return@launchAndForget

                when (item) {
                    is PersonalFeedPrecipitationAlertItem -> {
                        alertsSettingsUseCase.setPrecipitationAlertsPushAndAlertCenterEnabled(
                            isPushEnabled = alertSettings.precipitation.isPushEnabled,
                            isAlertCenterEnabled = false,
                        )
                    }
                    is PersonalFeedSevereWeatherAlertItem -> {
                        alertsSettingsUseCase.setSevereAlertsPushAndAlertCenterEnabled(
                            isPushEnabled = alertSettings.severe.isPushEnabled,
                            isAlertCenterEnabled = false,
                        )
                    }
                    is PersonalFeedCustomAlertItem -> {
                        var customAlertType = alertSettings.tryGetCustomAlertTypeSettingsForId(
                            item.data.customTypeSettings?.id
                        ) ?: throw CustomAlertSettingsNotFoundException()

                        customAlertType = customAlertType.copy(
                            isAlertCenterEnabled = false
                        )
                        alertsSettingsUseCase.updateCustomAlertType(customAlertType)
                    }
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    TAG,
                    "Error while trying to hide alert from feed - $exception"
                )
            }
        }
    }

    /**
     * Precipitation and severe items open their management screens without reading settings.
     * Custom items need their type settings and open the predefined-alert screen only when
     * isPredefined is true; other custom types do nothing.
     */
    fun openAlertSettings(item: APersonalFeedItem, hostFragment: Fragment) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Main.immediate) {
            try {
                when (item) {
                    is PersonalFeedPrecipitationAlertItem -> {
                        PrecipitationAlertsManagementFragment.open(hostFragment)
                    }
                    is PersonalFeedSevereWeatherAlertItem -> {
                        SevereWeatherAlertsManagementFragment.open(hostFragment)
                    }
                    is PersonalFeedCustomAlertItem -> {
                        val alertSettings =
                            alertsSettingsUseCase.alertsSettings.mapToFlow().firstOrNull()
                                ?: return@launchAndForget

                        val customAlertType = alertSettings.tryGetCustomAlertTypeSettingsForId(
                            item.data.customTypeSettings?.id
                        ) ?: throw CustomAlertSettingsNotFoundException()

                        when {
                            customAlertType.isPredefined -> {
                                PredefinedCustomAlertsManagementFragment.open(
                                    customAlertType,
                                    hostFragment
                                )
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    TAG,
                    "Error while trying to open alert settings from feed - $exception"
                )
            }
        }
    }

    /**
     * Thrown by the three actions when a custom item's type id matches no settings; each action
     * catches and logs it.
     */
    class CustomAlertSettingsNotFoundException : Exception()

    companion object {
        private const val TAG = "PersonalFeedViewModel"
    }
}
