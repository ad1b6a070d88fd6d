/*
 * Supplies a RecyclerView with one fixed row, an all-locations button. Connectivity updates arrive
 * through onConnectivityChanged and set isEnabled, while callers may set itemElevation. Each
 * setter calls notifyDataSetChanged only when the stored value actually changes. The inner holder
 * reads both values from the adapter at bind time, so that rebind is what applies them.
 */
package co.cyranex.cyranex.views.savedLocationsBarView

import android.view.ViewGroup

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemSavedLocationBarBinding
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityAwareable
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.hide

import kotlin.math.max

class AllLocationsActionStaticAdapter(
    private val allLocationsActionListener: IAllLocationsActionListener,
) :
    ViewBindingRecyclerViewAdapter<AllLocationsActionStaticAdapter.AllLocationsActionViewHolder>(),
    IConnectivityAwareable {
    interface IAllLocationsActionListener {
        fun onAllLocationsClick()
    }

    /**
     * Always exactly one row, so bind never needs the position.
     */
    override fun getItemCount(): Int {
        return 1
    }

    var itemElevation: Float = 1f
        set(value) {
            // Values below 1 are raised to 1, so setting 0f or -3f stores 1f; if it already held
            // 1f, no refresh happens.
            val elevation = max(1f, value)
            if (field == elevation) return
            field = elevation

            notifyDataSetChanged()
        }

    /**
     * Changed only through onConnectivityChanged; it starts true, so the row is usable before any
     * status arrives.
     */
    private var isEnabled = true
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    inner class AllLocationsActionViewHolder(viewBinding: ItemSavedLocationBarBinding) :
        ViewBindingHolder<ItemSavedLocationBarBinding>(viewBinding) {
        override fun bind(position: Int) {
            viewBinding.root.isEnabled = isEnabled
            // A disabled row stays visible but is dimmed to 30% opacity.
            viewBinding.root.alpha = if (isEnabled) 1f else 0.3f
            viewBinding.savedLocationBarItemButton.elevation = itemElevation
            viewBinding.savedLocationBarItemButton.icon = getDrawable(R.drawable.ic_save_location)
            viewBinding.savedLocationBarItemButton.text = getString(R.string.all_alllocations)

            viewBinding.savedLocationScrollBadgeImage.hide()
            // The listener is set again on every bind, and each holder forwards clicks to the one
            // listener held by the adapter.
            viewBinding.savedLocationBarItemButton.setOnClickListener {
                allLocationsActionListener.onAllLocationsClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllLocationsActionViewHolder {
        return AllLocationsActionViewHolder(
            ItemSavedLocationBarBinding.inflate(parent.inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AllLocationsActionViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Going offline disables and dims the row, and coming back online restores it; a refresh
     * happens only when the state flips.
     */
    override fun onConnectivityChanged(status: ConnectivityStatus) {
        isEnabled = status.isOnline
    }
}
