/*
 * Immutable input for one shared activity card: a date span, its state ranges, the metadata and
 * the time zone.
 */
package co.cyranex.cyranex.views.shareViews.shareActivityCardView

import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import java.util.Date
import java.util.TimeZone

/**
 * A plain holder that does not check that startDate precedes endDate or that stateRanges is
 * non-empty.
 */
class ShareActivityCardUIModel(
    val startDate: Date,
    val endDate: Date,
    val stateRanges: List<ActivityStateRange>,
    val activityAndStateMetadata: ActivityAndStateMetadata,
    val timeZone: TimeZone
)
