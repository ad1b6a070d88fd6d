/*
 * Exposes the selected-location, device-location, personal-feed and user-marker streams of the
 * injected use cases to the navigation UI, and forwards commands such as refreshing or selecting a
 * location back to them. It keeps no mutable fields of its own, so every read reflects the use
 * cases' current state. It also builds the bottom-navigation listener, which shares the session ad
 * invoker, and picks the default tab from the user markers.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

internal class MainNavigationViewModel(
	private val selectedLocationUseCase: ISelectedLocationUseCase,
	private val deviceLocationUseCase: IDeviceLocationUseCase,
	private val userUseCase: IUserUseCase,
	personalFeedUseCase: IPersonalFeedUseCase,
	val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
) : ViewModel() {

	// region Selected Location Weather Data

	val selectedLocationWeatherData = selectedLocationUseCase.locationWeatherData

	fun setNewSelectedLocation(location: Location) {
		selectedLocationUseCase.setLocation(location)
	}

	// endregion

	// region Device Location

	val deviceLocation = deviceLocationUseCase.deviceLocation

	fun refreshDeviceLocation() {
		deviceLocationUseCase.refreshDeviceLocation()
	}

	/**
	 * Reads only the current value, so it returns false when the stream is empty or holds Success
	 * or Error.
	 */
	fun isDeviceLocationLoading() =
		deviceLocation.value is StatefulData.Loading

	fun setLocationPermissionStatus(context: Context) {
		// The status is computed from the given context at call time, so it reflects the
		// permissions granted at that moment.
		userUseCase.setLocationPermissionStatus(LocationPermissionStatus.getStatus(context))
	}

	// endregion

	// region Personal feed

	val personalFeedUnreadCount =
		personalFeedUseCase.unreadCount.asLiveData(
			context = Dispatchers.Default,
		)

	// endregion

	// region Bottom Navigation Item Selected Listener

	fun getBottomNavigationItemSelectedListener(
		navigationFragmentsManager: NavigationFragmentsManager,
	) =
		BottomNavigationItemSelectedListener(
			navigationFragmentsManager = navigationFragmentsManager,
			sessionInterstitialAdInvoker = sessionInterstitialAdInvoker
		)

	// endregion

	// region User Markers

	val userMarkers: StateFlow<Set<UserMarker>> by lazy { userUseCase.userMarkers }

	/**
	 * Evaluates the markers' current value on every call.
	 */
	fun isSupplantUser(): Boolean = UserMarker.isSupplantUser(userMarkers.value)
	/**
	 * Computed on each read, so it follows marker changes. For example, when isSupplantUser
	 * returns true the default tab is AgricultureTab, otherwise it is ForecastTab.
	 */
	val defaultPrimaryTabMenuId get(): Int = if (isSupplantUser()) R.id.AgricultureTab else R.id.ForecastTab

	// endregion
}
