/*
 * Wraps the onboarding list adapter in a RecyclerView that configures itself when a layout manager
 * is set. It adds spacing suited to grid or linear layouts, adds top and bottom padding, then
 * installs the adapter. Items passed to setListItems show only after a layout manager has been
 * set, because that is where the adapter is installed. Taps are forwarded to an optional listener.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.core.extensions.dpToPx

/**
 * Converted to pixels once, when these top-level values are first initialized, not on every
 * layout.
 */
private val VERTICAL_PADDING = 16.dpToPx()
private val GRID_INTER_ITEM_SPACING = 12.dpToPx()
private val LIST_INTER_ITEM_SPACING = 8.dpToPx()

class PersonalizedOnboardingListView : RecyclerView {

    private val listAdapter by lazy { createListAdapter() }
    private var onItemClickListener: IOnItemClickedListener? = null

    fun setOnItemClickListener(listener: IOnItemClickedListener?) {
        onItemClickListener = listener
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Passing null still adds the vertical padding but adds no inter-item spacing.
    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        // Add inter-item spacing depending on the layout manager.
        addItemInterSpacingDecoration(layout)

        // Add padding to the top & bottom.
        addItemDecoration(VerticalPaddingItemDecoration(VERTICAL_PADDING))


        // Assigned after the layout manager, so that the adapter, once attached, sees that manager
        // when it chooses grid or linear holders.
        adapter = listAdapter
    }

    fun setListItems(listItems: List<PersonalizedOnboardingListItem>) {
        listAdapter.setListItems(listItems)
    }

    private fun addItemInterSpacingDecoration(layout: LayoutManager?) {
        val decoration = when (layout) {
            is GridLayoutManager -> {
                GridSpacingItemDecoration(layout.spanCount, GRID_INTER_ITEM_SPACING, false)
            }
            is LinearLayoutManager -> {
                LinearSpacingItemDecoration(LIST_INTER_ITEM_SPACING)
            }
            else -> null
        }

        decoration?.apply { addItemDecoration(this) }
    }


    private fun createListAdapter() =
            PersonalizedOnboardingListAdapter(object : PersonalizedOnboardingListAdapter.IPersonalizedOnboardingListItemListener {
                // Reads onItemClickListener at each tap, so a listener set or replaced after the
                // adapter exists still receives events. With none set, taps are dropped.
                override fun onItemClicked(optionId: String, wasSelectedBeforeClick: Boolean, currentCheckState: OnboardingListCheckState) {
                    onItemClickListener?.onItemClicked(optionId, wasSelectedBeforeClick, currentCheckState)
                }
            })

    interface IOnItemClickedListener {
        fun onItemClicked(optionId: String, wasSelectedBeforeClick: Boolean, currentCheckState: OnboardingListCheckState)
    }
}
