/*
 * A singleton function object that builds a new DailyParametersAdapter on every call.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.dailyDetails.ui.DailyParametersAdapter

private object DailyParametersAdapterFactory : () -> DailyParametersAdapter {
    override fun invoke() = DailyParametersAdapter()
}
