/*
 * Builds container views that each hold a non-premium and a premium lightning alert view, and
 * keeps them in step with the view model's lightning alert state. Each container from
 * createLightningsContainerView starts hidden and is recorded in lightningContainerViews.
 * observeLightning collects the view model's flow and passes each state to setLightningAlert.
 * setLightningAlert shows every recorded container when a model is present, hides them on null,
 * and hands the model to each child that implements ILightningAlertView. Clicks from either alert
 * view go through one shared listener that opens the lightning modal through ActionInvoker. A
 * container created after a state has arrived stays hidden until the next emission.
 */
package co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.ILightningAlertListener
import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.ILightningAlertView
import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.LightningNoPremiumAlert
import co.cyranex.cyranex.features.lightning.lightningAlerts.ui.LightningPremiumAlert
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenLightningModalMatcher
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData

import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "LightningAlertUIController"

class LightningAlertUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {
    /**
     * Delegated to weatherForecastFragment, so the view model is looked up through that fragment
     * when it is first read.
     */
    private val viewModel: LightningAlertViewModel by weatherForecastFragment.viewModel()

    /**
     * A single listener instance is shared by every alert view in every container.
     */
    private val lightningAlertListener = createLightningAlertListener()

    /**
     * Every container created here is kept so that setLightningAlert updates all of them, and
     * nothing removes entries.
     */
    private val lightningContainerViews = mutableListOf<LinearLayout>()

    fun createLightningsContainerView(): LinearLayout? {
        val weatherForecastFragment = this.weatherForecastFragment
        // Returns null without adding anything to the list when the fragment reference is null or
        // the fragment has no context.
        val context = weatherForecastFragment?.context ?: return null
        val containerView = LinearLayout(context)
        val lightningNoPremiumAlert = LightningNoPremiumAlert(context)
        lightningNoPremiumAlert.listener = lightningAlertListener
        lightningNoPremiumAlert.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerView.addView(lightningNoPremiumAlert)
        val lightningPremiumAlert = LightningPremiumAlert(context)
        lightningPremiumAlert.listener = lightningAlertListener
        lightningPremiumAlert.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerView.addView(lightningPremiumAlert)
        // Starts hidden so that no empty alert shows before the first state arrives.
        containerView.hide()
        lightningContainerViews += containerView
        return containerView
    }

    fun observeLightning() {
        weatherForecastFragment?.viewLifecycleScope?.launchWhenStarted {
            try {
                // Loading reuses its loadingData only if it is a LightningAlertUIModel; otherwise
                // Loading, like Error, passes null and hides the containers.
                viewModel.lightningAlertUIModel.collect { state ->
                    when (state) {
                        is StatefulData.Success -> setLightningAlert(state.data)
                        is StatefulData.Loading -> setLightningAlert(state.loadingData as? LightningAlertUIModel)
                        is StatefulData.Error -> setLightningAlert(null)
                    }
                }
            } catch (e: Throwable) {
                // Cancellation ends collection silently. Any other failure is logged, and
                // collection then stops for good because nothing restarts it.
                if (e.isCoroutineCancellationException()) return@launchWhenStarted
                LoggerFactory.get.warning(TAG, "failed to observe lightning alert UI model - $e")
            }
        }
    }

    /**
     * For example, a null model hides every container and still passes null to each alert view;
     * children that are not ILightningAlertView are skipped.
     */
    internal fun setLightningAlert(lightningAlertUIModel: LightningAlertUIModel?) {
        lightningContainerViews.forEach { container ->
            container.showOrHideByCondition(lightningAlertUIModel != null)
            container.children.forEach { lightningAlertView ->
                (lightningAlertView as? ILightningAlertView)?.setLightning(lightningAlertUIModel)
            }
        }
    }

    private fun createLightningAlertListener() = object : ILightningAlertListener {
        override fun onItemClick(lightningAlertUIModel: LightningAlertUIModel) {
            openLightningSheet(lightningAlertUIModel)
        }
    }

    /**
     * Does nothing if the fragment reference is null; otherwise it passes the scheme built from
     * the model to ActionInvoker along with the fragment.
     */
    private fun openLightningSheet(lightningAlertUIModel: LightningAlertUIModel) {
        weatherForecastFragment?.apply {
            ActionInvoker.invoke(
                OpenLightningModalMatcher.createSchemeWithData(lightningAlertUIModel),
                this
            )
        }
    }
}
