/*
 * Splits a timeline into runs of consecutive points that share a precipitation type, skipping
 * points that have no type. The public extension walks the list once, tracking the current type
 * and its open run. Each finished run goes to the private helper, which appends it only when it is
 * non-empty and typed. Runs keep the input order.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.core.common.PrecipitationForecastPoint
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

fun List<HYPTimelinePoint>.groupByPrecipitationType(): List<PrecipitationForecastPoint> {
    val precipitationTypes = mutableListOf<PrecipitationForecastPoint>()
    var currentPrecipitationType: PrecipitationType? = null
    var currentPrecipitationTypeList = mutableListOf<HYPTimelinePoint>()

    for (forecastPoint in this) {
        // A point with no type is skipped without closing the open run, so A, null, A still gives
        // one run of two points.
        val precipitationType = forecastPoint.precipitationType?.value

        if (precipitationType == null)
            continue

        // This holds only until the first typed point is seen.
        if (currentPrecipitationType == null) {
            currentPrecipitationType = precipitationType
            currentPrecipitationTypeList = mutableListOf(forecastPoint)
        } else if (precipitationType == currentPrecipitationType) {
            currentPrecipitationTypeList.add(forecastPoint)
        } else {
            // When the type changes, the finished run is stored before a new one starts, so A, A,
            // B gives a run of two A points and then a new run holding B.
            addNewPrecipitationForecastPoint(
                currentPrecipitationTypeList = currentPrecipitationTypeList,
                currentPrecipitationType = currentPrecipitationType,
                precipitationTypes = precipitationTypes
            )

            currentPrecipitationType = precipitationType
            currentPrecipitationTypeList = mutableListOf(forecastPoint)
        }
    }

    // Stores the last open run. For empty or all-untyped input the type stays null, so the result
    // is an empty list.
    addNewPrecipitationForecastPoint(
        currentPrecipitationTypeList = currentPrecipitationTypeList,
        currentPrecipitationType = currentPrecipitationType,
        precipitationTypes = precipitationTypes
    )

    return precipitationTypes
}

private fun addNewPrecipitationForecastPoint(
    currentPrecipitationTypeList: List<HYPTimelinePoint>,
    currentPrecipitationType: PrecipitationType?,
    precipitationTypes: MutableList<PrecipitationForecastPoint>
) {
    if (currentPrecipitationTypeList.isNotEmpty() && currentPrecipitationType != null)
        precipitationTypes.add(
            PrecipitationForecastPoint(
                precipitationType = currentPrecipitationType,
                timelinePoints = currentPrecipitationTypeList
            )
        )
}
