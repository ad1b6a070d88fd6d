/*
 * Shows one row per location, each with a 24-hour timeline of a single activity's states, a
 * current-state view, hour labels and a share button. setLocations takes a map of location to
 * LiveData, re-wires the observers and submits the rows to an AsyncListDiffer. Each accepted
 * Success value is cached in activityLocationsStatefulData and its row is rebound with
 * notifyItemChanged. The view holder reads that cache when binding and shows a loading shimmer
 * until a Success exists. Share clicks go to the listener with a callback that ends the button's
 * loading state, and shouldHighlightShare shows a tooltip on the first row.
 */
package co.cyranex.cyranex.views.activityLocationsListView

import android.text.BidiFormatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityLocationTimelineBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.weather.data.activities.HYPActivity
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.convertToHourAMPM
import co.cyranex.cyranex.utils.extensions.context
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.cyranex.views.activityListView.takeRoundHourOnly
import co.cyranex.cyranex.views.activityListView.toActivityStateRanges
import co.cyranex.cyranex.views.extensions.showOrHideShimmerByCondition
import co.cyranex.cyranex.views.shareViews.common.IShareFinishedListener
import co.cyranex.core.extensions.addHours
import co.cyranex.core.extensions.displayWidthPixels
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.statefulLiveData.core.StatefulData
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip
import java.util.Date
import kotlin.math.roundToInt

/**
 * activityId picks which activity from each location's data is drawn, and
 * containerViewLifecycleOwner owns every LiveData observer this adapter registers.
 */
