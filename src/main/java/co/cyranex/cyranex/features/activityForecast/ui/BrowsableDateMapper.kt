/*
 * Wraps BrowsableDate.create as a function value, so it can be passed directly to collection
 * mappers.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import java.util.Date

/**
 * Maps date to BrowsableDate
 */
internal object BrowsableDateMapper : (Date) -> BrowsableDate {
    override fun invoke(date: Date) = BrowsableDate.create(date)
}
