/*
 * Builds a feed card that holds a title and an ActivityListView; the setters pass the title,
 * colour, delegate, add-activity support and UI models straight to the inflated views. At
 * construction an observer is attached to the list's adapter, so any data change scrolls the list
 * back to its first item.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewActivitiesCardBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.views.activityListView.ActivityListView
import co.cyranex.cyranex.views.activityListView.ActivityUIModel

class ActivitiesForecastCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FeedMaterialCardView(context, attrs) {
    private val viewBinding: ViewActivitiesCardBinding

    init {
        viewBinding = ViewActivitiesCardBinding.inflate(LayoutInflater.from(context), this, true)
        setupList()
    }

    /**
     * titleColor is a colour resource id, resolved through the getColor extension before it is
     * applied.
     */
    fun setTitle(title: String, titleColor: Int = R.color.colorTextAccent) {
        viewBinding.activitiesSectionLayoutTitle.apply {
            text = title
            setTextColor(this.getColor(titleColor))
        }
    }

    fun shouldSupportAddingActivities(shouldSupport: Boolean) {
        viewBinding.activitiesSectionLayoutActivityList.shouldSupportAddingActivities(shouldSupport)
    }

    fun setAdapterListener(listener: ActivityListView.IActivityListViewListener) {
        viewBinding.activitiesSectionLayoutActivityList.setDelegator(listener)
    }

    fun setActivityUIModels(activityUIModels: List<ActivityUIModel>) {
        viewBinding.activitiesSectionLayoutActivityList.setActivityUIModels(activityUIModels)
    }

    private fun setupList() {
        viewBinding.activitiesSectionLayoutActivityList.apply {
            // With the item animator cleared, changes are applied without RecyclerView item
            // animations.
            itemAnimator = null
            // The observer is registered only if the list already has an adapter at init; if the
            // adapter is null here, later data changes will not trigger the scroll.
            adapter?.registerAdapterDataObserver(createScrollToFirstPositionDataObserver(this))
        }
    }

    /**
     * Every kind of notification (insert, remove, move, range change or full change) scrolls to
     * position 0, so newly set models always appear from the top.
     */
    private fun createScrollToFirstPositionDataObserver(activityListView: ActivityListView) =
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                activityListView.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                activityListView.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                activityListView.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                activityListView.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                activityListView.scrollToPosition(0)
            }
        }
}
