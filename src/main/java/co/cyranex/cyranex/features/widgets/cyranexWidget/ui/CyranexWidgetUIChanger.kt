/*
 * Gives widget UI changers shared helpers that build RemoteViews from an off-screen helper view. A
 * subclass first sizes the helper view to the widget's portrait dimensions with
 * remeasureHelperView. It then calls setAndFitTextForId for each text view: the text is set on the
 * helper TextView, a binary search picks a pixel size that fits the view's measured box, and that
 * text and size are copied into the RemoteViews. applyLocationIndicator picks the location icon.
 * For a device location in static mode, it also adds a click to the location explainer. Subclasses
 * supply the loading, success and visibility updates, and error updates go to the base handler.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetLocationMode
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateEngine
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.toHYPActionLocation
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetLocationExplainer
import co.cyranex.core.extensions.dpToPx

/**
 * A basic UI changer for all of the Cyranex Widgets
 */
abstract class CyranexWidgetUIChanger : BaseWidgetErrorHandler() {

    abstract override val widgetType: WidgetType

    protected fun getWidgetLayout(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int
    ): View =
        widgetEngine.getWidgetLayout(widgetId)

    protected fun applyLocationIndicator(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationIconViewId: Int,
        locationContainerViewId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        val isCurrentLocation = locationWeatherData.location.locationType.isDeviceLocation
        // Only a device location in Static mode gets the static icon, the content description and
        // the click action. Other locations get only an icon from this method.
        val isStaticMyLocation = isCurrentLocation &&
                widgetEngine.getLocationMode(widgetId) == WidgetLocationMode.Static
        remoteViews.setImageViewResource(
            locationIconViewId, when {
                !isCurrentLocation -> R.drawable.ic_pin_solid
                isStaticMyLocation -> R.drawable.ic_pin_static
                else -> R.drawable.ic_my_location
            }
        )
        if (isStaticMyLocation) {
            remoteViews.setContentDescription(
                locationIconViewId,
                widgetEngine.getString(R.string.widgets_staticlocation_contentdescription)
            )
            remoteViews.setOnClickPendingIntent(
                locationContainerViewId,
                WidgetUtils.createNotificationActionClickPendingIntent(
                    widgetEngine,
                    HYPNotificationActionType.WidgetLocationExplainer,
                    widgetType,
                    widgetId,
                    HYPActionWidgetLocationExplainer(locationWeatherData.toHYPActionLocation()),
                    true
                )
            )
        }
    }

    protected fun remeasureHelperView(
        widgetEngine: WidgetUpdateEngine, helperView: View, widgetId: Int
    ) {
        // Width is set in the layout params, and both dimensions are forced through EXACTLY specs.
        // This makes measuredWidth and measuredHeight equal the widget's portrait size in px,
        // which setAndFitTextForId and fitText read, so this must run before them.
        val widgetDimensions = widgetEngine.getWidgetDimensions(widgetId)
        helperView.layoutParams = ViewGroup.LayoutParams(
            widgetDimensions.widthPortraitDp.dpToPx(),
            helperView.minimumHeight
        )
        helperView.measure(
            View.MeasureSpec.makeMeasureSpec(
                widgetDimensions.widthPortraitDp.dpToPx(), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                widgetDimensions.heightPortraitDp.dpToPx(), View.MeasureSpec.EXACTLY
            )
        )
        helperView.layout(
            0,
            0,
            widgetDimensions.widthPortraitDp.dpToPx(),
            widgetDimensions.heightPortraitDp.dpToPx()
        )
    }

