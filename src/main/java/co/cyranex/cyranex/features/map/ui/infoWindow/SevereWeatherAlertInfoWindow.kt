/*
 * Info window for a list of SevereWeatherAlert values. Only the first alert drives the view, which
 * shows its event type tinted with its severity color. Building that view also logs an icon-click
 * event. A tap logs a tooltip-click event for the first alert and opens SevereWeatherAlertsSheet
 * with the whole list. Both events are sent only when the alert's area coordinates give a middle
 * point.
 */
package co.cyranex.cyranex.features.map.ui.infoWindow

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertsSheet
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.views.SevereWeatherAlertInfoWindowView
import co.cyranex.hypmap.assets.middlePoint

object SevereWeatherAlertInfoWindow : IInfoWindow {

    override fun match(data: Any?): Boolean = dataAsConcreteData(data) != null

    override fun create(data: Any?, context: Context): View? {

        // An empty list yields no view, even though match accepted it.
        return dataAsConcreteData(data)?.firstOrNull()?.let { severeWeatherAlert ->
            reportMapSevereWeatherAlertIconClicked(severeWeatherAlert)
            SevereWeatherAlertInfoWindowView(context).apply {
                text = severeWeatherAlert.eventType ?: ""
                backgroundTintResource = severeWeatherAlert.severity.color
            }
        }
    }

    override fun onClick(data: Any?, hostFragment: Fragment): Boolean {
        dataAsConcreteData(data)?.let { severeWeatherAlerts ->
            reportMapSevereWeatherAlertTooltipClicked(severeWeatherAlerts)
            // The sheet gets every alert, plus the parent fragment's view height, which is null
            // when there is no parent fragment or no view.
            SevereWeatherAlertsSheet.openSheet(
                severeWeatherAlerts,
                hostFragment.parentFragmentManager,
                hostFragment.parentFragment?.view?.height,
            )

            return true
        }

        // Returns false only when the data is not a list.
        return false
    }

    private fun reportMapSevereWeatherAlertIconClicked(severeWeatherAlert: SevereWeatherAlert) {
        severeWeatherAlert.areaCoordinates?.middlePoint?.let { latLong ->
            with(Tracked) {
                Tracked.Map.Events.SWAIconClicked()
                    .targetLocationLat(latLong.latitude)
                    .targetLocationLon(latLong.longitude)
                    .severity(severeWeatherAlert.severity.name)
                    .track()
            }
        }
    }

    private fun reportMapSevereWeatherAlertTooltipClicked(severeWeatherAlerts: List<SevereWeatherAlert>) {
        severeWeatherAlerts.firstOrNull()?.let { severeWeatherAlert ->
            severeWeatherAlert.areaCoordinates?.middlePoint?.let { latLong ->
                with(Tracked) {
                    Tracked.Map.Events.SWATooltipClicked()
                        .targetLocationLat(latLong.latitude)
                        .targetLocationLon(latLong.longitude)
                        .severity(severeWeatherAlert.severity.name)
                        .track()
                }
            }
        }
    }

    private fun dataAsConcreteData(data: Any?): List<SevereWeatherAlert>? {
        // as? checks only that the data is a List, because element types are erased at runtime, so
        // a list holding other types also passes here.
        return data as? List<SevereWeatherAlert>
    }
}
