/*
 * Renders one activity's state timeline for a one-day window at a location as a shareable card
 * bitmap. createShareActivityCardViewData builds the UI model on the Default dispatcher from a
 * start date, the activity's points and the location's time zone. createBitmapWithData then builds
 * the view on the main thread in the light theme and fills it through setData. It waits for the
 * icon, measures the view to the screen width, lays it out and draws it into a bitmap. setData
 * hands off to private setters, each of which writes into views of the single inflated binding.
 */
package co.cyranex.cyranex.views.shareViews.shareActivityCardView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes

import co.cyranex.api.extensions.reverseByCondition
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityTimelineBinding
import co.cyranex.cyranex.databinding.ViewShareActivityCardBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.convertToHourAMPM
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.convertToShortDayOfWeek
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.extensions.setBackgroundColorWithShadow
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.cyranex.views.activityListView.toActivityStateRanges
import co.cyranex.cyranex.views.extensions.showOrHideShimmerByCondition
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.addHours
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.hoursCountSince
import co.cyranex.core.extensions.invisible

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareActivityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child. It stays
     * private, but the companion object can reach it because it is nested in this class.
     */
    private val viewBinding = ViewShareActivityCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // The shadow is applied once, at construction; setData does not reapply it.
        setCardShadow()
    }

    /**
     * Width is fixed exactly and height is unspecified, so the content decides the height. Nothing
     * is returned; read measuredWidth and measuredHeight afterwards, before calling layout.
     */
    fun measureHeight(width: Int) {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * The legend uses activityMetaData, while the card title, icon and timeline use
     * newData.activityAndStateMetadata. The header date comes from newData.startDate.
     */
    fun setData(
        location: Location,
        activityMetaData: ActivityAndStateMetadata,
        newData: ShareActivityCardUIModel
    ) {
        setCardData(newData)
        setDateLocationData(location, newData.startDate)
        setLegend(activityMetaData)
        setRating()
    }

    private fun setCardShadow() {
        viewBinding.shareActivityCardViewActivityCard.root.setBackgroundColorWithShadow(
            shadowColor = getColor(R.color.black_alpha_10),
            cornerRadius = CARD_CORNER_RADIUS_PX.toFloat(),
            elevation = CARD_ELEVATION_PX.toInt(),
            backgroundColor = getColor(R.color.colorShareActivitySurfaceSecondary)
        )
    }

    private fun setDateLocationData(location: Location, firstDate: Date) {
        viewBinding.shareActivityCardViewHeader.apply {
            shareHeaderViewShortDay.text = firstDate.convertToShortDayOfWeek()
            shareHeaderViewMonthDay.text = firstDate.convertToMonthNameAndDayOfMonth()
            shareHeaderViewLocation.text = location.name
        }
    }

    /**
     * The first and last entries of the (by default reversed) state list label the best and worst
     * ends of the legend. An empty state map leaves both labels as empty strings.
     */
    private fun setLegend(
        activityMetaData: ActivityAndStateMetadata,
        isReversed: Boolean = true
    ) {
        val states = activityMetaData.statesMetadata.map { it.value }.reverseByCondition(isReversed)

        viewBinding.shareActivityCardViewFooter.apply {
            shareFooterViewLegend.setStates(states)
            shareFooterViewLegendBest.text = states.firstOrNull()?.name ?: ""
            shareFooterViewLegendWorst.text = states.lastOrNull()?.name ?: ""
        }
    }

    /**
     * The rating is the constant RATING_VALUE, so every card shows 4.3 whatever data is passed.
     */
    private fun setRating() {
        viewBinding.shareActivityCardViewFooter.apply {
            shareFooterViewRatingBar.rating = RATING_VALUE
            shareFooterViewRatingLabel.text = RATING_VALUE.toString()
        }
    }

    private fun setCardData(newData: ShareActivityCardUIModel) {
        with(viewBinding.shareActivityCardViewActivityCard) {
            // The shimmer is turned off and the share action is made invisible on this card.
            activityTimelineItemShimmerContainer.showOrHideShimmerByCondition(false)
            activityTimelineItemShare.invisible()
            activityTimelineItemTitle.text = newData.activityAndStateMetadata.activityName
            setActivityCurrentStateView(viewBinding.shareActivityCardViewActivityCard, newData)
            setActivityImage(newData, this)
            setActivityTimeline(this, newData)
            createTimelineHours(this, newData)
        }
    }

    private fun setActivityCurrentStateView(
        cardView: ItemActivityTimelineBinding,
        newData: ShareActivityCardUIModel
    ) {
        // The zone is passed as its ID string, for example "Europe/Paris".
        cardView.activityTimelineItemActivityCurrentStateView.setCurrentState(
            activityStateRanges = newData.stateRanges,
            statesMetadata = newData.activityAndStateMetadata.statesMetadata,
            timezoneString = newData.timeZone.id
        )
    }

    private fun setActivityImage(
        newData: ShareActivityCardUIModel,
        cardView: ItemActivityTimelineBinding
    ) {
        // GlideSafely.with may return null; the safe-call chain then skips the load and the icon
        // stays unset. Completion is asynchronous, which is why createBitmapWithData loads the
        // icon a second time and waits for it.
        GlideSafely.with(this)
            ?.load(newData.activityAndStateMetadata.iconUrl.toGlideUrl(viewBinding.root.context))
            ?.into(cardView.activityTimelineItemIcon)
    }

    private fun setActivityTimeline(
        cardView: ItemActivityTimelineBinding,
        newData: ShareActivityCardUIModel
    ) {
        cardView.activityTimelineItemActivityTimelineView.apply {
            setActivityStateRanges(newData.stateRanges)
            setStatesMetadata(newData.activityAndStateMetadata.statesMetadata)
        }
    }

    private fun createTimelineHours(
        cardView: ItemActivityTimelineBinding,
        newData: ShareActivityCardUIModel
    ) {
        with(cardView.activityTimelineItemActivityTimelineHours) {
            // Clearing first keeps repeated calls from stacking duplicate hour labels.
            removeAllViews()
            val rootContext = viewBinding.root.context
            val dateList = getDateList(newData)
            dateList.forEachIndexed { index, date ->
                addView(TextView(rootContext).apply {
                    text = date.convertToHourAMPM()
                    textSize = 10F
                    typeface = getFont(R.font.font_regular)
                    // Every label has weight 1, so the labels share the row equally. The first is
                    // start-aligned, the last end-aligned and the rest centred.
                    gravity = getGravityBasedOnIndex(index, dateList.lastIndex)
                    setTextColor(getColor(R.color.colorTextTertiary))
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
                })
            }
        }
    }

    /**
     * Both ends are truncated to the hour before counting. A start after the end gives no labels.
     * With a 24-hour span, step is 24/6 = 4 and the offsets are 0, 4, 8, 12, 16, 20, 24, giving
     * seven labels. A span under six hours gives step 0, which is raised to 1, so every hour gets
     * a label.
     */
    private fun getDateList(newData: ShareActivityCardUIModel): List<Date> {
        val startDate = newData.startDate.convertToDateAndHourOnly()
        val endDate = newData.endDate.convertToDateAndHourOnly()
        if (startDate.after(endDate)) return emptyList()
        val difference = endDate.hoursCountSince(startDate)
        // Only every step-th hour gets a label, so the timeline shows about NUMBER_OF_HOURS_ITEMS of them
        val step = (difference / NUMBER_OF_HOURS_ITEMS).coerceAtLeast(1)
        return (0..difference)
            .filter { it % step == 0 }
            .map { startDate.addHours(it) }
    }

    /**
     * With a single label, index 0 equals lastIndex, and the first branch wins, giving START.
     */
    private fun getGravityBasedOnIndex(index: Int, lastIndex: Int) =
        when (index) {
            0 -> Gravity.START
            lastIndex -> Gravity.END
            else -> Gravity.CENTER
        }

    companion object {
        /**
         * Everything runs on the main thread because the view is created, measured and drawn here.
         * Only the blocking icon fetch moves to IO.
         */
        suspend fun createBitmapWithData(
            context: Context,
            location: Location,
            activityAndStateMetadata: ActivityAndStateMetadata,
            data: ShareActivityCardUIModel
        ): Bitmap =
            withContext(Dispatchers.Main) {
                val shareView = ShareActivityCardView(context.getWrappedContextForAppTheme(AppTheme.Light))
                shareView.setData(location, activityAndStateMetadata, data)
                // The icon request in setData is asynchronous, so wait for the image here before
                // drawing.
                val iconTarget = GlideSafely.with(shareView)
                    ?.load(data.activityAndStateMetadata.iconUrl.toGlideUrl(shareView.viewBinding.root.context))
                    ?.submit()
                // A failed or interrupted fetch is swallowed by runCatching. The bitmap is then
                // drawn without the icon, or with whatever the earlier load set.
                iconTarget?.let { target ->
                    runCatching { withContext(Dispatchers.IO) { target.get() } }.getOrNull()?.let {
                        shareView.viewBinding.shareActivityCardViewActivityCard.activityTimelineItemIcon
                            .setImageDrawable(it)
                    }
                }
                // Uses the screen width in pixels; the height follows from the content.
                shareView.measureHeight(context.resources.displayMetrics.widthPixels)
                shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
                // Bitmap.createBitmap throws if either measured dimension is zero.
                Bitmap.createBitmap(shareView.measuredWidth, shareView.measuredHeight, Bitmap.Config.ARGB_8888)
                    .also {
                        shareView.draw(Canvas(it))
                    }
            }

        /**
         * The window is always one day from startDate. A missing activity ID yields no points, so
         * stateRanges is built from an empty array.
         */
        internal suspend fun createShareActivityCardViewData(
            locationActivitiesData: LocationActivitiesData,
            activityAndStateMetadata: ActivityAndStateMetadata,
            startDate: Date,
            activityId: String
        ): ShareActivityCardUIModel =
            withContext(Dispatchers.Default) {
                val endDate = startDate.addDay()

                val activityPoints = locationActivitiesData.activitiesData.getActivityPointsForId(
                    activityId = activityId
                ) ?: emptyArray()

                // Falls back to the device's default zone when the location has no time zone.
                val zone = locationActivitiesData.location.timezone?.timezone ?: TimeZone.getDefault()
                ShareActivityCardUIModel(
                    startDate = startDate,
                    endDate = endDate,
                    stateRanges = activityPoints.toActivityStateRanges(startDate, endDate),
                    activityAndStateMetadata = activityAndStateMetadata,
                    timeZone = zone
                )
            }
    }
}
