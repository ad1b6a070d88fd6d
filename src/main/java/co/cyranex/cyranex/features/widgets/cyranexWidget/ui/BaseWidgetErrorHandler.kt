/*
 * Turns a failed widget refresh into an error display and pushes it to the widget.
 * buildErrorUpdate first normalizes the throwable to a WidgetError. If there is no weather data,
 * it builds a full error layout chosen by the error kind. Otherwise it reuses the engine's current
 * views for the widget. Either way it passes the views through the subclass's buildLoadingUpdate
 * with isLoading false, then hands them to the engine's pushErrorUpdateToWidget. Each error layout
 * gets the widget's background opacity and a try-again button wired to a WidgetUtils pending
 * intent.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import android.content.Context
import android.widget.RemoteViews

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetError
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateEngine
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.extensions.setAlpha

abstract class BaseWidgetErrorHandler() {

    /**
     * Passed into every try-again pending intent, so a click is routed back to this widget kind.
     */
    abstract val widgetType: WidgetType

    /**
     * Not called here; subclasses fill the views from fresh data.
     */
    abstract fun buildSuccessUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData)

    /**
     * buildErrorUpdate calls this with isLoading false, and with null data when the base error
     * layout was built.
     */
    abstract fun buildLoadingUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        isLoading: Boolean,
        locationWeatherData: LocationWeatherData?)

    /**
     * Open, so a subclass can replace the whole error flow.
     */
    open fun buildErrorUpdate(
        widgetEngine: WidgetUpdateEngine,
        throwable: Throwable,
        widgetId: Int,
        locationWeatherData: LocationWeatherData?)
    {
        // A non-Exception throwable becomes GeneralError carrying only its message, which may be
        // null.
        val error = when (throwable) {
            is WidgetError -> throwable
            is Exception -> WidgetError.fromException(throwable)
            else -> WidgetError.GeneralError(throwable.message)
        }

        // Create a base error remote views or update the current remote views
        val remoteViews = if (locationWeatherData == null) {
            // For example, a LocationTimeout error selects the device-location-not-found layout.
            createBaseErrorRemoteViews(widgetEngine, widgetId, error)
        } else {
            // With data present, the error kind is not used and no error layout is built; the
            // engine's current views for this id are reused.
            widgetEngine.getRemoteViews(widgetId).apply {
                buildLoadingUpdate(widgetEngine, this, widgetId, false, locationWeatherData)
            }
        }
        // Allow the widget subclass to update the error remote views
        buildLoadingUpdate(widgetEngine, remoteViews, widgetId, false, locationWeatherData)

        // Push the error update to the widget
        widgetEngine.pushErrorUpdateToWidget(remoteViews, widgetId)
    }

    /**
     * With no else branch, this expression compiles only while the five listed cases cover every
     * WidgetError subtype, so a new subtype needs a branch here.
     */
    protected fun createBaseErrorRemoteViews(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int,
        error: WidgetError
    ) = when (error) {
        is WidgetError.LocationPermissionDenied,
        is WidgetError.LocationForegroundServicePermissionDenied ->
            createLocationPermissionErrorRemoteViews(widgetEngine, widgetId, error)

        is WidgetError.LocationUnavailable,
        is WidgetError.LocationTimeout ->
            createDeviceLocationErrorRemoteViews(widgetEngine, widgetId)

        is WidgetError.GeneralError ->
            createGeneralErrorRemoteViews(widgetEngine, widgetId)
    }

    /**
     * The only error layout that shows the error's message; its try-again button opens location
     * settings for this widgetId rather than refreshing.
     */
    protected fun createLocationPermissionErrorRemoteViews(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int,
        widgetError: WidgetError)
    : RemoteViews {
        return widgetEngine.getDeviceLocationPermissionErrorRemoteViews(widgetId).apply {

            // Opacity is read per widget, so the error background matches that widget's configured
            // background transparency.
            val opacity = widgetEngine.getAttributesForId(widgetId).backgroundOpacity
            val message = widgetError.message

            setAlpha(R.id.widgetLocationPermissionError_background, opacity)
            setTextViewText(R.id.widgetLocationPermissionError_message, message)

            setOnClickPendingIntent(
                R.id.widgetLocationPermissionError_tryAgain,
                WidgetUtils.createOpenLocationSettingsPendingIntent(
                    widgetEngine as Context,
                    widgetType,
                    widgetId
                )
            )
        }
    }

    protected fun createDeviceLocationErrorRemoteViews(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int
    ): RemoteViews {
        // Its try-again button sends a refresh pending intent built from the widget type alone,
        // without the widgetId.
        return widgetEngine.getDeviceLocationNotFoundErrorRemoteViews(widgetId).apply {

            val opacity = widgetEngine.getAttributesForId(widgetId).backgroundOpacity

            setAlpha(R.id.widgetDeviceLocationNotFoundError_background, opacity)

            setOnClickPendingIntent(
                R.id.widgetDeviceLocationNotFoundError_tryAgain,
                WidgetUtils.createClickRefreshPendingIntent(widgetEngine as Context, widgetType)
            )
        }
    }

    protected fun createGeneralErrorRemoteViews(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int
    ): RemoteViews {
        // Built like the device-location layout, with a refresh-intent try-again button, but used
        // for every GeneralError.
        return widgetEngine.getGeneralErrorRemoteViews(widgetId).apply {

            val opacity = widgetEngine.getAttributesForId(widgetId).backgroundOpacity

            setAlpha(R.id.widgetGeneralError_background, opacity)

            setOnClickPendingIntent(
                R.id.widgetGeneralError_tryAgain,
                WidgetUtils.createClickRefreshPendingIntent(widgetEngine as Context, widgetType)
            )
        }
    }
}
