/*
 * Holds the display values for one activity row. Every field except activityId has a default, so a
 * model can be built from an id alone.
 */
package co.cyranex.cyranex.views.activityListView

import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabel

data class ActivityUIModel(
    val activityId: String,
    val activityName: String = "",
    val activityIconUrl: String? = null,
    val stateName: String = "",
    val stateTime: String = "",
    val activityIconColor: Int = 0,
    val activityIconBackgroundColor: Int = 0,
    val nextMostSignificantDateLabel: NextMostSignificantDateLabel = NextMostSignificantDateLabel(),
    val isSuggestedActivity: Boolean = false,
)
