/*
 * Supplies the daily widget's list with a remote views factory built from the application context
 * and the launching intent. createIntent packs the widget id and the request date into that
 * intent.
 */
package co.cyranex.cyranex.features.widgets.daily.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViewsService
import java.util.Date

class DailyWidgetDaysListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return DailyWidgetDaysListRemoteViewsFactory(applicationContext, intent)
    }

    companion object {
        private const val EXTRA_WEATHER_REQUEST_DATE = "extraWeatherRequestDate"

        fun createIntent(context: Context, widgetId: Int, requestDate: Date): Intent {
            return Intent(context, DailyWidgetDaysListService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // The date is stored as epoch milliseconds in a Long extra.
                putExtra(EXTRA_WEATHER_REQUEST_DATE, requestDate.time)

                // Unique data so intents with different extras are not treated as equal
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
        }
    }
}
