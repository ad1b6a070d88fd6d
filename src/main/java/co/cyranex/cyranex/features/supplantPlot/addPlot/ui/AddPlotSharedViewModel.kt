package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import androidx.fragment.app.FragmentActivity
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

/**
 * Returns null when there is no activity or creating the view model fails; any Throwable is logged
 * as a warning instead of being rethrown.
 */
fun <T : IInjectable> T.getAddPlotSharedViewModel(fragmentActivity: FragmentActivity?): AddPlotSharedViewModel? {
    fragmentActivity ?: return null

    return try {
        val injector = createInjector()
        injector.viewModelNow<AddPlotSharedViewModel>(fragmentActivity)
    }
    catch(t: Throwable) {
        LoggerFactory.get.warning(TAG, "Failed to get AddPlotSharedViewModel - ${t.stackTraceString}")
        null
    }
}

private const val TAG = "AddPlotSharedViewModel"
