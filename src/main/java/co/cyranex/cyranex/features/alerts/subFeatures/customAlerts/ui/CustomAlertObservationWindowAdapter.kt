/*
 * Shows a list of observation windows with a checkmark on the selected one, using an
 * AsyncListDiffer that holds the current list. Callers push new lists through
 * setCustomAlertObservationWindows. The differ works out the changes before rows are rebound. Each
 * row's bind reads its item from the differ's current list, which is also what getItemCount
 * reports, so both use the same snapshot. A click updates the selected window and index, rebinds
 * the new and previous rows, then reports the item to the listener.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemSheetCustomAlertObservationWindowBinding
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

/**
 * Marks that no row has been chosen by a click yet; the range check in
 * selectCustomAlertObservationWindow rejects this value.
 */
private const val NO_INDEX = -1

class CustomAlertObservationWindowAdapter(
    private var selectedCustomAlertObservationWindow: CustomAlertObservationWindow,
    private val customAlertObservationWindowListener: ICustomAlertObservationWindowListener
) : RecyclerView.Adapter<CustomAlertObservationWindowAdapter.CustomAlertObservationWindowViewHolder>() {

    // region adapter

    private val asyncListDiffer =
        AsyncListDiffer(this, CustomAlertObservationWindowDiffUtilItemCallback())
    /**
     * Position of the row last chosen by a click, used only to rebind that row when the choice
     * moves; it is not derived from the constructor's selected window, so it stays NO_INDEX until
     * the first click.
     */
    private var selectedCustomAlertObservationWindowIndex = NO_INDEX

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomAlertObservationWindowViewHolder {
        val viewBinding = ItemSheetCustomAlertObservationWindowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CustomAlertObservationWindowViewHolder(viewBinding)
    }

    override fun onBindViewHolder(
        holder: CustomAlertObservationWindowViewHolder,
        position: Int
    ) = holder.bind(position)

    override fun getItemCount() = asyncListDiffer.currentList.size

    // endregion

    // region public interface

    fun setCustomAlertObservationWindows(items: List<CustomAlertObservationWindow>) {
        asyncListDiffer.submitList(items)
    }

    // endregion

    // region inner classes/interfaces

    inner class CustomAlertObservationWindowViewHolder(
        private val viewBinding: ItemSheetCustomAlertObservationWindowBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            // The position from RecyclerView indexes the differ's current snapshot, the same list
            // getItemCount measures.
            val customAlertObservationWindow = asyncListDiffer.currentList[position]

            // item name
            viewBinding.itemSheetCustomAlertObservationWindowName.text =
                getString(customAlertObservationWindow.hintDescriptionResource)

            // item checkmark
            with(viewBinding.itemSheetCustomAlertObservationWindowCheckmark) {
                // The item is compared with == against the selected window, so the mark follows
                // the selected value rather than a stored position.
                showOrInvisibleByCondition(
                    customAlertObservationWindow ==
                            selectedCustomAlertObservationWindow
                )
            }

            // item divider
            with(viewBinding.itemSheetCustomAlertObservationWindowDivider) {
                // Example: with three windows lastIndex is 2, so rows 0 and 1 show a divider and
                // row 2 does not.
                showOrHideByCondition(position != asyncListDiffer.currentList.lastIndex)
            }

            // region item click listener

            viewBinding.root.setOnClickListener {
                // Selection is updated before the listener runs, so both affected rows are already
                // queued for rebinding when the caller reacts; the position is the one captured
                // when this row was bound.
                selectCustomAlertObservationWindow(
                    newCustomAlertObservationWindowPosition = position,
                    newCustomAlertObservationWindow = customAlertObservationWindow
                )
                customAlertObservationWindowListener.onCustomAlertObservationWindowClicked(
                    customAlertObservationWindow
                )
            }

            // endregion
        }

        private fun selectCustomAlertObservationWindow(
            newCustomAlertObservationWindowPosition: Int,
            newCustomAlertObservationWindow: CustomAlertObservationWindow
        ) {
            val previousSelectedCustomAlertObservationWindowIndex =
                selectedCustomAlertObservationWindowIndex
            selectedCustomAlertObservationWindow = newCustomAlertObservationWindow
            selectedCustomAlertObservationWindowIndex = newCustomAlertObservationWindowPosition
            // Both rows must be rebound: the new one to show its checkmark and the old one to
            // clear it, since bind reads selectedCustomAlertObservationWindow.
            notifyItemChanged(newCustomAlertObservationWindowPosition)
            // Skips NO_INDEX and any old index past the end of a shorter list submitted since; for
            // example, old index 4 with a three-item list is not notified.
            if (previousSelectedCustomAlertObservationWindowIndex >= 0 &&
                previousSelectedCustomAlertObservationWindowIndex < asyncListDiffer.currentList.size
            ) {
                notifyItemChanged(previousSelectedCustomAlertObservationWindowIndex)
            }
        }
    }

    interface ICustomAlertObservationWindowListener {
        fun onCustomAlertObservationWindowClicked(customAlertObservationWindow: CustomAlertObservationWindow)
    }

    // endregion
}