class ActivityLocationsListAdapter(
    private val activityId: String,
    private val containerViewLifecycleOwner: LifecycleOwner,
    private val activityAndStateMetadata: ActivityAndStateMetadata,
    private val activityLocationsListListener: IActivityLocationsListListener
) :
    RecyclerView.Adapter<ActivityLocationsListAdapter.ActivityLocationViewHolder>() {

    /**
     * Holds only Success values, because onNewLocationWeatherDataReceived filters out the other
     * states before storing. Entries are dropped when their location leaves the list in
     * setLocations. Lookups depend on Location's equals and hashCode.
     */
    private val activityLocationsStatefulData: MutableMap<Location, StatefulData<LocationActivitiesData>> =
        mutableMapOf()

    /**
     * Rows hold the location and its LiveData, not the weather data itself. Content changes
     * therefore reach the screen through notifyItemChanged from the cache, not through the diff.
     */
    private val asyncListDiffer = AsyncListDiffer(this, LocationAndActivitiesDataDiffUtillItemCallback())

    /**
     * Setting true while rows exist rebinds row 0 so setShareHighlight runs. Setting false
     * triggers no rebind.
     */
    var shouldHighlightShare = false
        set(value) {
            field = value
            if (value && itemCount > 0) {
                tryNotifyFirstItem()
            }
        }

    /**
     * One shared instance, created on first use, that wraps the hour labels so they keep their
     * direction inside right-to-left text.
     */
    private val bidiFormatter by lazy {
        BidiFormatter.getInstance()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLocationViewHolder {
        val viewBinding = ItemActivityLocationTimelineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActivityLocationViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: ActivityLocationViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Each entry becomes a row. Any existing row for the same location loses its observers and is
     * taken out of the copy, and the new LiveData is observed. Whatever is left in the copy has
     * disappeared from the map, so its observers and cached data are dropped. Example: current [A,
     * B], new {B, C}: B is re-observed, C is observed, and A's observers and cache entry are
     * removed.
     */
    fun setLocations(locationsActivitiesData: Map<Location, LiveData<StatefulData<LocationActivitiesData>>>) {
        val newList = mutableListOf<LocationAndActivitiesData>()
        val currentListCopy = asyncListDiffer.currentList.toMutableList()
        locationsActivitiesData.forEach {
            newList.add(LocationAndActivitiesData(it.key, it.value))

            val indexOfCurrentLocationData = currentListCopy.indexOfFirst { locationData ->
                locationData.location == it.key
            }

            if (indexOfCurrentLocationData != -1) {
                // Removing before re-observing keeps a location from ending up with two observers
                // when the same LiveData comes back. It also means every update is not delivered
                // twice.
                currentListCopy[indexOfCurrentLocationData].statefulLiveData.removeObservers(containerViewLifecycleOwner)
                currentListCopy.removeAt(indexOfCurrentLocationData)
            }

            // A new observer of an active LiveData gets the current value at once. A value equal
            // to the cached Success is ignored by onNewLocationWeatherDataReceived.
            it.value.observe(containerViewLifecycleOwner, { newLocationActivitiesData ->
                onNewLocationWeatherDataReceived(it.key, newLocationActivitiesData)
            })
        }

        currentListCopy.forEach {
            it.statefulLiveData.removeObservers(containerViewLifecycleOwner)
            activityLocationsStatefulData.remove(it.location)
        }
        // The diff runs in the background, so currentList and itemCount only show the new rows
        // once it has been applied.
        asyncListDiffer.submitList(newList)
    }

    /**
     * Clears observers for the current rows only; the cache is left as it is.
     */
    fun removeAllLocationsObservers() {
        asyncListDiffer.currentList.forEach {
            it.statefulLiveData.removeObservers(containerViewLifecycleOwner)
        }
    }

    /**
     * Any exception from the notify is swallowed, so the first row then picks up the highlight
     * only on its next bind.
     */
    private fun tryNotifyFirstItem() {
        try {
            notifyItemChanged(0)
        } catch (_: Exception) {
        }
    }

    /**
     * Ignores null and every non-Success state, so a row that has once succeeded keeps its last
     * good data during later loading or error. A Success equal to the cached one is also skipped
     * to avoid a needless rebind.
     */
    private fun onNewLocationWeatherDataReceived(
        location: Location,
        newLocationActivitiesData: StatefulData<LocationActivitiesData>?
    ) {
        newLocationActivitiesData ?: return

        val currentLocationStatefulData = activityLocationsStatefulData[location]

        val isReturnBecauseDataSame = currentLocationStatefulData is StatefulData.Success
                && newLocationActivitiesData is StatefulData.Success
                && currentLocationStatefulData.data == (newLocationActivitiesData).data

        val isReturnBecauseNewNotSuccess = newLocationActivitiesData !is StatefulData.Success

        if (isReturnBecauseDataSame || isReturnBecauseNewNotSuccess) return

        activityLocationsStatefulData[location] = newLocationActivitiesData

        // The index is -1 while the location is not yet, or no longer, in the applied list. The
        // cache is still updated, so the row shows the data when it is bound later.
        val locationIndex = asyncListDiffer.currentList.indexOfFirst {
            it.location == location
        }

        if (locationIndex != -1) {
            notifyItemChanged(locationIndex)
        }
    }

    inner class ActivityLocationViewHolder(private val viewBinding: ItemActivityLocationTimelineBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * When no Success is cached, an Error placeholder is used, which makes
         * handleStatefulLocationWeatherData show the loading state.
         */
        fun bind(position: Int) {
            val currentActivityLocationActivitiesData = asyncListDiffer.currentList[position]
            val currentLocation = currentActivityLocationActivitiesData.location
            val currentStatefulData = activityLocationsStatefulData[currentLocation]
                ?: StatefulData.Error(NoDataException(currentLocation))

            with(viewBinding) {
                activityLocationTimelineItemTitle.text = currentLocation.getNameBasedOnType(root.context)
                // Mirroring with scaleX makes the timeline run right to left in RTL locales.
                activityLocationTimelineItemActivityTimelineView.scaleX = if (LocaleUtils.isCurrentLocaleRtl()) -1f else 1f
                activityLocationTimelineItemActivityTimelineView.setStatesMetadata(activityAndStateMetadata.statesMetadata)
            }

            setOnItemClickListener(currentActivityLocationActivitiesData)
            setShareClickListener(currentLocation)

            handleStatefulLocationWeatherData(currentStatefulData)
            // Runs after handleStatefulLocationWeatherData because setLoadingState sets the share
            // button's visibility, and the highlight then overrides it.
            setShareHighlight(position, currentLocation, currentStatefulData is StatefulData.Success)
        }

        /**
         * Acts only on row 0 while the flag is set. The flag is left true while this row is not
         * yet successful, so the bind after data arrives highlights again, and it is cleared once
         * success is reached. The tooltip is posted so that its anchor has been laid out first.
         * Hiding the tooltip clears the flag, restores the normal share button when the data is
         * successful and removes the highlight.
         */
        private fun setShareHighlight(position: Int, currentLocation: Location, isSuccessState: Boolean) {
            if (this@ActivityLocationsListAdapter.shouldHighlightShare && position == 0) {
                this@ActivityLocationsListAdapter.shouldHighlightShare = !isSuccessState
                viewBinding.activityLocationTimelineItemShare.invisible()
                viewBinding.activityLocationTimelineItemShareHighlight.show()
                viewBinding.activityLocationTimelineItemShareHighlight.setOnClickListener {
                    handleShareClick(currentLocation)
                }

                viewBinding.activityLocationTimelineItemShare.post {
                    val context = context ?: return@post
                    // The tooltip is capped at half the display width, for example 540 px on a
                    // 1080 px wide display.
                    val width = (0.5f * displayWidthPixels).roundToInt()
                    val tooltip = Tooltip.Builder(context)
                        .anchor(viewBinding.activityLocationTimelineItemShare, 0, 0, true)
                        .text(getString(R.string.share_tooltip))
                        .styleId(R.style.ToolTipStyle)
                        .typeface(
                            ResourcesCompat.getFont(context, R.font.font_regular)
                        )
                        .maxWidth(width)
                        .arrow(true)
                        .floatingAnimation(Tooltip.Animation.SLOW)
                        .closePolicy(ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME)
                        .create().doOnHidden {
                            this@ActivityLocationsListAdapter.shouldHighlightShare = false
                            viewBinding.activityLocationTimelineItemShare.showOrInvisibleByCondition(isSuccessState)
                            viewBinding.activityLocationTimelineItemShareHighlight.hide()
                        }
                    tooltip.show(viewBinding.activityLocationTimelineItemShare, Tooltip.Gravity.TOP, true)
                }
            }
        }

        /**
         * Share is enabled only for a non-null, non-empty range list. Otherwise the button is
         * tinted with the tertiary text colour and made unclickable. The highlight view's own
         * click listener is not affected.
         */
        private fun setShareState(activityStateRanges: List<ActivityStateRange>?) {
            val shouldEnableShare = activityStateRanges?.isNotEmpty() == true

            viewBinding.activityLocationTimelineItemShare.setImageTint(
                getColorByCondition(
                    shouldEnableShare,
                    R.color.colorBackgroundPrimary,
                    R.color.colorTextTertiary
                ).toColorStateList()
            )
            viewBinding.activityLocationTimelineItemShare.isClickable = shouldEnableShare
        }

        private fun bindActivityTimelineHours(currentActivity: HYPActivity, endDate: Date, locationTimezoneString: String?) {
            // Holders are recycled, so labels from an earlier binding are removed before new ones
            // are added.
            viewBinding.activityLocationTimelineItemActivityTimelineHours.removeAllViews()
            val dateList = getDateList(currentActivity, endDate)

            dateList?.forEachIndexed { index, date ->
                val dateTextView = TextView(viewBinding.root.context)
                val formattedTime = bidiFormatter.unicodeWrap(date.convertToHourAMPM(locationTimezoneString))
                dateTextView.text = formattedTime
                dateTextView.textSize = 10f
                dateTextView.typeface = dateTextView.getFont(R.font.font_regular)
                dateTextView.setGravity(getGravityBasedOnIndex(index, dateList.lastIndex))
                dateTextView.setTextColor(dateTextView.getColor(R.color.colorTextTertiary))
                dateTextView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // With wrap-content width and weight 1 on every label, spare width is split
                // equally, which spreads the labels across the row.
                dateTextView.updateLayoutParams<LinearLayout.LayoutParams> {
                    weight = 1f
                }
                viewBinding.activityLocationTimelineItemActivityTimelineHours.addView(dateTextView)
            }
        }

        /**
         * Takes hour labels from the activity's points at a 6-hour frequency, bounded by endDate.
         */
        private fun getDateList(currentActivity: HYPActivity, endDate: Date): List<Date>? {
            val hoursFrequency = 6
            return currentActivity.points.takeRoundHourOnly(hoursFrequency, endDate)
        }

        private fun setOnItemClickListener(currentActivityLocationActivitiesData: LocationAndActivitiesData) {
            viewBinding.root.setOnClickListener {
                activityLocationsListListener.onLocationClick(currentActivityLocationActivitiesData.location)
            }
        }

        private fun setShareClickListener(currentLocation: Location) {
            viewBinding.activityLocationTimelineItemShare.setOnClickListener {
                handleShareClick(currentLocation)
            }
        }

        /**
         * While the button is loading, repeat clicks are ignored until the listener's finished()
         * clears it.
         */
        private fun handleShareClick(currentLocation: Location) {
            val isRequestAlreadyInProcess = viewBinding.activityLocationTimelineItemShare.isLoading

            if (!isRequestAlreadyInProcess) {
                showShareButtonProgress()
                val shareFinishedListener = createShareProcessFinishedListener()
                activityLocationsListListener.onShareClick(currentLocation, shareFinishedListener)
            }
        }

        /**
         * The callback clears the loading state of this holder's share button.
         */
        private fun createShareProcessFinishedListener(): IShareFinishedListener =
            object : IShareFinishedListener {
                override fun finished() {
                    hideShareButtonProgress()
                }
            }

        fun hideShareButtonProgress() {
            viewBinding.activityLocationTimelineItemShare.setLoading(false)
        }

        private fun showShareButtonProgress() {
            viewBinding.activityLocationTimelineItemShare.setLoading(true)
        }

        /**
         * On Success the window runs from requestDate to 24 hours later, and the activity is
         * looked up by activityId. If it is missing, no ranges, hours or current state are bound
         * and share ends up disabled. Any other state shows the loading views. The share state is
         * updated in both cases.
         */
        private fun handleStatefulLocationWeatherData(currentStatefulData: StatefulData<LocationActivitiesData>) {
            var activityTimelineStartDate: Date? = null
            var activityTimelineEndDate: Date? = null
            var activityStateRanges: List<ActivityStateRange>? = null

            if (currentStatefulData is StatefulData.Success) {
                val locationAndActivitiesData = currentStatefulData.data
                activityTimelineStartDate = locationAndActivitiesData.requestDate
                // Example: a requestDate of 09:00 gives a window ending at 09:00 the next day.
                activityTimelineEndDate = activityTimelineStartDate.addHours(24)

                val currentActivity = locationAndActivitiesData.activitiesData.activities.find {
                    it.id == activityId
                }

                activityStateRanges = currentActivity?.let {
                    getActivityStateRanges(currentActivity, activityTimelineEndDate)
                }

                activityStateRanges?.let {
                    viewBinding.activityLocationTimelineItemActivityTimelineView.setActivityStateRanges(
                        activityStateRanges
                    )
                }

                currentActivity?.let {
                    bindActivityTimelineHours(
                        currentActivity,
                        activityTimelineEndDate,
                        locationAndActivitiesData.location.timezone?.gmtOffsetHoursString()
                    )
                }
                activityStateRanges?.let {
                    bindActivityCurrentStateView(
                        activityStateRanges,
                        activityAndStateMetadata.statesMetadata,
                        locationAndActivitiesData.location.timezone?.gmtOffsetHoursString()
                    )
                }
                setLoadingState(false)
            } else {
                setLoadingState(true)
            }

            setShareState(activityStateRanges)
        }

        /**
         * True shows the shimmer and the current-state loading view and makes the share button
         * invisible, so it keeps its space. False reverses all three.
         */
        private fun setLoadingState(shouldShow: Boolean) {
            viewBinding.activityLocationTimelineItemShimmerContainer.showOrHideShimmerByCondition(shouldShow)
            viewBinding.activityLocationTimelineItemActivityCurrentStateView.setLoadingState(shouldShow)
            viewBinding.activityLocationTimelineItemShare.showOrInvisibleByCondition(!shouldShow)
        }

        private fun bindActivityCurrentStateView(
            activityStateRanges: List<ActivityStateRange>,
            statesMetadata: Map<String, ActivityState>,
            locationTimezoneString: String?
        ) {
            viewBinding.activityLocationTimelineItemActivityCurrentStateView.setCurrentState(
                activityStateRanges,
                statesMetadata,
                locationTimezoneString
            )
        }

        /**
         * Converts the activity's points into state ranges that stop at endDate.
         */
        private fun getActivityStateRanges(currentActivity: HYPActivity, endDate: Date): List<ActivityStateRange> {
            return currentActivity.points.toActivityStateRanges(endDate)
        }

        /**
         * The branches are checked in order, so a single label (index 0 equal to lastIndex 0) gets
         * START. Five labels give START, CENTER, CENTER, CENTER, END.
         */
        private fun getGravityBasedOnIndex(index: Int, lastIndex: Int): Int =
            when (index) {
                0 -> Gravity.START
                lastIndex -> Gravity.END
                else -> Gravity.CENTER
            }

        /**
         * Used only as the message-carrying payload of the Error placeholder in bind; it is never
         * thrown here.
         */
        private inner class NoDataException(location: Location) :
            Throwable("No statefulData found for location - $location")
    }

    /**
     * onShareClick receives a listener whose finished() must be called to end the button's loading
     * state. Until then, further share clicks on that holder are ignored.
     */
    interface IActivityLocationsListListener {
        fun onLocationClick(location: Location)
        fun onShareClick(location: Location, listener: IShareFinishedListener)
    }
}
