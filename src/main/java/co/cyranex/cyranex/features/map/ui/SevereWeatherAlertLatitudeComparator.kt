package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlin.comparisons.compareValues

/**
 * Orders Severe Weather Alerts (SWA) by the latitude of their middle point, ascending.
 * Alerts without a middle point come first.
 */
private class SevereWeatherAlertLatitudeComparator : Comparator<SevereWeatherAlert> {

    /**
     * Two alerts with no middle point, or equal latitudes, compare as 0, so a stable sort keeps
     * their input order.
     */
    override fun compare(swa1: SevereWeatherAlert, swa2: SevereWeatherAlert): Int {
        return compareValues(
            swa1.middlePoint?.latitude,
            swa2.middlePoint?.latitude
        )
    }
}
