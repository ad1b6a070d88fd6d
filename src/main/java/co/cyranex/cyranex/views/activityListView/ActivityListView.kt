/*
 * A horizontal RecyclerView that shows activity cards and reports taps through one listener
 * interface to its host. The cards come from ActivityListAdapter and can be followed by the static
 * add-activities item through a ConcatAdapter. shouldSupportAddingActivities switches between the
 * joined adapter and the card adapter alone. setDelegator splits the host listener across the two
 * adapters' own callback interfaces, and an item decoration adds spacing after each item.
 */
package co.cyranex.cyranex.views.activityListView

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.extensions.dpToPx

/**
 * Space after each item of the list.
 */
private val ITEM_INTER_SPACING = 8.dpToPx()

class ActivityListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface IActivityListViewListener {
        fun onActivityClick(activityId: String)

        fun onAddActivitiesClick()

        fun onAddActivityClick(activityId: String)
    }

    // The same adapter instances are kept when switching, so submitted models and delegators
    // survive a call to shouldSupportAddingActivities.
    private val activityListAdapter = ActivityListAdapter()
    private val addActivitiesAdapter = AddActivitiesStaticAdapter()
    private val concatAdapter = ConcatAdapter(activityListAdapter, addActivitiesAdapter)

    // Read once, on first use by the item decoration; a later locale change is not seen by this
    // view instance.
    private val isCurrentLocaleRtl by lazy {
        LocaleUtils.isCurrentLocaleRtl()
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setHasFixedSize(true)
        adapter = concatAdapter
        addItemDecoration(getSpacingItemDecoration())
        // Lets items draw into the padding and beyond their own bounds.
        clipToPadding = false
        clipChildren = false
    }

    fun shouldSupportAddingActivities(shouldSupport: Boolean) {
        // init already sets concatAdapter, so the add-activities item shows until this is called
        // with false.
        adapter = if (shouldSupport) {
            concatAdapter
        } else {
            activityListAdapter
        }
    }

    fun setActivityUIModels(activityUIModels: List<ActivityUIModel>) =
        activityListAdapter.setActivityUIModels(activityUIModels)

    fun setDelegator(delegator: IActivityListViewListener) {
        activityListAdapter.setDelegator(object : ActivityListAdapter.IActivityListAdapterDelegator {
            override fun onActivityClick(activityId: String) = delegator.onActivityClick(activityId)

            override fun onAddActivityClick(activityId: String) = delegator.onAddActivityClick(activityId)
        })
        addActivitiesAdapter.listener = object : AddActivitiesStaticAdapter.IAddActivitiesListener {
            override fun onAddActivitiesClicked() = delegator.onAddActivitiesClick()
        }
    }

    // region Private
    private fun getSpacingItemDecoration() = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // The gap goes on the left for RTL locales and on the right otherwise, which puts it
            // after the item in reading order. Every item gets it, the last one included.
            if (isCurrentLocaleRtl) {
                outRect.left = ITEM_INTER_SPACING
            } else {
                outRect.right = ITEM_INTER_SPACING
            }
        }
    }
    // endregion
}
