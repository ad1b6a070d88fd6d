/*
 * Info window for a HYPLocation that shows the location's name. When tapped, it logs a
 * tooltip-click event with the location's coordinates and then opens the forecast through
 * ActionInvoker.
 */
package co.cyranex.cyranex.features.map.ui.infoWindow

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.views.LocationInfoWindowView
import co.cyranex.core.common.HYPLocation

object SelectedLocationInfoWindow : IInfoWindow {

    override fun match(data: Any?): Boolean = dataAsConcreteData(data) != null

    override fun create(data: Any?, context: Context): View? {
        return dataAsConcreteData(data)?.let { location ->
            LocationInfoWindowView(context).apply {
                // A null name is shown as empty text.
                locationName = location.name ?: ""
            }
        }
    }

    override fun onClick(data: Any?, hostFragment: Fragment): Boolean {
        reportMapLocationTooltipClicked(data)
        ActionInvoker.invoke(OpenForecastActionMatcher.createScheme(), hostFragment)
        // Always reports the tap as handled, even when the data is not a HYPLocation; in that case
        // only the tracking is skipped.
        return true
    }

    private fun reportMapLocationTooltipClicked(data: Any?) {
        dataAsConcreteData(data)?.let { location ->
            with(Tracked) {
                Tracked.Map.Events.LocationTooltipClicked()
                    .targetLocationLat(location.latitude)
                    .targetLocationLon(location.longitude)
                    .track()
            }
        }
    }

    /**
     * With as?, anything that is not a HYPLocation, including null, gives null, so match returns
     * false.
     */
    private fun dataAsConcreteData(data: Any?): HYPLocation? = data as? HYPLocation
}
