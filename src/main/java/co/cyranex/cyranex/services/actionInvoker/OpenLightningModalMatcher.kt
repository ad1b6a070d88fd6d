/*
 * Builds and matches internal schemes with path /lightning/modal/show that open a bottom sheet
 * about a lightning strike near a chosen location. createSchemeWithData puts both coordinates and
 * the strike time into the query. Matching parses them, rebuilds the Lightning and computes its
 * distance in the user's unit right away. The premium check waits until the returned lambda runs,
 * and its answer decides between the premium and non-premium sheet, both fed the same model. Both
 * use cases are Lazy: the user one is resolved during a match, the premium one only when the
 * action runs.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import co.cyranex.cyranex.features.lightning.lightningAlerts.domain.distanceInKilometersFrom
import co.cyranex.cyranex.features.lightning.lightningModal.ui.LightningNoPremiumBottomSheet
import co.cyranex.cyranex.features.lightning.lightningModal.ui.LightningPremiumBottomSheet
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel
import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.extensions.toISO
import co.cyranex.core.extensions.dateStringToISO8601Date
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import java.net.URI
import java.util.Date

class OpenLightningModalMatcher(
    private val userUseCase: Lazy<IUserUseCase>,
    private val premiumUseCase: Lazy<IPremiumUseCase>,
) : ContextualCyraNexActionMatcher() {
    companion object {
        /**
         * Takes the coordinate and strike from an existing UI model; its premium flag and
         * measurement are not encoded, because matching recomputes both.
         */
        fun createSchemeWithData(lightningAlertUIModel: LightningAlertUIModel): String {
            return createSchemeWithData(
                lightningAlertUIModel.selectedCoordinate,
                lightningAlertUIModel.lightning.coordinates,
                lightningAlertUIModel.lightning.time
            )
        }

        fun createSchemeWithData(
            selectedCoordinate: Coordinate,
            lightningCoordinate: Coordinate,
            lightningTime: Date,
        ): String {
            val prefix = createPrefixWith(MatcherDomain.Internal) + "/lightning/modal/show?"
            val data: List<String> =
                listOf(
                    "locationLat=${selectedCoordinate.latitude}&locationLon=${selectedCoordinate.longitude}",
                    "lightningLat=${lightningCoordinate.latitude}&lightningLon=${lightningCoordinate.longitude}",
                    "time=${lightningTime.toISO()}",
                )
            // For example, the query becomes
            // locationLat=52.1&locationLon=4.3&lightningLat=52.2&lightningLon=4.4&time= followed
            // by the toISO string of the strike time.
            return prefix + data.filter { it.isNotBlank() }.joinToString("&")
        }
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/lightning/modal/show") return null
        val params = scheme.parameters

        val selectedCoordinateLatitude = params["locationLat"]?.toDoubleOrNull() ?: return null
        val selectedCoordinateLongitude = params["locationLon"]?.toDoubleOrNull() ?: return null
        val lightningCoordinateLatitude = params["lightningLat"]?.toDoubleOrNull() ?: return null
        val lightningCoordinateLongitude = params["lightningLon"]?.toDoubleOrNull() ?: return null
        val time = params["time"]?.let { it.dateStringToISO8601Date() } ?: return null

        val selectedCoordinate = Coordinate(selectedCoordinateLatitude, selectedCoordinateLongitude)
        val lightningCoordinate = Coordinate(lightningCoordinateLatitude, lightningCoordinateLongitude)
        val lightning = Lightning(coordinates = lightningCoordinate, time = time)
        // The distance is computed once, at match time, in kilometres. It is then converted when
        // the user's unit system names a distance unit, and kept in kilometres when unitFor
        // returns null.
        val distance =
            lightning
                .distanceInKilometersFrom(selectedCoordinate)
                .let { hypMeasurement ->
                    val targetUnitSystem = userUseCase.value.userUnitSystem
                    val selectedUnitSystem = targetUnitSystem.unitFor(WeatherUnitType.Distance)
                    selectedUnitSystem?.let { hypMeasurement.getForWeatherUnits(it) } ?: hypMeasurement
                }

        return {
            // Each run of the action starts a new premium query, so the sheet follows the premium
            // state at that moment, not at match time.
            premiumUseCase.value.isPremiumUser()
                .observeOnce(Observer {
                    // Loading is followed by the answer, which picks the sheet. Any other state
                    // than Success, such as an error, is treated as a non-premium user.
                    if (it is StatefulData.Loading) return@Observer
                    val isPremiumUser = (it as? StatefulData.Success)?.data ?: false
                    showLightningBottomSheet(
                        selectedCoordinate = selectedCoordinate,
                        lightning = lightning,
                        isPremiumUser = isPremiumUser,
                        distance = distance,
                        fragment = fragment
                    )
                })
        }
    }

    /**
     * Packs the values computed at match time into one UI model. isPremiumUser both sets its
     * isPremium flag and picks which sheet class shows it.
     */
    private fun showLightningBottomSheet(
        selectedCoordinate: Coordinate,
        lightning: Lightning,
        isPremiumUser: Boolean,
        distance: HYPMeasurement,
        fragment: Fragment,
    ) {
        val lightningAlertUIModel =  LightningAlertUIModel(
            selectedCoordinate = selectedCoordinate,
            lightning = lightning,
            isPremium = isPremiumUser,
            measurement = distance
        )
        when {
            isPremiumUser -> LightningPremiumBottomSheet.show(lightningAlertUIModel, fragment)
            else -> LightningNoPremiumBottomSheet.show(lightningAlertUIModel, fragment)
        }
    }
}
