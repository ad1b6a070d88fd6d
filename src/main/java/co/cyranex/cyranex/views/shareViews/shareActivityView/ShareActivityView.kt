/*
 * Builds a shareable image of one activity's conditions for a single day at a location. The
 * companion first turns the activity's points and the location's weather into ShareActivityUIModel
 * rows on a background dispatcher. createBitmapWithData then builds a light-themed
 * ShareActivityView on the main thread and fills its header, list, legend and rating through
 * setData. It measures the view at screen width with open height, lays it out and draws it into a
 * bitmap. The list adapter's row limit follows maxValues.
 */
package co.cyranex.cyranex.views.shareViews.shareActivityView

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.api.extensions.reverseByCondition
import co.cyranex.cyranex.databinding.ViewShareActivityBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.dateRange
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.extensions.firstOrNull
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.toHYPForecastPoint
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.cyranex.views.activityListView.toActivityStateRanges
import co.cyranex.core.extensions.convertToDateAndHourMinuteOnly
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.hide
import co.cyranex.core.models.publicApi.HYPForecastPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.TimeZone

/**
 * Starting row limit for the list; rows beyond it are left to the adapter's limit handling.
 */
private const val DEFAULT_MAX_ENTRIES = 5

// Fixed rating shown in the footer of the shared image
private const val RATING_VALUE = 4.3f

class ShareActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ViewShareActivityBinding

    /**
     * The initializer sets the backing field without calling the setter; the adapter below picks
     * up that first value itself, and later assignments reach it through this setter.
     */
    var maxValues = DEFAULT_MAX_ENTRIES
        set(value) {
            field = value
            adapter.limit = value
        }

    /**
     * Declared after maxValues, so the initializer reads the value 5 that is already set.
     */
    private val adapter: ShareActivityAdapter = ShareActivityAdapter().apply {
        limit = maxValues
    }

    /**
     * Runs after the property initializers above, so the adapter already exists when setAdapter
     * attaches it to the inflated list.
     */
    init {
        viewBinding = ViewShareActivityBinding.inflate(LayoutInflater.from(context), this, true)
        setAdapter()
    }

    /**
     * The width is fixed exactly and the height is left open, so the measured height is however
     * tall the content needs. For example, width 1080 gives measuredWidth 1080 and a height that
     * fits every shown row.
     */
    fun measureHeight(width: Int) {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    fun setData(
        location: Location,
        activityMetaData: ActivityAndStateMetadata,
        newData: List<ShareActivityUIModel>
    ) {
        // With an empty list the root is hidden and nothing else is filled. Otherwise the header
        // date comes from the first row's startDate.
        val firstDate = newData.firstOrNull()?.startDate ?: return viewBinding.root.hide()

        adapter.setData(newData)

        setDateLocationData(location, firstDate)
        setActivityData(activityMetaData)
        setLegend(activityMetaData)
        setRating()
    }

    private fun setDateLocationData(location: Location, firstDate: Date) {
        viewBinding.shareActivityViewHeader.apply {
            shareHeaderViewShortDay.text = firstDate.convertToShortDayOfWeek()
            shareHeaderViewMonthDay.text = firstDate.convertToMonthNameAndDayOfMonth()
            shareHeaderViewLocation.text = location.name
        }
    }

    private fun setActivityData(activityMetaData: ActivityAndStateMetadata) {
        // When GlideSafely.with returns null, the safe calls skip the icon load and the name is
        // still set.
        GlideSafely.with(this)
            ?.load(activityMetaData.iconUrl.toGlideUrl(viewBinding.root.context))
            ?.into(viewBinding.shareActivityViewActivityIcon)

        viewBinding.shareActivityViewActivityName.text = activityMetaData.activityName
    }

    private fun setLegend(
        activityMetaData: ActivityAndStateMetadata,
        isReverse: Boolean = true
    ) {
        // The state values are reordered by reverseByCondition using isReverse, which defaults to
        // true. The first entry of the result labels the best end and the last labels the worst.
        // Both labels are empty strings when there are no states.
        val reversed = activityMetaData.statesMetadata.map { it.value }
            .reverseByCondition(isReverse)

        viewBinding.shareActivityViewFooter.apply {
            shareFooterViewLegend.setStates(reversed)
            shareFooterViewLegendBest.text = reversed.firstOrNull()?.name ?: ""
            shareFooterViewLegendWorst.text = reversed.lastOrNull()?.name ?: ""
        }
    }

    /**
     * The rating bar and its label both show the same constant, so the label reads "4.3".
     */
    private fun setRating() {
        viewBinding.shareActivityViewFooter.apply {
            shareFooterViewRatingBar.setRating(RATING_VALUE)
            shareFooterViewRatingLabel.text = RATING_VALUE.toString()
        }
    }

    private fun setAdapter() = viewBinding.shareActivityViewList.apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = this@ShareActivityView.adapter

        // The RecyclerView's own size is not expected to change when its item contents change.
        setHasFixedSize(true)
    }

    companion object {

        /**
         * Rows cover the window from startDate to startDate.addDay(). When there are no points for
         * activityId, the empty array yields an empty list, which setData then hides.
         */
        internal suspend fun createShareActivityViewData(
            locationWeatherActivitiesData: LocationWeatherActivitiesData,
            activityAndStateMetadata: ActivityAndStateMetadata,
            startDate: Date,
            activityId: String,
            resources: Resources
        ): List<ShareActivityUIModel> = withContext(Dispatchers.Default) {
            val activityPoints =
                locationWeatherActivitiesData.activitiesData.getActivityPointsForId(
                    activityId
                ) ?: emptyArray()

            // A row is flagged as best when its stateId equals the value this imported firstOrNull
            // extension returns for the state map.
            val bestState = activityAndStateMetadata.statesMetadata.firstOrNull { true }
            // Falls back to the device's default zone when the location carries none.
            val timeZone =
                locationWeatherActivitiesData.location.timezone?.timezone ?: TimeZone.getDefault()
            activityPoints.toActivityStateRanges(startDate, startDate.addDay())
                .mapNotNull { stateRange ->
                    val stateData =
                        activityAndStateMetadata.statesMetadata[stateRange.stateId]
                    val weatherForPoint = getWeatherPointForRange(
                        locationWeatherActivitiesData.weatherData,
                        stateRange
                    )
                    // A range whose state has no metadata, or which has no matching weather point,
                    // is left out of the result.
                    if (weatherForPoint == null || stateData == null) return@mapNotNull null

                    ShareActivityUIModel(
                        initialShareDate = startDate,
                        stateMetadata = stateData,
                        weatherCodeImage = weatherForPoint.weatherCodeImage,
                        temperature = weatherForPoint.temperature,
                        dateRange = stateRange.dateRange,
                        timeZone = timeZone,
                        isBestConditions = stateRange.stateId == bestState,
                        resources = resources
                    )
                }
        }

        /**
         * Runs on the main dispatcher because the view is created, measured and drawn here. It
         * measures against the caller context's screen width, while the wrapped context only
         * supplies the light theme.
         */
        suspend fun createBitmapWithData(
            context: Context,
            location: Location,
            activityAndStateMetadata: ActivityAndStateMetadata,
            data: List<ShareActivityUIModel>
        ): Bitmap =
            withContext(Dispatchers.Main) {
                val wrappedContext =
                    context.getWrappedContextForAppTheme(appTheme = AppTheme.Light)

                val view = ShareActivityView(
                    wrappedContext
                ).apply {
                    setData(
                        location,
                        activityAndStateMetadata,
                        data
                    )
                    measureHeight(context.resources.displayMetrics.widthPixels)
                    // Lays the view out at its measured size; draw needs the children positioned
                    // before it can paint them.
                    layout(0, 0, measuredWidth, measuredHeight)
                }
                // The bitmap matches the measured view exactly, so the draw fills it edge to edge.
                val bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                bitmap
            }

        // Nowcast point matching the range start to the minute, else the hourly point of that hour
        private fun getWeatherPointForRange(
            weatherData: WeatherData,
            stateRange: ActivityStateRange,
        ): HYPForecastPoint? {
            // The nowcast search compares values at minute precision, so a range starting at 14:37
            // only matches a nowcast point observed at 14:37. Points with a null observation time
            // never match.
            var weatherPoint = weatherData.nowcast
                .find {
                    it.observationTime.value
                        ?.convertToDateAndHourMinuteOnly()?.time ==
                            stateRange.start.convertToDateAndHourMinuteOnly().time
                }?.toHYPForecastPoint()
            // The hourly search compares values at hour precision, so the same 14:37 start matches
            // the hourly point for 14:00. The result is null when neither list has a match.
            if (weatherPoint == null) {
                weatherPoint =
                    weatherData.hourly.find {
                        it.observationTime.value
                            ?.convertToDateAndHourOnly()?.time ==
                                stateRange.start.convertToDateAndHourOnly().time
                    }
            }

            return weatherPoint
        }
    }
}
