/*
 * Shows a row of quick saved locations in a RecyclerView, with a search entry always placed first.
 * updateLocations replaces the backing list, inserts the SEARCH_LOCATION_DESCRIPTOR sentinel at
 * index 0 and rebinds every row. Each holder reads its descriptor by position from the adapter's
 * shared list and tells the sentinel apart from real locations with ==. A tap on the sentinel row
 * calls onSearchButtonClick, and a tap on any other row calls onItemClick with that row's
 * descriptor. Until updateLocations is called the list is empty, so not even the search entry
 * appears.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemQuickSavedLocationsBinding
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class QuickSavedLocationsAdapter : ViewBindingRecyclerViewAdapter<QuickSavedLocationsAdapter.ViewHolder>() {

    /**
     * Callbacks for taps on rows, set through listener.
     */
    interface IQuickSavedLocationsAdapterListener {
        fun onItemClick(savedLocation: LocationDescriptor)
        fun onSearchButtonClick()
    }

    // region Locals
    // ---------------------------------------------------------------------------------------------------------------------------------------
    private val savedLocations = mutableListOf<LocationDescriptor>()
    /**
     * Read only when a row is tapped, so a listener set after binding still receives clicks, and
     * while it is null taps do nothing.
     */
    var listener: IQuickSavedLocationsAdapterListener? = null

    // ---------------------------------------------------------------------------------------------------------------------------------------
    // endregion

    // region RecyclerView
    // ---------------------------------------------------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching the row view to RecyclerView.
        val binding = ItemQuickSavedLocationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * After an update this is one more than the number of locations passed in, counting the search
     * entry.
     */
    override fun getItemCount(): Int = savedLocations.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(position)

    // ---------------------------------------------------------------------------------------------------------------------------------------
    // endregion

    // region Public methods
    // ---------------------------------------------------------------------------------------------------------------------------------------
    fun updateLocations(newLocations: List<LocationDescriptor>) {
        // After this refill the search entry is inserted ahead of the new locations, so
        // newLocations[i] ends up at adapter position i + 1. For example, three locations give a
        // count of 4, with the search entry at position 0.
        savedLocations.clearAndAddAll(newLocations)
        savedLocations.add(0, SEARCH_LOCATION_DESCRIPTOR)
        // Rebinds all rows, since the whole list may have changed.
        notifyDataSetChanged()
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------
    // endregion

    // region View holder
    // ---------------------------------------------------------------------------------------------------------------------------------------
    inner class ViewHolder(
        viewBinding: ItemQuickSavedLocationsBinding
    ): ViewBindingHolder<ItemQuickSavedLocationsBinding>(viewBinding) {

        // region Binding
        // ---------------------------------------------------------------------------------------------------------------------------------------
        override fun bind(position: Int) {
            val descriptor = savedLocations[position]

            // Any entry equal to the sentinel is drawn as the search button, including one that
            // came in through newLocations.
            if (descriptor == SEARCH_LOCATION_DESCRIPTOR) {
                // Holders are recycled, so each branch sets image, label and padding group to
                // cover everything the other branch may have left behind.
                viewBinding.quickSavedLocationItemImage.setImageResource(descriptor.locationType.imageResource)
                viewBinding.quickSavedLocationItemImage.show()
                viewBinding.quickSavedLocationItemLabel.text = ""
                viewBinding.quickSavedLocationItemLabel.hide()
                viewBinding.quickSavedLocationItemPaddingViewsGroup.hide()
            }
            else {
                // Resource id 0 clears the image a recycled search row may still hold.
                viewBinding.quickSavedLocationItemImage.setImageResource(0)
                viewBinding.quickSavedLocationItemImage.hide()
                // A descriptor without a location gets an empty label.
                viewBinding.quickSavedLocationItemLabel.text = descriptor.location?.name ?: ""
                viewBinding.quickSavedLocationItemLabel.show()
                viewBinding.quickSavedLocationItemPaddingViewsGroup.show()
            }

            // The handler captures this row's descriptor and is replaced on every bind, so a
            // recycled holder never reports its previous item.
            viewBinding.root.setOnClickListener {
                if (descriptor == SEARCH_LOCATION_DESCRIPTOR) {
                    listener?.onSearchButtonClick()
                }
                else {
                    listener?.onItemClick(descriptor)
                }
            }
        }

        // ---------------------------------------------------------------------------------------------------------------------------------------
        // endregion

    }

    // ---------------------------------------------------------------------------------------------------------------------------------------
    // endregion

}
