/*
 * Drives the device-location flow for the main navigation screen. A refresh request sets a flag
 * and asks the view model for a fresh location, and an observer on the view model's
 * device-location stream acts only while that flag is set. Success makes the location the selected
 * one. A permission error opens a Dexter request whose listener refreshes again once access is
 * granted, and other errors show a toast and re-apply the current selection. The toolbar progress
 * bar is shown on loading and hidden on success or on the toast errors.
 */
package co.cyranex.cyranex.infra.mainNavigation.ui

import android.Manifest
import android.widget.Toast
import androidx.lifecycle.Observer
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui.MainNavigationToolbarView
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class DeviceLocationHelper(
	private val mainNavigationFragment: MainNavigationFragment,
	private val viewModel: MainNavigationViewModel,
) {

	// region Properties

	private var didRequestForLocation = false

	/**
	 * Null when the cached toolbar is missing or is not a MainNavigationToolbarView, and then
	 * every progress-bar call on it is skipped.
	 */
	private fun getMainNavigationToolbarView() =
		mainNavigationFragment.getCachedToolbarView(INavigationToolbarableFragment.NavigationToolbarType.MainNavigation) as? MainNavigationToolbarView

	// endregion

	// region Dexter Permissions

	private val dexterPermissionsListener: MultiplePermissionsListener = createDexterPermissionsListener()

	/**
	 * Property initialisers and init blocks run in declaration order, so dexterPermissionsListener
	 * already exists here. Reading viewLifecycleOwner needs the fragment's view to exist,
	 * otherwise it throws, so this helper must be built while the view is alive.
	 */
	init {
		observeLocationChange()
	}

	private fun createDexterPermissionsListener(): MultiplePermissionsListener {
		return object : MultiplePermissionsListener {
			override fun onPermissionsChecked(report: MultiplePermissionsReport) {
				// Any single granted entry counts, so granting only coarse location still takes
				// the refresh path.
				if (report.grantedPermissionResponses.isNotEmpty()) {

					Tracked.System.Events.LocationAllow().track()
					refreshDeviceLocation()
					// The permission status is pushed to the view model on both branches, after
					// the outcome has been handled.
					updateUserLocationPermissionStatus()

				} else {
					Tracked.System.Events.LocationDeny().track()

					handleDeviceLocationError()
					updateUserLocationPermissionStatus()
				}
			}

			override fun onPermissionRationaleShouldBeShown(
				permissionRequests: MutableList<PermissionRequest>,
				token: PermissionToken,
			) {
				// Goes straight on to the system dialog without showing any rationale.
				token.continuePermissionRequest()
			}
		}
	}

	private fun updateUserLocationPermissionStatus() {
		// Skipped when the fragment is detached and has no context.
		mainNavigationFragment.context?.let { context ->
			viewModel.setLocationPermissionStatus(context)
		}
	}

	// endregion

	// region Device Location Request

	fun refreshDeviceLocation() {
		// Set before the request so that the Loading, Success or Error values it causes pass the
		// gate in the handlers below. Values from refreshes started elsewhere on the shared stream
		// are ignored while this is false.
		didRequestForLocation = true
		viewModel.refreshDeviceLocation()
	}

	private fun observeLocationChange() {
		viewModel.deviceLocation.observe(mainNavigationFragment.viewLifecycleOwner) { location: StatefulData<Location> ->
			when (location) {
				is StatefulData.Success -> handleDeviceLocationRequestSuccess(location.data)
				is StatefulData.Error -> handleLocationRequestError(location.throwable)
				is StatefulData.Loading -> handleDeviceLocationRequestLoading()
				else -> Unit
			}
		}
	}

	private fun handleDeviceLocationRequestSuccess(location: Location) {
		if (didRequestForLocation) {
			// Clearing the flag means only the first result after a request changes the selection.
			didRequestForLocation = false

			viewModel.setNewSelectedLocation(location)
			getMainNavigationToolbarView()?.showProgressBar(false)
		}
	}

	private fun handleDeviceLocationRequestLoading() {
		if (didRequestForLocation) {
			getMainNavigationToolbarView()?.showProgressBar(true)
		}
	}

	// endregion

	// region User Errors

	private fun handleLocationRequestError(throwable: Throwable) {
		if (didRequestForLocation) {
			// Cleared before branching. The permission path sets it again through
			// refreshDeviceLocation once access is granted.
			didRequestForLocation = false

			when (throwable) {
				is DeviceLocationPermissionDeniedException -> {
					showLocationPermissionRequest()
				}
				is DeviceLocationUnavailableException -> {
					handleDeviceLocationUnavailableError()
				}
				is DeviceLocationRequestTimeoutException -> {
					// Timeouts get the same not-found toast and fallback as unknown errors.
					handleDeviceLocationError()
				}
				else -> handleDeviceLocationError()
			}
		}
	}

	private fun showLocationPermissionRequest() {
		Dexter.withActivity(mainNavigationFragment.activity)
			.withPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
			).withListener(dexterPermissionsListener)
			.check()
	}

	private fun handleDeviceLocationUnavailableError() {
		Toast.makeText(mainNavigationFragment.context, R.string.location_errorunavailable, Toast.LENGTH_LONG).show()

		getMainNavigationToolbarView()?.showProgressBar(false)
		reSelectCurrentSelectedLocation()
	}

	private fun handleDeviceLocationError() {
		Toast.makeText(mainNavigationFragment.context, R.string.location_errornotfound, Toast.LENGTH_LONG).show()

		getMainNavigationToolbarView()?.showProgressBar(false)
		reSelectCurrentSelectedLocation()
	}

	private fun reSelectCurrentSelectedLocation() {
		// Re-applies the location of the current selection only when the weather data given to
		// this observer is a Success; otherwise nothing is re-selected.
		viewModel.selectedLocationWeatherData.observeOnce(Observer {
			if (it is StatefulData.Success) {
				viewModel.setNewSelectedLocation(it.data.location)
			}
		})
	}

	// endregion
}