    protected fun setAndFitTextForId(
        remoteViews: RemoteViews,
        helperView: View,
        textViewId: Int,
        text: String,
        fitByDimension: FitByDimension = FitByDimension.Uniform,
        limitResize: LimitResize = LimitResize.NoLimit
    ) {
        // If the id is missing or is not a TextView, the method returns without touching
        // remoteViews.
        val textView = helperView.findViewById<View>(textViewId) as? TextView
            ?: return
        textView.text = text
        textView.fitText(text, fitByDimension, limitResize)
        // The helper is re-measured at its existing measured size, so its children pick up the new
        // text size before the next field is fitted.
        helperView.measure(
            View.MeasureSpec.makeMeasureSpec(helperView.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(helperView.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        remoteViews.setTextViewText(textViewId, text)
        // The size is sent in px because fitText set it in px on the helper TextView.
        remoteViews.setTextViewTextSize(textViewId, TypedValue.COMPLEX_UNIT_PX, textView.textSize)
    }

    private fun TextView.fitText(
        text: String,
        fitByDimension: FitByDimension,
        limitResize: LimitResize
    ) {
        // An unmeasured view keeps its current text size, since there is no box to fit into.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }
        // A copy of the paint is used, so trial sizes never change the TextView's own paint.
        val textPaint = Paint(paint)
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        val availableHeight = measuredHeight - paddingTop - paddingBottom
        // uses binary search
        var lo = when (limitResize) {
            LimitResize.Larger -> textSize
            else -> 2f
        }
        var hi = when (limitResize) {
            LimitResize.Smaller -> textSize
            else -> 200f
        }
        var tf = (lo + hi) / 2
        // Each pass halves the range. With NoLimit, 198 px shrinks to about 0.39 px after 9 passes
        // (198 / 512), so the loop stops there.
        while (hi - lo > 0.5f) {
            val desiredTextSize = (lo + hi) / 2
            textPaint.textSize = desiredTextSize

            val textFontMetrics = textPaint.fontMetricsInt
            // The line height comes from the font metrics and does not depend on the text. The
            // width comes from the text's tight bounds.
            val textHeight = textFontMetrics.run { bottom - top + leading }
            val rect = Rect()
            textPaint.getTextBounds(
                text, 0, text.length, rect
            )
            // The comparisons are strict, so a size that exactly fills the space counts as too
            // big.
            when (fitByDimension) {
                FitByDimension.Width -> if (rect.width() < availableWidth) {
                    lo = desiredTextSize
                } else hi = desiredTextSize
                FitByDimension.Height -> when {
                    textHeight < availableHeight -> lo = desiredTextSize
                    else -> hi = desiredTextSize
                }
                FitByDimension.Uniform -> when {
                    textHeight < availableHeight && rect.width() < availableWidth -> lo =
                        desiredTextSize
                    else -> hi = desiredTextSize
                }
            }
            // tf holds the last midpoint tried, which lies within 0.5 px of the fit boundary.
            tf = desiredTextSize
        }

        // The result is clamped again. For example, with Smaller and a textSize of 14 px, it never
        // ends above 14 px.
        val newTextSize = when (limitResize) {
            LimitResize.Smaller -> if (tf > textSize) textSize else tf
            LimitResize.Larger -> if (tf < textSize) textSize else tf
            else -> tf
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
    }

    protected abstract fun updateLayoutVisibility(
        widgetEngine: WidgetUpdateEngine, changeableWidgetView: AChangeableWidgetView, widgetId: Int
    )

    abstract override fun buildLoadingUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        isLoading: Boolean,
        locationWeatherData: LocationWeatherData?
    )

    override fun buildErrorUpdate(
        widgetEngine: WidgetUpdateEngine,
        throwable: Throwable,
        widgetId: Int,
        locationWeatherData: LocationWeatherData?
    ) {
        super.buildErrorUpdate(widgetEngine, throwable, widgetId, locationWeatherData)
    }

    abstract override fun buildSuccessUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    )

    /**
     * Width checks only the text-bounds width, Height checks only the line height, and Uniform
     * needs both to fit.
     */
    enum class FitByDimension {
        Width,
        Height,
        Uniform
    }

    /**
     * Smaller only shrinks or keeps the current size, Larger only grows or keeps it, and NoLimit
     * allows any size from 2 to 200 px.
     */
    enum class LimitResize {
        Smaller,
        Larger,
        NoLimit
    }
}
