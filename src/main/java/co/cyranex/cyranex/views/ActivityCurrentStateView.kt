/*
 * Shows the current activity state as a coloured dot with the end time of the first state range,
 * or shows a loading shimmer instead. setCurrentState hides the whole view when it has no usable
 * data. Otherwise it colours the dot from the state metadata, formats the end time in the given
 * timezone and then shows the view.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewActivityCurrentStateBinding
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.services.activities.domain.getDateRangeFor
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToTimeFormat
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.activityListView.ActivityStateRange
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class ActivityCurrentStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: ViewActivityCurrentStateBinding

    init {
        viewBinding = ViewActivityCurrentStateBinding.inflate(this.inflater, this, true)
    }

    fun setCurrentState(
        activityStateRanges: List<ActivityStateRange>,
        statesMetadata: Map<String, ActivityState?>,
        timezoneString: String?
    ) {
        // An empty range list hides the view and returns; the first range is taken as the current
        // one.
        val firstStateRange = activityStateRanges.firstOrNull()
            ?: return this.hide()
        // The view is also hidden when the stateId is missing from the map or maps to null.
        val firstState = statesMetadata[firstStateRange.stateId]
            ?: return this.hide()

        setStateDot(firstState)
        setEndTimeString(firstStateRange, activityStateRanges, timezoneString)
        this.show()
    }

    fun setLoadingState(shouldShow: Boolean) {
        // The view is shown in both modes; passing false reveals the now text and the end-time
        // section and removes the shimmer, but it does not hide the view.
        show()
        viewBinding.activityCurrentStateViewLoadingShimmer.showOrHideByCondition(shouldShow)
        viewBinding.activityCurrentStateViewNowText.showOrInvisibleByCondition(shouldShow.not())
        viewBinding.activityCurrentStateViewEndTimeSection.showOrInvisibleByCondition(shouldShow.not())
    }

    private fun setEndTimeString(
        firstStateRange: ActivityStateRange,
        activityStateRanges: List<ActivityStateRange>,
        timezoneString: String?
    ) {
        // The !! throws if the range that getDateRangeFor returns has no upper bound.
        val end = activityStateRanges.getDateRangeFor(firstStateRange).upper!!

        viewBinding.activityCurrentStateViewEndTime.text =
            end.convertToTimeFormat(timezoneString)

        viewBinding.activityCurrentStateViewEndTimeAMPM.text =
            end.convertToAMPMOnly(timezoneString)
    }

    private fun setStateDot(firstStateMetadata: ActivityState) {
        val stateColor = firstStateMetadata.getStateColor(context.resources)
        viewBinding.activityCurrentStateViewStateDot.imageTintList = ColorStateList.valueOf(stateColor)
    }
}
