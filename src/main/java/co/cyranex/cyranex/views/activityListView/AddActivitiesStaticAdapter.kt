/*
 * Supplies a RecyclerView with exactly one tappable add-activities item. The holder's bind wires a
 * click handler that records an analytics event and then forwards to the listener the owner has
 * assigned. The listener is read at tap time, so it can be set or swapped after the adapter is
 * attached.
 */
package co.cyranex.cyranex.views.activityListView

import android.view.ViewGroup

import co.cyranex.cyranex.databinding.ItemActivityAddBinding
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter

class AddActivitiesStaticAdapter
    : ViewBindingRecyclerViewAdapter<AddActivitiesStaticAdapter.AddActivitiesViewHolder>() {

    var listener: IAddActivitiesListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddActivitiesViewHolder {
        val itemBinding = ItemActivityAddBinding.inflate(parent.inflater, parent, false)
        return AddActivitiesViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        // Fixed at one, so bind never reads its position and no data backs the item.
        return 1
    }

    inner class AddActivitiesViewHolder(viewBinding: ItemActivityAddBinding)
        : ViewBindingHolder<ItemActivityAddBinding>(viewBinding) {
        override fun bind(position: Int) {
            with(viewBinding) {
                root.setOnClickListener {
                    Tracked.ActivitiesCard.Events.BrowseClicked().track()
                    // With no listener assigned, a tap still tracks the event but does nothing
                    // else.
                    listener?.onAddActivitiesClicked()
                }
            }
        }
    }

    interface IAddActivitiesListener {
        fun onAddActivitiesClicked()
    }
}
