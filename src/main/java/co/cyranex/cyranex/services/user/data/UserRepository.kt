/*
 * Keeps a single User record in memory, loaded from persistence or created on first access, and
 * writes changes back through save. Each setter mutates the lazily built user and then calls save,
 * which stamps the update time, refreshes analytics user properties, and then, debounced or
 * immediately, applies the user's locale, stores the record and sends it to the user API all at
 * once. First access to user also registers forever-observers on selected location, device
 * location, premium subscription and saved locations, and their updates come back through the same
 * setters. The marker set is mirrored in a StateFlow seeded from the stored markers.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.infra.app.IAppStateProvider
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.firebase.getFcmToken
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UserLanguages
import co.cyranex.cyranex.services.locations.domain.UserLocation
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.purchases.data.CyraNexSubscriptions
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.timeFormat.TimeClockFormat
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.utils.CoroutineDebouncer
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.extensions.unitSystem
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.millisecondsToSeconds
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.verbose
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Nearly every member reads the lazy user, so the first access of any of them triggers loading,
 * the initial save and observer registration.
 */
class UserRepository(
    private val userApi: IUserApi,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider,
    private val selectedLocationDataRepository: ISelectedLocationDataRepository,
    private val deviceLocationDataRepository: IDeviceLocationDataRepository,
    private val appStateProvider: IAppStateProvider,
    private val userIdProvider: IUserIdProvider,
    private val appContextProvider: IAppContextProvider,
    private val notificationsUseCase: INotificationsUseCase,
    private val personalFeedUseCase: IPersonalFeedUseCase,
    private val premiumUseCase: IPremiumUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val localeUseCase: ILocaleUseCase
) : IUserRepository {

    companion object {
        /**
         * Key under which the whole User object is read and written in the default persistor.
         */
        const val USER_PERSISTENCE_KEY: String = "UserPersistenceKey"
    }

    /**
     * Built lazily, so the remote-config interval is read only at the first debounced save; the
     * debounced work runs in the app scope, not the caller's.
     */
    private val saveUserCoroutineDebouncer: CoroutineDebouncer by lazy {
        CoroutineDebouncer(
            timeThresholdMilliseconds = TimeUnit.SECONDS.toMillis(RemoteConfigManager.config.updateUserDebounceIntervalSeconds),
            scope = appScopeProvider.appScope
        )
    }

    /**
     * Initialized once; initUser may block on the persistor read, so the first access should not
     * happen where blocking matters.
     */
    override val user: User by lazy {
        initUser()
    }

    /**
     * Seeded from the stored markers; touching this flow forces user initialization first.
     */
    private val mutableUserMarkers: MutableStateFlow<Set<UserMarker>> by lazy {
        MutableStateFlow(user.markers)
    }
    private val userMarkersMutableFlow: MutableStateFlow<Set<UserMarker>> get() = mutableUserMarkers

    override val userMarkersFlow: StateFlow<Set<UserMarker>> get() = userMarkersMutableFlow

    override val created: Date get() = user.created

    override val userUnitSystem: UnitSystem
        get() = user.unitSystem

    /**
     * Null means "use the default", which is the unit system of the current locale at call time.
     */
    override fun setUserUnitSystem(unitSystem: UnitSystem?) {
        user.unitSystem = unitSystem ?: LocaleUtils.currentLocale.unitSystem
        save()
    }

    override fun setTimeClockFormat(timeClockFormat: TimeClockFormat?) {
        user.timeClockFormat = timeClockFormat
        save()
    }

    override val savedLocations: List<Location>
        get() = user.savedLocations

    override fun setSavedLocations(savedLocations: List<Location>?) {
        // Null is stored as an empty list; passing onComplete makes this an immediate save, after
        // which the personal feed is reloaded.
        user.savedLocations = savedLocations.orEmpty().toMutableList()
        save(onComplete = {
            personalFeedUseCase.loadPersonalFeed()
        })
    }

    override val lastSeenLocation: UserLocation?
        get() = user.lastSeenLocation

    override fun setLastSeenLocation(userLocation: UserLocation?) {
        user.lastSeenLocation = userLocation
        // `getOffset` includes daylight saving when it is in effect at the current time.
        user.secondsFromGMT = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong().millisecondsToSeconds()
        // The ongoing notification is refreshed before the save, so it does not wait for the
        // debounce.
        updateOngoingWeatherNotification()
        save()
    }

    override val lastSelectedLocation: Location?
        get() = user.lastSelectedLocation

    override fun setLastSelectedLocation(lastSelectedLocation: Location?) {
        user.lastSelectedLocation = lastSelectedLocation
        save()
    }

    override fun getIsNotificationsEnabled(): Boolean = user.isNotificationsEnabled

    override fun setIsNotificationsEnabled(isNotificationsEnabled: Boolean) {
        user.isNotificationsEnabled = isNotificationsEnabled
        save()
    }

    override val isSevereWeatherAlertsLayerActive: Boolean get() = user.isSevereWeatherAlertsLayerActive

    override fun setIsSevereWeatherAlertsLayerActive(isSevereWeatherAlertsLayerActive: Boolean) {
        user.isSevereWeatherAlertsLayerActive = isSevereWeatherAlertsLayerActive
        save()
    }

    override val locationPermissionStatus: LocationPermissionStatus
        get() = user.locationPermissionStatus ?: LocationPermissionStatus.Denied

    override fun setLocationPermissionStatus(locationPermissionStatus: LocationPermissionStatus?) {
        user.locationPermissionStatus = locationPermissionStatus
        save()
    }

    override val lastShownReview: Date?
        get() = user.lastShownReview

    override fun setLastShownReview(date: Date?) {
        user.lastShownReview = date
        save()
    }

    override fun setFCMToken(newFcmToken: String?) {
        user.fcmToken = newFcmToken
        save()
    }

    override fun setSecondsFromGMT(offsetInSeconds: Int) {
        user.secondsFromGMT = offsetInSeconds.toLong()
        save()
    }

    override val userLocale: Locale
        get() = Locale.forLanguageTag(user.userLanguages.language)

    override fun setUserLocale(newLocale: Locale?, onComplete: () -> Unit) {
        // Null falls back to the device's current user languages instead of clearing the field.
        user.userLanguages = newLocale?.let { UserLanguages.createFromLocale(it) } ?: UserLanguages.getCurrentUserLanguages()
        save(onComplete = onComplete)
    }

    override fun setExperiments(experiments: List<RemoteConfigExperiment>) {
        user.experiments = experiments
        save()
    }

    override val sessionCounter: Long
        get() = user.sessionCounter

    override fun incrementSessionCounter() {
        user.sessionCounter += 1
        save()
    }

    override fun updateUserWidgets(widgets: List<UserWidgetData>) {
        user.widgets = widgets
        save()
    }

    override fun doesUserHaveWidgets(): Boolean = user.widgets.isNotEmpty()

    override val userMarkers: Set<UserMarker>
        get() = userMarkersMutableFlow.value

    override fun setEmail(email: String?) {
        user.email = email
        save()
    }

    /**
     * Null when there is no last seen location; otherwise that location is combined with the
     * stored device-location activity ids.
     */
    override val lastSeenLocationWithActivities: Location?
        get() = lastSeenLocation?.location?.let {
            Location.get(
                location = it,
                activityIds = deviceLocationActivitiesIds
            )
        }

    override val deviceLocationActivitiesIds: Set<String>
        get() = user.currentLocationActivities

    override fun addDeviceLocationActivityId(activityId: String) {
        // A copy is edited so the stored set is only replaced, and a save only triggered, when the
        // id was not already present; a duplicate add does nothing.
        val currentActivities: MutableSet<String> = user.currentLocationActivities.toMutableSet()

        val didAddActivityId: Boolean = currentActivities.add(activityId)

        if (didAddActivityId) {
            user.currentLocationActivities = currentActivities
            save()
        }
    }

    override fun removeDeviceLocationActivityId(activityId: String) {
        // Same copy-and-compare pattern: removing an absent id changes nothing and skips the save.
        val currentActivities: MutableSet<String> = user.currentLocationActivities.toMutableSet()

        val didRemoveActivityId: Boolean = currentActivities.remove(activityId)

        if (didRemoveActivityId) {
            user.currentLocationActivities = currentActivities
            save()
        }
    }

    override fun replaceDeviceLocationActivityIds(activityIds: Set<String>) {
        // Unlike add and remove, this saves even when the new set equals the old one.
        user.currentLocationActivities = activityIds
        save()
    }

    override fun setLeanplumUserId(userId: String?) {
        // Null is stored as an empty string.
        user.leanplumUserId = userId.orEmpty()
        save()
    }

    override val weatherForecastFeedOrder: List<ForecastFeedComponent>
        get() = user.weatherForecastFeedOrder

    override fun setWeatherForecastFeedOrder(
        feedOrder: List<ForecastFeedComponent>,
        didUserMoveCard: Boolean
    ) {
        user.weatherForecastFeedOrder = feedOrder

        // The flag is sticky: once true it stays true, e.g. a later call with false leaves it
        // true.
        if (!user.didUserMoveCard) {
            user.didUserMoveCard = didUserMoveCard
        }

        save()
    }

    override fun addUserMarker(userMarker: UserMarker, onComplete: () -> Unit) {
        // A new set is assigned because StateFlow emits only on a non-equal value; re-adding an
        // existing marker gives an equal set, so collectors see no emission, but the save still
        // runs.
        mutableUserMarkers.value = mutableUserMarkers.value.toMutableSet().apply {
            add(userMarker)
        }
        user.markers = mutableUserMarkers.value
        save(onComplete = onComplete)
    }

    private fun initUser(): User {
        // Only a missing stored record leads to generateUser, so first-open reporting happens once
        // per stored user.
        val user: User = getUserFromPersistor() ?: generateUser()
        // The user is passed explicitly because the lazy property is still being initialized and
        // this.user has no value yet.
        save(user)
        initFCMToken()
        initSelectedLocationObservation(selectedLocationDataRepository)
        initDeviceLocationObservation(deviceLocationDataRepository)
        initPremiumPurchasedSubscriptionObservation()
        initSavedLocationsObservation()

        return user
    }

    private fun generateUser(): User {
        // Runs only when no stored user exists, and marks the new user as non-premium for
        // analytics.
        reportApplicationFirstOpen()
        Tracked.UserProperties.setIsUserPremium(false)

        return User.create(
            userId = userIdProvider.getUserId()
        )
    }

    // Without a completion callback the save is debounced; with one it runs immediately.
    private fun save(user: User = this.user, onComplete: (() -> Unit)? = null) {
        // The timestamp and analytics refresh happen on every call, even when several debounced
        // calls collapse into one write.
        updateUserDate(user)
        launchSetLifecycleUserProperties()

        when {
            // The debounced block writes the shared user object, so a delayed run stores whatever
            // state it holds when it finally executes.
            onComplete == null -> saveUserCoroutineDebouncer.execute {
                applyUserLocaleAndSetUser(user)
            }

            else -> appScopeProvider.appScope.launchAndForget {
                // onComplete is called only after locale, persistence and API tasks have all
                // finished.
                saveUserCoroutineDebouncer.executeImmediately {
                    applyUserLocaleAndSetUser(user)
                    onComplete()
                }
            }
        }
    }

    private fun launchSetLifecycleUserProperties() {
        // Analytics properties are set on the app scope so the caller is not blocked; any failure
        // is only logged as a warning.
        appScopeProvider.appScope.launch {
            try {
                Tracked.UserProperties.setLanguage(
                    localeUseCase.getUserLocale().language
                )
                Tracked.UserProperties.setIsWidgetEnabled(doesUserHaveWidgets())
                Tracked.UserProperties.setLocationPermissionType(
                    LocationPermissionStatus.getStatus(appContextProvider.appContext).analyticValue
                )
                Tracked.UserProperties.setIsLocationEnabled(
                    LocationPermissionStatus.isAtLeastInForeground(
                        context = appContextProvider.appContext
                    )
                )
            } catch (e: Throwable) {
                LoggerFactory.get.warning("UserRepository", "Failed to set lifecycle user properties - $e")
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the persistor returns, which happens during the
     * first access to user.
     */
    private fun getUserFromPersistor(): User? = runBlocking {
        dataPersistor.defaultPersistor.get(User::class, USER_PERSISTENCE_KEY)
    }

    private fun updateUserDate(user: User) {
        user.updated = SystemDate.now()
    }

    private suspend fun applyUserLocaleAndSetUser(user: User): Unit = coroutineScope {
        // The three tasks run concurrently; each catches its own exceptions, so one failing does
        // not cancel the others.
        awaitAll(
            async { applyUserLocale(user) },
            async { saveUserToPersistor(user) },
            async { postUserToFirebase(user) }
        )
    }

    private suspend fun applyUserLocale(user: User) {
        val userLocale = Locale.forLanguageTag(user.userLanguages.language)

        // No work when the stored language already matches the default locale, e.g. a stored
        // "en-US" with default en_US.
        if (userLocale == Locale.getDefault()) {
            return
        }
        try {
            // Applied both to the locale use case and to the app context configuration.
            localeUseCase.setUserLocale(userLocale)
            LocaleUtils.updateConfig(appContextProvider.appContext, userLocale)
        } catch (e: Throwable) {
            LoggerFactory.get.error("UserRepository", "An exception has occurred while applying user locale - $e")
        }
    }

    /**
     * Persistence is moved to Dispatchers.Default; failures are logged, not rethrown.
     */
    private suspend fun saveUserToPersistor(user: User) = withContext(Dispatchers.Default) {
        try {
            dataPersistor.defaultPersistor.save(user, USER_PERSISTENCE_KEY)
        } catch (e: Throwable) {
            LoggerFactory.get.error("UserRepository", "An exception has occurred while saving user to persistence. - $e")
        }
    }

    private suspend fun postUserToFirebase(user: User) = withContext(Dispatchers.Default) {
        try {
            // Sent with the same user object that was just persisted; failures are logged and do
            // not affect the local copy.
            userApi.updateUser(user)
        } catch (t: Throwable) {
            LoggerFactory.get.error("UserRepository", "An exception has occurred while trying to update user - $t")
        }
    }

    private fun initFCMToken() {
        // The token arrives through setFCMToken, so it is stored with a regular debounced save.
        getFcmToken {
            setFCMToken(it)
        }
    }

    private fun initSelectedLocationObservation(selectedLocationDataRepository: ISelectedLocationDataRepository) {
        // LiveData.observeForever must be called on the main thread; these observers are never
        // removed.
        UIHandler.runOnMainThread {
            selectedLocationDataRepository.locationWeatherData.observeForever { selectedLocationWeatherData ->
                if (selectedLocationWeatherData is StatefulData.Success) {
                    setLastSelectedLocation(selectedLocationWeatherData.data.location)
                }
            }
        }
    }

    private fun initDeviceLocationObservation(deviceLocationDataRepository: IDeviceLocationDataRepository) {
        UIHandler.runOnMainThread {
            deviceLocationDataRepository.deviceLocation.observeForever { deviceLocationStatefulData ->
                if (deviceLocationStatefulData is StatefulData.Success) {
                    // Routed through setLastSeenLocation, so each device location update also
                    // refreshes the GMT offset and the ongoing notification.
                    setLastSeenLocation(UserLocation(
                        location = deviceLocationStatefulData.data,
                        appState = appStateProvider.appState,
                        coordinate = deviceLocationStatefulData.data.coordinate
                    ))
                }
            }
        }
    }

    private fun initPremiumPurchasedSubscriptionObservation() {
        UIHandler.runOnMainThread {
            premiumUseCase.premiumPurchasedSubscription.observeForever { leavesPremiumPurchasedSubscription ->
                if (leavesPremiumPurchasedSubscription !is StatefulData.Success) {
                    return@observeForever
                }

                // A non-null subscription enables premium with its product and expiry; null data
                // means no active subscription and disables it.
                leavesPremiumPurchasedSubscription.data?.also { leavesSubscription ->
                    user.premiumStatus = PremiumStatus(
                        enabled = true,
                        productId = leavesSubscription.productId,
                        expirationDate = leavesSubscription.expirationDate
                    )
                    Tracked.UserProperties.setPlan(
                        CyraNexSubscriptions.getPlanTypeForAnalyticsReporting(leavesSubscription.productId)
                    )
                } ?: kotlin.run {
                    user.premiumStatus = PremiumStatus.DISABLED_PREMIUM
                    Tracked.UserProperties.setPlan(null)
                }
                // Reported from the status just set, so analytics match what is saved.
                Tracked.UserProperties.setIsUserPremium(user.premiumStatus.enabled)
                save()
            }
        }
    }

    private fun initSavedLocationsObservation() {
        UIHandler.runOnMainThread {
            savedLocationsUseCase.savedLocationsData.observeForever { locations ->
                if (locations == null) {
                    return@observeForever
                }
                setSavedLocations(locations)
            }
        }
    }

    private fun updateOngoingWeatherNotification() {
        // Called from setLastSeenLocation, so the notification reflects the new location.
        notificationsUseCase.updateOngoingWeatherNotification()
    }

    private fun reportApplicationFirstOpen() {
        // Tracked from generateUser, i.e. only when no stored user was found.
        Tracked.Lifecycle.Events.ApplicationFirstOpen().track()
        LoggerFactory.get.verbose("UserRepository", "Application first open")
    }
}
