/*
 * Fills a feed card with a new-alerts count, up to two severe weather alert rows, styled summary
 * text and a summary icon loaded from web media. Callers fill each part through its own setter.
 * setSevereAlerts suspends, touches views on the main dispatcher and sorts on the default
 * dispatcher, so it must be called from a coroutine. Taps on the alert texts go to an optional
 * ITodayCardListener; for severe alerts it gets the whole sorted list plus the tapped index.
 * Showing a new-alerts or severe-alert row also tracks an analytics event.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.CardTodayBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.sortedWithDescending
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TodayCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FeedMaterialCardView(context, attrs) {
    private val viewBinding = CardTodayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The new-alerts click reads this at tap time. The severe-alert handlers capture the listener
     * present when setSevereAlerts runs, so set it before that call.
     */
    var todayCardListener: ITodayCardListener? = null

    init {
        viewBinding.todayCardAlertText.setOnClickListener {
            todayCardListener?.onNewAlertsClick()
        }
    }

    /**
     * Empties both severe rows and the separator and drops their click handlers, so taps no longer
     * report a list from an earlier call.
     */
    private fun clearSevereAlerts() {
        viewBinding.apply {
            todayCardSevereIcon.hide()
            todayCardSevereText.text = ""
            todayCardSevereText.setOnClickListener(null)
            todayCardSevereText.hide()
            todayCardAdditionalSevereIcon.hide()
            todayCardAdditionalSevereText.text = ""
            todayCardAdditionalSevereText.setOnClickListener(null)
            todayCardAdditionalSevereText.hide()
            todayCardSevereWeatherAlertsSeparator.hide()
        }
    }

    fun setNewAlertsCount(newAlertsCount: Int?) {
        // A null, zero or negative count takes the run branch and hides the row. For example, 1
        // uses the singular string, and 3 formats the plural string with 3. Every positive count
        // tracks the show event again.
        newAlertsCount?.takeIf { it > 0 }?.let {
            viewBinding.todayCardAlertText.text =
                if (it == 1) context.getString(R.string.today_onenewalert)
                else context.getString(R.string.today_newalerts, it)
            viewBinding.todayCardAlertIcon.show()
            viewBinding.todayCardAlertText.show()
            Tracked.TodayCard.Events.NewAlertsShow().track()
        } ?: run {
            viewBinding.todayCardAlertIcon.hide()
            viewBinding.todayCardAlertText.text = ""
            viewBinding.todayCardAlertText.hide()
        }
    }

    /**
     * Main.immediate runs inline when already on the main thread, and lets callers on other
     * dispatchers update the views.
     */
    suspend fun setSevereAlerts(severeWeatherAlerts: List<SevereWeatherAlert>?) = withContext(Dispatchers.Main.immediate) {
        if (severeWeatherAlerts.isNullOrEmpty()) {
            clearSevereAlerts()
            return@withContext
        }

        viewBinding.todayCardSevereWeatherAlertsSeparator.show()

        // Sort off the main thread, most severe first
        val sortedWeatherAlerts = withContext(Dispatchers.Default) {
            severeWeatherAlerts.sortedWithDescending(SevereWeatherAlertComparator)
        }

        // The first entry after the descending sort always sets the first icon. If its eventType
        // is null, the method returns here, before its text and the second row are set.
        with(sortedWeatherAlerts.first()) {
            viewBinding.todayCardSevereIcon.setImageResource(severity.badgeImageResource)
            viewBinding.todayCardSevereIcon.show()

            (eventType ?: return@withContext).let {
                viewBinding.todayCardSevereText.text = it
                viewBinding.todayCardSevereText.show()

                Tracked.TodayCard.Events.SWAShow().track()

                todayCardListener?.let { listener ->
                    viewBinding.todayCardSevereText.setOnClickListener {
                        listener.onSevereAlertClick(sortedWeatherAlerts)
                    }
                }
            }

            // One alert clears the second row, which an earlier call with more alerts may have
            // filled.
            if (sortedWeatherAlerts.size == 1) {
                viewBinding.todayCardAdditionalSevereIcon.hide()
                viewBinding.todayCardAdditionalSevereText.text = ""
                viewBinding.todayCardAdditionalSevereText.setOnClickListener(null)
                viewBinding.todayCardAdditionalSevereText.hide()
                return@withContext
            }

            if (sortedWeatherAlerts.size == 2) {
                // With exactly two alerts, the second row shows the other alert and reports index
                // 1 when tapped.
                with(sortedWeatherAlerts.last()) {
                    viewBinding.todayCardAdditionalSevereIcon.setImageResource(this.severity.badgeImageResource)
                    viewBinding.todayCardAdditionalSevereIcon.show()

                    // If the second alert has no eventType, its icon stays shown and the method
                    // returns without setting text or a click handler.
                    this.eventType?.let {
                        viewBinding.todayCardAdditionalSevereText.text = it
                        viewBinding.todayCardAdditionalSevereText.show()

                        todayCardListener?.let { listener ->
                            viewBinding.todayCardAdditionalSevereText.setOnClickListener {
                                listener.onSevereAlertClick(sortedWeatherAlerts, 1)
                            }
                        }
                    } ?: return@withContext
                }
            } else {
                // More than two alerts: show a summary entry for the remaining ones
                viewBinding.todayCardAdditionalSevereIcon.setImageResource(R.drawable.ic_multiple_swa)
                viewBinding.todayCardAdditionalSevereIcon.show()

                // The count excludes the first alert, so 5 alerts give 4. A tap passes the full
                // list with the default index 0.
                viewBinding.todayCardAdditionalSevereText.text = resources.getString(
                    R.string.alerts_moresevereweatheralerts_format,
                    sortedWeatherAlerts.size - 1
                )
                viewBinding.todayCardAdditionalSevereText.show()

                todayCardListener?.let { listener ->
                    viewBinding.todayCardAdditionalSevereText.setOnClickListener {
                        listener.onSevereAlertClick(sortedWeatherAlerts)
                    }
                }
            }
        }
    }

    fun setSummary(webMarkup: WebMarkup?) {
        // A null markup returns early and keeps the previous summary text.
        webMarkup ?: return
        viewBinding.todayCardSummary.text = webMarkup.displayableStyledText
    }

    fun setSummaryIcon(webMedia: WebMedia?) {
        // A null value keeps any icon loaded before. Otherwise WebMediaLoader loads into the icon,
        // and the root view is passed along with it.
        webMedia ?: return
        WebMediaLoader.load(
            intoImageView = viewBinding.todayCardSummaryIcon,
            context = context,
            view = viewBinding.root,
            webMedia = webMedia,
        )
    }

    interface ITodayCardListener {
        /**
         * alertIndex points into the sorted list passed with it, so 0 is the first entry after the
         * descending sort.
         */
        fun onSevereAlertClick(severeAlerts: List<SevereWeatherAlert>, alertIndex: Int = 0)
        fun onNewAlertsClick()
    }
}
