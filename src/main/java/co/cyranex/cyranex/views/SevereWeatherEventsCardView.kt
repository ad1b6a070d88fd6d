/*
 * A feed card that shows up to two severe-weather alert lines and an optional storm forecast row,
 * and hides itself when there is nothing to show. applySevereWeatherAlertsForecastUIModel is the
 * only entry point: it decides whether the card is visible, then the storm and alert helpers each
 * either fill and show their views with click handlers or hide and clear them and drop the click
 * handler, so a reused card keeps no stale text or taps. Taps are forwarded to
 * severeWeatherEventsCardListener, and show and click events are sent to Tracked analytics.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import co.cyranex.cyranex.databinding.CardSevereWeatherEventsBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.storms.domain.StormForecastData
import co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui.SevereWeatherAlertsForecastUIModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColorByKey
import co.cyranex.cyranex.utils.extensions.hideAndClear
import co.cyranex.cyranex.views.extensions.hideAndClear
import co.cyranex.cyranex.views.extensions.setImageTint
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class SevereWeatherEventsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FeedMaterialCardView(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the layout's children are added directly to this
     * card.
     */
    private val viewBinding: CardSevereWeatherEventsBinding = CardSevereWeatherEventsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read at tap time through ?., so taps do nothing while it is null, and a listener set after
     * the model is applied still receives them.
     */
    var severeWeatherEventsCardListener: ISevereWeatherEventsCardListener? = null

    init {
        // The card starts hidden until a model with content arrives, but stays visible in the
        // layout editor so the preview renders.
        hide()
        if (isInEditMode) {
            show()
        }
    }

    fun applySevereWeatherAlertsForecastUIModel(severeWeatherAlertsForecastUIModel: SevereWeatherAlertsForecastUIModel?) {
        // The card is shown when there is at least one alert line or any storm data; for example,
        // a model with no lines but with storm data is shown, while a null model is hidden.
        val shouldShowCard = severeWeatherAlertsForecastUIModel != null &&
                (severeWeatherAlertsForecastUIModel.severeWeatherAlertsLines.isNotEmpty()
                        || severeWeatherAlertsForecastUIModel.stormForecastData != null)

        when {
            shouldShowCard -> {
                // shouldShowCard is only true for a non-null model, which is what the !! depends
                // on.
                handleStormForecastData(severeWeatherAlertsForecastUIModel!!.stormForecastData)
                handleSevereWeatherAlertsLines(severeWeatherAlertsForecastUIModel.severeWeatherAlertsLines, severeWeatherAlertsForecastUIModel.severeWeatherAlerts)

                show()
                // Tracked on every call that shows the card, so applying the same model twice
                // reports twice.
                Tracked.TodayCard.Events.SWAShow().track()
            }

            else -> {
                // Only the card is hidden here; the inner rows keep their last content until the
                // next apply that shows the card.
                hide()
            }
        }
    }

    /**
     * Uses at most the first two lines and ignores any others, while the full alert list is always
     * handed to the listener.
     */
    private fun handleSevereWeatherAlertsLines(
        severeWeatherAlertsLines: List<SevereWeatherAlertsForecastUIModel.SevereWeatherAlertLineUIModel>,
        severeWeatherAlerts: List<SevereWeatherAlert>,
    ) {

        // With no lines, both alert rows are cleared and their taps removed; the card can still be
        // visible because of the storm row.
        if (severeWeatherAlertsLines.isEmpty()) {
            viewBinding.severeWeatherEventsCardSevereIcon.hideAndClear()
            viewBinding.severeWeatherEventsCardSevereText.hideAndClear()
            viewBinding.severeWeatherEventsCardSevereText.setOnClickListener(null)
            viewBinding.severeWeatherEventsCardAdditionalSevereIcon.hideAndClear()
            viewBinding.severeWeatherEventsCardAdditionalSevereText.hideAndClear()
            viewBinding.severeWeatherEventsCardAdditionalSevereText.setOnClickListener(null)
            return
        }

        val severeWeatherAlert = severeWeatherAlertsLines[0]
        viewBinding.severeWeatherEventsCardSevereIcon.apply {
            show()
            viewBinding.severeWeatherEventsCardSevereIcon.setImageResource(severeWeatherAlert.iconResource)
        }
        viewBinding.severeWeatherEventsCardSevereText.apply {
            show()
            setText(severeWeatherAlert.text)
            setOnClickListener {
                // The first line always opens at ALL_ALERTS_INDEX (0).
                severeWeatherEventsCardListener?.onSevereAlertClick(severeWeatherAlerts, ALL_ALERTS_INDEX)
            }
        }

        // With exactly one line, only the second row is cleared.
        if (severeWeatherAlertsLines.size < 2) {
            viewBinding.severeWeatherEventsCardAdditionalSevereIcon.hideAndClear()
            viewBinding.severeWeatherEventsCardAdditionalSevereText.hideAndClear()
            viewBinding.severeWeatherEventsCardAdditionalSevereText.setOnClickListener(null)
            return
        }

        // The index is chosen from the number of alerts, not the number of lines; for example,
        // with 3 alerts it stays ALL_ALERTS_INDEX and with 2 it is 1.
        val addSevereWeatherAlert = severeWeatherAlertsLines[1]

        // With exactly 2 alerts the second line shows the second alert,
        // so open the dialog at that alert instead of the whole list
        val alertIndex = when {
            severeWeatherAlerts.size == 2 -> 1
            else -> ALL_ALERTS_INDEX
        }

        viewBinding.severeWeatherEventsCardAdditionalSevereIcon.apply {
            show()
            viewBinding.severeWeatherEventsCardAdditionalSevereIcon.setImageResource(addSevereWeatherAlert.iconResource)
        }
        viewBinding.severeWeatherEventsCardAdditionalSevereText.apply {
            show()
            setText(addSevereWeatherAlert.text)
            setOnClickListener {
                severeWeatherEventsCardListener?.onSevereAlertClick(severeWeatherAlerts, alertIndex = alertIndex)
            }
        }
    }

    private fun handleStormForecastData(stormForecastData: StormForecastData?) {
        // A null storm clears the row and skips the storm show event.
        if (stormForecastData == null) {
            viewBinding.severeWeatherEventsCardStormIcon.hideAndClear()
            viewBinding.severeWeatherEventsCardStormText.hideAndClear()
            viewBinding.severeWeatherEventsCardStormText.setOnClickListener(null)
            return
        }

        viewBinding.severeWeatherEventsCardStormText.apply {
            show()
            setText(stormForecastData.text)
            setOnClickListener {
                // The click is reported with the storm's analyticsId before the action URL is
                // forwarded.
                reportStormCardClick(stormForecastData.analyticsId)
                severeWeatherEventsCardListener?.onStormClick(stormForecastData.action.actionUrl)
            }
        }
        viewBinding.severeWeatherEventsCardStormIcon.apply {
            show()
            val iconUrl = stormForecastData.icon
            // The icon comes from a URL, not a resource; the root view is passed to the loader as
            // well.
            WebMediaLoader.load(iconUrl, this, this@SevereWeatherEventsCardView.context, viewBinding.root)
            setIconColor(stormForecastData)
        }
        // Sent each time the storm row is filled, which happens on every apply that carries storm
        // data.
        reportStormCardShow()
    }

    private fun reportStormCardClick(stormId: String) {
        with(Tracked) { Tracked.Storms.Events.StormSWACardClick().stormId(stormId).track() }
    }

    private fun reportStormCardShow() {
        Tracked.Storms.Events.StormSWACardShow().track()
    }

    private fun setIconColor(stormForecastData: StormForecastData) {
        // The tint is looked up by the color name; when no color is found, the icon's tint is left
        // unchanged.
        val stormIconTintColor = context.getColorByKey(stormForecastData.tintColorName)
        if (stormIconTintColor != null) {
            viewBinding.severeWeatherEventsCardStormIcon.setImageTint(stormIconTintColor)
        }
    }

    interface ISevereWeatherEventsCardListener {
        fun onStormClick(deepLinkActionUrl: String)
        /**
         * alertIndex defaults to ALL_ALERTS_INDEX, so callers that don't target one alert can
         * leave it out.
         */
        fun onSevereAlertClick(severeAlerts: List<SevereWeatherAlert>, alertIndex: Int = ALL_ALERTS_INDEX)
    }
}
